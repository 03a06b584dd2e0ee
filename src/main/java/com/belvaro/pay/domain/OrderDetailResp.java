/*
 * Gson-mapped response describing one order's amounts and payment state. It holds the order id and
 * number, paired trade and recharge amounts with Accept variants, the total, the user's balance,
 * flags for the SMS code, account and balance password, and three transaction identifiers. Numeric
 * fields are primitives, so any key missing from the JSON reads as 0 or false rather than null.
 */
package com.belvaro.pay.domain;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class OrderDetailResp extends BaseResp {

    /**
     * orderId is a long, while Order.id is an int.
     */
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("orderNo")
    public String orderNo;
    /**
     * tradeAmount and rechargeAmount have Accept counterparts; all four are separate doubles, and
     * nothing here sums or compares them.
     */
    @SerializedName("tradeAmount")
    public double tradeAmount;
    @SerializedName("rechargeAmount")
    public double rechargeAmount;
    @SerializedName("tradeAmountAccept")
    public double tradeAmountAccept;
    @SerializedName("rechargeAmountAccept")
    public double rechargeAmountAccept;
    @SerializedName("orderAmount")
    public double orderAmount;
    @SerializedName("userBalance")
    public double userBalance;
    /**
     * The JSON key isNeedSmsCode maps to the field needSmsCode, which gives the accessor pair
     * isNeedSmsCode and setNeedSmsCode.
     */
    @SerializedName("isNeedSmsCode")
    public boolean needSmsCode;
    /**
     * paymethodId reads 0 when absent, which cannot be told apart from a real id of 0.
     */
    @SerializedName("paymethodId")
    public int paymethodId;
    @SerializedName("hasYJFAccount")
    public boolean hasYJFAccount;
    @SerializedName("hasBalancePwd")
    public boolean hasBalancePwd;
    /**
     * txid, transactionId and acceptTransactionId are three independent strings, each null when
     * its key is absent.
     */
    @SerializedName("txid")
    public String txid;
    @SerializedName("transactionId")
    public String transactionId;
    @SerializedName("acceptTransactionId")
    public String acceptTransactionId;


    /**
     * The accessors only read and write their fields; none of them derives one amount from
     * another.
     */
    public String getAcceptTransactionId() {
        return acceptTransactionId;
    }

    public void setAcceptTransactionId(String acceptTransactionId) {
        this.acceptTransactionId = acceptTransactionId;
    }

    public double getRechargeAmountAccept() {
        return rechargeAmountAccept;
    }

    public void setRechargeAmountAccept(double rechargeAmountAccept) {
        this.rechargeAmountAccept = rechargeAmountAccept;
    }

    public double getTradeAmountAccept() {
        return tradeAmountAccept;
    }

    public void setTradeAmountAccept(double tradeAmountAccept) {
        this.tradeAmountAccept = tradeAmountAccept;
    }

    public boolean isHasYJFAccount() {
        return hasYJFAccount;
    }

    public void setHasYJFAccount(boolean hasYJFAccount) {
        this.hasYJFAccount = hasYJFAccount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTxid() {
        return txid;
    }

    public void setTxid(String txid) {
        this.txid = txid;
    }

    /**
     * Same field name as GetPayOrderResp.userBalance, but this class has only the one setter for
     * it.
     */
    public double getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(double userBalance) {
        this.userBalance = userBalance;
    }

    public boolean isNeedSmsCode() {
        return needSmsCode;
    }

    public void setNeedSmsCode(boolean needSmsCode) {
        this.needSmsCode = needSmsCode;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getPaymethodId() {
        return paymethodId;
    }

    public void setPaymethodId(int paymethodId) {
        this.paymethodId = paymethodId;
    }

    /**
     * orderAmount is stored as received, not computed from tradeAmount or rechargeAmount.
     */
    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public double getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(double rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public double getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(double tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public boolean isHasBalancePwd() {
        return hasBalancePwd;
    }

    public void setHasBalancePwd(boolean hasBalancePwd) {
        this.hasBalancePwd = hasBalancePwd;
    }
}
