/*
 * Opens a finished waybill's detail from the history list, taps the call icon, and checks that the
 * call screen goes on to dial the driver. The detail is seeded separately with the driver's mobile
 * number, which must come back unchanged in the tel: URI.
 */
package com.belvaro.shipper.ui.job;

import android.Manifest;
import android.content.Intent;

import com.belvaro.common.ui.CallActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.waybill.WaybillDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** From a finished waybill's detail (历史运单 → 查看运单): call the driver. */
public class CallDriverTest extends WaybillAppTest {

    @Test
    public void callDriverFromDetail() {
        logInWithProject();
        long waybillId = seedBill(3, "YD20261601", "冀H10001", 3, "");
        // The detail carries the same number on the waybill and on its car, so the dialled number
        // is the same whichever of the two the screen reads.
        call("POST", "shipper/waybill/add", "{\"id\":" + waybillId + ","
                + "\"waybillTms\":{\"waybillId\":" + waybillId + ",\"waybillNo\":\"YD20261601\",\"runningStatus\":3,"
                + "\"driverMobileNo\":\"13900000002\"},"
                + "\"cars\":[{\"licensePlateNo\":\"冀H10001\",\"driverName\":\"李师傅\",\"driverMobileNo\":\"13900000002\"}]}");
        BillHistoryActivity history = openFunction("历史运单", BillHistoryActivity.class);
        tap(row(history.waybillFragment, 0), R.id.gl_view_waybill);
        WaybillDetailActivity detail = next(history, WaybillDetailActivity.class);
        waitFor("the detail", () -> shows(detail, "冀H10001"));
        // Both phone permissions are granted on the application before the tap, so the test does
        // not depend on answering a runtime permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        tap(detail.getWindow().getDecorView(), R.id.img_call);
        // The dial intent is the activity CallActivity starts next, read from its shadow.
        Intent dial = shadowOf(next(detail, CallActivity.class)).getNextStartedActivity();
        assertEquals("tel:13900000002", dial.getData().toString());
    }
}
