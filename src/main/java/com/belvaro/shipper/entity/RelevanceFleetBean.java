/*
 * Carries one fleet entry parsed by Gson: company name, mobile number, shipper name, user id and
 * an int isCorrelation value. Unlike most beans beside it, it does not implement Serializable, so
 * it cannot go through Java serialization as it stands.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

public class RelevanceFleetBean {
    @SerializedName("companyName")
    public String companyName;

    /**
     * isCorrelation is an int, not a boolean; its values arrive straight from the server, and
     * nothing here maps them to meanings.
     */
    @SerializedName("isCorrelation")
    public int isCorrelation;

    @SerializedName("mobileNo")
    public String mobileNo;

    @SerializedName("shipperName")
    public String shipperName;

    @SerializedName("userId")
    public long userId;

    public String getCompanyName() {
        return companyName;
    }

    public int getIsCorrelation() {
        return isCorrelation;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getShipperName() {
        return shipperName;
    }

    public long getUserId() {
        return userId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setIsCorrelation(int isCorrelation) {
        this.isCorrelation = isCorrelation;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
