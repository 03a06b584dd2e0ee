/*
 * Checks the finance-management lists. Each test seeds rows on the server under the shipper's id
 * and page 1, opens the grid function through openFunction, which logs in with a new project, and
 * waits for the rows. Further tests cover the menu of an application row, refreshing one row, and
 * the private and public order details with their formatting and amount check.
 */
package com.belvaro.shipper.ui.finance.apply;

import android.view.View;

import com.belvaro.common.views.expandListItemView.ItemExpandMenu;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.finance.FinanceAppTest;
import com.belvaro.shipper.ui.finance.company.PayPublicOrderActivity;
import com.belvaro.shipper.ui.finance.company.PublicOrderDetailActivity;
import com.belvaro.shipper.ui.finance.company.PublicOrderDetailWaybillListActivity;
import com.belvaro.shipper.ui.finance.personal.PayPrivateOrderActivity;
import com.belvaro.shipper.ui.finance.personal.PrivateOrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 项目 → 财务管理 → 申请支付记录 / 对私支付订单 / 对公支付订单. */
public class ApplyPayActivityTest extends FinanceAppTest {

    @Test
    public void paymentApplicationsAreListed() {
        post("tms/waybill/addPayApply/" + ME + "/1", "{\"waybillNo\":\"YD-APPLY-1\",\"paymentChannelDesc\":\"网商银行\"}");
        ApplyPayActivity list = openFunction("申请支付记录", ApplyPayActivity.class);
        waitShows(list, "YD-APPLY-1");
    }

    @Test
    public void privatePaymentOrdersAreListed() {
        post("ors/listsbpDriver/" + ME + "/1", "{\"waybillNo\":\"YD-PRIVATE-1\",\"programName\":\"一号计划\"}");
        PayPrivateOrderActivity list = openFunction("对私支付订单", PayPrivateOrderActivity.class);
        waitShows(list, "YD-PRIVATE-1");
    }

    @Test
    public void publicPaymentOrdersAreListed() {
        post("ors/listsbp/" + ME + "/1", "{\"waybillNo\":\"YD-PUBLIC-1\",\"programName\":\"二号计划\"}");
        PayPublicOrderActivity list = openFunction("对公支付订单", PayPublicOrderActivity.class);
        waitShows(list, "YD-PUBLIC-1");
    }

    @Test
    public void applicationAwaitingReviewIsCancelledWithRollbackFromItsMenu() {
        // Status 1 with callBackBtn is the application whose menu offers 取消并回滚; status 2 is a
        // reviewed one whose menu stays closed.
        post("tms/waybill/addPayApply/" + ME + "/1", "{\"waybillNo\":\"YD-APPLY-2\",\"status\":1,\"callBackBtn\":true}");
        post("tms/waybill/addPayApply/" + ME + "/1", "{\"waybillNo\":\"YD-APPLY-3\",\"status\":2}");
        ApplyPayActivity list = openFunction("申请支付记录", ApplyPayActivity.class);
        waitShows(list, "YD-APPLY-3");
        // a reviewed application's menu does not open
        View reviewed = find(list.getWindow().getDecorView(), "YD-APPLY-3");
        // Climbs from the number's text to the ItemExpandMenu row that owns the menu container.
        while (!(reviewed instanceof ItemExpandMenu)) {
            reviewed = (View) reviewed.getParent();
        }
        clickText(list, "YD-APPLY-3");
        assertEquals(View.GONE, ((ItemExpandMenu) reviewed).mItemMenuViewContainer.getVisibility());
        clickText(list, "YD-APPLY-2");
        clickText(list, "取消并回滚");
        // The rollback only runs after 是 on the confirm dialog.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
        waitFor("the rollback", () -> "取消并回滚单据成功".equals(latestToast()));
        // After a successful rollback the row is gone from the list.
        assertFalse(shows(list, "YD-APPLY-2"));
    }

    @Test
    public void refreshIconReloadsAnApplicationTheBankHasPaid() {
        // Keeps the server id of the seeded application, extracted as in projectTab, so the update
        // below targets the same row.
        String id = post("tms/waybill/addPayApply/" + ME + "/1", "{\"waybillNo\":\"YD-APPLY-4\",\"waybillId\":6404,\"status\":4,\"updateBtn\":true}")
                .replaceAll("(?s).*\"id\":(\\d+).*", "$1");
        ApplyPayActivity list = openFunction("申请支付记录", ApplyPayActivity.class);
        // The test expects status 4 to show 处理中 before the update.
        waitShows(list, "处理中");
        post("tms/waybill/updatePayApply/" + ME + "/1", "{\"id\":" + id + ",\"status\":6,\"updateBtn\":false}");
        // The list is not reloaded by the server change itself; only the row's refresh icon
        // fetches the new status, so 支付成功 appearing proves the reload.
        click(list.findViewById(R.id.img_fresh_item));
        waitShows(list, "支付成功");
    }

    @Test
    public void paidPrivateOrderOpensItsDetail() {
        post("ors/listsbpDriver/" + ME + "/1", "{\"waybillId\":6401,\"waybillNo\":\"YD-PRIVATE-2\",\"payDriverStatus\":5,\"needPay\":0}");
        // The order's detail comes from this crtDriver entry, matched by waybillId 6401.
        post("ors/crtDriver", "{\"billIds\":\"6401\",\"bills\":[{\"waybillId\":6401,\"waybillNo\":\"YD-PRIVATE-2\",\"unitPrice\":60,"
                + "\"totalPrice\":1800,\"payToDriverAmount\":1800,\"payeeName\":\"王师傅\",\"payeeMobileNo\":\"13912345678\"}]}");
        PayPrivateOrderActivity list = openFunction("对私支付订单", PayPrivateOrderActivity.class);
        waitShows(list, "YD-PRIVATE-2");
        clickText(list, "YD-PRIVATE-2");
        PrivateOrderDetailActivity detail = next(list, PrivateOrderDetailActivity.class);
        // Total 1800 with 1800 paid is shown as "1800.00元(已支付1800.00元)", with two decimals.
        waitShows(detail, "1800.00元(已支付1800.00元)");
        assertEquals("YD-PRIVATE-2", text(detail, R.id.tv_waybill_no));
        assertEquals("60.00元", text(detail, R.id.tv_unit_price));
        // The mobile is masked in the middle: 13912345678 shows as 139****5678.
        assertEquals("王师傅(139****5678)", text(detail, R.id.tv_recv_info));
        // no papers uploaded for it: no picture slot shows
        assertEquals(View.GONE, detail.sendPictureViewGroup.pictureViews.get(0).getVisibility());
        assertEquals(View.GONE, detail.recvPictureViewGroup.pictureViews.get(0).getVisibility());
    }

    @Test
    public void publicOrderDetailChecksTheAmountAndListsItsWaybills() {
        post("ors/listsbp/" + ME + "/1", "{\"waybillNo\":\"YD-PUBLIC-2\",\"paymentId\":6402,\"status\":2}");
        // The detail's header and due amount come from getpd for paymentId 6402; needPay 500 is
        // the amount due.
        post("ors/getpd", "{\"id\":6402,\"headInfo\":{\"paymentId\":6402,\"acceptManager\":\"赵经理\",\"acceptCompanyName\":\"承运公司丙\","
                + "\"acceptManagerMobileNo\":\"13800000007\"},\"waybillTmsList\":[{\"waybillId\":6403,\"needPay\":500}]}");
        post("ors/getwbtlist", "{\"paymentId\":6402,\"waybillNo\":\"YD-PUBLIC-W1\",\"programName\":\"二号计划\",\"totalPrice\":500}");
        PayPublicOrderActivity list = openFunction("对公支付订单", PayPublicOrderActivity.class);
        waitShows(list, "YD-PUBLIC-2");
        clickText(list, "YD-PUBLIC-2");
        PublicOrderDetailActivity detail = next(list, PublicOrderDetailActivity.class);
        waitShows(detail, "赵经理(承运公司丙-138****0007)");
        // The amount to pay starts at the 500 due.
        assertEquals("500.00元", text(detail, R.id.tv_real_pay));
        // more than 120% of what is due is refused: confirming the hint puts the due amount back
        type(detail, R.id.tv_total_unit, "900");
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("500.00", text(detail, R.id.tv_total_unit));
        clickText(detail, "运单详情");
        PublicOrderDetailWaybillListActivity waybills = next(detail, PublicOrderDetailWaybillListActivity.class);
        waitShows(waybills, "YD-PUBLIC-W1");
    }
}
