/*
 * Carries a payment submission as a Serializable bean that Gson writes under the @SerializedName
 * keys: amount, time, voucher, customer and sales data, and the operator, payer and acceptance
 * ids. Unlike RefundRequ, its numeric fields are primitives, so each appears in the JSON even when
 * never set. Unset numbers go out as 0, except acceptBankId, which goes out as -1. Only the String
 * fields can be null and dropped under Gson's defaults.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadPaymentRequest implements Serializable {
    /**
     * acceptAmount is a binary double: adding 0.1 and 0.2 gives 0.30000000000000004, not 0.3.
     */
    @SerializedName("acceptAmount")
    public double acceptAmount;
    /**
     * Starts at -1 rather than 0, so a request that never calls setAcceptBankId sends -1 for this
     * key.
     */
    @SerializedName("acceptBankId")
    public int acceptBankId = -1;
    /**
     * A plain long, sent as 0 when unset; this class fixes no unit for it.
     */
    @SerializedName("acceptTime")
    public long acceptTime;
    @SerializedName("acceptVoucher")
    public String acceptVoucher;

    @SerializedName("companyName")
    public String companyName;

    @SerializedName("customerNo")
    public String customerNo;

    @SerializedName("customerPhone")
    public String customerPhone;

    /**
     * freightAcceptId, operatorUserId and payOwnerId are primitive longs. A missing id is sent as
     * 0, since there is no null state to leave it out.
     */
    @SerializedName("freightAcceptId")
    public long freightAcceptId;

    @SerializedName("operatorUserId")
    public long operatorUserId;

    @SerializedName("payOwnerId")
    public long payOwnerId;

    /**
     * payType is an int that starts at 0; this class only stores and sends it.
     */
    @SerializedName("payType")
    public int payType;

    @SerializedName("remark")
    public String remark;

    /**
     * saleClass, salesMan and transType are Strings passed through unchanged; each is omitted when
     * null under Gson's defaults.
     */
    @SerializedName("saleClass")
    public String saleClass;

    @SerializedName("salesMan")
    public String salesMan;

    @SerializedName("transType")
    public String transType;

    public double getAcceptAmount() {
        return acceptAmount;
    }

    /**
     * Returns -1 until setAcceptBankId or deserialized JSON supplies another value.
     */
    public int getAcceptBankId() {
        return acceptBankId;
    }

    public long getAcceptTime() {
        return acceptTime;
    }

    public String getAcceptVoucher() {
        return acceptVoucher;
    }

    public String getCompanyName() {
        return companyName;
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

    public long getOperatorUserId() {
        return operatorUserId;
    }

    public long getPayOwnerId() {
        return payOwnerId;
    }

    public int getPayType() {
        return payType;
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

    public void setAcceptBankId(int acceptBankId) {
        this.acceptBankId = acceptBankId;
    }

    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setAcceptVoucher(String acceptVoucher) {
        this.acceptVoucher = acceptVoucher;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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

    public void setOperatorUserId(long operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    public void setPayOwnerId(long payOwnerId) {
        this.payOwnerId = payOwnerId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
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
