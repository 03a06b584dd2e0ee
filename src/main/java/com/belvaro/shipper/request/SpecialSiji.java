/*
 * Holds the driver record that SpecialDriverRequ nests under the key "siji", with each JSON key
 * taken from its @SerializedName. Every field is a String except the boxed id, so any unset field
 * is null and omitted under Gson's defaults.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

public class SpecialSiji {
    /**
     * Both date fields are plain Strings. Their format is whatever the caller puts in; nothing
     * here parses or validates them.
     */
    @SerializedName("driverCarApproveDate")
    public String driverCarApproveDate;
    @SerializedName("driverCarDate")
    public String driverCarDate;
    @SerializedName("driverCarNo")
    public String driverCarNo;
    @SerializedName("driverName")
    public String driverName;
    /**
     * This id is separate from SpecialDriverRequ.id: one is written inside the "siji" object and
     * the other at the top level.
     */
    @SerializedName("id")
    public Long id;
    @SerializedName("idCardNo")
    public String idCardNo;
    @SerializedName("mobileNo")
    public String mobileNo;

    public String getDriverCarApproveDate() {
        return driverCarApproveDate;
    }

    public String getDriverCarDate() {
        return driverCarDate;
    }

    public String getDriverCarNo() {
        return driverCarNo;
    }

    public String getDriverName() {
        return driverName;
    }

    /**
     * Returns the boxed id; unboxing a null value into a long throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setDriverCarApproveDate(String driverCarApproveDate) {
        this.driverCarApproveDate = driverCarApproveDate;
    }

    public void setDriverCarDate(String driverCarDate) {
        this.driverCarDate = driverCarDate;
    }

    public void setDriverCarNo(String driverCarNo) {
        this.driverCarNo = driverCarNo;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
