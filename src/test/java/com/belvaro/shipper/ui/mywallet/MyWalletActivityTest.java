package com.belvaro.shipper.ui.mywallet;

import com.belvaro.shipper.ui.finance.FinanceAppTest;
import com.belvaro.shipper.ui.mywallet.card.MyCreditCardActivity;
import com.belvaro.shipper.ui.mywallet.recharge.EtailersRechargeShipperActivity;
import com.belvaro.shipper.ui.mywallet.withdraw.ShipperDoWithDrawActivity;

import org.junit.Test;

/** L1 to L5: 我的 → 我的钱包 and its items. */
public class MyWalletActivityTest extends FinanceAppTest {

    @Test
    public void transferIntoProjectOpensTheTransfer() {
        openWallet("项目余额转入", TransferProjectBalanceActivity.class);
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

    @Test
    public void withdrawCardsAreListed() {
        post("pay/bankcard/add/" + ME, "{\"bankAccountName\":\"王出纳\",\"bankName\":\"测试银行\"}");
        MyCreditCardActivity cards = openWallet("提现银行卡", MyCreditCardActivity.class);
        waitShows(cards, "王出纳");
    }
}
