/*
 * Carries a shipper's freight payment request as a Gson-mapped bean: loss allowance, sent and
 * received weights, prices, and the payment details chosen for the charge. Each public field is
 * bound to a JSON key by its @SerializedName value. The getters and setters only read or write
 * that same field, so callers may use either route. The class has no explicit serialVersionUID, so
 * Java serialization derives one from the class shape, and any added or removed member changes it.
 */
package com.belvaro.pay.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/***
 * 货主运费支付
 */
public class PayFreightEntity implements Serializable{

    /**
     * An int flag, so a JSON body without this key leaves it at 0, the value its comment gives for
     * not allowing loss.
     */
    @SerializedName("allowDifference")
    public int allowDifference;//是否允许路途中途耗损   0:不允许 1：允许
    /**
     * By the field comments this value is in kilograms while the weight fields are in tonnes, so
     * 50 here matches 0.05 in a weight field.
     */
    @SerializedName("allowDifferenceVal")
    public int allowDifferenceVal;//运单允许损耗          0：不允许 非0：表示允许的损耗数值(千克)
    /**
     * Gross, net and tare are three independent doubles, and the class derives none from the
     * others. For gross 30.5 and tare 10.5, a net of 20.0 must be set by the caller alongside
     * both.
     */
    @SerializedName("receiveGrossWeight")
    public double receiveGrossWeight;//收货毛净重（吨）
    @SerializedName("receiveNetWeight")
    public double receiveNetWeight;//收货轻重（吨）
    @SerializedName("receiveTareWeight")
    public double receiveTareWeight;//收货皮重（吨）
    /**
     * The send-side trio mirrors the receive-side one. A sent net of 20.0 against a received net
     * of 19.9 gives a 0.1 tonne gap, which is 100 in the kilogram unit of allowDifferenceVal.
     */
    @SerializedName("sendGrossWeight")
    public double sendGrossWeight;//发货毛净重（吨）
    @SerializedName("sendNetWeight")
    public double sendNetWeight;//发货轻重（吨）
    @SerializedName("sendTareWeight")
    public double sendTareWeight;//发货皮重（吨）
    /**
     * Prices are doubles in yuan, and nothing here computes totalPrice from unitPrice and a
     * weight, so the caller keeps the three consistent.
     */
    @SerializedName("totalPrice")
    public double totalPrice;//总价格（元）
    @SerializedName("unitPrice")
    public double unitPrice;//单价格（元）
    @SerializedName("valuePrice")
    public double valuePrice;//保险费（元）
    /**
     * openId and the String fields after it are left null, not empty, when their keys are absent.
     */
    @SerializedName("openId")
    public String openId;//微信支付的openId
    @SerializedName("outerTxid")
    public String outerTxid;//平台内部交易记录ID
    /**
     * Held as a String rather than an int, so checks against the codes in its comment compare text
     * such as "1" with equals, not ==.
     */
    @SerializedName("payCardType")
    public String payCardType;//是否使用银行卡支付   1：使用 0：不使用
    @SerializedName("balancePwd")
    public String balancePwd; //余额支付密码
    @SerializedName("verifyCode")
    public String verifyCode; //验证码
    @SerializedName("issInsCode")
    public String issInsCode; //银行编码

    /**
     * Every accessor below reads or writes its public field directly, with no validation, copying
     * or conversion.
     */
    public int getAllowDifference() {
        return allowDifference;
    }

    public void setAllowDifference(int allowDifference) {
        this.allowDifference = allowDifference;
    }

    public int getAllowDifferenceVal() {
        return allowDifferenceVal;
    }

    public void setAllowDifferenceVal(int allowDifferenceVal) {
        this.allowDifferenceVal = allowDifferenceVal;
    }

    public String getBalancePwd() {
        return balancePwd;
    }

    public void setBalancePwd(String balancePwd) {
        this.balancePwd = balancePwd;
    }

    public String getIssInsCode() {
        return issInsCode;
    }

    public void setIssInsCode(String issInsCode) {
        this.issInsCode = issInsCode;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOuterTxid() {
        return outerTxid;
    }

    public void setOuterTxid(String outerTxid) {
        this.outerTxid = outerTxid;
    }

    public String getPayCardType() {
        return payCardType;
    }

    public void setPayCardType(String payCardType) {
        this.payCardType = payCardType;
    }

    public double getReceiveGrossWeight() {
        return receiveGrossWeight;
    }

    public void setReceiveGrossWeight(double receiveGrossWeight) {
        this.receiveGrossWeight = receiveGrossWeight;
    }

    public double getReceiveNetWeight() {
        return receiveNetWeight;
    }

    public void setReceiveNetWeight(double receiveNetWeight) {
        this.receiveNetWeight = receiveNetWeight;
    }

    public double getReceiveTareWeight() {
        return receiveTareWeight;
    }

    public void setReceiveTareWeight(double receiveTareWeight) {
        this.receiveTareWeight = receiveTareWeight;
    }

    public double getSendGrossWeight() {
        return sendGrossWeight;
    }

    public void setSendGrossWeight(double sendGrossWeight) {
        this.sendGrossWeight = sendGrossWeight;
    }

    public double getSendNetWeight() {
        return sendNetWeight;
    }

    public void setSendNetWeight(double sendNetWeight) {
        this.sendNetWeight = sendNetWeight;
    }

    public double getSendTareWeight() {
        return sendTareWeight;
    }

    public void setSendTareWeight(double sendTareWeight) {
        this.sendTareWeight = sendTareWeight;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getValuePrice() {
        return valuePrice;
    }

    public void setValuePrice(double valuePrice) {
        this.valuePrice = valuePrice;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
