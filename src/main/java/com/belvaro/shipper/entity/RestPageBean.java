/*
 * Holds one payment line tied to a waybill: ids for project, owner, operator, waybill and bank
 * card, the driver and vehicle, the amount, status and message, and batch and date stamps. Besides
 * plain accessors, getComposeUserInfo builds a one-line driver label. It picks one of four formats
 * depending on which of licence plate and mobile number are present, and it passes the mobile
 * through StringUtils.mastMobile before including it.
 */
package com.belvaro.shipper.entity;

import android.text.TextUtils;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RestPageBean implements Serializable {
    @SerializedName("id")
    public long id;
    @SerializedName("projectId")
    public long projectId;
    @SerializedName("ownerId")
    public long ownerId;
    @SerializedName("operateUserId")
    public long operateUserId;
    @SerializedName("waybillId")
    public long waybillId;
    @SerializedName("bankCardId")
    public long bankCardId;

    @SerializedName("waybillNo")
    public String waybillNo;
    @SerializedName("licensePlateNo")
    public String licensePlateNo;
    @SerializedName("driverName")
    public String driverName;
    @SerializedName("driverMobileNo")
    public String driverMobileNo;

    /**
     * money is a double and status an int code; this class neither checks nor interprets them.
     */
    @SerializedName("money")
    public double money;
    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("balancePwd")
    public String balancePwd;

    @SerializedName("batchNo")
    public String batchNo;
    /**
     * createDate and lastUpdateDate are longs that stay 0 when their keys are absent.
     */
    @SerializedName("createDate")
    public long createDate;
    @SerializedName("lastUpdateDate")
    public long lastUpdateDate;


    public String getBalancePwd() {
        return balancePwd;
    }

    public long getBankCardId() {
        return bankCardId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    /**
     * Builds the label from driverName plus whichever of plate and mobile is present;
     * TextUtils.isEmpty counts both null and "" as blank.
     */
    public CharSequence getComposeUserInfo() {
        boolean licenseBlank = TextUtils.isEmpty(licensePlateNo);
        boolean numberBlank = TextUtils.isEmpty(driverMobileNo);

        String composeInfo = "";

        // Both present gives name(plate/masked mobile), e.g. driverName "D" and plate "P1" give
        // "D(P1/" + mastMobile(driverMobileNo) + ")".
        if (!licenseBlank && !numberBlank) {
            composeInfo = (driverName + "(" + licensePlateNo + "/" +
                    StringUtils.mastMobile(driverMobileNo) + ")");
        } else if (licenseBlank && numberBlank) {
            // Neither present returns the name alone, so a null driverName yields null here, while
            // the other branches turn it into the text "null" through concatenation.
            composeInfo = (driverName);
        } else if (licenseBlank) {
            // Only the mobile present gives name(masked mobile), with no slash.
            composeInfo = (driverName + "(" +
                    StringUtils.mastMobile(driverMobileNo) + ")");
        } else {
            // The remaining case has only the plate, giving name(plate) with no mobile.
            composeInfo = (driverName + "(" + licensePlateNo + ")");
        }

        return composeInfo;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getDriverMobileNo() {
        return driverMobileNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public long getId() {
        return id;
    }

    public long getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public String getMessage() {
        return message;
    }

    public double getMoney() {
        return money;
    }

    public long getOperateUserId() {
        return operateUserId;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public long getProjectId() {
        return projectId;
    }

    public int getStatus() {
        return status;
    }

    public long getWaybillId() {
        return waybillId;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setBalancePwd(String balancePwd) {
        this.balancePwd = balancePwd;
    }

    public void setBankCardId(long bankCardId) {
        this.bankCardId = bankCardId;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDriverMobileNo(String driverMobileNo) {
        this.driverMobileNo = driverMobileNo;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastUpdateDate(long lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOperateUserId(long operateUserId) {
        this.operateUserId = operateUserId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWaybillId(long waybillId) {
        this.waybillId = waybillId;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
