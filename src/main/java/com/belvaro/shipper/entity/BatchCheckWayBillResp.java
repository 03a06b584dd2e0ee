/*
 * Reads two counts from a batch result; when a key is missing Gson leaves that int at 0, so a
 * missing count reads the same as a real zero.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

public class BatchCheckWayBillResp {

    @SerializedName("successCount")
    public int successCount;

    @SerializedName("failCount")
    public int failCount;

    public int getFailCount() {
        return failCount;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }
}
