/*
 * Checks that the manifest routes connectivity and app-run broadcasts to the expected number of
 * receivers, and that the connection monitor writes its line to the log files. After log-in it
 * creates the started AppInitService. It then delivers each broadcast by building every resolved
 * receiver class and calling onReceive with the Application. logsContain scans the log folder on
 * external storage, and waitFor polls it until the line appears.
 */
package com.belvaro.shipper.net;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.service.AppInitService;
import com.belvaro.shipper.service.AppRunReceiver;
import com.belvaro.shipper.ui.LoginActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The manifest's receivers: after log-in, connectivity and app-run broadcasts reach them; the connection monitor logs to the file logger. */
public class ConnectionMonitorReceiverTest extends AppTest {

    @Test
    public void broadcastsReachTheManifestReceivers() {
        LoginActivityTest.logIn("test1234");
        // The start services that consent started (file logger) run, as on a device.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            // Only AppInitService is created; other started services are taken off the queue and
            // left unrun. Only create() runs, not onStartCommand.
            if (AppInitService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(AppInitService.class, started).create();
            }
        }
        // Two receivers must resolve for CONNECTIVITY_ACTION; each gets the broadcast once.
        deliver(new Intent(ConnectivityManager.CONNECTIVITY_ACTION), 2);
        // AppRunReceiver's only work is debug log lines, which stay off unless the manifest's
        // debug switch is on: here it is reached (1 receiver) and runs without error.
        deliver(new Intent(AppRunReceiver.APP_RUN_RECEIVER_BROADCAST), 1);
        // waitFor re-reads the files until the line shows up or forty seconds pass.
        waitFor("the connectivity line in a log file", () -> logsContain("# ConnectionMonitorReceiver / connected!"));
    }

    /**
     * Delivers the broadcast to the receivers the manifest declares for it, as the system does
     * (the host registers no manifest receiver by itself: its test_config names no manifest).
     */
    private void deliver(Intent intent, int receivers) {
        // Resolves through the package manager's view of the manifest, so the count checks the
        // declared intent filters.
        List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // The failure message lists the receivers found.
        assertEquals(String.valueOf(found), receivers, found.size());
        // Each receiver is a new instance from its no-argument constructor and runs on the test
        // thread with the Application as context. A receiver that can't be built fails the test.
        for (ResolveInfo r : found) {
            try {
                ((BroadcastReceiver) Class.forName(r.activityInfo.name).newInstance()).onReceive(app, intent);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean logsContain(String line) {
        // The folder AppInitServiceTest also reads: fkh/logs on external storage, searched through
        // all subfolders.
        File logs = new File(Environment.getExternalStorageDirectory(), "fkh/logs");
        try (Stream<Path> files = Files.walk(logs.toPath())) {
            return files.filter(Files::isRegularFile).anyMatch(f -> {
                try {
                    return new String(Files.readAllBytes(f), StandardCharsets.UTF_8).contains(line);
                } catch (Exception e) {
                    return false;
                }
            });
        } catch (Exception e) {
            // Unreadable files and a missing folder count as not containing the line, so waitFor
            // keeps polling instead of failing at once.
            return false;
        }
    }
}
