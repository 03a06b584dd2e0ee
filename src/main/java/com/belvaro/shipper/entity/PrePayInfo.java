/*
 * Describes one prepayment record parsed by Gson from the annotated keys: the paid and used
 * amounts, a status, the payer name, the accepting bank and company, and a remark. It has no logic
 * beyond getters and setters.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class PrePayInfo implements Serializable {
    @SerializedName("acceptBankName")
    public String acceptBankName;
    /**
     * This time is a java.util.Date, unlike the long times in other beans, so Gson must parse the
     * JSON value with its date handling; a value it cannot read makes the parse throw.
     */
    @SerializedName("createTime")
    public Date   createTime;
    /**
     * The id is a String here, not a long, so it is null rather than 0 when missing.
     */
    @SerializedName("id")
    public String id;
    /**
     * No link between payAmount and useAmount is enforced, so useAmount can exceed payAmount
     * without error.
     */
    @SerializedName("payAmount")
    public double payAmount;
    @SerializedName("payUserName")
    public String payUserName;
    @SerializedName("status")
    public int    status;
    @SerializedName("useAmount")
    public double useAmount;
    @SerializedName("remark")
    public String remark;
    @SerializedName("acceptCompanyName")
    public String acceptCompanyName;

    public String getAcceptBankName() {
        return acceptBankName;
    }

    public String getAcceptCompanyName() {
        return acceptCompanyName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getPayUserName() {
        return payUserName;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public double getUseAmount() {
        return useAmount;
    }

    public void setAcceptBankName(String acceptBankName) {
        this.acceptBankName = acceptBankName;
    }

    public void setAcceptCompanyName(String acceptCompanyName) {
        this.acceptCompanyName = acceptCompanyName;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayUserName(String payUserName) {
        this.payUserName = payUserName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUseAmount(double useAmount) {
        this.useAmount = useAmount;
    }
}
