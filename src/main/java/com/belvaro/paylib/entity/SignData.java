/*
 * Carries the parameters for a signed form submission to a payment service. These are the service
 * address, the signature, the form action, the target URL, the return URL and the asynchronous
 * notify URL, each read by Gson from its own key. It is Serializable so instances can be passed
 * through Java serialization.
 */
package com.belvaro.paylib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignData implements Serializable {
    /**
     * 支付服务的地址
     */
    @SerializedName("orig")
    public String orig;
    /**
     * 签名
     */
    @SerializedName("sign")
    public String sign;
    /**
     * 提交的表单动作
     */
    @SerializedName("action")
    public String action;
    /**
     * 提交给什么目标地址
     */
    @SerializedName("apiUrl")
    public String apiUrl;

    /**
     * 返回网址
     */
    @SerializedName("returnUrl")
    public String returnUrl;

    /**
     * 异步通知网址
     */
    @SerializedName("notifyUrl")
    public String notifyUrl;

    /**
     * The getters and setters read and write the public fields directly, so field access and
     * accessor calls see the same value.
     */
    public String getAction() {
        return action;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrig() {
        return orig;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getSign() {
        return sign;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrig(String orig) {
        this.orig = orig;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
