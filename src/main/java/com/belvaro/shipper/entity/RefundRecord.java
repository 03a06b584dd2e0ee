/*
 * Holds one payment-acceptance record as parsed by Gson: the project, the paying and receiving
 * parties by owner id and company name, and the amount, channel, time and voucher of the
 * acceptance. It also carries the operator who entered the record and customer and settlement
 * details. Every field is public and also has a plain getter and setter, so either route reads and
 * writes the same value. Nothing is computed or checked here; the object only carries data between
 * JSON and its callers.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the runtime derives one from the class
 * shape; adding, removing or retyping a field makes copies serialized earlier fail to read back.
 */
public class RefundRecord implements Serializable {
    @SerializedName("id")
    public long id;

    @SerializedName("projectId")
    public long projectId;

    @SerializedName("projectName")
    public String projectName;

    /**
     * The pay side and the accept side each carry an owner id plus a company name; each is set on
     * its own, and nothing here ties a name to its id.
     */
    @SerializedName("payOwnerId")
    public long payOwnerId;

    @SerializedName("payCompanyName")
    public String payCompanyName;

    @SerializedName("acceptOwnerId")
    public long acceptOwnerId;

    @SerializedName("acceptCompanyName")
    public String acceptCompanyName;

    /**
     * The amount is a double, so adding several records can show binary rounding, e.g. 0.1 + 0.2
     * gives 0.30000000000000004; round or format before display.
     */
    @SerializedName("acceptAmount")
    public double acceptAmount;

    /**
     * Channel and payType are raw ints from the server; this class defines no constants for their
     * values.
     */
    @SerializedName("acceptChannel")
    public int acceptChannel;

    /**
     * Times are plain longs as sent; a missing key leaves the Java default 0, never null, and the
     * same holds for createTime and lastUpdateTime.
     */
    @SerializedName("acceptTime")
    public long acceptTime;

    /**
     * acceptVoucher and acceptVoucherUrl come from separate keys; each is filled only from its own
     * key, and neither is derived from the other.
     */
    @SerializedName("acceptVoucher")
    public String acceptVoucher;

    /**
     * operatorUserId and operatorName are independent fields; keeping them consistent is left to
     * whoever sets them.
     */
    @SerializedName("operatorUserId")
    public long operatorUserId;

    @SerializedName("operatorName")
    public String operatorName;

    @SerializedName("createTime")
    public long createTime;

    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;

    @SerializedName("transType")
    public String transType;      //物流单类型

    @SerializedName("customerNo")
    public String customerNo;     //对方编号

    @SerializedName("customerPhone")
    public String customerPhone;  //对方电话

    @SerializedName("salesMan")
    public String salesMan;       //业务员

    @SerializedName("saleClass")
    public String saleClass;       //客户分类

    @SerializedName("payType")
    public int payType;

    @SerializedName("freightAcceptId")
    public long freightAcceptId;       //结算单ID

    @SerializedName("remark")
    public String remark;       //备注

    @SerializedName("companyName")
    public String companyName;       //物流公司名称

    @SerializedName("acceptVoucherUrl")
    public String acceptVoucherUrl;       //收款凭证


    /**
     * Each getter and setter only reads or writes the public field of the same name, with no
     * copying, checks or defaults.
     */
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

    public String getTransType() {
        return transType;
    }

    public void setAcceptAmount(double acceptAmount) {
        this.acceptAmount = acceptAmount;
    }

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
