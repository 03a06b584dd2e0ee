/*
 * Drives the freight payment flow. The carrier's account status and receiving account are seeded
 * in the backend. The payment form is then refused once for a short phone number and once for an
 * empty amount, and finally accepted. After that, the result screen shows the receiving account,
 * the list shows the payer, and the backend's pre-recharge list holds the card number. Without
 * those two seeds, the add tap stops at a dialog instead.
 */
package com.belvaro.shipper.transportpay.ui;

import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.finance.FinanceAppTest;
import com.belvaro.shipper.widget.itemview.EditTextItemView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 项目 → 财务管理 → 运费付款: list and add payment info. */
public class TransportPayListActivityTest extends FinanceAppTest {

    private static void fill(AddPayInfoActivity add, int id, String text) {
        ((EditTextItemView) add.findViewById(id)).setText(text);
    }

    @Test
    public void addPaymentShowsInList() {
        TransportPayListActivity list = openFunction("运费付款", TransportPayListActivity.class);
        // Together with the next seed, this is what carrierWithoutAccountIsStopped leaves out, and
        // there the same tap ends at a dialog instead of the form.
        post("mybankV2/existAccount/" + ME + "/1", "{\"id\":" + ME + ",\"status\":1}");
        // the carrier's receiving account (the project's carrier is ME)
        post("mybank/userChannelAccounts/" + ME, "{\"ownerId\":" + ME + ",\"accountName\":\"测试承运有限公司\",\"accountNumber\":\"8888000011112222\"}");
        click(list.dragView);
        AddPayInfoActivity add = next(list, AddPayInfoActivity.class);
        fill(add, R.id.payMoney, "1500.5");
        fill(add, R.id.payUserName, "张三");
        fill(add, R.id.payBlankNum, "622202123");
        fill(add, R.id.phoneNum, "1380013");
        // The phone number has only seven digits, so the valid amount does not get this submit
        // through.
        click(add, R.id.submit);
        assertEquals("请输入正确的手机号码", latestToast());
        // a cleared amount is asked for again, not taken from the refused submit
        fill(add, R.id.payMoney, "");
        click(add, R.id.submit);
        assertEquals("请输入0.01~9999999.99的金额!", latestToast());
        fill(add, R.id.payMoney, "1500.5");
        fill(add, R.id.phoneNum, "13800138000");
        click(add, R.id.submit);
        AddPayInfoResultActivity result = next(add, AddPayInfoResultActivity.class);
        assertTrue(shows(result, "8888000011112222") && shows(result, "测试承运有限公司"));
        waitShows(list, "张三");
        assertTrue(get("pay/preRechargeList/" + ME + "/" + projectId).contains("622202123"));
    }

    @Test
    public void carrierWithoutAccountIsStopped() {
        TransportPayListActivity list = openFunction("运费付款", TransportPayListActivity.class);
        click(list.dragView);
        // No account records were seeded, so the tap never reaches AddPayInfoActivity.
        waitFor("the no-account dialog", () -> ShadowDialog.getLatestDialog() != null);
    }
}
