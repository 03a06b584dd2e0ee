/*
 * Carries a contract summary: consignee, good and transport names, a price, project and user ids,
 * and a list of ProjectLoadLineListReq entries. Gson writes the list as a JSON array under
 * "projectLoadLineList". The list accessors carry a Reqs suffix but read and write that same
 * field.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateContractSummaryReq {
    @SerializedName("consignName")
    public String consignName;
    @SerializedName("goodName")
    public String goodName;
    /**
     * goodPrice, projectId and userId are primitives, so each starts at 0 and is written even if
     * never set. The price is a binary double, so a value like 0.1 is not stored exactly.
     */
    @SerializedName("goodPrice")
    public double goodPrice;
    @SerializedName("projectId")
    public long projectId;
    /**
     * A null list is omitted under Gson's defaults, while an empty list goes out as [].
     */
    @SerializedName("projectLoadLineList")
    public List<ProjectLoadLineListReq> projectLoadLineList;
    @SerializedName("transportName")
    public String transportName;
    @SerializedName("userId")
    public long userId;

    public String getConsignName() {
        return consignName;
    }

    public String getGoodName() {
        return goodName;
    }

    public double getGoodPrice() {
        return goodPrice;
    }

    public long getProjectId() {
        return projectId;
    }

    /**
     * Returns the stored list itself, so changes made through the result change what this request
     * sends.
     */
    public List<ProjectLoadLineListReq> getProjectLoadLineListReqs() {
        return projectLoadLineList;
    }

    public String getTransportName() {
        return transportName;
    }

    public long getUserId() {
        return userId;
    }

    public void setConsignName(String consignName) {
        this.consignName = consignName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setGoodPrice(double goodPrice) {
        this.goodPrice = goodPrice;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    /**
     * Keeps the caller's list by reference. Elements added to that list after this call are
     * included when the request is serialized.
     */
    public void setProjectLoadLineListReqs(List<ProjectLoadLineListReq> list) {
        projectLoadLineList = list;
    }

    public void setTransportName(String transportName) {
        this.transportName = transportName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
