/*
 * Static helpers that parse, round, format and compare numbers and mask identity strings. Most
 * methods stand alone, but the two-digit, three-digit and zero-to-empty formatters share the one
 * static decimalFormat. Each of them applies its pattern immediately before formatting. Several
 * display formatters first pass the value through DigitUtil.parseDouble with a digit count and
 * return a fixed zero string when that result is 0. The byte conversions use little-endian order,
 * so the matching to/from pairs round-trip.
 */
package com.belvaro.common.utils.numberUtils;

import android.text.TextUtils;

import com.belvaro.common.utils.stringUtils.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数字类型的工具类
 */
public class NumberUtils {

    /**
     * 默认方式
     */
    public static final String STYLE_1 = "0.0";

    /**
     * DecimalFormat pattern strings; within this class only STYLE_3 and STYLE_9 are applied,
     * through the shared decimalFormat.
     */
    public static final String STYLE_2 = "00000.00 kg";
    public static final String STYLE_3 = "##0.00";
    public static final String STYLE_4 = "-000.000";
    public static final String STYLE_5 = "-0,000.0#";
    public static final String STYLE_6 = "0.00E000";
    public static final String STYLE_7 = "0.00%";
    public static final String STYLE_8 = "0.00‰";
    public static final String STYLE_9 = "##0.000";

    public static final DecimalFormat decimalFormat = new DecimalFormat();


    /**
     * Lookup tables for toChineseNumeral, where index 0 of chineseUnits is tens, 1 hundreds and 2
     * thousands.
     */
    public static final String[] chineseDigits = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    public static final String[] chineseUnits = new String[]{"十", "百", "千", "万", "亿"};

    /**
     * 保留decimalNum位小数并格式化
     */
    public static String round(
            double value,
            int decimalNum) {
        // A fresh DecimalFormat takes the default locale's grouping and HALF_EVEN rounding; fixing
        // min and max fraction digits pads or rounds to exactly decimalNum places, e.g. 1234.5
        // with 2 gives "1,234.50" in an English locale.
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(decimalNum);
        decimalFormat.setMinimumFractionDigits(decimalNum);
        return decimalFormat.format(value);
    }

    public static String getStringToNum(String str) {
        String regEx = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        str = m.replaceAll("");
        return str.replaceAll("/", "");
    }


    public static int string2Int(String s) {
        // Strings StringUtils.isEmpty reports as empty give 0; any other non-integer text makes
        // Integer.valueOf throw NumberFormatException.
        return StringUtils.isEmpty(s) ? 0 : Integer.valueOf(s);
    }

    public static String integer2String(Integer i) {
        return i == null ? null : String.valueOf(i);
    }

    public static Long string2LongEmpty2Zero(String s) {
        return StringUtils.isEmpty(s) ? 0l : Long.valueOf(s);
    }

    /**
     * Unlike the Long variant, empty input yields null rather than 0, so callers must handle a
     * null Double.
     */
    public static Double string2Double(String s) {
        return StringUtils.isEmpty(s) ? null : Double.valueOf(s);
    }

    public static String double2StringZero2Empty(Double value) {

        // Both null and 0.0 map to "", so a displayed zero becomes blank; otherwise Double's own
        // text is used, e.g. 1.0 gives "1.0".
        return value == null || value == 0.0 ? "" : String.valueOf(value);
    }


    public static int null2ZeroOrSelf(Integer p) {
        return p == null ? 0 : p;
    }

    public static long null2ZeroOrSelf(Long p) {
        return p == null ? 0 : p.longValue();
    }

    /**
     * <pre>
     * 判断某个数据是否为空，或为0
     *
     * @param number 测试的数字
     * @return 为空或为0的情况返回为false，否则返回true
     **/
    public static boolean isNotZero(Long number) {
        if (number == null || number.longValue() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Null counts as zero, so isZero(null) is true.
     */
    public static boolean isZero(Long p) {
        return !isNotZero(p);
    }

    /**
     * <pre>
     * 判断某个数据是否为空，或为0
     *
     * @param number 测试的数字
     * @return 为空或为0的情况返回为false，否则返回true
     **/
    public static boolean isNotZero(Float number) {
        // Because -0.0f == 0 is true, negative zero counts as zero, while NaN compares unequal and
        // counts as not zero.
        if (number == null || number.floatValue() == 0) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isZero(Float p) {
        return !isNotZero(p);
    }

    /**
     * <pre>
     * 判断某个数据是否为空，或为0
     *
     * @param number 测试的数字
     * @return 为空或为0的情况返回为false，否则返回true
     **/
    public static boolean isNotZero(Double number) {
        if (number == null || number.doubleValue() == 0) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isZero(Double p) {
        return !isNotZero(p);
    }


    public static boolean isNotZero(BigDecimal p) {
        // compareTo ignores scale, so 0.00 counts as zero here, which BigDecimal.equals would not
        // do.
        return p != null && p.compareTo(BigDecimal.ZERO) != 0;
    }

    public static boolean isZero(BigDecimal p) {
        return !isNotZero(p);
    }

    /**
     * <pre>
     * 判断某个数据是否为空，或为0
     *
     * @param number 测试的数字
     * @return 为空或为0的情况返回为false，否则返回true
     **/
    public static boolean isNotZero(Integer number) {
        if (number == null || number.intValue() == 0) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isZero(Integer number) {
        return !isNotZero(number);
    }

    public static BigDecimal null2ZeroOrSelf(BigDecimal b) {
        return b == null ? BigDecimal.ZERO : b;
    }

    public static int average(int a, int b) {
        // Averages without overflow: the shared bits plus half the differing bits, rounded toward
        // negative infinity. For 7 and 4: (7&4)=4, (7^4)>>1=1, giving 5. For -3 and 0 the
        // arithmetic shift gives -2.
        return (a & b) + ((a ^ b) >> 1);
    }

    public static boolean isTrue(Boolean p) {
        // Null is treated as false.
        return p == null ? false : p;
    }


    /**
     * 函数的功能是：四舍五入，把数value保留decimalsNum位小数。
     *
     * @param value      需要四舍五入的double值
     * @param decimalsNum 需要保留的小数位数
     * @return
     */
    public static Double roundDouble(double value, int decimalsNum) {
        double e;
        Double r = null;
        try {
            // Scales by 10^decimalsNum, adds 0.5 and floors, so halves move toward positive
            // infinity: 1.25 with 1 gives floor(13.0)/10 = 1.3, and -1.25 gives floor(-12.0)/10 =
            // -1.2.
            e = Math.pow(10, decimalsNum); //10^decimalsNum
            r = Math.floor(value * e + 0.5) / e;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return r;
    }

    public static int parseDoubleToInt(double p) {
        // new BigDecimal(double) holds the exact binary value; HALF_UP then rounds 2.5 to 3 and
        // -2.5 to -3, and intValue keeps only the low 32 bits of larger results.
        BigDecimal decimal = new BigDecimal(p);
        return decimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * 将一串没有数字格式化格式的数字格式化为美元分格的样式
     *
     * @param num 待格式化的字符串
     * @return 格式化后的字符串
     */
    public static String formatTosepara3(double num) {
        // A zero result after DigitUtil.parseDouble returns the literal "0.00"; otherwise the
        // grouped two-decimal pattern renders, e.g., 1234567.5 as "1,234,567.50".
        String retuenString = "0.00";
        double newNum = DigitUtil.parseDouble(num, 2);
        DecimalFormat df = new DecimalFormat("#,##0.00");
        if (newNum == 0) return retuenString;
        else return df.format(newNum);
    }


    /**
     * Handles 0..9999 and returns "" for negatives or larger values. withZero only changes the
     * single-digit branch, prefixing 零; recursive calls pass true so a gap digit gets its 零.
     * Traces: 15 gives 一十五, 105 gives 一百零五, 110 gives 一百一十. For 1050 the remainder 50 falls in
     * 10..99, so an explicit 零 is added, giving 一千零五十; 1500 gives 一千五百.
     */
    public static String toChineseNumeral(int num, boolean withZero) {
        if (num < 0) {
            return "";
        } else if (num < 10) {
            if (withZero) {
                return chineseDigits[0] + chineseDigits[num];
            } else {
                return chineseDigits[num];
            }
        } else if (num < 100) {
            int a = num % 10;
            if (a == 0) {
                return chineseDigits[num / 10] + chineseUnits[0];
            } else {
                return chineseDigits[num / 10] + chineseUnits[0] + chineseDigits[a];
            }
        } else if (num < 1000) {
            int a = num % 100;
            if (a == 0) {
                return chineseDigits[num / 100] + chineseUnits[1];
            } else {
                return chineseDigits[num / 100] + chineseUnits[1] + toChineseNumeral(a, true);
            }
        } else if (num < 10000) {
            int a = num % 1000;
            if (a == 0) {
                return chineseDigits[num / 1000] + chineseUnits[2];
            } else {
                return chineseDigits[num / 1000] + chineseUnits[2] + (a >= 10 && a < 100 ? chineseDigits[0] : "") + toChineseNumeral(a, true);
            }
        } else {
            return "";
        }
    }


    /**
     * Below 100 passes false, so 5 gives 五 and not 零五; at 100 and above withZero is never read at
     * the top level, so the output matches toChineseNumeral(num, false).
     */
    public static String convertPositiveDigitToChineNum(int num) {
        String str = null;
        if (num < 100) {
            str = toChineseNumeral(num, false);
        } else {
            str = toChineseNumeral(num, true);
        }
        return str;
    }

    public static void main(String args[]) {
        // Prints the conversion of every value from 0 to 9999 to standard output.
        for (int i = 0; i < 10000; i++) {
            System.out.println(convertPositiveDigitToChineNum(i));
        }
    }

    /**
     * 转换整数为二进制（低位在前）
     *
     * @param intValue
     * @return
     */
    public static byte[] intToByte(int intValue) {
        // Low byte first: 0x01020304 becomes {4, 3, 2, 1}.
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) {
            int offset = i * 8;
            b[i] = (byte) ((intValue >> offset) & 0xFF);
        }
        return b;
    }

    /**
     * 转换二进制为int（低位在前）
     *
     * @param b
     * @return
     */
    public static int byteToInt(byte[] b) {
        // Reads b[3] down to b[1], multiplying by 256 after each, then adds b[0]; negative bytes
        // are lifted by 256 into 0..255. It needs at least 4 elements and ignores any beyond. Int
        // overflow wraps, so {-1,-1,-1,-1} comes back as -1, matching intToByte(-1).
        int s = 0;
        for (int i = 3; i > 0; i--) {
            if (b[i] >= 0) {
                s = s + b[i];
            } else {
                s = s + 256 + b[i];
            }
            s = s * 256;
        }
        if (b[0] >= 0) {
            s = s + b[0];
        } else {
            s = s + 256 + b[0];
        }
        return s;
    }

    /**
     * 转换整数为二进制
     *
     * @param longValue
     * @return
     */
    public static byte[] longToByte(long longValue) {
        // The signed shift keeps the sign bit, but each step keeps only the low 8 bits, so -1
        // becomes eight 0xFF bytes.
        byte[] b = new byte[8];
        for (int i = 0; i < b.length; i++) {
            b[i] = new Long(longValue & 0xFF).byteValue();
            // 将最低位保存在最低位
            longValue = longValue >> 8;
            // 向右移8位
        }
        return b;
    }

    /**
     * 转换二进制为long（低位在前）
     *
     * @param b
     * @return
     */
    public static long byteToLong(byte[] b) {
        // Masking after widening stops negative bytes from sign-extending; the shifted ranges do
        // not overlap, so the sums act as a bitwise OR.
        return (((long) b[0]) & 0xFF)
                + ((((long) b[1]) & 0xFF) << 8)
                + ((((long) b[2]) & 0xFF) << 16)
                + ((((long) b[3]) & 0xFF) << 24)
                + ((((long) b[4]) & 0xFF) << 32)
                + ((((long) b[5]) & 0xFF) << 40)
                + ((((long) b[6]) & 0xFF) << 48)
                + ((((long) b[7]) & 0xFF) << 56);
    }

    /**
     * 转换整数为二进制
     *
     * @param shortValue
     * @return
     */
    public static byte[] shortToByte(short shortValue) {
        // Low byte first: 0x1234 becomes {0x34, 0x12}.
        byte[] b = new byte[2];
        for (int i = 0; i < b.length; i++) {
            b[i] = new Integer(shortValue & 0xFF).byteValue();
            // 将最低位保存在最低位
            shortValue = (short) (shortValue >> 8);
            // 向右移8位
        }
        return b;
    }

    /**
     * 转换二进制为short（低位在前）
     *
     * @param b
     * @return
     */
    public static short byteToShort(byte[] b) {
        // Shift binds tighter than &, and & tighter than |, so b[1] lands in the high byte and
        // b[0] in the low byte.
        return (short) (b[0] & 0xFF | (b[1] & 0xFF) << 8);
    }

    // 保留2位
    public static String getTwoBitString(double d) {
        decimalFormat.applyPattern(NumberUtils.STYLE_3);
        return decimalFormat.format(d);
    }

    // 保留2位
    public static String getTwoBitString(float d) {
        decimalFormat.applyPattern(NumberUtils.STYLE_3);
        return decimalFormat.format(d);
    }


    // 保留3位
    public static String getThreeBitString(double d) {
        // STYLE_9 gives three fixed decimals, e.g. 0.5 gives "0.500".
        decimalFormat.applyPattern(NumberUtils.STYLE_9);
        return decimalFormat.format(d);
    }

    /**
     * double 转2位小数，并以千位符展示
     *
     * @param num 待格式化的浮点数字
     * @return 千位符展示的结果
     */
    public static String getMoneyString(double num) {
        return formatTosepara3(num);
    }

    public static String getMoneyWithUnitStrig(double num) {
        // Same text as getMoneyString with " 元" appended, including the zero case "0.00 元".
        return formatTosepara3(num) + " 元";
    }

    /**
     * Skips leading non-digits and commas anywhere, collects digits, and stops at the first other
     * character once a digit is seen. "¥1,234元" gives 1234, and "-5" gives 5 because the sign is
     * skipped. No digits, or a value past int range, fails the parse and returns 0.
     */
    public static int getIntValue(String string) {
        if (string == null || string.length() == 0) {
            return 0;
        }
        StringBuffer buffer = new StringBuffer();
        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (c >= '0' && c <= '9') {
                buffer.append(c);
            } else {
                if (c == ',') {
                    continue;
                } else if (buffer.length() == 0) {
                    continue;
                } else {
                    break;
                }
            }
        }
        try {
            return Integer.parseInt(buffer.toString());
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Takes the first run of digits with at most one dot after a digit. Leading dots are skipped,
     * so ".5" gives 5.0, and "v2.5.1" gives 2.5. Unlike getIntValue a comma ends the scan, so
     * "1,234.5" gives 1.0. A trailing dot such as "3." still parses to 3.0.
     */
    public static double getDoubleValue(String string) {
        if (string == null || string.length() == 0) {
            return 0;
        }
        StringBuffer buffer = new StringBuffer();
        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (c >= '0' && c <= '9') {
                buffer.append(c);
                continue;
            } else if (c == '.') {
                if (buffer.length() == 0) {
                    continue;
                } else if (buffer.indexOf(".") == -1) {
                    buffer.append(c);
                    continue;
                } else break;
            } else {
                if (buffer.length() == 0) {
                    continue;
                } else {
                    break;
                }
            }
        }
        try {
            return Double.parseDouble(buffer.toString());
        } catch (Exception e) {
        }
        return 0;
    }


    /**
     * double 转2位小数，并以千位符展示
     *
     * @param num 待格式化的浮点数字
     * @return 千位符展示的结果
     */
    public static String getPermilNumber(double num, int length) {
        // length only goes to DigitUtil.parseDouble; the output pattern always shows exactly two
        // grouped decimals.
        String retuenString = "0.00";
        double newNum = DigitUtil.parseDouble(num, length);
        DecimalFormat df = new DecimalFormat("#,##0.00");
        if (newNum == 0) return retuenString;
        else return df.format(newNum);
    }

    /**
     * double 转2位小数
     *
     * @param num 待格式化的浮点数字
     * @return 保留2位小数点展示的结果
     */
    public static String getTowFloatData(double num) {
        String returnString = "0.00";
        double newNum = DigitUtil.parseDouble(num, 2);
        // Same as the money format without grouping, so 1234.5 gives "1234.50".
        DecimalFormat df = new DecimalFormat("0.00");
        if (newNum == 0) return returnString;
        else return df.format(newNum);
    }

    /**
     * double 转多位小数
     *
     * @param num 待格式化的浮点数字
     * @return 保留length位小数点展示的结果
     */
    public static String getFloatDataWithZero(double num, int length) {
        String returnString = "";
        // Lengths 1 to 4 pick a pattern with that many fixed zeros, and a zero result returns that
        // pattern text itself, e.g. "0.000" for 3.
        if (length == 1) returnString = "0.0";
        else if (length == 2) returnString = "0.00";
        else if (length == 3) returnString = "0.000";
        else if (length == 4) returnString = "0.0000";
        double newNum = DigitUtil.parseDouble(num, length);
        DecimalFormat df = new DecimalFormat(returnString);
        if (newNum == 0) return returnString;
        else return df.format(newNum);
    }
    public static String getFourFloatData(double num) {
        String returnString = "0";
        double newNum = DigitUtil.parseDouble(num, 4);
        // "#.####" allows no integer digits and drops trailing zeros, so 1.2 gives "1.2" and 0.5
        // gives ".5"; zero returns "0".
        DecimalFormat df = new DecimalFormat("#.####");
        if (newNum == 0) return returnString;
        else return df.format(newNum);
    }

    public static String getMoneyStringWith4(double num) {
        String returnString = "0";
        double newNum = DigitUtil.parseDouble(num, 4);
        // Grouped with up to four optional decimals, e.g. 1234.5 gives "1,234.5".
        DecimalFormat df = new DecimalFormat("#,##0.####");
        if (newNum == 0) return returnString;
        else return df.format(newNum);
    }

    /**
     * double 转2位小数，并以逗号分割
     *
     * @param num 待格式化的浮点数字
     * @return 千位符展示的结果
     */
    public static String formatTosepara(double num) {
        String returnString = "0";
        // Same output as formatTosepara3 except a zero result returns "0" instead of "0.00".
        double newNum = DigitUtil.parseDouble(num, 2);
        DecimalFormat df = new DecimalFormat("#,##0.00");// 还是格式化小数点后两位
        if (newNum == 0) return returnString;
        else return df.format(newNum);

    }

    /**
     * <pre>
     * 格式化数字串，浮点数专用
     * 四舍五入保留两位小数并去除末尾的0
     *
     * @param number
     * @return 为空时返回0，无法解析时原样返回
     */
    public static String formatFloatString(String number) {
        // Empty input gives "0" and unparseable text is returned unchanged. Otherwise the value is
        // rounded HALF_UP to two places, stripped of trailing zeros and printed without exponent.
        // "12.305" gives "12.31", "12.30" gives "12.3", and "100" gives "100" because
        // toPlainString expands 1E+2. The scan then cuts at the last non-'0' and drops a dangling
        // dot.
        if (StringUtils.isEmpty(number)) return "0";
        BigDecimal f = null;
        try {
            f = new BigDecimal(number);
            f = f.setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            return number;
        }

        String temp = f.stripTrailingZeros().toPlainString();
        if (!temp.contains(".")) return temp;
        char[] cs = temp.toCharArray();
        int last = 0;
        for (int i = temp.length() - 1; i >= 0; i--) {
            if (cs[i] != '0') {
                last = i;
                break;
            }
        }
        if (cs[last] == '.') last--;
        temp = temp.substring(0, last + 1);
        return temp;
    }

    /**
     * <pre>
     * 格式化数字串，浮点数专用
     * 四舍五入保留两位小数并去除末尾的0
     *
     * @param number 浮点数
     * @return 去除末尾0之后的浮点数表示形式
     */
    public static String formatFloatString(double number) {
        // String.valueOf may yield exponent text such as "1.0E10", which BigDecimal accepts,
        // giving "10000000000".
        return formatFloatString(String.valueOf(number));
    }

    /**
     * <pre>
     * 格式化数字串，浮点数专用
     * 四舍五入保留两位小数并去除末尾的0
     *
     * @param number 浮点数
     * @return 去除末尾0之后的浮点数表示形式
     */
    public static String formatFloatString(float number) {
        // Uses the float's own shortest text, so 0.1f stays "0.1" instead of widening to
        // 0.10000000149011612.
        return formatFloatString(String.valueOf(number));
    }

    /**
     * <pre>
     * 遮盖银行卡卡号，目前原样返回
     *
     * @param number 银行卡卡号
     * @return 传入的卡号
     */
    public static String getHindBlankNumberString(String number, int length) {
        // Returns the input unchanged; length is not read.
        return number;
    }

    public static String getHindPhoneNumerString(String number) {
        // Inputs shorter than 11 characters are returned as is. Otherwise every run of eleven
        // digits keeps its first 3 and last 4, e.g. "12345678901" becomes "123****8901".
        if (TextUtils.isEmpty(number) || number.length() < 11) return number;

        return number.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static String getChinese(String value) {
        if (TextUtils.isEmpty(value)) return value;
        return value.replaceAll("[^\u4e00-\u9fa5]", " ").trim();
    }


    /**
     * 遮盖身份证号，除前4位和后4位之外的皆用*号展示
     *
     * @param idCard
     * @return
     */
    public static String getHididCardNum(String idCard) {
        if (TextUtils.isEmpty(idCard)) return idCard;
        // Both lengths keep the first 4 digits and the last 4 word characters, so a final letter
        // is allowed, and put exactly five stars between them however many characters are hidden.
        // Text that does not match the digit pattern, and any other length, comes back unchanged.
        if (idCard.length() == 15)
            return idCard.replaceAll("(\\d{4})\\d{7}(\\w{4})", "$1*****$2");
        if (idCard.length() == 18)
            return idCard.replaceAll("(\\d{4})\\d{10}(\\w{4})", "$1*****$2");
        return idCard;
    }

    public static String getHindBlankString(String info) {
        if (TextUtils.isEmpty(info)) return info;
        // Keeps the first and last 4 characters. For lengths 8 to 15 it inserts four stars, for 16
        // to 18 one star per hidden character, and above 18 eleven stars. "1234567890" becomes
        // "1234****7890".
        if (info.length() < 8) return info;
        String result = "";
        if (info.length() < 16) result = "****";
        else if (info.length() == 16) result = "********";
        else if (info.length() == 17) result = "*********";
        else if (info.length() == 18) result = "**********";
        else result = "***********";
        return info.substring(0, 4) + result + info.substring(info.length() - 4);
    }

    /**
     * 去掉多余的0
     *
     * @param s
     * @return
     */
    public static String subZeroAndDot(String s) {
        // Only runs when a dot appears after the first character, so "100" and ".50" are
        // untouched. The anchored pattern strips every trailing zero and then a bare dot: "1.500"
        // gives "1.5" and "2.000" gives "2".
        if (TextUtils.isEmpty(s)) return "";
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * 保留小数格式化
     * 整数或者Nan不保留小数
     * @param buringBeanFee
     * @param FixedNumbers
     * @return
     */
    public static String getDataRemoveZero(double buringBeanFee, int FixedNumbers) {
        double newNum = DigitUtil.parseDouble(buringBeanFee, FixedNumbers);
        // newNum+"" uses Double.toString, so 3.0 becomes "3" after stripping, but exponent forms
        // such as "1.0E7" end in a digit and stay as they are.
        if (newNum == 0) return "0";
        else return subZeroAndDot(newNum+"");

    }

    /**
     * double 转3位小数
     *
     * @param num 待格式化的浮点数字
     * @return 保留3位小数点展示的结果，为空或为0时返回空字符串
     */
    public static String zero2EmptyThreeBitString(Double num) {
        String returnString = "";
        // Null or zero returns ""; other values use STYLE_9 on the shared formatter, e.g. 2.5
        // gives "2.500".
        if (num == null || num == 0.0) return returnString;
        decimalFormat.applyPattern(NumberUtils.STYLE_9);
        return decimalFormat.format(num);

    }
    /**
     * <pre>
     * 获取乘积
     *
     * @param multiplicand
     * @param multiplier
     * @return
     */
    public  double mul(double multiplicand, double multiplier) {
        // This is an instance method, unlike the other arithmetic helpers. Its BigDecimals take
        // the exact binary value of each double, not the Double.toString text the add, subtract
        // and divide helpers use.
        BigDecimal bd1 = new BigDecimal(multiplicand);
        BigDecimal bd2 = new BigDecimal(multiplier);
        return bd1.multiply(bd2).doubleValue();
    }
    /**
     * <pre>
     * 加法，使用BigDecimal避免精度丢失
     *
     * @param v1
     * @param v2
     * @return
     */
    public  static double addDouble(double v1, double v2) {
        // Double.toString gives the shortest decimal, so 0.1 + 0.2 sums to exactly 0.3 instead of
        // 0.30000000000000004.
        BigDecimal bd1 = new BigDecimal(Double.toString(v1));
        BigDecimal bd2 = new BigDecimal(Double.toString(v2));
        return bd1.add(bd2).doubleValue();
    }
    /**
     * <pre>
     * 加法，使用BigDecimal避免精度丢失
     *
     * @param addend 加数
     * @return
     */
    public  static double addDouble(double... addend) {
        // Starts from zero, so calling with no arguments returns 0.0; a call with exactly two
        // doubles resolves to the fixed-arity overload instead.
        BigDecimal bd1 = new BigDecimal(Double.toString(0));
        for (int i = 0; i < addend.length; i++) {
            bd1 = bd1.add(new BigDecimal(Double.toString(addend[i])));
        }
        return bd1.doubleValue();
    }


    /**
     * <pre>
     * 减法
     *
     * @param v1
     * @param v2
     * @return
     */
    public  static double subDouble(double v1, double v2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(v1));
        BigDecimal bd2 = new BigDecimal(Double.toString(v2));
        return bd1.subtract(bd2).doubleValue();
    }
    /**
     * <pre>
     * 提供（相对）精确的除法运算。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示需要精确到小数点以后几位 - 不能小于0，否则报错
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        // A negative scale is rejected before dividing; a zero divisor makes BigDecimal.divide
        // throw ArithmeticException.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "Parameter error");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // HALF_UP at the given scale: div(1, 3, 2) gives 0.33 and div(2, 3, 2) gives 0.67.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 判断给定的车牌号是否合格。
     *
     * @param carNo
     * @return
     */
    public static boolean isCarNumber(String carNo) {
        // Requires a full match of one CJK character, one Latin letter, an optional hyphen and
        // five letters or digits, so "京A12345" and "京A-12345" match but "京A1234" does not.
        String regEx = "^[\u4e00-\u9fa5]{1}[a-zA-Z]{1}[-]?[a-zA-Z0-9]{5}$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(carNo);
        if (m.matches())
            return true;

        return false;
    }
}
