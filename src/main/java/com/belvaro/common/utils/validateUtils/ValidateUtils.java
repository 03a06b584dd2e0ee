/*
 * Checks form input against regular expressions through validate, which treats null as invalid and
 * requires the whole string to match. validateIsIdCard adds structural checks on top: a date test
 * through isValidDate and, for 18-character ids, a weighted checksum that uses the two tables.
 * check turns a failed condition into an exception after focusing the offending view.
 */
package com.belvaro.common.utils.validateUtils;

import android.view.View;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、身份证、车牌号、数字等
 */
public class ValidateUtils {
    /** 手机号 */
    public static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";
    /** 固定电话，区号可带“-” */
    public static final String REGEX_TEL = "^0\\d{2,3}-?\\d{7,8}$";
    /** 车牌号：省份简称+字母，可带“-”，之后4位+挂 或 5-6位字母数字(含新能源) */
    public static final String REGEX_PLATE = "^[\\u4e00-\\u9fa5][A-Z]-?([A-Za-z0-9]{4}挂|[A-Za-z0-9]{5,6})$";
    /** 整数或小数 */
    public static final String REGEX_NUMBER = "^\\d+(\\.\\d+)?$";
    /** 只允许中文、字母、数字 */
    public static final String REGEX_NO_SPECIAL = "^[A-Za-z0-9\\u4e00-\\u9fa5]+$";

    /**
     * Digit i of the first 17 is multiplied by ID_CARD_WEIGHTS[i], and the sum modulo 11 indexes
     * ID_CARD_CHECK_CODES to give the expected last character.
     */
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CARD_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean validate(String value, String regex) {
        return value != null && Pattern.matches(regex, value);
    }

    public static boolean validateIsPhone(String phone) {
        return validate(phone, REGEX_MOBILE) || validate(phone, REGEX_TEL);
    }

    public static boolean validateIsNumber(String value) {
        return validate(value, REGEX_NUMBER);
    }

    public static boolean validateLicensePlateNum(String plateNum) {
        return validate(plateNum, REGEX_PLATE);
    }

    public static boolean limitInputString(String value) {
        return validate(value, REGEX_NO_SPECIAL);
    }

    /**
     * 18位身份证校验出生日期与校验位；15位旧证校验为数字及出生日期
     */
    public static boolean validateIsIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Upper-casing lets a lowercase x check character match 'X'.
        String id = idCard.trim().toUpperCase();
        if (validate(id, "^\\d{15}$")) {
            // A 15-digit id carries a two-digit year at positions 6 to 11, so "19" is prepended to
            // form yyyyMMdd; no checksum applies to these ids.
            return isValidDate("19" + id.substring(6, 12));
        }
        // The date check runs only after the pattern passes, so isValidDate always receives eight
        // digits for substring and parseInt.
        if (!validate(id, "^\\d{17}[\\dX]$") || !isValidDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        // For example, a weighted sum of 23 gives 23 % 11 = 1, so the last character must be '0'.
        return ID_CARD_CHECK_CODES[sum % 11] == id.charAt(17);
    }

    /** yyyyMMdd */
    private static boolean isValidDate(String date) {
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(4, 6));
        int day = Integer.parseInt(date.substring(6, 8));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        int[] days = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        // 1900 is divisible by 100 but not by 400, so 19000229 fails while 20000229 passes; years
        // above 1900 have no upper bound.
        boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        int maxDay = (month == 2 && leap) ? 29 : days[month - 1];
        return day <= maxDay;
    }

    /**
     * 条件成立时让view获得焦点，并以message抛出异常，由调用方统一提示
     */
    public static void check(boolean failed, String message, View view) throws Exception {
        if (failed) {
            if (view != null) {
                view.requestFocus();
            }
            throw new Exception(message);
        }
    }
}
