/*
 * Header names, header values and meta-data keys shared by the networking code; HttpRequestService
 * builds its default headers, its signature and its base URL lookups from them.
 */
package com.belvaro.common.net;

public class HttpConsts
{

	/**
	 * httpcontext key
	 */
	public static final String Http_Context_Key = "context";

	/**
	 * httpRequest key
	 */
	public static final String Http_RequestInfo_Key = "request";

	/**
	 * http etag cache path prefs file name.
	 */
	public static final String Http_Etag_PrefsFileName_Key = "Http_Etag_PrefsFileName";

	/**
	 * http header
	 * 
	 * <p>
	 * <b>accept</b>
	 * </p>
	 */
	public static final String ACCEPT = "Accept";
	public static final String ACCEPT_VALUE = "application/json";
	
	public static final String X_Forwarded_Proto_KEY = "X-Forwarded-Proto";
	public static final String X_Forwarded_Proto_HTTPS_VALUE = "https";
	/**
	 * content-type
	 */
	public static final String Content_Type_KEY = "content-type";

	public static final String Content_Type_VALUE = "application/json;charset=UTF-8";

	/**
	 * version
	 */
	public static final String VERSION_KEY = "v";

	/**
	 * ETag
	 */
	public static final String ETag_KEY = "If-None-Match";

	/**
	 * http user agent
	 */
	public static final String User_Agent_KEY = "user-agent";

	/**
	 * http method
	 */
	public static final String METHOD_KEY = "method";

	/**
	 * 签名
	 */
	public static final String SIGN = "sign";
	public static final String SIGN_METHOD_KEY = "sign-method";

	public static final String TIMESTAMP_KEY = "timestamp";
	/**
	 * When a context is given, signing needs a header under this name; otherwise no signature is
	 * produced and the request fails as forbidden.
	 */
	public static final String APP_KEY = "apikey";
	public static final String EXPIRES_KEY = "expires";
	public static final String CACHE_CONTROL_KEY = "Cache-Control";
	public static final String CACHE_CONTROL_VALUE = "max-age=0";
	public static final String CONNECTION_KEY = "Connection";
	public static final String CONNECTION_VALUE = "keep-alive";
	public static final String Authorization_KEY = "Authorization";
	public static final String TOKEN_KEY = "token";
	/**
	 * Meta-data and provider key: this one resolves the main base URL, and F_LOG_APPID_KEY
	 * resolves the log base URL.
	 */
	public static final String F_APPID_KEY = "FAPPID";
	public static final String F_APPID_TDES_KEY = "YOUR_TDES_KEY";
	public static final String F_LOG_APPID_KEY = "FAPPTS";
}
