/*
 * Response of the feedback-detail call: BaseResp's common fields plus one FeedbacksBean under the
 * "feedback" key, which the detail screen renders.
 */
package com.belvaro.feedback.domain;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class FeedbackDetailResp extends BaseResp {
    @SerializedName("feedback")
    public FeedbacksBean feedback;

    public FeedbacksBean getFeedback() {
        return feedback;
    }

    public void setFeedback(FeedbacksBean feedback) {
        this.feedback = feedback;
    }

}
