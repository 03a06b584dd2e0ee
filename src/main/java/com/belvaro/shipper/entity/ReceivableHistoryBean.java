/*
 * Records one received payment as Gson reads it: the paying and accepting owners and companies,
 * the amount, channel and voucher, the operator, the times, and the payment and transaction types.
 * Most members only read or write their field. getTitleText combines acceptChannel, payType and
 * transType to pick which company name to display, using companyName as a third name besides the
 * payer name.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 收款历史
 */
public class ReceivableHistoryBean implements Serializable {
    @SerializedName("id")
    public long id;
    @SerializedName("projectId")
    public long projectId;
    @SerializedName("projectName")
    public String projectName;
    @SerializedName("payOwnerId")
    public long payOwnerId;
    @SerializedName("payCompanyName")
    public String payCompanyName;
    @SerializedName("acceptOwnerId")
    public long acceptOwnerId;
    @SerializedName("acceptCompanyName")
    public String acceptCompanyName;
    /**
     * The amount is a double taken as sent; nothing here rounds or validates it.
     */
    @SerializedName("acceptAmount")
    public double acceptAmount;
    @SerializedName("acceptChannel")
    public int acceptChannel;
    @SerializedName("acceptVoucher")
    public String acceptVoucher;

    @SerializedName("operatorUserId")
    public long operatorUserId;
    @SerializedName("operatorName")
    public String operatorName;
    @SerializedName("createTime")
    public long createTime;
    /**
     * This is a boxed Double, so it is null when the server omits it; unbox it only after a null
     * check. It has no accessor in this class.
     */
    @SerializedName("maxEnableRefundMoney")
    public Double maxEnableRefundMoney;
    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;
    @SerializedName("acceptTime")
    public long acceptTime;
    @SerializedName("acceptVoucherUrl")
    public String acceptVoucherUrl;
    @SerializedName("freightAcceptId")
    public long freightAcceptId;
    @SerializedName("payType")
    public int payType;

    /**
     * getTitleText tests only the value E; any other value, null included, is handled the same
     * way.
     */
    @SerializedName("transType")
    public String transType;//谁付款 Y 表示代开 E表示收款方

    @SerializedName("companyName")
    public String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public long getPayOwnerId() {
        return payOwnerId;
    }

    public void setPayOwnerId(long payOwnerId) {
        this.payOwnerId = payOwnerId;
    }

    public String getPayCompanyName() {
        return payCompanyName;
    }

    public void setPayCompanyName(String payCompanyName) {
        this.payCompanyName = payCompanyName;
    }

    public long getAcceptOwnerId() {
        return acceptOwnerId;
    }

    public void setAcceptOwnerId(long acceptOwnerId) {
        this.acceptOwnerId = acceptOwnerId;
    }

    public String getAcceptCompanyName() {
        return acceptCompanyName;
    }

    public void setAcceptCompanyName(String acceptCompanyName) {
        this.acceptCompanyName = acceptCompanyName;
    }

    public double getAcceptAmount() {
        return acceptAmount;
    }

    public void setAcceptAmount(double acceptAmount) {
        this.acceptAmount = acceptAmount;
    }

    public int getAcceptChannel() {
        return acceptChannel;
    }

    public void setAcceptChannel(int acceptChannel) {
        this.acceptChannel = acceptChannel;
    }

    public String getAcceptVoucher() {
        return acceptVoucher;
    }

    public void setAcceptVoucher(String acceptVoucher) {
        this.acceptVoucher = acceptVoucher;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getAcceptVoucherUrl() {
        return acceptVoucherUrl;
    }

    public void setAcceptVoucherUrl(String acceptVoucherUrl) {
        this.acceptVoucherUrl = acceptVoucherUrl;
    }

    public long getFreightAcceptId() {
        return freightAcceptId;
    }

    public void setFreightAcceptId(long freightAcceptId) {
        this.freightAcceptId = freightAcceptId;
    }

    public long getOperatorUserId() {
        return operatorUserId;
    }

    public void setOperatorUserId(long operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    /**
     * Returns one of two names. With acceptChannel 5 and payType 1, transType E gives companyName
     * and anything else gives payCompanyName. With channel 5 and any other payType, it gives
     * companyName. Any other channel gives payCompanyName. For example, channel 5, payType 1 and
     * transType Y return payCompanyName, while channel 5 and payType 2 return companyName whatever
     * transType is. acceptCompanyName is not used, and the result is null when the chosen field is
     * null.
     */
    public String getTitleText(){
        //根据acceptChannel  判断是谁付款 企业微信 -->谁付款
        //根据payType  && transType 判断是客户付款还是展示的收款方 企业微信 -->收款方
        if (getAcceptChannel()==5){
            //企业微信  需要考虑收款方和客户
            if (payType==1){
                //客户
                if ("E".equals(getTransType())){
                    // Because the comparison is written as "E".equals, a null transType reaches
                    // the else branch instead of throwing.
                    return getCompanyName();
                }else {
                    return getPayCompanyName();
                }
            }else {
                //收款方
                return getCompanyName();
            }
        }else {
            //展示谁付款即可
            return getPayCompanyName();
        }
    }
}
