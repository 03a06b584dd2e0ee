/*
 * Gson-mapped record of one feedback entry, shared by the list and detail responses. The history
 * screen reads status, type, content and time for each row; the detail screen reads type, content,
 * waybill number, image string and reply. Implementing Serializable lets it go into a Bundle,
 * though the history screen passes only its id. Every JSON key is bound explicitly, so renaming a
 * Java field does not change the wire format.
 */
package com.belvaro.feedback.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedbacksBean implements Serializable{
    /**
     * Primitive fields keep 0 when the JSON omits their key, so a missing id or type reads as 0,
     * not null.
     */
    @SerializedName("id")
    public long id;
    /**
     * Read as an int, so the JSON value must fit in 32 bits, while the list request passes the
     * user id as a Long.
     */
    @SerializedName("userId")
    public int userId;
    @SerializedName("userType")
    public int userType;
    @SerializedName("userName")
    public String userName;
    @SerializedName("userMobileNo")
    public String userMobileNo;
    /**
     * Fields typed Object take whatever Gson builds from the JSON value (a String, Double, Map,
     * List or null); neither screen reads them.
     */
    @SerializedName("plateNo")
    public Object plateNo;
    @SerializedName("feedbackContent")
    public String feedbackContent;
    @SerializedName("waybillNo")
    public String waybillNo;
    /**
     * Comma-separated image URLs. The detail screen shows at most the first three, and a null or
     * empty value means no photos.
     */
    @SerializedName("feedBackImg")
    public String feedBackImg;
    /**
     * Value 1 makes the detail screen show waybillNo as its title; the text for each value comes
     * from FeedBackUtils.getFeedBackTypes.
     */
    @SerializedName("feedBackType")
    public int feedBackType;
    /**
     * FeedBackUtils.getStatusDesc turns this into the bracketed prefix of each history row.
     */
    @SerializedName("status")
    public int status;
    /**
     * The history screen formats this as yyyy-MM-dd HH:mm:ss through DateTimeUtils.
     */
    @SerializedName("feedbackTime")
    public long feedbackTime;
    /**
     * When this is null or empty the detail screen hides its reply section; otherwise it shows
     * this text there.
     */
    @SerializedName("confirmationContent")
    public String confirmationContent;
    @SerializedName("confirmationTime")
    public Object confirmationTime;
    @SerializedName("page")
    public Object page;
    @SerializedName("feedbackTimeBegin")
    public Object feedbackTimeBegin;
    @SerializedName("feedbackTimeEnd")
    public Object feedbackTimeEnd;

    public String getConfirmationContent() {
        return confirmationContent;
    }

    public Object getConfirmationTime() {
        return confirmationTime;
    }

    public String getFeedBackImg() {
        return feedBackImg;
    }

    public int getFeedBackType() {
        return feedBackType;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public long getFeedbackTime() {
        return feedbackTime;
    }

    public Object getFeedbackTimeBegin() {
        return feedbackTimeBegin;
    }

    public Object getFeedbackTimeEnd() {
        return feedbackTimeEnd;
    }

    public long getId() {
        return id;
    }

    public Object getPage() {
        return page;
    }

    public Object getPlateNo() {
        return plateNo;
    }

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserMobileNo() {
        return userMobileNo;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setConfirmationContent(String confirmationContent) {
        this.confirmationContent = confirmationContent;
    }

    public void setConfirmationTime(Object confirmationTime) {
        this.confirmationTime = confirmationTime;
    }

    public void setFeedBackImg(String feedBackImg) {
        this.feedBackImg = feedBackImg;
    }

    public void setFeedBackType(int feedBackType) {
        this.feedBackType = feedBackType;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public void setFeedbackTime(long feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public void setFeedbackTimeBegin(Object feedbackTimeBegin) {
        this.feedbackTimeBegin = feedbackTimeBegin;
    }

    public void setFeedbackTimeEnd(Object feedbackTimeEnd) {
        this.feedbackTimeEnd = feedbackTimeEnd;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public void setPlateNo(Object plateNo) {
        this.plateNo = plateNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserMobileNo(String userMobileNo) {
        this.userMobileNo = userMobileNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

}
