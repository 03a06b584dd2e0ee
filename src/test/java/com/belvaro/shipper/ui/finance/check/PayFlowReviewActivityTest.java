package com.belvaro.shipper.ui.finance.check;

import com.belvaro.shipper.ui.finance.FinanceAppTest;

import org.junit.Test;

/** K5: 项目 → 财务复核 → 转入复核 / 运费复核: the items waiting for review. */
public class PayFlowReviewActivityTest extends FinanceAppTest {

    @Test
    public void transferReviewsAreListed() {
        post("rv/add/" + ME, "{\"projectName\":\"复核项目甲\",\"amount\":650,\"status\":0}");
        PayFlowReviewActivity review = openFunction("转入复核", PayFlowReviewActivity.class);
        waitShows(review, "复核项目甲");
    }

    @Test
    public void freightReviewsAreListed() {
        post("rv/payReview/add/" + ME, "{\"waybillNo\":\"YD-REVIEW-1\",\"companyName\":\"运输公司乙\"}");
        PayTransporMoneyReviewActivity review = openFunction("运费复核", PayTransporMoneyReviewActivity.class);
        waitShows(review, "YD-REVIEW-1");
    }
}
