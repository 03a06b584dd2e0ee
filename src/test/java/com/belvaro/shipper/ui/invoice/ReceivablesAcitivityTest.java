/*
 * Posts two payments on the picked project and checks that 收款历史 lists only the one whose owner is
 * ME.
 */
package com.belvaro.shipper.ui.invoice;

import com.belvaro.shipper.ui.finance.FinanceAppTest;
import com.belvaro.shipper.ui.mainactivity.ProjectHomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** 收款历史 from the 项目 tab, with a project picked earlier where the shipper is the carrier. */
public class ReceivablesAcitivityTest extends FinanceAppTest {

    @Test
    public void receivedPaymentOfTheProjectShowsInTheHistory() {
        ProjectHomeActivity tab = projectTab();
        post("obd/project/freightAccepts/" + projectId, "{\"projectId\":" + projectId + ",\"acceptOwnerId\":" + ME
                + ",\"payCompanyName\":\"宁波港建材公司\",\"acceptAmount\":5000,\"acceptChannel\":0}");
        // A payment owned by 30099 on the same project, which the history must leave out.
        post("obd/project/freightAccepts/" + projectId, "{\"projectId\":" + projectId + ",\"acceptOwnerId\":30099}");
        clickText(tab, "收款历史");
        ReceivablesAcitivity history = next(tab, ReceivablesAcitivity.class);
        waitFor("the payment", () -> history.mDatas.size() == 1);
        assertEquals("宁波港建材公司", history.mDatas.get(0).getPayCompanyName());
    }
}
