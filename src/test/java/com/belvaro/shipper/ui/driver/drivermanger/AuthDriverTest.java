/*
 * Walks AuthDriverActivity through its card steps, with each OCR capture screen given a generated
 * PNG through the album picker, and checks the requests the app posts. The first two tests post a
 * driver and an OCR reply to the backend, open the project driver list and tap the row's
 * authDriverRe entry. For each card the flow then goes auth → capture screen → confirm screen and
 * back. pickPhoto answers the album request on a capture screen, and returnTo waits for a screen
 * to finish and delivers its result to its caller, so nested calls unwind confirm → capture →
 * auth. The last test builds AuthResultActivity directly from extras.
 */
package com.belvaro.shipper.ui.driver.drivermanger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.belvaro.authenticator.ui.AuthResultActivity;
import com.belvaro.authenticator.ui.BaseAuthActivity;
import com.belvaro.authenticator.ui.ComfirmIdInfoActivity;
import com.belvaro.authenticator.ui.ConfigDriveBookActiivty;
import com.belvaro.authenticator.ui.ConfirmBussinessInfoActivity;
import com.belvaro.ocrtemplate.ui.IDCardBackRecognizeActivity;
import com.belvaro.ocrtemplate.ui.IDCardRecognizeActivity;
import com.belvaro.ocrtemplate.ui.ORCLicenseRecognizeActivity;
import com.belvaro.ocrtemplate.ui.ORCTemplateRecognizeActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.car.CarTestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.belvaro.shipper.ui.HomeTabMainActivityTest.post;
import static com.belvaro.shipper.host.AppTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A project driver is certified from the row's 认证 action; each card is a photo picked from a file and read by OCR. */
public class AuthDriverTest extends CarTestSupport {
    /**
     * This value is shared by the seeded driver, the OCR reply and the assertions on the posted
     * request, so all three agree.
     */
    private static final String ID = "440305198503124213";

    @Test
    public void driverIsCertifiedWithIdCardLicenceAndQualification() throws Exception {
        // A driver whose real-name check passed in the driver app; the shipper certifies the qualification.
        post("siji/add", "{\"id\":434,\"sijiUserId\":934,\"driverName\":\"冯建国\",\"mobileNo\":\"13922226666\",\"idCardNo\":\"" + ID
                + "\",\"authentication\":2,\"projectId\":" + PROJECT + "}");
        // What the OCR service reads off this driver's cards (the request names the driver's mobile).
        post("users/ocrRecognition/add", "{\"id\":13922226666,\"imageUrl\":\"" + backend.url() + "/files/card\",\"words_result\":"
                + "{\"姓名\":\"冯建国\",\"公民身份号码\":\"" + ID + "\",\"出生\":\"19850312\",\"证号\":\"" + ID + "\",\"准驾车型\":\"A2\",\"驾驶员从业资格证号\":\"440305201900123\"}}");
        // The driver list is opened under the seeded project, and the row is awaited because the
        // list fills only after its request answers.
        DriverListActivity list = openWithProject(2, DriverListActivity.class);
        waitFor("the driver row", () -> shows(list, "冯建国"));
        // openRow returns the driver's row view, and the 认证 entry is looked up by id inside it.
        click(ProjectDriverJobsTest.openRow(list, "冯建国").findViewById(R.id.authDriverRe));
        AuthDriverActivity auth = next(list, AuthDriverActivity.class);

        click(auth.al_idcard.contentImage);
        IDCardRecognizeActivity idOcr = next(auth, IDCardRecognizeActivity.class);
        // pickPhoto returns the same capture screen, so next() catches the confirm screen that
        // screen starts once the photo is read.
        ComfirmIdInfoActivity idInfo = next(pickPhoto(idOcr), ComfirmIdInfoActivity.class);
        assertEquals("冯建国", idInfo.tv_user_name.getText().toString());
        // One digit mistyped while checking the number: the check digit no longer fits.
        type(idInfo, R.id.tv_user_idcard_no, ID.substring(0, 17) + "0");
        click(idInfo.btn_confirm);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入正确的身份证号"));
        ShadowDialog.getLatestDialog().dismiss();
        type(idInfo, R.id.tv_user_idcard_no, ID);
        click(idInfo.btn_confirm);
        // The inner returnTo hands the confirm screen's result to the OCR screen, which then
        // finishes; the outer call hands that screen's result to auth. Each card unwinds the same
        // two steps.
        returnTo(auth, returnTo(idOcr, idInfo));

        click(auth.al_car_info.contentImage);
        ORCLicenseRecognizeActivity licenceOcr = next(auth, ORCLicenseRecognizeActivity.class);
        ConfigDriveBookActiivty licence = next(pickPhoto(licenceOcr), ConfigDriveBookActiivty.class);
        // "A2" is the 准驾车型 value of the seeded OCR reply.
        assertEquals("A2", licence.tv_drive_car_type.getText().toString());
        click(licence.btn_confirm);
        returnTo(auth, returnTo(licenceOcr, licence));

        click(auth.al_car_business.contentImage);
        ORCTemplateRecognizeActivity qualificationOcr = next(auth, ORCTemplateRecognizeActivity.class);
        ConfirmBussinessInfoActivity qualification = next(pickPhoto(qualificationOcr), ConfirmBussinessInfoActivity.class);
        // The qualification number shown is the 驾驶员从业资格证号 value of the OCR reply.
        assertEquals("440305201900123", qualification.tv_content.getText().toString());
        click(qualification.btn_confirm);
        returnTo(auth, returnTo(qualificationOcr, qualification));

        // After all three cards are confirmed, the submit button must be enabled.
        assertTrue(auth.btn_confirm.isEnabled());
        click(auth.btn_confirm);
        // The hint dialog is awaited because it appears only after the submit request answers; its
        // 确定 button closes auth.
        waitFor("the submitted hint", () -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), BaseAuthActivity.AUTH_OWER_OK_MSG) != null);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        returnTo(list, auth);
        // kept lists the bodies the backend received on that path. sijiId must be the driver's
        // sijiUserId 934, not the row id 434.
        JsonObject sent = backend.kept("users/driverAuth").get(0).getAsJsonObject();
        assertEquals(934, sent.get("sijiId").getAsLong());
        assertEquals(ID, sent.get("idCardNo").getAsString());
        assertEquals("A2", sent.get("licenseType").getAsString());
        assertEquals("440305201900123", sent.get("qualificationNO").getAsString());
    }

    @Test
    public void newDriverPassesTheRealNameCheckWithBothIdCardSides() throws Exception {
        // This driver is posted without idCardNo or authentication, so the real-name check is
        // still open.
        post("siji/add", "{\"id\":433,\"sijiUserId\":933,\"driverName\":\"冯师傅\",\"mobileNo\":\"13922225555\",\"projectId\":" + PROJECT + "}");
        post("users/ocrRecognition/add", "{\"id\":13922225555,\"imageUrl\":\"" + backend.url() + "/files/card\",\"words_result\":"
                + "{\"姓名\":\"冯师傅\",\"公民身份号码\":\"" + ID + "\",\"签发机关\":\"深圳市公安局\"}}");
        DriverListActivity list = openWithProject(2, DriverListActivity.class);
        waitFor("the driver row", () -> shows(list, "冯师傅"));
        click(ProjectDriverJobsTest.openRow(list, "冯师傅").findViewById(R.id.authDriverRe));
        AuthDriverActivity auth = next(list, AuthDriverActivity.class);

        // Tapping the licence card before the real-name check shows REAL_NAME_AUTH_FAIL and leaves
        // submit disabled.
        click(auth.al_car_info.contentImage);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), BaseAuthActivity.REAL_NAME_AUTH_FAIL));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(!auth.btn_confirm.isEnabled());

        click(auth.al_idcard.contentImage);
        IDCardRecognizeActivity front = next(auth, IDCardRecognizeActivity.class);
        ComfirmIdInfoActivity idInfo = next(pickPhoto(front), ComfirmIdInfoActivity.class);
        click(idInfo.btn_confirm);
        returnTo(auth, returnTo(front, idInfo));
        // the real-name check wants the back side as well
        assertTrue(!auth.submitRealNameAuth.isEnabled());
        click(auth.al_idcard_back.contentImage);
        // The back side has no confirm screen: the capture screen itself returns to auth once the
        // photo is picked.
        returnTo(auth, pickPhoto(next(auth, IDCardBackRecognizeActivity.class)));
        assertTrue(auth.submitRealNameAuth.isEnabled());
        click(auth.submitRealNameAuth);
        waitFor("the real-name request", () -> backend.kept("users/trueNameAuth").size() > 0);
        JsonObject sent = backend.kept("users/trueNameAuth").get(0).getAsJsonObject();
        assertEquals("冯师傅", sent.get("trueName").getAsString());
        // userId is the sijiUserId 933. idCardSignOrganization comes from 签发机关 in the OCR reply,
        // and idCardPictureBack comes from its imageUrl.
        assertEquals(933, sent.get("userId").getAsLong());
        assertEquals("深圳市公安局", sent.get("idCardSignOrganization").getAsString());
        assertEquals(backend.url() + "/files/card", sent.get("idCardPictureBack").getAsString());
        // isRealNameAuthOk changes only once the request answers, so it is awaited rather than
        // asserted at once.
        waitFor("the real-name check passed", () -> auth.isRealNameAuthOk);
    }

    @Test
    public void failedDriverVerificationReopensTheDriverAuthScreen() {
        // The result screen is built from extras alone, with a failed result and a reason, so no
        // backend data is needed.
        Intent failed = new Intent(app, AuthResultActivity.class).putExtra("Template", 2).putExtra("result", false)
                .putExtra("type", 2).putExtra("reson", "驾驶证不清晰");
        AuthResultActivity result = Robolectric.buildActivity(AuthResultActivity.class, failed).setup().get();
        click(result.btnConfirm);
        // The started class must be the authenticator module's AuthDriverActivity, not the shipper
        // class of the same simple name in this package.
        assertEquals(com.belvaro.authenticator.ui.AuthDriverActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks the card's photo from a file on a capture screen, as the album hands it over; answers the screen. */
    private static <T extends Activity> T pickPhoto(T capture) throws Exception {
        // Clicking 相册 starts a request for a result, which the test answers with a file URI in
        // place of a gallery.
        click(find(capture.getWindow().getDecorView(), "相册"));
        ShadowActivity.IntentForResult pick = shadowOf(capture).getNextStartedActivityForResult();
        // A 40×25 ARGB bitmap written as PNG gives a real image file. Its content does not matter,
        // because the recognised text comes from the seeded OCR reply.
        File photo = new File(capture.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is delivered against the request intent taken above, so it reaches the
        // pending request the capture screen made.
        shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return capture;
    }

    /** Once {@code screen} finishes, hands its result to the screen that started it, as the system does; answers that one. */
    private static Activity returnTo(Activity caller, Activity screen) {
        // Result code and intent are read only once the screen is finishing, so they hold the
        // values it set.
        waitFor(screen.getClass().getSimpleName() + " to finish", screen::isFinishing);
        // screen.getIntent() is the intent the caller used to start it, which matches the caller's
        // pending request.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return caller;
    }
}
