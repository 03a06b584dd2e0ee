package com.belvaro.shipper.ui.finance.check;

import com.belvaro.common.views.dialog.InputDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.finance.FinanceAppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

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

    /** Opens a pending transfer into the project (type 111) from 转入复核. */
    private PayFlowDetailActivity openTransferReview() {
        post("rv/add/" + ME, "{\"projectName\":\"复核项目丙\",\"amount\":650,\"applyAmount\":650,\"status\":0,\"type\":111}");
        PayFlowReviewActivity review = function(projectHome(), "转入复核", PayFlowReviewActivity.class);
        waitShows(review, "复核项目丙");
        clickText(review, "复核项目丙");
        return next(review, PayFlowDetailActivity.class);
    }

    @Test
    public void rejectReviewWithShortReason() {
        projectTab();
        PayFlowDetailActivity detail = openTransferReview();
        click(detail, R.id.btn_no_pass);
        InputDialog reason = (InputDialog) ShadowDialog.getLatestDialog();
        reason.inputEd.setText("金额与合同不一致");
        click(reason.rightTv);
        waitFor("the refusal", () -> "请输入5个字以内不通过原因".equals(latestToast()));
        reason.inputEd.setText("金额不符");
        click(reason.rightTv);
        next(detail, PayReviewResultActivity.class);
        assertTrue(backend.kept("rv/noPass").toString().contains("\"reason\":\"金额不符\""));
    }
}
