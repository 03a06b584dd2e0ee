/*
 * Shared SimpleDateFormat pattern strings, for example FORMAT_STRING_YYYY_MM, which
 * DateTimeUtils.buildYearMonthString formats with.
 */
package com.belvaro.common.utils.timeUtils;

public class TimeFormat
{

    public static final String FULL_DAY                     = "yyyy-MM-dd HH:mm:ss";

    public static final String SHORT_DAY                    = "yyyy-MM-dd HH:mm";
    
    public static final String SHORT_DAY_SIMPLE_YEAR        = "yy-MM-dd HH:mm";
    
    public static final String FULL_DAY_NO_SPACE            = "yyyyMMddHHmmss";

    public static final String FORMAT_MMDD_HHMM             = "MM-dd HH:mm";

    /**
     * The seconds are a literal "00", so formatted text always ends in :00.
     */
    public static final String YMD_HM0                      = "yyyy-MM-dd HH:mm:00";

    public static final String FORMAT_YYYYMMDD              = "yyyy-MM-dd";
    
    public static final String FORMAT_YYYYMMDD_COMPACT = "yyyyMMdd";

    /**
     * Same pattern as FORMAT_YYYYMMDD_COMPACT, four-digit year despite the name.
     */
    public static final String YYMMDD = "yyyyMMdd";

    public static final String DAY_HMS       = "MM-dd HH:mm:ss";

    public static final String TIME_HMS       = "HH:mm:ss";

    public static final String TIME_HOUR       = "HH:mm";

    public static final String TIME_DAY       = "MM-dd";

    public static final String TIME_DAY_ALL       = "MM-dd HH:mm";

    /**
     * HHmmss-shaped values for the first and last second of a day.
     */
    public static final String TIME_DAY_VALUE_START       = "000000";

    public static final String TIME_DAY_VALUE_END       = "235959";

    public static final String Y_M_D      = "yyyy-MM-dd";
    
    public static final String Y_M_D_H =  "yyyy-MM-dd HH";
    
    public static final String FULL_DAY_V0                  = "yyyyMMddHHmmssSSS";

    /**
     * Not final, so these four patterns can be reassigned at runtime, which changes every reader
     * such as buildYearMonthString.
     */
    public static String YYYY_MM_DD_HMS       = "yyyy年MM月dd日 HH:mm:ss";

    public static String FORMAT_STRING_MM_DD = "MM月dd日";

    public static String FORMAT_STRING_YYYY_MM = "yyyy年MM月";

    public static String FORMAT_STRING_YYYY_MM_DD = "yyyy年MM月dd日";
    
}
