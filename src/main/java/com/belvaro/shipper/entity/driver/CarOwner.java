/*
 * Holds one owner record that Gson parses from, or writes to, JSON. Each public field is bound by
 * @SerializedName to the JSON key of the same spelling, and Gson reads and writes those fields
 * directly, not through the getter and setter pairs. The getters and setters only read or assign
 * the same fields, so code can use either path and sees one shared state. A key missing from the
 * JSON leaves its field at the Java default: 0 for the numeric fields and null for the strings.
 * The class is Serializable, so a parsed instance can also go through Java object serialization.
 */
package com.belvaro.shipper.entity.driver;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarOwner implements Serializable {

    /**
     * Stored as a long, so an id beyond the int range, such as 3000000000, still parses here,
     * whereas RegisterDriver keeps its id as an int.
     */
    @SerializedName("id")
   public long id  ;

    @SerializedName("userId")
    public long userId ;

    /**
     * 用户类型
     */
    @SerializedName("userType")
    public int userType ;


    @SerializedName("ownerName")
    public String ownerName ;


    @SerializedName("ownerDescription")
    public String ownerDescription;

    @SerializedName("contactNumber")
    public String contactNumber ;

    @SerializedName("contactAddress")
    public String contactAddress ;

    /**
     * Kept as a raw int with no check or mapping, so any value the JSON carries, a negative one
     * included, is stored as is. A missing key reads back as 0, which callers cannot tell apart
     * from an explicit 0.
     */
    @SerializedName("ownerType")
    public int ownerType ;

    @SerializedName("transportPermissionNo")
    public String transportPermissionNo  ;



    @SerializedName("transportPermissionPicture")
    public String transportPermissionPicture ;


    @SerializedName("createTime")
    public long createTime ;


    @SerializedName("lastUpdateTime")
    public long lastUpdateTime ;

    /**
     * accountStatus : 用户状态
     */
    @SerializedName("accountStatus")
    public int accountStatus  ;

    public int getAccountStatus() {
        return accountStatus;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getOwnerDescription() {
        return ownerDescription;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public String getTransportPermissionNo() {
        return transportPermissionNo;
    }

    public String getTransportPermissionPicture() {
        return transportPermissionPicture;
    }

    public long getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setOwnerDescription(String ownerDescription) {
        this.ownerDescription = ownerDescription;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public void setTransportPermissionNo(String transportPermissionNo) {
        this.transportPermissionNo = transportPermissionNo;
    }

    public void setTransportPermissionPicture(String transportPermissionPicture) {
        this.transportPermissionPicture = transportPermissionPicture;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
