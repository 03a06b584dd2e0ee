/*
 * Collects string helpers for null-tolerant checks, joining, masking of phone, card and identity
 * numbers, full-width to half-width conversion and licence-plate formatting. Joining goes through
 * StringArrayBuilder, which filters empty items and delegates to makeStringFromList, and
 * buildStringFromCollection drives a ComposeStringBuilder callback through that builder. The
 * masking methods reuse buildString to append runs of '*' into their own StringBuilder. The
 * emptiness checks build on each other: isEmpty treats only null and "" as empty, while isBlank
 * also counts whitespace-only text. Helpers choose one or the other, so swapping them changes
 * results for inputs like " ".
 */
package com.belvaro.common.utils.stringUtils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class for string manipulation.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class StringUtils
{
    // Accumulates strings in order and joins them with a separator; reset clears the list so one
    // instance can be reused.
    public static class StringArrayBuilder {
    /**
     * Public and mutable, so callers can read or change the collected items directly; build joins
     * whatever it holds at that moment.
     */
    public List<String> items = null;
        /**
         * When false, addString drops null and "" items; when true they are stored, and a stored
         * null is later joined as the text "null".
         */
        public boolean keepEmpty = false;

        public StringArrayBuilder() {
            items = new ArrayList<String>();
        }

        public StringArrayBuilder(boolean keepEmpty) {
            this.keepEmpty = keepEmpty;
            items = new ArrayList<String>();
        }
        /**
         * Returns this so calls can be chained, e.g. addString("a").addString("").addString("b")
         * then build("-") gives "a-b" without keepEmpty and "a--b" with it.
         */
        public StringArrayBuilder addString(String item) {
            if (!TextUtils.isEmpty(item)) {
                items.add(item);
            }else if(keepEmpty){
                items.add(item);
            }
            return this;
        }

        /**
         * A null separator falls back to ",", and an empty list builds to "".
         */
        public String build(String separator) {
            String s = separator;
            if (s == null) {
                s = ",";
            }
            return makeStringFromList(items, s);
        }

        
        public int getValueCount() {
            return items.size();
        }

        public void reset() {
            items.clear();
        }
    }

    /**
     * convert String to Json
     * 
     * @param src
     * @return
     */
    public static String String2Json(String src)
    {
        // Escapes quote, backslash, slash and the control characters b, f, n, r and t so the text
        // can sit inside a JSON string literal, e.g. a"b becomes a\"b; src must not be null, and
        // all other characters, including other control characters, are copied unchanged.
        StringBuilder stringBuilder = new StringBuilder();
        for (int pos = 0; pos < src.length(); pos++) {
            char ch = src.toCharArray()[pos];
            
            switch (ch) {
            case '"':
                stringBuilder.append("\\\"");
                break;
            case '\\':
                stringBuilder.append("\\\\");
                break;
            case '/':
                stringBuilder.append("\\/");
                break;
            case '\b':
                stringBuilder.append("\\b");
                break;
            case '\f': {
                stringBuilder.append("\\f");
                break;

            }
            case '\n': {
                stringBuilder.append("\\n");
                break;
            }
            case '\r': {
                stringBuilder.append("\\r");
                break;
            }
            case '\t': {
                stringBuilder.append("\\t");
                break;
            }
            default: {
                stringBuilder.append(ch);
                break;
            }
            }
        }
        
        return stringBuilder.toString();
    }

    /**
     * 将字符串重复指定次数后拼接
     * 
     * @param original
     * @param length
     * @return
     */
    public static String buildString(String original, int length) {
        // Repeats original length times, e.g. ("*", 4) gives "****"; a zero or negative length
        // gives "".
        StringBuilder builder = new StringBuilder();
        buildString(original, length, builder);
        return builder.toString();
    }

    // Appends into the caller's builder and returns it; a null original or builder leaves
    // everything untouched and returns the builder as passed, possibly null.
    public static StringBuilder buildString(String original, int length, StringBuilder builder) {
        if (original == null || builder == null) {
            return builder;
        }
        for (int i = 0; i < length; i++) {
            builder.append(original);
        }
        return builder;
    }

    /**
     * 用集合中每一项生成的字符串拼接出结果
     */
    public static <E> String buildStringFromCollection(Collection<E> collection, ComposeStringBuilder<E> builder) {
        // Each item is rendered by buildItem and kept only if acceptItemResult approves; kept
        // results are joined with getBuildCommon as separator, null meaning ",". convertResult
        // runs even for a null or empty collection, receiving null, and a null builder yields
        // null.
        String result = null;
        if (builder != null) {
            if (collection != null && !collection.isEmpty()) {
                StringArrayBuilder arrayBuilder = getStringArrayBuilder();
                for (E item : collection) {
                    String itemResult = builder.buildItem(item);
                    if (builder.acceptItemResult(itemResult)) {
                        arrayBuilder.addString(itemResult);
                    }
                }
                result = arrayBuilder.build(builder.getBuildCommon());
            }
            result = builder.convertResult(result);
        }
        return result;
    }

    /**
     * 把数全角数字转换为半角字符，用到金额的格式化
     * 
     * @param sourceString
     * @return
     */
    public static String toDBC(String sourceString) {
        // Null or empty input yields "" rather than null.
        if (sourceString == null || sourceString.length() == 0) {
            return "";
        }
        char[] cs = sourceString.toCharArray();
        int len = cs.length;
        for (int i = 0; i < len; i++) {
            // U+3000 (ideographic space) maps to an ASCII space, and full-width forms U+FF01 to
            // U+FF5E shift down by 65248 to ASCII 0x21 to 0x7E, e.g. full-width digit one (65297)
            // becomes '1' (49).
            if (cs[i] == 12288) {
                cs[i] = (char) 32;
            } else if (65281 <= cs[i] && cs[i] <= 65374) {
                cs[i] = (char) (cs[i] - 65248);
            } else {
                cs[i] = (char) cs[i];
            }
        }
        return new String(cs);
    }

    /**
     * Create a new StringArrayBuilder
     */
    public static StringArrayBuilder getStringArrayBuilder() {
        return new StringArrayBuilder();
    }

    /**
     * Create a new StringArrayBuilder
     */
    public static StringArrayBuilder getStringArrayBuilder(boolean keepEmpty) {
        return new StringArrayBuilder(keepEmpty);
    }

    // Null-safe comparison: two nulls are equal, and null never equals a non-null string.
    public static boolean equals(String str1,String str2){
        if(str1==null){
            return str2==null;
        }
        
        return str1.equals(str2);
    }
    public static boolean equalsIgnoreCase(String str1,String str2){
        if(str1==null){
            return str2==null;
        }
        return str1.equalsIgnoreCase(str2);
    }
    
    public static boolean isQuoteChar(char ch) {
        return ch == '\'' || ch == '"';
    }
    
    // s must not be null; returns true at the first single or double quote.
    public static boolean containsQuote(String s) {
        int len = s.length();
        for (int i = 0 ; i < len ; ++i) {
            if (isQuoteChar(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }
    
    // searchString is used as a regular expression and replacement follows Matcher replacement
    // rules, so '$' and '\' in it are special; null text yields "".
    public static String replace(String text, String searchString, String replacement) {
        if (null==text) 
          return "";
        return text.replaceAll(searchString, replacement);
    }
    
    public static String makeNotNullString(String string) {
        return makeNotNullString(string, "");
    }
    
	// Keeps the first 3 and last 4 characters and puts exactly four stars between, e.g.
	// 13812345678 becomes 138****5678. Lengths 8 to 10 use the same rule, so 12345678 becomes
	// 123****5678. Seven characters or fewer are returned as is, and null yields "".
	public static String mastMobile(String mobile) {
		StringBuilder sb = new StringBuilder();
		if (mobile != null) {
			if (mobile.length() >= 11) {
				sb.append(mobile.substring(0, 3));
				buildString("*", 4, sb);
				sb.append(mobile.substring(mobile.length() - 4));
			} else if (mobile.length() > 7) {
				sb.append(mobile.substring(0, 3));
				buildString("*", 4, sb);
				sb.append(mobile.substring(mobile.length() - 4));
			} else {
				sb.append(mobile);
			}
		}
		return sb.toString();
	}
	
	// Always prints three groups of four stars, then the last 4 characters, e.g. 6222020012345678
	// becomes **** **** **** 5678. Input of 4 characters or fewer is appended whole, and null
	// yields "".
	public static String formatBankNumber(String number){
		StringBuilder sb = new StringBuilder();
		if (number != null) {
			buildString("*", 4, sb);
			sb.append(" ");
			buildString("*", 4, sb);
			sb.append(" ");
			buildString("*", 4, sb);
			sb.append(" ");
			if (number.length() > 4) {
				sb.append(number.substring(number.length() - 4));
			} else {
				sb.append(number);
			}			
		}
		return sb.toString();
	}
	// Keeps the first and last 4 characters. Eighteen or more characters get 10 stars and 15 to 17
	// get 7, so the output is 18 or 15 long. Lengths 9 to 14 get length minus 8 stars and keep
	// their length, e.g. 10 characters become 4 + 2 stars + 4. Eight or fewer are returned
	// unchanged.
	public static String formatPersonIdentity(String identity){
		StringBuilder sb = new StringBuilder();
		if (identity != null) {
			if (identity.length() >= 18) {
				sb.append(identity.substring(0, 4));
				buildString("*", 10, sb);
				sb.append(identity.substring(identity.length() - 4));
			} else if (identity.length() >= 15) {
				sb.append(identity.substring(0, 4));
				buildString("*", 7, sb);
				sb.append(identity.substring(identity.length() - 4));
			} else if(identity.length() > 8){
				sb.append(identity.substring(0, 4));
				buildString("*", identity.length() - 8, sb);
				sb.append(identity.substring(identity.length() - 4));
			}else {
				sb.append(identity);
			}
		}
		return sb.toString();
	}    
    public static String makeNotNullString(String string ,String defauString) {
        if (string == null){
        	return defauString;
        }else{
        	return string;
        }
    }
    
    // Removes every non-digit, e.g. "a1-2b3" gives "123"; null is returned as null.
    public static String getNumber(String str){
		if(str==null){
			return str;
		}
		Pattern p = Pattern.compile("[^0-9]");
		Matcher matcher =  p.matcher(str);
		return matcher.replaceAll("").trim();
    }
    
    // Strings shorter than maxLength come back whole; otherwise they are cut to maxLength and get
    // "..." appended, so "abc" with 3 gives "abc...". Null or "" gives "".
    public static String getLimitedLenghtString(String str,int maxLength){
        int strLength=str==null?0:str.length();
        
        if(isEmpty(str)){
            return "";
        }
        
        if(strLength < maxLength){
            return  str.substring(0,strLength);
        }
        return str.substring(0, maxLength)+"...";
    }
    
    
    
    
    /**
     * Joins all list elements into a string.
     * @param list data source.
     * @param del delimiter.
     * @return input with objects separated by delimiter.
     */
    public static String makeStringFromList(List<String> list, String del) {
        // Separators go only between elements, e.g. ["a","b"] with "," gives "a,b". A null list
        // gives null, an empty list gives "", and null elements appear as "null".
        if (list == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        int sz = list.size();
        for (int i = 0; i < sz; i++) {
            builder.append(list.get(i));

            if (i != (sz - 1)) {
                builder.append(del);
            }
        }

        return builder.toString();
    }
    
    
    
    // True for NUL, tab, LF, CR, 0x20 to 0xD7FF and 0xE000 to 0xFFFD; surrogate halves and
    // 0xFFFE/0xFFFF fall outside.
    public static boolean isXmlChar(char ch) {
        return (ch == 0x0) || (ch == 0x9) || (ch == 0xA) || (ch == 0xD)
                || ((ch >= 0x20)  && (ch <= 0xD7FF)) 
                || ((ch >= 0xE000) && (ch <= 0xFFFD))
                || ((ch >= 0x10000) && (ch <= 0x10FFFF));
    }
    
    // Emoji outside the Basic Multilingual Plane are stored as surrogate pairs, which isXmlChar
    // rejects, so they return true. Control characters below 0x20 other than tab, LF and CR also
    // return true. s must not be null.
    public static boolean containsEmoji(String s) {
        int len = s.length();
        for (int i = 0 ; i < len ; ++i) {
            if (!isXmlChar(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }
    
    // StringBuffer.reverse keeps surrogate pairs together, so supplementary characters stay
    // intact; null yields null.
    public static String reverse(String str) {
        if (str == null) {
            return null;
        }
        return new StringBuffer(str).reverse().toString();
    }
    
    // Random UUID with hyphens removed, leaving 32 hex characters.
    public static String getUUID() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString().replaceAll("-", "");
    }
    
    
    // Only null and "" trigger the default; whitespace-only text is returned as is.
    public static String empty2DefaultText(String nullString, String defaultString) {
    	if (!isNotEmpty(nullString)) {
    		return defaultString;
    	} else {
    		return nullString;
    	}
     }  
    
    /**
     * 将空字符串转为"不限"
     * @param text
     * @return
     */
    public static String empty2NoLimitText(String text) {
    	return empty2DefaultText(text, "不限");
    }
    
    // isBlank already covers null and "", so this is true for null, empty and whitespace-only
    // strings.
    public static boolean isStringInvalid(String s) {
        return isEmpty(s) || isBlank(s);
    }
    
    public static boolean isStringValid(String s) {
        return !isStringInvalid(s);
    }
    
    
    public static String fullUrl(String baseUrl, String urlPath) {
        if (isHttpUrl(urlPath) || isEmpty(baseUrl)) {
            return urlPath;
        }

        return baseUrl + urlPath;
    }
    
    /**
     * 判断是否为http或https地址
     * @param urlString
     * @return
     */
    public static boolean isHttpUrl(String urlString) {
        return isNotEmpty(urlString) && (urlString.startsWith("http://") || urlString.startsWith("https://"));
    }
    
    
    
    
    // Tests the CJK Unified Ideographs range U+4E00 to U+9FA5 only; other CJK blocks and
    // punctuation return false.
    public static boolean isChinese(char c) {  
        return String.valueOf(c).matches("[\\u4E00-\\u9FA5]");  
    }  
    
    // Requires at least one character, all ASCII letters, digits or characters in that ideograph
    // range; "" returns false and str must not be null.
    public static boolean isLetterDigitOrChinese(String str) {
        String regex = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
        return str.matches(regex);
    }
    
    // Like isLetterDigitOrChinese, but also allows space, CR, LF and a set of ASCII and full-width
    // punctuation.
    public static boolean isLetterDigitOrChineseFUH(String str) {
        String regex = "^[a-z0-9A-Z \\n\\r，。,.！!、~～?？“”()（）\\\\[\\\\]【】\\u4e00-\\u9fa5-—]+$";
        return str.matches(regex);
    }
    
    
    
    // Returns -1 for null or "", otherwise String.indexOf semantics apply: a negative startPos
    // acts as 0 and one past the end finds nothing.
    public static int indexOf(String str, char searchChar, int startPos) {
        if (isEmpty(str)) {
            return -1;
        }
        return str.indexOf(searchChar, startPos);
    }
    
    
    
    /**
     * <p>Checks if a String is whitespace, empty ("") or null.</p>
     *
     * <pre>
     * StringUtils.isBlank(null)      = true
     * StringUtils.isBlank("")        = true
     * StringUtils.isBlank(" ")       = true
     * StringUtils.isBlank("bob")     = false
     * StringUtils.isBlank("  bob  ") = false
     * </pre>
     *
     * @param str  the String to check, may be null
     * @return <code>true</code> if the String is null, empty or whitespace
     */
    public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if ((Character.isWhitespace(str.charAt(i)) == false)) {
                return false;
            }
        }
        return true;
    }

    /**
     * <p>Checks if a String is not empty (""), not null and not whitespace only.</p>
     *
     * <pre>
     * StringUtils.isNotBlank(null)      = false
     * StringUtils.isNotBlank("")        = false
     * StringUtils.isNotBlank(" ")       = false
     * StringUtils.isNotBlank("bob")     = true
     * StringUtils.isNotBlank("  bob  ") = true
     * </pre>
     *
     * @param str  the String to check, may be null
     * @return <code>true</code> if the String is
     *  not empty and not null and not whitespace
     */
    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
    
    // Maps "" to null; whitespace-only strings are returned unchanged.
    public static String getNoneWhiteSpaceString(String str){
        if(isEmpty(str)){
            return null;
        }
        return str;
    }


	/**
	 * 判断字符串是否为空
	 * <p>Checks if a String is empty ("") or null.</p>
	 *
	 * <pre>
	 * StringUtils.isEmpty(null)      = true
	 * StringUtils.isEmpty("")        = true
	 * StringUtils.isEmpty(" ")       = false
	 * StringUtils.isEmpty("bob")     = false
	 * StringUtils.isEmpty("  bob  ") = false
	 * </pre>
	 *
	 * @param str  the String to check, may be null
	 * @return <code>true</code> if the String is empty or null
	 */
	public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

	/**
	 * 判断字符串是否不为空
	 * @param str
	 * @return
	 */
	public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

	/**
	 * 连接字符串
	 * @param separator 分隔符
	 * @param array 字符串数组
	 * @return
	 */
	public static String join(String separator, String... array) {
		// Skips null and empty items and appends the separator after each kept item; the trailing
		// separator is then cut by its length. For example, ("-", "a", "", "b") builds "a-b-" and
		// returns "a-b". If no item is kept, the result is "".
		StringBuffer buffer = new StringBuffer();
		for(String str : array) {
			if (!TextUtils.isEmpty(str)) {
				buffer.append(str);
				if (!TextUtils.isEmpty(separator)) {
					buffer.append(separator);
				}
			}
		}
		// 去掉末尾多出的分隔符
		return buffer.length() > 0 ? buffer.delete(buffer.length() - (TextUtils.isEmpty(separator) ? 0 : separator.length()), buffer.length()).toString() : "";
	}

	/**
	 * 连接字符串
	 * @param separator 分隔符
	 * @param list 字符串列表
	 * @return
	 */
	public static String join(String separator, List<String> list) {
		// Null or empty list short-circuits to "", and the elements are then joined by the varargs
		// overload.
		if (list == null || list.isEmpty()) {
			return "";
		}
		return join(separator, list.toArray(new String[list.size()]));
	}

	public static String trim(String str) {
		return str == null ? null : str.trim();
	}


	/**
	 * 字符串拆分为字符列表
	 * @param str
	 * @param separator
	 * @return
	 */
	public static List<String> string2List(String str, String separator) {
		// Null, empty and whitespace-only input give an empty modifiable ArrayList. Otherwise
		// split treats separator as a regex and drops trailing empty strings, and Arrays.asList
		// returns a fixed-size list, so add and remove are unsupported on that path.
		if (isBlank(str)) {
			return new ArrayList<String>();
		}
		String[] array = str.split(separator);
		return Arrays.asList(array);
	}

	public static String getDunNumFromString(String str){
		if(TextUtils.isEmpty(str)){
			return str;
		}
		
		// Literal removal of every occurrence of the character, not a regex; null and "" are
		// returned as given.
		str = str.replace("吨", "");
		return str;
	}
	
	/**
     * 在车牌字符串中加-
     * @param str
     * @return
     */
    public static String getLicensePlateNo(String str){
    	// Null, "", strings already containing "-" and strings of 2 characters or fewer are
    	// returned untouched.
    	if(TextUtils.isEmpty(str)){
    		return str;
    	}
    	
    	if(str.contains("-")){
    		return str;
    	}
    	if(str.length()<=2){
    		return str;
    	}
    	// A hyphen goes after the first two characters only when the first is an ideograph, e.g. a
    	// plate written as an ideograph followed by A12345 gains a hyphen before 12345; plates
    	// starting with a Latin letter are unchanged.
    	if(isChinese(str.charAt(0))){
    		str = str.substring(0, 2)+"-"+str.substring(2, str.length());
    	}
    	return str;
    	
    	
    }
    
    public static String getLicensePlateNoNoSplitLine(String str){
    	if(TextUtils.isEmpty(str)){
    		return str;
    	}
    	// Removes every hyphen, undoing getLicensePlateNo; null and "" are returned as given.
    	str = str.replaceAll("-", "");
    	return str;
    	
    }


    // Returns the last len characters, e.g. ("abcdef", 3) gives "def". Shorter strings come back
    // whole, and a non-positive len or null/"" gives "".
    public static String getEndStringByLen(String str,int len){
        if(len<=0||isEmpty(str))
            return "";
        if(str.length()>len){
            str = str.substring(str.length()-len);
        }
        return str;
    }
}
