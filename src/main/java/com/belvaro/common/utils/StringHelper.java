/*
 * Static string helpers for blank checks, joining, masking, full-width and half-width conversion,
 * special-character detection and splitting. The methods do not depend on each other, apart from
 * thin overload chains. Many of them treat null and "" alike, answering with an empty string, an
 * empty list, null or the input unchanged.
 */
package com.belvaro.common.utils;

import android.text.TextUtils;

import com.belvaro.common.utils.stringUtils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringHelper {

	public static void checkEmptyString(String text, String errorMessage)
			throws Exception {
		if (StringUtils.isBlank(text))
			throw new Exception(errorMessage);
	}

	/**
	 * replace the empty string with a specified string
	 *
	 * @param text
	 * @param replacement
	 * @return
	 */
	public static String replaceEmpty(String text, String replacement) {
		if (StringUtils.isBlank(text))
			return replacement;
		return text;
	}


	public static boolean isNotEmpty(String text) {
		// Only null and "" count as empty here; text made only of spaces counts as present.
		return text != null && !"".equals(text);
	}



	/**
	 * A null or empty list gives ""; otherwise the list is copied to an array for the varargs
	 * version.
	 */
	public static String join(String delimiter, List<String> parts) {
		if ((parts != null) && (!parts.isEmpty()))
			return join(delimiter, (String[]) parts.toArray(new String[parts.size()]));
		return "";
	}

	public static String join(String delimiter, String... parts) {
		StringBuffer buff = new StringBuffer();

		// Null or empty parts are skipped, and each kept part is followed by the delimiter, which
		// is trimmed once at the end. For example, join(",", "a", "", "b") builds "a,b," and
		// returns "a,b".
		for (String part : parts) {
			if (TextUtils.isEmpty(part))
				continue;
			buff.append(part);
			if (!TextUtils.isEmpty(delimiter)) {
				buff.append(delimiter);
			}
		}
		// 去掉末尾多余的分隔符
		return buff.length() > 0 ? buff
				.delete(buff.length() - (TextUtils.isEmpty(delimiter) ? 0 : delimiter.length()), buff.length()).toString() : "";
	}

	public static String buildWithMask(String text, String mask, char maskChar) {
		return buildWithMask(text, mask, maskChar, maskChar);
	}

	/**
	 * Wherever the mask holds oldChar at index i, the text's character at i becomes newChar,
	 * checking only up to the shorter length. For example, text "abcd" with mask "*x*" and '*'
	 * gives "*b*d".
	 */
	public static String buildWithMask(String text, String mask, char oldChar, char newChar) {
		if ((text != null) && (mask != null)) {
			StringBuilder strNew = new StringBuilder(text);
			int len = mask.length();
			int minLen = Math.min(text.length(), len);
			for (int i = 0; i < minLen; i++) {
				if (oldChar == mask.charAt(i)) {
					strNew.replace(i, i + 1, String.valueOf(newChar));
				}
			}
			text = strNew.toString();
		}
		return text;
	}

	public static String connectWithTrim(String str1, String str2, String joinWord) {
		// Emptiness is checked before trimming, so "  " counts as present and contributes "". For
		// example, " a ", " b ", " - " gives "a-b".
		boolean append1 = isNotEmpty(str1);
		boolean append2 = isNotEmpty(str2);
		if (append1 && append2) {
			if (StringUtils.isEmpty(joinWord)) {
				return str1.trim() + str2.trim();
			}
			return str1.trim() + joinWord.trim() + str2.trim();
		}
		if (append1)
			return str1.trim();
		if (append2) {
			return str2.trim();
		}
		return "";
	}

	/**
	 * Same choice of parts as connectWithTrim, but keeps the original spacing of every piece.
	 */
	public static String connectWithOrg(String str1, String str2, String joinWord) {
		boolean append1 = isNotEmpty(str1);
		boolean append2 = isNotEmpty(str2);
		if (append1 && append2) {
			if (StringUtils.isEmpty(joinWord)) {
				return str1 + str2;
			}
			return str1 + joinWord + str2;
		}
		if (append1)
			return str1;
		if (append2) {
			return str2;
		}
		return "";
	}

	/**全角转半角*/
	public static String fullToHalf(String QJstr) { 
		 
		 char[] c = QJstr.toCharArray(); 
		 for (int i = 0; i < c.length; i++) { 
		  // The ideographic space U+3000 becomes an ASCII space. U+FF01..U+FF5E shift down by
		  // 65248 to U+0021..U+007E; for example, 'Ａ' U+FF21 becomes 'A' U+0041.
		  if (c[i] == '　') { 
		   c[i] = ' '; 
		  } else if (c[i] > '＀' && c[i] < '｟') { 
		   c[i] = (char) (c[i] - 65248); 
		  } 
		 } 
		 return new String(c); 
	} 

	/**半角转全角*/
	public static String halfToFull(String str) { 
		 
		 char[] c = str.toCharArray(); 
		 for (int i = 0; i < c.length; i++) { 
		  if (c[i] == ' ') { 
		   c[i] = '　'; 
		  } else if (c[i] > ' '&& c[i] < '\177') { 
		   c[i] = (char) (c[i] + 65248); 
		  } 
		 } 
		 return new String(c); 
	}

	/**
	 * 特殊字符判断
	 **/
	public static boolean isSpecialChar(String str) {
		// find() is true if any one listed character appears anywhere, space and underscore
		// included. For example, "a_b" is true and "ab1" is false.
		String regEx = "[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.find();
	}

	public static String[] toArray(List<String> list) {
		if ((list != null) && (!list.isEmpty())) {
			return (String[]) list.toArray(new String[list.size()]);
		}
		// Gives null, not an empty array, for a null or empty list.
		return null;
	}

	/**
	 * 解码列表
	 * @param list
	 * @param regex
	 * @return
	 */
	public static List<String> decodeList(String list, String regex) {
		List<String> codes = new ArrayList<String>();
		if (StringUtils.isNotBlank(list)) {
			if (StringUtils.isNotBlank(regex)) {
				// regex goes to String.split, so "." or "|" must be escaped, and trailing empty
				// fields are dropped. For example, "a,b,," with "," gives [a, b].
				Collections.addAll(codes, list.split(regex));
			} else {
				codes.add(list);
			}
		}
		return codes;
	}
	public static String getFileNameExceptExt(String fileName){
		 if(StringUtils.isNotBlank(fileName)){
			 // Cuts at the last dot, so "a.b.txt" gives "a.b". A name that is only a leading dot
			 // plus text, like ".config", gives "config". Names without a dot come back unchanged.
			 int dotIndex=fileName.lastIndexOf(".");
			 if(dotIndex!=-1){
				 String nameExceptExt= fileName.substring(0,dotIndex);
				 if(StringUtils.isNotBlank(nameExceptExt)){
					 return nameExceptExt;
				 }
				 return fileName.substring(1);
			 }		 
		 }
		 return fileName;
	}

	/***
	 * 以逗号分隔字符串，取指定下标的元素
	 * @param targetStr
	 * @param index
	 * @return
	 */
	public static String getSplitStringFromIndex(String targetStr,int index){
		if (!TextUtils.isEmpty(targetStr)){
			// index counts from 0. An index past the last field, or empty input, gives null. split
			// drops trailing empty fields, so "a,b," has only two.
			String[] sourceStrArray = targetStr.split(",");
			if (sourceStrArray.length>index){
				return sourceStrArray[index];
			}
		}
		return null;
	}
}
