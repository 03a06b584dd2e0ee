/*
 * Reads string values from the app's manifest meta-data through a PackageManager and
 * ApplicationInfo held in static fields. Each is fetched on the first call that can obtain it and
 * reused afterwards, whatever context or flags later calls pass.
 */
package com.belvaro.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataHelper {

	public static PackageManager packageManager = null;
	public static ApplicationInfo applicationInfo;


	public static PackageManager getPackageManager(Context context){
		if(null==packageManager&&context!=null){
			packageManager = context.getPackageManager();
		}
		return packageManager;
	}
	/** 
	 * 通过key获取Application MetaData中的值
	 *  
	 * @param ctx 
	 * @param key
	 * @return
	 */  
	public static String getApplicationMetaDataValue(Context ctx,String key){
		if(ctx==null)return "";
		String value = "";  
		try {
			// Any exception, such as a null metaData bundle, is caught and leaves value as the
			// empty string. A key missing from the bundle makes getString return null instead.
			ApplicationInfo applicationInfo = MetaDataHelper.getApplicationInfo(ctx,PackageManager.GET_META_DATA);
			value = applicationInfo.metaData.getString(key);  
		} catch (Exception e) { 
			System.out.println(e.getMessage());
		}  
		return value;  

	}

	/** 
	 * 从Application MetaData中获取字符串
	 *  
	 * @param ctx 
	 * @param key
	 * @return
	 */  
	public static String getStringFromApp(Context ctx,String key) {  
		return getApplicationMetaDataValue(ctx,key);
	}


	public static ApplicationInfo getApplicationInfo(Context context,int flags) throws Exception{
		PackageManager pm = getPackageManager(context);
		if(null==applicationInfo && pm!=null){
			// The flags of the first successful call decide what is cached; later calls get this
			// same object back.
			applicationInfo = pm.getApplicationInfo(context.getPackageName(),flags);
		}
		return applicationInfo;
	} 

}
