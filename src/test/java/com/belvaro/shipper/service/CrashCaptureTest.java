/*
 * Checks that an RxJava error with no error consumer, raised after a full log-in, is logged at
 * ERROR under the tag CrashMangerUtil instead of failing the test, and that no crash file is
 * written.
 */
package com.belvaro.shipper.service;

import android.util.Log;

import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.LoginActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import io.reactivex.Observable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Crash capture: an RxJava error that no subscriber handles is caught by the app and logged, not thrown. */
public class CrashCaptureTest extends AppTest {

    @Test
    public void unhandledRxErrorIsLoggedNotThrown() {
        LoginActivityTest.logIn("test1234");
        // subscribe() with no error consumer hands the error to RxJava's global error handler; had
        // it been rethrown, the test would end here with that exception.
        Observable.error(new IllegalStateException("i13 unhandled")).subscribe();
        assertTrue(ShadowLog.getLogsForTag("CrashMangerUtil").stream()
                .anyMatch(l -> l.type == Log.ERROR && l.msg.contains("i13 unhandled")));
        // The crash file writer is off in the production build type (FkhApplication.initCrashReport).
        assertFalse(new File(app.getExternalFilesDir(null), "FKH/crash/fkhshipper").exists());
    }
}
