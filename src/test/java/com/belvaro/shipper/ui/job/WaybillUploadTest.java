/*
 * Walks through uploading the voucher of a running waybill. A submit with no photo must be refused
 * with a hint. A picked photo must upload. A confirmed second submit must close the screen. Only
 * that second submit reaches the backend, which is why exactly one uploadinvoice record is
 * expected at the end.
 */
package com.belvaro.shipper.ui.job;

import android.view.View;
import android.widget.TextView;

import com.belvaro.shipper.R;
import com.belvaro.shipper.upload.UploadWaybillActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Uploading the loading voucher of a running waybill (跟单作业 row → 上传凭证). */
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
        // The first submit is refused by the form check before any request is sent, so no
        // uploadinvoice record is kept yet.
        assertEquals("请至少上传一张凭证", dialogText());
        pickPhoto(upload, upload.findViewById(R.id.iv_reason_photo1));
        waitFor("the uploaded photo", () -> "上传成功！".equals(latestToast()));
        click(upload, R.id.btn_get_coupon_immeditily);
        confirmDialog();
        waitFor("the submitted voucher", upload::isFinishing);
        assertEquals(1, backend.kept("waybills/sender/uploadinvoice").size());
    }
}
