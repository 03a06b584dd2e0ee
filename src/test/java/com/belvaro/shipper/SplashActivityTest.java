/*
 * Starts SplashActivity under three stored states and checks which screen it moves on to. Without
 * consent it shows the agreement dialog first. With consent and stored login details, it opens
 * HomeTabMainActivity, or LoginActivity when the server refuses those details. Consent lives in
 * the FILE_AGREE preferences, while login details are stored encrypted in the security preferences
 * file.
 */
package com.belvaro.shipper;

import android.app.Dialog;

import com.belvaro.common.net.encrypt.DigestUtils;
import com.belvaro.common.net.encrypt.TDESDigestUtils;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.shipper.config.Constants;
import com.belvaro.shipper.config.KVPairConst;
import com.belvaro.shipper.entity.UserLoginInfo;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.ui.HomeTabMainActivity;
import com.belvaro.shipper.ui.LoginActivity;
import com.belvaro.shipper.ui.LoginActivityTest;
import com.belvaro.shipper.utils.ShipperUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The first launch asks for consent; later launches log in silently with stored credentials. */
public class SplashActivityTest extends AppTest {

    @Test
    public void firstLaunchAsksConsentThenOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the agreement dialog", AppTest::agreementShows);
        // Consent is not yet recorded while the dialog is up. Tapping agreeBtn records it, and
        // only then does splash move on to login.
        assertFalse(ShipperUtils.isAgree(app));
        Dialog dialog = agreementDialog();
        click(dialog.findViewById(R.id.agreeBtn));
        assertTrue(ShipperUtils.isAgree(app));
        next(splash, LoginActivity.class);
    }

    @Test
    public void storedCredentialsLogInSilently() {
        // Logging in once leaves stored credentials behind, which the next splash start reuses.
        LoginActivityTest.logIn("test1234");
        agree();
        next(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeTabMainActivity.class);
    }

    @Test
    public void refusedStoredCredentialsOpenLogin() {
        agree();
        UserLoginInfo info = new UserLoginInfo();
        info.setLoginAccount("13800000003");
        // The stored password is the MD5 of a wrong text, so the server refuses the silent login.
        info.setLoginPassword(DigestUtils.encode("not the password", DigestUtils.ALGORITHM.MD5));
        // Writes the request encrypted with TDESDigestUtils under Login_Req_Json, the entry splash
        // reads its stored credentials from.
        SharePrefsFileUtils.setSharePrefsFileValue(app, Constants.User_Security_PrefsFileName, KVPairConst.Login_Req_Json,
                TDESDigestUtils.encrypt("bab58ccfa2f2ba179b7475ebfb278b88", info.toJson()));
        next(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
    }

    /**
     * Records consent directly with commit, so it is written before SplashActivity starts.
     */
    private void agree() {
        app.getSharedPreferences(Constants.FILE_AGREE, 0).edit().putBoolean(Constants.PREF_AGREE_KEY, true).commit();
    }
}
