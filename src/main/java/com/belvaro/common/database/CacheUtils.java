/*
 * Keeps an in-memory cache in one static concurrent map from string keys to CacheInfo entries,
 * each stamped with an absolute expiry time when stored. put computes that time from a timeout,
 * and get checks it through cacheIsExpired and evicts stale entries on read. The key-listing and
 * prefix-removal helpers walk the same map. Nothing expires in the background: an entry stays
 * until it is read, removed, or the map is cleared.
 */
package com.belvaro.common.database;

import android.util.Log;

import com.belvaro.common.utils.logUtils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存缓存工具
 */
public class CacheUtils {
  public static String tag = "Cache";

  /**
   * Raw type; put stores String keys and CacheInfo values.
   */
  public static ConcurrentHashMap cacheMap = new ConcurrentHashMap();

  /**
   * 获取缓存
   * 
   * @param key
   */
  public static CacheInfo getCacheInfo(String key) {
    return (CacheInfo) cacheMap.get(key);
  }

  /**
   * Check if the cache exist
   * 
   * @param key
   */
  public static boolean hasCache(String key) {

    return cacheMap.containsKey(key);

  }

  /**
   * 判断缓存是否过期
   * 
   * @param cache
   */
  public static boolean cacheIsExpired(CacheInfo cache) {
    if (cache == null) {
      LogUtil.d("CacheUtils#cacheIsExpired / cache isn't exist.");
      return true;
    }
    long nowDt = System.currentTimeMillis();
    // lastUpdated holds the expiry instant, so an entry is stale once that instant is positive and
    // not later than now. For example, an entry stamped 2,800,000 is expired at now=2,800,000. A
    // zero or negative stamp never expires.
    long cacheDt = Long.parseLong(cache.getLastUpdated());
    
    if ((cacheDt > 0) && (cacheDt <= nowDt)) {
      Log.d(
          tag,
          "# CacheUtils#cacheIsExpired / cache is expired, key:"
              + cache.getCacheKey());
      return true;
    } else {
      Log.d(
          tag,
          "# CacheUtils#cacheIsExpired / cache haven't expired("
              + cache.getCacheKey() + "), " + "nowDt=" + nowDt + ", cacheDt="
              + cacheDt);
      return false;
    }
  }

  /**
   * 根据key获取缓存数据
   * 
   * @param key
   */
  public static CacheInfo get(String key) {
    // An expired entry is flagged, removed and returned as null, so callers cannot tell a stale
    // key from a missing one.
    if (hasCache(key)) {
      CacheInfo cache = getCacheInfo(key);
      if (cacheIsExpired(cache)) {
        cache.setExpired(true);// 过期
        remove(key);// 过期移除
        return null;
      }
      return cache;
    } else
      return null;
  }

  /**
   * 获取所有的CacheKey
   */
  @SuppressWarnings({ "unused", "unchecked" })
  public static ArrayList<String> getCacheAllkey() {
    ArrayList<String> cacheList = new ArrayList<String>();

    try {

      // Iterating a ConcurrentHashMap does not throw on concurrent changes, so keys added or
      // removed meanwhile may or may not be listed.
      Iterator<Map.Entry<String, String>> itr = cacheMap.entrySet().iterator();

      Map.Entry<String, String> me = null;
      while (itr.hasNext()) {
        me = itr.next();
        cacheList.add(me.getKey());
      }
    } catch (Throwable tb) {

    }

    return cacheList;
  }

  /**
   * 获取包含指定字符串的CacheKey
   * 
   * @param keys
   */
  @SuppressWarnings({ "unused", "unchecked" })
  public static ArrayList<String> getCacheListkey(String keys) {
    ArrayList<String> cacheList = new ArrayList<String>();

    try {
      String getKey = keys;

      Iterator<Map.Entry<String, String>> itr = cacheMap.entrySet().iterator();

      Map.Entry<String, String> me = null;
      while (itr.hasNext()) {
        me = itr.next();
        getKey = me.getKey() + "";
        // Substring match anywhere in the key, for example "user" matches "app_user_1". A null
        // search string throws inside the try and yields an empty list.
        if (getKey.indexOf(keys) != -1) {
          cacheList.add(getKey);
        }
      }
    } catch (Throwable tb) {

    }

    return cacheList;
  }

  /**
   * 获取缓存个数
   */
  @SuppressWarnings("unused")
  public static int getCacheSize() {
    int size = 0;
    try {
      size = cacheMap.size();

    } catch (Throwable tb) {

    }

    return size;
  }

  /**
   * 缓存时间，默认为30分钟
   */
  public static long MEMORY_TIMEOUT = 30; // timeout in minutes

  /**
   * 添加Cache，使用默认缓存时间
   * 
   * @param key
   * @param cacheData
   */
  public static void put(String key, Object cacheData) {
    CacheInfo cache = new CacheInfo();
    cache.setCacheKey(key);
    // Expiry is now plus MEMORY_TIMEOUT minutes in milliseconds. With the default of 30, that adds
    // 1,800,000 ms, so an entry stored at now=1,000,000 expires at 2,800,000.
    long nowDt = getMemoryTimeoutMillis() + System.currentTimeMillis();
    cache.setLastUpdated("" + nowDt);
    cache.setCache(cacheData);
    cache.setExpired(false);
    cacheMap.put(key, cache);

  }

  /**
   * Like put, except that memory is added directly, so it is already in milliseconds, unlike the
   * minutes taken by setMemoryCacheTimeOutValue. Storing the same key again replaces the old entry
   * and its expiry.
   */
  public static void put(String key, Object cacheData, long memory) {
    CacheInfo cache = new CacheInfo();
    cache.setCacheKey(key);
    long nowDt = memory + System.currentTimeMillis();
    cache.setLastUpdated("" + nowDt);
    cache.setCache(cacheData);
    cache.setExpired(false);
    cacheMap.put(key, cache);

  }

  /**
   * 根据key移除缓存
   * 
   * @param key
   */
  public static void remove(String key) {

    Log.d(tag, "# call remove cache, key:" + key);
    cacheMap.remove(key);

  }

  /**
   * remove all memory caches
   */
  public static void removeAll() {
    cacheMap.clear();
    cacheMap = new ConcurrentHashMap();
  }

  /**
   * Set the timeout value for the memory caches
   * 
   * @param memTimeOutValue
   */
  public static void setMemoryCacheTimeOutValue(int memTimeOutValue) {
    MEMORY_TIMEOUT = memTimeOutValue;
  }

  /**
   * 转换缓存实际过期时间
   */
  public static long getMemoryTimeoutMillis() {
    // Converts minutes to milliseconds in long arithmetic, because MEMORY_TIMEOUT is a long; for
    // example, 30 gives 1,800,000.
    return MEMORY_TIMEOUT * 60 * 1000;
  }

  @SuppressWarnings({ "unchecked", "unused" })
  public static void removeAll(String prefix) {

    Iterator<Map.Entry<String, String>> iterator = cacheMap.entrySet()
        .iterator();
    // Matching keys are collected first and removed afterwards, and each removal goes through
    // remove, so each one is logged.
    ArrayList<String> removeList = new ArrayList<String>();
    try {
      while (iterator.hasNext()) {
        Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator
            .next();
        String key = entry.getKey();
        if (key.startsWith(prefix)) {
          removeList.add(key);
        }
      }
      for (int i = 0; i < removeList.size(); i++) {
        String key = removeList.get(i);
        remove(key);
      }
    } catch (Exception e) {
      Log.e(tag, "# call removeAll cache failed. e:" + e.getLocalizedMessage());
    }
  }

}
