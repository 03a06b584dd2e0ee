/*
 * Drives the pending-payment waybill screens under Robolectric: each test seeds the test backend
 * with post, opens 待支付运单, walks the UI from picking waybills through a pay page to the pay
 * password, then checks the request bodies the backend kept. The helpers run in a fixed order:
 * pendingList switches to the sub-account and seeds one payable waybill, settle selects it and
 * presses 结算, and the page it returns carries the payment on. Data a pay page reads, from
 * seedPrivatePay or seedCompanyPay, is posted before settle opens that page. Pickers opened for a
 * result are answered by hand with receiveResult.
 */
package com.belvaro.shipper.ui.finance.wait4pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.belvaro.common.views.timepicker.DateYyyyMmDdHhMmSsPickerDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.finance.AccountSelectActivity;
import com.belvaro.shipper.ui.finance.FinanceAppTest;
import com.belvaro.shipper.ui.finance.FinishOrderActivity;
import com.belvaro.shipper.ui.finance.PayWaybillPreActivity;
import com.belvaro.shipper.ui.finance.earthworkpay.PayWaybillDetailPublicSpecPayActivity;
import com.belvaro.shipper.ui.finance.earthworkpay.SelectFleetPayReceiverActivity;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 项目 → 财务管理 → 待支付运单: the waybills waiting for payment. The main account only lists them;
 * the sub-account 13800000004 selects, adjusts and pays them (to the driver or a company) or finishes the order.
 */
public class PayWaybillActivityTest extends FinanceAppTest {

    /**
     * Posts the two app configs and then the waybill onto page 1 of ME's ors/listpb list; every
     * call posts the configs again.
     */
    private static void seedWaybill(String json) {
        post("appConfig/add", "{\"configKey\":\"PROJECT_WHITE_LIST\",\"configValue\":\"\"}");
        post("appConfig/add", "{\"configKey\":\"CHECK_SIJI_VEHICLE\",\"configValue\":\"0\"}");
        post("ors/listpb/" + ME + "/1", json);
    }

    @Test
    public void pendingWaybillsAreListed() {
        // Only freightAmount is given, with no selection fields, which is enough for a list that
        // is only shown.
        seedWaybill("{\"waybillId\":5101,\"waybillNo\":\"YD20261214001\",\"freightAmount\":2300}");
        PayWaybillActivity list = openFunction("待支付运单", PayWaybillActivity.class);
        waitShows(list, "YD20261214001");
        // the main account gets no pay footer: paying is the sub-accounts' part
        assertNull(list.toPayView);
    }

    /** The sub-account (logged in as itself) sets its pay password and opens 待支付运单. */
    private PayWaybillActivity pendingList() {
        // The overload with no extra waybill fields.
        return pendingList("");
    }

    /** {@code more}: further fields of the waybill (",\"earthworkPayId\":77" for a special freight). */
    private PayWaybillActivity pendingList(String more) {
        // account is set before setPayPassword and the seed, so both act for the sub-account; the
        // fields seeded pass both selection checks that unfitWaybillsCannotBeSelected trips:
        // pictures uploaded and signStatus 1.
        account = "13800000004";
        setPayPassword();
        // more is spliced in before the closing brace, so it has to start with a comma.
        seedWaybill("{\"id\":5102,\"waybillId\":5102,\"waybillNo\":\"YD20261214002\",\"cashPayAmount\":1800,\"hasUploadPicture\":true,"
                + "\"vehicleStatus\":2,\"sijiStatus\":2,\"signStatus\":1" + more + "}");
        // Opened from projectHome(), where the sub-account's list gets the toPayView footer that
        // the main account's list lacks.
        PayWaybillActivity list = function(projectHome(), "待支付运单", PayWaybillActivity.class);
        waitShows(list, "YD20261214002");
        return list;
    }

    /** Selects the waybill and settles it (结算), which opens the pay page for the receiver. */
    private static <T extends Activity> T settle(PayWaybillActivity list, Class<T> payPage) {
        // Pressing 结算 with nothing selected must only prompt, so this first click proves the
        // empty-selection guard before anything is picked.
        click(list.toPayView);
        assertEquals("请选择待支付运单", UserFragmentActivityTest.dialogText());
        clickText(list, "YD20261214002");
        // The footer label counts the selection, so 结算(1) confirms the click checked the row.
        waitShows(list, "结算(1)");
        click(list.toPayView);
        return next(list, payPage);
    }

    /** With no receiving company listed the waybill is paid to the driver's own card (对私). */
    private static PayWaybillPrivatePluginActivity privatePayPage(PayWaybillActivity list) {
        PayWaybillPrivatePluginActivity pay = settle(list, PayWaybillPrivatePluginActivity.class);
        // The single row is the one bill that seedPrivatePay put under ors/crtDriver.
        waitFor("the waybill to pay", () -> pay.mDatas.size() == 1);
        return pay;
    }

    private void seedPrivatePay() {
        // needPay 1800 is the amount the page starts from, and bankId 71 is what later shows up as
        // 5102_71 in bankCardIds.
        post("ors/crtDriver", "{\"userId\":30004,\"bills\":[{\"id\":5102,\"waybillId\":5102,\"waybillNo\":\"YD20261214002\","
                + "\"needPay\":1800,\"isPayChannel\":1,\"vehicleBankId\":\"-1\",\"bankId\":\"71\",\"bankName\":\"测试银行\",\"bankAccountNo\":\"6222000011112222\"}]}");
    }

    /** Pays the driver's card from the project balance, adjusting the freight first, with the pay password {@code pwd}. */
    private PayWaybillPreActivity payDriver(String pwd) {
        seedPrivatePay();
        PayWaybillActivity list = pendingList();
        // A balance of 5000 covers the 1700 paid; hasBalancePwd is true so the confirm step goes
        // straight to the password.
        post("projectbalance/add", "{\"userId\":30004,\"projectId\":" + projectId + ",\"projectBalance\":5000,\"hasBalancePwd\":true}");
        PayWaybillPrivatePluginActivity pay = privatePayPage(list);
        EditText amount = pay.waybillListLayout.findViewById(R.id.tv_transeport_price);
        // 2500 is more than the 1800 to pay, and setting the text alone, with no button pressed,
        // brings up the limit dialog.
        amount.setText("2500");
        assertEquals(app.getString(R.string.finance_mgmt_min_limit), UserFragmentActivityTest.dialogText());
        amount.setText("1700");
        click(pay.btnPay);
        PayWaybillPreActivity pre = next(pay, PayWaybillPreActivity.class);
        // The confirm button is pressed only once the project balance has loaded.
        waitFor("the project balance", () -> pre.mProjectData != null);
        click(pre.btn_confirm);
        // pwd is passed through so the wrong-password test reuses the whole path and only the last
        // step differs.
        enterPayPassword(pwd);
        return pre;
    }

    @Test
    public void subAccountPaysDriverFromProjectBalance() {
        PayWaybillPreActivity pre = payDriver(PAY_PWD);
        waitFor("the payment sent", pre::isFinishing);
        String kept = backend.kept("ors/creatrvDriver").toString();
        // amounts pairs the waybill id with the adjusted amount as a double, 5102 and 1700 giving
        // 5102_1700.0; bankCardIds pairs it with bankId 71.
        assertTrue(kept, kept.contains("\"amounts\":\"5102_1700.0\"") && kept.contains("\"bankCardIds\":\"5102_71\""));
    }

    /** The server checks the pay password before the payment: a wrong one offers 忘记密码 and pays nothing. */
    @Test
    public void wrongPayPasswordPaysNothing() {
        // Any password other than PAY_PWD; the whole pay path up to the password runs as in the
        // passing case.
        payDriver("246802");
        waitFor("the refusal", () -> "支付密码错误".equals(UserFragmentActivityTest.dialogText()));
        // Nothing reached ors/creatrvDriver, so the refusal came before the payment request.
        assertEquals(0, backend.kept("ors/creatrvDriver").size());
    }

    /** A waybill without loading or receipt papers, or not signed by the driver, cannot be selected. */
    @Test
    public void unfitWaybillsCannotBeSelected() {
        account = "13800000004";
        // 5103 has no uploaded pictures; the next waybill, 5104, has pictures but signStatus 0, so
        // each trips a different check.
        seedWaybill("{\"id\":5103,\"waybillId\":5103,\"waybillNo\":\"YD20261214003\",\"hasUploadPicture\":false,\"vehicleStatus\":2,\"sijiStatus\":2,\"signStatus\":1}");
        // Posted straight to the same list page, so the configs go in only once.
        post("ors/listpb/" + ME + "/1", "{\"id\":5104,\"waybillId\":5104,\"waybillNo\":\"YD20261214004\",\"hasUploadPicture\":true,\"vehicleStatus\":2,\"sijiStatus\":2,\"signStatus\":0}");
        PayWaybillActivity list = function(projectTab(), "待支付运单", PayWaybillActivity.class);
        // Waiting for the later waybill means both rows are shown before either is tapped.
        waitShows(list, "YD20261214004");
        clickText(list, "YD20261214003");
        assertEquals("运单无发货凭证或收货凭证，\n暂不可发起运费结算。", UserFragmentActivityTest.dialogText());
        clickText(list, "YD20261214004");
        assertEquals("驾驶员未签章，无法发起运费支付！", UserFragmentActivityTest.dialogText());
        // Both taps were refused, so no row ended up checked.
        assertEquals(0, list.choiceProxy.getCheckedItemCount());
    }

    /** The payment was made outside: the order is finished with its amount, time and a remark of 10 to 50 characters. */
    @Test
    public void subAccountFinishesOrderPaidElsewhere() {
        seedPrivatePay();
        PayWaybillPrivatePluginActivity pay = privatePayPage(pendingList());
        click(pay.btnFinish);
        FinishOrderActivity finish = next(pay, FinishOrderActivity.class);
        finish.amountEditText.setText("1800");
        click(finish, R.id.selectTradeTime);
        // The time picker is the latest dialog; its calendar is moved back before the positive
        // button sets the trade time.
        DateYyyyMmDdHhMmSsPickerDialog picker = (DateYyyyMmDdHhMmSsPickerDialog) ShadowDialog.getLatestDialog();
        picker.calendar.add(Calendar.DAY_OF_MONTH, -1); // paid the day before
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        // 4 characters, under the 10 required, so the first finish is refused.
        finish.remarkEditText.setText("线下已付");
        click(finish, R.id.btn_finish);
        assertEquals("请输入10-50个字的备注信息！", UserFragmentActivityTest.dialogText());
        // 14 characters, inside the 10 to 50 range.
        finish.remarkEditText.setText("线下银行转账已付清运费一千八");
        click(finish, R.id.btn_finish);
        waitFor("the order finished", () -> backend.kept("ors/finish").size() == 1);
        String kept = backend.kept("ors/finish").toString();
        // billIds holds the settled waybill, amount is sent as the string typed, and paytoType is
        // 3 for this offline finish.
        assertTrue(kept, kept.contains("\"billIds\":\"5102\"") && kept.contains("\"amount\":\"1800\"") && kept.contains("\"paytoType\":3"));
    }

    /** A receiving company is listed: the waybill is paid to it (对公) from the account picked, with the pay password. */
    /** The carrier company 承运公司丙 (user 30007, contact 钱经理) is listed as receiver, with its account. */
    private static void seedCompanyPay() {
        // The receiving company's payee entry, whose contact and mobile make up the payTo text on
        // the company pay page.
        post("ors/payee/add", "{\"userId\":30007,\"companyName\":\"承运公司丙\",\"userName\":\"钱经理\",\"userMobileNo\":\"13800000007\"}");
        // One account for user 30007 with isPayChannel 1; the backend gives it the id that tests
        // read back from kept("ors/listbkc").
        post("ors/listbkc/30007", "{\"bankName\":\"测试银行\",\"bankAccountName\":\"承运公司丙\",\"isPayChannel\":1}");
    }

    /** Picks the first account 承运公司丙 holds on the account list {@code from} opens. */
    private static void pickAccount(Activity from) {
        // Uses the only company most tests seed.
        pickAccount(from, "承运公司丙");
    }

    private static void pickAccount(Activity from, String company) {
        // Peeking leaves the started activity queued, and the intent is kept so receiveResult can
        // answer that same request.
        Intent sent = shadowOf(from).peekNextStartedActivityForResult().intent;
        AccountSelectActivity accounts = next(from, AccountSelectActivity.class);
        // A row shows the bank name and the account name on two lines.
        waitShows(accounts, "测试银行\n" + company);
        clickText(accounts, "测试银行\n" + company);
        // The result code and data the account list set on its tap are handed back to the page
        // that asked.
        shadowOf(from).receiveResult(sent, shadowOf(accounts).getResultCode(), shadowOf(accounts).getResultIntent());
    }

    @Test
    public void subAccountPaysCompanyAccount() {
        seedCompanyPay();
        PayWaybillDetailPublicActivity pay = settle(pendingList(), PayWaybillDetailPublicActivity.class);
        waitFor("the payment preview", () -> pay.headInfo != null);
        // made up from the waybill picked: its amount to pay, and the company paid
        assertEquals("钱经理(承运公司丙-138****0007) 1800.0", pay.payTo.getValueText() + " " + pay.mDatas.get(0).getNeedPay());
        ((EditText) pay.waybillListLayout.findViewById(R.id.tv_transeport_price)).setText("1900");
        click(pay.btnPay);
        SelectPrepayWayActivity way = next(pay, SelectPrepayWayActivity.class);
        // Confirming before an account is chosen only prompts.
        click(way.confirmButton);
        assertEquals("请选择收款账户", UserFragmentActivityTest.dialogText());
        click(way.selectAccountView);
        pickAccount(way);
        click(way.confirmButton);
        enterPayPassword(PAY_PWD);
        waitFor("the payment sent", way::isFinishing);
        String kept = backend.kept("ors/creatrv").toString();
        // The id the backend gave the one account seeded for 30007, and below the id of the
        // payment preview, both expected back unquoted.
        Object account = backend.kept("ors/listbkc").get(0).getAsJsonObject().get("id");
        Object payment = backend.kept("ors/preview").get(0).getAsJsonObject().get("id");
        assertTrue(kept, kept.contains("\"amounts\":\"5102_1900.0\"") && kept.contains("\"bankCardId\":" + account) && kept.contains("\"billPaymentId\":" + payment));
    }

    /** A special freight (专项运费) is paid to a fleet picked on the pay page, then to its account, with the pay password. */
    @Test
    public void subAccountPaysSpecialFreightToFleet() {
        seedCompanyPay();
        // The fleet uses the same id 30007 as the company, so the account seeded for 30007 also
        // serves it.
        post("obd/project/fleetPayee/add", "{\"logisticId\":30007,\"companyName\":\"承运公司丙\",\"shipperName\":\"钱队长\",\"mobileNo\":\"13800000007\"}");
        // earthworkPayId 77 is what makes settle land on the special-freight page instead of the
        // company page.
        PayWaybillDetailPublicSpecPayActivity pay = settle(pendingList(",\"earthworkPayId\":77"), PayWaybillDetailPublicSpecPayActivity.class);
        waitFor("the payment preview", () -> pay.headInfo != null);
        click(pay.btnPay);
        // Paying before a receiver is chosen only prompts.
        assertEquals("请选择收款方", UserFragmentActivityTest.dialogText());
        click(pay.payToView);
        // The same peek-and-answer steps as pickFleet, written out here because pickFleet waits
        // for a fleet this test does not seed.
        Intent sent = shadowOf(pay).peekNextStartedActivityForResult().intent;
        SelectFleetPayReceiverActivity fleets = next(pay, SelectFleetPayReceiverActivity.class);
        waitShows(fleets, "钱队长");
        tapItem(shownRow(fleets.list, 0));
        shadowOf(pay).receiveResult(sent, shadowOf(fleets).getResultCode(), shadowOf(fleets).getResultIntent());
        click(pay.payToAccountView);
        pickAccount(pay);
        click(pay.btnPay);
        enterPayPassword(PAY_PWD);
        waitFor("the payment sent", pay::isFinishing);
        String kept = backend.kept("ors/creatrv").toString();
        // The amount is the 1800 seeded, unchanged, and logisticId is the fleet picked.
        assertTrue(kept, kept.contains("\"amounts\":\"5102_1800.0\"") && kept.contains("\"logisticId\":30007"));
    }

    /** The fleet is changed after its account was picked: the account of the fleet paid is asked for again. */
    @Test
    public void specialFreightFleetChangedAsksForItsAccount() {
        seedCompanyPay();
        post("obd/project/fleetPayee/add", "{\"logisticId\":30007,\"companyName\":\"承运公司丙\",\"shipperName\":\"钱队长\",\"mobileNo\":\"13800000007\"}");
        post("obd/project/fleetPayee/add", "{\"logisticId\":30008,\"companyName\":\"承运公司丁\",\"shipperName\":\"孙队长\",\"mobileNo\":\"13800000008\"}");
        // The second fleet's own account, posted after 30007's, so it is the second kept listbkc
        // entry.
        post("ors/listbkc/30008", "{\"bankName\":\"测试银行\",\"bankAccountName\":\"承运公司丁\",\"isPayChannel\":1}");
        PayWaybillDetailPublicSpecPayActivity pay = settle(pendingList(",\"earthworkPayId\":77"), PayWaybillDetailPublicSpecPayActivity.class);
        waitFor("the payment preview", () -> pay.headInfo != null);
        // Row 0 is the 30007 fleet and row 1 the 30008 fleet, as the logisticId checked at the end
        // shows.
        pickFleet(pay, 0);
        click(pay.payToAccountView);
        pickAccount(pay);
        // Changing the fleet drops the account picked for the first one, so the next pay is
        // refused.
        pickFleet(pay, 1);
        click(pay.btnPay);
        assertEquals("请选择收款账户", UserFragmentActivityTest.dialogText());
        click(pay.payToAccountView);
        pickAccount(pay, "承运公司丁");
        click(pay.btnPay);
        enterPayPassword(PAY_PWD);
        waitFor("the payment sent", pay::isFinishing);
        String kept = backend.kept("ors/creatrv").toString();
        // get(1) is the account of 30008, posted second, and it must be the card paid.
        Object account = backend.kept("ors/listbkc").get(1).getAsJsonObject().get("id");
        assertTrue(kept, kept.contains("\"logisticId\":30008") && kept.contains("\"bankCardId\":" + account));
    }

    /** Picks the fleet in row {@code row} of the list the pay page's 收款方 opens. */
    private static void pickFleet(PayWaybillDetailPublicSpecPayActivity pay, int row) {
        click(pay.payToView);
        Intent sent = shadowOf(pay).peekNextStartedActivityForResult().intent;
        SelectFleetPayReceiverActivity fleets = next(pay, SelectFleetPayReceiverActivity.class);
        // Waits for the second fleet's row, so this helper only fits tests that seed both fleets.
        waitShows(fleets, "孙队长");
        tapItem(shownRow(fleets.list, row));
        shadowOf(pay).receiveResult(sent, shadowOf(fleets).getResultCode(), shadowOf(fleets).getResultIntent());
    }

    /** The limit on the sum selected counts what is paid in cash, as the total shown does, not the whole freight. */
    @Test
    public void selectionLimitCountsTheCashPaid() {
        // A money cap of 2000 and a count cap of 20 for one selection.
        post("appConfig/add", "{\"configKey\":\"PAY_CHECK_MAX_MONEY\",\"configValue\":\"2000\"}");
        post("appConfig/add", "{\"configKey\":\"PAY_CHECK_MAX_NUM\",\"configValue\":\"20\"}");
        // freightAmount 2300 is over the 2000 cap while cashPayAmount 1800 is under it; the row
        // still gets checked, so the cap is applied to the 1800.
        PayWaybillActivity list = pendingList(",\"freightAmount\":2300");
        // The click waits for both caps to load, otherwise it would be checked against no limit.
        waitFor("the limits", () -> list.maxMoneyConfig != null && list.maxNumConfig != null);
        clickText(list, "YD20261214002");
        waitShows(list, "结算(1)");
    }

    /** Two waybills settled at once: the server lets through those whose driver holds a card the pay channel takes. */
    @Test
    public void twoWaybillsSettledTogetherKeepDriversWithCards() {
        seedCompanyPay();
        // A second waybill whose driver 8105 has no card seeded.
        post("ors/listpb/" + ME + "/1", "{\"id\":5105,\"waybillId\":5105,\"waybillNo\":\"YD20261214005\",\"driverId\":8105,\"driverName\":\"周师傅\","
                + "\"cashPayAmount\":900,\"hasUploadPicture\":true,\"vehicleStatus\":2,\"sijiStatus\":2,\"signStatus\":1}");
        // Only driver 8102 gets a card, so only waybill 5102 qualifies.
        post("ors/listbkc/8102", "{\"userId\":8102,\"bankName\":\"测试银行\",\"bankAccountNo\":\"6222000055556666\"}");
        PayWaybillActivity list = pendingList(",\"driverId\":8102");
        clickText(list, "YD20261214002");
        clickText(list, "YD20261214005");
        waitShows(list, "结算(2)");
        click(list.toPayView);
        // The server answer names each waybill dropped by number and driver name; confirming goes
        // on with the rest.
        waitFor("the driver without a card", () -> String.valueOf(UserFragmentActivityTest.dialogText()).contains("YD20261214005 周师傅"));
        confirmDialog();
        // Only 5102 reaches the company pay page.
        assertEquals("5102", next(list, PayWaybillDetailPublicActivity.class).billIds);
    }

    /** The company is paid by deducting its prepayments: those picked must cover the amount. */
    @Test
    public void companyPaymentDeductsPrepayments() {
        seedCompanyPay();
        // The first prepayment, 1000 and unused, is not enough for 1800 on its own.
        post("ppr/availablepre/add", "{\"acceptUserId\":30007,\"payAmount\":1000,\"useAmount\":0}");
        // With the first, this one covers 1800 whether or not the 200 used is taken off: 2300 or
        // 2500.
        post("ppr/availablepre/add", "{\"acceptUserId\":30007,\"payAmount\":1500,\"useAmount\":200}");
        PayWaybillDetailPublicActivity pay = settle(pendingList(), PayWaybillDetailPublicActivity.class);
        waitFor("the payment preview", () -> pay.headInfo != null);
        click(pay.btnPay);
        SelectPrepayWayActivity way = next(pay, SelectPrepayWayActivity.class);
        waitFor("the prepayments", () -> way.availablePrepays.size() == 2);
        click(way.prepayWayLayout);
        waitFor("the prepayments shown", () -> way.recyclerView.getChildCount() == 2);
        click(way.recyclerView.getChildAt(0));
        // The sum is checked through a handler message 111, so the button is read only once none
        // is queued.
        waitFor("the sum checked", () -> !way.handler.hasMessages(111));
        assertFalse(way.confirmButton.isEnabled()); // 1000 cannot cover 1800
        click(way.recyclerView.getChildAt(1));
        waitFor("the sum covering the amount", way.confirmButton::isEnabled);
        click(way.confirmButton);
        enterPayPassword(PAY_PWD);
        waitFor("the payment sent", way::isFinishing);
        String kept = backend.kept("ors/creatrv").toString();
        // Paying from prepayments sends bankCardId 0 and both prepayment ids, comma-separated.
        assertTrue(kept, kept.contains("\"bankCardId\":0") && kept.matches(".*\"prepayIds\":\"\\d+,\\d+\".*"));
    }
}
