/*
 * Carries a message text and an integer status parsed from JSON; TransportPayListActPresenter
 * compares the status to 1 to choose its next step.
 */
package com.belvaro.shipper.transportpay.bean;

import com.google.gson.annotations.SerializedName;

public class ExistAccountResp {
    @SerializedName("message")
    public String message;
    @SerializedName("status")
    public int status;

    public String getMsg() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.message = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
