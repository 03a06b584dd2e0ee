/*
 * Request body for the submit-feedback POST. Gson writes each field under its @SerializedName key,
 * and callers fill it through the setters or the public fields before passing it to
 * IFeedbackService.feedback.
 */
package com.belvaro.feedback.domain;

import com.google.gson.annotations.SerializedName;

public class FeedBackReq {
    /**
     * All fields use boxed types, so any field that is never set stays null rather than 0.
     */
    @SerializedName("userId")
    public Long userId;
    @SerializedName("feedbackContent")
    public String feedbackContent;
    /**
     * Holds one string, not a list; when the same field comes back in FeedbacksBean, the detail
     * screen splits it on commas.
     */
    @SerializedName("feedBackImg")
    public String feedBackImg;
    @SerializedName("feedBackType")
    public Integer feedBackType;
    @SerializedName("userType")
    public Integer userType;
    @SerializedName("waybillNo")
    public String waybillNo;

    public String getFeedBackImg() {
        return feedBackImg;
    }

    public Integer getFeedBackType() {
        return feedBackType;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public Long getUserId() {
        return userId;
    }

    public Integer getUserType() {
        return userType;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setFeedBackImg(String feedBackImg) {
        this.feedBackImg = feedBackImg;
    }

    public void setFeedBackType(Integer feedBackType) {
        this.feedBackType = feedBackType;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

}
