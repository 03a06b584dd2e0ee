package com.belvaro.shipper.ui.driver.drivermanger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.belvaro.authenticator.ui.BaseAuthActivity;
import com.belvaro.authenticator.ui.ComfirmIdInfoActivity;
import com.belvaro.ocrtemplate.ui.IDCardRecognizeActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.car.CarTestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.belvaro.shipper.ui.HomeTabMainActivityTest.post;
import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.find;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J3: a project driver is certified from the row's 认证 action; the ID card photo is picked from a file and read by OCR. */
public class AuthDriverTest extends CarTestSupport {

    @Test
    public void driverCertificationReadsTheIdCard() throws Exception {
        post("siji/add", "{\"id\":433,\"sijiUserId\":933,\"driverName\":\"冯师傅\",\"mobileNo\":\"13922225555\",\"projectId\":" + PROJECT + "}");
        DriverListActivity list = openWithProject(2, DriverListActivity.class);
        waitFor("the driver row", () -> shows(list, "冯师傅"));
        click(list.mBaseAdapter.getView(0, null, list.xListView).findViewById(R.id.authDriverRe));
        AuthDriverActivity auth = next(list, AuthDriverActivity.class);

        click(auth.al_car_info.contentImage);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), BaseAuthActivity.REAL_NAME_AUTH_FAIL));
        ShadowDialog.getLatestDialog().dismiss();

        click(auth.al_idcard.contentImage);
        IDCardRecognizeActivity ocr = next(auth, IDCardRecognizeActivity.class);
        click((View) find(ocr.getWindow().getDecorView(), "相册"));
        ShadowActivity.IntentForResult pick = shadowOf(ocr).getNextStartedActivityForResult();
        File photo = new File(ocr.getCacheDir(), "idcard.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(ocr).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor("the recognised card", () -> shadowOf(ocr).peekNextStartedActivity() != null);
        next(ocr, ComfirmIdInfoActivity.class);
    }
}
