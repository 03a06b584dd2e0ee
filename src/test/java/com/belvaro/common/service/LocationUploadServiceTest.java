/*
 * Each test stores a position, goes through consent and login, and picks the LocationUploadService
 * start intent out of the started services. It then drives that service through a
 * ServiceController and checks both the points the backend kept and the rows in the local location
 * table. The controller is kept in a field so the After method can destroy it even when an
 * assertion fails.
 */
package com.belvaro.common.service;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvaro.common.database.AppExtInfoStore;
import com.belvaro.shipper.R;
import com.belvaro.shipper.SplashActivity;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.LoginActivity;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Location upload while the app runs: started on the home screen after login, fix from the location stand-in. */
public class LocationUploadServiceTest extends AppTest {
    private static final String POINTS = "users/upload/point";
    private ServiceController<LocationUploadService> upload;

    /** Logs in at the position given and starts the upload service the home screen asked for. */
    private LocationUploadService logInAt(String lat, String lng) {
        // The position is stored as JSON under Location, with the numbers inserted unquoted, so
        // lat and lng must be valid JSON numbers.
        app.getSharedPreferences("app_config_test", 0).edit()
                .putString("Location", "{\"lat\":" + lat + ",\"lng\":" + lng + "}").commit();
        // Clears the static last-fix time and the cached location database, so no state carries
        // over from an earlier test.
        LocationUploadActivityLifecycleCall.lastLocationTime = null;
        AppExtInfoStore.locationDb = null;
        consentAndLogIn();
        Intent started;
        // Other services may start too, so the queue is drained until the upload service's intent
        // appears or the queue runs out.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !LocationUploadService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull("upload service started", started);
        // The service is built from the captured intent and given one start command with startId
        // 1.
        upload = Robolectric.buildService(LocationUploadService.class, started).create().startCommand(0, 1);
        return upload.get();
    }

    @After
    public void stopUpload() {
        // JUnit uses a fresh instance for each test, so upload is still null when logInAt never
        // reached it.
        if (upload != null) {
            upload.destroy();
        }
    }

    /** A new user: consent on the start screen (the SDKs, location among them, start then), then log in. */
    static void consentAndLogIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits because the agreement dialog and its button may not exist right after setup.
        waitFor("the agreement dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.agreeBtn) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.agreeBtn));
        next(splash, LoginActivity.class);
        LoginActivityTest.logIn("test1234");
    }

    private void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // isAvailable stays true in both states; only the detailed state and isConnected follow
        // on.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, on));
    }

    @Test
    public void homeScreenUploadsTheCurrentFix() {
        // Counting first means the test looks only at points uploaded during this test.
        int before = backend.kept(POINTS).size();
        logInAt("30.5928", "114.3055");
        waitFor("the fix at the stand-in", () -> backend.kept(POINTS).size() > before);
        // before is the index of the first point added by this test.
        JsonObject point = backend.kept(POINTS).get(before).getAsJsonObject();
        // uploaded in BD-09, a few hundred metres from the GCJ-02 fix
        assertEquals(30.5928, point.get("lat").getAsDouble(), 0.01);
        assertEquals(114.3055, point.get("lng").getAsDouble(), 0.01);
        assertTrue(point.get("uploadTime").getAsLong() > 0);
    }

    @Test
    public void offlineFixIsKeptAndSentWithTheNextOne() throws Exception {
        LocationUploadService service = logInAt("31.2304", "121.4737");
        // The wait ends when the local query returns exactly one stored row, meaning the fix went
        // to the table instead of the network.
        network(false);
        waitFor("the offline fix in the database",
                () -> AppExtInfoStore.getLocationDao(service).querySomeData(30001).size() == 1);
        network(true);
        Thread.sleep(2100); // fixes less than 2 s apart count as repeats
        int before = backend.kept(POINTS).size();
        // Triggers an upload directly; success means two new points at the backend and an empty
        // local table.
        service.call(false);
        waitFor("current and stored fix at the stand-in", () -> backend.kept(POINTS).size() == before + 2
                && AppExtInfoStore.getLocationDao(service).querySomeData(30001).isEmpty());
    }

    @Test
    public void fixNearZeroIsDroppedAndLoginScreenStopsUpload() {
        int before = backend.kept(POINTS).size();
        // Waiting for lastLocationTime proves a fix did arrive, so the unchanged point count and
        // empty table show that the fix was dropped rather than never received.
        LocationUploadService service = logInAt("0", "0");
        waitFor("a fix", () -> LocationUploadActivityLifecycleCall.lastLocationTime != null);
        assertEquals(before, backend.kept(POINTS).size());
        assertTrue(AppExtInfoStore.getLocationDao(service).querySomeData(30001).isEmpty());
        // Opening the login screen must stop the service; the next stopped service is expected to
        // be the upload service.
        Robolectric.buildActivity(LoginActivity.class).setup();
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(LocationUploadService.class.getName(), stopped.getComponent().getClassName());
    }
}
