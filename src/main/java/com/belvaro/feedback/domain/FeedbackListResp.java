/*
 * Response of the paged feedback-list call: BaseResp's common fields plus the "feedbacks" array,
 * which the history screen passes with hasMore() to its list base class.
 */
package com.belvaro.feedback.domain;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedbackListResp extends BaseResp {

    @SerializedName("feedbacks")
    public List<FeedbacksBean> feedbacks;

    public List<FeedbacksBean> getFeedbacks() {
        return feedbacks;
    }

    public void setFeedbacks(List<FeedbacksBean> feedbacks) {
        this.feedbacks = feedbacks;
    }

}
