/*
 * Carries one reject message that Gson reads from either the rejectContent or the rejectReason key
 * and always writes back under rejectContent.
 */
package com.belvaro.common.entity.driverbean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 退回原因
 *
 */
public class RejectInfoBean implements Serializable {
    /**
     * If a JSON object has both keys, the later one wins.
     */
    @SerializedName(value = "rejectContent", alternate = "rejectReason")
    public String rejectContent;


    public String getRejectContent() {
        return rejectContent;
    }

    public void setRejectContent(String rejectContent) {
        this.rejectContent = rejectContent;
    }
}
