package com.belvaro.common.database.city;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvaro.common.database.DatabaseProvider;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.views.viewentity.ChinaArea;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the ChinaArea table. Every query calls open() first and closes all cached handles in
 * finally, so each call reopens the database.
 */
public class ProvinceService {
	public static String TAG = "ProvinceService";
	/**
	 * used data field defined
	 */
	public static final String[] columns = { 	"id",	// 0
												"code",// 1
												"province",	// 2
												"city",	// 3
												"area",	// 4
												"parent_id",	// 5
										};
	public Context context;
	public SQLiteDatabase database;
	public static ProvinceService instance;
	public ChinaAreaDatabase chinaAreaDatabase;

	/**
	 * Returns null until initInstance has run.
	 */
	public static ProvinceService getInstance() {
		return instance;
	}

	/**
	 * Opening the database here copies a missing or outdated file before the first query. Any
	 * earlier instance is replaced.
	 */
	public static ProvinceService initInstance(Context context, DatabaseProvider databaseProvider) {
		ChinaAreaDatabase chinaAreaDatabase = ChinaAreaDatabase.getRawDatabaseManager(context);
		chinaAreaDatabase.getDatabase();
		instance = new ProvinceService(context, databaseProvider);
		return instance;
	}

	/**
	 * Class Constructor function
	 * @param context application context
	 * @param databaseProvider not used
	 */
	public ProvinceService(Context context, DatabaseProvider databaseProvider) {
		super();
		this.context = context;
		this.chinaAreaDatabase = ChinaAreaDatabase.getRawDatabaseManager(context);
	}

	/**
	 * This closes every handle held by the shared ChinaAreaDatabase, not only this service's.
	 * Clearing database makes open() fetch a fresh handle.
	 */
	public void close() {
		chinaAreaDatabase.closeAllDatabase();
		database = null;
	}

	/**
	 * Looks up the first value of a column whose row matches the selection.
	 * Returns selectionArgs unchanged when no column name is given.
	 */
	public String changeCity(String columnName, String selection, String selectionArgs, String orderBy, String sort){
		
		// With no column name there is nothing to look up, so the argument is returned unchanged.
		// Otherwise the result is null when no row matches or an SQLException occurs.
		if(StringUtils.isEmpty(columnName)) return selectionArgs;
		Cursor cursor = null;
		String resultString = null;
		try {
			String[] columns = {columnName};
			String[] selectionArgsList = {selectionArgs};
			String orderValue = orderBy;
			// For example, orderBy "province" with sort "desc" gives "province desc".
			if (StringUtils.isNotEmpty(sort)) {
				orderValue = orderBy + " " + sort;
			}
			open();
			// Rows are grouped by the looked-up column, so duplicate values collapse to one row.
			// Only the first row is read.
			cursor = database.query("ChinaArea", columns, selection, selectionArgsList, columnName, null, orderValue);
			Integer totalCount = cursor.getCount();
			Log.w(TAG, "# query / Total Record # Total: " + Integer.toString(totalCount) + " record.\n");

			if (cursor != null){
				if (cursor.moveToNext()){
					resultString = cursor.getString(cursor.getColumnIndex(columnName));
				}
			}
			
		} catch (SQLException ex) {
			ExceptionCollecter.collect(ex);
		} finally{
			try {
				if (cursor != null){
					cursor.close();
				}
				close();
			} catch (Exception e) {
				ExceptionCollecter.collect(e);
			}
		}
		return resultString;
	}
	
	public String changeProvince(String province){
		if(province != null && province.length() >= 2){
			// Matches on the first two characters, e.g. "AB…" becomes "AB%". Null or shorter input
			// is returned unchanged. The input is replaced only by a non-empty match.
			String provinceStart = province.substring(0, 2);
			String selectionArgs = provinceStart + "%";
			String resultString = changeCity("province", "province like ?", selectionArgs, null, null);
			if(StringUtils.isNotEmpty(resultString)){
				province = resultString;
			}
		}
		return province;
	}
	
	public String changeCity(String city){
		if(city != null && city.length() >= 2){
			// Same two-character prefix rule as changeProvince, applied to the city column.
			String cityStart = city.substring(0, 2);
			String selectionArgs = cityStart + "%";
			String resultString = changeCity("city", "city like ?", selectionArgs, null, null);
			if(StringUtils.isNotEmpty(resultString)){
				city = resultString;
			}
		}
		return city;
	}
	
	/**
	 * query records from the table
	 * @param fields a String array which will return cursor, use it to limit return fields
	 * @param selector where condition, i.e. "col1 = ? AND col2 = ?"
	 * @param paramaters where param, bind selector
	 * @param orderBy order by
	 * @param sort order by asc or desc
	 * @return an array list contains model instance
	 */
	public List<ChinaArea> query(String[] fields, String selector, String[] paramaters, String orderBy, String sort) {
		List<ChinaArea> dataList = new ArrayList<ChinaArea>();
	    Cursor cursor = null;
		try {
			String[] columns = fields;
			if (columns == null || columns.length <= 0) {
				columns = ProvinceService.columns;
			}
			String orderValue = orderBy;
			if (StringUtils.isNotEmpty(sort)) {
				orderValue = orderBy + " " + sort;
			}
			open();
			cursor = database.query("ChinaArea", columns, selector, paramaters, null, null, orderValue);
			Integer totalCount = cursor.getCount();
			Log.w(TAG, "# query / Total Record # Total: " + Integer.toString(totalCount) + " record.\n");

			cursor.moveToFirst();
			// The loop ends once moveToNext passes the last row, where the position equals the
			// count.
			while (cursor.getPosition() != totalCount) { 
				ChinaArea chinaArea = new ChinaArea();
				// Fixed indices follow the order of ProvinceService.columns. A custom fields array
				// must keep id, code, province, city and area at indices 0 to 4. The id must parse
				// as a long.
				chinaArea.setId(Long.parseLong(cursor.getString(0)));
				chinaArea.setCode(cursor.getString(1));
				chinaArea.setProvince(cursor.getString(2));
				chinaArea.setCity(cursor.getString(3));
				chinaArea.setArea(cursor.getString(4));
				dataList.add(chinaArea);
				cursor.moveToNext();
			}
		} catch (SQLException ex) {
			ExceptionCollecter.collect(ex);
			Log.w(TAG, "# query / Query Data Error # query data failed e:" + ex.getLocalizedMessage() + "\n");
			// Unlike changeCity, query failures are rethrown to the caller after being collected.
			throw new SQLException("queryAll / Query Data Error > query data failed e:" + ex.getLocalizedMessage() + "\n");
		} finally{
			try {
				if (cursor != null){
					cursor.close();
				}
				close();
			} catch (Exception e) {
				ExceptionCollecter.collect(e);
			}
		}
		return dataList;
	}
	
	/**
	 * get all provinces.
	 * @return list of provinces
	 */
	public List<ChinaArea> getProvinceList() {
		// Provinces are the rows with parent_id 0.
		String selector = "parent_id=0";
		return query(columns, selector, null, null, null);
	}
	
	/**
	 * get all provinces.
	 * @return map of provinces
	 */
	public Map<Integer, Object> getProvinceInfo() {
		Map<Integer, Object> provinceInfoMap = new HashMap<Integer, Object>();
		List<ChinaArea> chinaAreaList = getProvinceList();
		Map<String, Long> provinceMap = new HashMap<String, Long>();
		List<String> provinceList = new ArrayList<String>();
		for (ChinaArea province : chinaAreaList) {
			provinceMap.put(province.getProvince(), province.getId());
			provinceList.add(province.getProvince());
		}
		// Key 0 holds a name-to-id map and key 1 the names in query order. A repeated name keeps
		// its last id in the map but appears twice in the list.
		provinceInfoMap.put(0, provinceMap);
		provinceInfoMap.put(1, provinceList);
		return provinceInfoMap;
	}
	
	/**
	 * get cities of the provinceId.
	 * @param provinceId id of the province
	 * @return list of city
	 */
	public List<ChinaArea> getCityListByProvinceId(long provinceId) {
		// Cities are the rows whose parent_id is the province id.
		String selector = "parent_id=" + provinceId;
		return query(columns, selector, null, null, null);
	}
	
	/**
	 * get cities of the provinceId.
	 * @param provinceId id of the province
	 * @return map of city
	 */
	public Map<Integer, Object> getCityInfoByProvinceId(long provinceId) {
		Map<Integer, Object> cityInfoMap = new HashMap<Integer, Object>();
		List<ChinaArea> chinaAreaList = getCityListByProvinceId(provinceId);
		Map<String, Long> cityMap = new HashMap<String, Long>();
		List<String> cityList = new ArrayList<String>();
		for (ChinaArea city : chinaAreaList) {
			cityMap.put(city.getCity(), city.getId());
			cityList.add(city.getCity());
		}
		cityInfoMap.put(0, cityMap);
		cityInfoMap.put(1, cityList);
		return cityInfoMap;
	}
	
	/**
	 * get counties of the cityId.
	 * @param cityId id of the city
	 * @return list of county
	 */
	public List<ChinaArea> getCountyListByCityId(long cityId) {
		// Counties are the rows whose parent_id is the city id.
		String selector = "parent_id=" + cityId;
		return query(columns, selector, null, null, null);
	}
	
	/** 
	 * get counties of the cityId.
	 * @param cityId id of the city
	 * @return map of county
	 */
	public Map<Integer, Object> getCountyInfoByCityId(long cityId) {
		Map<Integer, Object> countyInfoMap = new HashMap<Integer, Object>();
		List<ChinaArea> chinaAreaList = getCountyListByCityId(cityId);
		Map<String, Long> countyMap = new HashMap<String, Long>();
		List<String> countyList = new ArrayList<String>();
		for (ChinaArea county : chinaAreaList) {
			// Counties are keyed by the area column, not the city column.
			countyMap.put(county.getArea(), county.getId());
			countyList.add(county.getArea());
		}
		countyInfoMap.put(0, countyMap);
		countyInfoMap.put(1, countyList);
		return countyInfoMap;
	}
	
	/**
	 * Opens the database if it is not open yet.
	 */
	public synchronized void open() {
		// This reopens after close() or when the handle was closed elsewhere.
		if (database == null || !database.isOpen()) {
			database = chinaAreaDatabase.getDatabase();
		}
	}
}
