/*
 * Carries the three order fields sent to request an Alipay signature, serialized by Gson under
 * snake-case keys that match the field names.
 */
package com.belvaro.paylib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 支付宝下单请求
 */

public class AlipaySignRequ implements Serializable {
    //out_trade_no商品唯一订单号
    @SerializedName("out_trade_no")
    public String out_trade_no;
    //subject商品描述
    @SerializedName("subject")
    public String subject;
    //total_amount交易价格
    @SerializedName("total_amount")
    public String total_amount;
    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * Returned as text exactly as set, so a value like 0.01 reaches the request unchanged, with no
     * floating-point rounding.
     */
    public String getTotal_amount() {
        return total_amount;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
}
