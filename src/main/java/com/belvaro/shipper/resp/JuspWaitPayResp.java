/*
 * Holds three values from a reply on top of the BaseResp fields, with a plain getter and setter
 * for each and no further logic: billIds as one string, and success and containsNotBind as ints.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class JuspWaitPayResp extends BaseResp {
    /**
     * billIds stays one string exactly as sent; nothing here splits it into separate ids.
     */
    @SerializedName("billIds")
    public String billIds;
    /**
     * success and containsNotBind are primitive ints, so a reply missing either key reads 0.
     */
    @SerializedName("success")
    public int success;
    @SerializedName("containsNotBind")
    public int containsNotBind;

    public String getBillIds() {
        return billIds;
    }

    public int getContainsNotBind() {
        return containsNotBind;
    }

    public int getSuccess() {
        return success;
    }

    public void setBillIds(String billIds) {
        this.billIds = billIds;
    }

    public void setContainsNotBind(int containsNotBind) {
        this.containsNotBind = containsNotBind;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
