package com.obnotia.engine.utils.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具。默认格式 "yyyy-MM-dd HH:mm:ss"；"YmdId" 指证件上的日期写法 yyyyMMdd（如 19900101），
 * "长期"/"长期有效" 视为 99990101。空值一律得到 "" 或 null。
 */
public class TimeUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String YMD_ID_PATTERN = "yyyyMMdd";

    public static SimpleDateFormat getFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static String millis2String(Long millis) {
        return millis2String(millis, getFormat(DEFAULT_PATTERN));
    }

    public static String millis2String(Long millis, String pattern) {
        return millis2String(millis, getFormat(pattern));
    }

    public static String millis2String(Long millis, DateFormat format) {
        return millis == null ? "" : format.format(new Date(millis));
    }

    public static String date2String(Date date) {
        return date2String(date, getFormat(DEFAULT_PATTERN));
    }

    public static String date2String(Date date, String pattern) {
        return date2String(date, getFormat(pattern));
    }

    public static String date2String(Date date, DateFormat format) {
        return date == null ? "" : format.format(date);
    }

    /** 按默认格式解析，失败返回 null。 */
    public static Date string2Date(String time) {
        return parse(time, DEFAULT_PATTERN);
    }

    public static String date2YmdIdString(Date date) {
        return date2String(date, YMD_ID_PATTERN);
    }

    public static String date2YmdIdString(Date date, String pattern) {
        return date2String(date, pattern);
    }

    public static String long2YmdIdString(Long millis) {
        return millis2String(millis, YMD_ID_PATTERN);
    }

    public static String long2YmdIdString(Long millis, String pattern) {
        return millis2String(millis, pattern);
    }

    /** 证件日期转 Date：去掉非数字字符后按 yyyyMMdd 解析（"2020-01-02"、"2020.01.02" 也可），失败返回 null。 */
    public static Date ymd2Date(String time) {
        if (time == null) return null;
        String text = time.trim();
        if ("长期".equals(text) || "长期有效".equals(text)) text = "99990101";
        text = text.replaceAll("[^0-9]", "");
        if (text.length() != 8) return null;
        return parse(text, YMD_ID_PATTERN);
    }

    public static Long ymdIdString2Long(String time) {
        Date date = ymd2Date(time);
        return date == null ? null : date.getTime();
    }

    /** 两个时间点之间的跨度，写成 "x天x小时x分钟"（省略为 0 的前导单位）。 */
    public static String millis2FitTimeSpanDDHHMM(long millis1, long millis2) {
        long minutes = Math.abs(millis1 - millis2) / 60000L;
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        minutes = minutes % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) sb.append(days).append("天");
        if (days > 0 || hours > 0) sb.append(hours).append("小时");
        return sb.append(minutes).append("分钟").toString();
    }

    private static Date parse(String text, String pattern) {
        if (text == null || text.isEmpty()) return null;
        SimpleDateFormat format = getFormat(pattern);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
