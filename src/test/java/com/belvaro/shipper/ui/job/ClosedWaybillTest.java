/*
 * Closes a running waybill from its detail and checks that it appears in 历史运单 and no longer in
 * 跟单作业. The detail is seeded with canCloseWaybill true. The close runs through the title bar
 * action and a confirmation, and both lists are opened afresh afterwards.
 */
package com.belvaro.shipper.ui.job;

import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.project.ProjectsTest;
import com.belvaro.shipper.ui.waybill.WaybillDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertNull;

/** A waybill closed from its detail leaves 跟单作业 and is listed under 历史运单. */
public class ClosedWaybillTest extends WaybillAppTest {

    @Test
    public void closedWaybillMovesToHistory() {
        logInWithProject();
        long waybillId = seedBill(2, "YD20261204", "冀D66667", 1, "");
        call("POST", "shipper/waybill/add", "{\"id\":" + waybillId + ",\"newGlobalProjectType\":3,\"acceptOwner\":\"顺达物流\","
                + "\"waybillTms\":{\"waybillId\":" + waybillId + ",\"waybillNo\":\"YD20261204\",\"runningStatus\":1,"
                + "\"canCloseWaybill\":true,\"projectName\":\"跟单测试项目\"},"
                + "\"cars\":[{\"licensePlateNo\":\"冀D66667\",\"driverName\":\"王师傅\",\"driverMobileNo\":\"13900000001\"}]}");
        BillRunningActivity running = openFunction("跟单作业", BillRunningActivity.class);
        // The row is found by its waybill number text rather than by position, and its view button
        // is clicked directly.
        click(ProjectsTest.tapRow(running.jobTransportFragment.xListView, "运单号: YD20261204").findViewById(R.id.gl_transport_view));
        WaybillDetailActivity detail = next(running, WaybillDetailActivity.class);
        waitFor("the detail", () -> shows(detail, "冀D66667"));
        // On this screen, the title bar's search layout is the close action; the confirmation
        // dialog follows it.
        click(detail.mTitleBar.mTitleSearchLay);
        confirmDialog();
        waitFor("the closed waybill", detail::isFinishing);

        BillHistoryActivity history = openFunction("历史运单", BillHistoryActivity.class);
        ProjectsTest.shownRow(history.waybillFragment.xListView, "运单号: YD20261204");
        BillRunningActivity again = openFunction("跟单作业", BillRunningActivity.class);
        // Waiting for pageInfo makes sure the running list has been read; otherwise the absence
        // check below could pass on a list that simply has not loaded yet.
        waitFor("the running list read", () -> again.jobTransportFragment.pageInfo != null);
        assertNull(findText(again.jobTransportFragment.xListView, "运单号: YD20261204"));
    }
}
