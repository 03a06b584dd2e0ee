/*
 * Opens a running waybill's detail from the list and checks that it shows the number, the
 * accepting owner and the car. It then closes the waybill through the title bar action. The detail
 * record is seeded after the list opens and is read only when the row's view button is tapped.
 */
package com.belvaro.shipper.ui.job;

import android.view.View;

import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.waybill.WaybillDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A running waybill's detail (parties, car and driver), then closing it. */
public class WaybillDetailTest extends WaybillAppTest {

    @Test
    public void detailShowsCarAndClosesWaybill() {
        logInWithProject();
        long waybillId = seedBill(2, "YD20261203", "冀D66666", 1, "");
        BillRunningActivity running = openFunction("跟单作业", BillRunningActivity.class);
        call("POST", "shipper/waybill/add", "{\"id\":" + waybillId + ",\"newGlobalProjectType\":3,\"acceptOwner\":\"顺达物流\","
                + "\"waybillTms\":{\"waybillId\":" + waybillId + ",\"waybillNo\":\"YD20261203\",\"runningStatus\":1,"
                + "\"canCloseWaybill\":true,\"projectName\":\"跟单测试项目\"},"
                + "\"cars\":[{\"licensePlateNo\":\"冀D66666\",\"driverName\":\"王师傅\",\"driverMobileNo\":\"13900000001\"}]}");
        View row = row(running.jobTransportFragment, 0);
        tap(row, R.id.gl_transport_view);
        WaybillDetailActivity detail = next(running, WaybillDetailActivity.class);
        waitFor("the detail", () -> shows(detail, "冀D66666"));
        // The number comes from the seeded waybill, and 顺达物流 comes from acceptOwner in the seeded
        // detail.
        assertTrue(shows(detail, "YD20261203") && shows(detail, "顺达物流"));
        click(detail.mTitleBar.mTitleSearchLay);
        assertEquals("是否关闭该运单", dialogText());
        confirmDialog();
        waitFor("the closed waybill", () -> detail.isFinishing());
        // Closing finishes the detail with RESULT_OK for its caller.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }
}
