/*
 * Holds one financial review record, the financialReview object inside PayDetailsData, with each
 * field mapped by Gson from its @SerializedName key and a getter and setter per field. It
 * implements Serializable, and since every field is a primitive or a String, default Java
 * serialization covers it.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayDetailsBean implements Serializable {

	@SerializedName("id")
	public long id;

	@SerializedName("projectId")
	public long projectId;

	@SerializedName("projectName")
	public String projectName;

	@SerializedName("programId")
	public long programId;

	@SerializedName("programName")
	public String programName;

	@SerializedName("summary")
	public String summary;

	/**
	 * amount is a double, so money values such as 0.1 are not stored exactly; round them before
	 * display or comparison.
	 */
	@SerializedName("amount")
	public double amount;
	
	@SerializedName("applyUserId")
	public long applyUserId;

	@SerializedName("applyUserName")
	public String applyUserName;

	@SerializedName("reviewUserId")
	public long reviewUserId;

	@SerializedName("reviewUserName")
	public String reviewUserName;

	/**
	 * type and status are raw ints with no constants defined here, so callers decide what each
	 * value means.
	 */
	@SerializedName("type")
	public int type;

	/**
	 * targetId is a String while the other ids are long, so it is passed on as text with no
	 * numeric parsing.
	 */
	@SerializedName("targetId")
	public String targetId;
	
	@SerializedName("status")
	public int status;

	/**
	 * The key reivewReason, and the field and accessors built on it, are spelled this way. Gson
	 * matches keys exactly, so changing the string would leave this field null for responses that
	 * send this key.
	 */
	@SerializedName("reivewReason")
	public String reivewReason;

	/**
	 * The three timestamps are long, so they can hold values above int's limit of 2147483647, and
	 * each reads 0 when its key is absent.
	 */
	@SerializedName("createTime")
	public long createTime;

	@SerializedName("lastUpdateTime")
	public long lastUpdateTime;

	@SerializedName("reviewTime")
	public long reviewTime;
	
	@SerializedName("remark")
	public String remark;

	public double getAmount() {
		return amount;
	}

	public long getApplyUserId() {
		return applyUserId;
	}

	public String getApplyUserName() {
		return applyUserName;
	}

	public long getCreateTime() {
		return createTime;
	}

	public long getId() {
		return id;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public long getProgramId() {
		return programId;
	}

	public String getProgramName() {
		return programName;
	}

	public long getProjectId() {
		return projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getReivewReason() {
		return reivewReason;
	}

	public String getRemark() {
		return remark;
	}

	public long getReviewTime() {
		return reviewTime;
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

	public String getSummary() {
		return summary;
	}

	public String getTargetId() {
		return targetId;
	}
	public int getType() {
		return type;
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


	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setProgramId(long programId) {
		this.programId = programId;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setReivewReason(String reivewReason) {
		this.reivewReason = reivewReason;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setReviewTime(long reviewTime) {
		this.reviewTime = reviewTime;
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

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}
	public void setType(int type) {
		this.type = type;
	}
}
