/*
 * Builds the text the field would hold after an edit and keeps the edit only if that whole result
 * matches the pattern or the overridable accept hook allows it. Returning source keeps the edit
 * and "" rejects it.
 */
package com.belvaro.common.ui.input;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 按输入后的预计结果做正则匹配的输入过虑器
 *
 */
public class RegexResultFilter implements InputFilter {

	// 正则表达式
	public final Pattern	enterPattern;

	public RegexResultFilter(String presetRegex) {
		enterPattern = Pattern.compile(presetRegex);
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		if (enterPattern != null) {
			StringBuilder builder = new StringBuilder();
			// end > 0 means the edit inserts text; otherwise only the kept parts of dest are
			// joined. Example: with dest "12.5", typing "3" at dstart=dend=4 gives "12.53", and
			// deleting "." (dstart 2, dend 3) gives "125".
			if (end > 0) { // 输入
				builder.append(dest.subSequence(0, dstart));
				builder.append(source);
				builder.append(dest.subSequence(dend, dest.length()));
			} else { // 删除
				builder.append(dest.subSequence(0, dstart));
				builder.append(dest.subSequence(dend, dest.length()));
			}

			String result = builder.toString();
			System.out.println("预计结果: "+builder.toString());
			if (!match(source, start, end, result)) {
				if (!accept(source, start, end, dest, dstart, dend, result)) {
					// For a pure deletion source is already empty, so returning "" still lets the
					// selected characters be removed.
					return "";
				}
			}
		}

		return source;
	}

	public boolean match(CharSequence source, int start, int end, String result) {
		return enterPattern.matcher(result).matches();
	}

	/**
	 * By default every non-matching result is rejected; subclasses override this to allow
	 * intermediate text such as a half-typed value.
	 */
	public boolean accept(CharSequence source, int start, int end, Spanned dest, int dstart, int dend, String result) {
		return false;
	}

}
