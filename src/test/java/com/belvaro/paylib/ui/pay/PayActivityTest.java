package com.belvaro.paylib.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvaro.common.ui.web.DynamicConfigedWebActivity;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.pay.domain.PayOrderEntity;
import com.belvaro.pay.domain.PayOrderUseBalance;
import com.belvaro.pay.domain.PayTradesLog;
import com.belvaro.paylib.R;
import com.belvaro.paylib.constant.PaymentMethod;
import com.belvaro.paylib.ui.payReasult.KeyValuePayResultActivity;
import com.belvaro.paylib.ui.recharge.RechargeActivity;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.shipper.ui.finance.FinanceAppTest;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web page asks to pay an order (PAYMENT call); PayActivity opens through /pay/money/now and pays from the balance with the pay password. */
public class PayActivityTest extends FinanceAppTest {
    private static final String ORDER = "belvaro://^PAYMENT^7001^{\"title\":\"货物险\",\"desc\":\"单次\",\"amount\":12.5,\"type\":1}^payDone";

    /** The page navigates to the app's call URL, as its buttons do (the app guards these calls against repeats). */
    private static void load(DynamicConfigedWebActivity web, String url) {
        RepeatClickUtils.lastClick = 0;
        shadowOf(web.wv_html_details).getWebViewClient().shouldOverrideUrlLoading(web.wv_html_details, url);
    }

    /** The insurance page (reached from no grid in this version) asks to pay order 7001; the server tells the balance. */
    private PayActivity payScreen(double balance) {
        post("users/balance/add", "{\"id\":" + ME + ",\"cebAvailable\":" + balance + ",\"hasBalancePwd\":true}");
        DynamicConfigedWebActivity web = Robolectric.buildActivity(DynamicConfigedWebActivity.class).setup().get();
        load(web, ORDER);
        PayActivity pay = next(web, PayActivity.class);
        waitFor("the balance", () -> pay.hasPayPass);
        return pay;
    }

    private static void clickInDialog(String text) {
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    @Test
    public void webPagePaymentOpensPayScreen() {
        logIn();
        DynamicConfigedWebActivity web = Robolectric.buildActivity(DynamicConfigedWebActivity.class).setup().get();
        load(web, "belvaro://^PAYMENT^0^{}^payDone");
        waitFor("the refusal", () -> ShadowToast.showedToast("服务器内部错误(p)!"));
        load(web, ORDER);
        PayActivity pay = next(web, PayActivity.class);
        RepeatClickUtils.lastClick = 0; // the page's call counted as a click in the app's repeat guard
        click(pay, R.id.btn_submit);
        assertEquals("您还没有设置支付密码，是否去设置?", UserFragmentActivityTest.dialogText());
    }

    /** A payment call that carries no insurance details is refused like a bad order, and no pay screen opens. */
    @Test
    public void webPagePaymentWithoutDetailsIsRefused() {
        logIn();
        DynamicConfigedWebActivity web = Robolectric.buildActivity(DynamicConfigedWebActivity.class).setup().get();
        load(web, "belvaro://^PAYMENT^7001^^payDone");
        waitFor("the refusal", () -> ShadowToast.showedToast("服务器内部错误(p)!"));
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    /** The page asks the server two things at once (CALL_SERVER); each answer reaches the callback given with its own question. */
    @Test
    public void twoServerCallsEachAnswerTheirOwnCallback() {
        logIn();
        post("appConfig/add", "{\"configKey\":\"FIRST_KEY\",\"configValue\":\"one\"}");
        post("appConfig/add", "{\"configKey\":\"SECOND_KEY\",\"configValue\":\"two\"}");
        DynamicConfigedWebActivity web = Robolectric.buildActivity(DynamicConfigedWebActivity.class).setup().get();
        load(web, "belvaro://^CALL_SERVER^GET^/appConfig/getAppConfigValue/FIRST_KEY^^first");
        load(web, "belvaro://^CALL_SERVER^GET^/appConfig/getAppConfigValue/SECOND_KEY^^second");
        waitFor("both answers", () -> ShadowLog.getLogsForTag(DynamicConfigedWebActivity.TAG).stream().filter(l -> l.msg.startsWith("call: ")).count() == 2);
        for (ShadowLog.LogItem call : ShadowLog.getLogsForTag(DynamicConfigedWebActivity.TAG)) {
            assertTrue(call.msg, !call.msg.startsWith("call: ") || call.msg.contains("first(") == call.msg.contains("FIRST_KEY"));
        }
    }

    @Test
    public void balancePayWithThePayPassword() {
        setPayPassword();
        PayActivity pay = payScreen(100);
        click(pay, R.id.btn_submit);
        enterPayPassword("135791");
        // the server refuses it, and the app offers 忘记密码; the user cancels and pays again
        waitFor("the wrong password refused", () -> "支付密码错误".equals(UserFragmentActivityTest.dialogText()));
        ShadowDialog.getLatestDialog().dismiss();
        click(pay, R.id.btn_submit);
        enterPayPassword(PAY_PWD);
        waitFor("the order paid", pay::isFinishing);
        JsonObject trade = backend.kept("pay/pa/trade").get(0).getAsJsonObject();
        assertEquals(PayUtils.makeMD5Password(PAY_PWD), trade.get("balancePwd").getAsString());
        assertEquals("12.50", trade.get("orderAmount").getAsString());
        KeyValuePayResultActivity result = next(pay, KeyValuePayResultActivity.class);
        assertTrue(shows(result, "支付成功"));
    }

    /** The result screen keeps its rows when it is recreated, as on rotation. */
    @Test
    public void payResultKeepsItsRowsWhenRotated() {
        setPayPassword();
        PayActivity pay = payScreen(100);
        click(pay, R.id.btn_submit);
        enterPayPassword(PAY_PWD);
        waitFor("the order paid", pay::isFinishing);
        KeyValuePayResultActivity result = next(pay, KeyValuePayResultActivity.class);
        assertTrue(shows(result, "购买保险"));
        ActivityController<KeyValuePayResultActivity> screen = Robolectric.buildActivity(KeyValuePayResultActivity.class, result.getIntent()).setup();
        screen.recreate();
        assertTrue(shows(screen.get(), "购买保险"));
    }

    /** A pay order with its balance and trade log reaches the recharge screen through an Intent, parcelled as Android does. */
    @Test
    public void payOrderWithBalanceAndLogsGoesOnAnIntent() {
        PayOrderEntity order = new PayOrderEntity();
        order.setPayorderusebalance(new PayOrderUseBalance());
        order.setLogs(new ArrayList<>(Collections.singletonList(new PayTradesLog())));
        RechargeActivity recharge = launchParcelled(RechargeActivity.class, new Intent(app, RechargeActivity.class).putExtra("PayOrderEntity", order));
        assertEquals(1, recharge.payOrder.getLogs().size());
    }

    /** Short of money, the user recharges first: WeChat is not installed, Alipay answers unpaid. */
    @Test
    public void rechargeByWeChatOrAlipayStaysUnpaid() {
        setPayPassword();
        PayActivity pay = payScreen(0);
        click(pay, R.id.btn_submit);
        clickInDialog("确定");
        RechargeActivity recharge = next(pay, RechargeActivity.class);
        type(recharge, R.id.et_infomation_freight, "20");
        click(recharge, R.id.btn_submit);
        assertTrue(ShadowToast.showedToast("没有检测到微信，请先安装微信"));
        int toasts = ShadowToast.shownToastCount();
        click(recharge, R.id.rl_payway_alipay);
        click(recharge, R.id.btn_submit);
        waitFor("Alipay's answer", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals(PaymentMethod.ALIPAY.getTypeCode(), backend.kept("pay/recharge").get(0).getAsJsonObject().get("paymethodId").getAsInt());
        assertTrue(!recharge.isFinishing() && shadowOf(recharge).getResultCode() != Activity.RESULT_OK);
    }
}
