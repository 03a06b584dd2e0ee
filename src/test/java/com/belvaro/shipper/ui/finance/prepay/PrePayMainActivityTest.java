package com.belvaro.shipper.ui.finance.prepay;

import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.finance.FinanceAppTest;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** K2: 项目 → 财务管理 → 支付预付款: the list, then a new prepayment, which needs a receiver first. */
public class PrePayMainActivityTest extends FinanceAppTest {

    @Test
    public void listThenNewPrepaymentNeedsReceiver() {
        post("ppr/lpre/" + ME + "/1", "{\"payUserName\":\"李会计\",\"payAmount\":800,\"useAmount\":300,\"status\":1}");
        PrePayMainActivity list = openFunction("支付预付款", PrePayMainActivity.class);
        waitShows(list, "李会计");
        list.addButton.performClick();
        AddNewPrePayActivity add = next(list, AddNewPrePayActivity.class);
        waitFor("the project balance", () -> !text(add, R.id.tv_project_balance).isEmpty());
        assertFalse(add.confirmButton.isEnabled());
        click(add, R.id.tv_recv_bank);
        assertEquals("请选择收款方", UserFragmentActivityTest.dialogText());
    }
}
