/*
 * Opens the invoice application screen directly, goes to the waybill chooser, searches, picks the
 * one posted waybill and confirms, then forwards the chooser's result and checks that the
 * application counts one waybill and shows its price.
 */
package com.belvaro.shipper.ui.invoice;

import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.finance.FinanceAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 申请开票 (no entry leads to it in the tree, so it is opened directly) → 运单 → 选择运单: search, pick one, 下一步. */
public class ChoiceInvoiceWaybillTest extends FinanceAppTest {

    @Test
    public void pickedWaybillComesBackToTheApplication() {
        projectTab();
        post("project/invoice/waybills/add", "{\"projectId\":" + projectId + ",\"waybillNo\":\"YD-INV-1\",\"driverName\":\"赵师傅\","
                + "\"totalPrice\":300,\"receiveNetWeight\":\"30\",\"unit\":0,\"draweeName\":\"东港物流有限公司\"}");
        InvoiceApplyActivity apply = Robolectric.buildActivity(InvoiceApplyActivity.class).setup().get();
        click(apply, R.id.tv_waybill);
        ChoiceInvoiceWaybillActivity choice = next(apply, ChoiceInvoiceWaybillActivity.class);
        // The search is submitted before the posted waybill is expected in the list.
        click(choice, R.id.submit);
        waitShows(choice, "YD-INV-1");
        clickText(choice, "YD-INV-1");
        click(choice, R.id.btn_next);
        // Forwards the chooser's result so the application screen updates.
        shadowOf(apply).receiveResult(choice.getIntent(), shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertEquals("已选运单1条", text(apply, R.id.tv_waybill));
        // totalPrice 300 comes back formatted with two decimals.
        assertEquals("300.00", apply.transportMoneyText.getText().toString());
    }
}
