/*
 * Holds one long paymentId from a reply, on top of the BaseResp fields, with a getter and setter;
 * a missing key leaves it 0.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class OrsCrtResp extends BaseResp {

    @SerializedName("paymentId")
    public long paymentId;

    public long getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(long paymentId) {
        this.paymentId = paymentId;
    }
}
