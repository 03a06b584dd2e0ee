/*
 * Denies every permission that the permission screen asks for after the phone icon on the login
 * screen is tapped. It then checks that the no-phone-permission dialog appears and that nothing
 * started from the login screen was a call or the call screen. Finally, it checks that the
 * dialog's right button opens this app's page in the system settings.
 */
package com.belvaro.shipper.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.belvaro.common.ui.CallActivity;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.SplashActivity;
import com.belvaro.shipper.host.AppTest;
import com.tools.permission.ui.PermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The permission tool (com.tools.permission): a refused call permission places no call and offers the settings. */
public class LoginCallPermissionTest extends AppTest {

    @Test
    public void refusedCallPermissionOffersTheSettings() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the agreement dialog", AppTest::agreementShows);
        // The dialog is awaited unconditionally, so this test needs the agreement not to be stored
        // yet; agreeing leads on to the login screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.agreeBtn));
        LoginActivity login = next(splash, LoginActivity.class);
        click(login, R.id.icon_phone);
        PermissionActivity ask = next(login, PermissionActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(ask).getLastRequestedPermission();
        // One denied result per requested permission, whatever the tool asked for, so both arrays
        // have the same length as the callback expects.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        ask.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);

        // Refused: a dialog pointing to the settings, and no call nor call screen (only the system prompt was started).
        waitFor("the no-permission dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dContent) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(PermissionUtil.NO_PHONE_PERMISSION, ((TextView) dialog.findViewById(R.id.dContent)).getText().toString());
        // getNextStartedActivity removes each intent as it returns it, so this loop drains the
        // queue and the call after the button click sees only the settings intent.
        for (Intent i; (i = shadowOf(login).getNextStartedActivity()) != null; ) {
            assertFalse(i.toString(), Intent.ACTION_CALL.equals(i.getAction())
                    || i.getComponent() != null && CallActivity.class.getName().equals(i.getComponent().getClassName()));
        }
        // "去设置" opens this app's page in the system settings.
        click(dialog.findViewById(R.id.rightTv));
        Intent settings = shadowOf(login).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // No component: an implicit intent resolved by the system, not a screen of this app.
        assertNull(settings.getComponent());
    }
}
