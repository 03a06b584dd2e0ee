package com.belvaro.shipper.ui.mywallet;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.belvaro.paylib.view.PayPassDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.finance.FinanceAppTest;
import com.belvaro.shipper.ui.mywallet.card.MyCreditCardActivity;
import com.belvaro.shipper.ui.mywallet.projectblance.ProjectBalanceOutActivity;
import com.belvaro.shipper.ui.mywallet.projectblance.ProjectBlanceActivity;
import com.belvaro.shipper.ui.mywallet.recharge.EtailersRechargeShipperActivity;
import com.belvaro.shipper.ui.mywallet.withdraw.ShipperDoWithDrawActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** L1 to L5: 我的 → 我的钱包 and its items. */
public class MyWalletActivityTest extends FinanceAppTest {

    /** The account's balance in the stand-in, for the project picked earlier (a pay password set). */
    private void seedBalance() {
        projectTab();
        post("projectbalance/add", "{\"userId\":" + home.app.getUserId_2() + ",\"projectId\":" + projectId + ",\"fkhUserBalance\":5000,"
                + "\"projectBalance\":300,\"companyId\":1,\"companyName\":\"测试货运有限公司\",\"hasBalancePwd\":true}");
    }

    /** L1: money into the project, up to the pay password (which the stand-in cannot verify). */
    @Test
    public void transferIntoProjectAsksForThePayPassword() {
        seedBalance();
        MyWalletActivity wallet = openWallet(null, MyWalletActivity.class);
        waitFor("the balance", () -> wallet.balanceEntity != null);
        clickText(wallet, "项目余额转入");
        TransferProjectBalanceActivity in = next(wallet, TransferProjectBalanceActivity.class);
        click(in, R.id.btn_submit);
        assertTrue(dialogShows("请输入转入金额"));
        key(in.transferMoneyInput, "6000");
        click(in, R.id.btn_submit);
        assertTrue(dialogShows("余额不足"));
        in.transferMoneyInput.setText("");
        key(in.transferMoneyInput, "1200");
        click(in, R.id.btn_submit);
        waitFor("the pay password asked", () -> ShadowDialog.getLatestDialog() instanceof PayPassDialog && dialogShows("项目余额转入"));
    }

    /** L1: money out of a project, from 项目余额总览, up to the pay password. */
    @Test
    public void transferOutOfProjectAsksForThePayPassword() {
        seedBalance();
        post("projectbalance/projectList", "{\"id\":" + projectId + ",\"userId\":" + ME + ",\"projectName\":\"测试项目一\",\"amount\":300}");
        MyWalletActivity wallet = openWallet(null, MyWalletActivity.class);
        click(wallet, R.id.showProjectBalanceLin);
        ProjectBlanceActivity projects = next(wallet, ProjectBlanceActivity.class);
        waitShows(projects, "测试项目一");
        View row = find(projects.getWindow().getDecorView(), "测试项目一");
        ListView list = (ListView) row.getParent().getParent();
        int at = list.getPositionForView(row);
        list.performItemClick(row, at, list.getItemIdAtPosition(at));
        ProjectBalanceOutActivity out = next(projects, ProjectBalanceOutActivity.class);
        key(out.amountInput, "400");
        click(out, R.id.btn_confirm);
        assertTrue(dialogShows("余额不足"));
        out.amountInput.setText("");
        key(out.amountInput, "250");
        click(out, R.id.btn_confirm);
        waitFor("the pay password asked", () -> ShadowDialog.getLatestDialog() instanceof PayPassDialog);
    }

    private static void clickInDialog(String text) {
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void projectTradesAreListed() {
        post("pay/trade/log/" + ME, "{\"transactionShow\":\"LS-0001\",\"transactionAmount\":99}");
        TradeHistoryActivity trades = openWallet("项目流水", TradeHistoryActivity.class);
        waitShows(trades, "LS-0001");
    }

    @Test
    public void rechargeNeedsAServerAccount() {
        MyWalletActivity wallet = openWallet(null, MyWalletActivity.class);
        clickText(wallet, "账户充值");
        waitFor("the refusal", () -> "服务器未配置充值账户".equals(latestToast()));
        post("mybank/userChannelAccounts/" + ME, "{\"accountName\":\"测试货运有限公司\",\"accountNo\":\"6230000011112222\"}");
        clickText(wallet, "账户充值");
        next(wallet, EtailersRechargeShipperActivity.class);
    }

    /** L4: the sub-account withdraws; a withdrawal needs a withdraw card (kept by the main account). */
    @Test
    public void withdrawNeedsACard() {
        account = "13800000004";
        MyWalletActivity wallet = openWallet(null, MyWalletActivity.class);
        clickText(wallet, "提现");
        waitFor("the refusal", () -> "无提现银行卡，请先联系货主添加提现银行卡！".equals(latestToast()));
        post("pay/bankcard/add/" + ME, "{\"bankAccountName\":\"王出纳\",\"bankName\":\"测试银行\"}");
        clickText(wallet, "提现");
        next(wallet, ShipperDoWithDrawActivity.class);
    }

    /** L4: the sub-account withdraws to the main account's card, up to the pay password (which the stand-in cannot verify). */
    @Test
    public void subAccountWithdrawsUpToThePayPassword() {
        account = "13800000004";
        seedBalance();
        String channel = "{\"name\":\"CEB\",\"code\":\"CEB_BANK\",\"desc\":\"测试渠道\",\"canTransfer\":800}";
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
        clickInDialog("继续提现");
        waitFor("the pay password asked", () -> ShadowDialog.getLatestDialog() instanceof PayPassDialog);
    }

    @Test
    public void withdrawCardsAreListed() {
        post("pay/bankcard/add/" + ME, "{\"bankAccountName\":\"王出纳\",\"bankName\":\"测试银行\"}");
        MyCreditCardActivity cards = openWallet("提现银行卡", MyCreditCardActivity.class);
        waitShows(cards, "王出纳");
    }
}
