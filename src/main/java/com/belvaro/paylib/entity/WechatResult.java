/*
 * Holds the signed WeChat payment data. Gson maps snake_case JSON keys such as mch_id and
 * prepay_id onto camelCase fields. It is carried inside WechatSignResp, and its accessors only
 * read or write the public fields.
 */
package com.belvaro.paylib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description: 微信签名数据
 */
public class WechatResult implements Serializable {

    /**
     * Each String field stays null when its key is absent from the response.
     */
    @SerializedName("appid")
    public String appid;
    @SerializedName("mch_id")
    public String mchId;
    @SerializedName("nonce_str")
    public String nonceStr;
    @SerializedName("sign")
    public String sign;

    /**
     * Only the key package_str fills this field, because SerializedName binds it to that exact
     * key. A response that uses any other key leaves it null.
     */
    @SerializedName("package_str")
    public String packageStr;
    @SerializedName("prepay_id")
    public String prepayId;

    /**
     * A long that is left at 0 when the key is missing.
     */
    @SerializedName("timestamp")
    public long timestamp;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
