/*
 * Forms the body of a request to start a WeChat payment. Gson writes each field under its
 * snake_case key, such as total_fee and out_trade_no.
 */
package com.belvaro.paylib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description: 请求微信支付
 */
public class WechatSignRequ implements Serializable {

    @SerializedName("body")
    public String body;

    /**
     * The fee is a String, so the caller must format the amount; this class makes no conversion or
     * check.
     */
    @SerializedName("total_fee")
    public String totalFee;

    @SerializedName("out_trade_no")
    public String outTradeNo;

    /**
     * Stays null unless set. With Gson's default settings a null field is left out of the JSON.
     */
    @SerializedName("limit_pay")
    public String limitPay;

    public void setBody(String body) {
        this.body = body;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getBody() {
        return body;
    }

    public String getLimitPay() {
        return limitPay;
    }

    public void setLimitPay(String limitPay) {
        this.limitPay = limitPay;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

}
