/*
 * Gathers the account, password, device id and version for a login call, and can render itself as
 * a JSON string.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.network.RetrofitHelper;
import com.google.gson.annotations.SerializedName;

/**
 * 请求登录接口的时候使用的数据
 */
public class UserLoginInfo {

    @SerializedName("loginAccount")
    public String loginAccount;
    @SerializedName("loginPassword")
    public String loginPassword;
    /** 设备ID */
    @SerializedName("deviceId")
    public String deviceId;
    /** 版本 */
    @SerializedName("version")
    public String version;

    public String getDeviceId() {
        return deviceId;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public String getVersion() {
        return version;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String toJson() {
        return RetrofitHelper.getFormatedGson().toJson(this);
    }

}
