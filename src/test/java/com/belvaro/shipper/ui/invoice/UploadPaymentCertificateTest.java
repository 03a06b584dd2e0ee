/*
 * Fills in the new-payment form reached from 收款历史: it first checks the missing-voucher toast, then
 * supplies a written PNG as the picked voucher, an amount, a date picked in China time and the one
 * configured bank, submits, and reads what the backend kept. The payer comes from the consignee
 * saved on the stored project line before the form opens.
 */
package com.belvaro.shipper.ui.invoice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.ui.photo.SelectPicActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.finance.FinanceAppTest;
import com.belvaro.shipper.ui.mainactivity.ProjectHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 收款历史 → + (上传收款凭证): voucher picture, amount, date, payer and bank, then the new payment is listed. */
public class UploadPaymentCertificateTest extends FinanceAppTest {

    @Test
    public void uploadedVoucherShowsAsReceivedPayment() throws Exception {
        ProjectHomeActivity tab = projectTab();
        // The stored project line gets a consignee, which the form uses as payer; its name is
        // later expected in the kept body.
        Projectline p = ProjectStore.getProjectline(app);
        p.setConsigneeUserId(30077);
        p.setConsigneeCompanyName("宁波港建材有限公司");
        ProjectStore.saveProjectline(app, p);
        // This bank config is the one entry of the bank list opened below.
        post("obd/project/bankConfig/add", "{\"bankName\":\"工商银行北仑支行\"}");
        clickText(tab, "收款历史");
        ReceivablesAcitivity history = next(tab, ReceivablesAcitivity.class);
        click(history.createButton);
        UploadPaymentCertificateActivity form = next(history, UploadPaymentCertificateActivity.class);

        click(form, R.id.submit);
        // Submitting with no voucher yet only toasts a prompt.
        assertEquals("请上传收款凭证", latestToast());

        click(form.uploadImageView);
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(SelectPicActivity.class.getName(), picker.getComponent().getClassName());
        File picture = new File(app.getCacheDir(), "voucher.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(SelectPicActivity.KEY_PHOTO_PATH, picture.getPath()));
        // photo1Url is set once the upload answers.
        waitFor("the uploaded voucher", () -> form.refundReasonEntity.getPhoto1Url() != null);

        key(form.payMoneyInput, "6000");
        // The picker's day is made in China time (UTC+8), the zone of the app's users.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            click(form.payTimeView);
            click(shownAlert().getButton(DialogInterface.BUTTON_POSITIVE));
        } finally {
            // Restored in finally so later tests keep the JVM's own zone even if a click throws.
            TimeZone.setDefault(zone);
        }
        click(form, R.id.tvChoiceBank);
        // The bank list comes after a request, so both a shown alert and its list view are waited
        // for.
        waitFor("the banks", () -> shownAlert() != null && shownAlert().getListView() != null);
        AlertDialog banks = shownAlert();
        shadowOf(banks).clickOnItem(0);
        assertEquals("工商银行北仑支行", form.payBankView.getText().toString());

        click(form, R.id.submit);
        // The wait ends when the form finishes or a toast other than the voucher prompt appears,
        // so a failed submit shows as that toast in the next assertion rather than a timeout.
        waitFor("the payment kept", () -> form.isFinishing() || !"请上传收款凭证".equals(latestToast()));
        assertTrue(latestToast(), form.isFinishing());
        String kept = backend.kept("obd/project/freightAccepts").toString();
        // The kept body must have the amount, the consignee name from the project line and an
        // uploaded file path.
        assertTrue(kept, kept.contains("\"acceptAmount\":6000") && kept.contains("宁波港建材有限公司") && kept.contains("/files/"));
    }

    /** The last alert shown and still showing (a loading dialog may come after it). */
    static AlertDialog shownAlert() {
        // Each showing AlertDialog replaces the previous match, so the last one in getShownDialogs
        // wins; null when none is showing.
        AlertDialog found = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                found = (AlertDialog) d;
            }
        }
        return found;
    }
}
