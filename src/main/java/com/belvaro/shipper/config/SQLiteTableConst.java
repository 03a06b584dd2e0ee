/*
 * Supplies the SQLite database file name, a version number, and the SQL that creates the ChinaArea
 * table and an index on its code column, along with that table's column names; both SQL strings
 * are constant expressions, so they are fixed at compile time.
 */
package com.belvaro.shipper.config;

public class SQLiteTableConst {

//中国省市区表
	public static final String DATABASE_NAME = "FkhFreightDept.db";
	public static final String province_table_name = "ChinaArea";
	public static final int DATABASE_VERSION = 5;
	
	public static final String id = "id";
	public static final String code = "code";
	public static final String province = "province";
	public static final String city = "city";
	public static final String area = "area";
	public static final String parent_id = "parent_id";
	
	/**
	 * city and area may hold NULL, while code, province and parent_id may not.
	 */
	public static final String province_talbe_struct = "CREATE TABLE IF NOT EXISTS "+province_table_name+" ( "
			+"id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+"code VARCHAR NOT NULL,"
			+"province VARCHAR NOT NULL,"
			+"city VARCHAR,"
			+"area VARCHAR,"
			+"parent_id INTEGER NOT NULL);";
	
	public static final String province_talbe_index = "CREATE index "+"chinaarea"+"_com_index"+" on "+province_table_name
			+"("+SQLiteTableConst.code+");";
	
}
