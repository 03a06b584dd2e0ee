/*
 * Number parsing and formatting helpers built on BigDecimal with HALF_UP rounding; overloads that
 * take no scale use two decimal places. The String parsers for int, long and float first check
 * DecimalPattern and return 0 for null or non-matching text instead of throwing. The org-prefixed
 * parsers use the JDK parse methods and return 0, or the caller's default, when parsing fails.
 * Results above a type's maximum are clamped to that maximum. Boxed overloads turn null into zero
 * and forward to the scale-taking versions.
 */
package com.belvaro.common.utils.numberUtils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 数字工具类
 *
 */

@SuppressWarnings({ "UnnecessaryUnboxing", "WeakerAccess", "unused" })
public class DigitUtil {


    // 匹配正负整数和正负小数
    public static final Pattern DecimalPattern = Pattern.compile("^[+-]?((\\d+\\.\\d*)|(\\d*\\.\\d+)|(\\d+))$");

    // Upper bounds for clamping: comparing against them before conversion stops an oversized input
    // from wrapping in intValue/longValue or turning infinite in floatValue/doubleValue.
    public static final BigDecimal maxLongDecimal = new BigDecimal(Long.MAX_VALUE);
    public static final BigDecimal maxFloatDecimal = new BigDecimal(Float.MAX_VALUE);
    public static final BigDecimal maxIntDecimal = new BigDecimal(Integer.MAX_VALUE);
    public static final BigDecimal maxDoubleDecimal = new BigDecimal(Double.MAX_VALUE);

    // Used as scale arguments: BIT_2 is the default number of decimal places, and BIT_0 rounds to
    // a whole number.
    public static final int BIT_0 = 0;
    public static final int BIT_1 = 1;
    public static final int BIT_2 = 2;
    public static final int BIT_3 = 3;

    public static String formatFloat(float ff , int scal){

        // The float is widened to its exact binary value before rounding, and toString keeps
        // trailing zeros, so 1.5f at scale 2 gives "1.50".
        BigDecimal bd = new BigDecimal(ff);
        bd = bd.setScale(scal, BigDecimal.ROUND_HALF_UP);
        return bd.toString();
    }

    /**
     * 四舍五入,固定小数位数
     */
    public static double halfUp(BigDecimal b, int scale) {
        // A null input yields 0.0 instead of throwing.
        double valueDouble = 0d;
        if (b != null) {
            b = b.setScale(scale, BigDecimal.ROUND_HALF_UP);
            valueDouble = b.doubleValue();
        }
        return valueDouble;
    }

    /*
  =============== double 取值 =======================
   */

    public static double orgParseDouble(String value) {
        double d = 0D;
        // Only blank text skips parsing; Double.parseDouble trims spaces itself and accepts
        // exponents, "NaN" and "Infinity", while any other failure gives 0.
        if (value != null && !"".equals(value.trim()))
            try {
                d = Double.parseDouble(value);
            } catch (Throwable t) {
                d = 0D;
            }
        return d;
    }

    public static double parseDouble(String value) {
        return parseDouble(value, BIT_2);
    }

    public static double parseDoubleImpl(String value, int scale) {
        // There is no pattern check here: text that BigDecimal cannot parse throws
        // NumberFormatException.
        BigDecimal b = new BigDecimal(value);
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String parseDoubleString(double value) {
        return parseDoubleString(value, BIT_2);
    }

    public static String parseDoubleStringImpl(double value, int scale) {
        // Double.toString gives the shortest decimal form, so 2.675 rounds from "2.675" to "2.68",
        // and trailing zeros stay, so 1.0 gives "1.00".
        BigDecimal b = new BigDecimal(new Double(value).toString());
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String parseDoubleStringWithTrunk(double value) {
        return parseDoubleStringWithTrunk(value, BIT_2);
    }

    /*
  =============== float 取值 =======================
   */

    public static float parseFloat(String value) {
        return parseFloat(value, BIT_2);
    }

    public static String parseFloatString(Float value) {
        return parseFloatString(value, BIT_2);
    }

    public static int parseInt(String value) {

        int result = 0;

        if (null == value) {
            return 0;
        }

        // DecimalPattern accepts forms such as "+3", "1." and ".5" but no exponent or spaces, so
        // "1e3" or " 7" give 0.
        if (DecimalPattern.matcher(value).matches()) {
            BigDecimal bigDecimal = new BigDecimal(value);
            // intValue drops the fraction toward zero, so "3.9" gives 3 and "-3.9" gives -3.
            result = bigDecimal.compareTo(maxIntDecimal) > 0 ? Integer.MAX_VALUE : bigDecimal.intValue();
        }
        return result;
    }

    public static String parseIntString(int value) {
        return new BigDecimal(value).toString();
    }

    public static int parseIntUp(String value) {

        int result = 0;

        if (null == value) {
            return 0;
        }

        if (DecimalPattern.matcher(value).matches()) {
            BigDecimal bigDecimal = new BigDecimal(value);
            // Rounding happens before conversion and HALF_UP rounds away from zero, so "2.5" gives
            // 3 and "-2.5" gives -3.
            result = bigDecimal.compareTo(maxIntDecimal) > 0 ? Integer.MAX_VALUE : bigDecimal.setScale(BIT_0, BigDecimal.ROUND_HALF_UP).intValue();
        }
        return result;
    }

    public static long parseLong(String value) {
        long result = 0L;
        if (null == value) {
            return 0L;
        }

        if (DecimalPattern.matcher(value).matches()) {
            BigDecimal bigDecimal = new BigDecimal(value);
            // The fraction is dropped as in parseInt, so "7.8" gives 7.
            result = bigDecimal.compareTo(maxLongDecimal) > 0 ? Long.MAX_VALUE : bigDecimal.longValue();
        }
        return result;
    }

    public static String parseLongString(long value) {
        return new BigDecimal(value).toString();
    }

    public static long parseLongUp(String value) {
        long result = 0L;
        if (null == value) {
            return 0L;
        }

        if (DecimalPattern.matcher(value).matches()) {
            BigDecimal bigDecimal = new BigDecimal(value);
            result = bigDecimal.compareTo(maxLongDecimal) > 0 ? Long.MAX_VALUE : bigDecimal.setScale(BIT_0, BigDecimal.ROUND_HALF_UP).longValue();
        }
        return result;
    }

    public static float orgParseFloat(String value) {
        float f = 0F;
        // This follows the same rules as orgParseDouble but uses Float.parseFloat, so "1e40"
        // becomes Infinity instead of being clamped.
        if (value != null && !"".equals(value.trim()))
            try {
                f = Float.parseFloat(value);

            } catch (Throwable t) {
                f = 0F;
            }
        return f;
    }

    /*
	 * =============== integer 取值 =======================
	 */

    public static Integer orgParseInteger(String value) {
        // With a null default, blank or unparseable text returns null, not 0.
        return orgParseInteger(value, null);
    }

    /*
	 * =============== long 取值 =======================
	 */

    public static Long orgParseLong(String value) {
        return orgParseLong(value, null);
    }

    public static Integer orgParseInteger(String value, Integer result) {
        // The blank check trims but Integer.valueOf does not, so " 3" and "3.0" both fail and
        // return the default.
        if (value != null && !"".equals(value.trim()))
            try {
                result = Integer.valueOf(value);
            } catch (Throwable t) {
                // 解析失败时返回默认值
            }
        return result;
    }

    public static Long orgParseLong(String value, Long result) {
        if (value != null && !"".equals(value.trim()))
            try {
                result = Long.valueOf(value);
            } catch (Throwable t) {
                // 解析失败时返回默认值
            }
        return result;
    }

    public static double parseDouble(double value) {
        return parseDouble(value, BIT_2);
    }

    public static double parseDoubleImpl(double value, int scale) {
        BigDecimal b = new BigDecimal(Double.toString(value));
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // Unlike the primitive overload, the text is not passed through NumberUtils.subZeroAndDot, so
    // null gives "0.00" at scale 2.
    public static String parseDoubleString(Double value, int scale) {
        if (value != null) {
            return parseDoubleStringImpl(value, scale);
        }
        return parseDoubleStringImpl(0D, scale);
    }

    public static String parseDoubleStringWithTrunk(double value, int scale) {
        // 除去小数点后多余的0
        return parseDoubleString(value, scale);
    }

    public static float parseFloat(float value) {
        return parseFloat(value, BIT_2);
    }

    public static String parseFloatString(float value) {
        return parseFloatString(value, BIT_2);
    }

    public static String parseIntString(double value) {
        // The cast drops the fraction and saturates at the int range, so 3.9 becomes 3 before
        // formatting.
        return NumberUtils.subZeroAndDot(parseIntString((int) value));
    }

    public static double orgParseDouble(Double value) {
        double d = 0D;
        if (value == null) {
            return 0D;
        }
        try {
            d = value;
        } catch (Throwable t) {
            d = 0D;
        }
        return d;
    }

    public static double parseDouble(Double value) {
        return parseDouble(value, BIT_2);
    }

    public static String parseDoubleStringWithTrunk(String value, int scale) {
        return parseDoubleString(parseDoubleImpl(value, scale), scale);
    }

    public static float parseFloat(Float value) {
        return parseFloat(value, BIT_2);
    }

    public static String parseFloatString(Float value, int scale) {
        if (value != null) {
            return formatFloat(value, scale);
        }
        return formatFloat((0F), scale);
    }

    public static double parseDouble(Double value, int scale) {
        if (value != null) {
            // Rounds the exact binary value of the double, not its printed form. Null yields 0.
            BigDecimal b = new BigDecimal(value.doubleValue());
            return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return 0D;
    }

    public static String parseDoubleString(double value, int scale) {
        return NumberUtils.subZeroAndDot(parseDoubleStringImpl(value, scale));
    }


    public static float parseFloat(Float value, int scale) {
        if (value != null) {
            return parseFloat(value.floatValue(), scale);
        }
        return 0F;
    }

    public static double parseDouble(String value, int scale) {
        double d = 0D;

        if (null == value) {
            return 0D;
        }

        if (DecimalPattern.matcher(value).matches()) {
            BigDecimal bigDecimal = new BigDecimal(value);
            // Only text that matches the pattern is rounded; other text such as "1e3" or " 2 "
            // goes unrounded to Double.parseDouble, and "abc" gives 0.
            d = bigDecimal.compareTo(maxDoubleDecimal) >0 ? Double.MAX_VALUE : bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        } else {

            try {
                d = Double.parseDouble(value);
            } catch (Throwable t) {
                d = 0D;
            }
        }
        return d;
    }

    public static String parseDoubleStringWithTrunk(String doubleString) {
        if (doubleString == null) {
            return doubleString;
        }
        String stringResult = doubleString;
        // Longer suffixes are tested first: testing ".00" first would turn "1.000" into "10".
        // Other endings such as "1.50" are unchanged, and "0" becomes an empty string.
        if (stringResult.endsWith(".000"))
            stringResult = stringResult.replaceAll("\\.000", "");
        else if (stringResult.endsWith(".00"))
            stringResult = stringResult.replaceAll("\\.00", "");
        else if (stringResult.endsWith(".0"))
            stringResult = stringResult.replaceAll("\\.0", "");
        else if (stringResult.endsWith("."))
            stringResult = stringResult.replaceAll("\\.", "");
        else if ("0".equals(stringResult))
            stringResult = "";
        return stringResult;

    }


    public static float parseFloat(String value, int scale) {
        float f = 0F;
        if (null == value) {
            return 0F;
        }

        if (DecimalPattern.matcher(value).matches()) {
            BigDecimal bigDecimal = new BigDecimal(value);
            // The value is rounded to the scale and then narrowed to float, so the result is the
            // nearest float to that decimal.
            f = bigDecimal.compareTo(maxFloatDecimal) > 0 ? Float.MAX_VALUE : bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
        }

        return f;
    }

    public static String parseFloatString(float value, int scale) {
        return formatFloat(value, scale);
    }

    public static String parseFloatString(Double value) {
        return parseDoubleString(value, BIT_2);
    }

    public static float parseFloat(float value, int scale) {
        // The exact binary value of the float is rounded, and floatValue then narrows the result
        // back to float.
        BigDecimal b = new BigDecimal(value);
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static double parseDouble(double value, int scale) {
        // Rounding the Double.toString text gives 2.68 for 2.675 at scale 2, while the boxed
        // parseDouble(Double, int) rounds the binary value and gives 2.67.
        BigDecimal b = new BigDecimal(new Double(value).toString());
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
