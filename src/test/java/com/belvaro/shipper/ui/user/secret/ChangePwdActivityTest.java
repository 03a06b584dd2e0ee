/*
 * Covers the password screens: forgetting it on the login screen, changing it from settings, the
 * forced change after logging in with a default password, and the weak-password prompt on both
 * homes. Login and settings are reached through LoginActivityTest.logIn and
 * SettingActivityTest.openSettings. Each test uses its own phone number, and each logIn call names
 * the activity expected after login.
 */
package com.belvaro.shipper.ui.user.secret;

import android.view.KeyEvent;

import com.belvaro.common.ui.updatepassword.BaseForgetPwdActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.enterpriseowner.EownerHomeActivity;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.HomeTabMainActivity;
import com.belvaro.shipper.ui.LoginActivity;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.ui.user.SettingActivity;
import com.belvaro.shipper.ui.user.SettingActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Forgot password by SMS code, change password, forced change and the weak-password prompt. */
public class ChangePwdActivityTest extends AppTest {

    @Test
    public void forgotPasswordBySmsCode() {
        // setup() takes the login screen through create, start and resume, so it is opened
        // directly rather than through the tabs.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.ib_forgot_pwd);
        BaseForgetPwdActivity forget = next(login, BaseForgetPwdActivity.class);
        type(forget, R.id.et_account, "13800000003");
        click(forget, R.id.btn_get_code);
        waitFor("the code sent", () -> "验证码已经发送到您手机，请注意查收！".equals(latestToast()));
        type(forget, R.id.et_sms_code, "482913");
        type(forget, R.id.et_new_pwd, "Kq7mWz2x");
        // The two new passwords differ only in the last character. The mismatch dialog shows at
        // once, and after it only the confirm field is retyped.
        type(forget, R.id.et_confirm_pwd, "Kq7mWz2y");
        click(forget, R.id.btn_submit);
        assertEquals("两次输入的密码不相同！", dialogText());
        type(forget, R.id.et_confirm_pwd, "Kq7mWz2x");
        click(forget, R.id.btn_submit);
        waitFor("the new password saved", () -> "密码设置成功，请使用新密码登录".equals(latestToast()));
        assertTrue(forget.isFinishing());
    }

    @Test
    public void changePasswordFromSettings() {
        SettingActivity settings = SettingActivityTest.openSettings();
        click(settings, R.id.btn_change_pwd);
        ChangePwdActivity change = next(settings, ChangePwdActivity.class);
        type(change, R.id.et_old_pwd, "test1234");
        type(change, R.id.et_new_pwd, "test1234");
        type(change, R.id.et_confirm_pwd, "test1234");
        click(change, R.id.btn_submit);
        // With the same value in all three fields the screen refuses in a dialog; a different new
        // pair then succeeds and leads back to login.
        assertEquals("新密码与旧密码不能一致", dialogText());
        type(change, R.id.et_new_pwd, "Rb8#tuNe3");
        type(change, R.id.et_confirm_pwd, "Rb8#tuNe3");
        click(change, R.id.btn_submit);
        waitFor("the change confirmed", () -> "密码修改成功，请重新登录".equals(latestToast()));
        next(change, LoginActivity.class);
    }

    @Test
    public void defaultPasswordMustBeChangedFirst() {
        ChangePwdActivity change = LoginActivityTest.logIn("13800000005", "test1234", ChangePwdActivity.class);
        assertTrue(change.needChangePwd);
        // onKeyDown is called directly with a back key-down event; while needChangePwd holds, back
        // leads to login rather than into the app.
        change.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        next(change, LoginActivity.class);
    }

    /** The homes check the password kept at login (CommonUtils.detectWeakPassword, a weak one prompts a change). */
    @Test
    public void weakPasswordPromptLeadsToChange() {
        HomeTabMainActivity home = LoginActivityTest.logIn("13800000006", "12345678", HomeTabMainActivity.class);
        assertTrue(dialogText().contains("登录密码较弱"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rightTv));
        // After the prompt's right-hand button the change screen opens with needChangePwd false,
        // unlike the forced change above.
        assertFalse(next(home, ChangePwdActivity.class).needChangePwd);
    }

    /** The owner's home reads the kept password on its own (EownerHomeActivity.getDecPWd). */
    @Test
    public void weakPasswordPromptOnOwnerHome() {
        LoginActivityTest.logIn("13800000008", "12345678", EownerHomeActivity.class);
        assertTrue(dialogText().contains("登录密码较弱"));
    }
}
