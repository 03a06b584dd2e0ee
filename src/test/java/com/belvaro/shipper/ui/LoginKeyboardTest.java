/*
 * Types the login password on the app's own keyboard instead of setting the text. A touch shows
 * the keyboard, each key is found by its label and clicked, and the finished text must log in and
 * reach the home screen.
 */
package com.belvaro.shipper.ui;

import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belvaro.shipper.R;
import com.belvaro.shipper.SplashActivity;
import com.belvaro.shipper.host.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.belvaro.shipper.host.AppTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The secure keyboard (com.obnotia.customkeyboard): the login password is typed on the app's own keys. */
public class LoginKeyboardTest extends AppTest {

    @Test
    public void passwordTypedOnTheSecureKeyboardLogsIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the agreement dialog", AppTest::agreementShows);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.agreeBtn));
        LoginActivity login = next(splash, LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.agreeCheck)).setChecked(true);
        type(login, R.id.et_login_username, "13800000003");
        EditText password = (EditText) login.findViewById(R.id.et_login_passwd);
        // Cleared first so the field holds only what the keys type.
        password.setText("");
        // A bare ACTION_UP at the origin is enough to open the keyboard, as the next assertion
        // checks.
        password.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(login.keyboardUtil.isShow);
        // letters first, then the digit keys; one wrong digit taken back with 删除
        for (String key : new String[]{"t", "e", "s", "t", "ABC/123", "1", "2", "3", "5", "删除", "4", "完成"}) {
            // ABC/123 switches to digits, 删除 removes the 5 and 完成 closes the keyboard: t,e,s,t
            // then 1,2,3,4 gives test1234.
            click(find(login.keyboardUtil.getmRootView(), key));
        }
        assertEquals("test1234", password.getText().toString());
        assertFalse(login.keyboardUtil.isShow);
        click(login, R.id.ib_login);
        next(login, HomeTabMainActivity.class);
    }
}
