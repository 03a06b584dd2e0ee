/*
 * Checks the refund flow on a received payment: a payment is posted, its row in 收款历史 is opened to
 * reach 申请退款, a written PNG stands in for the photo picker's choice, and the form is submitted
 * once an amount and a date are set. It ends by reading what the backend kept for the refund, to
 * confirm the amount and an uploaded file path went out.
 */
package com.belvaro.shipper.ui.invoice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.belvaro.common.ui.photo.SelectPicActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.finance.FinanceAppTest;
import com.belvaro.shipper.ui.mainactivity.ProjectHomeActivity;
import com.belvaro.shipper.ui.mainactivity.ProjectTab;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 收款历史 → a received payment → 申请退款, with a picked voucher picture and a refund date. */
public class ApplyRefundTest extends FinanceAppTest {

    @Test
    public void refundWithVoucherAndDateIsKept() throws Exception {
        ProjectHomeActivity tab = projectTab();
        // maxEnableRefundMoney 5000 leaves room for the 800 entered below.
        post("obd/project/freightAccepts/" + projectId, "{\"projectId\":" + projectId + ",\"acceptOwnerId\":" + ME
                + ",\"payCompanyName\":\"宁波港建材公司\",\"acceptAmount\":5000,\"acceptChannel\":5,\"payType\":1,\"maxEnableRefundMoney\":5000}");
        clickText(tab, "收款历史");
        ReceivablesAcitivity history = next(tab, ReceivablesAcitivity.class);
        waitFor("the payment", () -> history.mDatas.size() == 1);
        // the row as the list shows it, below the list's header
        waitFor("the row shown", () -> history.xListView.getChildCount() > history.xListView.getHeaderViewsCount());
        View row = history.xListView.getChildAt(history.xListView.getHeaderViewsCount());
        // The row's content is tapped first, before its gl_apply_refund action is clicked.
        click(row.findViewById(R.id.item_content_container));
        click(row.findViewById(R.id.gl_apply_refund));
        ApplyRefundActivity refund = next(history, ApplyRefundActivity.class);

        click(refund.voucherPicture);
        // The picker is not run; only the intent the form started is checked, and its result is
        // supplied below.
        Intent picker = shadowOf(refund).getNextStartedActivity();
        assertEquals(SelectPicActivity.class.getName(), picker.getComponent().getClassName());
        // A real 40x30 PNG is written to the cache dir so the form has an actual file to upload.
        File picture = new File(app.getCacheDir(), "voucher.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries the file's path under KEY_PHOTO_PATH, as a picker's result would.
        shadowOf(refund).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(SelectPicActivity.KEY_PHOTO_PATH, picture.getPath()));
        // acceptVoucher is set once the upload answers.
        waitFor("the uploaded voucher", () -> refund.refundRequest.getAcceptVoucher() != null);

        refund.moneyInput.setText("800");
        click(refund.confirmButton);
        // With no date set, confirming shows a dialog asking for the offline refund date; its text
        // is also the failure message.
        assertTrue(ProjectTab.dialogText(), ProjectTab.dialogText().contains("请选择线下退款日期"));
        ShadowDialog.getLatestDialog().dismiss();

        click(refund.timeView);
        AlertDialog picker2 = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the date dialog's default date is enough to fill timeView.
        click(picker2.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(refund.timeView.getText().length() > 0);
        click(refund.confirmButton);
        waitFor("the refund kept", () -> "操作成功".equals(latestToast()));
        assertTrue(refund.isFinishing());
        String kept = backend.kept("obd/project/refund").toString();
        // /files/ in the kept body shows the voucher went as an uploaded file path.
        assertTrue(kept, kept.contains("\"acceptAmount\":800") && kept.contains("/files/"));
    }
}
