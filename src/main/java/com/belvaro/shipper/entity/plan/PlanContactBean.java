/*
 * Carries one contact of a plan: a user id with a mobile number, names and a role name, filled by
 * Gson from the JSON keys named in each @SerializedName. It implements Serializable so whole
 * objects can be passed wherever Java serialization is used.
 */
package com.belvaro.shipper.entity.plan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlanContactBean implements Serializable {
    @SerializedName("mobileNo")
    public String mobileNo;
    @SerializedName("shipperName")
    public String shipperName;
    @SerializedName("userDMName")
    public String userDMName;
    /**
     * Stays 0 when the JSON has no userId, since Gson leaves absent primitive fields at their
     * default.
     */
    @SerializedName("userId")
    public long userId;
    @SerializedName("userRoleName")
    public String userRoleName;

    public String getMobileNo() {
        return this.mobileNo;
    }

    public String getShipperName() {
        return this.shipperName;
    }

    public String getUserDMName() {
        return this.userDMName;
    }

    public long getUserId() {
        return this.userId;
    }

    public String getUserRoleName() {
        return this.userRoleName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public void setUserDMName(String userDMName) {
        this.userDMName = userDMName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserRoleName(String userRoleName) {
        this.userRoleName = userRoleName;
    }
}
