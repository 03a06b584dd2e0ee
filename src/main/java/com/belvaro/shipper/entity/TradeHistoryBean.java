/*
 * Holds one transaction record as Gson reads it from JSON. Each public field is bound to a JSON
 * key by @SerializedName, and the getters and setters only read or write that same field, with no
 * checks or conversion. Instances arrive as the elements of TradeHistoryData's list. Because the
 * class is Serializable, a whole record can also be written out with Java serialization as it
 * stands.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field makes copies serialized before the change unreadable.
 */
public class TradeHistoryBean implements Serializable {
    @SerializedName("remark")
    public String remark;
    /**
     * A primitive double: when the key is absent or null, Gson leaves it at 0.0, so a zero here
     * does not prove the key was sent. The int fields below behave the same way and fall back to
     * 0.
     */
    @SerializedName("transactionAmount")
    public double transactionAmount;
    /**
     * On reading, either transactionDesc or transactionTypeDesc in the JSON fills this field. When
     * Gson writes the object back out, only transactionDesc is emitted.
     */
    @SerializedName(value = "transactionDesc", alternate = {"transactionTypeDesc"})
    public String transactionDesc;
    @SerializedName("transactionGroup")
    public int transactionGroup;
    @SerializedName("transactionShow")
    public String transactionShow;
    @SerializedName("id")
    public int id;
    @SerializedName("transactionStatus")
    public int transactionStatus;
    @SerializedName("transactionType")
    public int transactionType;
    @SerializedName("userId")
    public int userId;
    /**
     * The three time fields are plain longs, and the code fixes no unit for them. Gson needs a
     * JSON number or numeric text here; a formatted date string makes the parse fail with a syntax
     * error.
     */
    @SerializedName("dealTime")
    public long dealTime;
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;
    @SerializedName("businessId")
    public int businessId;
    /**
     * Typed as Object, so Gson keeps whatever JSON shape arrives: a string, a number (a Double by
     * default), a map for an object or a list for an array. Callers must test the runtime type
     * before casting; the next two fields follow the same rule.
     */
    @SerializedName("bankCardId")
    public Object bankCardId;
    @SerializedName("outerTxStatus")
    public Object outerTxStatus;
    @SerializedName("outerFrontLogNo")
    public Object outerFrontLogNo;
    @SerializedName("outerTxid")
    public String outerTxid;
    @SerializedName("ownerId")
    public int ownerId;
    @SerializedName("projectId")
    public int projectId;
    @SerializedName("orderId")
    public int orderId;
    @SerializedName("orderNo")
    public String orderNo;
    @SerializedName("waybillNo")
    public String waybillNo;
    @SerializedName("driverName")
    public String driverName;
    @SerializedName("licensePlateNo")
    public String licensePlateNo;

    /**
     * None of the accessors below validates anything, so a null string or a negative id is stored
     * and returned exactly as given.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionDesc(String transactionDesc) {
        this.transactionDesc = transactionDesc;
    }

    public void setTransactionShow(String transactionShow) {
        this.transactionShow = transactionShow;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTransactionStatus(int transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setDealTime(long dealTime) {
        this.dealTime = dealTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setBankCardId(Object bankCardId) {
        this.bankCardId = bankCardId;
    }

    public void setOuterTxStatus(Object outerTxStatus) {
        this.outerTxStatus = outerTxStatus;
    }

    public void setOuterFrontLogNo(Object outerFrontLogNo) {
        this.outerFrontLogNo = outerFrontLogNo;
    }

    public void setOuterTxid(String outerTxid) {
        this.outerTxid = outerTxid;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public String getRemark() {
        return remark;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionDesc() {
        return transactionDesc;
    }

    public String getTransactionShow() {
        return transactionShow;
    }

    public int getId() {
        return id;
    }

    public int getTransactionGroup() {
        return transactionGroup;
    }

    public void setTransactionGroup(int transactionGroup) {
        this.transactionGroup = transactionGroup;
    }

    public int getTransactionStatus() {
        return transactionStatus;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public int getUserId() {
        return userId;
    }

    public long getDealTime() {
        return dealTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getBusinessId() {
        return businessId;
    }

    public Object getBankCardId() {
        return bankCardId;
    }

    public Object getOuterTxStatus() {
        return outerTxStatus;
    }

    public Object getOuterFrontLogNo() {
        return outerFrontLogNo;
    }

    public String getOuterTxid() {
        return outerTxid;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }
}
