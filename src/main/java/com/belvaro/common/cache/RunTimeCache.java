/*
 * Holds objects by string key for the life of the process so one screen can leave data for
 * another. Every access locks the single instance, so threads can share it.
 */
package com.belvaro.common.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * 进程内的临时数据缓存，用于页面之间传递不便放入Intent的对象
 */
public class RunTimeCache {
    public static final RunTimeCache instance = new RunTimeCache();

    private final Map<String, Object> cache = new HashMap<String, Object>();

    public synchronized void put(String key, Object value) {
        cache.put(key, value);
    }

    public synchronized Object get(String key) {
        return cache.get(key);
    }

    /**
     * 取值，不存在时返回null；与get相同，调用方用于明确保留缓存
     */
    public synchronized Object getForce(String key) {
        return cache.get(key);
    }

    /**
     * 取出后即从缓存中移除
     */
    public synchronized Object getOnce(String key) {
        // After put("a", x), getOnce("a") returns x and a following get("a") returns null.
        return cache.remove(key);
    }

    public synchronized void remove(String key) {
        cache.remove(key);
    }
}
