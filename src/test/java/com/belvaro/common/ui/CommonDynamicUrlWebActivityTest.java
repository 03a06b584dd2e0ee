package com.belvaro.common.ui;

import com.belvaro.shipper.R;
import com.belvaro.shipper.host.AppTest;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.mainactivity.UserFragmentActivity;

import org.junit.Test;

import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.dialogText;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.openMyTab;
import static com.belvaro.shipper.ui.mainactivity.UserFragmentActivityTest.seed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web page whose address comes from the server configuration, and its JS bridge. */
public class CommonDynamicUrlWebActivityTest extends AppTest {

    @Test
    public void configuredPageLoadsAndItsBridgeClosesIt() throws Exception {
        CommonDynamicUrlWebActivity web = loadedStatistics();
        // The first load already carries a token query after the configured address.
        assertTrue(shadowOf(web.wv_html_details).getLastLoadedUrl().contains("token="));
        Object bridge = shadowOf(web.wv_html_details).getJavascriptInterface("android");
        java.lang.reflect.Method okBack = bridgeMethod(bridge, "okBack");
        okBack.invoke(bridge);
        assertTrue(web.isFinishing());
    }

    @Test
    public void linksGetTheTokenOnlyOnThePageSite() {
        CommonDynamicUrlWebActivity web = loadedDriverRegistration();
        // A link on the backend's host is loaded again with this screen's token abc appended,
        // giving /h5/driver/next?token=abc.
        shadowOf(web.wv_html_details).getWebViewClient().shouldOverrideUrlLoading(web.wv_html_details, backend.url() + "/h5/driver/next");
        assertEquals(backend.url() + "/h5/driver/next?token=abc", shadowOf(web.wv_html_details).getLastLoadedUrl());
        // An address on another site is loaded as it is, so the last URL is the link itself.
        shadowOf(web.wv_html_details).getWebViewClient().shouldOverrideUrlLoading(web.wv_html_details, "https://www.example.com/news");
        assertEquals("https://www.example.com/news", shadowOf(web.wv_html_details).getLastLoadedUrl());
    }

    @Test
    public void nativeInfoGoesOnlyToPagesOfThePageSite() throws Exception {
        CommonDynamicUrlWebActivity web = loadedStatistics();
        android.webkit.WebViewClient client = shadowOf(web.wv_html_details).getWebViewClient();
        // onPageStarted records the current page, and the native-info answer depends on that page
        // being on the backend's site.
        client.onPageStarted(web.wv_html_details, shadowOf(web.wv_html_details).getLastLoadedUrl(), null);
        Object bridge = shadowOf(web.wv_html_details).getJavascriptInterface("android");
        java.lang.reflect.Method nativeInfo = bridgeMethod(bridge, "getNativeInfo", String.class);
        nativeInfo.invoke(bridge, "{\"callback\": \"showInfo\"}");
        // The answer comes back as a javascript:showInfo(...) URL loaded through the main looper,
        // so the test polls for it.
        waitFor("the answer", () -> String.valueOf(shadowOf(web.wv_html_details).getLastLoadedUrl()).startsWith("javascript:showInfo("));
        assertTrue(shadowOf(web.wv_html_details).getLastLoadedUrl().contains(((FkhApplication) app).getToken()));
        client.shouldOverrideUrlLoading(web.wv_html_details, "https://www.example.com/news");
        client.onPageStarted(web.wv_html_details, "https://www.example.com/news", null);
        nativeInfo.invoke(bridge, "{\"callback\": \"showInfo\"}");
        // Draining the main looper gives any answer the chance to load. The last URL staying the
        // news page shows that nothing was sent to it.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("https://www.example.com/news", shadowOf(web.wv_html_details).getLastLoadedUrl());
    }

    @Test
    public void bridgeClosesNothingForAPageOffThePageSite() throws Exception {
        CommonDynamicUrlWebActivity web = loadedStatistics();
        android.webkit.WebViewClient client = shadowOf(web.wv_html_details).getWebViewClient();
        // The link is followed and its page started, so the current page is off the backend's site
        // before okBack is called.
        client.shouldOverrideUrlLoading(web.wv_html_details, "https://www.example.com/news");
        client.onPageStarted(web.wv_html_details, "https://www.example.com/news", null);
        Object bridge = shadowOf(web.wv_html_details).getJavascriptInterface("android");
        java.lang.reflect.Method okBack = bridgeMethod(bridge, "okBack");
        okBack.invoke(bridge);
        assertFalse(web.isFinishing());
        client.onPageStarted(web.wv_html_details, backend.url() + "/h5/statistics", null);  // back on the page's site
        okBack.invoke(bridge);
        assertTrue(web.isFinishing());
    }

    @Test
    public void renewedTokenIsNotAddedToAPageOffThePageSite() {
        CommonDynamicUrlWebActivity web = loadedDriverRegistration();
        shadowOf(web.wv_html_details).getWebViewClient().shouldOverrideUrlLoading(web.wv_html_details, "https://www.example.com/news");
        web.wv_html_details.goBack();  // back on the page's site, whose session has run out
        // The page signals a run-out session with the timeout: scheme, and the screen starts a
        // renewal screen for a result.
        shadowOf(web.wv_html_details).getWebViewClient().shouldOverrideUrlLoading(web.wv_html_details, "timeout:");
        android.content.Intent renewal = shadowOf(web).getNextStartedActivityForResult().intent;
        // A successful renewal makes the screen load again. The URL it loads must carry no token=
        // query.
        shadowOf(web).receiveResult(renewal, android.app.Activity.RESULT_OK, null);
        assertFalse(shadowOf(web.wv_html_details).getLastLoadedUrl().contains("token="));
    }

    @Test
    public void missingAddressOffersRetry() {
        CommonDynamicUrlWebActivity web = openStatistics();
        // backend.reset leaves STATISTICS_INDEX_URL unset, so the screen asks whether to retry
        // instead of loading.
        waitFor("the error", () -> "未获取到统计的地址信息，是否重试？".equals(dialogText()));
        // No URL was ever loaded.
        assertEquals(null, shadowOf(web.wv_html_details).getLastLoadedUrl());
    }

    /** 统计 with its address set to a page of the backend, once that page is loaded. */
    private CommonDynamicUrlWebActivity loadedStatistics() {
        seed("/appConfig/add", "{\"configKey\": \"STATISTICS_INDEX_URL\", \"configValue\": \"" + backend.url() + "/h5/statistics\"}");
        CommonDynamicUrlWebActivity web = openStatistics();
        // The URL is matched with startsWith because the token query follows the address.
        waitFor("the page loaded", () -> String.valueOf(shadowOf(web.wv_html_details).getLastLoadedUrl()).startsWith(backend.url() + "/h5/statistics"));
        return web;
    }

    /** 注册司机 opened with the token abc, once its page on the backend is loaded. */
    private CommonDynamicUrlWebActivity loadedDriverRegistration() {
        seed("/appConfig/add", "{\"configKey\": \"REGISTER_SIMPLE_SIJI_URL\", \"configValue\": \"" + backend.url() + "/h5/driver\"}");
        UserFragmentActivity my = openMyTab();
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("token", "abc");
        // Request code 1, extra parameters holding the token, the title, and the configuration key
        // whose value is the page address.
        CommonDynamicUrlWebActivity.startForResult(my, 1, params, "注册司机", "REGISTER_SIMPLE_SIJI_URL");
        // next waits for the started screen and builds it through its full setup.
        CommonDynamicUrlWebActivity web = next(my, CommonDynamicUrlWebActivity.class);
        waitFor("the page loaded", () -> String.valueOf(shadowOf(web.wv_html_details).getLastLoadedUrl()).startsWith(backend.url() + "/h5/driver"));
        return web;
    }

    /** A method of the page's JS bridge, callable as the page's script calls it. */
    private static java.lang.reflect.Method bridgeMethod(Object bridge, String name, Class<?>... parameterTypes) throws Exception {
        // getMethod finds public methods only, inherited ones included, and throws
        // NoSuchMethodException if there is no match.
        java.lang.reflect.Method method = bridge.getClass().getMethod(name, parameterTypes);
        // Lets invoke succeed even when the bridge's class itself is not public.
        method.setAccessible(true);
        return method;
    }

    /**
     * Seeds no configuration, so callers decide whether an address exists.
     */
    private static CommonDynamicUrlWebActivity openStatistics() {
        UserFragmentActivity my = openMyTab();
        click(my, R.id.userTongJiFL);
        return next(my, CommonDynamicUrlWebActivity.class);
    }
}
