/*
 * Describes a balance transfer for a user and company within a project, with amount, channel, type
 * and remark, mapped to JSON by Gson. Every field is boxed or a String, so each stays null until
 * set and Gson's default output omits it.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

public class PbTransferBalanceReq {
    @SerializedName("userId")
    public Long   userId;
    @SerializedName("projectId")
    public Long   projectId;
    @SerializedName("balanceChannel")
    public String balanceChannel;
    @SerializedName("companyId")
    public Long   companyId;
    /**
     * The value is stored as transferType but exchanged under the key type, and getType and
     * setType are named after the key.
     */
    @SerializedName("type")
    public String transferType;
    @SerializedName("transferAmount")
    public Double transferAmount;
    /**
     * The payment password sits in a plain String field under the key pw and is reached through
     * getPw and setPw. It is kept as given and written to JSON with the other fields.
     */
    @SerializedName("pw")
    public String payPassword;
    @SerializedName("remark")
    public String remark;

    public String getBalanceChannel() {
        return balanceChannel;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public String getPw() {
        return payPassword;
    }

    public String getRemark() {
        return remark;
    }

    public Double getTransferAmount() {
        return transferAmount;
    }

    public String getType() {
        return transferType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setBalanceChannel(String balanceChannel) {
        this.balanceChannel = balanceChannel;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setPw(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTransferAmount(Double transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setType(String transferType) {
        this.transferType = transferType;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
