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

/** K2: 项目 → 财务管理 → 支付预付款: the list, then a new prepayment, which needs a receiver first. */
public class PrePayMainActivityTest extends FinanceAppTest {

    @Test
    public void listThenNewPrepaymentNeedsReceiver() {
        post("ppr/lpre/" + ME + "/1", "{\"payUserName\":\"李会计\",\"payAmount\":800,\"useAmount\":300,\"status\":1}");
        PrePayMainActivity list = openFunction("支付预付款", PrePayMainActivity.class);
        waitShows(list, "李会计");
        click(list.addButton);
        AddNewPrePayActivity add = next(list, AddNewPrePayActivity.class);
        waitFor("the project balance", () -> !text(add, R.id.tv_project_balance).isEmpty());
        assertFalse(add.confirmButton.isEnabled());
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
        post("ppr/logistic/amount_limit", "{\"projectId\":" + projectId + ",\"logisticId\":30007,\"limitAmount\":3000}");
        post("ors/listbkc/30007", "{\"bankName\":\"测试银行\",\"bankAccountName\":\"承运公司丙\",\"isPayChannel\":1}");
        PrePayMainActivity list = function(projectHome(), "支付预付款", PrePayMainActivity.class);
        click(list.addButton);
        AddNewPrePayActivity add = next(list, AddNewPrePayActivity.class);
        waitFor("the carriers", () -> add.tonpResp != null);
        click(add.recvCompanyButton);
        waitFor("the carrier list", () -> add.recvCompanyButton.mPopupWindow.isShowing());
        GridView carriers = add.recvCompanyButton.mChoosenView.mGVCityChoosenGridview;
        // the carrier as the popup's grid shows it
        waitFor("the carrier shown", () -> carriers.getChildCount() > 0);
        tapItem(shownRow(carriers, 0));
        waitFor("the carrier's limit", () -> add.confirmButton.isEnabled());
        click(add, R.id.tv_recv_bank);
        Intent sent = shadowOf(add).peekNextStartedActivityForResult().intent;
        AccountSelectActivity accounts = next(add, AccountSelectActivity.class);
        waitShows(accounts, "测试银行\n承运公司丙");
        clickText(accounts, "测试银行\n承运公司丙");
        shadowOf(add).receiveResult(sent, shadowOf(accounts).getResultCode(), shadowOf(accounts).getResultIntent());
        key(add.moneyInput, "3500");
        click(add.confirmButton);
        assertEquals("预付款支付金额不可超过\n预付限额3,000.00元", UserFragmentActivityTest.dialogText());
        add.moneyInput.setText("");
        key(add.moneyInput, "1200");
        click(add.confirmButton);
        enterPayPassword(PAY_PWD);
        waitFor("the prepayment sent", add::isFinishing);
        String kept = backend.kept("ppr/creatrv").toString();
        assertTrue(kept, kept.contains("\"amount\":\"1200\"") && kept.contains("\"acceptUserId\":30007"));
    }
}
