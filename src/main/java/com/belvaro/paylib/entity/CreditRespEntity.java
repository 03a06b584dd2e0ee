/*
 * Read-only holder for a status code and a sign URL that Gson fills, since the class has no
 * setters.
 */
package com.belvaro.paylib.entity;

import com.google.gson.annotations.SerializedName;

public class CreditRespEntity {
    //status
    @SerializedName("status")
    public int status;
    //signUrl
    @SerializedName("signUrl")
    public String signUrl;

    public String getSignUrl() {
        return signUrl;
    }

    public int getStatus() {
        return status;
    }
}
