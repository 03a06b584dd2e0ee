/*
 * Holds an owner record that Gson fills from JSON keys of the same names, and it can also go
 * through Java serialization. Gson reads and writes the public fields directly, and the getters
 * and setters are plain accessors with no checks. Numeric fields default to 0 and strings to null
 * when their key is absent, and accountStatus, ownerType and userType are ints with no range check
 * here.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleOwner implements Serializable{
    /**
     * id and userId are separate longs filled from separate keys; nothing here links them.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("userType")
    public int userType;
    @SerializedName("ownerName")
    public String ownerName;
    @SerializedName("ownerDescription")
    public String ownerDescription;
    /**
     * Kept as a String, so leading zeros and a plus sign are preserved as sent.
     */
    @SerializedName("contactNumber")
    public String contactNumber;
    @SerializedName("contactAddress")
    public String contactAddress;
    @SerializedName("ownerType")
    public int ownerType;
    @SerializedName("transportPermissionNo")
    public String transportPermissionNo;
    @SerializedName("transportPermissionPicture")
    public String transportPermissionPicture;
    /**
     * createTime and lastUpdateTime are raw longs with no unit conversion; a missing key leaves 0.
     */
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;
    /**
     * An int, so a JSON boolean or a non-numeric string here makes Gson throw a
     * JsonSyntaxException for the whole object.
     */
    @SerializedName("accountStatus")
    public int accountStatus;
    @SerializedName("companyArea")
    public String companyArea;
    @SerializedName("idCard")
    public String idCard;
    @SerializedName("userId")
    public long userId;
    /**
     * responsiblePerson and ownerName are independent strings; nothing fills one from the other.
     */
    @SerializedName("responsiblePerson")
    public String responsiblePerson;

    public int getAccountStatus() {
        return accountStatus;
    }

    public String getCompanyArea() {
        return companyArea;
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

    /**
     * Returns id, filled from the key id, not userId.
     */
    public long getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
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

    public String getResponsiblePerson() {
        return responsiblePerson;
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

    public void setCompanyArea(String companyArea) {
        this.companyArea = companyArea;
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

    /**
     * Setters store the value as given; null is accepted for every String field, and with Gson's
     * default settings that key is then omitted on output.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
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

    public void setResponsiblePerson(String responsiblePerson) {
        this.responsiblePerson = responsiblePerson;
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
