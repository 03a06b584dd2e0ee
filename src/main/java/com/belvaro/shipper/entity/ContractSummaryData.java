/*
 * Contract summary response as Gson reads it: record and project ids, consignName and
 * transportName, the goods name and price, and a list of ProjectLoadLineListBean entries. Every
 * member is a plain accessor over a public field.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContractSummaryData extends BaseResp {
    @SerializedName("id")
    public long   id;
    @SerializedName("projectId")
    public long projectId;
    @SerializedName("consignName")
    public String consignName;
    @SerializedName("transportName")
    public String transportName;
    @SerializedName("goodName")
    public String goodName;
    /**
     * goodPrice defaults to 0.0 when its key is missing, just as id and projectId default to 0.
     */
    @SerializedName("goodPrice")
    public double goodPrice;
    /**
     * The accessors for this list are named getProjectLoadLineListBeen and
     * setProjectLoadLineListBeen. Gson binds through the field and its annotation, not through
     * these methods, so the JSON key stays projectLoadLineList whatever the accessors are called.
     * The list is null when the key is absent.
     */
    @SerializedName("projectLoadLineList")
    public List<ProjectLoadLineListBean> projectLoadLineList;


    public String getConsignName() {
        return consignName;
    }

    public String getGoodName() {
        return goodName;
    }

    public double getGoodPrice() {
        return goodPrice;
    }

    public long getId() {
        return id;
    }

    public long getProjectId() {
        return projectId;
    }

    public List<ProjectLoadLineListBean> getProjectLoadLineListBeen() {
        return projectLoadLineList;
    }

    public String getTransportName() {
        return transportName;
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

    public void setId(long id) {
        this.id = id;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setProjectLoadLineListBeen(List<ProjectLoadLineListBean> projectLoadLineListBeen) {
        this.projectLoadLineList = projectLoadLineListBeen;
    }

    public void setTransportName(String transportName) {
        this.transportName = transportName;
    }
}
