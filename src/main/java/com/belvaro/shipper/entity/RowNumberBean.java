/*
 * Holds one site entry of a vehicle list: site id, site name and a count. tempCount arrives as a
 * String, so arithmetic on it needs parsing first, which throws NumberFormatException on
 * non-numeric text.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RowNumberBean implements Serializable {

    @SerializedName("siteName")
    public String siteName;

    @SerializedName("siteId")
    public long siteId;

    @SerializedName("tempCount")
    public String tempCount;

    public long getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getTempCount() {
        return tempCount;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setTempCount(String tempCount) {
        this.tempCount = tempCount;
    }
}
