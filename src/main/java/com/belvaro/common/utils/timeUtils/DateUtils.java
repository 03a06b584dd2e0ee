/*
 * Date helpers backed by Calendar in the default time zone and locale. isSameDay compares the
 * calendar year and the day of the year, addHours shifts a copy of the date, and getCurrentMoth
 * reads the current month.
 */
package com.belvaro.common.utils.timeUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期计算
 */
public class DateUtils {

    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 返回加上指定小时数后的新日期，date为null时返回null
     */
    public static Date addHours(Date date, int hours) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The add carries into the day, so 23:00 plus 2 hours gives 01:00 on the next day;
        // negative hours move backwards.
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        return calendar.getTime();
    }

    /**
     * 当前月份，1-12
     */
    public static int getCurrentMoth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }
}
