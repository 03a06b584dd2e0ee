/*
 * Holds per-project totals and counts decoded by Gson, each field bound to the JSON key of the
 * same name. Most getters and setters keep the field names, including the lower-case b after get
 * or set. The project type is the exception: getGlobalProjectType and setGlobalProjectType read
 * and write newGlobalProjectType. Every field is primitive, so any key missing from the payload
 * reads 0 and cannot be told from a real zero. No serialVersionUID is declared, so changing fields
 * breaks reading instances serialized earlier.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BusinessBean implements Serializable {
    @SerializedName("projectId")
    public long             projectId;       //	项目Id	projectId
    @SerializedName("projectName")
    public String       projectName;     //	项目名称	projectName
    /**
     * Most amounts are long, and Gson rejects a fractional value such as 12.5 in any of them,
     * failing the parse with a syntax error instead of rounding.
     */
    @SerializedName("bTotalTransportation")
    public long    bTotalTransportation;     //	在途运输量	bTotalTransportation
    @SerializedName("bTotalTransportationTimes")
    public long bTotalTransportationTimes;   //	在途运输量比上一次	bTotalTransportationTimes
    /**
     * The two weight totals, this and bRecevieWeight, are float and so accept fractions. A float
     * keeps only about seven significant digits, e.g. 123456789 comes back as 123456792.
     */
    @SerializedName("bSendWeight")
    public float         bSendWeight;//发货总量	bSendWeight
    @SerializedName("bSendWeightTimes")
    public long     bSendWeightTimes;//	发货总量比上一次	bSendWeightTimes
    /**
     * The field and the JSON key both use the spelling bRecevieWeight, so a payload spelling it
     * otherwise leaves this at 0.
     */
    @SerializedName("bRecevieWeight")
    public float      bRecevieWeight;//	接收总量	bRecevieWeight
    @SerializedName("bRecevieWeightTimes")
    public long  bRecevieWeightTimes;//	接收总量比上一次	bRecevieWeightTimes
    @SerializedName("bWaybillGoingCount")
    public long bWaybillGoingCount;//	在途单量	bWaybillGoingCount
    @SerializedName("bWaybillOverCount")
    public long bWaybillOverCount; //运输完成单量	bWaybillOverCount
    @SerializedName("totalPayment")
    public long   totalPayment;
    @SerializedName("totalIncome")
    public long    totalIncome;
    @SerializedName("consigneeUserId")
    public long consigneeUserId;
    @SerializedName("sendUserId")
    public long	 sendUserId;
    @SerializedName("transportUserId")
    public long transportUserId;
    @SerializedName("newGlobalProjectType")
    public int newGlobalProjectType;


    public long getConsigneeUserId() {
        return consigneeUserId;
    }

    public int getGlobalProjectType() {
        return newGlobalProjectType;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public long getSendUserId() {
        return sendUserId;
    }

    public long getTotalIncome() {
        return totalIncome;
    }

    public long getTotalPayment() {
        return totalPayment;
    }

    public long getTransportUserId() {
        return transportUserId;
    }

    public float getbRecevieWeight() {
        return bRecevieWeight;
    }

    public long getbRecevieWeightTimes() {
        return bRecevieWeightTimes;
    }

    public float getbSendWeight() {
        return bSendWeight;
    }

    public long getbSendWeightTimes() {
        return bSendWeightTimes;
    }

    public long getbTotalTransportation() {
        return bTotalTransportation;
    }

    public long getbTotalTransportationTimes() {
        return bTotalTransportationTimes;
    }

    public long getbWaybillGoingCount() {
        return bWaybillGoingCount;
    }

    public long getbWaybillOverCount() {
        return bWaybillOverCount;
    }

    public void setConsigneeUserId(long consigneeUserId) {
        this.consigneeUserId = consigneeUserId;
    }

    public void setGlobalProjectType(int newGlobalProjectType) {
        this.newGlobalProjectType = newGlobalProjectType;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setSendUserId(long sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setTotalIncome(long totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setTotalPayment(long totalPayment) {
        this.totalPayment = totalPayment;
    }

    public void setTransportUserId(long transportUserId) {
        this.transportUserId = transportUserId;
    }

    public void setbRecevieWeight(float bRecevieWeight) {
        this.bRecevieWeight = bRecevieWeight;
    }

    public void setbRecevieWeightTimes(long bRecevieWeightTimes) {
        this.bRecevieWeightTimes = bRecevieWeightTimes;
    }

    public void setbSendWeight(float bSendWeight) {
        this.bSendWeight = bSendWeight;
    }

    public void setbSendWeightTimes(long bSendWeightTimes) {
        this.bSendWeightTimes = bSendWeightTimes;
    }

    public void setbTotalTransportation(long bTotalTransportation) {
        this.bTotalTransportation = bTotalTransportation;
    }

    public void setbTotalTransportationTimes(long bTotalTransportationTimes) {
        this.bTotalTransportationTimes = bTotalTransportationTimes;
    }

    public void setbWaybillGoingCount(long bWaybillGoingCount) {
        this.bWaybillGoingCount = bWaybillGoingCount;
    }

    public void setbWaybillOverCount(long bWaybillOverCount) {
        this.bWaybillOverCount = bWaybillOverCount;
    }

}
