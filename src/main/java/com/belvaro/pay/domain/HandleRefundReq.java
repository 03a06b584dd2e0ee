/*
 * JSON body for IRefundService.handleRefundRequest. It identifies the waybill car and the replying
 * party, and carries the accept or refuse choice with its type, proof and reason.
 */
package com.belvaro.pay.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 退款请求req
 *
 */
public class HandleRefundReq implements Serializable {
    //运单车辆ID
    @SerializedName("waybillCarId")
    public long waybillCarId;
    //用户ID
    @SerializedName("freightDeptId")
    public long freightDeptId;
    //类型
    @SerializedName("type")
    public String type;
    //凭证
    @SerializedName("proof")
    public String proof;
    //是否同意:1是,2不同意
    @SerializedName("agree")
    public int agree;
    //退款原因
    @SerializedName("reason")
    public String reason;

    public int getAgree() {
        return agree;
    }

    public long getFreightDeptId() {
        return freightDeptId;
    }

    public String getProof() {
        return proof;
    }

    public String getReason() {
        return reason;
    }

    public String getType() {
        return type;
    }

    public long getWaybillCarId() {
        return waybillCarId;
    }

    /**
     * Stores any int. IRefundService.AGREE_REFUND and REFUSE_REFUND hold the two codes that the
     * field comment describes, and 0 is sent if this is never called.
     */
    public void setAgree(int agree) {
        this.agree = agree;
    }

    public void setFreightDeptId(long freightDeptId) {
        this.freightDeptId = freightDeptId;
    }

    /**
     * proof and reason are sent as given; with Gson's default settings a null value leaves the key
     * out of the body.
     */
    public void setProof(String proof) {
        this.proof = proof;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWaybillCarId(long waybillCarId) {
        this.waybillCarId = waybillCarId;
    }

}
