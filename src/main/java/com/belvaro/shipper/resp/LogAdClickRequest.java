/*
 * Describes one ad event to be sent out as JSON. It carries the ad id, user id and type, event
 * code, ad location, client and OS details, position, locality, network type and a creation time.
 * It is a plain request body, not a BaseResp subclass, and has no logic beyond getters and
 * setters. Every field is a boxed type, so anything the caller does not set stays null. With
 * Gson's default settings, null fields are left out of the serialized JSON.
 */
package com.belvaro.shipper.resp;

import com.google.gson.annotations.SerializedName;

public class LogAdClickRequest {
    @SerializedName("adid")
    public Long adid;
    @SerializedName("userId")
    public Long userId;
    @SerializedName("userType")
    public Integer userType;
    /**
     * The only field with an initial value: a new object starts with event code 2 until setAdEvent
     * changes it. Setting it to null drops the key from default Gson output.
     */
    @SerializedName("adEvent")
    public Integer adEvent = 2;

    @SerializedName("adLocationId")
    public String adLocationId;
    @SerializedName("os")
    public String os;
    @SerializedName("clientName")
    public String clientName;
    @SerializedName("clientVersion")
    public String clientVersion;

    /**
     * longitude and latitude are boxed Doubles, so an unset position stays null rather than
     * reading 0.0.
     */
    @SerializedName("longitude")
    public Double longitude;

    @SerializedName("latitude")
    public Double latitude;

    @SerializedName("locality")
    public String locality;

    @SerializedName("networkType")
    public String networkType;

    /**
     * createTime is a Long set by the caller; nothing here fills it in automatically.
     */
    @SerializedName("createTime")
    public Long createTime;

    public Integer getAdEvent() {
        return adEvent;
    }

    public String getAdLocationId() {
        return adLocationId;
    }

    public Long getAdid() {
        return adid;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public Long getCreateTime() {
        return createTime;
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

    public String getOs() {
        return os;
    }

    public Long getUserId() {
        return userId;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setAdEvent(Integer adEvent) {
        this.adEvent = adEvent;
    }

    public void setAdLocationId(String adLocationId) {
        this.adLocationId = adLocationId;
    }

    public void setAdid(Long adid) {
        this.adid = adid;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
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

    public void setOs(String os) {
        this.os = os;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }
}
