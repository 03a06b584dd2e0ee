/*
 * Posts one invoice for the picked project, one waybill for it and one for invoice 1, then opens
 * the invoice from 发票列表 and checks its detail and that only its own waybill is listed.
 */
package com.belvaro.shipper.ui.invoice;

import com.belvaro.shipper.ui.finance.FinanceAppTest;
import com.belvaro.shipper.ui.mainactivity.ProjectHomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** An invoice of the list: its detail, then its waybills. */
public class InvoiceDetailTest extends FinanceAppTest {

    @Test
    public void invoiceDetailShowsItsFiguresAndWaybills() {
        ProjectHomeActivity tab = projectTab();
        // The greedy leading .* captures the digits after the last "id": in the response, so
        // {"id":5,"x":1} gives "5"; that id ties the waybill below to this invoice.
        long invoiceId = Long.parseLong(post("project/invoice/" + projectId + "/" + ME + "/", "{\"projectId\":" + projectId
                + ",\"receiveCompanyName\":\"东港物流有限公司\",\"drawerCompanyName\":\"北仑运输公司\",\"invoiceMoney\":1200.5,\"invoiceStatus\":1}")
                .replaceAll("(?s).*\"id\":(\\d+).*", "$1"));
        post("project/invoice/bills/" + projectId + "/" + invoiceId, "{\"invoiceId\":" + invoiceId + ",\"waybillNo\":\"YD20240501\",\"licensePlateNo\":\"浙B12345\"}");
        // A waybill under invoice 1 must not appear in this invoice's list.
        post("project/invoice/bills/" + projectId + "/1", "{\"invoiceId\":1,\"waybillNo\":\"YD-OTHER\"}");
        clickText(tab, "发票列表");
        InvoiceMgrtActivity list = next(tab, InvoiceMgrtActivity.class);
        waitFor("the invoice", () -> list.mDatas.size() == 1);
        // the row as the list shows it, below the list's header
        waitFor("the row shown", () -> list.xListView.getChildCount() > list.xListView.getHeaderViewsCount());
        // The first data row sits past the list's header views.
        click(list.xListView.getChildAt(list.xListView.getHeaderViewsCount()));
        InvoiceDetailActivity detail = next(list, InvoiceDetailActivity.class);
        // The wait ends when the detail request has filled the sender; the receiver is then read
        // directly.
        waitFor("the detail", () -> "北仑运输公司".equals(detail.billSenderItem.getText()));
        assertEquals("东港物流有限公司", detail.billRecverItem.getText());

        click(detail.viewHistoryButton);
        InvoiceWaybillActivity bills = next(detail, InvoiceWaybillActivity.class);
        waitFor("the waybill", () -> bills.mDatas.size() == 1);
        assertEquals("YD20240501", bills.mDatas.get(0).getWaybillNo());
    }
}
