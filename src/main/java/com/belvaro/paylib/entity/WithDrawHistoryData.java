/*
 * Extends BaseResp with a withdrawal record and its financial review, read from the userwithdraw
 * and financialReview keys. It has the same userwithdraw field as WithDrawDtailResp, plus the
 * review.
 */
package com.belvaro.paylib.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.pay.domain.WithDrawHistoryEntity;
import com.google.gson.annotations.SerializedName;

public class WithDrawHistoryData extends BaseResp {

    @SerializedName("userwithdraw")
    public WithDrawHistoryEntity userwithdraw;

    @SerializedName("financialReview")
    public FinancialReviewBean financialReview;


    /**
     * The accessor names end in Bean, while the field and JSON key are financialReview. Gson goes
     * by the field, so renaming these methods does not change parsing.
     */
    public FinancialReviewBean getFinancialReviewBean() {
        return financialReview;
    }

    public void setFinancialReviewBean(FinancialReviewBean financialReview) {
        this.financialReview = financialReview;
    }

    public WithDrawHistoryEntity getUserwithdraw() {
        return userwithdraw;
    }

    public void setUserwithdraw(WithDrawHistoryEntity userwithdraw) {
        this.userwithdraw = userwithdraw;
    }
}
