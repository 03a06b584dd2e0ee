/*
 * Gson target for a driving search reply that does not extend AMapApiBaseResp. Here status is an
 * int and the text field is called message, and the payload is a DrivingSearchResult holding the
 * element list.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

public class DrivingSearchResp {
    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("result")
    public DrivingSearchResult result;

    public String getMessage() { return this.message; }

    public DrivingSearchResult getResult() {
        return this.result;
    }

    public int getStatus() { return this.status; }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(DrivingSearchResult result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
