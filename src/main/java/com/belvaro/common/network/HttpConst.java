/*
 * Header names and fixed header values shared by the request code, covering caching, connection,
 * content type, signing, timestamp, app id and forwarded-protocol headers.
 */
package com.belvaro.common.network;

public class HttpConst {
    public static final String EXPIRES_KEY = "expires";
    /**
     * A cached entity tag is sent in the If-None-Match request header, and the server's tag is
     * read from the Etag response header. HTTP header names are case-insensitive.
     */
    public static final String ETag_KEY = "If-None-Match";
    public static final String Response_ETag_KEY = "Etag";

    public static final String CACHE_CONTROL_KEY = "Cache-Control";
    /**
     * max-age=0 asks caches to revalidate instead of serving a stored response.
     */
    public static final String CACHE_CONTROL_VALUE = "max-age=0";

    public static final String CONNECTION_KEY = "Connection";
    public static final String CONNECTION_VALUE = "keep-alive";

    public static final String ACCEPT = "Accept";

    public static final String Content_Type_KEY = "content-type";
    public static final String Content_Type_VALUE = "application/json; charset=UTF-8";


    public static final String TIMESTAMP_KEY = "timestamp";
    public static final String SIGN = "sign";
    public static final String METHOD_KEY = "method";

    public static final String F_APPID_KEY = "FAPPID";
    public static final String F_LOG_APPID_KEY = "FAPPTS";

	public static final String APP_KEY = "apikey";

	public static final String Http_Etag_PrefsFileName_Key = "Http_Etag_PrefsFileName";

	public static final String X_Forwarded_Proto_KEY = "X-Forwarded-Proto";
	public static final String X_Forwarded_Proto_HTTPS_VALUE = "https";
}
