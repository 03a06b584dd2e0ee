/*
 * Gathers the values sent with a login request: password, device binding number, client and API
 * versions, client name, locality, network and platform types, phone position and SIM operator
 * code. It is a plain Gson object with public fields and matching accessors. Unlike the
 * neighbouring entities, it does not implement Serializable.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

public class LoginInfo {
    @SerializedName("userPassword")
    public String userPassword;

    /**
     * The device id is written to JSON under the key bindingNo, so the JSON name and the Java name
     * differ here.
     */
    @SerializedName("bindingNo")
    public String deviceId;

    @SerializedName("clientVersion")
    public String clientVersion;

    @SerializedName("apiVersion")
    public String apiVersion;

    @SerializedName("clientName")
    public String clientName;

    @SerializedName("locality")
    public String locality;

    @SerializedName("networkType")
    public String networkType;

    @SerializedName("platformType")
    public String platformType;

    /**
     * The boxed Double type lets longitude and latitude stay null when no position is known. Gson
     * omits null fields by default, so the keys are then absent from the JSON rather than sent as
     * zero.
     */
    @SerializedName("longitude")
    public Double longitude;//手机定位经度

    @SerializedName("latitude")
    public Double latitude;//手机定位纬度


    @SerializedName("simOperatorCode")
    public String simOperatorCode;//运营商简码
    public String getApiVersion() {
        return apiVersion;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public String getLocality() {
        return locality;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getSimOperatorCode() {
        return simOperatorCode;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setSimOperatorCode(String simOperatorCode) {
        this.simOperatorCode = simOperatorCode;
    }

    /**
     * The password string is stored as given; no hashing or encoding happens in this class.
     */
    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
