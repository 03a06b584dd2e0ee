/*
 * Request body for uploading the loading side of an invoice. It adds the loading gross, tare and
 * net weights, a third-party bill number and a loading time to UploadInvoiceEntity. The invoice
 * number is set in the constructor and the rest through setters. Gson writes each field under its
 * annotated key.
 */
package com.belvaro.shipper.bangfang.entity.req;

import com.belvaro.shipper.upload.UploadInvoiceEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 装货
 */
public class BFUploadSendInvoiceEntity extends UploadInvoiceEntity {


    /**
     * 装货毛重
     */
    @SerializedName("grossWeightBySend")
    public Double grossWeightBySend;

    /**
     * 实际装货重皮重
     */
    @SerializedName("tareWeightBySend")
    public Double tareWeightBySend;


    /**
     * 实际装货重净重
     */
    @SerializedName("netWeightBySend")
    public Double netWeightBySend;


    /**
     * 第三方磅单号
     */
    @SerializedName("thirdNo")
    public String thirdNo;



    /**
     * 装货时间
     */
    @SerializedName("loadingTime")
    public String loadingTime;



    /**
     * Passes only the invoice number up to UploadInvoiceEntity; the weights and loading time stay
     * null until set.
     */
    public BFUploadSendInvoiceEntity(String invoiceNo) {
        super(invoiceNo);
    }

    public Double getGrossWeightBySend() {
        return grossWeightBySend;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public Double getNetWeightBySend() {
        return netWeightBySend;
    }

    public Double getTareWeightBySend() {
        return tareWeightBySend;
    }

    public String getThirdNo() {
        return thirdNo;
    }

    /**
     * The parameter is named for receiving, but this sets the loading gross weight; the three
     * setters below follow the same pattern for their *BySend or loading field.
     */
    public void setGrossWeightBySend(Double receiveGrossWeight) {
        this.grossWeightBySend = receiveGrossWeight;
    }

    public void setLoadingTime(String receiveTime) {
        this.loadingTime = receiveTime;
    }

    public void setNetWeightBySend(Double receiveNetWeight) {
        this.netWeightBySend = receiveNetWeight;
    }

    public void setTareWeightBySend(Double receiveTareWeight) {
        this.tareWeightBySend = receiveTareWeight;
    }

    public void setThirdNo(String thirdNo) {
        this.thirdNo = thirdNo;
    }
}
