/*
 * Request sent when a user submits feedback: who sent it, which kind of user they are, and the
 * text, each serialized by Gson under its own field name.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

/**<p>反馈请求类
 */
public class FeedbackReq {
    /**用户ID*/
    @SerializedName("userId")
    public long userId;
    /**用户类型,1司机，2是承运商老板,3是货主*/
    @SerializedName("userType")
    public int userType;
    /**反馈内容*/
    @SerializedName("feedbackContent")
    public String feedbackContent;

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public long getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Any int is accepted; only 1, 2 and 3 have a documented meaning, and a value never set stays
     * 0.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }
}
