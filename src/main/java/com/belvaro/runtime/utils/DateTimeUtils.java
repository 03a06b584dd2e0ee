/*
 * Date helpers for day-level comparison with today and for SimpleDateFormat formatting and
 * parsing. Each format or parse call builds its own formatter pinned to GMT+08:00. afterToday and
 * beforeToday read fields through deprecated Date getters in the JVM default time zone.
 */
package com.belvaro.runtime.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {
	/**
	 * 判断某个日期是否在今天以后
	 * @param date 日期对象
	 * @return 返回true表示在今天以后 返回false 表示在今天或之前或对象为空
	 */
    @SuppressWarnings("deprecation")
	public static boolean afterToday(Date date){
    	if(date == null)return false;
    	//今天
    	Date now = new Date();
    	
    	// Compares year, then month, then day of month, so only whole calendar days count and a
    	// later time today returns false. Example: with the same year, a date month of 5 against a
    	// current month of 4 returns true.
    	if(date.getYear() > now.getYear()){
    		//明年
    		return true;
    	}
    	
    	if(date.getYear() == now.getYear()){
    		if(date.getMonth() > now.getMonth()){
    			//下个月
    			return true;
    		}
    		
    		if(date.getMonth() == now.getMonth()){
    			if(date.getDate() > now.getDate()){
    				//明天
    				return true;
    			}
    		}
    	}   	
    	
    	return false;
    }
    
    /**
     * 判断某个日期是否在今天以前
     * @param date 日期对象
     * @return 返回true表示在今天以前 返回false 表示在今天或之后或对象为空
     */
    @SuppressWarnings("deprecation")
    public static boolean beforeToday(Date date){
        // Mirrors afterToday: an earlier time today returns false.
        if(date == null)return false;
        Date now = new Date();
        if(date.getYear() < now.getYear()){
            return true;
        }
        
        if(date.getYear() == now.getYear()){
            if(date.getMonth() < now.getMonth()){
                return true;
            }
            if(date.getMonth() == now.getMonth()){
                if(date.getDate() < now.getDate()){
                    return true;
                }
            }
        }
        
        return false;
    }
	/**
	 * 获取简单日期格式化对象
	 * @param pattern 日期格式
	 * @param locale 时间地区
	 * @return
	 */
	public static SimpleDateFormat createSimpleDateFormat(String pattern,Locale locale){
	    SimpleDateFormat sdf = new SimpleDateFormat(pattern,locale);
	    // The zone is fixed whatever the JVM default is.
	    sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
	    return sdf;
	}
	
	/**
	 * 获取简单日期格式化对象
	 * @param pattern 日期格式
	 * @return
	 */
	public static SimpleDateFormat createSimpleDateFormat(String pattern){
	    return createSimpleDateFormat(pattern,Locale.CHINA);
	}
	
	public static String formatDateTime(long time,boolean hideIfInvlid,String pattern) {
		// Non-positive times return an empty string only when hideIfInvlid is true. Otherwise 0
		// formats as the epoch shifted to GMT+08:00.
		if((time <= 0) && (hideIfInvlid == true)){
			return "";
		}
		SimpleDateFormat sdf = createSimpleDateFormat(pattern);
		return sdf.format(time);
	}
	
	/**
	 * 格式化时间戳表示为一个字符串
	 * 格式是：pattern
	 * @param time
	 * @param pattern
	 * @return
	 */
	public static String formatToString(long time,String pattern){
	    return formatDateTime(time,true,pattern);
	}
	
	/**
    * 格式化时间
    * @param date 时间字符串
    * @param pattern 时间格式
    * @return 日期对象
    */
   public static Date parseDateTime(String date,String pattern){
       ParsePosition pos = new ParsePosition(0);
       SimpleDateFormat simpleDateFormat = createSimpleDateFormat(pattern);
       // Returns null when the text does not match. Text after the matched part is ignored,
       // because this parse overload does not require the whole string to be consumed.
       Date returndate = simpleDateFormat.parse(date, pos);
       return returndate;
   }
}
