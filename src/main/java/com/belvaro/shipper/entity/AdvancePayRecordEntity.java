/*
 * Gson-mapped row of a payment record, with each field bound to the JSON key of the same name and
 * plain getters and setters but no logic. Times, status text and the display colour arrive as
 * strings and are stored exactly as received; this class does no parsing or formatting.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

public class AdvancePayRecordEntity {

    @SerializedName("accInfo")
    public String accInfo;
    /**
     * An int type code; this class gives its values no meaning.
     */
    @SerializedName("acceptAccountType")
    public int acceptAccountType;
    @SerializedName("acceptName")
    public String acceptName;
    /**
     * Held as a String, unlike the long timestamps in AcceptRecord, so no date parsing happens
     * here.
     */
    @SerializedName("payTime")
    public String payTime;
    @SerializedName("companyId")
    public long companyId;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("lastUpdateTime")
    public String lastUpdateTime;
    /**
     * Kept as a String, so its digits are stored exactly as sent.
     */
    @SerializedName("mobileNo")
    public String mobileNo;
    /**
     * Primitive double, so a missing amount reads as 0.
     */
    @SerializedName("payAmount")
    public double payAmount;
    /**
     * The channel code and its description arrive as two separate fields, and nothing here keeps
     * them in step.
     */
    @SerializedName("paymentChannel")
    public String paymentChannel;
    @SerializedName("paymentChannelDesc")
    public String paymentChannelDesc;
    @SerializedName("remark")
    public String remark;
    /**
     * The status arrives in three forms: status text, the statusInt code and statusColor. This
     * class stores each one on its own and never derives one from another.
     */
    @SerializedName("status")
    public String status;
    /**
     * A colour value held as a string; no colour parsing is done here.
     */
    @SerializedName("statusColor")
    public String statusColor;
    /**
     * Primitive int, so a missing code reads as 0, which cannot be told apart from a real 0.
     */
    @SerializedName("statusInt")
    public int statusInt;

    public String getAccInfo() {
        return accInfo;
    }

    public int getAcceptAccountType() {
        return acceptAccountType;
    }

    public String getAcceptName() {
        return acceptName;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public String getPaymentChannelDesc() {
        return paymentChannelDesc;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public int getStatusInt() {
        return statusInt;
    }

    public void setAccInfo(String accInfo) {
        this.accInfo = accInfo;
    }

    public void setAcceptAccountType(int acceptAccountType) {
        this.acceptAccountType = acceptAccountType;
    }

    public void setAcceptName(String acceptName) {
        this.acceptName = acceptName;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public void setPaymentChannelDesc(String paymentChannelDesc) {
        this.paymentChannelDesc = paymentChannelDesc;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public void setStatusInt(int statusInt) {
        this.statusInt = statusInt;
    }
}
