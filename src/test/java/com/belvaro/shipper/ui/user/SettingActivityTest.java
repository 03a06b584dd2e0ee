/*
 * Drives the settings screen under Robolectric. openSettings goes from the my tab through its
 * user_setting control to SettingActivity, and every test here and in ChangePwdActivityTest starts
 * from it. The tests tap controls by id and confirm the latest dialog where one shows. They then
 * check the next activity, the shown text and what was stored. The logout test also checks the
 * token, the stopped push service and that settings is finishing.
 */
package com.belvaro.shipper.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvaro.common.ui.app_relate.AboutUsActivity;
import com.belvaro.common.ui.app_relate.ContactUsActivity;
import com.belvaro.common.ui.app_relate.WebPageDetailsActivity;
import com.belvaro.message.service.PushMsgIntentService;
import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.LoginActivity;
import com.belvaro.shipper.ui.app.HelpActivity;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivity;
import com.belvaro.shipper.utils.MainTabManger;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.dialogText;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.openMyTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out and the account-deletion notice; settings, default tab, about, help, device info. */
public class SettingActivityTest extends AppTest {

    public static SettingActivity openSettings() {
        UserFragmentActivity my = openMyTab();
        click(my, R.id.user_setting);
        return next(my, SettingActivity.class);
    }

    @Test
    public void logOutClearsSessionUnbindsPushAndShowsLogin() {
        SettingActivity settings = openSettings();
        click(settings, R.id.ib_exit);
        // The right-hand button of the confirmation dialog is the one that goes ahead; only after
        // it does the login screen open and the token get cleared.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rightTv));
        next(settings, LoginActivity.class);
        // isEmpty accepts both null and an empty string, so the check holds however the token is
        // cleared.
        assertTrue(TextUtils.isEmpty(((FkhApplication) app).getToken()));
        assertTrue(pushStopped());
        assertTrue(settings.isFinishing());
    }

    private boolean pushStopped() {
        boolean stopped = false;
        // Each getNextStoppedService call consumes one recorded intent and gives null once none
        // remain. The loop therefore empties the queue, and a second call in the same test would
        // find nothing.
        for (Intent i = shadowOf(app).getNextStoppedService(); i != null; i = shadowOf(app).getNextStoppedService()) {
            // The OR keeps scanning after a match, so the result is true if any stopped service
            // was PushMsgIntentService.
            stopped |= PushMsgIntentService.class.getName().equals(i.getComponent().getClassName());
        }
        return stopped;
    }

    @Test
    public void accountDeletionOnlyShowsNotice() {
        SettingActivity settings = openSettings();
        click(settings, R.id.loginOut);
        assertTrue(dialogText().contains("注销账号申请"));
        // No new activity and the token still set: the loginOut control only shows the notice, and
        // the user stays logged in.
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertNotNull(((FkhApplication) app).getToken());
    }

    @Test
    public void defaultTabIsChosenInSettings() {
        SettingActivity settings = openSettings();
        click(settings, R.id.sethome);
        // Picking frameLay3 is expected to label the row 监控 and to store 2 in the tab preference,
        // so the stored value is not the frame's number.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.frameLay3));
        assertEquals("监控", ((TextView) settings.findViewById(R.id.homeType)).getText().toString());
        assertEquals(2, app.getSharedPreferences(MainTabManger.UPDATE_MAIN_VIEW_FILE, 0).getInt(MainTabManger.UPDATE_MAIN_VIEW_KEY, -1));
    }

    @Test
    public void aboutHelpAndDeviceInfoOpen() {
        SettingActivity settings = openSettings();
        click(settings, R.id.btn_aboutus);
        next(settings, AboutUsActivity.class);
        click(settings, R.id.rl_help);
        next(settings, HelpActivity.class);
        click(settings, R.id.deviceInfos);
        DeviceInfosActivity info = next(settings, DeviceInfosActivity.class);
        assertTrue(info.findViewById(R.id.keyValueListView) != null);
    }

    @Test
    public void contactUsOpensOnlineConsultation() {
        SettingActivity settings = openSettings();
        click(settings, R.id.rl_customer_service);
        ContactUsActivity contact = next(settings, ContactUsActivity.class);
        click(contact, R.id.v_service_qqgrp);
        WebPageDetailsActivity page = next(contact, WebPageDetailsActivity.class);
        assertEquals("在线咨询", text(page, R.id.tv_title));
    }
}
