/*
 * Holds the table names, column names and CREATE TABLE statements for the two SQLite tables that
 * store ads and ad locations. AdDAO reads columns through these names, but its own SQL strings
 * spell most column names out directly, so a rename here must also be made there.
 */
package com.belvaro.common.ad;

/**
 * 广告数据
 *
 */
public class AdConstant {

	// 广告主表
	public static final String AD_MAIN_TABLE_NAME = "AdMain";
	// 广告位表
	public static final String AD_LOCATION_TABLE_NAME = "Ad_Location";

	/** 广告图片文件名字段 **/
	public static final String AD_DOWNLOAD_FILE = "downloadFile";
	/** 广告开始时间字段 **/
	public static final String AD_STARTDATE = "startDate";
	/** 广告结束时间字段 **/
	public static final String AD_ENDDATE = "endDate";
	/** 广告状态 **/
	public static final String AD_STATUS = "status";
	/** 广告权重 **/
	public static final String AD_WEIGHTS = "weights";
	/** 广告主 **/
	public static final String AD_ADVERTISERS = "advertisers";
	/** 广告备注字段 **/
	public static final String AD_REMARK = "remark";
	/** ID字段 **/
	public static final String ID = "id";
	/** 广告ID字段 **/
	public static final String AD_ADID = "adId";
	/** 广告位ID字段 **/
	public static final String AD_LOCATION_ALID = "locationId";
	/** 刷新周期字段 **/
	public static final String AD_LOCATION_TIME_LIMIT = "timeLimit";
	/** 最后更新时间字段 **/
	public static final String AD_LOCATION_TIME = "time";
	/** 图片url字段 **/
	public static final String AD_IMAGE_URL = "imageUrl";
	/** 链接url字段 **/
	public static final String AD_LINK_URL = "linkUrl";
	/** 内容字段 **/
	public static final String AD_CONTENT = "content";
	/** 是否允许重定向字段 **/
	public static final String AD_ALLOW_REDIRECT = "allowRedirect";

	/**
	 * Creates one row per ad location, holding its id, refresh period and last update time. IF NOT
	 * EXISTS makes running the statement again harmless.
	 */
	public static final String CREATE_AD_LOCATION = "CREATE TABLE IF NOT EXISTS "
			+ AD_LOCATION_TABLE_NAME
			+ " ( "
			+ ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ AD_LOCATION_ALID
			+ " VARCHAR,"
			+ AD_LOCATION_TIME_LIMIT
			+ " INTEGER,"
			+ AD_LOCATION_TIME + " INTEGER" + ");";
	/**
	 * Creates one row per ad. AdDAO's insert leaves out downloadFile, so a new row starts with it
	 * null until a download is recorded. The INTEGER columns have integer affinity, so the quoted
	 * numbers AdDAO writes are stored as integers.
	 */
	public static final String CREATE_AD_MAIN = "CREATE TABLE IF NOT EXISTS "
			+ AD_MAIN_TABLE_NAME + " ( " + ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + AD_ADID + " VARCHAR,"
			+ AD_LOCATION_ALID + " VARCHAR," + AD_IMAGE_URL + " VARCHAR,"
			+ AD_LINK_URL + " VARCHAR," + AD_ALLOW_REDIRECT + " VARCHAR,"
			+ AD_CONTENT + " VARCHAR," + AD_WEIGHTS + " INTEGER,"
			+ AD_ADVERTISERS + " VARCHAR," + AD_REMARK + " VARCHAR,"
			+ AD_STATUS + " INTEGER," + AD_STARTDATE + " INTEGER,"
			+ AD_ENDDATE + " INTEGER," + AD_DOWNLOAD_FILE + " VARCHAR);";
	public static final String AD_DOWNLOAD_URL = "/advertises/location/";

}
