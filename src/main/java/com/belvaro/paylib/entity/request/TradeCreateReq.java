/*
 * Request body for creating a trade, built either by the createTransfer factory or by chained
 * setters that each return this. Ids are held as Strings, so the setters that take a long store
 * its decimal text. Any field that is not set stays null.
 */
package com.belvaro.paylib.entity.request;

import com.google.gson.annotations.SerializedName;

public class TradeCreateReq {

    @SerializedName("balancePwd")
    public String balancePwd;
    @SerializedName("verifyCode")
    public String verifyCode;
    @SerializedName("openId")
    public String openId;
    @SerializedName("id")
    public String id;
    @SerializedName("payUserId")
    public String payUserId;
    @SerializedName("issInsCode")
    public String issInsCode;
    @SerializedName("outerTxid")
    public String outerTxid;
    @SerializedName("payCardType")
    public String payCardType;
    @SerializedName("paymentMethod")
    public Integer paymentMethod;
    @SerializedName("location")
    public String location;


    @SerializedName("orderType")
    public Integer orderType;


    @SerializedName("orderAmount")
    public String orderAmount;


    /**
     * Unlike payUserId, which is a String, this is a boxed Integer, so it is written as a JSON
     * number.
     */
    @SerializedName("acceptUserId")
    public Integer acceptUserId;


    @SerializedName("insuranceId")
    public String insuranceId;


    /**
     * 创建转账信息
     */
    public static TradeCreateReq createTransfer(String balancePwd, long id, long payUserId) {
        // Sets only the password, the id and the payer. Every other field stays null and, with
        // Gson's defaults, those keys are left out.
        TradeCreateReq request = new TradeCreateReq();
        request.balancePwd = balancePwd;
        request.id = String.valueOf(id);
        request.payUserId = String.valueOf(payUserId);
        return request;
    }


    /**
     * Each setter returns this so calls can chain; for example, new
     * TradeCreateReq().setOrderId(5).setVerifyCode(code) sets id to "5".
     */
    public TradeCreateReq setBalancePwd(String balancePwd) {
        this.balancePwd = balancePwd;
        return this;
    }

    /**
     * Writes the id field, which is sent under the id key.
     */
    public TradeCreateReq setOrderId(long id) {
        this.id = String.valueOf(id);
        return this;
    }

    public TradeCreateReq setPayUserId(long payUserId) {
        this.payUserId = String.valueOf(payUserId);
        return this;
    }

    public TradeCreateReq setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }
}
