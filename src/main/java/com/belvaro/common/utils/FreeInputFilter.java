/*
 * Restricts edits of an EditText to a decimal number with at most decimalPlaces digits after the
 * dot. Whole input into an empty field is truncated; single keystrokes into existing text are
 * checked against the three prebuilt patterns.
 */
package com.belvaro.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FreeInputFilter implements InputFilter {
	/** 用于规范计算的最大位数 取决于 FreeInputFilter 最大支持小数位 */
	public int decimalPlaces = 8;

	public FreeInputFilter(int decimalDigit) {
		super();
		decimalPlaces = decimalDigit;
		// With 2 places these patterns are "\d*\.\d{0,2}" (dot present, within the limit),
		// "\d*\.\d{2}" (exactly full) and "\d*\.\d{0,1}" (room left).
		decimalUpToPattern = Pattern.compile("(\\d)*\\.(\\d){0,"+decimalPlaces+"}");
		exactDecimalPattern = Pattern.compile("(\\d)*\\.\\d{"+decimalPlaces+"}");
		decimalBelowPattern = Pattern.compile("(\\d)*\\.(\\d){0,"+(decimalPlaces-1)+"}");
	}

	public Pattern digitPattern = Pattern.compile("[0-9]");

	public Pattern dotPattern = Pattern.compile("\\.");
	public Pattern decimalUpToPattern;
	public Pattern exactDecimalPattern;
	public Pattern decimalBelowPattern;

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
							   Spanned dest, int dstart, int dend)
	{

			// An empty source is a deletion; returning "" lets it proceed.
			if("".equals(source.toString())){
			return "";
		}

			// Empty field, e.g. a paste: only the leading number with at most decimalPlaces
			// decimals is kept. With 2 places, "12.3456" becomes "12.34".
			if(dest.length() == 0){
				String regPartialFormatForDouble = "(\\d*(\\.\\d{0,"+decimalPlaces+"})?)(\\d*)";
				Pattern pattern = Pattern.compile(regPartialFormatForDouble);
				Matcher matcher = pattern.matcher(source);
				// A source with anything other than digits and at most one dot fails the match and
				// is rejected by the final return.
				if(matcher.matches()){
					return matcher.group(1);
				}
			}
			else {

				// Once the text holds a dot, only one digit at a time is accepted. It is allowed
				// while decimals are below the limit, or when they are full but the cursor is
				// before the dot. With 2 places and "12.34", dstart 0 to 2 pass and 3 to 5 are
				// rejected.
				if(decimalUpToPattern.matcher(dest).matches())//小数位 在范围内
				{
					if(digitPattern.matcher(source).matches())
					{
						if(decimalBelowPattern.matcher(dest).matches())//未达最大的小数长度
							return source;
						else
						{
							if(exactDecimalPattern.matcher(dest).matches())
							{
								if(dstart <= dest.length()-decimalPlaces-1) {//小数点之前
									return source;
								}
								else
									return "";
							}
							else
							{
								return "";
							}
						}
					}
					else
						return "";
				}
				else {
					// With no dot yet, a single dot at any position or a single digit is accepted;
					// longer pastes are dropped.
					if (dotPattern.matcher(source).matches()) {
						return source;
					} else {
						if (digitPattern.matcher(source).matches()) {
							return source;
						}
					}
				}
				return "";
			}
		return "";
	}
}
