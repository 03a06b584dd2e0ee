/*
 * Checks that a rejected review moves from the pending list to the handled list with its reason.
 * Each test logs in first, because function and projectHome need the home tabs. It rejects through
 * the reason dialog, then opens the review screen again and looks at both tabs.
 */
package com.belvaro.shipper.ui.finance.check;

import android.view.View;

import com.belvaro.common.views.dialog.InputDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.finance.FinanceAppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;

/** A review passed or rejected leaves 待处理 / 待复核 and is listed among the handled ones, with its reason. */
public class HandledReviewsTest extends FinanceAppTest {

    /**
     * Clicking the reject button opens an InputDialog; the reason is set there and sent with its
     * right button.
     */
    private static void reject(View button, String reason) {
        click(button);
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.inputEd.setText(reason);
        click(dialog.rightTv);
    }

    @Test
    public void rejectedTransferIsListedAsHandled() {
        projectTab();
        // Type 111 is the transfer kind that the detail screen handles here.
        post("rv/add/" + ME, "{\"projectName\":\"复核项目丙\",\"amount\":650,\"applyAmount\":650,\"status\":0,\"type\":111}");
        PayFlowReviewActivity review = function(projectHome(), "转入复核", PayFlowReviewActivity.class);
        waitShows(review, "复核项目丙");
        clickText(review, "复核项目丙");
        PayFlowDetailActivity detail = next(review, PayFlowDetailActivity.class);
        reject(detail.findViewById(R.id.btn_no_pass), "金额不符");
        // Reaching the result screen shows the rejection was accepted.
        next(detail, PayReviewResultActivity.class);

        // A new screen is opened so both lists are read from the server again, not from the old
        // screen's data.
        PayFlowReviewActivity again = function(projectHome(), "转入复核", PayFlowReviewActivity.class);
        clickText(again, "已处理");
        waitShows(again, "金额不符");
        waitShows(again, "复核项目丙");
        clickText(again, "待处理");
        // The empty check below is only meaningful once the pending page has been read, so it
        // waits for pageInfo first.
        waitFor("the pending list read", () -> again.leftFragment.pageInfo != null);
        assertFalse(again.leftFragment.mDatas.stream().anyMatch(r -> "复核项目丙".equals(r.getProjectName())));
    }

    @Test
    public void rejectedFreightLeavesThePendingList() {
        projectTab();
        post("rv/payReview/add/" + ME, "{\"waybillNo\":\"YD-REVIEW-5\",\"companyName\":\"运输公司乙\",\"amount\":1200,\"status\":0}");
        PayTransporMoneyReviewActivity review = function(projectHome(), "运费复核", PayTransporMoneyReviewActivity.class);
        waitShows(review, "YD-REVIEW-5");
        clickText(review, "YD-REVIEW-5");
        // Freight reviews are rejected from the list fragment itself, after the row is picked,
        // with no detail screen.
        reject(review.leftFragment.getView().findViewById(R.id.btn_no_pass), "单据缺失");
        waitFor("the rejection", () -> "不通过成功".equals(latestToast()));

        PayTransporMoneyReviewActivity again = function(projectHome(), "运费复核", PayTransporMoneyReviewActivity.class);
        // Waits for the pending page to load so that the row's absence is not just an unloaded
        // list.
        waitFor("the pending list read", () -> again.leftFragment.pageInfo != null);
        assertFalse(shows(again, "YD-REVIEW-5"));
        clickText(again, "复核历史");
        // The history shows the rejection with its reason in brackets.
        waitShows(again, "复核不通过(单据缺失)");
    }
}
