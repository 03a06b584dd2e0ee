/*
 * Data access for the cacheinfo SQLite table, mapping its rows to CacheInfo objects. Each read,
 * write or delete first calls open(), which builds a new DatabaseAdapter when the handle is
 * missing or closed, and closes the handle again when done. Rows are read column by column by
 * position, in the order of the columns array. saveOrUpdate combines queryByKey, delete and save
 * into a replace-by-key step.
 */
package com.belvaro.common.log.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.belvaro.common.log.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class CacheInfoDAO {
	public SQLiteDatabase database;
	public Context context;
	
	public static String tableName = SQLiteConfig.TABLE_CACHE_INFO;
	/**
	 * Order matters: query maps cursor columns 0 to 8 onto CacheInfo fields by index, in the
	 * table's creation order.
	 */
	public static final String[] columns = {
		SQLiteConfig.KEY_ROWID,
		SQLiteConfig.TBL_DEVICE_ID,
		SQLiteConfig.TBL_CACHE_KEY,
		SQLiteConfig.TBL_CACHE_JSON,
		SQLiteConfig.TBL_CACHE_API,
		SQLiteConfig.TBL_CACHE_TS,
		SQLiteConfig.TBL_EXPIRE_TS,
		SQLiteConfig.TBL_EXPIRED_STATUS,
		SQLiteConfig.TBL_LASTUPDATED
	};
	

	/**
	 * Opens the database at once; that handle stays open until the first operation closes it.
	 */
	public CacheInfoDAO(Context appContext) {
		this.context = appContext;
		this.open();
	}

	public void close(){
		try {
			// Any exception from closing is swallowed, so callers never see a failure from close.
			if(this.database != null){
				database.close();
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Opens the database itself and closes it before returning, like the other methods.
	 */
	public long count(String where, String[] paras){
		this.open();
		try {
			return DatabaseUtils.queryNumEntries(this.database, tableName, where, paras);
		} finally {
			this.close();
		}
	}
	
	/**
	 * Delete an info.
	 * @param id
	 * @return
	 */
	public int delete(int id){
		// The clause is built by concatenating the int; for example id 7 gives "id=7", with no
		// bind arguments.
		return delete("id=" + id, null);
	}
	
	/**
	 * Delete all data
	 * @return
	 */
	public int deleteAll(){

		this.open();
		int effectRowCount = this.database.delete(tableName, null, null);
		Logger.log("# Delete info finished, effected rows: " + effectRowCount);
		this.close();
		return effectRowCount;
	}
	
	/**
	 * Open the database
	 * @throws SQLException
	 */
	public synchronized void open(){
		// A handle that is still open is reused; otherwise a fresh DatabaseAdapter opens a
		// writable or, failing that, a readable database.
		if(this.database == null || !this.database.isOpen()){
			DatabaseAdapter dbAdapter = new DatabaseAdapter(context);
			this.database = dbAdapter.open();
		}
	}
	
	/**
	 * Get infos <select> * from <table> where <where clause> order by <order by>, <order by> limit <limit>;
	 * @return
	 */
	public List<CacheInfo> query(String[] columnsArg,
			String whereClause, String[] whereArgs, String orderBy, String limit){

		this.open();
		List<CacheInfo> dataList = new ArrayList<CacheInfo>();
		
		Cursor mCursor  = null;
		try {
			// A null or empty projection falls back to all nine columns.
			String[] projection = (columnsArg == null || columnsArg.length <= 0) ? columns : columnsArg;
			
			orderBy = TextUtils.isEmpty(orderBy) ? "lastUpdated desc" : orderBy;
			// The limit text is appended to the ORDER BY clause as is, so it must carry its own
			// keyword: an empty orderBy and limit "limit 5" give "lastUpdated desc limit 5".
			orderBy = TextUtils.isEmpty(limit) ? orderBy : (orderBy + " " + limit);
			
			mCursor = this.database.query(tableName,
					projection,
					whereClause, whereArgs, null, null, orderBy);
			
			Integer totalRowCount = mCursor.getCount();
			
			Logger.log("# query / Total Record # Total: " + totalRowCount.toString() + " record.\n");
		
			mCursor.moveToFirst();
			// moveToNext past the last row leaves the position equal to the row count, which ends
			// the loop; with zero rows the loop body does not run.
			while(mCursor.getPosition() != totalRowCount){
				CacheInfo c = new CacheInfo();
				c.setId(Integer.parseInt(mCursor.getString(0)));
				
				c.setDeviceId(mCursor.getString(1));
				c.setCacheKey(mCursor.getString(2));
				c.setCacheJson(mCursor.getString(3));
				c.setCacheApi(mCursor.getString(4));
				
				// The VARCHAR column holds the decimal text of the saved long, so parseLong
				// restores the value.
				c.setCacheTS(Long.parseLong(mCursor.getString(5)));
				c.setExpireTS(mCursor.getString(6));
				
				c.setExpired(mCursor.getInt(7) != 0);
				c.setLastUpdated(mCursor.getString(8));
				
				
				dataList.add(c);
				mCursor.moveToNext();
			}
		} catch (SQLException e) {
			Logger.log("# query / Query Data Error # query data failed e:" + e.getLocalizedMessage() + "\n");
			// Only SQLException is caught. It is logged and thrown again as a new SQLException
			// with the message, while the finally block still closes the cursor and the database.
			throw new SQLException("queryAll / Query Data Error > query data failed e:" + e.getLocalizedMessage() + "\n");
		} finally{
			if(mCursor != null){
				mCursor.close();
			}
			this.close();
		}
		
		return dataList;
	}
	
	/**
	 * Get info <select> * from <table> where <where clause>;
	 * @return
	 */
	public List<CacheInfo> queryAll(){

		return query(null,
				null, null, null, null);
	}
	
	
	/**
	 * Get cache info.
	 * @param cacheKey
	 * @return
	 */
	public CacheInfo queryByKey(String cacheKey){
		this.open();
		CacheInfo c = new CacheInfo();
		Cursor mCursor = null;
		try {
			// The key is bound through ?, not spliced into the SQL. select * relies on the table's
			// column order matching the indexes read below.
			String sql = "select * from " + tableName + " where cacheKey=?";
			
			mCursor = this.database.rawQuery(sql, new String[] {cacheKey});
			
			Integer totalRowCount = mCursor.getCount();
			
			Logger.log("# queryByKey / Total Record # Total: " + totalRowCount.toString() + " record.\n");
			

			// When several rows share the key, only the first in cursor order is mapped; when none
			// match, the method returns null.
			if((mCursor != null) && mCursor.moveToFirst() && totalRowCount.intValue() > 0){
				c.setId(Integer.parseInt(mCursor.getString(0)));
				
				c.setDeviceId(mCursor.getString(1));
				c.setCacheKey(mCursor.getString(2));
				c.setCacheJson(mCursor.getString(3));
				c.setCacheApi(mCursor.getString(4));
				
				c.setCacheTS(Long.parseLong(mCursor.getString(5)));
				c.setExpireTS(mCursor.getString(6));
				
				c.setExpired(mCursor.getInt(7) != 0);
				c.setLastUpdated(mCursor.getString(8));
			} else{
				c = null;
			}
		} catch (Exception e) {
			Logger.log("# queryByKey / Query Data Error # query data failed e:" + e.getLocalizedMessage() + "\n");
			throw new SQLException("queryByKey / Query Data Error > query data failed e:" + e.getLocalizedMessage() + "\n");
		} finally{
			if(mCursor != null){
				mCursor.close();
			}
			this.close();
		}
		return c;
	}
	
	/**
	 * Save an info.
	 * @param c
	 * @return
	 */
	public long save(CacheInfo c){
		this.open();
		ContentValues values = new ContentValues();
		values.put(SQLiteConfig.TBL_DEVICE_ID, c.getDeviceId());
		values.put(SQLiteConfig.TBL_CACHE_KEY, c.getCacheKey());
		// toString() is called on both payload fields, so they must be non-null.
		values.put(SQLiteConfig.TBL_CACHE_JSON, c.getCacheJson().toString());
		values.put(SQLiteConfig.TBL_CACHE_API, c.getCacheApi().toString());
		
		values.put(SQLiteConfig.TBL_CACHE_TS, c.getCacheTS());
		values.put(SQLiteConfig.TBL_EXPIRE_TS, c.getExpireTS());
		
		values.put(SQLiteConfig.TBL_EXPIRED_STATUS, c.isExpired());
		values.put(SQLiteConfig.TBL_LASTUPDATED, c.getLastUpdated());
		
		
		// Insert and return auto-increment key which set in the database table.
		long newAutoIncrementKey = this.database.insert(tableName, null, values);
		Logger.log("# Save info finished, new id: " + newAutoIncrementKey);

		this.close();
		
		// Returns the new row id, or -1 when SQLiteDatabase.insert fails.
		return newAutoIncrementKey;
	}
	
	/**
	 * Save or update info. If the info exists, delete it and save it again, otherwise add a new info.
	 * @param info
	 * @return The row id of the saved info.
	 */
	public long saveOrUpdate(CacheInfo info){
		// Despite its name, this ends up holding the row id returned by save, not a count.
		long rowCount = -1;
		// If exists, replace it.
		if(this.queryByKey(info.getCacheKey()) != null){
			// Removes every row with this key, not only the one found, then inserts. The three
			// calls each open and close the database on their own, so the replace is not one
			// transaction.
			this.delete(info.getCacheKey());
			rowCount = this.save(info);
		}
		// Otherwise add a new info.
		else
		{

			rowCount = this.save(info);
		}
		return rowCount;
	}
	
	/**
	 * Update an info.
	 * @param c
	 * @return
	 */
	public long update(CacheInfo c){
		this.open();
		ContentValues values = new ContentValues();
		values.put(SQLiteConfig.TBL_DEVICE_ID, c.getDeviceId());
		values.put(SQLiteConfig.TBL_CACHE_KEY, c.getCacheKey());
		values.put(SQLiteConfig.TBL_CACHE_JSON, c.getCacheJson().toString());
		values.put(SQLiteConfig.TBL_CACHE_API, c.getCacheApi().toString());
		
		values.put(SQLiteConfig.TBL_CACHE_TS, c.getCacheTS());
		values.put(SQLiteConfig.TBL_EXPIRE_TS, c.getExpireTS());
		
		values.put(SQLiteConfig.TBL_EXPIRED_STATUS, c.isExpired());
		values.put(SQLiteConfig.TBL_LASTUPDATED, c.getLastUpdated());
		
		
		// Update one row, condition: row id = c.getId()
		Logger.log("# Condition: id=" + c.getId());
		// Matches on the id stored in the object, so c must carry the row id from a query;
		// cacheKey is rewritten like the other columns.
		long effectRowCount = this.database.update(tableName, values, "id=" + c.getId(), null);
		Logger.log("# Update info finished, effected rows: " + effectRowCount);
		
		this.close();
		
		return effectRowCount;
	}
	
	/**
	 * Delete an info by key.
	 * @param key
	 * @return
	 */
	public int delete(String key){
		// Binds the key as an argument and removes every row that has it.
		return delete(SQLiteConfig.TBL_CACHE_KEY + "=?", new String[] {key});
	}
	
	/**
	 * Delete an info with filter.
	 * @param whereClause
	 * @param whereArgs
	 * @return
	 */
	public int delete(String whereClause, String[] whereArgs){

		this.open();
		int effectRowCount = this.database.delete(tableName, whereClause, whereArgs);
		Logger.log("# Delete info finished, effected rows: " + effectRowCount);
		this.close();
		return effectRowCount;
	}
}
