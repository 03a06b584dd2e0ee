package com.belvaro.shipper.ui.job;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.belvaro.shipper.R;
import com.belvaro.shipper.upload.UploadWaybillActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** H1: uploading the loading voucher of a running waybill (跟单作业 row → 上传凭证). */
public class WaybillUploadTest extends WaybillAppTest {

    @Test
    public void uploadVoucherPhotoThenSubmit() throws Exception {
        logInWithProject();
        long waybillId = seedBill(2, "YD20261501", "冀G12345", 1, "");
        BillRunningActivity running = openFunction("跟单作业", BillRunningActivity.class);
        View row = row(running.jobTransportFragment, 0);
        assertEquals("上传凭证", ((TextView) row.findViewById(R.id.tv_upload)).getText().toString());
        tap(row, R.id.gl_transport_bill);
        UploadWaybillActivity upload = next(running, UploadWaybillActivity.class);
        click(upload, R.id.btn_get_coupon_immeditily);
        assertEquals("请至少上传一张凭证", dialogText());
        click(upload, R.id.iv_reason_photo1);
        Intent picker = shadowOf(upload).getNextStartedActivity();
        File photo = new File(app.getCacheDir(), "voucher.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("photo_path", photo.getPath()));
        waitFor("the uploaded photo", () -> "上传成功！".equals(latestToast()));
        click(upload, R.id.btn_get_coupon_immeditily);
        confirmDialog();
        waitFor("the submitted voucher", upload::isFinishing);
        assertEquals(1, backend.kept("waybills/sender/uploadinvoice").size());
    }
}
