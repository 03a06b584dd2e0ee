/*
 * Holds one history record read by Gson: names and numbers as strings, the linked vehicle, driver
 * and logistic ids as longs, a delete flag and a creation time. Two records count as equal
 * whenever their id matches, whatever their other fields, so sets and maps keep one entry per id.
 * It is Serializable with no declared serialVersionUID, so the JVM derives one from the class
 * shape and a field change makes earlier serialized copies unreadable.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendCarHistoryBean implements Serializable {

    @SerializedName("operationUserName")
    public String operationUserName;
    @SerializedName("cargoNum")
    public String cargoNum;
    @SerializedName("plateNo")
    public String plateNo;
    @SerializedName("logisticName")
    public String logisticName;
    @SerializedName("driverName")
    public String driverName;
    @SerializedName("waybillId")
    public String waybillId;

    @SerializedName("vehicleId")
    public long vehicleId;
    @SerializedName("driverId")
    public long driverId;
    @SerializedName("logisticId")
    public long logisticId;
    /**
     * The JSON key "isDelete" is bound to the field delete, read through isDelete().
     */
    @SerializedName("isDelete")
    public boolean delete;
    @SerializedName("businessName")
    public String businessName;
    /**
     * Primitive, so a record without "id" gets 0 and equals every other record that also lacks it.
     */
    @SerializedName("id")
    public long id;

    @SerializedName("createTime")
    public long createTime;

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
     * instance, even with the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SendCarHistoryBean.class != o.getClass()) return false;

        SendCarHistoryBean that = (SendCarHistoryBean) o;

        if (id != that.id) return false;

        return true;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getCargoNum() {
        return cargoNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public long getId() {
        return id;
    }

    public long getLogisticId() {
        return logisticId;
    }

    public String getLogisticName() {
        return logisticName;
    }

    public String getOperationUserName() {
        return operationUserName;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public String getWaybillId() {
        return waybillId;
    }

    /**
     * Same formula as Long.hashCode, folding the high 32 bits onto the low 32: id 4294967297 (2^32
     * + 1) gives 2^32 after the xor, which casts to 0, and it stays consistent with the id-only
     * equals.
     */
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    public boolean isDelete() {
        return delete;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setCargoNum(String cargoNum) {
        this.cargoNum = cargoNum;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLogisticId(long logisticId) {
        this.logisticId = logisticId;
    }

    public void setLogisticName(String logisticName) {
        this.logisticName = logisticName;
    }

    public void setOperationUserName(String operationUserName) {
        this.operationUserName = operationUserName;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }


}
