/*
 * Copies a database bundled as a raw resource into the app's files directory and opens it, keeping
 * open handles in a map keyed by file name. The copied version is stored in shared preferences,
 * and getDatabase copies again when that stored value is below databaseVersion or the file is
 * gone. Callers share one instance from getRawDatabaseManager. After closeAllDatabase empties the
 * map, the next getDatabase call reopens the file.
 */
package com.belvaro.common.database.city;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.commonlib.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ChinaAreaDatabase {
	/**
	 * Raising this number makes the next getDatabase call overwrite the copied file, because the
	 * stored version will then be lower.
	 */
	static public final int databaseVersion = 7;
	static public String databaseDirName = "/databases";
	static public String databaseName = "fkh_city.db";
	public Map<String, SQLiteDatabase> databases = new HashMap<String, SQLiteDatabase>();
	/**
	 * Name of the preferences file that records, under the key databaseName, which version was
	 * last copied.
	 */
	static public final String Common_System_Config_PrefsFileName = "_d53c8a9d5848124e4b3cf8ef8da22a1e";
	static public ChinaAreaDatabase instance;
	public Context context = null;

	public ChinaAreaDatabase(Context context) {
		this.context = context;
	}

	/**
	 * The instance is created on the first call, and the context given on later calls is ignored.
	 */
	public static ChinaAreaDatabase getRawDatabaseManager(Context context) {
		if (instance == null)
			instance = new ChinaAreaDatabase(context);
		return instance;
	}

	public void closeAllDatabase() {
		try {
			for (SQLiteDatabase database : databases.values()) {
				if (database != null) {
					database.close();
				}
			}
			// Clearing the map means the next getDatabase call opens a new handle instead of
			// returning a closed one.
			databases.clear();
		} catch (Exception e) {
			ExceptionCollecter.collect(e);
		}
	}

	/**
	 * Returns true only when a handle was cached under this name; that handle is then closed and
	 * removed.
	 */
	public boolean closeDatabase(String name) {
		SQLiteDatabase database = databases.get(name);
		if (database != null) {
			database.close();
			databases.remove(name);
			return true;
		} else {
			return false;
		}
	}

	public SQLiteDatabase getDatabase() {
		if (this.context == null) {
			return null;
		}
		// A cached handle is returned without checking the file or the stored version.
		if (databases.get(databaseName) != null) {
			return databases.get(databaseName);
		}
		String databaseFilePath = getDatabaseFilePath();
		String databaseFile = getDatabaseFile(databaseName);
		File file = new File(databaseFile);
		SharedPreferences preferences = this.context.getSharedPreferences(Common_System_Config_PrefsFileName, Context.MODE_PRIVATE);
		// copy the bundled database when it is missing or older than databaseVersion
		if (preferences.getInt(databaseName, 0) < databaseVersion || !file.exists()) {
			File dir = new File(databaseFilePath);
			if (!dir.exists()) {
				if (!dir.mkdirs()) {
					ExceptionCollecter.collect(this.context, databaseName + "数据库创建路径失败", "common");
					return null;
				}
			}
			boolean isCopySuccessful = copyDatabase(R.raw.fkh_city, databaseFile);
			if (!isCopySuccessful) {
				ExceptionCollecter.collect(this.context, databaseName + "数据库拷贝失败", "common");
				return null;
			} else {
				// The version is saved only after a successful copy, so a failed copy is tried
				// again on the next call.
				preferences.edit().putInt(databaseName, databaseVersion).commit();
			}
		}
		SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(databaseFile, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		if (sqLiteDatabase != null) {
			databases.put(databaseName, sqLiteDatabase);
		}
		return sqLiteDatabase;
	}

	public String getDatabaseFile(String databaseName) {
		// For example, this yields "<filesDir>/databases/fkh_city.db".
		return getDatabaseFilePath() + "/" + databaseName;
	}

	public String getDatabaseFilePath() {
		return context.getFilesDir().getAbsolutePath() + databaseDirName;
	}

	/**
	 * Copies the raw database resource to the given file.
	 * 
	 * @param srcFileId raw resource id of the database
	 * @param destFileName path of the destination file
	 * @return true if the copy succeeded
	 */
	private boolean copyDatabase(int srcFileId, String destFileName) {
		Log.e("test", "Copy dataBase!");
		FileOutputStream destFis = null;
		InputStream is = null;
		try {
			is = context.getResources().openRawResource(srcFileId); // open raw database resource
			int count = 1024;
			byte[] buffer = new byte[count];
			destFis = new FileOutputStream(destFileName);
			// count holds the number of bytes just read, so only those bytes are written and a
			// short last chunk is not padded.
			while ((count = is.read(buffer)) != -1)
				destFis.write(buffer, 0, count);
			return true;
		} catch (Exception e) {
			ExceptionCollecter.collect(e);
		} finally {
			try {
				destFis.close();
				is.close();
			} catch (IOException e) {
				ExceptionCollecter.collect(e);
			}
		}
		// Reached only when the copy threw an exception.
		return false;
	}
}
