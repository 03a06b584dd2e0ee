/*
 * Holds a review record much like FinancialReview, but with a programId and without the bank card,
 * operate URL, acceptor, freight department and owner fields. Gson fills it from the annotated
 * keys, being Serializable lets it pass through Java serialization, and each field has a plain
 * getter and setter with no checks.
 */
package com.belvaro.paylib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FinancialReviewBean implements Serializable {
    // 编号
    @SerializedName("id")
    public long id;


    @SerializedName("projectId")
    public long projectId;
    @SerializedName("projectName")
    public String projectName;
    /**
     * A long id that pairs with programName; when absent from the JSON it reads as 0.
     */
    @SerializedName("programId")
    public long programId;

    @SerializedName("programName")
    public String programName;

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
     * type and status are bare ints; nothing here restricts their values.
     */
    @SerializedName("type")
    public int type;

    // 目标的编号
    @SerializedName("targetId")
    public String targetId;



    // 状态
    @SerializedName("status")
    public int status;

    /**
     * Bound to the key exactly as spelled, reivewReason, which differs from the key
     * FinancialReview uses for its reason, so JSON shaped for one class will not fill this field
     * in the other.
     */
    @SerializedName("reivewReason")
    public String reivewReason;

    // 创建时间
    @SerializedName("createTime")
    public long createTime;


    // 修改时间
    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;

    public long getId() {
        return id;
    }


    public long getProjectId() {
        return projectId;
    }


    public String getProgramName() {
        return programName;
    }


    public long getProgramId() {
        return programId;
    }


    public String getSummary() {
        return summary;
    }


    /**
     * A double, so amounts such as 0.1 are held as the nearest binary value rather than exactly.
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


    public int getStatus() {
        return status;
    }


    /**
     * The getter and setter keep the field's spelling, so callers must use getReivewReason.
     */
    public String getReivewReason() {
        return reivewReason;
    }


    /**
     * createTime and lastUpdateTime are returned as raw long values; no unit is fixed here.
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


    public void setId(long id) {
        this.id = id;
    }


    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }


    public void setProgramName(String programName) {
        this.programName = programName;
    }


    public void setProgramId(long programId) {
        this.programId = programId;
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


    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * Only assigns; it does not touch lastUpdateTime.
     */
    public void setReivewReason(String reivewReason) {
        this.reivewReason = reivewReason;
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


    public int getType() {
        return type;
    }


    public void setType(int type) {
        this.type = type;
    }


    /**
     * targetId is a String while the other ids are long, so it is returned as the received text.
     */
    public String getTargetId() {
        return targetId;
    }


    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
