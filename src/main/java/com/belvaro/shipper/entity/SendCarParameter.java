/*
 * Carries the fields Gson writes out for one request: a cargo number, a plan id, two nullable
 * flags and a set of strings such as ids, vehicleIds, sijiIds, plateNos, sijiNames and
 * sijiMobileNos, each holding one String value. Getters and setters pass values straight through
 * without checks.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendCarParameter implements Serializable {

    @SerializedName("cargoNum")
    public String cargoNum;
    /**
     * Although named in the plural, ids, vehicleIds, sijiIds, plateNos, sijiNames and
     * sijiMobileNos are single String fields, and no splitting or joining happens in this class.
     */
    @SerializedName("ids")
    public String ids;

    @SerializedName("vehicleIds")
    public String vehicleIds;


    @SerializedName("sijiIds")
    public String sijiIds;

    @SerializedName("logisticIdStr")
    public String logisticIdStr;

    @SerializedName("historyIdStr")
    public String historyIdStr;
    @SerializedName("plateNos")
    public String plateNos;
    /**
     * Primitive long, so an unset plan id is sent as 0 rather than left out.
     */
    @SerializedName("planId")
    public long planId;

    @SerializedName("payeeInfos")
    public String payeeInfos;
    /**
     * Boxed Integer, so null means unset; Gson skips null fields unless serializeNulls is enabled,
     * which leaves an unset flag out of the JSON.
     */
    @SerializedName("autoLoad")
    public Integer autoLoad;
    @SerializedName("autoArrive")
    public Integer autoArrive;
    @SerializedName("sijiNames")
    public String sijiNames;
    @SerializedName("sijiMobileNos")
    public String sijiMobileNos;

    /**
     * Returns the boxed value; assigning it to an int while it is null throws
     * NullPointerException.
     */
    public Integer getAutoArrive() {
        return autoArrive;
    }

    public Integer getAutoLoad() {
        return autoLoad;
    }

    public String getCargoNum() {
        return cargoNum;
    }

    public String getHistoryIdStr() {
        return historyIdStr;
    }

    public String getIds() {
        return ids;
    }

    public String getLogisticIdStr() {
        return logisticIdStr;
    }

    public String getPayeeInfos() {
        return payeeInfos;
    }

    public long getPlanId() {
        return planId;
    }

    public String getPlateNos() {
        return plateNos;
    }

    public String getSijiIds() {
        return sijiIds;
    }

    public String getSijiMobileNos() {
        return sijiMobileNos;
    }

    public String getSijiNames() {
        return sijiNames;
    }

    public String getVehicleIds() {
        return vehicleIds;
    }

    public void setAutoArrive(Integer autoArrive) {
        this.autoArrive = autoArrive;
    }

    public void setAutoLoad(Integer autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void setCargoNum(String cargoNum) {
        this.cargoNum = cargoNum;
    }

    public void setHistoryIdStr(String historyIdStr) {
        this.historyIdStr = historyIdStr;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setLogisticIdStr(String logisticIdStr) {
        this.logisticIdStr = logisticIdStr;
    }

    public void setPayeeInfos(String payeeInfos) {
        this.payeeInfos = payeeInfos;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setPlateNos(String plateNos) {
        this.plateNos = plateNos;
    }

    public void setSijiIds(String sijiIds) {
        this.sijiIds = sijiIds;
    }

    public void setSijiMobileNos(String sijiMobileNos) {
        this.sijiMobileNos = sijiMobileNos;
    }

    public void setSijiNames(String sijiNames) {
        this.sijiNames = sijiNames;
    }

    public void setVehicleIds(String vehicleIds) {
        this.vehicleIds = vehicleIds;
    }
}
