/*
 * Stores ads and ad locations in SQLite and keeps the ad image cache in step with the stored rows.
 * Each statement is built with String.format, and string values pass through escapeSql. A null
 * value is therefore written as the text null, and every read turns that text back into null.
 * saveDownloadAd upserts a location's ads in one transaction and then prunes that location's other
 * ads. deleteAdByEndTime prunes expired ads. Both remove the cached image files of those rows
 * before deleting them. Exceptions from the statements are caught, so callers get null, false or
 * no change.
 */
package com.belvaro.common.ad;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告及广告位的数据库操作
 *
 */
public class AdDAO {
	
	/**
	 * The caller supplies this handle and must have created the tables, since no method here
	 * creates them. Several methods skip their work when isTableExists reports the table missing.
	 */
	public SQLiteDatabase db;
	
	//插入广告表
	public static final String SQL_INSERT_AD = "insert into %s(adId,locationId,imageUrl,linkUrl,allowRedirect,content,weights,advertisers,remark,status,startDate,endDate) values('%s','%s','%s','%s','%s','%s','%s','%s','%s','%s','%s','%s')";
	//更新广告表
	public static final String SQL_UPDATE_AD = "update %s set imageUrl='%s',linkUrl='%s',allowRedirect='%s',content='%s',weights='%s',advertisers='%s',remark='%s',status='%s',startDate='%s',endDate='%s' where adId= '%s'";
	//更新广告下载文件
	public static final String SQL_UPDATE_DOWNLOAD_FILE = "update %s set downloadFile='%s' where adId= '%s'";
	//获取广告下载文件
	public static final String SQL_SELECT_DOWNLOAD_FILES_OTHER = "select downloadFile from %s where locationId = '%s' and adId not in(%s) and (downloadFile is not null and downloadFile != 'null')";
	//删除广告
	public static final String SQL_DELETE_OTHER_ADS = "delete from %s where locationId='%s' and adId not in(%s)";
	
	//过期广告下载文件
	public static final String SQL_SELECT_EXPIRED_FILES = "select downloadFile from %s where (downloadFile is not null and downloadFile != 'null') and endDate <= '%s'";
	//删除过期广告
	public static final String SQL_DELETE_EXPIRED = "delete from %s where endDate <= '%s'";


	/**
	 * Selects a location's ads that already have a cached image, lowest weights first. The !=
	 * 'null' test skips rows whose file name was written as the text null.
	 */
	public static final String SQL_SELECT_DOWNLOADED = "select * from %s where locationId = '%s' and (downloadFile is not null and downloadFile != 'null') order by weights";
	/**
	 * Selects a location's ads with no cached image yet; this query sets no order.
	 */
	public static final String SQL_SELECT_NOT_DOWNLOADED = "select * from %s where locationId = '%s' and (downloadFile is null or downloadFile = 'null')";


	//广告是否存在
	public static final String SQL_COUNT_AD = "select count(adId),imageUrl from %s where adId = '%s'";

	public static final String SQL_COUNT_LOCATION = "select count(locationId) from %s where locationId = '%s'";
	public static final String SQL_INSERT_LOCATION = "insert into %s(locationId,time,timeLimit) values('%s','%s','%s')";
	public static final String SQL_UPDATE_LOCATION = "update %s set time='%s',timeLimit='%s' where locationId= '%s'";
	//广告位更新时间
	public static final String SQL_SELECT_LOCATION_TIME = "select timeLimit,time from %s where locationId = '%s'";

	public AdDAO(SQLiteDatabase db) {  
	    this.db = db;  
	} 
	
	/** 转义字符串中的单引号，避免拼接SQL时被注入 **/
	private static String escapeSql(String value) {
		// Doubles each single quote so the value stays inside its quoted SQL literal; for example,
		// it's becomes it''s. Null is returned as null, which String.format prints as null, giving
		// the literal 'null'.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Every read goes through here with no bind arguments, because the values are already escaped
	 * into the SQL text.
	 */
	private synchronized Cursor rawQuery(String sql) {
		return db.rawQuery(sql, null);
	}

	/**
	 * Returns true when at least one row has this location id. An empty id or any error gives
	 * false, which makes saveAdLocation insert a new row.
	 */
	private synchronized boolean isLocationExists(String adLocationId) {
		if (StringUtils.isEmpty(adLocationId)) {
			return false;
		}
		Cursor cursor = null;
		int DataCount = 0;
		try {
			String sql = String.format(SQL_COUNT_LOCATION, AdConstant.AD_LOCATION_TABLE_NAME, escapeSql(adLocationId));
			cursor = rawQuery(sql);
			if (cursor != null && cursor.moveToNext()) {
				DataCount = cursor.getInt(cursor.getColumnIndex("count(locationId)"));
			}
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception ex) {
				}
			}
		}
		return DataCount != 0;
	}

	/**
	 * Removes every ad whose endDate is at or before time; for example, time 500 deletes rows with
	 * endDate 500 or lower. The cached files are removed first, because their names are read from
	 * the very rows the delete then removes. A zero or negative time does nothing.
	 */
	public synchronized void deleteAdByEndTime(long time) {
		if (time <= 0)
			return;

		Context context = FkhApplicationHolder.getFkhApplication().getContext();
		Cursor cursor = null;
		try {
			String sql_fileName = String.format(SQL_SELECT_EXPIRED_FILES,
					AdConstant.AD_MAIN_TABLE_NAME, time);
			cursor = rawQuery(sql_fileName);
			String fileName;
			if (cursor != null) {
				while (cursor.moveToNext()) {
					fileName = cursor.getString(cursor.getColumnIndex(AdConstant.AD_DOWNLOAD_FILE));
					if ("null".equals(fileName)) {
						fileName = null;
					}
					if (StringUtils.isNotEmpty(fileName)) {
						AdImageDownLoader.removeBitmapCache(context, fileName);
					}
				}
			}
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception ex) {
				}
			}
		}
		try {
			String sql = String.format(SQL_DELETE_EXPIRED, AdConstant.AD_MAIN_TABLE_NAME, time);
			db.execSQL(sql);
		} catch (Exception e) {
		}
	}

	/** 根据广告位id获取广告 **/
	public synchronized List<AdEntity> getAdByAdlId(String tableName, String adLocationId, boolean isDownloaded) {
		// Returns null for an empty argument, a missing table or a query error. Returns an empty
		// list when the location has no matching ads. isDownloaded chooses between the ads with a
		// cached file and those still waiting for one.
		if (StringUtils.isEmpty(tableName) || StringUtils.isEmpty(adLocationId) || !isTableExists(tableName)) {
			return null;
		}
		Cursor cursor = null;
		String sql = "";
		String bitmapName = null;

		try {
			List<AdEntity> list = null;
			AdEntity entity = null;
			if (isDownloaded) {
				sql = String.format(SQL_SELECT_DOWNLOADED, tableName, escapeSql(adLocationId));
			} else {
				sql = String.format(SQL_SELECT_NOT_DOWNLOADED, tableName, escapeSql(adLocationId));
			}
			cursor = rawQuery(sql);
			if (cursor != null) {
				list = new ArrayList<AdEntity>();
				while (cursor.moveToNext()) {
					entity = new AdEntity();
					String adid = cursor.getString(cursor.getColumnIndex(AdConstant.AD_ADID));
					if ("null".equals(adid)) {
						adid = null;
					}
					entity.setAdid(adid);
					entity.setAdLocationId(adLocationId);
					String imageurl = cursor.getString(cursor.getColumnIndex(AdConstant.AD_IMAGE_URL));
					if ("null".equals(imageurl)) {
						imageurl = null;
					}
					entity.setImageUrl(imageurl);
					String linkurl = cursor.getString(cursor.getColumnIndex(AdConstant.AD_LINK_URL));
					if ("null".equals(linkurl)) {
						linkurl = null;
					}
					entity.setLinkUrl(linkurl);
					// allowRedirect was written by formatting a boolean, so it holds the text true
					// or false; only the exact text true reads back as true.
					entity.setAllowRedirect("true".equals(cursor.getString(cursor.getColumnIndex(AdConstant.AD_ALLOW_REDIRECT))));
					String content = cursor.getString(cursor.getColumnIndex(AdConstant.AD_CONTENT));
					if ("null".equals(content)) {
						content = null;
					}
					entity.setContent(content);
					entity.setWeights(cursor.getInt(cursor.getColumnIndex(AdConstant.AD_WEIGHTS)));
					String advertisers = cursor.getString(cursor.getColumnIndex(AdConstant.AD_ADVERTISERS));
					if ("null".equals(advertisers)) {
						advertisers = null;
					}
					entity.setAdvertisers(advertisers);
					String remark = cursor.getString(cursor.getColumnIndex(AdConstant.AD_REMARK));
					if ("null".equals(remark)) {
						remark = null;
					}
					entity.setRemark(remark);
					entity.setStatus(cursor.getInt(cursor.getColumnIndex(AdConstant.AD_STATUS)));
					entity.setStartDate(cursor.getLong(cursor.getColumnIndex(AdConstant.AD_STARTDATE)));
					entity.setEndDate(cursor.getLong(cursor.getColumnIndex(AdConstant.AD_ENDDATE)));
					bitmapName = cursor.getString(cursor.getColumnIndex(AdConstant.AD_DOWNLOAD_FILE));
					if ("null".equals(bitmapName)) {
						bitmapName = null;
					}
					entity.setDownloadFile(bitmapName);
					list.add(entity);
				}
			}
			return list;
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception ex) {
				}
			}
		}
		return null;
	}

	/** 获取广告位刷新周期和最后更新时间 **/
	public synchronized AdLocation getAdLIdTime(String adLocationId) {
		// Reads the first row for this location and returns its refresh period and last update
		// time. Returns null when the id is empty, no row exists or the query fails.
		if (StringUtils.isEmpty(adLocationId)) {
			return null;
		}
		Cursor cursor = null;
		try {
			String sql = String.format(SQL_SELECT_LOCATION_TIME, AdConstant.AD_LOCATION_TABLE_NAME, escapeSql(adLocationId));
			cursor = rawQuery(sql);
			AdLocation location = null;
			if (cursor != null && cursor.moveToNext()) {
				long lastupdate = cursor.getLong(cursor.getColumnIndex(AdConstant.AD_LOCATION_TIME));
				int timelimit = cursor.getInt(cursor.getColumnIndex(AdConstant.AD_LOCATION_TIME_LIMIT));
				location = new AdLocation();
				location.setTimeLimit(timelimit);
				location.setLastUpdate(lastupdate);
			}
			return location;
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception ex) {
				}
			}
		}
		return null;
	}

	/** 判断某张表是否存在 **/
	public synchronized boolean isTableExists(String tableName) {
		// Looks in sqlite_master for a table with the trimmed name. A null name, a missing table
		// or an error all give false.
		boolean result = false;
		if (tableName == null) {
			return result;
		}
		Cursor cursor = null;
		try {
			String sql = "select count(*) as c from sqlite_master where type='table' and name = '" + escapeSql(tableName.trim()) + "' ";
			cursor = db.rawQuery(sql, null);
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception ex) {
				}
			}
		}
		return result;
	}

	/**
	 * Updates time and timeLimit when the location already has a row, otherwise inserts one. An
	 * empty id or a missing location table does nothing.
	 */
	public synchronized void saveAdLocation(String adLocationId, long time, int timeLimit) {
		if (StringUtils.isEmpty(adLocationId) || !isTableExists(AdConstant.AD_LOCATION_TABLE_NAME)) {
			return;
		}
		try {
			String sql = "";
			if (isLocationExists(adLocationId)) {
				sql = String.format(SQL_UPDATE_LOCATION, AdConstant.AD_LOCATION_TABLE_NAME, time, timeLimit, escapeSql(adLocationId));
			} else {
				sql = String.format(SQL_INSERT_LOCATION, AdConstant.AD_LOCATION_TABLE_NAME, escapeSql(adLocationId), time, timeLimit);
			}
			db.execSQL(sql);
		} catch (Exception e) {
		}
	}

	/** 保存广告位的广告，并删除该广告位下不在列表中的广告 **/
	public synchronized boolean saveDownloadAd(String adLocationID, List<AdEntity> listEntity) {
		// An empty id, a null or empty list, or a missing ad table returns false with nothing
		// written. Because the list is non-empty, idSB always has at least one entry to trim
		// later.
		if (StringUtils.isEmpty(adLocationID) || null == listEntity || listEntity.isEmpty() || !isTableExists(AdConstant.AD_MAIN_TABLE_NAME)) {
			return false;
		}
		boolean saveAd = true;
		// Every insert and update shares one transaction. If any ad fails, endTransaction runs
		// without setTransactionSuccessful, and none of the writes are kept.
		db.beginTransaction();
		StringBuilder idSB = new StringBuilder();
		try {
			String sql = "";
			for (AdEntity entity : listEntity) {
				// isAdStored may also clear the ad's stored file when its image URL has changed;
				// that happens before the update below rewrites the row.
				if (isAdStored(entity)) {
					// The update matches on adId only, so an existing ad keeps the locationId it
					// was first saved with.
					sql = String.format(SQL_UPDATE_AD, AdConstant.AD_MAIN_TABLE_NAME, escapeSql(entity.getImageUrl()), escapeSql(entity.getLinkUrl()),
							entity.isAllowRedirect(), escapeSql(entity.getContent()), entity.getWeights(), escapeSql(entity.getAdvertisers()),
							escapeSql(entity.getRemark()), entity.getStatus(), entity.getStartDate(), entity.getEndDate(),
							escapeSql(entity.getAdid()));
				} else {
					sql = String.format(SQL_INSERT_AD, AdConstant.AD_MAIN_TABLE_NAME, escapeSql(entity.getAdid()), escapeSql(adLocationID),
							escapeSql(entity.getImageUrl()), escapeSql(entity.getLinkUrl()), entity.isAllowRedirect(), escapeSql(entity.getContent()),
							entity.getWeights(), escapeSql(entity.getAdvertisers()), escapeSql(entity.getRemark()), entity.getStatus(),
							entity.getStartDate(), entity.getEndDate());
				}
				db.execSQL(sql);
				// Builds the quoted id list for the NOT IN clause; ads a and b give 'a','b', at
				// this point.
				idSB.append(("'" + escapeSql(entity.getAdid()) + "',"));
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			saveAd = false;
		} finally {
			// Pruning runs after the transaction ends, and only when every ad was saved.
			db.endTransaction();
			if (saveAd) {
				// Cuts the trailing comma, turning 'a','b', into 'a','b'.
				idSB.setLength(idSB.length() - 1);
				deleteOtherAds(adLocationID, idSB.toString());
			}
		}
		return saveAd;
	}

	/** 保存图片下载结果 **/
	public synchronized void saveImageDownloadResult(String adid, String imageFile) {
		// Records the cached file name for an ad. Passing null stores the text null, which the
		// queries treat as not downloaded.
		if (StringUtils.isEmpty(adid) || !isTableExists(AdConstant.AD_MAIN_TABLE_NAME)) {
			return;
		}
		try {
			String sql = String.format(SQL_UPDATE_DOWNLOAD_FILE, AdConstant.AD_MAIN_TABLE_NAME, escapeSql(imageFile), escapeSql(adid));
			db.execSQL(sql);
		} catch (Exception e) {
		}
	}

	/** 删除该广告位下不在adids中的广告及其图片缓存，adids为已转义并加引号的逗号分隔列表 **/
	private synchronized void deleteOtherAds(String adLocationID, String adids) {
		// The file names are read before the delete because they exist only in the rows being
		// removed. adids goes into the SQL as given, since saveDownloadAd already escaped and
		// quoted each id.
		Context context = FkhApplicationHolder.getFkhApplication().getContext();
		Cursor cursor = null;
		try {
			String sql_downloadFiles = String.format(SQL_SELECT_DOWNLOAD_FILES_OTHER, AdConstant.AD_MAIN_TABLE_NAME, escapeSql(adLocationID), adids);
			cursor = rawQuery(sql_downloadFiles);
			String fileName;
			if (cursor != null) {
				while (cursor.moveToNext()) {
					fileName = cursor.getString(cursor.getColumnIndex(AdConstant.AD_DOWNLOAD_FILE));
					if ("null".equals(fileName)) {
						fileName = null;
					}
					if (StringUtils.isNotEmpty(fileName)) {
						AdImageDownLoader.removeBitmapCache(context, fileName);
					}
				}
			}

		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception ex) {
				}
			}
		}
		try {
			String sql = String.format(SQL_DELETE_OTHER_ADS, AdConstant.AD_MAIN_TABLE_NAME, escapeSql(adLocationID), adids);
			db.execSQL(sql);
		} catch (Exception e) {
		}
	}

	/** 广告是否已保存，图片地址变化时清除旧的图片缓存 **/
	private synchronized boolean isAdStored(AdEntity entity) {
		// Returns true when a row with this adId exists. If the stored imageUrl is non-empty and
		// differs from the entity's, it stores null as the download file, so the ad is listed as
		// not downloaded again, and it passes the old URL to removeBitmapCache. A null entity or a
		// query error gives false.
		if (entity == null) {
			return false;
		}
		int DataCount = 0;
		boolean result = false;
		Cursor cursor = null;
		try {
			String sql = String.format(SQL_COUNT_AD, AdConstant.AD_MAIN_TABLE_NAME, escapeSql(entity.getAdid()));
			cursor = rawQuery(sql);
			String oldImageUrl;
			if (cursor != null && cursor.moveToNext()) {
				DataCount = cursor.getInt(cursor.getColumnIndex("count(adId)"));
			}
			// A nonzero count means moveToNext succeeded, so the cursor sits on the row that also
			// holds imageUrl.
			if (DataCount != 0) {
				oldImageUrl = cursor.getString(cursor.getColumnIndex(AdConstant.AD_IMAGE_URL));
				if (StringUtils.isNotEmpty(oldImageUrl) && !oldImageUrl.equals(entity.getImageUrl())) {
					saveImageDownloadResult(entity.getAdid(), null);
					AdImageDownLoader.removeBitmapCache(FkhApplicationHolder.getFkhApplication().getContext(), oldImageUrl);
				}
				result = true;
			}
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception ex) {
				}
			}
		}
		return result;
	}

}
