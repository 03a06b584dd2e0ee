/*
 * Constants for the cache database: file name, schema version, table and column names, and the SQL
 * that creates the table and its indexes, used by DatabaseAdapter and CacheInfoDAO.
 */
package com.belvaro.common.log.cache;

public class SQLiteConfig {
	//---------------------------DB info---------------------------//
	public static final String DATABASE_NAME = "datacollector.db";
	/**
	 * Read by DatabaseAdapter's helper; a higher value makes onUpgrade drop and recreate the
	 * table.
	 */
	public static final int DATABASE_VERSION = 1;

	//---------------------------Table name---------------------------//
	public static final String TABLE_CACHE_INFO = "cacheinfo";

	//---------------------------KEY---------------------------//
	public static final String KEY_ROWID = "id";

	
	//---------------------------Column name for CACHE_INFO---------------------------//
	public static final String TBL_DEVICE_ID = "deviceId";
	public static final String TBL_CACHE_KEY = "cacheKey";
	/**
	 * Column names differ from the CacheInfo field names here: cacheJson is stored in
	 * cacheInfoJson and cacheApi in cacheInfoApi.
	 */
	public static final String TBL_CACHE_JSON = "cacheInfoJson";
	public static final String TBL_CACHE_API = "cacheInfoApi";
	/**
	 * Declared VARCHAR in the table below although CacheInfo holds a long; CacheInfoDAO converts
	 * it back with Long.parseLong on read.
	 */
	public static final String TBL_CACHE_TS = "cacheTS";
	public static final String TBL_EXPIRE_TS = "expireTS";
	public static final String TBL_EXPIRED_STATUS = "expired";
	public static final String TBL_LASTUPDATED = "lastUpdated";
	

	//---------------------------Table create---------------------------//
	public static final String TABLE_CACHEINFO_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_CACHE_INFO + " (" +
		KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
		
		TBL_DEVICE_ID + " VARCHAR, " +
		TBL_CACHE_KEY + " VARCHAR, " +
		TBL_CACHE_JSON + " TEXT, " +
		TBL_CACHE_API + " TEXT, " + 
		
		TBL_CACHE_TS + " VARCHAR, " +
		TBL_EXPIRE_TS + " VARCHAR, " +
		
		TBL_EXPIRED_STATUS + " VARCHAR, " +
		TBL_LASTUPDATED + " VARCHAR" + 

	  ");";
	
	public static final String TABLE_CACHEINFO_INDEX_CREATE = "CREATE index " + TABLE_CACHE_INFO + "_index on " + TABLE_CACHE_INFO + "(" + TBL_CACHE_KEY + ");";

	/**
	 * Covers (deviceId, cacheKey); the index above serves lookups by cacheKey alone, such as
	 * queryByKey.
	 */
	public static final String TABLE_CACHEINFO_COMINDEX_CREATE = "CREATE index " + TABLE_CACHE_INFO + "_com_index on " + TABLE_CACHE_INFO + "(" + TBL_DEVICE_ID + "," + TBL_CACHE_KEY + ");";
}
