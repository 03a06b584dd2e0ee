/*
 * Checks the prepayment list and new prepayments. The server is seeded with the project balance,
 * the carriers it may prepay, their limits and their accounts, all keyed by projectId, which
 * setPayPassword sets through its login. pickCarrier and pickAccount drive the carrier popup and
 * the account screen. That screen's result is handed back by hand, and the tests check the limit,
 * a change of carrier and the request the server kept.
 */
package com.belvaro.shipper.ui.finance.prepay;

import android.content.Intent;
import android.widget.GridView;

import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.finance.AccountSelectActivity;
import com.belvaro.shipper.ui.finance.FinanceAppTest;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 项目 → 财务管理 → 支付预付款: the list, then a new prepayment, which needs a receiver first. */
public class PrePayMainActivityTest extends FinanceAppTest {

    @Test
    public void listThenNewPrepaymentNeedsReceiver() {
        // Seeds one prepayment under the shipper's id, page 1, so the list shows 李会计.
        post("ppr/lpre/" + ME + "/1", "{\"payUserName\":\"李会计\",\"payAmount\":800,\"useAmount\":300,\"status\":1}");
        PrePayMainActivity list = openFunction("支付预付款", PrePayMainActivity.class);
        waitShows(list, "李会计");
        click(list.addButton);
        AddNewPrePayActivity add = next(list, AddNewPrePayActivity.class);
        // The new-prepayment screen loads the balance itself; the checks below wait for that text
        // to be filled.
        waitFor("the project balance", () -> !text(add, R.id.tv_project_balance).isEmpty());
        // Confirm stays disabled until a carrier is picked and its limit is known.
        assertFalse(add.confirmButton.isEnabled());
        // The account can only be picked after a receiving company.
        click(add, R.id.tv_recv_bank);
        assertEquals("请选择收款方", UserFragmentActivityTest.dialogText());
    }

    /** The carrier's receiving company and account are picked, the amount checked against the balance, then paid with the pay password. */
    @Test
    public void createPrepayment() {
        setPayPassword();
        // the server's view of the project: its balance and the carriers it may prepay, each with a limit and accounts
        post("ppr/tonp", "{\"userId\":" + ME + ",\"projectId\":" + projectId + ",\"projectBalance\":5000,\"paymentChannelDesc\":\"网商银行\","
                + "\"logisticList\":[{\"acceptUserId\":30007,\"companyName\":\"承运公司丙\",\"acceptUserName\":\"赵队长\",\"mobileNo\":\"13800000007\"}]}");
        // This limit of 3000 is per carrier and below the 5000 balance, so it decides the larger
        // amount below.
        post("ppr/logistic/amount_limit", "{\"projectId\":" + projectId + ",\"logisticId\":30007,\"limitAmount\":3000}");
        post("ors/listbkc/30007", "{\"bankName\":\"测试银行\",\"bankAccountName\":\"承运公司丙\",\"isPayChannel\":1}");
        PrePayMainActivity list = function(projectHome(), "支付预付款", PrePayMainActivity.class);
        click(list.addButton);
        AddNewPrePayActivity add = next(list, AddNewPrePayActivity.class);
        waitFor("the carriers", () -> add.tonpResp != null);
        click(add.recvCompanyButton);
        waitFor("the carrier list", () -> add.recvCompanyButton.mPopupWindow.isShowing());
        // The carriers are shown in a grid inside the popup that the company button opens.
        GridView carriers = add.recvCompanyButton.mChoosenView.mGVCityChoosenGridview;
        // the carrier as the popup's grid shows it
        waitFor("the carrier shown", () -> carriers.getChildCount() > 0);
        tapItem(shownRow(carriers, 0));
        // Confirm turns on only after the picked carrier's limit has arrived.
        waitFor("the carrier's limit", () -> add.confirmButton.isEnabled());
        click(add, R.id.tv_recv_bank);
        // The request intent is captured before the account screen is taken, so its result can be
        // handed back with receiveResult.
        Intent sent = shadowOf(add).peekNextStartedActivityForResult().intent;
        AccountSelectActivity accounts = next(add, AccountSelectActivity.class);
        waitShows(accounts, "测试银行\n承运公司丙");
        clickText(accounts, "测试银行\n承运公司丙");
        // The result is delivered to the prepay screen by hand, which runs its onActivityResult
        // with the picked account.
        shadowOf(add).receiveResult(sent, shadowOf(accounts).getResultCode(), shadowOf(accounts).getResultIntent());
        // 3500 is within the 5000 balance but over the 3000 limit.
        key(add.moneyInput, "3500");
        click(add.confirmButton);
        // The limit is shown with thousands separators and two decimals: 3000 becomes "3,000.00".
        assertEquals("预付款支付金额不可超过\n预付限额3,000.00元", UserFragmentActivityTest.dialogText());
        // The field is cleared first, since key only appends.
        add.moneyInput.setText("");
        key(add.moneyInput, "1200");
        click(add.confirmButton);
        enterPayPassword(PAY_PWD);
        waitFor("the prepayment sent", add::isFinishing);
        String kept = backend.kept("ppr/creatrv").toString();
        // The kept request carries the amount as a string and the picked carrier's id.
        assertTrue(kept, kept.contains("\"amount\":\"1200\"") && kept.contains("\"acceptUserId\":30007"));
    }

    /** Another carrier picked after the first one's account: its own account is asked for and paid to. */
    @Test
    public void carrierChangedAsksForItsAccount() {
        setPayPassword();
        post("ppr/tonp", "{\"userId\":" + ME + ",\"projectId\":" + projectId + ",\"projectBalance\":5000,\"paymentChannelDesc\":\"网商银行\","
                + "\"logisticList\":[{\"acceptUserId\":30007,\"companyName\":\"承运公司丙\",\"acceptUserName\":\"赵队长\",\"mobileNo\":\"13800000007\"},"
                + "{\"acceptUserId\":30008,\"companyName\":\"承运公司丁\",\"acceptUserName\":\"孙队长\",\"mobileNo\":\"13800000008\"}]}");
        post("ppr/logistic/amount_limit", "{\"projectId\":" + projectId + ",\"logisticId\":30007,\"limitAmount\":3000}");
        post("ppr/logistic/amount_limit", "{\"projectId\":" + projectId + ",\"logisticId\":30008,\"limitAmount\":3000}");
        post("ors/listbkc/30007", "{\"bankName\":\"测试银行\",\"bankAccountName\":\"承运公司丙\",\"isPayChannel\":1}");
        post("ors/listbkc/30008", "{\"bankName\":\"测试银行\",\"bankAccountName\":\"承运公司丁\",\"isPayChannel\":1}");
        PrePayMainActivity list = function(projectHome(), "支付预付款", PrePayMainActivity.class);
        click(list.addButton);
        AddNewPrePayActivity add = next(list, AddNewPrePayActivity.class);
        waitFor("the carriers", () -> add.tonpResp != null);
        pickCarrier(add, 0);
        pickAccount(add, "承运公司丙");
        // Picking a second carrier drops the first carrier's account, so confirm asks for a new
        // one.
        pickCarrier(add, 1);
        key(add.moneyInput, "1200");
        click(add.confirmButton);
        assertEquals("请选择收款账户", UserFragmentActivityTest.dialogText());
        pickAccount(add, "承运公司丁");
        click(add.confirmButton);
        enterPayPassword(PAY_PWD);
        waitFor("the prepayment sent", add::isFinishing);
        String kept = backend.kept("ppr/creatrv").toString();
        // The second kept account list belongs to carrier 30008, seeded second, and its id must be
        // the bankCardId sent.
        Object account = backend.kept("ors/listbkc").get(1).getAsJsonObject().get("id");
        assertTrue(kept, kept.contains("\"acceptUserId\":30008") && kept.contains("\"bankCardId\":\"" + account + "\""));
    }

    /** Picks the carrier at {@code index} of the popup the receiving company opens, and waits for its limit. */
    private static void pickCarrier(AddNewPrePayActivity add, int index) {
        click(add.recvCompanyButton);
        waitFor("the carrier list", () -> add.recvCompanyButton.mPopupWindow.isShowing());
        GridView carriers = add.recvCompanyButton.mChoosenView.mGVCityChoosenGridview;
        waitFor("the carriers shown", () -> carriers.getChildCount() > index);
        tapItem(shownRow(carriers, index));
        waitFor("the carrier's limit", () -> add.confirmButton.isEnabled());
    }

    /** Picks the account of {@code company} on the account list. */
    private static void pickAccount(AddNewPrePayActivity add, String company) {
        click(add, R.id.tv_recv_bank);
        Intent sent = shadowOf(add).peekNextStartedActivityForResult().intent;
        AccountSelectActivity accounts = next(add, AccountSelectActivity.class);
        waitShows(accounts, "测试银行\n" + company);
        clickText(accounts, "测试银行\n" + company);
        shadowOf(add).receiveResult(sent, shadowOf(accounts).getResultCode(), shadowOf(accounts).getResultIntent());
    }
}
