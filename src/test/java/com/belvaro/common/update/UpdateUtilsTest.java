package com.belvaro.common.update;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.seed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check at the login screen offers a newer build and starts its download. */
public class UpdateUtilsTest extends AppTest {

    /** The shipper build checks versions/android/3; the stand-in answers the record with id 3. */
    private static final String VERSION = "{\"id\": 3, \"versionNo\": 2, \"versionDescription\": \"修复回单上传卡顿\", \"md5Value\": \"ab12\", \"downloadUrl\": \"%s/files/shipper-2.apk\", \"isMandatory\": %d}";

    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        // isMandatory 0 makes an optional offer.
        seed("/versions/android", String.format(VERSION, backend.url(), 0));
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor("the update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message is the record's versionDescription.
        assertEquals("修复回单上传卡顿", shadowOf(offer).getMessage().toString());
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        // Idling lets the toast and the service start go through the main looper.
        ShadowLooper.idleMainLooper();
        assertEquals("开始下载新版本", latestToast());
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(CommonDownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(backend.url() + "/files/shipper-2.apk", download.getStringExtra("apk_download_url"));
    }

    @Test
    public void mandatoryUpdateCannotBeDismissed() {
        seed("/versions/android", String.format(VERSION, backend.url(), 1));
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor("the update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // A mandatory offer can't be cancelled and shows no negative button.
        assertFalse(shadowOf(offer).isCancelable());
        assertFalse(offer.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        // Tapping download leaves the mandatory offer on screen.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /**
     * A download that fails, the build missing on the server or a file whose hash is not the offered one, is
     * broadcast to the update's listeners as a failure.
     */
    @Test
    public void failedDownloadIsBroadcastAsAFailure() {
        Intent missing = downloadEnd("files/shipper-2.apk");
        assertTrue(missing.getBooleanExtra("update_exception_flag", false));
        assertFalse(missing.getBooleanExtra("update_succeed_flag", true));
        String kept = send("PUT", "file/upload/imgs/1", new byte[]{(byte) 0x89, 'P', 'N', 'G', 0}).replaceFirst(".*\"imageUrlSuffix\":\"([^\"]+)\".*", "$1");
        Intent otherHash = downloadEnd(kept);
        assertTrue(otherHash.getBooleanExtra("update_exception_flag", false));
        assertFalse(otherHash.getBooleanExtra("update_succeed_flag", true));
    }

    /** Offers the build at {@code file} on the stand-in, downloads it and answers the broadcast that ends the download. */
    private Intent downloadEnd(String file) {
        // The latest dialog stays set from earlier calls in the same test, so the wait below looks
        // for a different one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Only the download path inside the record changes.
        seed("/versions/android", String.format(VERSION, backend.url(), 0).replace("files/shipper-2.apk", file));
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor("the update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent download = shadowOf(app).getNextStartedService();
        // A one-element array, so the receiver can store the intent it hears.
        Intent[] heard = new Intent[1];
        // The receiver is registered before the service runs, so no broadcast is missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard[0] = intent;
            }
        }, new IntentFilter("update_app_progress"));
        // Runs the service's work on its own, in place of the start the app only recorded.
        Robolectric.buildIntentService(CommonDownloadService.class, download).create().handleIntent();
        // Progress broadcasts carry update_progress_flag and the final one does not, so the wait
        // lasts until the end message arrives.
        waitFor("the download's end", () -> heard[0] != null && !heard[0].hasExtra("update_progress_flag"));
        return heard[0];
    }
}
