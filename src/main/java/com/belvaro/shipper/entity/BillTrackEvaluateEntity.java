/*
 * Holds one Boolean read from "trackEvaluatePass"; as a wrapper it has three states, and it is
 * null when the key is absent or null.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

public class BillTrackEvaluateEntity {

    @SerializedName("trackEvaluatePass")
    public Boolean trackEvaluatePass;

    public Boolean getTrackEvaluatePass() {
        return trackEvaluatePass;
    }

    public void setTrackEvaluatePass(Boolean trackEvaluatePass) {
        this.trackEvaluatePass = trackEvaluatePass;
    }
}
