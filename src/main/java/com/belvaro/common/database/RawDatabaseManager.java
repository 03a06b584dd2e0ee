/*
 * Updates the bundled area database incrementally. downloadAreaDbAndUpdate reads the last update
 * time from preferences and requests the changes since then. On an OK response, updateAreas writes
 * the rows on a new thread, and the listener is then posted to the main thread. The updating flag
 * stops onComplete from calling the listener a second time after an OK response.
 */
package com.belvaro.common.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.belvaro.common.database.city.ChinaAreaDatabase;
import com.belvaro.common.database.city.ProvinceService;
import com.belvaro.common.entity.AreaCodeResp;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.api.IConfigDbService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;

import java.util.List;

/**
 * 全国地区库的增量更新: 按上次更新时间向服务器取变更的地区, 写入 ChinaAreaDatabase 的 ChinaArea 表
 * (ProvinceService 查询的库)。每条数据是一行地区的JSON对象, 键为 ProvinceService.columns 中的列名;
 * 以参数绑定写入, 同id的行被替换。不论成败, 结束后都在主线程回调监听器一次。
 */
public class RawDatabaseManager {
	/**
	 * 上次更新时间的键, 带上内置库版本: 内置库升级重新拷贝后从头更新
	 */
	static final String LAST_UPDATE_TIME_KEY = "areaDbLastUpdateTime_" + ChinaAreaDatabase.databaseVersion;
	/**
	 * Created lazily by getRawDatabaseManager and kept for the process, so only the first caller's
	 * context is stored.
	 */
	static RawDatabaseManager instance;
	final Context context;

	RawDatabaseManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized RawDatabaseManager getRawDatabaseManager(Context context) {
		if (instance == null) {
			instance = new RawDatabaseManager(context);
		}
		return instance;
	}

	public void downloadAreaDbAndUpdate(Context context, final IResultListener<Void> listener) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		// 0 when nothing is stored under the current key, e.g. after
		// ChinaAreaDatabase.databaseVersion changes the key.
		final long lastUpdateTime = context.getSharedPreferences(ChinaAreaDatabase.Common_System_Config_PrefsFileName,
				Context.MODE_PRIVATE).getLong(LAST_UPDATE_TIME_KEY, 0);
		HttpClient.sendRequest(null, new HttpServicesHolder<IConfigDbService, AreaCodeResp>() {
			@Override
			public Observable<AreaCodeResp> getHttpObservable(IConfigDbService service) {
				return service.getChinaAreaDBData(lastUpdateTime);
			}
		}, new BaseHttpObserver<AreaCodeResp>() {
			// Set on an OK response, so that onComplete leaves the listener call to the worker
			// thread.
			boolean updating = false;

			@Override
			public void handleResultOkResp(final AreaCodeResp resp) {
				updating = true;
				// The listener is posted only after updateAreas returns, whether it succeeded or
				// not.
				new Thread(new Runnable() {
					@Override
					public void run() {
						updateAreas(resp);
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								listener.onResult(null);
							}
						});
					}
				}).start();
			}

			@Override
			public void onComplete() {
				super.onComplete();
				if (!updating) {
					listener.onResult(null);
				}
			}
		}.autoErrorToast(false), false);
	}

	void updateAreas(AreaCodeResp resp) {
		List<String> rows = resp.getData();
		ChinaAreaDatabase chinaAreaDatabase = ChinaAreaDatabase.getRawDatabaseManager(context);
		// ProvinceService 每次查询后会关闭共享的句柄, 所以这里用独立的连接写入
		if (chinaAreaDatabase.getDatabase() == null) {
			// Returns without writing or saving a time; the caller still gets its callback.
			return;
		}
		SQLiteDatabase database = null;
		try {
			// Opened read-write by file path and closed in the finally block.
			database = SQLiteDatabase.openDatabase(chinaAreaDatabase.getDatabaseFile(ChinaAreaDatabase.databaseName),
					null, SQLiteDatabase.OPEN_READWRITE);
			// An empty list still advances the stored time below.
			if (rows != null && !rows.isEmpty()) {
				database.beginTransaction();
				try {
					for (String row : rows) {
						// Each row is parsed as its own JSON object; a malformed row throws and
						// rolls back the whole batch.
						JsonObject area = new JsonParser().parse(row).getAsJsonObject();
						ContentValues values = new ContentValues();
						for (String column : ProvinceService.columns) {
							JsonElement value = area.get(column);
							// Missing or JSON-null keys are left out, so the inserted row uses the
							// column default for them.
							if (value != null && !value.isJsonNull()) {
								values.put(column, value.getAsString());
							}
						}
						// CONFLICT_REPLACE deletes an existing row that clashes on a unique key
						// and inserts the new one.
						database.insertWithOnConflict("ChinaArea", null, values, SQLiteDatabase.CONFLICT_REPLACE);
					}
					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
			}
			// Written only after the transaction commits, so a failed update keeps the old time
			// and the next call fetches the same changes again.
			context.getSharedPreferences(ChinaAreaDatabase.Common_System_Config_PrefsFileName, Context.MODE_PRIVATE)
					.edit().putLong(LAST_UPDATE_TIME_KEY, resp.getLastUpdateTime()).apply();
		} catch (Exception e) {
			// Errors are collected, not rethrown, so the thread still posts the listener callback.
			ExceptionCollecter.collect(e);
		} finally {
			if (database != null) {
				database.close();
			}
		}
	}
}
