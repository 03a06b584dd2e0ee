package com.belvaro.shipper.enterpriseowner.carmanager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.belvaro.authenticator.ui.ConfigCarInfoActiivty;
import com.belvaro.ocrtemplate.ui.ORCLicenseRecognizeActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.enterpriseowner.EownerHomeActivity;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.LoginActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.belvaro.shipper.ui.project.plan.SendCarForProjectPlanActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Q1: the owner claims a vehicle; its licence photo is picked from the album instead of the camera and read by OCR. */
public class EownerRegistCarTest extends AppTest {

    @Test
    public void q1RegistrationReadsLicencePhotoAfterLicenceFirstRule() throws IOException {
        EownerHomeActivity home = LoginActivityTest.logIn("13800000009", "test1234", EownerHomeActivity.class);
        click(home, R.id.carManager);
        EownerCarmanagerActivity cars = next(home, EownerCarmanagerActivity.class);
        click(cars, R.id.img_add_car);
        EownerRegistCarActivity regist = next(cars, EownerRegistCarActivity.class);
        click(regist.al_car_business.contentImage);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "还未上传行驶证，请先上传行驶证信息"));
        ShadowDialog.getLatestDialog().dismiss();

        click(regist.al_car_info.contentImage);
        ORCLicenseRecognizeActivity ocr = next(regist, ORCLicenseRecognizeActivity.class);
        assertEquals(ORCLicenseRecognizeActivity.VEHICLE_LICENSE, ocr.licenseType);
        click((View) find(ocr.getWindow().getDecorView(), "相册"));
        ShadowActivity.IntentForResult pick = shadowOf(ocr).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, shadowOf(ocr).getNextStartedActivity().getAction());
        File photo = new File(ocr.getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(ocr).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        next(ocr, ConfigCarInfoActiivty.class);
    }
}
