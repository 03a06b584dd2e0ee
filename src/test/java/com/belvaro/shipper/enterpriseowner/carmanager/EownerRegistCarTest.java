/*
 * Drives the enterprise owner's add-vehicle flow end to end against the BackendStub server:
 * log-in, the car manager list, the registration screen, the licence OCR screen fed a generated
 * album picture, and the licence confirmation form. Each screen is built on its own by next(), so
 * results don't flow back by themselves. Each finishing screen's result code and intent are handed
 * by hand to the screen that started it, innermost first. The helpers pick and choose tap rows
 * through AppTest's shownRow and tapItem, so a tap fails unless a user could reach the row.
 */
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
import com.belvaro.authenticator.utils.CarUtils;
import com.belvaro.common.entity.EnumEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.shipper.ui.HomeTabMainActivityTest;
import com.belvaro.shipper.ui.LoginActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.belvaro.shipper.host.AppTest.find;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner claims a vehicle from its licence photo (album, OCR), confirms it, submits it for review and finds it in the vehicle list and its detail. */
public class EownerRegistCarTest extends AppTest {

    @Test
    public void q1OwnerRegistersVehicleFromLicencePhoto() throws Exception {
        EownerHomeActivity home = LoginActivityTest.logIn("13800000009", "test1234", EownerHomeActivity.class);
        // Posts a vehicle dictionary whose type list holds one entry; the car type pick below
        // selects that entry once CarUtils lists it.
        HomeTabMainActivityTest.post("vehicles/vehicleDictionary", "{\"id\":-1,\"vehicleStaticInfo\":{\"VEHICLE_TYPE_LIST\":[\"重型半挂牵引车\"]}}");
        click(home, R.id.carManager);
        EownerCarmanagerActivity cars = next(home, EownerCarmanagerActivity.class);
        click(cars, R.id.img_add_car);
        EownerRegistCarActivity regist = next(cars, EownerRegistCarActivity.class);
        assertFalse(regist.btn_confirm.isEnabled()); // 提交审核 waits for the licence
        // Tapping the business picture before any licence must be refused with the
        // upload-the-licence prompt. The prompt is dismissed so later getLatestDialog calls see
        // the next dialog.
        click(regist.al_car_business.contentImage);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "还未上传行驶证，请先上传行驶证信息"));
        ShadowDialog.getLatestDialog().dismiss();

        click(regist.al_car_info.contentImage);
        ORCLicenseRecognizeActivity ocr = next(regist, ORCLicenseRecognizeActivity.class);
        assertEquals(ORCLicenseRecognizeActivity.VEHICLE_LICENSE, ocr.licenseType);
        // pick keeps the for-result request so the picture can be returned to it. The action check
        // shows an implicit picture pick was asked for, which next() would pass over since it
        // names no class.
        click((View) find(ocr.getWindow().getDecorView(), "相册"));
        ShadowActivity.IntentForResult pick = shadowOf(ocr).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, shadowOf(ocr).getNextStartedActivity().getAction());
        // A real 40x25 PNG is written to the cache directory, so the returned file Uri points at a
        // picture that can be read.
        File photo = new File(ocr.getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(ocr).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ConfigCarInfoActiivty conf = next(ocr, ConfigCarInfoActiivty.class);

        // The plate is typed on the form's own key panel, one key per character; find needs the
        // exact key text and a shown key.
        click(conf.inputView);
        for (String key : new String[]{"京", "A", "1", "2", "3", "4", "5"}) {
            click((View) find(conf.getWindow().getDecorView(), key));
        }
        pick(conf.plateColor, "蓝色");
        // The type list may not be filled yet, so the pick waits until CarUtils lists at least one
        // type.
        waitFor("the vehicle types", () -> !CarUtils.getCarTypeList().isEmpty());
        pick(conf.carType, "重型半挂牵引车");
        conf.tv_car_owner.setText("王建国");
        conf.tv_car_id_number.setText("LZZ1BCMD5HW12345");
        conf.tv_car_engine.setText("WP12345678");
        // The four choosers are picked by grid position, not by text.
        choose(conf.tv_car_type, 2);
        choose(conf.tv_car_lenght, 4);
        choose(conf.tv_car_alex, 4);
        choose(conf.tv_fuel_type, 0);
        // A 16-character frame number (LZZ1BCMD5HW12345) must raise the 17-character prompt; the
        // same value with one more digit is then accepted.
        click(conf.btn_confirm);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请填写17位数字或字母车架识别号"));
        ShadowDialog.getLatestDialog().dismiss();
        conf.tv_car_id_number.setText("LZZ1BCMD5HW123456");
        click(conf.btn_confirm);
        // Confirming finishes the form only after its work is done, so the hand-over below waits
        // for it.
        waitFor("the confirmed licence", conf::isFinishing);
        // Result hand-over, innermost first: the form's code and intent answer the OCR screen's
        // pending request, which then finishes; the OCR screen's result in turn answers the
        // registration screen's request.
        shadowOf(ocr).receiveResult(shadowOf(ocr).getNextStartedActivityForResult().intent, shadowOf(conf).getResultCode(), shadowOf(conf).getResultIntent());
        assertEquals(true, ocr.isFinishing());
        shadowOf(regist).receiveResult(shadowOf(regist).getNextStartedActivityForResult().intent, shadowOf(ocr).getResultCode(), shadowOf(ocr).getResultIntent());

        // The submit button enables only once the confirmed licence data has arrived.
        assertTrue(regist.btn_confirm.isEnabled());
        click(regist.btn_confirm);
        waitFor("the registration", regist::isFinishing);
        // The list gets the registration's result code with no intent. The plate later comes back
        // with a hyphen after the first two characters, though it was typed without one.
        shadowOf(cars).receiveResult(shadowOf(cars).getNextStartedActivityForResult().intent, shadowOf(regist).getResultCode(), null);
        waitFor("the new vehicle in the list", () -> !cars.vehicles.isEmpty());
        assertEquals("京A-12345", cars.vehicles.get(0).getLicensePlateNo());
        assertNotNull(find(cars.getWindow().getDecorView(), "京A-12345"));
        // The detail shows the plate, the owner typed in the form and the fuel type chosen at grid
        // position 0.
        clickText(cars, "京A-12345");
        EownerCarDetailActivity detail = next(cars, EownerCarDetailActivity.class);
        assertNotNull(find(detail.getWindow().getDecorView(), "京A-12345"));
        assertNotNull(find(detail.getWindow().getDecorView(), "王建国"));
        assertNotNull(find(detail.getWindow().getDecorView(), "燃油"));
    }

    /** Picks the item showing text in the list dialog the button opens. */
    private static void pick(View button, String text) {
        // Matching is by substring of the EnumEntity key, or of String.valueOf for other items,
        // and the first match wins. A short text may therefore select an earlier item whose key
        // merely contains it.
        click(button);
        ItemSelectDialog<?> dialog = (ItemSelectDialog<?>) ShadowDialog.getLatestDialog();
        for (int i = 0; i < dialog.items.size(); i++) {
            Object item = dialog.items.get(i);
            if ((item instanceof EnumEntity ? ((EnumEntity) item).getKey() : String.valueOf(item)).contains(text)) {
                // shownRow scrolls the dialog's list to the item first, so items below the visible
                // rows can still be tapped.
                tapItem(shownRow(dialog.listView, i));
                return;
            }
        }
        // Reached only when no item matched; the message names the text sought.
        throw new AssertionError("no item " + text);
    }

    /** Opens the chooser's popup and taps its item at position. */
    private static void choose(CustomItemChosenButton button, int position) {
        click(button);
        // The grid inside the popup has no rows to tap until mPopupWindow reports it showing.
        waitFor("the chooser", () -> button.mPopupWindow.isShowing());
        tapItem(shownRow(button.mChoosenView.mGVCityChoosenGridview, position));
    }

}
