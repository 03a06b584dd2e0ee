/*
 * Opens the cache database through a private SQLiteOpenHelper. On first use the helper creates the
 * cache table and its two indexes; on a version increase it drops the table and creates it again,
 * losing all cached rows. open() asks for a writable handle, falls back to a readable one if that
 * throws SQLiteException, and keeps the handle in the database field.
 */
package com.belvaro.common.log.cache;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.belvaro.common.log.utils.Logger;

public class DatabaseAdapter 
{
	//---------------------------For creating db---------------------------//
	private static final String DATABASE_CREATE_CACHEINFO = SQLiteConfig.TABLE_CACHEINFO_CREATE;
	private static final String DATABASE_INDEX_CREATE_CACHEINFO = SQLiteConfig.TABLE_CACHEINFO_INDEX_CREATE;
	private static final String DATABASE_COMINDEX_CREATE_CACHEINFO = SQLiteConfig.TABLE_CACHEINFO_COMINDEX_CREATE;
	
	//---------------------------DatabaseHelper---------------------------//
	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
		{
			super(context, name, factory, version);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db)
		{			
			Logger.log("create table cache...");
			// The table must be created first because both indexes refer to its columns.
			db.execSQL(DATABASE_CREATE_CACHEINFO);
			
			Logger.log("create table cache composite index...");
			db.execSQL(DATABASE_COMINDEX_CREATE_CACHEINFO);
			
			Logger.log("create table cache url index...");
			db.execSQL(DATABASE_INDEX_CREATE_CACHEINFO);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			// Log the version upgrade.
			Logger.log("Upgrading from version " + oldVersion + " to " + newVersion
								+ ", which will destroy all old data");

			// Drop the existing table; all old data is lost.
			try{
				// A failed drop is only logged, and onCreate still runs; the table statement uses
				// IF NOT EXISTS, so an existing table is kept.
				db.execSQL("DROP TABLE IF EXISTS " + SQLiteConfig.TABLE_CACHE_INFO);
				Logger.log("drop table success.");
			}catch(SQLException e){
				Logger.log("drop table failed. e: " + e.getLocalizedMessage());
			}
			
			// Create a new one.
			onCreate(db);
		}
	}
	//---------------------------DatabaseHelper---------------------------//
	
	
	public DatabaseHelper helper;
    public SQLiteDatabase database;
    public final Context context;
	
	public DatabaseAdapter(Context _context) 
	{
		context = _context;
		// The name and version come from SQLiteConfig; raising DATABASE_VERSION there triggers
		// onUpgrade and wipes the table.
		helper = new DatabaseHelper(context,
									SQLiteConfig.DATABASE_NAME,
									null,
									SQLiteConfig.DATABASE_VERSION);
    }
    
	public void close() 
	{
        // open() must have run first; otherwise database is null here.
        database.close();
    }
    
	public SQLiteDatabase open() throws SQLException 
	{
		try 
		{
			database = helper.getWritableDatabase();
		} 
		catch (SQLiteException e) 
		{
			// The readable fallback can still throw, and that error then reaches the caller.
			database = helper.getReadableDatabase();
		}
		
		return database;
    }
}
