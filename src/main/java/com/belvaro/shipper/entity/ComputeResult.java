/*
 * Read-only result of a price computation as mapped by Gson: record id, waybill id, unit price,
 * total price and the amount to pay.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * There are no setters, so values arrive only through Gson or direct writes to the public fields.
 * A missing key leaves its field at 0 or 0.0.
 */
public class ComputeResult implements Serializable {
    @SerializedName("id")
    public long id;
    @SerializedName("needPay")
    public double needPay;
    @SerializedName("unitPrice")
    public double unitPrice;
    @SerializedName("totalPrice")
    public double totalPrice;
    @SerializedName("waybillId")
    public long   waybillId;

    public long getId() {
        return id;
    }

    public double getNeedPay() {
        return needPay;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public long getWaybillId() {
        return waybillId;
    }

}
