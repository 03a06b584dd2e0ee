/*
 * Gson-mapped record of an accepted amount, with each field bound by @SerializedName to the JSON
 * key of the same name and plain getters and setters. Only getTitleText has logic: it picks which
 * company name to show from acceptChannel, payType and transType. Primitive fields stay 0 when
 * their key is missing from the JSON, and String fields stay null.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

public class AcceptRecord{

    @SerializedName("id")
    public long id;
    @SerializedName("projectId")
    public long projectId;
    @SerializedName("projectName")
    public String projectName;
    @SerializedName("payOwnerId")
    public long payOwnerId;
    /**
     * This is the default title for every channel other than 5, and for channel 5 with payType 1
     * when transType is not E.
     */
    @SerializedName("payCompanyName")
    public String payCompanyName;
    @SerializedName("acceptOwnerId")
    public long acceptOwnerId;
    @SerializedName("acceptCompanyName")
    public String acceptCompanyName;
    @SerializedName("acceptAmount")
    public double acceptAmount;
    /**
     * Channel 5 is the only value getTitleText treats differently; every other channel shows
     * payCompanyName.
     */
    @SerializedName("acceptChannel")
    public int acceptChannel;
    @SerializedName("acceptTime")
    public long acceptTime;
    @SerializedName("acceptVoucher")
    public String acceptVoucher;
    @SerializedName("operatorUserId")
    public long operatorUserId;
    @SerializedName("operatorName")
    public String operatorName;
    /**
     * Held as a raw long, like acceptTime and lastUpdateTime; this class does no date formatting.
     */
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;
    /**
     * Only the exact value E changes getTitleText, and only for channel 5 with payType 1.
     */
    @SerializedName("transType")
    public String transType;
    @SerializedName("customerNo")
    public String customerNo;
    @SerializedName("customerPhone")
    public String customerPhone;
    @SerializedName("salesMan")
    public String salesMan;
    @SerializedName("saleClass")
    public String saleClass;
    /**
     * getTitleText reads this field directly, and only the value 1 leads to the transType check.
     */
    @SerializedName("payType")
    public int payType;
    @SerializedName("freightAcceptId")
    public long freightAcceptId;
    @SerializedName("remark")
    public String remark;
    /**
     * Shown as the title for channel 5, except when payType is 1 and transType is not E.
     */
    @SerializedName("companyName")
    public String companyName;
    /**
     * Kept separately from acceptVoucher; this class stores both as given and never derives one
     * from the other.
     */
    @SerializedName("acceptVoucherUrl")
    public String acceptVoucherUrl;


    public double getAcceptAmount() {
        return acceptAmount;
    }

    public int getAcceptChannel() {
        return acceptChannel;
    }

    public String getAcceptCompanyName() {
        return acceptCompanyName;
    }

    public long getAcceptOwnerId() {
        return acceptOwnerId;
    }

    public long getAcceptTime() {
        return acceptTime;
    }

    public String getAcceptVoucher() {
        return acceptVoucher;
    }

    public String getAcceptVoucherUrl() {
        return acceptVoucherUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public long getFreightAcceptId() {
        return freightAcceptId;
    }

    public long getId() {
        return id;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public long getOperatorUserId() {
        return operatorUserId;
    }

    public String getPayCompanyName() {
        return payCompanyName;
    }

    public long getPayOwnerId() {
        return payOwnerId;
    }

    public int getPayType() {
        return payType;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getRemark() {
        return remark;
    }

    public String getSaleClass() {
        return saleClass;
    }

    public String getSalesMan() {
        return salesMan;
    }

    /**
     * Chooses the title by acceptChannel, then payType, then transType. Traces: channel 5, payType
     * 1 and transType E give companyName; channel 5, payType 1 and transType F or null give
     * payCompanyName; channel 5 with payType 2 gives companyName; channel 3 gives payCompanyName
     * whatever the other fields hold. The result is null when the chosen name field is unset.
     */
    public String getTitleText() {
        if (getAcceptChannel() == 5) {
            if (payType == 1) {
                // Calling equals on the literal keeps a null transType from throwing; null falls
                // through to payCompanyName.
                if ("E".equals(getTransType())) {
                    return getCompanyName();
                }
                return getPayCompanyName();
            }
            return getCompanyName();
        }
        return getPayCompanyName();
    }

    public String getTransType() {
        return transType;
    }

    public void setAcceptAmount(double acceptAmount) {
        this.acceptAmount = acceptAmount;
    }

    /**
     * Changing acceptChannel, payType, companyName, payCompanyName or transType through its setter
     * changes what getTitleText returns on the next call.
     */
    public void setAcceptChannel(int acceptChannel) {
        this.acceptChannel = acceptChannel;
    }

    public void setAcceptCompanyName(String acceptCompanyName) {
        this.acceptCompanyName = acceptCompanyName;
    }

    public void setAcceptOwnerId(long acceptOwnerId) {
        this.acceptOwnerId = acceptOwnerId;
    }

    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setAcceptVoucher(String acceptVoucher) {
        this.acceptVoucher = acceptVoucher;
    }

    public void setAcceptVoucherUrl(String acceptVoucherUrl) {
        this.acceptVoucherUrl = acceptVoucherUrl;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setFreightAcceptId(long freightAcceptId) {
        this.freightAcceptId = freightAcceptId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOperatorUserId(long operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    public void setPayCompanyName(String payCompanyName) {
        this.payCompanyName = payCompanyName;
    }

    public void setPayOwnerId(long payOwnerId) {
        this.payOwnerId = payOwnerId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSaleClass(String saleClass) {
        this.saleClass = saleClass;
    }

    public void setSalesMan(String salesMan) {
        this.salesMan = salesMan;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }
}
