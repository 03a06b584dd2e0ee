/*
 * Uploads a 60 by 80 PNG, points the waybill's PDF path at the uploaded file name, and checks that
 * the contract screen shows the picture. The path runs from the running list row, through the
 * waybill detail, to the contract screen, with storage permissions granted on the way.
 */
package com.belvaro.shipper.ui.job;

import android.Manifest;
import android.graphics.Bitmap;

import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.waybill.WaybillDetailActivity;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A waybill's transport contract (跟单作业 row → 查看运单 → 运输合同), kept as a picture beside its PDF. */
public class ShowContractTest extends WaybillAppTest {

    @Test
    public void contractPictureShows() {
        logInWithProject();
        long waybillId = seedBill(2, "YD20261901", "冀E77777", 1, "");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The greedy prefix makes the regex keep the value of the last imageUrl field in the
        // upload reply; a reply without one is left whole by replaceFirst.
        String file = send("POST", "contracts/upload", png.toByteArray()).replaceFirst("(?s).*\"imageUrl\":\"([^\"]+)\".*", "$1");
        call("POST", "shipper/waybill/add", "{\"id\":" + waybillId + ",\"waybillTms\":{\"waybillId\":" + waybillId
                + ",\"waybillNo\":\"YD20261901\",\"runningStatus\":1,\"pdfPath\":\"" + file + ".pdf\"},"
                + "\"cars\":[{\"licensePlateNo\":\"冀E77777\",\"driverName\":\"王师傅\"}]}");
        BillRunningActivity running = openFunction("跟单作业", BillRunningActivity.class);
        tap(row(running.jobTransportFragment, 0), R.id.gl_transport_view);
        WaybillDetailActivity detail = next(running, WaybillDetailActivity.class);
        waitFor("the detail", () -> shows(detail, "冀E77777"));
        // Storage permissions are granted before the contract button is tapped, so no permission
        // request interrupts the screen.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(detail, R.id.showContract);
        ShowContractActivity contract = next(detail, ShowContractActivity.class);
        waitFor("the contract picture", () -> contract.photoView.getDrawable() != null);
        // An intrinsic width of 60 ties the shown drawable to the 60 by 80 picture that was
        // uploaded.
        assertEquals(60, contract.photoView.getDrawable().getIntrinsicWidth());
    }
}
