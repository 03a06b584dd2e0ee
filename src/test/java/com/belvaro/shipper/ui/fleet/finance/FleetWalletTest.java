/*
 * Checks the fleet's 财务管理 under Robolectric: seed posts the balance and company amounts, the fleet
 * opens the wallet, and the tests follow the balance, the company balances and 提现. Withdrawal
 * needs both a bank card, or it stops with a toast, and a payment channel, or the withdraw page
 * closes.
 */
package com.belvaro.shipper.ui.fleet.finance;

import android.view.View;

import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.fleet.main.FleetHomeTest;
import com.belvaro.shipper.ui.fleet.main.MainActivity;

import org.junit.Test;

import static com.belvaro.shipper.host.AppTest.find;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.seed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The fleet's 财务管理 — balance, company balances and withdrawal (only with a card). */
public class FleetWalletTest extends AppTest {
    /**
     * One channel, used both as the balance's channel and as the only entry of its channel list.
     */
    static final String CHANNEL = "{\"name\":\"CEB_BANK\",\"code\":\"3\",\"desc\":\"光大银行\"}";

    @Test
    public void r2BalancesAndWithdrawNeedsBankCard() {
        seed("projectbalance/addBalance", "{\"userId\":70001,\"fkhUserBalance\":1234.5,\"paymentChannel\":" + CHANNEL
                + ",\"allPaymentChannel\":[" + CHANNEL + "]}");
        seed("paymentCompanyConfig/getFleetCompanyAmountList/CEB_BANK", "{\"companyName\":\"车队甲公司\",\"totalBalance\":88}");
        MainActivity home = FleetHomeTest.logInFleet();
        FleetMyWalletActivity wallet = FleetHomeTest.open(home, "财务管理", FleetMyWalletActivity.class);
        waitFor("the balance", () -> wallet.projectData != null);
        // The expected text is formatted with the same NumberUtils call, so the check holds
        // whatever format it gives.
        assertEquals(NumberUtils.getMoneyString(1234.5), wallet.userBalanceText.getText().toString());

        click(wallet, R.id.accountBalanceLay);
        AccountBalanceActivity balances = next(wallet, AccountBalanceActivity.class);
        waitFor("the company balances", () -> balances.companyAmounts.size() == 1);
        assertEquals("车队甲公司", balances.companyAmounts.get(0).getCompanyName());
        balances.finish();

        // find returns the 提现 label; its parent is the cell that takes the click.
        click((View) find(wallet.functionArea, "提现").getParent());
        waitFor("the missing card's toast", () -> "无提现银行卡，请先添加提现银行卡！".equals(latestToast()));
        // The card is added only after the first refusal, so the second tap opens the withdraw
        // page.
        seed("pay/bankcard/add/70001", "{\"bankName\":\"测试银行\",\"cardNo\":\"6222000011113333\"}");
        click((View) find(wallet.functionArea, "提现").getParent());
        FleetDoWithDrawActivity withdraw = next(wallet, FleetDoWithDrawActivity.class);
        assertEquals("CEB_BANK", withdraw.paymentChannel.getName());

        click(withdraw, R.id.selectBaCardLay);
        FleetPersonCreditCardActivity cards = next(withdraw, FleetPersonCreditCardActivity.class);
        waitFor("the withdrawal card", () -> cards.mCreditCardFragment.mDatas.size() == 1);
        assertEquals("测试银行", cards.mCreditCardFragment.mDatas.get(0).getBankName());
    }

    @Test
    public void withdrawWithoutPaymentChannelSaysSoAndCloses() {
        // The balance has no paymentChannel while a card exists, so only the channel is missing.
        seed("projectbalance/addBalance", "{\"userId\":70001,\"fkhUserBalance\":100}");
        seed("pay/bankcard/add/70001", "{\"bankName\":\"测试银行\",\"cardNo\":\"6222000011113333\"}");
        FleetMyWalletActivity wallet = FleetHomeTest.open(FleetHomeTest.logInFleet(), "财务管理", FleetMyWalletActivity.class);
        waitFor("the balance", () -> wallet.projectData != null);
        click((View) find(wallet.functionArea, "提现").getParent());
        FleetDoWithDrawActivity withdraw = next(wallet, FleetDoWithDrawActivity.class);
        assertEquals("支付渠道不存在", latestToast());
        assertTrue(withdraw.isFinishing());
    }
}
