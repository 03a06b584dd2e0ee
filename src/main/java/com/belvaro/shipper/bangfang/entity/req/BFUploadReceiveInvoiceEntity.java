/*
 * Request body for uploading the unloading side of an invoice. It adds the received gross, tare
 * and net weights, a third-party bill number and a receive time to UploadInvoiceEntity. The
 * invoice number is set in the constructor and the rest is filled through setters afterwards. Gson
 * writes the body under the annotated keys.
 */
package com.belvaro.shipper.bangfang.entity.req;

import com.belvaro.shipper.upload.UploadInvoiceEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 卸货
 */
public class BFUploadReceiveInvoiceEntity extends UploadInvoiceEntity {


    /**
     * 卸货毛重
     */
    @SerializedName("receiveGrossWeight")
    public Double receiveGrossWeight;

    /**
     * 实际卸货重皮重
     */
    @SerializedName("receiveTareWeight")
    public Double receiveTareWeight;


    /**
     * 实际卸货重净重
     */
    @SerializedName("receiveNetWeight")
    public Double receiveNetWeight;


    /**
     * 第三方磅单号
     */
    @SerializedName("thirdNo")
    public String thirdNo;



    /**
     * 卸货时间
     */
    @SerializedName("receiveTime")
    public String receiveTime;



    /**
     * The invoice number is the only constructor argument and goes straight to
     * UploadInvoiceEntity; every field declared here starts as null.
     */
    public BFUploadReceiveInvoiceEntity(String invoiceNo) {
        super(invoiceNo);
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

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getThirdNo() {
        return thirdNo;
    }

    /**
     * The weights are boxed Doubles, so a weight that was never set stays null; with Gson's
     * default settings a null field is left out of the JSON instead of being sent as 0.
     */
    public void setReceiveGrossWeight(Double receiveGrossWeight) {
        this.receiveGrossWeight = receiveGrossWeight;
    }

    public void setReceiveNetWeight(Double receiveNetWeight) {
        this.receiveNetWeight = receiveNetWeight;
    }

    public void setReceiveTareWeight(Double receiveTareWeight) {
        this.receiveTareWeight = receiveTareWeight;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setThirdNo(String thirdNo) {
        this.thirdNo = thirdNo;
    }
}
