/*
 * Posts an invoice for the picked project and one for project 9, then checks that 发票列表 lists only
 * the first.
 */
package com.belvaro.shipper.ui.invoice;

import com.belvaro.shipper.entity.InvoiceEntity;
import com.belvaro.shipper.ui.finance.FinanceAppTest;
import com.belvaro.shipper.ui.mainactivity.ProjectHomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** 发票列表 from the 项目 tab, with a project picked earlier where the shipper is the carrier. */
public class InvoiceMgrtActivityTest extends FinanceAppTest {

    @Test
    public void invoiceOfTheProjectShowsInTheList() {
        ProjectHomeActivity tab = projectTab();
        post("project/invoice/" + projectId + "/" + ME + "/", "{\"projectId\":" + projectId
                + ",\"receiveCompanyName\":\"东港物流有限公司\",\"invoiceMoney\":1200.5,\"invoiceStatus\":1}");
        // An invoice of another project, which the list must leave out.
        post("project/invoice/9/" + ME + "/", "{\"projectId\":9,\"receiveCompanyName\":\"别的项目公司\"}");
        clickText(tab, "发票列表");
        InvoiceMgrtActivity list = next(tab, InvoiceMgrtActivity.class);
        waitFor("the invoice", () -> list.mDatas.size() == 1);
        InvoiceEntity shown = list.mDatas.get(0);
        assertEquals("东港物流有限公司", shown.getReceiveCompanyName());
    }
}
