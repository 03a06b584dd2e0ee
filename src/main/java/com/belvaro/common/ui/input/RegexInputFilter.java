/*
 * Accepts or rejects each inserted chunk as a whole by matching it against a compiled pattern;
 * allowMatches chooses whether a full match lets the chunk through or blocks it.
 */
package com.belvaro.common.ui.input;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 通用的正则输入过虑器
 *
 */
public class RegexInputFilter implements InputFilter {

	/**
	 * 正则表达式pattern对象
	 */
	public Pattern	pattern		= null;
	/**
	 * 判断是允许输入匹配的正则表达式进输入框，还是允许输入符合相反的正则输入框(允许为true)
	 * false就相当于对此正则表达式过虑器取反
	 */
	public boolean	allowMatches	= true;

	/**
	 * 构造方法
	 * 
	 * @param regex
	 *            正则表达式字符串
	 * @param allowMatches
	 *            是否只允许匹配正则表达式的进输入框(允许为true)
	 */
	public RegexInputFilter(String regex, boolean allowMatches) {
		pattern = Pattern.compile(regex);
		this.allowMatches = allowMatches;
	}

	/**
	 * 重写过虑各方法 (动态判断被输入字符串是否能进入框)
	 * 
	 * @return CharSequence, 返回"",则过虑所以输入
	 */
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		if (pattern != null) {
			// matches() requires the whole inserted chunk to match, so pasting "12a" against
			// "[0-9]+" with allowMatches true drops all three characters.
			if (pattern.matcher(source).matches()) {// 是否匹配
				return allowMatches ? source : "";
			} else {
				return allowMatches ? "" : source;
			}
		}
		// With no pattern set, every edit passes unchanged.
		return source;
	}

}
