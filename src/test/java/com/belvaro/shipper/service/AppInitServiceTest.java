/*
 * Drives the app's start path under Robolectric. Consenting in the splash screen's agreement
 * dialog queues a start of AppInitService, and refusing queues none. LogEngine output reaches the
 * log once the application context is installed with the manifest meta-data cleared. The first
 * test creates the service from the queued intent and checks that it stopped itself. It then posts
 * a unique line through Logger and polls the external-storage log folder until some file holds it.
 */
package com.belvaro.shipper.service;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import com.belvaro.runtime.context.ContextEngine;
import com.belvaro.runtime.logger.LogEngine;
import com.belvaro.shipper.R;
import com.belvaro.shipper.SplashActivity;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.utils.ShipperUtils;
import com.tools.logger.Logger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.stream.Stream;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App start services: consent on the start screen starts AppInitService, which installs the file logger. */
public class AppInitServiceTest extends AppTest {

    /**
     * Builds and sets up a SplashActivity, then waits until the latest dialog exists and contains
     * the agree button, so the caller gets the agreement dialog rather than an earlier dialog.
     */
    private Dialog agreement() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("the agreement dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.agreeBtn) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Drains the app's queue of started-service intents until one whose component class equals
     * name, returning null once the queue is empty; intents for other services are consumed on the
     * way, so a second call for the same name only finds a later start.
     */
    private Intent startedService(String name) {
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !name.equals(started.getComponent().getClassName()));
        return started;
    }

    @Test
    public void consentStartsAppInitAndLogsGoToAFile() throws Exception {
        click(agreement().findViewById(R.id.agreeBtn));
        Intent started = startedService(AppInitService.class.getName());
        ServiceController<AppInitService> service = Robolectric.buildService(AppInitService.class, started).create();
        // create runs only onCreate, with no start command, and the service is expected to have
        // stopped itself by then.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // nanoTime makes the line unique, so a log file left from another run cannot satisfy the
        // wait below.
        String line = "AppInitServiceTest " + System.nanoTime();
        Logger.postLog("info", line);
        File logs = new File(Environment.getExternalStorageDirectory(), "fkh/logs");
        // The line is written to the file asynchronously, so this polls: it walks every regular
        // file under the log folder and reads each one whole; a missing folder or a failed walk
        // counts as not yet written.
        waitFor("the line in a log file", () -> {
            try (Stream<java.nio.file.Path> files = Files.walk(logs.toPath())) {
                return files.filter(Files::isRegularFile).anyMatch(f -> read(f).contains(line));
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void refusedConsentStartsNoService() {
        click(agreement().findViewById(R.id.notAgreeBtn));
        assertFalse(ShipperUtils.isAgree(app));
        waitFor("the refusal toast", () -> "同意用户协议和隐私政策后才能使用".equals(latestToast()));
        // Refusal must leave no AppInitService start queued, so draining the whole queue finds
        // nothing and returns null.
        assertNull(startedService(AppInitService.class.getName()));
    }

    /** The app's logging (LogEngine) is registered at the start also for an app whose manifest declares no meta-data. */
    @Test
    public void logsAreRegisteredWithoutManifestMetaData() {
        // Stopping the reader and waiting for its entity list to empty puts LogEngine back into
        // the state it has before the app starts.
        LogEngine.LoggerPool.instance.stopLoggerReader();  // as before the start
        waitFor("the reader stopped", () -> LogEngine.LoggerPool.instance.logEntities.isEmpty());
        // Clears the meta-data Bundle in Robolectric's package info, so installAppContext sees a
        // manifest with none.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        ContextEngine.installAppContext(app);  // the first step of the application's onCreate
        String line = "AppInitServiceTest " + System.nanoTime();
        LogEngine.e("start", line);
        // Passes once ShadowLog holds a message equal to the line, which shows logging was
        // registered.
        waitFor("the line in the log", () -> ShadowLog.getLogs().stream().anyMatch(l -> line.equals(l.msg)));
    }

    /**
     * Reads the file whole as UTF-8; any read error yields an empty string, so that file simply
     * does not match.
     */
    private static String read(java.nio.file.Path f) {
        try {
            return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
