/*
 * Gathers company and contact details for creating a fleet payee, exchanged as JSON through Gson's
 * SerializedName keys. An object can be built empty and filled with setters, or built with the
 * seven-argument constructor, which fills every field except userId. The three id fields are
 * primitive longs, so any id left unset is 0 and still appears in the serialized JSON.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

public class CreateFleetPayeeReq {
    //用戶id
    @SerializedName("userId")
    public long userId;
    //公司名稱
    @SerializedName("companyName")
    public String companyName;
    //電話號碼
    @SerializedName("mobileNo")
    public String mobileNo;
    //付款人名稱
    @SerializedName("shipperName")
    public String shipperName;
    //公司地址
    @SerializedName("companyAddr")
    public String companyAddr;
    //公司城市
    @SerializedName("companyCity")
    public String companyCity;
    //項目id
    @SerializedName("projectId")
    public long projectId;
    //操作人Id
    @SerializedName("operateId")
    public long operateId;

    /**
     * Declaring a constructor with arguments removes Java's implicit default constructor, so this
     * explicit empty one keeps no-argument construction available, for example to Gson when it
     * rebuilds the object.
     */
    public CreateFleetPayeeReq() {}

    public String getCompanyAddr() {
        return companyAddr;
    }

    public String getCompanyCity() {
        return companyCity;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public long getOperateId() {
        return operateId;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getShipperName() {
        return shipperName;
    }

    public long getUserId() {
        return userId;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public void setCompanyCity(String companyCity) {
        this.companyCity = companyCity;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOperateId(long operateId) {
        this.operateId = operateId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }


    /**
     * userId is not a parameter and stays 0 until setUserId is called, so callers who use this
     * constructor must set it separately when the request needs it.
     */
    public CreateFleetPayeeReq(String companyName, String mobileNo, String shipperName, String companyAddr, String companyCity, long projectId, long operateId) {
        this.companyName = companyName;
        this.mobileNo = mobileNo;
        this.shipperName = shipperName;
        this.companyAddr = companyAddr;
        this.companyCity = companyCity;
        this.projectId = projectId;
        this.operateId = operateId;
    }
}
