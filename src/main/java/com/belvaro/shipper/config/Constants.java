/*
 * Central configuration for the shipper app: a log tag and package name, timing and retry numbers,
 * HTTP header names and values, and preference file and key names. It also holds a few mutable
 * flags and counters, kept as plain statics shared across the whole process. getRegisteUrl
 * assembles a registration address from two app-level strings read through CommonUtils. register
 * copies a subset of the header and preference settings into the static fields of AppRuntime in
 * the common network package. The mutable statics keep their values until the process ends and
 * start again from their initial values on the next launch.
 */
package com.belvaro.shipper.config;

import android.content.Context;

import com.belvaro.common.network.AppRuntime;
import com.belvaro.common.utils.CommonUtils;

public class Constants  {
    public static final String TAG = "FKH";
    public static final String BASE_PACKAGE_NAME = "com.belvaro.freightdept";

    /**
     * 30 × 60 × 1000 = 1,800,000 ms, which is 30 minutes. The product is computed in int, where it
     * fits, then widened to long.
     */
    public static final long UPDATE_INTERVAL_IN_MILLIS = 30 * 60 * 1000;// 更新位置的时间间隔(ms)
    public static final int UPDATE_INTERVAL = 30;

    /**
     * Non-final static shared by all code in the process, starting at 0 on each launch.
     * LOGIN_FAILED_RETRY_TIME below is also mutable and starts at 3, while
     * LOGIN_FAILED_RETRY_TOTAL_COUNT is fixed at 4.
     */
    public static int LOGIN_FAILED_TIME_COUNTER = 0;
    public static int LOGIN_FAILED_RETRY_TIME = 3;
    public static final int LOGIN_FAILED_RETRY_TOTAL_COUNT = 4;

    //加盐
    public static final String SALT = "YOUR_SALT";
	/**
	 * 显示当前定位效果
	 */
	public static boolean IS_SHOW_CURRENT_LOCATION = false;
	/**
	 * 是否已注册HomeActionReceiver标志
	 */
	public static boolean IS_REGISTER_HOMEACTION_RECEIVER = false;
	/**
	 * 是否退出客户端
	 */
	public static boolean IS_EXIT_APP = false;

    public static long HTTP_CLEAR_QUEUE_REQUESTS_TIMESTAMP = 0;
    public static final int HTTP_CLEAR_QUEUE_REQUESTS_TIMEOUT = 30;
    public static final int HTTP_REQUESTS_SENDING_BOUNDARY_VALUE = 5;
    public static final long MEMORY_TIMEOUT = 10;
    public static final int HTTP_RETRY_TIMES = 5;
    public static final int HTTP_RETRY_FLAG = 5;
    public static final int HTTP_CONNECTION_TIMEOUT = 20000;

    public static final String API_VERSION = "v2.0";
    public static final String SPLITTER = "/";

    public static final String HTTP_PROTOCOL = "http://";
    public static final String HTTPS_PROTOCOL = "https://";
    public static final String HTTP_PORT = "80";
    public static final String HTTPS_PORT = "443";

    public static final String X_Forwarded_Proto_HTTPS_VALUE = "https";
    public static final String X_Forwarded_Proto_KEY = "X-Forwarded-Proto";

    /**
     * These header names are lowercase. HTTP compares header names case-insensitively, so they
     * still match Content-Type and User-Agent.
     */
    public static final String Content_Type_KEY = "content-type";
    public static final String Content_Type_VALUE = "application/json;charset=UTF-8";

    public static final String User_Agent_KEY = "user-agent";
    public static final String VERSION_VALUE = "1.0";
    public static final String VERSION_KEY = "v";
    public static final String TOKEN_KEY = "token";
    public static final String APP_KEY = "apikey";
    public static final String FRESH_TOKEN_KEY = "freshToken";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";

    public static final String User_Agent_Encrypted = "uJiGHY3vrinXI1QDU7/DUxRCgNiSQ1rZUSH0iZOH9WxPhvE20KbB8A==";
    public static final String ENCODE_SECRET_KEY = "YOUR_ENCODE_SECRET_KEY";

    public static final String CLIENT_NAME = "千迅智运";
    public static final String ACCEPT = "Accept";
    public static final String ACCEPT_VALUE = "application/json";
    public static final String CACHE_CONTROL_KEY = "Cache-Control";
    /**
     * A max-age of 0 tells caches to treat a stored response as already stale, so it must be
     * revalidated before reuse.
     */
    public static final String CACHE_CONTROL_VALUE = "max-age=0";
    public static final String CONNECTION_KEY = "Connection";
    public static final String CONNECTION_VALUE = "keep-alive";
    public static final String SIGN = "sign";
    public static final String TIMESTAMP_KEY = "timestamp";

    public static final String SIGN_METHOD_KEY = "sign-method";
    public static final String SIGN_METHOD_VALUE = "md5";
    public static final String METHOD_KEY = "method";
    public static final String Authorization_KEY = "Authorization";
    public static final String PLATFORM_TYPE = "android";

    /**
     * The field name says ETag, but the value is the If-None-Match request header, which carries a
     * previously received ETag back to the server.
     */
    public static final String ETag_KEY = "If-None-Match";
    public static final String EXPIRES_KEY = "expires";

    public static final String Http_Etag_PrefsFileName_Key = "Http_Etag_PrefsFileName";
    /**
     * Each prefs file name repeats the package text literally instead of using BASE_PACKAGE_NAME,
     * so changing that field does not rename these files.
     */
    public static final String Http_Etag_PrefsFileName = "com.belvaro.freightdept"
            + "_95ce8a38a2f62aef6a044341ffced02c";
    public static final String System_Config_PrefsFileName = "com.belvaro.freightdept"
            + "_a328f71f7de3399da4ce3b287895921a";

    public static final String User_Security_PrefsFileName = "com.belvaro.freightdept"
            + "_f400454ebb57b983599cf362b0ebbaa8";

    public static final String Is_Init_Device_Data = "_eb3a5923f4961544da34c2bf29b41435";
    public static final String Is_FirstTime_Login = "_cc3c7d85412b2a725a0bf66bd4a1ff36";
    public static final String Is_Init_Province_Db = "_4b966168146f1125c4c7b53502594a74";

    public static final String Is_FirstTime_Invite = "_b84521a9589762564fd7d8e496488fac";
    public static final String Tip_Me_Tomorrow = "_a40dea85506ddfa18801c2a24cdbd044";
    /**
     * No separator is inserted, so the value is "com.belvaro.freightdeptisTestAccount".
     */
    public static final String IS_TEST_ACCOUNT = BASE_PACKAGE_NAME + "isTestAccount";

    public static final String FILE_AGREE = "shipper_file_is_agree";
    public static final String PREF_AGREE_KEY = "shipper_is_agree";
    public static final String PREF_IS_APLAY_LOCATION_PER = "shipper_is_aplay_location";
	public static final String REGISTE_URL = "REGISTE_URL";
	public static final String REGISTE_URL_SUFFIX = "REGISTE_URL_SUFFIX";

    public static String getRegisteUrl(Context context) {
        String registeUrl = CommonUtils.getStringFromApp(context, REGISTE_URL);

        if (!(registeUrl.startsWith(Constants.HTTP_PROTOCOL) || registeUrl.startsWith(Constants.HTTPS_PROTOCOL))) {
            registeUrl = CommonUtils.getOS(context, registeUrl);
        }

        String registeUrlSuffix = CommonUtils.getStringFromApp(context, REGISTE_URL_SUFFIX);
        // A null or empty suffix returns the base unchanged.
        if (registeUrlSuffix != null && !"".equals(registeUrlSuffix)) {
            if (registeUrl.endsWith(Constants.SPLITTER)) {
                // Example: a base ending in / with suffix /reg has the suffix's leading slash
                // dropped, giving base/reg. A suffix that is only / is kept whole, because its
                // length is 1.
                if (registeUrlSuffix.startsWith(Constants.SPLITTER) && registeUrlSuffix.length() > 1) {
                    registeUrlSuffix = registeUrlSuffix.substring(1);
                }
                registeUrl += registeUrlSuffix;
            } else {
                // Example: a base without a trailing slash and suffix reg gets one slash inserted,
                // giving base/reg. Suffix /reg is appended as it is, with the same result.
                if (!registeUrlSuffix.startsWith(Constants.SPLITTER)) {
                    registeUrl += Constants.SPLITTER;
                }
                registeUrl += registeUrlSuffix;
            }
        }

        return registeUrl;
    }

    /**
     * 将本项目使用的请求头名称及相关配置写入 AppRuntime。
     */
    public static final void register() {

        // Eleven values are copied. Other members such as SECRET_KEY, SIGN, TIMESTAMP_KEY and
        // System_Config_PrefsFileName are not passed to AppRuntime. These are plain static
        // assignments, so anything that read AppRuntime before this ran saw its earlier values,
        // and a second call rewrites the same values.
        AppRuntime.User_Agent_KEY = Constants.User_Agent_KEY;
        AppRuntime.SIGN_METHOD_KEY = Constants.SIGN_METHOD_KEY;
        AppRuntime.VERSION_KEY = Constants.VERSION_KEY;

        AppRuntime.Http_Etag_PrefsFileName_Key = Constants.Http_Etag_PrefsFileName_Key;
        AppRuntime.User_Agent_Encrypted = Constants.User_Agent_Encrypted;
        AppRuntime.SIGN_METHOD_VALUE = Constants.SIGN_METHOD_VALUE;
        AppRuntime.VERSION_VALUE = Constants.VERSION_VALUE;

        AppRuntime.Http_Etag_PrefsFileName = Constants.Http_Etag_PrefsFileName;
        AppRuntime.User_Security_PrefsFileName = Constants.User_Security_PrefsFileName;

        AppRuntime.TOKEN_KEY = Constants.TOKEN_KEY;
        AppRuntime.APP_KEY = Constants.APP_KEY;
    }

    /**
     * Both flags default to false and, as mutable statics, can be switched at run time by any code
     * in the process.
     */
    public static boolean isOpenLogging = false;

    // 是否是开发模式
    public static boolean isDevMode = false;

}
