/*
 * Holds an amount, time, voucher, company name and several ids as a Serializable bean. Gson writes
 * each annotated public field under its @SerializedName key. localUrl is the exception: it is
 * transient and stays on the local object only.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RefundRequ implements Serializable {
    /**
     * The amount is a boxed Double, so it can be null and is then omitted under Gson's defaults.
     * It is binary floating point, so adding 0.1 and 0.2 does not give exactly 0.3.
     */
    @SerializedName("acceptAmount")
    public Double acceptAmount;

    /**
     * acceptTime is a plain Long; this class fixes neither its unit nor its range.
     */
    @SerializedName("acceptTime")
    public Long acceptTime;

    @SerializedName("acceptVoucher")
    public String acceptVoucher;

    @SerializedName("companyName")
    public String companyName;
    @SerializedName("freightAcceptId")
    public Long freightAcceptId;

    /**
     * transient keeps localUrl out of Gson output, since Gson skips transient fields by default,
     * and out of Java serialization. A copy rebuilt from either form reads null here.
     */
    public transient String localUrl;

    @SerializedName("operatorUserId")
    public Long operatorUserId;

    @SerializedName("payOwnerId")
    public Long payOwnerId;

    @SerializedName("payType")
    public Integer payType;

    @SerializedName("remark")
    public String remark;

    public Double getAcceptAmount() {
        return this.acceptAmount;
    }

    public Long getAcceptTime() {
        return this.acceptTime;
    }

    public String getAcceptVoucher() {
        return this.acceptVoucher;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public Long getFreightAcceptId() {
        return this.freightAcceptId;
    }

    /**
     * Returns the local-only value, which does not survive a trip through JSON or Java
     * serialization.
     */
    public String getLocalUrl() {
        return this.localUrl;
    }

    public Long getOperatorUserId() {
        return this.operatorUserId;
    }

    public Long getPayOwnerId() {
        return this.payOwnerId;
    }

    /**
     * payType is boxed; unboxing a null result into an int throws NullPointerException.
     */
    public Integer getPayType() {
        return this.payType;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setAcceptAmount(Double acceptAmount) {
        this.acceptAmount = acceptAmount;
    }

    public void setAcceptTime(Long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setAcceptVoucher(String acceptVoucher) {
        this.acceptVoucher = acceptVoucher;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setFreightAcceptId(Long freightAcceptId) {
        this.freightAcceptId = freightAcceptId;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setOperatorUserId(Long operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    public void setPayOwnerId(Long payOwnerId) {
        this.payOwnerId = payOwnerId;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
