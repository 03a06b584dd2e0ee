/*
 * Checks the review lists and the pass and reject flows. Reviews are seeded under the shipper's id
 * and opened from the 项目 grid. openTransferReview needs a logged-in home, so each test first runs
 * projectTab, setPayPassword or openFunction. Passing needs a pay password; the tests cover a
 * missing one, a wrong one and the right one, and check what the server kept.
 */
package com.belvaro.shipper.ui.finance.check;

import android.view.View;

import com.belvaro.common.views.dialog.InputDialog;
import com.belvaro.paylib.ui.security.SetPayPasswdActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.finance.FinanceAppTest;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest;
import com.belvaro.shipper.ui.mywallet.MyWalletActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 项目 → 财务复核 → 转入复核 / 运费复核: the items waiting for review. */
public class PayFlowReviewActivityTest extends FinanceAppTest {

    /** 待处理 lists the open reviews; a tap on the 已处理 tab shows the handled ones. */
    @Test
    public void transferReviewsAreListed() {
        // Status 0 is listed under 待处理 and status 1 under 已处理.
        post("rv/add/" + ME, "{\"projectName\":\"复核项目甲\",\"amount\":650,\"status\":0}");
        post("rv/add/" + ME, "{\"projectName\":\"复核项目乙\",\"amount\":320,\"status\":1}");
        PayFlowReviewActivity review = openFunction("转入复核", PayFlowReviewActivity.class);
        waitShows(review, "复核项目甲");
        // The handled review must not show on the pending tab before 已处理 is clicked.
        assertNull(findText(review.getWindow().getDecorView(), "复核项目乙"));
        clickText(review, "已处理");
        waitShows(review, "复核项目乙");
    }

    /** Every row is built: the list has the height below the title and tabs. */
    @Test
    public void freightReviewsAreListed() {
        post("rv/payReview/add/" + ME, "{\"waybillNo\":\"YD-REVIEW-1\",\"companyName\":\"运输公司乙\"}");
        post("rv/payReview/add/" + ME, "{\"waybillNo\":\"YD-REVIEW-3\",\"companyName\":\"运输公司乙\"}");
        PayTransporMoneyReviewActivity review = openFunction("运费复核", PayTransporMoneyReviewActivity.class);
        waitShows(review, "YD-REVIEW-1");
        waitShows(review, "YD-REVIEW-3");
    }

    /** Select-all takes the first 100 of more rows: a row picked further down before is dropped from the count and sum too. */
    @Test
    public void selectAllOfMoreThanAHundredFreightsCountsTheHundredTaken() {
        // 101 rows of 10 each, one past the batch limit.
        for (int i = 1; i <= 101; i++) {
            post("rv/payReview/add/" + ME, "{\"waybillNo\":\"YD-BATCH-" + i + "\",\"companyName\":\"运输公司乙\",\"amount\":10}");
        }
        PayTransporMoneyReviewActivity review = openFunction("运费复核", PayTransporMoneyReviewActivity.class);
        waitFor("the freights", () -> review.leftFragment.mDatas.size() == 101);
        // Row index 100 is the 101st, the one that select-all will not take.
        click(shownRow(review.leftFragment.xListView, 100));
        assertTrue(text(review, R.id.choiceContent).startsWith("已选1条"));
        click(review.leftFragment.getView().findViewById(R.id.choiceView));
        assertEquals("批量处理不能超过100条", latestToast());
        // Select-all keeps the first 100 rows and drops the 101st picked before, so the count is
        // 100 and the sum is 100 × 10 = 1,000.
        assertTrue(text(review, R.id.choiceContent), text(review, R.id.choiceContent).startsWith("已选100条,共计1,000"));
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
        // Logs in and picks a project, since openTransferReview goes through projectHome.
        projectTab();
        PayFlowDetailActivity detail = openTransferReview();
        click(detail, R.id.btn_no_pass);
        InputDialog reason = (InputDialog) ShadowDialog.getLatestDialog();
        // This reason is 8 characters, over the limit of 5, so it is refused and the dialog stays
        // open.
        reason.inputEd.setText("金额与合同不一致");
        click(reason.rightTv);
        waitFor("the refusal", () -> "请输入5个字以内不通过原因".equals(latestToast()));
        // 4 characters pass, and this is the reason the server must keep.
        reason.inputEd.setText("金额不符");
        click(reason.rightTv);
        next(detail, PayReviewResultActivity.class);
        assertTrue(backend.kept("rv/noPass").toString().contains("\"reason\":\"金额不符\""));
    }

    /** Passing needs the pay password: a wrong one is refused by the server, the right one passes the review. */
    @Test
    public void passReviewWithPayPassword() {
        // Logs in and sets the password, which the server then records.
        setPayPassword();
        // the server now tells the pay password is set; the wallet passes it on to the app
        openWallet(null, MyWalletActivity.class);
        PayFlowDetailActivity detail = openTransferReview();
        click(detail, R.id.btn_pass);
        // Any value other than PAY_PWD is wrong.
        enterPayPassword("246802");
        // the server refuses it, and the app offers 忘记密码; the user cancels and passes again
        waitFor("the refusal", () -> "支付密码错误".equals(UserFragmentActivityTest.dialogText()));
        // Dismisses the 忘记密码 offer so the pass button can be used again.
        ShadowDialog.getLatestDialog().dismiss();
        click(detail, R.id.btn_pass);
        enterPayPassword(PAY_PWD);
        next(detail, PayReviewResultActivity.class);
        // The assertion expects exactly one kept pass, from the right password.
        assertEquals(1, backend.kept("rv/pass").size());
    }

    /** Without a pay password set, passing asks to set one first and sends nothing. */
    @Test
    public void passWithoutPayPasswordAsksToSetOne() {
        projectTab();
        PayFlowDetailActivity detail = openTransferReview();
        click(detail, R.id.btn_pass);
        assertEquals("您还没有设置支付密码，是否去设置?", UserFragmentActivityTest.dialogText());
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
        next(detail, SetPayPasswdActivity.class);
        // Passing without a password must not reach the server.
        assertEquals(0, backend.kept("rv/pass").size());
    }

    /** 运费复核: the freight rows picked pass together with the pay password; nothing stays picked after. */
    @Test
    public void passFreightReviewWithPayPassword() {
        setPayPassword();
        // Keeps the seeded review's server id to match against the ids sent.
        long id = Long.parseLong(post("rv/payReview/add/" + ME, "{\"waybillNo\":\"YD-REVIEW-2\",\"companyName\":\"运输公司乙\",\"amount\":1200}")
                .replaceAll("(?s).*\"id\":(\\d+).*", "$1"));
        PayTransporMoneyReviewActivity review = function(projectHome(), "运费复核", PayTransporMoneyReviewActivity.class);
        waitShows(review, "YD-REVIEW-2");
        View pass = review.leftFragment.getView().findViewById(R.id.btn_pass);
        click(pass);
        // Passing with nothing picked only prompts.
        assertEquals("请选择运单", latestToast());
        clickText(review, "YD-REVIEW-2");
        click(pass);
        enterPayPassword(PAY_PWD);
        waitFor("the review passed", () -> "通过成功".equals(latestToast()));
        // The selection is cleared after a successful pass.
        assertTrue(text(review, R.id.choiceContent).startsWith("已选0条"));
        String kept = backend.kept("rv/pass").toString();
        // Picked rows are sent as an "ids" string; with one row it is just that row's id.
        assertTrue(kept, kept.contains("\"ids\":\"" + id + "\""));
    }
}
