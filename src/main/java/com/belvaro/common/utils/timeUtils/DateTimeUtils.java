/*
 * Static helpers that compare, format and parse dates and epoch-millisecond values. Most
 * formatters come from createSimpleDateFormat, which fixes the zone to GMT+08:00. The
 * year/month/day comparisons use the deprecated Date getters instead, and those follow the JVM
 * default zone. Formatting goes through formatDateTime or parseTimeMillis2DateString, which return
 * "" for a null date or a non-positive millisecond value. Parsing either returns null through a
 * ParsePosition overload, or catches ParseException and falls back to the input text or to zero.
 * Each method builds its own formatter or Calendar per call.
 */
package com.belvaro.common.utils.timeUtils;

import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class DateTimeUtils 
{
	public static enum QUARTER
	{
		FIRSTQUARTER,SECONDQUARTER,THIRDQUARTER,FORTHQUARTER
	}
	
	
	public static enum TENDAYS
	{
		FIRSTTEN,MIDTEN,LASTTEN
	}
	
	public static String LONG_DATETIME_FORMAT_STRING = "yyyy-MM-dd HH:mm:ss";
	
	public static String SHORT_DATETIME_FORMAT_STRING = "yyyy-MM-dd";
	
	
	/**
	 * Checks only the shape: a four-digit year not starting with 0, a one- or two-digit month
	 * whose first digit is 0 or 1, and a one- or two-digit day, so a month of 19 or a day of 39
	 * still matches.
	 */
	public static  Pattern datePattern=Pattern.compile("^[1-9]\\d{3}-[01]?\\d-[0|1|2|3]?\\d$");
	
	/**
	 * Built with the JVM default time zone, unlike the formatters returned by
	 * createSimpleDateFormat.
	 */
	public static SimpleDateFormat shortDateFormat = new SimpleDateFormat(SHORT_DATETIME_FORMAT_STRING);  
	
	@SuppressWarnings("deprecation")
	public  static boolean after(Date startDate,Date endDate)
	{
		// Either argument null gives false rather than an exception.
		if(startDate==null||endDate==null)
		{
			return false;
		}
		return startDate.after(endDate);
	}
	
	@SuppressWarnings("deprecation")
	public  static boolean afterToday(Date date)
	{
		if(date==null)
		{
			return false;
		}
		Date now=new Date();
		
		// Compares year, then month, then day of month, and the first larger field decides; the
		// same calendar day falls through to false whatever the time of day.
		if(date.getYear()>now.getYear())
		{
			return true;
		}else if(date.getYear()==now.getYear())
		{
			if(date.getMonth()>now.getMonth())
			{
				return true;
			}else if(date.getMonth()==now.getMonth())
			{
				if(date.getDate()>now.getDate())
				{
					return true;
				}
			}
		}
		return false;
	}

	@SuppressWarnings("deprecation")
	public static boolean before(Date startDate,Date endDate)
	{
		if(startDate==null||endDate==null)
		{
			return false;
		}
		return startDate.before(endDate);
	}
	
	@SuppressWarnings("deprecation")
	public  static boolean beforeToday(Date date)
	{
		if(date==null)
		{
			return false;
		}
		Date now=new Date();
		// Mirror of afterToday: a date from yesterday at 23:59 gives true, while today at 00:00
		// gives false because only calendar fields are compared.
		if(date.getYear()<now.getYear())
		{
			return true;
		}
		else if(date.getYear()==now.getYear())
		{
			if(date.getMonth()<now.getMonth())
			{
				return true;
			}
			else if(date.getMonth()==now.getMonth())
			{
				if(date.getDate()<now.getDate())
				{
					return true;
				}
			}
		}
		return false;
	}
	

	/** 
	* @Description: 构建年月字符串
	 * @param timeMillis
	 * @return
	*/
	public static String buildYearMonthString(long timeMillis){
		// Formats with the pattern held in TimeFormat.FORMAT_STRING_YYYY_MM; a non-positive value
		// gives "".
		return parseTimeMillis2DateString(timeMillis,TimeFormat.FORMAT_STRING_YYYY_MM);
	}
	
	/**
	 * 根据指定的格式创建东八区的日期格式对象
	 * 
	 * @param fmt
	 *        格式
	 * @return
	 */
	public static SimpleDateFormat createSimpleDateFormat(String fmt)
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat(fmt);
		// Every formatter built here reads and writes wall-clock time in UTC+8, whatever the
		// device zone is.
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		return dateFormat;
	}
	
	public static SimpleDateFormat createSimpleDateFormat(String fmt , Locale locale)
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat(fmt, locale);
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		return dateFormat;
	}
	
	/**
	 * 格式化时间：当天显示时分，否则显示月日
	 * 
	 * @param servTime
	 * @return
	 */
	public static String format(long servTime)
	{
		Date now=new Date();
		Date
		serverTime=new Date(servTime);
		// The same-day test uses the default zone, but the text is produced in GMT+08:00 by
		// formatDateTime.
		if(serverTime.getYear()==now.getYear()&&serverTime.getMonth()==now.getMonth()&&serverTime.getDate()==now.getDate())
		{
			return formatDateTime(servTime,"HH:mm");
		}else
		{
			return formatDateTime(servTime,"MM-dd");
		}
	}
	
    /** 将时长转换为天、小时、分钟、秒的描述
     * @param mss
     * @return
     */
    @SuppressWarnings("deprecation")
	public static String formatDuring(long mss) {
        // Worked example: 90061000 ms is 86400000 + 3600000 + 60000 + 1000, giving "1 days 1 hours
        // 1 minutes 1 seconds ". The int products stay below the int limit.
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24))/(1000* 60 * 60);
        long minutes = (mss % (1000* 60 * 60 ))/(1000 * 60);
        long seconds = (mss % (1000 * 60))/1000;
        return days + " days " + hours + " hours " + minutes + " minutes "+ seconds + " seconds ";
    }
    
	/**
	 * 格式化时间：当天显示时分，当年显示月日时分，否则显示完整时间
	 * 
	 * @param servTime
	 * @return
	 */
	public static String format2(long servTime)
	{
		Date now=new Date();
		Date
		serverTime=new Date(servTime);
		// Three cases: same calendar day gives HH:mm, same year gives MM-dd HH:mm, and anything
		// else gives the full date and time.
		if(serverTime.getYear()==now.getYear()&&serverTime.getMonth()==now.getMonth()&&serverTime.getDate()==now.getDate())
		{
			return formatDateTime(servTime,"HH:mm");
		}else if(serverTime.getYear()==now.getYear())
		{
			return formatDateTime(servTime,"MM-dd HH:mm");
		}else
		{
			return formatDateTime(servTime,"yyyy-MM-dd HH:mm:ss");
		}
	}
	
	/**
	 * 根据指定的格式解析日期字符串，并构建日期对象
	 * 
	 * @param value
	 *        时间字符串
	 * @param fmt
	 *        格式
	 * @return
	 */
	public static Date formatDateTime(String value, String fmt)
	{
		// An empty pattern falls back to yyyy-MM-dd; this overload uses the default zone, unlike
		// the Locale overload.
		if (StringUtils.isEmpty(fmt))
		{
			fmt = SHORT_DATETIME_FORMAT_STRING;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(fmt);
		ParsePosition pos = new ParsePosition(0);
		// Returns null instead of throwing when the text does not match from index 0; characters
		// after a successful match are ignored.
		return sdf.parse(value, pos);
	}
	
	public static Date formatDateTime(String value, String fmt , Locale locale)
	{
		if (StringUtils.isEmpty(fmt))
		{
			fmt = "yyyy-MM-dd";
		}
		SimpleDateFormat sdf = createSimpleDateFormat(fmt , locale);
		ParsePosition pos = new ParsePosition(0);
		return sdf.parse(value, pos);
	}
	
	
	/** 传入日期
	 * @param date
	 * @return 返回格式化后的时间
	 */
	public static String format(Date date)
	{
		if (date != null)
		{
			// Delegates to format(long), so today's dates show HH:mm and other dates show MM-dd.
			return format(date.getTime());
		}
		return "";
	}
	
    /** 将时间转换为字符串
     * @param d
     * @param fmt 时间格式
     * @return
     */
    public static String formatDateTime(Date d, String fmt)
    {
        if (d == null)
            return "";
        // A null date gives "", and an empty pattern defaults to yyyy-MM-dd.
        SimpleDateFormat sdf = createSimpleDateFormat(StringUtils.isEmpty(fmt) ? "yyyy-MM-dd"
                : fmt);
        return sdf.format(d);
    }
	
    public static String formatDateTime(Date d, String fmt , Locale locale)
    {
        SimpleDateFormat sdf = createSimpleDateFormat(StringUtils.isEmpty(fmt) ? "yyyy-MM-dd"
                : fmt , locale);
        return sdf.format(d);
    }
    
    /** 将毫秒时间转换为字符串，非正数返回空串
     * @param timeMillis
     * @param fmt 时间格式
     * @return
     */
    public static String formatDateTime(long timeMillis, String fmt)
    {
        // Zero and negative values give "", so the epoch instant itself is never formatted.
        if (timeMillis <= 0)
            return "";
        return createSimpleDateFormat(fmt).format(timeMillis);
    }
    
    public static String parseTimeMillis2DateString(long timeMillis)
    {
    	return parseTimeMillis2DateString(timeMillis,"yyyy-MM-dd HH:mm:ss");
    }

	public static String parseTimeMillis2DateString(long timeMillis,String formatString)
	{
		if(timeMillis<=0){
			return "";
		}
		Date date=new Date(timeMillis);
		return createSimpleDateFormat(formatString).format(date);
	}
	
	public static Date parseTimeMillis2Date(long timeMillis, String formatString)
	{
		// Formats and then parses with the same pattern, which drops fields the pattern lacks;
		// with yyyy-MM-dd the result is midnight GMT+08:00 of that day. A non-positive input gives
		// "" and therefore null.
		return toLongDateTime(formatDateTime(timeMillis, formatString), formatString);
	}

	public static String parseDateTime2ReadableString(Date date) {
        return parseDateTime2ReadableString(date, "yyyy-MM-dd HH:mm:ss");
    }

	public static String parseDateTime2ReadableString(Date date, String format) {
        if (date == null) {
            return "";
        }
        // Elapsed seconds until now; a future date gives a negative value and so falls into the
        // first branch.
        long t = (Calendar.getInstance().getTime().getTime() - date.getTime()) / 1000;
        if (t < 60) {
            return "刚刚";
        }
        if (t / 60 < 60) {
            return t / 60 + "分钟前";
        }
        // Example: 5400 s gives 90 minutes, which is not under 60, so 5400 / 3600 = 1 yields
        // "1小时前".
        if (t / 3600 < 24) {
            return t / 3600 + "小时前";
        }
        // Anything 24 hours old or older is shown as a formatted date instead of a relative
        // phrase.
        return formatDateTime(date, format);
    }
    
    public static String parseDateTime2ReadableString(long millisecond, String format) {

		// Peels off whole days, hours, minutes and seconds in turn, each time keeping only the
		// remainder.
		long day = millisecond / (24 * 60 * 60 * 1000);
		millisecond = millisecond - day * (24 * 60 * 60 * 1000);
		long hour = millisecond / (60 * 60 * 1000);
		millisecond = millisecond - hour * (60 * 60 * 1000);
		long minute = millisecond / (60 * 1000);
		millisecond = millisecond - minute * (60 * 1000);
		long second = millisecond / 1000;
		millisecond = millisecond - second * 1000;
		
		StringBuffer buffer = new StringBuffer();
		
		// The pattern is only searched for substrings, so uppercase "HH" does not enable hours;
		// zero parts are skipped, so 0 ms gives "". Example: 3723000 ms with "hh:mm:ss" gives
		// "1小时2分3秒 ".
		if(format.contains("dd") && day > 0){
			buffer.append(day + "天");
		}
		if(format.contains("hh") && hour > 0){
			buffer.append(hour + "小时");
		}
		if(format.contains("mm") && minute > 0){
			buffer.append(minute + "分");
		}
		if(format.contains("ss") && second > 0){
			buffer.append(second + "秒 ");
		}
		
		if(format.contains("SSS") && millisecond > 0){
			buffer.append(millisecond);
		}
		
        return buffer.toString();
    }
    
	/**
	 * GMT+08:00 parse that returns null on any mismatch.
	 */
	public static Date toLongDateTime(String value, String format) {
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat fmt = createSimpleDateFormat(format);
        return fmt.parse(value, pos);
    }
	
	public static String formatDateTime(String value, String format , String resultFormat)
	{
		Date date1 = new Date();

		String result = "";
		
		try {
			// Input is read with US locale names, so English month and weekday words parse; the
			// output uses the default locale. Both steps use GMT+08:00.
			SimpleDateFormat fmt = createSimpleDateFormat(format, Locale.US);
			date1 = fmt.parse(value);
			fmt = createSimpleDateFormat(resultFormat);
			result = fmt.format(date1);
		} catch (ParseException e) {
			// On failure the original text is returned unchanged.
			e.printStackTrace();
			// 解析失败时返回原字符串
			result = value;
		}
		return result;
	}

    public static boolean isDifferenceOneMoth(long fromDateTime ,long toDateTime)
	{
		// True when toDateTime is no later than one calendar month after fromDateTime, including
		// any toDateTime before it; Calendar clamps month ends, so day 31 plus one month lands on
		// the target month's last day.
		Date date1 = getNextMonthDay(new Date(fromDateTime));
		if(date1 != null)
		{
			if(toDateTime <= date1.getTime())
			{
				return true;
			}
		}
		return false;
	}
    
    public static boolean isDifferenceMoth(long fromDateTime ,long toDateTime , int month)
	{
		// month may be negative, which moves the limit backwards.
		Date date1 = getNextMonthDay(new Date(fromDateTime) , month);
		LogUtil.d("time1: " + formatDateTime(toDateTime , "yyyy-MM-dd HH:mm:ss"));
		LogUtil.d("time2: " + formatDateTime(date1.getTime() , "yyyy-MM-dd HH:mm:ss"));
		if(date1 != null)
		{
			if(toDateTime <= date1.getTime())
			{
				return true;
			}
		}
		return false;
	}
    
    /**
     * 比较两个时间的日期部分：second 晚于 first（orEqual 为 true 时同一天也算）返回 true
     */
    @SuppressWarnings("deprecation")
    public static boolean isFirstLetterOrEqualThanSecond(long first, long second, boolean orEqual)
    {
    	Date firstDate = new Date(first);
    	Date secondDate = new Date(second);
    	// Only calendar fields in the default zone are compared, so two times on the same day are
    	// equal here regardless of the hour.
    	if(secondDate.getYear() > firstDate.getYear())
    	{
    		return true;
    	}
    	if(secondDate.getYear() == firstDate.getYear())
    	{
    		if(secondDate.getMonth() > firstDate.getMonth())
    		{
    			return true;
    		}
    		if(secondDate.getMonth() == firstDate.getMonth())
    		{
    			if(orEqual)
    			{
    				return secondDate.getDate() >= firstDate.getDate();
    			}
    			return secondDate.getDate() > firstDate.getDate();
    		}
    	}
    	return false;
    }
    
    public static boolean isFirstLetterThanSecond(long first, long second)
    {
    	// Strict form: the same calendar day gives false.
    	return isFirstLetterOrEqualThanSecond(first, second, false);
    }
    
	public static Date getNextMonthDay(Date date)
	{
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(c.MONTH, 1);// 把日期往后增加一个月
		date = new Date(c.getTimeInMillis());
		return date;
	}
	
	public static Date getNextMonthDay(Date date , int month)
	{
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Calendar keeps the day of month when it exists and clamps it to the month's last day
		// otherwise.
		c.add(c.MONTH, month);// 把日期往后增加指定月数,整数往后推,负数往前移动
		date = new Date(c.getTimeInMillis());
		return date;
	}
	
	/**
	 * 格式化时间：当天显示时分，否则显示月日
	 * 
	 * @param servTime
	 * @return
	 */
	public static String getTime(long servTime)
	{
		Date now=new Date();
		Date
		serverTime=new Date(servTime);
		// Same result as format(long): another month or day gives MM-dd, and only today gives
		// HH:mm.
		if(serverTime.getYear()!=now.getYear()||serverTime.getMonth()!=now.getMonth())
		{
			return formatDateTime(servTime,"MM-dd");
		}else
		{
			if(serverTime.getDate()!=now.getDate())
			{
				return formatDateTime(servTime,"MM-dd");
			}else
			{
				return formatDateTime(servTime,"HH:mm");
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	public static String getTimeForData(Date serverTime)
	{
		Date now=new Date();
		if(serverTime.getYear()!=now.getYear()||serverTime.getMonth()!=now.getMonth())
		{
			return formatDateTime(serverTime.getTime(),"MM-dd");
		}else
		{
			if(serverTime.getDate()!=now.getDate())
			{
				return formatDateTime(serverTime.getTime(),"MM-dd");
			}else
			{
				return formatDateTime(serverTime.getTime(),"HH:mm");
			}
		}
	}
	
    public static String getLongDateTime()
    {
    	Date d = new Date();
    	// Uses the default zone, while the Date overload below uses GMT+08:00.
    	return new SimpleDateFormat(LONG_DATETIME_FORMAT_STRING).format(d);
    }
	
    public static String getLongDateTime(Date d)
    {
    	return createSimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }
	
	/**
	 * 判断时间距今天结束的天数是否符合类型：0 为当天，1 为七天内，2 为七天及以上
	 * 
	 * @param serverTime
	 * @param type
	 * @return
	 */
	public static boolean getDayDiffFromToday(Date serverTime,int type)
	{
		Date now = new Date();
		// Moves the reference to 23:59:59 of today in the default zone; the current milliseconds
		// are kept.
		now.setHours(23);
		now.setMinutes(59);
		now.setSeconds(59);
		
		long time = now.getTime() - serverTime.getTime();
		
		// For type 0, any time after the end of today is counted as day 0 and so returns true.
		if(type == 0 && time < 0 )
		{
			time = 0;
		}
				
		// For types 1 and 2 the distance is unsigned, so future times are measured the same way as
		// past ones.
		time = Math.abs(time);
		// Whole days back from the end of today: a time earlier today gives 0. A value of 7
		// satisfies both type 1 and type 2.
		long day = time / (1000*3600*24);
		
		if(type == 0)
		{
			if(day == 0)
			{
				return true;
			}
		}
		else if(type == 1)
		{
			if(day > 0 && day <= 7)
			{
				return true;
			}
		}
		else if(type == 2)
		{
			if(day >= 7)
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 判断两个时间是否在同一个月
	 * 
	 * @param time
	 * @param lastTime
	 * @return
	 */
	public static boolean isSameMonth(long time,long lastTime)
	{
		Date now=new Date(time);
		Date lastDate=new Date(lastTime);
		if(now.getYear()==lastDate.getYear()&&now.getMonth()==lastDate.getMonth())
		{
			return true;
		}
		return false;
	}
	
	
	public static boolean isSameDay(long time,long lastTime)
	{
		Date now=new Date(time);
		Date lastDate=new Date(lastTime);
		if(now.getYear()==lastDate.getYear()&&now.getMonth()==lastDate.getMonth()&&now.getDate()==lastDate.getDate())
		{
			return true;
		}
		return false;
	}
	
    public static String getYearAndMouth()
    {
    	return formatDateTime(Calendar.getInstance().getTimeInMillis(), "yyyy-MM");
    }
    
    public static String getCurrentMouthStartDay()
    {//当前月第一天
    	Calendar calendar = Calendar.getInstance();  
    	// Adding 0 months leaves the calendar unchanged; the first day comes from the next line.
    	calendar.add(Calendar.MONTH, 0);  
    	calendar.set(Calendar.DAY_OF_MONTH, 1);
    	return formatDateTime(calendar.getTime(), "yyyy-MM-dd");
    }
    
    public static String getCurrentMouthEndDay()
    {// 当前月最后一天
    	Calendar calendar = Calendar.getInstance();  
    	// The maximum is taken for the current month, so it is 28, 29, 30 or 31.
    	calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));  
    	return formatDateTime(calendar.getTime(), "yyyy-MM-dd");
    }
    
    public static long getCurrentTimeMillis()
    {
    	return System.currentTimeMillis();
    }
    
    public static String getFirstDayOfMonth(int year , int month)
    {
    	Calendar calendar = Calendar.getInstance();  
    	calendar.set(Calendar.YEAR, year);  
    	// The month argument is 1-based and Calendar months are 0-based; a lenient Calendar rolls
    	// 13 into January of the next year.
    	calendar.set(Calendar.MONTH, month - 1);
    	calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
    	SimpleDateFormat format = createSimpleDateFormat("yyyy-MM-dd");
    	 return format.format(calendar.getTime());
    }
    
    public static String getLastDayOfMonth(int year , int month)
    {
    	Calendar calendar = Calendar.getInstance();  
    	// Setting day 1 first keeps a current day like 31 from rolling into the following month
    	// once a shorter month is set, which would change the month that getActualMaximum
    	// measures.
    	calendar.set(Calendar.DAY_OF_MONTH, 1);
    	calendar.set(Calendar.YEAR, year);  
    	calendar.set(Calendar.MONTH, month - 1);
    	calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));  
    	SimpleDateFormat format = createSimpleDateFormat("yyyy-MM-dd");
    	 return format.format(calendar.getTime());
    }
    
    public static String getYear()
    {
    	return formatDateTime(Calendar.getInstance().getTimeInMillis(), "yyyy");
    }
    
    public static boolean isRunYear(int year)
    {
    	// Gregorian leap-year rule: 1900 gives false and 2000 gives true.
    	return ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0);
    }
    
    
    public static long getDayStartMillis(long fromDateTime) {
		Date date = new Date(fromDateTime);
		// Starting from Date(0) leaves the milliseconds at zero, so the result is exactly local
		// midnight in the default zone.
		Date date1 = new Date(0);
		date1.setYear(date.getYear());
		date1.setMonth(date.getMonth());
		date1.setDate(date.getDate());
		date1.setHours(0);
		date1.setMinutes(0);
		date1.setSeconds(0);
		return date1.getTime();
	}
    
    public static Date getDayLastSecond(int addDay) {
		Date date = new Date();
		Date date1 = new Date(0);
		// Today's day plus addDay, kept inside the current month: on day 30 of a 31-day month,
		// addDay 5 gives 35, which is clamped to 31.
		int day = date.getDate() + addDay;
		int year = date.getYear();
		int month = date.getMonth();
		switch(month)
    	{
    		case 0:
    		case 2:
    		case 4:
    		case 6:
    		case 7:
    		case 9:
    		case 11:
    			day = clamp(day , 1 , 31);
    			break;
    		case 1:
    			if(isRunYear(year))
    			{
    				day = clamp(day , 1 , 29);
    			}
    			else
    			{
    				day = clamp(day , 1 , 28);
    			}
    			break;
    		case 3:
    		case 5:
    		case 8:
    		case 10:
    			day = clamp(day , 1 , 30);
    			break;
    		default:
    			day = date.getDate();
    			break;
    	}
		// setYear takes the same years-since-1900 value that getYear returned.
		date1.setYear(year);
		date1.setMonth(month);
		date1.setDate(day);
		date1.setHours(23);
		date1.setMinutes(59);
		date1.setSeconds(59);
		return date1;
	}
    
    public static int clamp(int input , int min , int max)
    {
    	// min is applied before max, so when min exceeds max the result is max.
    	if(input < min)
    	{
    		input = min;
    	}
    	
    	if(input > max)
    	{
    		input = max;
    	}
    	
    	return input;
    }
    
    public static long getDayEndMillis(long fromDateTime) {
		Date date = new Date(fromDateTime);
		Date date1 = new Date(0);
		date1.setYear(date.getYear());
		date1.setMonth(date.getMonth());
		date1.setDate(date.getDate());
		date1.setHours(23);
		date1.setMinutes(59);
		date1.setSeconds(59);
		return date1.getTime();
	}
    
    public static long getDistanceDays(String str1, String str2)
    {
        // Both strings are parsed at midnight GMT+08:00, so the difference is a whole number of
        // days; the order does not matter, and ten days apart gives 10 either way.
        DateFormat df = createSimpleDateFormat("yyyy-MM-dd");
        Date one;
        Date two;
        long days=0;
        try {
            one = df.parse(str1);
            two = df.parse(str2);
	        long time1 = one.getTime();
	        long time2 = two.getTime();
	        long diff ;
	        if(time1<time2) {
	            diff = time2 - time1;
	        } else {
	            diff = time1 - time2;
	        }
	        days = diff / (1000 * 60 * 60 * 24);
        } catch (ParseException e) {
            // A parse failure prints the trace and returns 0.
            e.printStackTrace();
        }
        return days;
    }

   

}
