/*
 * Holds the fields of a recharge payment request. It has no methods, so callers set the public
 * String fields directly, and any field left unset stays null.
 */
package com.belvaro.paylib.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Description: 充值支付
 */
public class RechargeReq {

    @SerializedName("issInsCode")
    public String issInsCode;
    @SerializedName("outerTxid")
    public String outerTxid;
    @SerializedName("payCardType")
    public String payCardType;
    @SerializedName("verifyCode")
    public String verifyCode;
    @SerializedName("openId")
    public String openId;


    @SerializedName("orderNo")
    public String orderNo;


}
