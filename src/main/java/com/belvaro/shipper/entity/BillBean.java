/*
 * Carries one bill's sent and received weight groups, three allowance values, a type, timestamps
 * and two upload strings, as decoded by Gson and tied to a waybill through waybillId. Apart from
 * id and waybillId, every numeric field is a wrapper, so a missing or null key stays null.
 * Unboxing such a value, as in double w = bean.getReceiveNetWeight(), then throws
 * NullPointerException, so callers must null-check. No serialVersionUID is declared, so changing
 * the field set breaks reading copies serialized earlier.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillBean implements Serializable{
    /**
     * A primitive 0 here cannot be told apart from an absent key, unlike the wrapper fields below,
     * which carry null for that case.
     */
    @SerializedName("id")
    public long             id;
    @SerializedName("waybillId")
    public long        waybillId;
    /**
     * Each weight group has gross, tare and net values stored independently; nothing in this class
     * derives one from the others, so all three must come from the payload.
     */
    @SerializedName("grossWeightBySend")
    public Double      grossWeightBySend;

    public String uploadSendInvoice;   //发货单上的发票
    public String uploadReceiveInvoice;//收货单上的发票

    @SerializedName("tareWeightBySend")
    public Double      tareWeightBySend;
    @SerializedName("netWeightBySend")
    public Double      netWeightBySend;

    @SerializedName("receiveGrossWeight")
    public Double          receiveGrossWeight;
    @SerializedName("receiveTareWeight")
    public Double       receiveTareWeight;
    @SerializedName("receiveNetWeight")
    public Double          receiveNetWeight;

    /**
     * Long wrappers take only whole JSON numbers; a value such as 0.5 makes parsing of the whole
     * response fail rather than being rounded.
     */
    @SerializedName("allowDifference")
    public Long          allowDifference;
    @SerializedName("allowDifferenceVal")
    public Long allowDifferenceVal;
    @SerializedName("allowDifferenceAmount")
    public Long         allowDifferenceAmount;
    @SerializedName("weightType")
    public Long     weightType;
    @SerializedName("createTime")
    public Long          createTime;
    @SerializedName("lastUpdateTime")
    public Long       lastUpdateTime;


    public Long getAllowDifference() {
        return allowDifference;
    }

    public Long getAllowDifferenceAmount() {
        return allowDifferenceAmount;
    }

    public Long getAllowDifferenceVal() {
        return allowDifferenceVal;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Double getGrossWeightBySend() {
        return grossWeightBySend;
    }

    public long getId() {
        return id;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public Double getNetWeightBySend() {
        return netWeightBySend;
    }

    public Double getReceiveGrossWeight() {
        return receiveGrossWeight;
    }

    public Double getReceiveNetWeight() {
        return receiveNetWeight;
    }

    public Double getReceiveTareWeight() {
        return receiveTareWeight;
    }

    public Double getTareWeightBySend() {
        return tareWeightBySend;
    }


    public long getWaybillId() {
        return waybillId;
    }

    public Long getWeightType() {
        return weightType;
    }

    public void setAllowDifference(Long allowDifference) {
        this.allowDifference = allowDifference;
    }

    public void setAllowDifferenceAmount(Long allowDifferenceAmount) {
        this.allowDifferenceAmount = allowDifferenceAmount;
    }

    public void setAllowDifferenceVal(Long allowDifferenceVal) {
        this.allowDifferenceVal = allowDifferenceVal;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setGrossWeightBySend(Double grossWeightBySend) {
        this.grossWeightBySend = grossWeightBySend;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setNetWeightBySend(Double netWeightBySend) {
        this.netWeightBySend = netWeightBySend;
    }

    public void setReceiveGrossWeight(Double receiveGrossWeight) {
        this.receiveGrossWeight = receiveGrossWeight;
    }

    public void setReceiveNetWeight(Double receiveNetWeight) {
        this.receiveNetWeight = receiveNetWeight;
    }

    public void setReceiveTareWeight(Double receiveTareWeight) {
        this.receiveTareWeight = receiveTareWeight;
    }

    public void setTareWeightBySend(Double tareWeightBySend) {
        this.tareWeightBySend = tareWeightBySend;
    }


    public void setWaybillId(long waybillId) {
        this.waybillId = waybillId;
    }

    public void setWeightType(Long weightType) {
        this.weightType = weightType;
    }

    public String getUploadSendInvoice() {
        return uploadSendInvoice;
    }

    public void setUploadSendInvoice(String uploadSendInvoice) {
        this.uploadSendInvoice = uploadSendInvoice;
    }

    public String getUploadReceiveInvoice() {
        return uploadReceiveInvoice;
    }

    public void setUploadReceiveInvoice(String uploadReceiveInvoice) {
        this.uploadReceiveInvoice = uploadReceiveInvoice;
    }
}
