/*
 * Holds one review record with project, applicant, reviewer, acceptor, amount, status and
 * timestamps, filled by Gson from the annotated keys and, being Serializable, able to pass through
 * Java serialization. Every field is a primitive or String with a plain getter and setter, and no
 * method checks or derives anything, so any rule on status or type values lives outside this
 * class.
 */
package com.belvaro.paylib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 账户提现 账户转账的财务审核业务对象
 */
public class FinancialReview implements Serializable {
    // 编号
    @SerializedName("id")
    public long id;


    /**
     * Numeric ids are primitive long, so an absent key leaves 0 and a caller cannot tell it from
     * an id of 0.
     */
    @SerializedName("projectId")
    public long projectId;
    @SerializedName("projectName")
    public String projectName;
    /**
     * freightDeptId and ownerId appear only in this class, not in FinancialReviewBean, which
     * carries programId instead.
     */
    @SerializedName("freightDeptId")
    public long freightDeptId;
    @SerializedName("programName")
    public String programName;
    @SerializedName("ownerId")
    public long ownerId;

    // 摘要
    @SerializedName("summary")
    public String summary;

    // 金额
    @SerializedName("amount")
    public double amount;


    // 申请人编号
    @SerializedName("applyUserId")
    public long applyUserId;

    // 申请人名称
    @SerializedName("applyUserName")
    public String applyUserName;
    @SerializedName("reviewUserId")
    public long reviewUserId;

    @SerializedName("reviewUserName")
    public String reviewUserName;

    /**
     * A bare int; no constant or check here limits which values it may take.
     */
    @SerializedName("type")
    public int type;

    // 目标的编号
    @SerializedName("targetId")
    public String targetId;

    // 用户银行卡id
    @SerializedName("userBankCardId")
    public String userBankCardId;

    // 状态
    @SerializedName("status")
    public int status;

    /**
     * Keyed reviewReason, while FinancialReviewBean binds its reason to a differently spelled key.
     */
    @SerializedName("reviewReason")
    public String reviewReason;

    // 创建时间
    @SerializedName("createTime")
    public long createTime;


    // 修改时间
    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;

    /**
     * A URL kept as plain text; nothing here validates its form.
     */
    @SerializedName("operateUrl")
    public String operateUrl;

    /**
     * 接单人员ID
     */
    @SerializedName("acceptUserId")
    public long acceptUserId;

    public long getId() {
        return id;
    }


    public long getProjectId() {
        return projectId;
    }


    public String getProgramName() {
        return programName;
    }


    public long getOwnerId() {
        return ownerId;
    }


    public String getSummary() {
        return summary;
    }


    /**
     * Returns a double, so sums of amounts can pick up binary rounding, such as 0.1 + 0.2 giving
     * 0.30000000000000004.
     */
    public double getAmount() {
        return amount;
    }


    public long getApplyUserId() {
        return applyUserId;
    }


    public String getApplyUserName() {
        return applyUserName;
    }


    public long getReviewUserId() {
        return reviewUserId;
    }


    public String getReviewUserName() {
        return reviewUserName;
    }


    /**
     * Returns the card id as a String, unlike the long ids elsewhere in this class.
     */
    public String getUserBankCardId() {
        return userBankCardId;
    }


    /**
     * An int code; this class defines no names for its statuses.
     */
    public int getStatus() {
        return status;
    }


    public String getReviewReason() {
        return reviewReason;
    }


    /**
     * Returns the raw long as received; the class fixes no time unit or zone.
     */
    public long getCreateTime() {
        return createTime;
    }


    public long getLastUpdateTime() {
        return lastUpdateTime;
    }


    public String getProjectName() {
        return projectName;
    }


    /**
     * Setters only assign; none of them refreshes lastUpdateTime or checks the value.
     */
    public void setId(long id) {
        this.id = id;
    }


    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }


    public void setProgramName(String programName) {
        this.programName = programName;
    }


    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }


    public void setSummary(String summary) {
        this.summary = summary;
    }


    public void setAmount(double amount) {
        this.amount = amount;
    }


    public void setApplyUserId(long applyUserId) {
        this.applyUserId = applyUserId;
    }


    public void setApplyUserName(String applyUserName) {
        this.applyUserName = applyUserName;
    }


    public void setReviewUserId(long reviewUserId) {
        this.reviewUserId = reviewUserId;
    }


    public void setReviewUserName(String reviewUserName) {
        this.reviewUserName = reviewUserName;
    }


    public void setUserBankCardId(String userBankCardId) {
        this.userBankCardId = userBankCardId;
    }


    public void setStatus(int status) {
        this.status = status;
    }


    public void setReviewReason(String reviewReason) {
        this.reviewReason = reviewReason;
    }


    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }


    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }


    public long getFreightDeptId() {
        return freightDeptId;
    }


    public void setFreightDeptId(long freightDeptId) {
        this.freightDeptId = freightDeptId;
    }

    public int getType() {
        return type;
    }


    public void setType(int type) {
        this.type = type;
    }


    public String getTargetId() {
        return targetId;
    }


    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * Returns 0 when the reply had no acceptUserId key.
     */
    public long getAcceptUserId() {
        return acceptUserId;
    }


    public void setAcceptUserId(long acceptUserId) {
        this.acceptUserId = acceptUserId;
    }

    public String getOperateUrl() {
        return operateUrl;
    }


    public void setOperateUrl(String operateUrl) {
        this.operateUrl = operateUrl;
    }

}
