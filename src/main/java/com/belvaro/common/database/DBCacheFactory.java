/*
 * Synchronized lazy creation of one shared FunnyDB through FunnyDB.create, reused on later calls.
 */
package com.belvaro.common.database;

import android.content.Context;

public class DBCacheFactory {
	public static FunnyDB funnyDb = null;
	public synchronized static FunnyDB getInstance(Context context){
		if(funnyDb == null){
			funnyDb = FunnyDB.create(context);
		}
		return funnyDb;
	}
}
