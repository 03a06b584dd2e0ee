/*
 * Extends BaseResp with a Bill list read from "bills" or "list". The list starts empty, so an
 * absent key yields no bills, but an explicit JSON null sets it to null.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BillResp extends BaseResp{
    @SerializedName(value = "bills", alternate = "list")
    public List<Bill>     bills = new ArrayList<Bill>();

    public List<Bill> getBills() {
        return bills;
    }

    public void setBills(List<Bill> bills) {
        this.bills = bills;
    }
}
