/*
 * Extends BaseResp with one Bill read from either the "data" or the "bill" key; it is null when
 * neither appears.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class BillData extends BaseResp {

    @SerializedName(value = "data", alternate = "bill")
    public Bill bill;

    public Bill getBill() {
        return bill;
    }

    public void setBill(Bill bill) {
        this.bill = bill;
    }
}
