/*
 * Holds the outcome of one conversion: whether the service was reached, whether it succeeded, the
 * error if it threw, and the output map. Typed getters read a key from that map and fall back to a
 * default when the value is absent, null or of another class. Each getter first makes sure the map
 * exists, so reading works even when no data was set. The one-argument getters supply fixed
 * defaults: false, zero, an empty string, or a new empty collection.
 */
package com.belvaro.common.interfaces.convert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 数据转化
 */
public class DataConvertResult {
    public Throwable throwable;

    public Map<String, Object> data;

    /**
     * 是否加载
     */
    public boolean serviceLoad = false;
    /**
     * 转化是否成功
     */
    public boolean convertSuccess = false;


    /**
     * Lazily replaces a missing or null map with an empty HashMap so the getters never dereference
     * null; a map already given to setData is kept as is.
     */
    private void ensureDataMap() {
        if (data == null) {
            data = new HashMap<>();
        }
    }

    public Boolean getBoolean(String key, Boolean def) {
        ensureDataMap();

        Object data = this.data.get(key);

        // Matching is by exact wrapper class with no numeric widening: a stored Integer 5 read
        // through getLong or getDouble returns the default, not 5L or 5.0.
        if (data instanceof Boolean) {
            return (Boolean) data;
        }

        return def;
    }

    public Double getDouble(String key, Double def) {
        ensureDataMap();

        Object data = this.data.get(key);

        if (data instanceof Double) {
            return (Double) data;
        }

        return def;
    }

    public Float getFloat(String key, Float def) {
        ensureDataMap();

        Object data = this.data.get(key);

        if (data instanceof Float) {
            return (Float) data;
        }

        return def;
    }

    public Integer getInt(String key, Integer def) {
        ensureDataMap();

        Object data = this.data.get(key);

        if (data instanceof Integer) {
            return (Integer) data;
        }

        return def;
    }

    public List getList(String key, List def) {
        ensureDataMap();

        Object data = this.data.get(key);

        if (data instanceof List) {
            return (List) data;
        }

        return def;
    }

    public Long getLong(String key, Long def) {
        ensureDataMap();

        Object data = this.data.get(key);

        if (data instanceof Long) {
            return (Long) data;
        }

        return def;
    }

    public Map getMap(String key, Map def) {
        ensureDataMap();

        Object data = this.data.get(key);

        if (data instanceof Map) {
            return (Map) data;
        }

        return def;
    }

    public Object getObject(String key, Object def) {
        ensureDataMap();

        Object data = this.data.get(key);

        // Unlike the typed getters, this returns any non-null value; only a missing key or a
        // stored null gives the default.
        if (data != null) {
            return data;
        }

        return def;
    }

    public String getString(String key, String def) {
        ensureDataMap();

        Object data = this.data.get(key);

        if (data instanceof String) {
            return (String) data;
        }

        return def;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * True even when the key maps to null or to a value the typed getters reject, so this can be
     * true while a getter returns its default.
     */
    public boolean hasKey(String key) {
        ensureDataMap();

        return this.data.containsKey(key);
    }

    public boolean isConvertSuccess() {
        return convertSuccess;
    }

    public boolean isServiceLoad() {
        return serviceLoad;
    }

    public void setConvertSuccess(boolean convertSuccess) {
        this.convertSuccess = convertSuccess;
    }

    /**
     * Keeps the given map itself rather than a copy; null is accepted, and the next getter call
     * then swaps in an empty map.
     */
    public void setData(Map<String, Object> value) {
        data = value;
    }

    public void setServiceLoad(boolean serviceLoad) {
        this.serviceLoad = serviceLoad;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public Object getObject(String key) {
        return getObject(key, null);
    }

    public Boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public Double getDouble(String key) {
        return getDouble(key, 0.0d);
    }

    public Float getFloat(String key) {
        return getFloat(key, 0.0f);
    }

    public Integer getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * The default list, like the default map below, is created on each call and never put into the
     * data map, so changing it does not change this result.
     */
    public List getList(String key) {
        return getList(key, new ArrayList());
    }

    public Long getLong(String key) {
        return getLong(key, 0L);
    }

    public Map getMap(String key) {
        return getMap(key, new HashMap());
    }

    public String getString(String key) {
        return getString(key, "");
    }
}
