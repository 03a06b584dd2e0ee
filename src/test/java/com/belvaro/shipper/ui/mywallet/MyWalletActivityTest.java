/*
 * Walks the wallet screens reached from 我的 → 我的钱包: project transfers in and out, trade lists and
 * details, recharge accounts, withdrawals with pay password and SMS code, and the balance history.
 * seedBalance posts the account's balances for the picked project. clickInDialog and dialogShows
 * act on Robolectric's latest dialog. pickCard, like other result-driven steps, hands results back
 * by hand through receiveResult, which Robolectric requires between activities. Call order
 * matters: a test sets account, then setPayPassword and seedBalance, before opening the wallet.
 * Amounts are checked against the seeded balances, both in the refusal dialogs and in the requests
 * backend.kept recorded.
 */
package com.belvaro.shipper.ui.mywallet;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvaro.common.views.timepicker.DateYyyyMmDdPickerDialog;
import com.belvaro.paylib.entity.response.mybank.ChannelAccountEntity;
import com.belvaro.paylib.ui.recharge.EtailersRechargeMultActivity;
import com.belvaro.paylib.view.PayPassDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.PayDetailsData;
import com.belvaro.shipper.ui.finance.FinanceAppTest;
import com.belvaro.shipper.ui.mywallet.card.MyCreditCardActivity;
import com.belvaro.shipper.ui.mywallet.projectblance.ProjectBalanceOutActivity;
import com.belvaro.shipper.ui.mywallet.projectblance.ProjectBlanceActivity;
import com.belvaro.shipper.ui.mywallet.recharge.EtailersRechargeShipperActivity;
import com.belvaro.shipper.ui.mywallet.tradelog.impl.TLProjectDriverActivity;
import com.belvaro.shipper.ui.mywallet.tradelog.impl.TLRechargeActivity;
import com.belvaro.shipper.ui.mywallet.withdraw.ShipperDoWithDrawActivity;
import com.belvaro.shipper.ui.mywallet.withdraw.ShipperPersonCreditCardActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 我的钱包 and its items. */
public class MyWalletActivityTest extends FinanceAppTest {

    /** The account's balance in the stand-in, for the project picked earlier (the server tells the pay password is set). */
    private void seedBalance() {
        // home supplies the user id below, so the project tab is opened first when no test step
        // has opened it yet.
        if (home == null) {
            projectTab();
        }
        // A balance of 5000 and a project balance of 300 set the limits the transfer tests cross.
        // For example, 6000 in is refused and 1200 passes; 400 out is refused and 250 passes.
        post("projectbalance/add", "{\"userId\":" + home.app.getUserId_2() + ",\"projectId\":" + projectId + ",\"fkhUserBalance\":5000,"
                + "\"projectBalance\":300,\"companyId\":1,\"companyName\":\"测试货运有限公司\",\"hasBalancePwd\":true}");
    }

    /** Money into the project, with the pay password. */
    @Test
    public void transferIntoProjectWithThePayPassword() {
        setPayPassword();
        seedBalance();
        MyWalletActivity wallet = openWallet(null, MyWalletActivity.class);
        waitFor("the balance", () -> wallet.balanceEntity != null);
        clickText(wallet, "项目余额转入");
        TransferProjectBalanceActivity in = next(wallet, TransferProjectBalanceActivity.class);
        // An empty amount is submitted first, so the amount-required check is proven before the
        // balance check.
        click(in, R.id.btn_submit);
        assertTrue(dialogShows("请输入转入金额"));
        key(in.transferMoneyInput, "6000");
        click(in, R.id.btn_submit);
        assertTrue(dialogShows("余额不足"));
        // The field is cleared first, so it holds only 1200 and not text left over from 6000.
        in.transferMoneyInput.setText("");
        key(in.transferMoneyInput, "1200");
        click(in, R.id.btn_submit);
        // The latest dialog must be the pay password dialog and show the transfer's title;
        // checking the title alone could match a leftover dialog.
        waitFor("the pay password asked", () -> ShadowDialog.getLatestDialog() instanceof PayPassDialog && dialogShows("项目余额转入"));
        enterPayPassword(PAY_PWD);
        waitShows(next(in, TransfProBalResultActivity.class), "转入成功");
        // The first recorded transferBalance request must carry the keyed 1200, with exact
        // equality.
        assertEquals(1200, backend.kept("projectbalance/transferBalance").get(0).getAsJsonObject().get("transferAmount").getAsDouble(), 0);
    }

    /** Money out of a project, from 项目余额总览, with the pay password. */
    @Test
    public void transferOutOfProjectWithThePayPassword() {
        setPayPassword();
        seedBalance();
        // This project entry of 300 is what caps the transfer out.
        post("projectbalance/projectList", "{\"id\":" + projectId + ",\"userId\":" + ME + ",\"projectName\":\"测试项目一\",\"amount\":300}");
        MyWalletActivity wallet = openWallet(null, MyWalletActivity.class);
        click(wallet, R.id.showProjectBalanceLin);
        ProjectBlanceActivity projects = next(wallet, ProjectBlanceActivity.class);
        waitShows(projects, "测试项目一");
        // The text view's parent is the list row, which is what the list's item listener responds
        // to.
        tapItem((View) find(projects.getWindow().getDecorView(), "测试项目一").getParent());
        ProjectBalanceOutActivity out = next(projects, ProjectBalanceOutActivity.class);
        key(out.amountInput, "400");
        click(out, R.id.btn_confirm);
        assertTrue(dialogShows("余额不足"));
        out.amountInput.setText("");
        key(out.amountInput, "250");
        click(out, R.id.btn_confirm);
        waitFor("the pay password asked", () -> ShadowDialog.getLatestDialog() instanceof PayPassDialog);
        enterPayPassword(PAY_PWD);
        waitShows(next(out, TransfProBalResultActivity.class), "转出成功");
    }

    /** Taps what shows {@code text} in the latest dialog: a button, or a row of its list. */
    private static void clickInDialog(String text) {
        // Walks up from the view that shows the text until it meets a clickable view or a direct
        // child of an AdapterView. It then clicks the former, or taps the latter as a list item.
        // This serves both dialog buttons and list rows. The text must be on the latest dialog.
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.hasOnClickListeners()) {
            click(v);
        } else {
            tapItem(v);
        }
    }

    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // True only when a latest dialog exists, is still showing and contains the text; a
        // dismissed dialog with the same text does not count.
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
    }

    /** 项目流水 lists the trades; a recharge's detail shows its source. */
    @Test
    public void projectTradeAndItsDetail() {
        // The log's id 9001 matches the trade's transactionId, which links the list row to the
        // detail that shows 对公转账.
        post("pay/trade/log/" + ME, "{\"id\":9001,\"transactionShow\":\"LS-0001\",\"transactionAmount\":99,\"transactionType\":1}");
        post("pay/trade/add", "{\"transactionId\":9001,\"transactionAmount\":99,\"orders\":{\"orderStatus\":3,\"paymentMethodDesc\":\"对公转账\"}}");
        TradeHistoryActivity trades = openWallet("项目流水", TradeHistoryActivity.class);
        waitShows(trades, "LS-0001");
        clickText(trades, "LS-0001");
        waitShows(next(trades, TLRechargeActivity.class), "对公转账");
    }

    /** A date picker capped at today still shows a date of last year whose month and day lie after today's. */
    @Test
    public void datePickerCappedAtTodayKeepsLastYearsDate() {
        TradeHistoryActivity trades = openWallet("项目流水", TradeHistoryActivity.class);
        Calendar lastYear = Calendar.getInstance();
        // Last year's 31 December lies after today's month and day, so a cap that also applied to
        // month and day would pull the spinners back.
        lastYear.add(Calendar.YEAR, -1);
        lastYear.set(Calendar.MONTH, Calendar.DECEMBER);
        lastYear.set(Calendar.DAY_OF_MONTH, 31);
        DateYyyyMmDdPickerDialog dialog = new DateYyyyMmDdPickerDialog(trades, lastYear.getTime()).utilNow();
        // The month spinner is checked as 12 for December, where Calendar.DECEMBER is 11.
        assertEquals(12, dialog.getDateTimePicker().mMonthSpinner.getValue());
        assertEquals(31, dialog.getDateTimePicker().mDaySpinner.getValue());
    }

    /** 账户流水 lists the account's trades of every project, not only of the project picked. */
    @Test
    public void accountTradesOfEveryProject() {
        projectTab();
        // searchProjectId is one more than the picked project, so the trade belongs to another
        // project, and seeing it proves the list is not filtered to the picked one.
        post("pay/trade/log/" + ME, "{\"id\":9002,\"transactionShow\":\"LS-0002\",\"transactionAmount\":88,\"transactionType\":1,"
                + "\"searchProjectId\":" + (projectId + 1) + "}");
        TradeHistoryActivity trades = openWallet("账户流水", TradeHistoryActivity.class);
        waitShows(trades, "LS-0002");
    }

    /** Recharge by bank transfer: with a channel and company picked, the account to transfer to shows. */
    @Test
    public void rechargeShowsTheAccountToTransferTo() {
        projectTab();
        // The balance names a channel but no channel account exists yet, so the first 账户充值 tap
        // must be refused with a toast.
        post("projectbalance/add", "{\"userId\":" + home.app.getUserId_2() + ",\"projectId\":" + projectId + ",\"fkhUserBalance\":5000,"
                + "\"paymentChannel\":{\"name\":\"CEB\",\"desc\":\"测试渠道\"},\"allPaymentChannel\":[{\"name\":\"CEB\",\"desc\":\"测试渠道\"}]}");
        MyWalletActivity wallet = openWallet(null, MyWalletActivity.class);
        clickText(wallet, "账户充值");
        waitFor("the refusal", () -> ShadowToast.showedToast("服务器未配置充值账户"));
        // With the account posted, a second tap on the same wallet opens the recharge screen
        // without reopening the wallet.
        post("mybank/userChannelAccounts/" + ME, "{\"accountName\":\"测试货运有限公司\",\"accountType\":\"CEB\",\"accountNumber\":\"6230000011112222\",\"companyId\":1}");
        clickText(wallet, "账户充值");
        EtailersRechargeShipperActivity recharge = next(wallet, EtailersRechargeShipperActivity.class);
        click(recharge, R.id.selectPayCompany);
        clickInDialog("测试货运有限公司");
        assertEquals("6230000011112222", text(recharge, R.id.tv_bank_account));
    }

    /** The recharge accounts, one page each, still show when the screen is recreated, as on rotation. */
    @Test
    public void rechargeAccountsShowAfterRotation() {
        ChannelAccountEntity channel = new ChannelAccountEntity();
        channel.setAccountName("测试货运有限公司");
        channel.setAccountNameAlias("测试渠道");
        channel.setAccountType("CEB");
        channel.setAccountNumber("6230000011112222");
        ArrayList<ChannelAccountEntity> accounts = new ArrayList<>(Collections.singletonList(channel));
        // The screen is built directly with the account list as an extra; setup runs it up to
        // resumed.
        ActivityController<EtailersRechargeMultActivity> screen = Robolectric.buildActivity(EtailersRechargeMultActivity.class,
                new Intent(app, EtailersRechargeMultActivity.class).putExtra("channelAccountEntities", accounts)).setup();
        assertEquals("6230000011112222", text(screen.get(), R.id.tv_bank_account));
        // recreate destroys the instance and builds a new one, so the second assertion reads a
        // fresh screen.
        screen.recreate();
        assertEquals("6230000011112222", text(screen.get(), R.id.tv_bank_account));
    }

    /** A driver trade's detail, with its withdrawal's log, reaches its screen through an Intent, parcelled as Android does. */
    @Test
    public void driverTradeDetailWithWithdrawLogsGoesOnAnIntent() {
        // Gson builds the detail from JSON with a withdrawal log, so launchParcelled sends real
        // nested data through a parcel.
        PayDetailsData data = new Gson().fromJson("{\"waybillNo\":\"YD20261401\",\"orders\":{},\"financialReview\":{},"
                + "\"userwithdraw\":{\"logs\":[{\"id\":\"1\"}]}}", PayDetailsData.class);
        TLProjectDriverActivity detail = launchParcelled(TLProjectDriverActivity.class, new Intent(app, TLProjectDriverActivity.class).putExtra("payDetailsData", data));
        assertTrue(shows(detail, "YD20261401"));
    }

    /** The sub-account withdraws; a withdrawal needs a withdraw card (kept by the main account). */
    @Test
    public void withdrawNeedsACard() {
        // The sub-account number is set before anything else, so the login that follows uses it.
        account = "13800000004";
        MyWalletActivity wallet = openWallet(null, MyWalletActivity.class);
        clickText(wallet, "提现");
        waitFor("the refusal", () -> ShadowToast.showedToast("无提现银行卡，请先联系货主添加提现银行卡！"));
        post("pay/bankcard/add/" + ME, "{\"bankAccountName\":\"王出纳\",\"bankName\":\"测试银行\"}");
        clickText(wallet, "提现");
        next(wallet, ShipperDoWithDrawActivity.class);
    }

    /** The sub-account withdraws to the main account's card, with its pay password and an SMS code. */
    @Test
    public void subAccountWithdrawsWithThePayPassword() {
        account = "13800000004";
        setPayPassword();
        seedBalance();
        String channel = "{\"name\":\"CEB\",\"code\":\"CEB_BANK\",\"desc\":\"测试渠道\",\"canTransfer\":800}";
        // A projectId 0 entry with a channel of canTransfer 800 caps the withdrawal: 900 leaves
        // submit disabled, and 500 goes through.
        post("projectbalance/add", "{\"userId\":" + home.app.getUserId_2() + ",\"projectId\":0,\"fkhUserBalance\":800,"
                + "\"paymentChannel\":" + channel + ",\"allPaymentChannel\":[" + channel + "]}");
        post("pay/bankcard/add/" + ME, "{\"bankAccountName\":\"王出纳\",\"bankName\":\"测试银行\"}");
        MyWalletActivity wallet = openWallet(null, MyWalletActivity.class);
        clickText(wallet, "提现");
        ShipperDoWithDrawActivity out = next(wallet, ShipperDoWithDrawActivity.class);
        key(out.et_withdraw_balance, "900");
        assertFalse(out.btnSubmit.isEnabled());
        out.et_withdraw_balance.setText("");
        key(out.et_withdraw_balance, "500");
        click(out.btnSubmit);
        // 继续提现 answers the confirmation that comes before the pay password dialog.
        clickInDialog("继续提现");
        waitFor("the pay password asked", () -> ShadowDialog.getLatestDialog() instanceof PayPassDialog);
        enterPayPassword(PAY_PWD);
        PayPassDialog dialog = (PayPassDialog) ShadowDialog.getLatestDialog();
        // The password layout hides once the password is accepted and the code step takes over.
        waitFor("the code asked", () -> !dialog.passwordLayout.isShown());
        key(dialog.identifyCodeInput, "246810");
        waitFor("the withdrawal sent", () -> ShadowToast.showedToast("提现成功"));
        // The keyed code must reach the withdraw request unchanged.
        assertEquals("246810", backend.kept("pay/withdraw/apply").get(0).getAsJsonObject().get("smsCode").getAsString());
    }

    /** A channel picked with the card stays when the card is picked again. */
    @Test
    public void withdrawKeepsTheChannelPickedWithTheCard() {
        account = "13800000004";
        seedBalance();
        String channel = "{\"name\":\"CEB\",\"code\":\"CEB_BANK\",\"desc\":\"测试渠道\",\"canTransfer\":800}";
        String other = "{\"name\":\"MYBANK\",\"code\":\"MYBANK\",\"desc\":\"测试渠道二\",\"canTransfer\":600}";
        post("projectbalance/add", "{\"userId\":" + home.app.getUserId_2() + ",\"projectId\":0,\"fkhUserBalance\":800,"
                + "\"paymentChannel\":" + channel + ",\"allPaymentChannel\":[" + channel + "," + other + "]}");
        // isPayChannel 1 marks the card as having a channel, which lets the card screen offer a
        // channel choice.
        post("pay/bankcard/add/" + ME, "{\"bankAccountName\":\"王出纳\",\"bankName\":\"测试银行\",\"isPayChannel\":1}");
        MyWalletActivity wallet = openWallet(null, MyWalletActivity.class);
        clickText(wallet, "提现");
        ShipperDoWithDrawActivity out = next(wallet, ShipperDoWithDrawActivity.class);
        // The card must be loaded before its row is tapped, or the card screen would open with
        // nothing to return.
        waitFor("the card", () -> out.bankEntity != null);
        click(out.ll_card_bank);
        ShipperPersonCreditCardActivity cards = next(out, ShipperPersonCreditCardActivity.class);
        click(cards.selectPayChannel);
        clickInDialog("测试渠道二");
        // The card is picked twice, and the second pick makes no channel choice, so the assertion
        // after it shows the first choice survives.
        pickCard(out, cards);
        assertEquals("测试渠道二", text(out, R.id.paymentChannelTv));
        click(out.ll_card_bank);
        pickCard(out, next(out, ShipperPersonCreditCardActivity.class));
        assertEquals("测试渠道二", text(out, R.id.paymentChannelTv));
    }

    /** Taps the card on the card screen and hands its answer back to the withdrawal. */
    private static void pickCard(ShipperDoWithDrawActivity out, ShipperPersonCreditCardActivity cards) {
        // Walks up from the bank name to the card row's root, which holds the click listener. It
        // clicks it, then delivers the card screen's result to the withdrawal screen by hand.
        waitShows(cards, "测试银行");
        View card = find(cards.getWindow().getDecorView(), "测试银行");
        while (card.getId() != R.id.ll_bankcard_parent) {
            card = (View) card.getParent();
        }
        click(card);
        shadowOf(out).receiveResult(cards.getIntent(), shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
    }

    /** 账户余额回查 lists the account's daily balances; a search must end before today. */
    @Test
    public void accountBalanceHistory() {
        // 1234.5 should show with a thousands separator and two decimals, as 1,234.50元.
        post("pay/balance/main_account/add/" + ME, "{\"money\":1234.5,\"createTime\":1700000000000}");
        AccountBalanceHistoryActivity history = openWallet("账户余额回查", AccountBalanceHistoryActivity.class);
        waitShows(history, "1,234.50元");
        click(history.titleBar.findViewById(R.id.titleSearchLay));
        click(history, R.id.choiceStartTime);
        // 完成 accepts the picker's date unchanged, which the search then rejects as not before
        // today.
        clickInDialog("完成");
        click(history, R.id.submit);
        assertTrue(ShadowToast.showedToast("开始时间必须是今天之前"));
    }

    @Test
    public void withdrawCardsAreListed() {
        post("pay/bankcard/add/" + ME, "{\"bankAccountName\":\"王出纳\",\"bankName\":\"测试银行\"}");
        MyCreditCardActivity cards = openWallet("提现银行卡", MyCreditCardActivity.class);
        waitShows(cards, "王出纳");
    }

    /** A trade's detail keeps its data and its 电子回单 button when the screen is recreated, as on rotation. */
    @Test
    public void tradeDetailKeepsItsDataWhenRotated() {
        post("pay/trade/log/" + ME, "{\"id\":9003,\"transactionShow\":\"LS-0003\",\"transactionAmount\":99,\"transactionType\":1}");
        post("pay/trade/add", "{\"transactionId\":9003,\"transactionAmount\":99,\"electronicReceiptUrl\":\"http://127.0.0.1/receipt.pdf\","
                + "\"orders\":{\"orderStatus\":3,\"paymentMethodDesc\":\"对公转账\"}}");
        TradeHistoryActivity trades = openWallet("项目流水", TradeHistoryActivity.class);
        waitShows(trades, "LS-0003");
        clickText(trades, "LS-0003");
        TLRechargeActivity detail = next(trades, TLRechargeActivity.class);
        assertTrue(shows(detail, "对公转账") && shows(detail, "电子回单"));
        // The detail was launched through next and has no controller, so a second instance is
        // built from its intent to be recreated.
        ActivityController<TLRechargeActivity> screen = Robolectric.buildActivity(TLRechargeActivity.class, detail.getIntent()).setup();
        screen.recreate();
        assertTrue(shows(screen.get(), "对公转账"));
        assertTrue(shows(screen.get(), "电子回单"));
    }

    /** The pay password dialog closed while its password is checked: the code step that follows shows no error. */
    @Test
    public void withdrawDialogClosedWhileThePasswordIsChecked() {
        account = "13800000004";
        setPayPassword();
        seedBalance();
        String channel = "{\"name\":\"CEB\",\"code\":\"CEB_BANK\",\"desc\":\"测试渠道\",\"canTransfer\":800}";
        post("projectbalance/add", "{\"userId\":" + home.app.getUserId_2() + ",\"projectId\":0,\"fkhUserBalance\":800,"
                + "\"paymentChannel\":" + channel + ",\"allPaymentChannel\":[" + channel + "]}");
        post("pay/bankcard/add/" + ME, "{\"bankAccountName\":\"王出纳\",\"bankName\":\"测试银行\"}");
        MyWalletActivity wallet = openWallet(null, MyWalletActivity.class);
        clickText(wallet, "提现");
        ShipperDoWithDrawActivity out = next(wallet, ShipperDoWithDrawActivity.class);
        key(out.et_withdraw_balance, "500");
        click(out.btnSubmit);
        clickInDialog("继续提现");
        waitFor("the pay password asked", () -> ShadowDialog.getLatestDialog() instanceof PayPassDialog);
        PayPassDialog dialog = (PayPassDialog) ShadowDialog.getLatestDialog();
        // The toast count taken before the password is keyed lets the end of the test see any
        // toast raised after it.
        int toasts = ShadowToast.shownToastCount();
        key(dialog.passwordInput, PAY_PWD);
        // Cancel is tapped right after the password is keyed, while its check is still pending.
        click(dialog.cancelView);
        waitFor("the code sent", () -> dialog.identifyLayout.getVisibility() == View.VISIBLE);
        // Idling the main looper runs any pending posts, so a late toast would be counted before
        // the assertion.
        ShadowLooper.idleMainLooper();
        assertEquals(latestToast(), toasts, ShadowToast.shownToastCount());
    }
}
