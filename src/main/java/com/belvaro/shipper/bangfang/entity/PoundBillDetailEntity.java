/*
 * Gson model of one pound bill with detail: it adds an invoice prefix, a settlement basis and a
 * status code to the PoundBillEntity fields. Each field can be read or written directly or through
 * its plain getter and setter.
 */
package com.belvaro.shipper.bangfang.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 磅单信息详情
 */
public class PoundBillDetailEntity extends PoundBillEntity {

    /**
     * Gson reads the JSON key "invoicePrefix" or "prefix" into this field, but writes it back only
     * as "invoicePrefix".
     */
    @SerializedName(alternate = "prefix", value = "invoicePrefix")
    public String invoicePrefix;



    @SerializedName("settlementBasis")
    public String settlementBasis;


    /**
     * A primitive int, so a response without "status" leaves it at 0 rather than null.
     */
    @SerializedName("status")
    public int status;

    public String getInvoicePrefix() {
        return invoicePrefix;
    }

    public void setInvoicePrefix(String invoicePrefix) {
        this.invoicePrefix = invoicePrefix;
    }

    public String getSettlementBasis() {
        return settlementBasis;
    }

    public void setSettlementBasis(String settlementBasis) {
        this.settlementBasis = settlementBasis;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
