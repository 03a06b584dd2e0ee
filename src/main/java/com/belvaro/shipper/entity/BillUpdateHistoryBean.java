/*
 * Holds one history entry linking a bill and a waybill with a time, handler fields, a description
 * and an image string, all decoded by Gson from keys of the same names.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillUpdateHistoryBean implements Serializable{

    /**
     * The long fields read 0 when their keys are missing.
     */
    @SerializedName("billId")
    public long    billId;
    @SerializedName("createTime")
    public long  createTime;
    @SerializedName("handlerType")
    public String  handlerType;
    @SerializedName("handlerUser")
    public String  handlerUser;
    /**
     * id is a String while billId and waybillId are long; Gson's string reading also accepts a
     * JSON number here, so "id": 42 decodes as "42".
     */
    @SerializedName("id")
    public String          id;
    @SerializedName("updateDesc")
    public String  updateDesc;
    /**
     * A single string, not a list; any splitting into several images is left to callers.
     */
    @SerializedName("updateImgs")
    public String   updateImgs;
    @SerializedName("waybillId")
    public long        waybillId;

    public long getBillId() {
        return billId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getHandlerType() {
        return handlerType;
    }

    public String getHandlerUser() {
        return handlerUser;
    }

    public String getId() {
        return id;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public String getUpdateImgs() {
        return updateImgs;
    }

    public long getWaybillId() {
        return waybillId;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHandlerType(String handlerType) {
        this.handlerType = handlerType;
    }

    public void setHandlerUser(String handlerUser) {
        this.handlerUser = handlerUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public void setUpdateImgs(String updateImgs) {
        this.updateImgs = updateImgs;
    }

    public void setWaybillId(long waybillId) {
        this.waybillId = waybillId;
    }

}
