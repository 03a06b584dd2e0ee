package com.belvaro.shipper.ui;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.belvaro.common.ui.CallActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.SplashActivity;
import com.belvaro.shipper.host.AppTest;
import com.tools.permission.ui.PermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The permission tool (com.tools.permission): a refused call permission places no call. */
public class LoginCallPermissionTest extends AppTest {

    /** The user refuses what the permission screen asks for. */
    private static void refuse(PermissionActivity ask) {
        ShadowActivity.PermissionsRequest asked = shadowOf(ask).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        ask.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
    }

    @Test
    public void refusedCallPermissionPlacesNoCall() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the agreement dialog", AppTest::agreementShows);
        ShadowDialog.getLatestDialog().findViewById(R.id.agreeBtn).performClick();
        LoginActivity login = next(splash, LoginActivity.class);
        click(login, R.id.icon_phone);
        Intent started;
        do {
            // (other screens' intents that name no class, e.g. an implicit view, are passed over)
            started = shadowOf(login).getNextStartedActivity();
            System.out.println("started: " + started);
        } while (started != null && started.getComponent() == null);
        assertTrue(String.valueOf(started), started != null && PermissionActivity.class.getName().equals(started.getComponent().getClassName()));
        refuse(Robolectric.buildActivity(PermissionActivity.class, started).setup().get());
        CallActivity call = next(login, CallActivity.class);
        refuse(next(call, PermissionActivity.class));
        waitFor("the call screen closing", call::isFinishing);
        for (Intent i; (i = shadowOf(call).getNextStartedActivity()) != null; ) {
            assertTrue(i.toString(), !Intent.ACTION_CALL.equals(i.getAction()));
        }
    }
}
