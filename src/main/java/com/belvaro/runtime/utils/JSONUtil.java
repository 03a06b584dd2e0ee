/*
 * Converts between org.json objects and entity types through caller-supplied JSONConvert or
 * JSONEntityConvert callbacks, and adds typed getters and null-skipping writers. Conversion
 * failures go to the converter's onError instead of being thrown. The getters turn missing or
 * mistyped keys into a default: null for the Obj forms, 0 or false for primitives, and an empty
 * string for getString.
 */
package com.belvaro.runtime.utils;

import com.belvaro.runtime.interfaces.JSONConvert;
import com.belvaro.runtime.interfaces.JSONEntityConvert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {
	/**
	 * Each element is converted inside its own try, so a bad element is reported and skipped while
	 * the rest are kept. A null from createInstance skips the element without reporting it.
	 */
	public static <T> List<T> fromJSONArray(JSONArray jsonArray, JSONEntityConvert<T> entityConvert) {
		List<T> result = new ArrayList<T>();
		if (jsonArray == null || entityConvert == null) {
			return result;
		}
		int size = jsonArray.length();
		for (int i = 0; i < size; i++) {
			try {
				JSONObject json = jsonArray.getJSONObject(i);
				T entity = entityConvert.createInstance();
				if (entity != null) {
					entityConvert.fromJSON(json, entity);
					result.add(entity);
				}
			} catch (Throwable e) {
				entityConvert.onError(e);
			}
		}
		return result;
	}

	/**
	 * Returns the entity even when fromJSON fails partway, so the caller may get a partly filled
	 * object. Returns null only for null arguments.
	 */
	public static <T> T fromJSONObject(JSONObject json, T entity, JSONConvert<T> convert) {
		if (entity == null) {
			return null;
		}
		if (json == null || convert == null) {
			return null;
		}
		try {
			convert.fromJSON(json, entity);
		} catch (Throwable e) {
			convert.onError(e);
		}
		return entity;
	}

	/**
	 * Null map values are left out. A failing entry is reported and left out, and the other
	 * entries are kept.
	 */
	public static <T> JSONObject fromMap(Map<String, T> map, JSONEntityConvert<T> entityConvert) {
		JSONObject result = new JSONObject();
		if (map == null || entityConvert == null) {
			return result;
		}
		Set<String> keys = map.keySet();
		for (String key : keys) {
			try {
				T entity = map.get(key);
				if (entity != null) {
					JSONObject json = new JSONObject();
					entityConvert.toJSON(json, entity);
					result.put(key, json);
				}
			} catch (Throwable e) {
				entityConvert.onError(e);
			}
		}
		return result;
	}

	public static boolean getBoolean(JSONObject jsonObject, String key) {
		Boolean value = getBooleanObj(jsonObject, key);
		return value == null ? false : value;
	}

	public static Boolean getBooleanObj(JSONObject jsonObject, String key) {
		return getBooleanObj(jsonObject, key, null);
	}

	/**
	 * org.json getBoolean throws JSONException for missing or non-boolean values, and those cases
	 * return defaultValue.
	 */
	public static Boolean getBooleanObj(JSONObject jsonObject, String key, Boolean defaultValue) {
		try {
			return jsonObject.getBoolean(key);
		} catch (JSONException e) {
		}
		return defaultValue;
	}

	public static double getDouble(JSONObject jsonObject, String key) {
		Double value = getDoubleObj(jsonObject, key);
		return value == null ? 0 : value;
	}

	public static Double getDoubleObj(JSONObject jsonObject, String key) {
		return getDoubleObj(jsonObject, key, null);
	}

	/**
	 * Catches any Exception, not only JSONException.
	 */
	public static Double getDoubleObj(JSONObject jsonObject, String key, Double defaultValue) {
		try {
			return jsonObject.getDouble(key);
		} catch (Exception e) {
		}
		return defaultValue;
	}

	public static float getFloat(JSONObject jsonObject, String key) {
		Float value = getFloatObj(jsonObject, key);
		return value == null ? 0 : value;
	}

	public static Float getFloatObj(JSONObject jsonObject, String key) {
		return getFloatObj(jsonObject, key, null);
	}

	/**
	 * Reads through getDoubleObj with no default, so defaultValue applies only when that lookup
	 * yields null. Values outside float range become infinity in floatValue.
	 */
	public static Float getFloatObj(JSONObject jsonObject, String key, Float defaultValue) {
		try {
			Double d = getDoubleObj(jsonObject, key);
			if (d != null) {
				return d.floatValue();
			}
		} catch (Exception e) {
		}
		return defaultValue;
	}

	public static int getInt(JSONObject jsonObject, String key) {
		Integer value = getIntObj(jsonObject, key);
		return value == null ? 0 : value;
	}

	public static Integer getIntObj(JSONObject jsonObject, String key) {
		return getIntObj(jsonObject, key, null);
	}

	/**
	 * org.json getInt converts numeric values, so 3.7 yields 3.
	 */
	public static Integer getIntObj(JSONObject jsonObject, String key, Integer defaultValue) {
		try {
			return jsonObject.getInt(key);
		} catch (JSONException e) {
		}
		return defaultValue;
	}

	public static long getLong(JSONObject jsonObject, String key) {
		Long value = getLongObj(jsonObject, key);
		return value == null ? 0 : value;
	}

	public static Long getLongObj(JSONObject jsonObject, String key) {
		return getLongObj(jsonObject, key, null);
	}

	public static Long getLongObj(JSONObject jsonObject, String key, Long defaultValue) {
		try {
			return jsonObject.getLong(key);
		} catch (JSONException e) {
		}
		return defaultValue;
	}

	public static String getString(JSONObject jsonObject, String key) {
		return getString(jsonObject, key, "");
	}

	/**
	 * The text null or NULL counts as absent and is replaced by defaultValue.
	 */
	public static String getString(JSONObject jsonObject, String key, String defaultValue) {
		String result = defaultValue;
		try {
			result = jsonObject.getString(key);
		} catch (JSONException e) {
		}
		if ("null".equals(result) || "NULL".equals(result)) {
			result = defaultValue;
		}
		return result;
	}

	/**
	 * Unlike fromJSONObject, returns null on any failure, including invalid JSON text.
	 */
	public static <T> T parseJson(String json, T entity, JSONConvert<T> convert) {
		if (json == null || "".equals(json) || entity == null || convert == null) {
			return null;
		}
		try {
			JSONObject jsonObj = new JSONObject(json);
			convert.fromJSON(jsonObj, entity);
		} catch (Throwable e) {
			convert.onError(e);
			return null;
		}
		return entity;
	}

	/**
	 * One try wraps the whole loop, so the first failure stops it and the array keeps only the
	 * elements converted before that point.
	 */
	public static <T> JSONArray toJSONArray(Collection<T> collection, JSONConvert<T> entityConvert) {
		JSONArray array = new JSONArray();
		if (collection == null || entityConvert == null) {
			return array;
		}
		try {
			for (T entity : collection) {
				JSONObject json = new JSONObject();
				entityConvert.toJSON(json, entity);
				array.put(json);
			}
		} catch (Throwable e) {
			entityConvert.onError(e);
		}
		return array;
	}

	public static <T> JSONObject toJSONObject(T entity, JSONConvert<T> entityConvert) {
		JSONObject json = new JSONObject();
		if (entity == null || entityConvert == null) {
			return json;
		}
		try {
			entityConvert.toJSON(json, entity);
		} catch (Throwable e) {
			entityConvert.onError(e);
		}
		return json;
	}

	public static <T> String toJson(T entity, JSONConvert<T> entityConvert) {
		if (entity == null || entityConvert == null) {
			return "{}";
		}
		try {
			JSONObject json = new JSONObject();
			entityConvert.toJSON(json, entity);
			return json.toString();
		} catch (Throwable e) {
			entityConvert.onError(e);
			return "{}";
		}
	}

	/**
	 * An entity is stored even if reading or converting its value failed, so the map may hold
	 * partly filled entities.
	 */
	public static <T> Map<String, T> toMap(JSONObject json, JSONEntityConvert<T> entityConvert) {
		Map<String, T> result = new HashMap<String, T>();
		if (json == null || entityConvert == null) {
			return result;
		}
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			T entity = entityConvert.createInstance();
			if (entity != null) {
				try {
					JSONObject jsonObject = json.getJSONObject(key);
					entityConvert.fromJSON(jsonObject, entity);
				} catch (Throwable e) {
					entityConvert.onError(e);
				}
				result.put(key, entity);
			}
		}
		return result;
	}

	/**
	 * A null value leaves the key unset rather than writing JSON null; each write method below
	 * does the same.
	 */
	public static void writeBoolean(JSONObject jsonObject, String key, Boolean value) {
		try {
			if (value != null) {
				jsonObject.put(key, value.booleanValue());
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * org.json rejects NaN and infinite doubles; the exception is printed and the key is not set.
	 */
	public static void writeDouble(JSONObject jsonObject, String key, Double value) {
		try {
			if (value != null) {
				jsonObject.put(key, value.doubleValue());
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void writeInt(JSONObject jsonObject, String key, Integer value) {
		try {
			if (value != null) {
				jsonObject.put(key, value.intValue());
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void writeLong(JSONObject jsonObject, String key, Long value) {
		try {
			if (value != null) {
				jsonObject.put(key, value.longValue());
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void writeObject(JSONObject jsonObject, String key, Object value) {
		try {
			if (value != null) {
				jsonObject.put(key, value);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void writeString(JSONObject jsonObject, String key, String value) {
		try {
			if (value != null) {
				jsonObject.put(key, value);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
