/*
 * Describes one configured user as returned in a BaseResp-derived response: user and role ids with
 * their names, the shipper name and icon, a mobile number and an int funcType. It is the element
 * type of ConfigUserData's list. Its accessors only read and write the public fields.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class ConfigUser extends BaseResp{
    /**
     * The userDM pair and the userRole pair each hold an id with its display name. Nothing here
     * checks that the two halves of a pair match.
     */
    @SerializedName("userDMName")
    public String userDMName;
    @SerializedName("userDMId")
    public long   userDMId;
    @SerializedName("shipperIcon")
    public String shipperIcon;
    @SerializedName("shipperName")
    public String shipperName;
    @SerializedName("userRoleId")
    public long userRoleId;
    @SerializedName("mobileNo")
    public String mobileNo;
    @SerializedName("userId")
    public long   userId;
    /**
     * funcType is an int code that this class never interprets. A missing key leaves it 0, as it
     * does the long ids, so 0 cannot be told apart from an absent value.
     */
    @SerializedName("funcType")
    public int    funcType;
    @SerializedName("userRoleName")
    public String userRoleName;

    public int getFuncType() {
        return funcType;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getShipperIcon() {
        return shipperIcon;
    }

    public String getShipperName() {
        return shipperName;
    }

    public long getUserDMId() {
        return userDMId;
    }

    public String getUserDMName() {
        return userDMName;
    }

    public long getUserId() {
        return userId;
    }

    public long getUserRoleId() {
        return userRoleId;
    }

    public String getUserRoleName() {
        return userRoleName;
    }

    public void setFuncType(int funcType) {
        this.funcType = funcType;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setShipperIcon(String shipperIcon) {
        this.shipperIcon = shipperIcon;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public void setUserDMId(long userDMId) {
        this.userDMId = userDMId;
    }

    public void setUserDMName(String userDMName) {
        this.userDMName = userDMName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserRoleId(long userRoleId) {
        this.userRoleId = userRoleId;
    }

    public void setUserRoleName(String userRoleName) {
        this.userRoleName = userRoleName;
    }
}
