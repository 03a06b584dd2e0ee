/*
 * Describes one contract route line as Gson reads it. It holds ids tying it to a contract and a
 * project, a line name and two end points, several prices, an execution period, create and update
 * times, two type codes, cargo and vehicle descriptions, and a preset marker. Because it
 * implements Serializable, every field is also carried by Java serialization. It has only plain
 * getters and setters: no field is derived from another, and no relation between fields is
 * checked.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContractWayBean implements Serializable {
    /**
     * The three long ids default to 0 when the JSON omits them, so 0 cannot be told apart from an
     * absent value.
     */
    @SerializedName("id")
    public long   id;
    @SerializedName("contractId")
    public long   contractId;
    @SerializedName("projectId")
    public long   projectId;
    @SerializedName("lineName")
    public String lineName;           //线路名称
    @SerializedName("departurePoint")
    public String departurePoint;     //装货地点
    @SerializedName("arrivalPoint")
    public String arrivalPoint;       //目的地点
    /**
     * unitPrice, incomePrice and costPrice are independent doubles; nothing in this class computes
     * one from another.
     */
    @SerializedName("unitPrice")
    public double unitPrice;
    @SerializedName("incomePrice")
    public double incomePrice;
    /**
     * freightDifference is stored as received. It is not recalculated when unitPrice or
     * incomePrice is changed through their setters.
     */
    @SerializedName("freightDifference")
    public double freightDifference;  //运费差
    /**
     * The start and end times are plain longs. No check keeps the end after the start, and this
     * class does not fix their unit.
     */
    @SerializedName("executionStartTime")
    public long   executionStartTime; //执行开始时间
    @SerializedName("executionEndTime")
    public long   executionEndTime;   //执行结束时间
    /**
     * type is an int while operateType is a String; this class interprets neither value.
     */
    @SerializedName("type")
    public int    type;
    @SerializedName("supplementaryAgreement")
    public String supplementaryAgreement;//补充协议
    /**
     * Here valuePrice is a double, whereas CertificateSendAndReviceRequ holds its valuePrice as a
     * String produced by DigitUtil.parseDoubleString.
     */
    @SerializedName("valuePrice")
    public double valuePrice;         //结算单价
    @SerializedName("createTime")
    public long   createTime;         //创建时间
    @SerializedName("lastUpdateTime")
    public long   lastUpdateTime;     //修改时间
    @SerializedName("operateType")
    public String operateType;
    @SerializedName("cargoName")
    public String cargoName;          //货物名称
    @SerializedName("modelType")
    public String modelType;          //车型车长
    @SerializedName("costPrice")
    public double costPrice;
    /**
     * presetRecord is a String, not a boolean, so whatever marker value arrives is passed through
     * unchanged.
     */
    @SerializedName("presetRecord")
    public String presetRecord;       //系統预设的

    public String getArrivalPoint() {
        return arrivalPoint;
    }

    public String getCargoName() {
        return cargoName;
    }

    public long getContractId() {
        return contractId;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDeparturePoint() {
        return departurePoint;
    }

    public long getExecutionEndTime() {
        return executionEndTime;
    }

    public long getExecutionStartTime() {
        return executionStartTime;
    }

    public double getFreightDifference() {
        return freightDifference;
    }

    public long getId() {
        return id;
    }

    public double getIncomePrice() {
        return incomePrice;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLineName() {
        return lineName;
    }

    public String getModelType() {
        return modelType;
    }

    public String getOperateType() {
        return operateType;
    }

    public String getPresetRecord() {
        return presetRecord;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getSupplementaryAgreement() {
        return supplementaryAgreement;
    }

    public int getType() {
        return type;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getValuePrice() {
        return valuePrice;
    }

    public void setArrivalPoint(String arrivalPoint) {
        this.arrivalPoint = arrivalPoint;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public void setContractId(long contractId) {
        this.contractId = contractId;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeparturePoint(String departurePoint) {
        this.departurePoint = departurePoint;
    }

    public void setExecutionEndTime(long executionEndTime) {
        this.executionEndTime = executionEndTime;
    }

    public void setExecutionStartTime(long executionStartTime) {
        this.executionStartTime = executionStartTime;
    }

    public void setFreightDifference(double freightDifference) {
        this.freightDifference = freightDifference;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIncomePrice(double incomePrice) {
        this.incomePrice = incomePrice;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setPresetRecord(String presetRecord) {
        this.presetRecord = presetRecord;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setSupplementaryAgreement(String supplementaryAgreement) {
        this.supplementaryAgreement = supplementaryAgreement;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setValuePrice(double valuePrice) {
        this.valuePrice = valuePrice;
    }
}
