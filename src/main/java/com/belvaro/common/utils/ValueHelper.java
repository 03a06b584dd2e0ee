/*
 * Converts between strings, boxed numbers and primitives with fixed fallbacks, rounds to a given
 * number of decimals, formats numbers for display, and checks start and end timestamps, showing an
 * alert dialog when a check fails. The string parsers accept only unsigned digits, with an
 * optional fractional part for the decimal types. They clamp values above the type's maximum to
 * that maximum and return a fallback instead of throwing. The rounding getters go through
 * convertDouble or convertFloat. The display methods format with the device's default locale, so
 * the decimal separator can be a comma.
 */
package com.belvaro.common.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.views.dialog.DialogUtils;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.regex.Pattern;

public class ValueHelper {
    public static final String FORMAT_INT = "%d";
    public static final String FORMAT_DOUBLE_2BIT = "%.2f";
    public static final int BIT_BOUND_2 = 2;
    /**
     * Matches unsigned digits only. It also matches the empty string, which then fails in
     * BigDecimal and falls back.
     */
    public static final Pattern NumberPattern = Pattern.compile("\\d*");
    /**
     * Matches unsigned numbers such as "12", "12.5" or "12.345", where the third group absorbs the
     * extra decimals. It rejects "-1" and "1.2.3". The groups are not read in this file.
     */
    public static final Pattern DecimalPattern = Pattern.compile("(\\d*(\\.\\d{0,2})?)(\\d*)");

    /**
     * 添加平台类型
     *
     * @return
     */
    public static String buildPlatformType() {
        // Joins "android" with the SDK level, release name, brand and model, separated by commas.
        return "android," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE + "," + Build.BRAND + "," + Build.MODEL;
    }

    /**
     * 添加版本名称
     *
     * @return
     */
    public static String buildVersion(Context context) {
        return SystemUtils.getVersionName(context);
    }

    /**
     * 开始时间不能晚于结束时间
     * @param startTime
     * @param endTime
     * @return
     */
    public static boolean checkStartEndTime(Context context, Long startTime, Long endTime) {
        // A null or zero timestamp counts as unset and skips the check. The alert is shown only
        // when both are set and the start is after the end.
        if (startTime != null && endTime != null && startTime != 0 && endTime != 0 && startTime > endTime) {
            DialogUtils.alert(context, "提示", "结束时间不能早于开始时间");
            return false;
        }
        return true;
    }
    /**
     * 开始时间不能大于当前时间
     * @param startTime
     * @return
     */
    public static boolean checkStartTime(Context context,Long startTime) {
        if (startTime != null &&  startTime > System.currentTimeMillis()) {
            DialogUtils.alert(context, "提示", "开始时间不能大于当前时间");
            return false;
        }
        return true;
    }

    /**
     * 结束时间不能大于当前时间
     * @param endTime
     * @return
     */
    public static boolean checkEndTime(Context context,Long endTime) {
        if (endTime != null &&  endTime > System.currentTimeMillis()) {
            DialogUtils.alert(context, "提示", "结束时间不能大于当前时间");
            return false;
        }
        return true;
    }

    public static  boolean checkTimeRelationship(Context context,Long startTime ,Long endTime){
        // The checks run in this order and stop at the first failure, so at most one alert is
        // shown: start not in the future, end not in the future, then start not after end.
        if(!checkStartTime(context, startTime)){
            return false;
        }
        if(!checkEndTime(context, endTime)){
            return false;
        }
        if(!checkStartEndTime(context, startTime, endTime)){
            return false;
        }
        return  true;
    }

    public static double getDouble(String money) {
        double value = 0;
        try {
            // Null, empty, negative or malformed input ends as 0, either because the pattern fails
            // or because the NullPointerException or NumberFormatException is swallowed. A value
            // above Double.MAX_VALUE is clamped to it.
            if (DecimalPattern.matcher(money).matches()) {
                if(new BigDecimal(money).compareTo(new BigDecimal(Double.MAX_VALUE)) > 0){
                    return Double.MAX_VALUE;
                }else {
                    return DigitUtil.parseDouble(money);
                }
            }
        } catch (Exception e) {
        }
        return value;
    }


    public static float getFloat(String str) {
        float value = -1f;
    	// Sentinel values separate the cases: -2 for empty input or the text "null", and -1 for
    	// text the pattern rejects or that fails to parse, such as ".". Otherwise the parsed value
    	// is returned, clamped at Float.MAX_VALUE.
    	if (TextUtils.isEmpty(str) || "null".equals(str)) {
    		//-2代表空值
    		return -2f;
    	}
        try {
            if (DecimalPattern.matcher(str).matches()) {
                if(new BigDecimal(str).compareTo(new BigDecimal(Float.MAX_VALUE)) > 0){
                    return Float.MAX_VALUE;
                }else {
                    return DigitUtil.parseFloat(str);
                }
            }
        } catch (Exception e) {
        }
        return value;
    }

    public static int getInt(String money) {
        if (TextUtils.isEmpty(money)) {
            return 0;
        }
        int value = 0;
        try {
            if (NumberPattern.matcher(money).matches()) {
                // The BigDecimal comparison catches overflow before Integer.valueOf would throw,
                // so "99999999999" returns Integer.MAX_VALUE.
                if(new BigDecimal(money).compareTo(new BigDecimal(Integer.MAX_VALUE)) > 0){
                    return Integer.MAX_VALUE;
                }else {
                    return Integer.valueOf(money);
                }
            }
        } catch (Exception e) {
        }
        return value;
    }

    public static long getLong(String money) {
        long value = 0;
        try {
            // Unlike getInt there is no empty check: "" matches the pattern, BigDecimal("") throws
            // and the catch returns 0. Null also ends in 0.
            if (NumberPattern.matcher(money).matches()) {
                if(new BigDecimal(money).compareTo(new BigDecimal(Long.MAX_VALUE)) > 0){
                    return Long.MAX_VALUE;
                }else {
                    return Long.valueOf(money);
                }
            }
        } catch (Exception e) {
        }
        return value;
    }

    public static String convertIntValue(double values) {
        // The cast truncates toward zero, so 3.9 gives "3" and -3.9 gives "-3".
        int value = (int) values;
        return String.format(Locale.getDefault(), FORMAT_INT, value);
    }

    public static String convertIntValue(String values) {
        // This overload rounds half-up to zero decimals first, so "3.5" gives "4", unlike the
        // double overload. Unparsable text gives "0".
        int value = (int) getDouble(values, 0);
        return String.format(Locale.getDefault(), FORMAT_INT, value);
    }

    public static String convertIntValue(int value) {

        return String.format(Locale.getDefault(), FORMAT_INT, value);
    }

    public static String formatToString(String format, int value) {
        return String.format(Locale.getDefault(), format, value);
    }

    public static String formatToString(String format, String value) {
        return String.format(Locale.getDefault(), format, value);
    }

    public static String formatToString(String format, double value) {
        return String.format(Locale.getDefault(), format, value);
    }

    public static String formatToString(String format, float value) {
        return String.format(Locale.getDefault(), format, value);
    }

    public static double convertDouble(double value, int bound) {
        // new BigDecimal(double) keeps the exact binary value, so 1.005 is 1.00499999... and
        // rounds to 1.0 at two places. The String overload turns "1.005" into 1.01.
        BigDecimal b = new BigDecimal(value);
        return b.setScale(bound, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double convertDouble(String value, int bound) {
        if(TextUtils.isEmpty(value)){
            return 0;
        }
        // Unparsable text throws NumberFormatException here, and getDouble(String, int) catches it
        // and returns 0.
        BigDecimal b = new BigDecimal(value);
        return b.setScale(bound, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static float convertFloat(float value, int bound) {
        BigDecimal b = new BigDecimal(value);
        return b.setScale(bound, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static float convertFloat(String value, int bound) {
        // There is no empty check, so null or "" throw, and getFloat(String, int) turns that into
        // 0.
        BigDecimal b = new BigDecimal(value);
        return b.setScale(bound, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static double getDouble(Double money) {
        if (money == null) {
            return 0;
        }
        return money.doubleValue();
    }

    public static long getLong(Long money) {
        return (money == null) ? 0 : money.longValue();
    }

    public static double getDouble(String money, int bound) {
        double result = 0;
        try {
            result = convertDouble(money, bound);
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    public static float getFloat(Float money) {
        if (money == null) {
            return 0;
        }
        return money.floatValue();
    }

    public static float getFloat(String money, int bound) {
        float result = 0;
        try {
            result = convertFloat(money, bound);
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }


    public static double getDouble(Double money, int bound) {
        if (money == null) {
            return 0;
        }
        // toString gives the short decimal form, such as "1.005", so rounding follows the String
        // path and yields 1.01.
        return convertDouble(money.toString(), bound);
    }

    public static float getFloat(Float money, int bound) {
        if (money == null) {
            return 0;
        }
        return convertFloat(money.toString(), bound);
    }

    public static int getInt(Integer i) {
        return (i == null) ? 0 : i.intValue();
    }

    public static String convertOneValue(double values){
        return String.format(Locale.getDefault(), "%.1f", values);
    }

    public static String convertValue(double values){
        String  value =  String.format(Locale.getDefault(),"%.2f",values);
        // The two-decimal string is passed to NumberUtils.subZeroAndDot before it is returned.
        return NumberUtils.subZeroAndDot(value);
    }

    public static String convertValue(String valueOfStr) {
        // "2.345" rounds to 2.35 and prints as "2.35". Invalid input becomes 0 and prints as
        // "0.00", with the separator set by the locale.
        double value = getDouble(valueOfStr, BIT_BOUND_2);
        return String.format(Locale.getDefault(), FORMAT_DOUBLE_2BIT, value);
    }

    public static String convertValue(String formatStr,double value) {
        return String.format(Locale.getDefault(), formatStr, value);
    }



}
