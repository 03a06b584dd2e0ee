/*
 * Tests login and the session behind it. The static logIn helpers take a fresh user from the
 * splash screen's agreement, through the login form, to a home activity, and other test classes
 * reuse them. The remaining tests cover a wrong password, fields too short to send, token renewal
 * from a web page's timeout, the refresh-token answer, and the permission bits a login's function
 * list sets. Screens are chained with next, which takes the activity that the previous screen
 * started.
 */
package com.belvaro.shipper.ui;

import android.app.Activity;
import android.widget.CheckBox;

import com.belvaro.common.entity.RefreshTokenRequ;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.tokenmanger.ITokenService;
import com.belvaro.common.ui.CommonDynamicUrlWebActivity;
import com.belvaro.common.ui.TokenRefreshActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.SplashActivity;
import com.belvaro.shipper.constant.Permission;
import com.belvaro.shipper.entity.AppFunctionEntity;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivity;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest;
import com.belvaro.shipper.utils.FunctionUtils;
import com.belvaro.shipper.utils.ShipperUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with account and password against the backend stand-in; the session renewed in the background. */
public class LoginActivityTest extends AppTest {

    /** Logs in as the stand-in's shipper account (password test1234) and returns the home screen. */
    public static HomeTabMainActivity logIn(String password) {
        // Delegates with a fixed shipper account and expects HomeTabMainActivity as the screen
        // after login.
        return logIn("13800000003", password, HomeTabMainActivity.class);
    }

    /**
     * Starts the app as a new user does (agrees to the terms on the splash screen, which starts the
     * SDKs), logs in through the login screen and returns the home screen the user type leads to.
     */
    public static <T extends Activity> T logIn(String account, String password, Class<T> home) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The agreement dialog is only awaited while consent is not stored, so a later login in
        // the same test skips it.
        if (!ShipperUtils.isAgree(splash)) {
            waitFor("the agreement dialog", AppTest::agreementShows);
            click(agreementDialog().findViewById(R.id.agreeBtn));
        }
        // Takes the login screen that the splash started, then ticks the agreement checkbox before
        // the fields are filled, as every login form in this class is ticked.
        LoginActivity login = next(splash, LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.agreeCheck)).setChecked(true);
        type(login, R.id.et_login_username, account);
        type(login, R.id.et_login_passwd, password);
        click(login, R.id.ib_login);
        // The caller's home class names the screen expected after a successful login, so accounts
        // of another user type can pass their own.
        return next(login, home);
    }

    @Test
    public void rightPasswordOpensHome() {
        logIn("test1234");
    }

    /** A page's token timeout (TokenRefreshActivity) renews the session with the stored login, asking nothing. */
    @Test
    public void timedOutTokenIsRenewedSilently() {
        // Seeds a config entry that points the statistics page at the test backend's URL, so the
        // web activity has a page to load.
        UserFragmentActivityTest.seed("/appConfig/add", "{\"configKey\": \"STATISTICS_INDEX_URL\", \"configValue\": \"" + backend.url() + "/h5/statistics\"}");
        UserFragmentActivity my = UserFragmentActivityTest.openMyTab();
        // Keeps the current token so the test can check later that the renewal replaced it.
        String token = ((FkhApplication) app).getToken();
        click(my, R.id.userTongJiFL);
        CommonDynamicUrlWebActivity web = next(my, CommonDynamicUrlWebActivity.class);
        waitFor("the page", () -> shadowOf(web.wv_html_details).getLastLoadedUrl() != null);
        // Calls the WebViewClient directly with a "timeout:" URL, as a page would on token expiry,
        // and this starts TokenRefreshActivity.
        shadowOf(web.wv_html_details).getWebViewClient().shouldOverrideUrlLoading(web.wv_html_details, "timeout:");
        TokenRefreshActivity refresh = next(web, TokenRefreshActivity.class);
        waitFor("the renewal", refresh::isFinishing);
        // The token changed and the refresh screen started no other activity, such as a login
        // screen, so the user was asked for nothing.
        assertNotEquals(token, ((FkhApplication) app).getToken());
        assertNull(shadowOf(refresh).getNextStartedActivity());
    }

    /** The permission bits a login's function list gives: 个人支付订单 and 对公支付订单 each set their own bit only. */
    @Test
    public void paymentOrderPermissionsAreKeptApart() {
        // Each one-function list must set its own Permission bit and leave the other payment-order
        // bit clear.
        BigInteger personal = loginFunctions("PERSONAL_PAYMENT_ORDER");
        assertTrue(personal.testBit(Permission.PERSONAL_PAYMENT_ORDER.getPosition()));
        assertFalse(personal.testBit(Permission.PAYMENT_ORDER.getPosition()));
        BigInteger corporate = loginFunctions("PAYMENT_ORDER");
        assertTrue(corporate.testBit(Permission.PAYMENT_ORDER.getPosition()));
        assertFalse(corporate.testBit(Permission.PERSONAL_PAYMENT_ORDER.getPosition()));
    }

    /**
     * Builds a one-element function list from JSON with only modelName set, and returns the
     * BigInteger bit set that FunctionUtils derives from it.
     */
    private static BigInteger loginFunctions(String modelName) {
        List<AppFunctionEntity> functions = new Gson().fromJson("[{\"modelName\": \"" + modelName + "\"}]",
                new TypeToken<List<AppFunctionEntity>>() { }.getType());
        return FunctionUtils.getFunctionIntByEntity(functions);
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        // Builds the login screen directly, without the splash, so no agreement dialog runs first.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.agreeCheck)).setChecked(true);
        type(login, R.id.et_login_username, "13800000003");
        type(login, R.id.et_login_passwd, "wrong123");
        click(login, R.id.ib_login);
        // Waits for a toast equal to the message the server returned for the wrong password; after
        // that, no activity may have been started.
        waitFor("the server's message", () -> "密码错误".equals(latestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void shortFieldsAreRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.agreeCheck)).setChecked(true);
        // A four-character account is refused with a dialog, which the next assert checks is
        // showing.
        type(login, R.id.et_login_username, "1380");
        type(login, R.id.et_login_passwd, "test1234");
        click(login, R.id.ib_login);
        assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
        // With a valid account, a five-character password is refused too; no toast and no started
        // activity show that no request was answered.
        type(login, R.id.et_login_username, "13800000003");
        type(login, R.id.et_login_passwd, "12345");
        click(login, R.id.ib_login);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(latestToast());
    }

    /** The session's refresh request (logins/refresh/token) is answered and read back once logged in. */
    @Test
    public void refreshTokenAnswerIsRead() {
        logIn("test1234");
        // Calls the refresh endpoint through the app's HttpClient after login, blocks for the
        // first answer and expects its rescode to be 1200.
        assertEquals(1200, HttpClient.createService(ITokenService.class).refreshToken(new RefreshTokenRequ()).blockingFirst().getRescode());
    }
}
