/*
 * Static helpers: host extraction from URLs, fixed interval and timeout values, a request-age
 * check, phone-number cleanup, and sleeps that swallow interruptions.
 */
package com.belvaro.common.log.utils;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class CommonUtils {
	public static int batchSize = 10;
	
	/**
	 * Returns null for null or empty input. When URL parsing fails, as on example.com:8080/path
	 * with no scheme, it strips any scheme and then cuts at the first slash and at the first
	 * colon, giving example.com.
	 */
	public static String getHostByURL(final String requestUrl){
		if(!TextUtils.isEmpty(requestUrl)){
			try {
				final URL url = new URL(requestUrl);
				return url.getHost();
			} catch (MalformedURLException e) {
				String simpleUrl = requestUrl.replace("http://", "").replace("https://", "");
				if(simpleUrl.contains("/")){
					simpleUrl = simpleUrl.substring(0, simpleUrl.indexOf("/"));
				}
				if(simpleUrl.contains(":")){
					simpleUrl = simpleUrl.substring(0, simpleUrl.indexOf(":"));
				}
				return simpleUrl;
			}
		}
		return null;
	}
	
	public static int getUpdateInterval(){
		return 86400000;
	}
	
	public static long getMemoryCacheTimeOutValue(){
		return 1800000L;
	}	

	/**
	 * True when sentTime is more than 86,400,000 ms before now; a time exactly at that boundary is
	 * not timed out.
	 */
	public static boolean isCacheRequestTimeout(final long sentTime){
		final long cacheTimeout = System.currentTimeMillis() - 86400000L;
		return (cacheTimeout > sentTime);
	}
	
	public static boolean isNetWorkAvailable(){
		synchronized(CommonUtils.class){
			return true;
		}
	}
	
	/**
	 * Removes plus signs, ASCII and full-width parentheses, hyphens and spaces, so +1 (555)
	 * 010-9999 becomes 15550109999; null input throws.
	 */
	public static String parsePhoneNum(String mobile){
		if(mobile.contains("+")){
			mobile = mobile.replaceAll("\\+", "");
		}
		if(mobile.contains("(")){
			mobile = mobile.replaceAll("\\(", "");
		}
		if(mobile.contains(")")){
			mobile = mobile.replaceAll("\\)", "");
		}
		if(mobile.contains("（")){
			mobile = mobile.replaceAll("\\（", "");
		}
		if(mobile.contains("）")){
			mobile = mobile.replaceAll("\\）", "");
		}
		if(mobile.contains("-")){
			mobile = mobile.replaceAll("\\-", "");
		}
		
		if(mobile.contains(" ")){
			mobile = mobile.replaceAll(" ", "");
		}
		return mobile;
	}
	
	/**
	 * The int overload treats its argument as seconds, sleeping 3000 ms for 3; both overloads
	 * ignore interruption.
	 */
	public static void sleep(final int mills){
		try {
			Thread.sleep(mills * 1000);
		} catch (Exception e) {}
	}
	
	public static void sleep(final long mills){
		try {
			Thread.sleep(mills);
		} catch (Exception e) {}
	}
	
}
