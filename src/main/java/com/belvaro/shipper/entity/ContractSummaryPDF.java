/*
 * Serializable pair of a path and a name for one contract PDF, used as the list element by
 * ContractSummaryPDFData and ContractSummaryDetailBean.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContractSummaryPDF implements Serializable{
    @SerializedName("path")
    public String path;
    @SerializedName("name")
    public String name;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
