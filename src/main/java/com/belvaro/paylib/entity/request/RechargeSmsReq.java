/*
 * Request body for an SMS step of a recharge, carrying the order number, openId, balance password
 * and bank card.
 */
package com.belvaro.paylib.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Description: 接收短信
 */
public class RechargeSmsReq {

    @SerializedName("orderNo")
    public String orderNo;
    @SerializedName("openId")
    public String openId;
    @SerializedName("balancePwd")
    public String balancePwd;
    @SerializedName("bankCard")
    public String bankCard;

    /**
     * An instance method that ignores its own fields and returns a new object built from the
     * arguments; the receiver is left unchanged.
     */
    public RechargeSmsReq create(String orderNo, String openId, String balancePwd, String bankCard) {
        RechargeSmsReq req = new RechargeSmsReq();
        req.openId = openId;
        req.orderNo = orderNo;
        req.balancePwd = balancePwd;
        req.bankCard = bankCard;
        return req;
    }
}
