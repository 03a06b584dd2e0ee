/*
 * Static helpers shared by the request layer: one lazily built Gson that does both JSON
 * directions, a logging interceptor that sends HTTP traffic to two loggers, and a JSON
 * request-body factory. fromJson and toJson both go through getGsonInstance, so the Gson
 * configuration built in getFormatedGson decides how every model is read and written. Both
 * conversions swallow every Throwable and return null. A null result therefore means either a
 * failed conversion or a genuine JSON null.
 */
package com.belvaro.common.network;

import android.text.TextUtils;

import com.obnotia.network.gson.IgnoreStrategy;
import com.obnotia.network.interceptor.HttpLoggingInterceptor;
import com.obnotia.network.numberformat.BooleanDefault0Adapter;
import com.obnotia.network.numberformat.DateDeserializer;
import com.obnotia.network.numberformat.DateSerializer;
import com.obnotia.network.numberformat.DoubleDefault0Adapter;
import com.obnotia.network.numberformat.FloatDefault0Adapter;
import com.obnotia.network.numberformat.IntegerDefault0Adapter;
import com.obnotia.network.numberformat.LongDefault0Adapter;
import com.obnotia.network.numberformat.OriginalDouble;
import com.obnotia.network.numberformat.OriginalDoubleDefault0Adapter;
import com.obnotia.network.numberformat.OriginalInteger;
import com.obnotia.network.numberformat.OriginalIntegerDefault0Adapter;
import com.obnotia.network.numberformat.OriginalLong;
import com.obnotia.network.numberformat.OriginalLongDefault0Adapter;
import com.obnotia.network.numberformat.StringDefault0Adapter;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.runtime.logger.LogEngine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;

import java.text.DateFormat;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Retrofit辅助类，retrofit在封装请求参数时需要用到的工具类
 */

public class RetrofitHelper extends HttpClient {
	/**
	 * Built on first use by getGsonInstance; assigning a different instance here changes the
	 * conversions used by fromJson and toJson.
	 */
	public static Gson gson;

	/**
	 * Json to Object
	 *
	 * @param json
	 * @return
	 */
	public static <T> T fromJson(String json, Class<T> clz) {
		T model = null;
		try {
			model = getGsonInstance().fromJson(json, clz);
		} catch (Throwable e) {
		}
		return model;
	}

	public static Gson getFormatedGson() {
		GsonBuilder builder = new GsonBuilder();
		builder.disableHtmlEscaping();
		// IgnoreStrategy is applied only when serializing, so the fields it excludes are still
		// read when parsing.
		builder.addSerializationExclusionStrategy(new IgnoreStrategy());
		//处理时间
		builder.registerTypeAdapter(java.util.Date.class,
				new DateDeserializer())
				.setDateFormat(DateFormat.LONG);
		// The deserializer and the serializer for Date are registered through separate calls, and
		// each call sets the LONG date style again.
		builder
				.registerTypeAdapter(java.util.Date.class,
						new DateSerializer())
				.setDateFormat(DateFormat.LONG);

		// User factories take precedence over Gson's built-in adapters, so String, the Original*
		// types and the number and boolean types below are handled by these adapters rather than
		// by Gson's defaults.
		builder.registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, new StringDefault0Adapter()));

		builder.registerTypeAdapterFactory(TypeAdapters.newFactory(OriginalInteger.class, new OriginalIntegerDefault0Adapter()));
		builder.registerTypeAdapterFactory(TypeAdapters.newFactory(OriginalDouble.class, new OriginalDoubleDefault0Adapter()));
		builder.registerTypeAdapterFactory(TypeAdapters.newFactory(OriginalLong.class, new OriginalLongDefault0Adapter()));

		// The two-class form of newFactory matches both the primitive and the boxed type, so a
		// long field and a Long field share one adapter.
		builder.registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class, new LongDefault0Adapter()));
		builder.registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, new IntegerDefault0Adapter()));
		builder.registerTypeAdapterFactory(TypeAdapters.newFactory(double.class, Double.class, new DoubleDefault0Adapter()));
		builder.registerTypeAdapterFactory(TypeAdapters.newFactory(float.class, Float.class, new FloatDefault0Adapter()));
		builder.registerTypeAdapterFactory(TypeAdapters.newFactory(boolean.class, Boolean.class, new BooleanDefault0Adapter()));

		return builder.create();
	}

	/**
	 * Lazily creates the shared formatted Gson instance.
	 *
	 * @return
	 */
	public static Gson getGsonInstance() {
		if (gson == null) {
			gson = getFormatedGson();
		}
		return gson;
	}


	public static HttpLoggingInterceptor getHttpLoggingInterceptor() {
		HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
			@Override
			public void log(String message) {
				// Empty log lines are dropped; every other line goes to both LogUtil.printBigLog
				// and LogEngine.http.
				if (!TextUtils.isEmpty(message)) {
					LogUtil.printBigLog(message);
					LogEngine.http( message);
				}
			}
		});

		// All three logging flags are set to true before the interceptor is returned.
		httpLoggingInterceptor.setLogRequetBody(true);
		httpLoggingInterceptor.setLogResponseBody(true);
		httpLoggingInterceptor.setLogRequetHeader(true);

		return httpLoggingInterceptor;
	}

	/**
	 * Object to JSON
	 *
	 * @param info
	 * @return
	 */

	public static String toJson(Object info) {
		String result = null;
		try {
			result = getGsonInstance().toJson(info);
		} catch (Throwable e) {
		}
		return result;

	}

	/**
	 * Generate the {@link RequestBody} object via the target string data.
	 *
	 * @param jsonObject
	 * @return
	 */
	public static RequestBody getJsonBody(String jsonObject) {
		// The string is sent unchanged as the body, encoded as UTF-8 because that charset is named
		// in the media type.
		return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject);
	}

}
