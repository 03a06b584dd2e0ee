/*
 * Builds and caches DecimalFormat and SimpleDateFormat instances for rendering numbers, amounts
 * and epoch-millisecond times. Number formatting goes through buildFormat, which concatenates two
 * pattern parts, and format, which returns "" when the value or format is null. Date formats live
 * in a static map preloaded with two patterns and grown on demand by formatLongTime, so every
 * caller shares the same mutable cache and format objects. The public DecimalFormat constants are
 * likewise single shared instances.
 */
package com.belvaro.common.utils.timeUtils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 数据转换<br/>
 */
public class DataFormatUtil {
	/**
	 * Single-pattern form; the second part is treated as absent.
	 */
	public static DecimalFormat buildFormat(String format1st) {
		return buildFormat(format1st, null);
	}

	/**
	 * A non-empty format2nd is appended to format1st to form one pattern, e.g. "#,##0" + ".00"
	 * gives "#,##0.00"; a null format1st throws RuntimeException.
	 */
	public static DecimalFormat buildFormat(String format1st, String format2nd) {
		if (format1st == null) {
			throw new RuntimeException("format is null!");
		}
		if (!TextUtils.isEmpty(format2nd)) {
			return new DecimalFormat(format1st + format2nd);
		}

		return new DecimalFormat(format1st);
	}

	/**
	 * Uses "##0.###", so 2.5f gives "2.5" and whole values drop the decimal point.
	 */
	public static String changeDataThreeFloat(float db) {
		return DF_31_30.format(db);

	}

	public static String format(Number value, String format1st) {
		return format(value, format1st, null);
	}

	public static String format(Number value, String format1st, String format2nd) {
		return format(value, buildFormat(format1st, format2nd));
	}

	/**
	 * Null value or format yields "" instead of throwing.
	 */
	public static String format(Number value, DecimalFormat format) {
		if (format == null || value == null) {
			return "";
		}
		return format.format(value);
	}

	public static String FORMAT_V1 = "yyyy-MM-dd";
	public static String FORMAT_V2 = "yyyy.MM.dd";
	/**
	 * Keyed by pattern string and preloaded in the static block with FORMAT_V1 and FORMAT_V2;
	 * formatLongTime adds new patterns as they are first used.
	 */
	public static HashMap<String, SimpleDateFormat> simpleDateFormatCache = new HashMap<String, SimpleDateFormat>();
	static {
		simpleDateFormatCache.put(FORMAT_V1,DateTimeUtils.createSimpleDateFormat(FORMAT_V1));
		simpleDateFormatCache.put(FORMAT_V2,DateTimeUtils.createSimpleDateFormat(FORMAT_V2));
	}
	/**
	 * 按指定格式格式化时间，格式对象会被缓存
	 * @param currentTime
	 * @param format
	 * @return
	 */
	public static String formatLongTime(long currentTime, String format) {
		// Starts with the fallback "No:" plus the raw millis, which is returned if a new pattern
		// cannot be built or applied.
		String time = "No:" + currentTime;
		SimpleDateFormat sdf = simpleDateFormatCache.get(format);
		// A new format is cached only after it formats successfully, so a failing pattern is
		// retried on every call.
		if (sdf == null) {
			try {
				sdf = DateTimeUtils.createSimpleDateFormat(format);
				time = sdf.format(currentTime);
				simpleDateFormatCache.put(format, sdf);
			} catch (Exception e) {
				time = "No:" + currentTime;
			}
		}else{
			time =  sdf.format(currentTime);
		}

		return time;
	}

	/**
	 * Zero goes through "#,##0.##" and prints "0", while any other value keeps two decimals, e.g.
	 * 1234.5 gives "1,234.50".
	 */
	public static String formatTosepara(double value) {
		if (value == 0) {
			return DF_41_20.format(value);
		} else {
			return DF_41_22.format(value);
		}
	}

	public static String formatTosepara3(double value) {
		return DF_41_22.format(value);
	}
	/**
	 * The float overload prints no decimals, e.g. 1234.56f gives "1,235", while the double
	 * overload keeps up to two; the argument's static type picks the overload.
	 */
	public static String formatToseparaDouble(float value) {
		return DF_41_00.format(value);
	}
	public static String formatToseparaDouble(double db) {
		return DF_41_20.format(db);
	}
	
	
	
	/** 判断字符串是否是整数 */
	public static boolean isInteger(String value) {
		// Matches an optional sign followed by zero or more digits, so "" and a lone "-" also
		// match; value must not be null.
		Pattern pattern = Pattern
				.compile("^[-\\+]?[\\d]*$");
		return pattern.matcher(value).matches();
	}
	
	/**
	 * Prints sample output of three shared formats for a large value.
	 */
	public static void main(String[] args) {
		System.out.println(DF_41_22.format(12312312312.823423));
		System.out.println(DF_C1_62.format(12312312312.823423));
		System.out.println(DF_41_00.format(12312312312.823423));
		
	}

	/**
	 * 小数点前不截断 最多保留6位小数
	 */
	public final static DecimalFormat DF_C1_60 = new DecimalFormat("###,###,###,##0.######");
	/**
	 * 小数点前不截断 2到6位小数
	 */
	public final static DecimalFormat DF_C1_62 = new DecimalFormat("###,###,###,##0.00####");
	
	/**
	 * Grouped integer part with 2 to 8 decimals.
	 */
	public final static DecimalFormat DF_C1_82 = new DecimalFormat("###,###,###,##0.00######");
	/**
	 * 小数点前不截断 最多保留3位小数
	 */
	public final static DecimalFormat DF_31_30 = new DecimalFormat("##0.###");
	/** 小数点前不截断 最多保留3位小数 */
	public final static DecimalFormat DF_30_30 = new DecimalFormat("###.###");
	/** 逗号隔开，小数点后保留2位   （例子：1000000 -> 1,000,000.00） */
	public final static DecimalFormat DF_41_22 = new DecimalFormat("#,##0.00");
	/** 逗号隔开，整数的话无小数点，小数的话最多保留2位 （例子：1000000 -> 1,000,000 10000.22 -> 10,000.22） */
	public final static DecimalFormat DF_41_20 = new DecimalFormat("#,##0.##");
	/** 整数的话无小数点，小数的话最多保留2位 （例子：1000000 -> 1000000 10000.22 -> 10000.22） */
	public final static DecimalFormat DF_31_20 = new DecimalFormat("##0.##");
	/** 小数点后保留两位  100 -> 100.00 */
	public final static DecimalFormat DF_31_22 = new DecimalFormat("##0.00");
	/** 小数点后保留三位  100 -> 100.000*/
	public final static DecimalFormat DF_31_33 = new DecimalFormat("##0.000");
	
	/**
	 * Always four decimals, e.g. 1 gives "1.0000".
	 */
	public final static DecimalFormat DF_31_44 = new DecimalFormat("##0.0000");
	
	/** 小数点后保留2到4位 */
	public final static DecimalFormat DF_31_42 = new DecimalFormat("##0.00##");
	
	/**
	 * 小数点后保留1位 小数末位为0则不显示
	 */
	public final static DecimalFormat DF_31_10 = new DecimalFormat("##0.#");

	/**
	 * 代表int类型，不保存小数位
	 */
	public final static DecimalFormat INT = new DecimalFormat("##0");

	/**
	 * Same pattern as DF_41_22, built through buildFormat; the trailing 元 in the RMB patterns
	 * below is literal suffix text.
	 */
	public static final DecimalFormat DF_31_22_Prefix = DataFormatUtil.buildFormat("#,##0.00");
	/**到元的格式化，带元字样，千普通整数*/
	public static final DecimalFormat RMB_Simple_Prefix= DataFormatUtil.buildFormat("￥##0.00元");
	/**到元的格式化，带元字样，千普通整数*/
	public static final DecimalFormat RMB_Simple = DataFormatUtil.buildFormat("##0.00元");
	/**带千进制符号的到元的格式化,带元字样*/
	public static final DecimalFormat RMB_Flex = DataFormatUtil.buildFormat("#,##0.00元");
	/**当只有小数位不为0时才显示的元的格式*/
	public static final DecimalFormat RMB_DTail = DataFormatUtil.buildFormat("##0.##元");
	/**不带小数位*/
	public static final DecimalFormat DF_41_00 = DataFormatUtil.buildFormat("#,##0");

	
}
