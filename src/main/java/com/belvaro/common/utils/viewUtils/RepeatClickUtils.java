/*
 * Detects repeated taps so callers can ignore them. check() and check(long) share one global
 * timestamp, lastClick, while check(Object, long, int) keeps a per-key ClickObject in an LRU
 * cache; every variant returns true for a tap that should be treated as a repeat.
 */
package com.belvaro.common.utils.viewUtils;

import android.util.LruCache;

public class RepeatClickUtils {
    public static final int MIN_CLICK_INTERVAL = 500;
    public static final int DOCUMENT_MIN_CLICK_INTERVAL = 1500;
    public static final int MAX_CHECK_COUNT = 5;
    //每个点击key的计数与上次点击时间
    static class ClickObject{
        public ClickObject(long lastClickTime) {
            this.lastClickTime = lastClickTime;
        }

        public int clickCount = 0;
        public void setClickCount(int clickCount) {
            this.clickCount = clickCount;
        }

        //上次点击时间
        public long lastClickTime;

        public long getLastClickTime() {
            return lastClickTime;
        }

        public void incrementClickCount(){
            clickCount++;
        }

        public int getClickCount() {
            return clickCount;
        }

        public void setLastClickTime(long lastClickTime) {
            this.lastClickTime = lastClickTime;
        }
    }
    /**
     * create() makes get() return a fresh record for an unknown key, and its time of 0 means the
     * first tap is never a repeat; the cache holds five keys, and a sixth evicts the least
     * recently used key's history.
     */
    public static final LruCache<Object, ClickObject> clickCache = new LruCache<Object, ClickObject>(MAX_CHECK_COUNT) {
        @Override
        public ClickObject create(Object key) {
            return new ClickObject(0);
        }
    };

    public static void cleanCache(){
        clickCache.evictAll();
    }

    public static long lastClick;

    /**
     * A tap within 500 ms of the last accepted one returns true and leaves lastClick unchanged;
     * for example, with lastClick 1000, a tap at 1300 returns true and one at 1600 returns false
     * and sets lastClick to 1600. A zero or negative gap is accepted.
     */
    public static boolean check()
    {
        long time = System.currentTimeMillis();
        long timeD = time - lastClick;
        if (0 < timeD && timeD <= MIN_CLICK_INTERVAL)
        {
            return true;
        }
        lastClick = time;
        return false;
    }
    /**
     * 检测重复点击
     * @param o
     * @return
     */
    public static boolean check(Object o){
        return check(o,1000,3);
    }
    public static boolean check(long threshold)
    {
        long time = System.currentTimeMillis();
        long timeD = time - lastClick;
        if (0 < timeD && timeD <= threshold)
        {
            return true;
        }
        lastClick = time;
        return false;
    }

    /**
     * 检测重复点击
     * @param o 检测用的key
     * @param threshold  小于这个阈值内当作重复点击
     * @param maxClickCount 最大点击次数
     * @return
     */
    public static boolean check(Object o,final long threshold,final int maxClickCount){
        // A null key is always reported as a repeat.
        if (o==null){
            return true;
        }
        synchronized (clickCache){
            long time = System.currentTimeMillis();
            ClickObject clickObject = clickCache.get(o);
            long timeD = time - clickObject.getLastClickTime();
            // With threshold 1000 and max 3, taps at T+200, T+400 and T+600 raise the count to 3,
            // and T+800 resets it and moves the time to T+800; all of them return true. Counting
            // alone does not move lastClickTime, so the window runs from the last accepted or
            // reset tap.
            if (0 < timeD && timeD <= threshold)
            {
                if (clickObject.getClickCount() >= maxClickCount){
                    //次数达标，重置计数器和点击时间
                    clickObject.setClickCount(0);
                    clickObject.setLastClickTime(time);
                    clickCache.put(o, clickObject);
                }else {
                    clickObject.incrementClickCount();
                    clickCache.put(o, clickObject);
                }
                return true;
            }else {
                clickObject.setClickCount(0);
                clickObject.setLastClickTime(time);
                clickCache.put(o, clickObject);
                return false;
            }

        }
    }
}
