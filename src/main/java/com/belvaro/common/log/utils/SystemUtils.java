/*
 * Gives static access to device and app facts through a Context: package lookups for names, icons
 * and version info, display metrics, the first non-loopback IPv4 address, the telephony device id,
 * the WebView user agent, and a combined version string. Package lookups pass
 * NameNotFoundException to the caller, except getVersion, which falls back to Unknown.
 */
package com.belvaro.common.log.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import org.apache.http.conn.util.InetAddressUtils;

public class SystemUtils {
	
	/**
	 * Looks up any installed package by name, not only this app, and loads its icon through the
	 * same PackageManager.
	 */
	public static Drawable getApplicationIcon(final Context context, final String packageName) throws PackageManager.NameNotFoundException{
		return getPackageManager(context).getApplicationInfo(packageName, 0).loadIcon(getPackageManager(context));
	}
	
	public static ApplicationInfo getApplicationInfo(final Context context) throws PackageManager.NameNotFoundException{
		return getPackageManager(context).getApplicationInfo(context.getPackageName(), 0);
	}
	
	public static String getApplicationName(final Context context, final String packageName) throws PackageManager.NameNotFoundException{
		return getPackageManager(context).getApplicationInfo(packageName, 0).loadLabel(getPackageManager(context)).toString();
	}
	
	public static String getApplicationPackageName(final Context context) throws PackageManager.NameNotFoundException{
		return getPackageInfo(context).packageName;
	}
	
	/**
	 * Returns the versionName string of this app's PackageInfo.
	 */
	public static String getApplicationVersionCode(final Context context) throws PackageManager.NameNotFoundException{
		return getPackageInfo(context).versionName;
	}
	
	public static double getDisplayDensity(final Context context){
		return getDisplayMetrics(context).density;
	}
	
	public static int getDisplayDensityDpi(final Context context){
		return getDisplayMetrics(context).densityDpi;
	}
	
	public static DisplayMetrics getDisplayMetrics(final Context context){
		new DisplayMetrics();
        // Reads metrics from the application context's resources.
        return context.getApplicationContext().getResources().getDisplayMetrics();
	}
	
	/**
	 * Walks interfaces and their addresses in enumeration order and returns the first non-loopback
	 * IPv4 string, such as 192.168.1.20. IPv6 addresses are skipped, and null comes back when none
	 * match or enumeration throws SocketException.
	 */
	public static String getLocalIpAddress(){
	    try{
	        for(NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())){
	            for(InetAddress inetAddr : Collections.list(intf.getInetAddresses())){
	                if(!inetAddr.isLoopbackAddress()){
	                	final String sAddr = inetAddr.getHostAddress();
	                    final boolean isIPv4 = InetAddressUtils.isIPv4Address(sAddr);
	                    if(isIPv4){
	                        return sAddr;
	                    }
	                }
	            }
	        }
	    }catch(SocketException ex){
	    }
	    return null;
	}
	
	public static PackageInfo getPackageInfo(final Context context) throws PackageManager.NameNotFoundException{
		return getPackageManager(context).getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
	}
	
	public static PackageManager getPackageManager(final Context context){
		return context.getPackageManager();
	}
	
	public static int getScreenHeightPixels(final Context context){
        return getDisplayMetrics(context).heightPixels;
	}
	
	public static int getScreenWidthPixels(final Context context){
        return getDisplayMetrics(context).widthPixels;
	}
	
	public static String getSystemDeviceId(final Context context){
		// Casts the telephony service directly to TelephonyManager and returns its device id.
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}
	
	public static String getUserAgent(final Context context){
		// Builds a new WebView on every call only to read its default user-agent string; Android
		// requires WebView to be used from the UI thread.
		WebView web = new WebView(context);
		web.layout(0, 0, 0, 0);
		return web.getSettings().getUserAgentString();
	}
	
	public static String getVersion(final Context context){
		if(context == null){
			return "Unknown";
		}
		
		try {
			// Joins versionName and device model with a slash, so 2.1 and model X give 2.1/X; a
			// null context or missing package gives Unknown.
			return context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName+"/"+android.os.Build.MODEL;
		} catch (PackageManager.NameNotFoundException e) {
			return "Unknown";
		}
	}

}
