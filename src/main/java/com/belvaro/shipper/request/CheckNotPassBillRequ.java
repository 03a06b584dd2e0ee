/*
 * Adds a reason string to the CheckBillRequ fields, and Gson writes the inherited fields into the
 * same JSON object.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

public class CheckNotPassBillRequ extends CheckBillRequ {

    @SerializedName("reason") public  String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
