/*
 * Carries the fields of a bill payment request, serialized by Gson. Amounts, bill ids and prepay
 * ids travel as strings. On a newly constructed object, acceptAccountType starts at 1 and
 * paymentType starts at 4. setBankCardId is the only accessor with a side effect: it also picks
 * acceptAccountType from the card id, so the order of setter calls decides the final account type.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrsCreatrv implements Serializable {

    @SerializedName("userId") public long userId;
    @SerializedName("projectId") public long projectId;
    @SerializedName("logisticId") public long logisticId;
    @SerializedName("amount") public String amount;
    @SerializedName("billPaymentId") public Long billPaymentId;
    @SerializedName("billIds") public String billIds;
    @SerializedName("amounts") public String amounts;
    @SerializedName("acceptAccountType") public int acceptAccountType = 1; // 收款方借记卡账户类型0，司机， 1），物流货主 2）物流集团
    @SerializedName("acceptUserId") public long acceptUserId;
    @SerializedName("paymentType") public Integer paymentType = 4;
    /**
     * The field is named sourceType, but the JSON key and the accessors getFrom and setFrom all
     * use from.
     */
    @SerializedName("from") public Integer sourceType;
    @SerializedName("balancePwd") public String balancePwd; //余额支付密码加密字符串（提交明文即可）
    @SerializedName("bankCardId") public long bankCardId; //0:余额支付 >0银行卡支付
    @SerializedName("prepayIds") public String prepayIds;

    public int getAcceptAccountType() {
        return acceptAccountType;
    }

    public long getAcceptUserId() {
        return acceptUserId;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmounts() {
        return amounts;
    }

    public String getBalancePwd() {
        return balancePwd;
    }

    public long getBankCardId() {
        return bankCardId;
    }

    public String getBillIds() {
        return billIds;
    }

    public Long getBillPaymentId() {
        return billPaymentId;
    }

    public Integer getFrom() {
        return sourceType;
    }

    public long getLogisticId() {
        return logisticId;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public String getPrepayIds() {
        return prepayIds;
    }

    public long getProjectId() {
        return projectId;
    }

    public long getUserId() {
        return userId;
    }

    public void setAcceptAccountType(int acceptAccountType) {
        this.acceptAccountType = acceptAccountType;
    }

    public void setAcceptUserId(long acceptUserId) {
        this.acceptUserId = acceptUserId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmounts(String amounts) {
        this.amounts = amounts;
    }

    public void setBalancePwd(String balancePwd) {
        this.balancePwd = balancePwd;
    }

    public void setBankCardId(long bankCardId) {
        this.bankCardId = bankCardId;
        // A card id of 0 yields 1 and any other value, negatives included, yields 2. So
        // setBankCardId(0) gives 1 and setBankCardId(15) gives 2. A later setAcceptAccountType
        // call overwrites this choice. Gson fills fields directly, so this line never runs when
        // bankCardId is read from JSON.
        setAcceptAccountType(bankCardId==0? 1:2);
    }

    public void setBillIds(String billIds) {
        this.billIds = billIds;
    }

    public void setBillPaymentId(Long billPaymentId) {
        this.billPaymentId = billPaymentId;
    }

    public void setFrom(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public void setLogisticId(long logisticId) {
        this.logisticId = logisticId;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public void setPrepayIds(String prepayIds) {
        this.prepayIds = prepayIds;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
