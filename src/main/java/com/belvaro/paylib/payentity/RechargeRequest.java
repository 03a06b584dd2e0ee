/*
 * Gson-mapped recharge body holding a pay method id, a string amount and an optional project id.
 */
package com.belvaro.paylib.payentity;

import com.google.gson.annotations.SerializedName;

public class RechargeRequest {
    @SerializedName("amount")
    public String amount;
    @SerializedName("paymethodId")
    public int paymethodId;
    @SerializedName("projectId")
    public Long projectId;

    /**
     * Only the method and amount are set here, and projectId stays null; with a default Gson
     * instance a null field is left out of the JSON.
     */
    public void from(int paymethodId, String amount) {
        this.paymethodId = paymethodId;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public int getPaymethodId() {
        return paymethodId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setAmount(String neededUpdatePara) {
        this.amount = neededUpdatePara;
    }

    public void setPaymethodId(int neededUpdatePara) {
        this.paymethodId = neededUpdatePara;
    }

    public void setProjectId(Long neededUpdatePara) {
        this.projectId = neededUpdatePara;
    }
}
