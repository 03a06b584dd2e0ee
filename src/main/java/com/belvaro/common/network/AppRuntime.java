/*
 * Process-wide header names, header values, preference file names and a home activity class. All
 * start null. HttpHeadersInitor reads them, so they must be assigned before headers are built.
 */
package com.belvaro.common.network;

public class AppRuntime {
    public static Class HOME_ACTIVITY = null;
    public static String User_Agent_KEY;
    public static String SIGN_METHOD_KEY;
    public static String SIGN_METHOD_VALUE;
    public static String VERSION_KEY;
    public static String VERSION_VALUE;
    public static String Http_Etag_PrefsFileName_Key;
    public static String Http_Etag_PrefsFileName;
    public static String TOKEN_KEY;
    public static String APP_KEY;
    public static String User_Security_PrefsFileName;
    public static String User_Agent_Encrypted;
}
