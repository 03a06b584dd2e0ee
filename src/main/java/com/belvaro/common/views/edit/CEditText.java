/*
 * Builds an EditText whose accepted input is limited by XML attributes. The constructor taking
 * attributes reads the CEditText styleable and hands it to init. init keeps any filters the
 * superclass already set and adds at most one content rule, taken from the first enabled flag in a
 * fixed order. It then adds emoji, line-break and space blockers and installs the whole list with
 * setFilters. RegexResultFilter checks the text as it would look after the edit, while
 * RegexInputFilter checks only the inserted chunk. With the single-Context constructor init never
 * runs and inputFilters stays null, a case setMyFilers handles.
 */
package com.belvaro.common.views.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.belvaro.commonlib.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CEditText extends EditText {
	/**
	 * Accepts one or more CJK ideographs from the listed range, mixed with the listed dot-like
	 * separators.
	 */
	public static final String REGEX_CHINESE_NAME = "^[•·.．\\u4e00-\\u9fa5]+$";

	/**
	 * Accepts exactly 15 digits, exactly 18 digits, or 17 digits followed by a digit, X or x.
	 */
	public static final String ID_CARD_REG="^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$";

	public static final String CHINE_SWORD = "^[\\u4e00-\\u9fa5]+$";// 中文

	public static final String EN_NUMBER = "^[A-Za-z0-9]+$";// 字母或数字

	/**
	 * Used with matches() on the inserted chunk, so a chunk such as "a\nb" matches and is blocked
	 * when line breaks are disallowed.
	 */
	public static final String ENTER_REGEX = "(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)";//换行

	/**
	 * Because the filter tests the whole inserted chunk with matches(), this rejects a chunk that
	 * consists of exactly one space.
	 */
	public static final String SPACE_REGEX = " ";//空格

	public static final String REGEX_ZH_NB_EN = "^[A-Za-z0-9\\u4e00-\\u9fa5]+$";// 允许输入字母、数字、汉字

	/**
	 * 邮箱验证的正则表达式
	 */
	public static final String EMAIL_REGEX = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
	/**
	 * 小数点 正则表达式
	 */
	public static final String DEFAULT_LIMIT_DECIMAL = "^[\\d]([.][\\d]{0,maxDecimalSize})?$";

	/**
	 * 不超过n位的小数
	 */
	public static final String DEFAULT_LIMIT_NUM = "^[\\d]{1,numSize}([.][\\d]?)?$";

	/**
	 * Both placeholders are substituted. For example, numSize 6 and maxDecimalSize 2 accept
	 * "123456.78" and the partial "12.".
	 */
	public static final String DEFAULT_MAX_MONEY_VALUE = "^[\\d]{1,numSize}([.][\\d]{0,maxDecimalSize})?$";


	public CEditText(Context context) {
		super(context);
	}

	public CEditText(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.defaultCEditTextStyleAttr);
	}

	public CEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CEditText);
		init(typedArray);
		typedArray.recycle();
	}

	/**
	 * Becomes a LengthFilter in most branches of init. A value of 0 or less adds no length limit,
	 * and the email and fallback numeric branches ignore it.
	 */
	public int maxInputSize;//最大分段长度

	public boolean isOnlyInputNumber;//只能输入数字

	public boolean isOnlyInputDecimal;//只能输入小数

	public boolean isOnlyInputChinese;//只输入汉字

	public boolean isInputCompanyName;

	public boolean isOnlyInputNumEn;//只能 输入字母和数字

	public boolean isOnlyInputEmail;//只能输入Email

	public boolean isOnlyInputChinesed;//只能输入中文名字

	public boolean isOnlyInputChEnNum;//只能输入中文、字母和数字

	/**
	 * Used only in the fallback branch, which runs when no only-input flag is set. It combines
	 * with maxDecimalSize to pick one of three patterns.
	 */
	public int maxNumberSize;//最大输入数字的位数

	public int maxDecimalSize;//最大小数位位数

	/**
	 * Holds the pre-existing filters plus those init adds. setMyFilers appends to it when defaults
	 * are kept.
	 */
	public List<InputFilter> inputFilters;

	public boolean canInputSpace;//能否输入空格

	public boolean canInputEnter;//能否输入换行

	/**
	 * Left false, the default, init adds a blocking filter. The same holds for canInputSpace and
	 * canInputEnter.
	 */
	public boolean canInputEmoji;//能否输入Emoji符号

	/**
	 * The branches form an else-if chain, so the first true flag wins. For example, with both
	 * isOnlyInputNumber and isOnlyInputChinese set, only the number rule applies.
	 */
	private void init(TypedArray typedArray) {
		isOnlyInputNumber = typedArray.getBoolean(R.styleable.CEditText_isOnlyInputNumber, false);
		isOnlyInputDecimal = typedArray.getBoolean(R.styleable.CEditText_isOnlyInputDecimal, false);
		isOnlyInputChinese = typedArray.getBoolean(R.styleable.CEditText_isOnlyInputChinese, false);
		isOnlyInputNumEn = typedArray.getBoolean(R.styleable.CEditText_isOnlyInputNumEn, false);
		isOnlyInputEmail = typedArray.getBoolean(R.styleable.CEditText_isOnlyInputEmail, false);
		isOnlyInputChinesed = typedArray.getBoolean(R.styleable.CEditText_isOnlyInputChinesed, false);
		isOnlyInputChEnNum = typedArray.getBoolean(R.styleable.CEditText_isOnlyInputChEnNum, false);
		isInputCompanyName = typedArray.getBoolean(R.styleable.CEditText_isInputCompanyName, false);
		maxNumberSize = typedArray.getInt(R.styleable.CEditText_maxNumberSize, 0);
		maxDecimalSize = typedArray.getInt(R.styleable.CEditText_maxDecimalSize, 0);
		maxInputSize = typedArray.getInt(R.styleable.CEditText_maxInputSize, 0);
		canInputSpace = typedArray.getBoolean(R.styleable.CEditText_canInputSpace, false);
		canInputEnter = typedArray.getBoolean(R.styleable.CEditText_canInputEnter, false);
		canInputEmoji = typedArray.getBoolean(R.styleable.CEditText_canInputEmoji, false);
		inputFilters = new ArrayList<>();
		// Keeps filters the superclass constructor already installed, such as a length limit from
		// android:maxLength, because setFilters later replaces the whole array.
		InputFilter[] inputFilterArray = getFilters();
		if (inputFilterArray != null) {
			inputFilters.addAll(Arrays.asList(inputFilterArray));
		}
		if (isOnlyInputNumber) {
			// The number and decimal modes restrict input through the keyboard input type rather
			// than a regex filter.
			setInputType(InputType.TYPE_CLASS_NUMBER);
			if (maxInputSize > 0) {
				inputFilters.add(new InputFilter.LengthFilter(maxInputSize));
			}
		} else if (isOnlyInputDecimal) {
			setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			if (maxInputSize > 0) {
				inputFilters.add(new InputFilter.LengthFilter(maxInputSize));
			}
		} else if (isOnlyInputChinese) {
			inputFilters.add(new RegexResultFilter(CHINE_SWORD));
			if (maxInputSize > 0) {
				inputFilters.add(new InputFilter.LengthFilter(maxInputSize));
			}
		} else if (isOnlyInputNumEn) {
			inputFilters.add(new RegexResultFilter(EN_NUMBER));
			if (maxInputSize > 0) {
				inputFilters.add(new InputFilter.LengthFilter(maxInputSize));
			}
		} else if (isOnlyInputEmail) {
			inputFilters.add(new RegexResultFilter(EMAIL_REGEX) {
				@Override
				public boolean match(CharSequence source, int start, int end, String result) {
					Matcher matcher = pattern.matcher(result);
					return matcher.matches() || matcher.hitEnd();
				}
			});
		}else if (isOnlyInputChinesed) {
			inputFilters.add(new RegexResultFilter(REGEX_CHINESE_NAME));
			if (maxInputSize > 0) {
				inputFilters.add(new InputFilter.LengthFilter(maxInputSize));
			}
		}else if (isInputCompanyName) {
			inputFilters.add(new RegexInputFilter("^[A-Za-z0-9 \\n\\r，。,.！!、“”\\u4e00-\\u9fa5\u4e00-]+$",true));
			if (maxInputSize > 0) {
				inputFilters.add(new InputFilter.LengthFilter(maxInputSize));
			}
		}
		else if (isOnlyInputChEnNum) {
			inputFilters.add(new RegexResultFilter(REGEX_ZH_NB_EN));
			if (maxInputSize > 0) {
				inputFilters.add(new InputFilter.LengthFilter(maxInputSize));
			}
		} else {
			// When both sizes are 0 or less, no numeric filter is added.
			if (maxNumberSize > 0 && maxDecimalSize > 0) {
				// The replacement strings are plain digits, so replaceAll inserts them literally.
				String decimal = DEFAULT_MAX_MONEY_VALUE.replaceAll("numSize", maxNumberSize+"");
				decimal = decimal.replaceAll("maxDecimalSize", maxDecimalSize + "");
				inputFilters.add(new RegexResultFilter(decimal));
			} else if (maxNumberSize > 0 && maxDecimalSize <= 0) {
				// Example: 4 gives "^[\\d]{1,4}([.][\\d]?)?$", which allows up to four integer
				// digits and at most one decimal digit, such as "1234.5".
				String number = DEFAULT_LIMIT_NUM.replaceAll("numSize", maxNumberSize+"");
				inputFilters.add(new RegexResultFilter(number));
			} else if (maxNumberSize <= 0 && maxDecimalSize > 0) {
				// For example, maxDecimalSize 3 yields "^[\\d]([.][\\d]{0,3})?$": a single integer
				// digit and up to three decimals.
				String decimal = DEFAULT_LIMIT_DECIMAL.replaceAll("maxDecimalSize", maxDecimalSize + "");
				inputFilters.add(new RegexResultFilter(decimal));
			}
		}



		// These blockers come after the content rule in the array. setFilters applies filters in
		// array order, each one seeing the previous one's output.
		setCanInputSpaceEnterEmoji(inputFilters);

		setDefaultFilers(inputFilters);
	}

	private void setCanInputSpaceEnterEmoji(List<InputFilter> inputFilters) {

		if(!canInputEmoji) {
			inputFilters.add(new InputFilterEmoji());
		}
		if(!canInputEnter) {
			inputFilters.add(new RegexInputFilter(ENTER_REGEX, false));
		}
		if(!canInputSpace) {
			inputFilters.add(new RegexInputFilter(SPACE_REGEX, false));
		}
	}

	private void setDefaultFilers(List<InputFilter> inputFilters){
		// With an empty list this returns without calling setFilters, so the filters currently
		// installed stay active.
		if (inputFilters == null || inputFilters.isEmpty()) {
			return;
		}
		InputFilter[] inputArray = new InputFilter[inputFilters.size()];
		for (int i = 0; i < inputFilters.size(); i++) {
			inputArray[i] = inputFilters.get(i);
		}
		setFilters(inputArray);
	}

	/**
	 * With isWithDefalut true, the given filters are appended to this.inputFilters, so repeated
	 * calls accumulate. Otherwise the given list alone replaces the installed filters.
	 */
	public void setMyFilers(List<InputFilter> inputFilters, boolean isWithDefalut) {
		if (isWithDefalut && this.inputFilters != null) {
			this.inputFilters.addAll(inputFilters);
			setDefaultFilers(this.inputFilters);
		} else {
			setDefaultFilers(inputFilters);
		}
	}

	/**
	 * 正则表达匹配输入限制
	 */
	public class RegexResultFilter implements InputFilter {
		public static final String DOT = ".";
		public static final String ZERO = "0";
		public final Pattern pattern;

		public RegexResultFilter(String patternStr) {
			this.pattern = Pattern.compile(patternStr);
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// Rebuilds the text that would result from the edit: dest before dstart, then source,
			// then dest after dend. For example, dest "12" with dstart = dend = 2 and source "3"
			// gives "123".
			String originalText = dest.toString();
			if (pattern != null) {
				StringBuilder resultText = new StringBuilder();

				// A deletion arrives with an empty source (end == 0), so only the remaining parts
				// of dest are joined.
				if (end > 0) {//输入字符
					resultText.append(dest.subSequence(0, dstart))
							.append(source)
							.append(dest.subSequence(dend, dest.length()));
				} else {//删除字符
					resultText.append(dest.subSequence(0, dstart))
							.append(dest.subSequence(dend, dest.length()));
				}

				String result = resultText.toString();
				System.out.println("预计结果: " + resultText.toString());
				// While the text is exactly "0", any change whose source is not "." returns "", so
				// typing "5" after "0" inserts nothing. For a deletion the source is already
				// empty, so returning "" still lets it through.
				if (!DOT.equals(source.toString()) && ZERO.equals(originalText)) {
					return "";
				}
				// Returning "" drops the inserted chunk. For a deletion this equals the original
				// empty source, so a deletion always goes through.
				if (!match(source, start, end, result)) return "";
			}

			return source;
		}

		/**
		 * A hook that subclasses can override; the email filter in init overrides it to accept
		 * partial matches.
		 */
		public boolean match(CharSequence source, int start, int end, String result) {
			return pattern.matcher(result).matches();
		}
	}

	/**
	 * Tests only the inserted chunk, never the resulting text. With keepOnMatch true the pattern
	 * works as an allow-list, and with false as a block-list.
	 */
	public class RegexInputFilter implements InputFilter {
		public Pattern pattern = null;
		public boolean keepOnMatch = true;

		public RegexInputFilter(String patternStr, boolean keepOnMatch) {
			this.pattern = Pattern.compile(patternStr);
			this.keepOnMatch = keepOnMatch;
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			if (pattern != null) {
				// An empty chunk from a deletion fails a pattern that requires one or more
				// characters. In that case returning "" equals the deletion itself, so the
				// deletion still applies.
				if (pattern.matcher(source).matches()) {
					if(keepOnMatch) {
						return source;
					}else{
						return "";
					}
				}else{
					if(keepOnMatch) {
						return "";
					}else{//不匹配，允许输入
						return source;
					}
				}
			}
			return source;
		}



	}

	public class InputFilterEmoji implements InputFilter {

		/**
		 * The pattern covers the listed surrogate-pair ranges and the BMP range U+2600–U+27FF.
		 */
		public Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);


		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

			Matcher emojiMatcher = emoji.matcher(source);

			// find() searches anywhere in the chunk, so one matching symbol in pasted text drops
			// the whole paste.
			if ( emojiMatcher.find()){
				return "";
			}

			return source;

		}

		}

}
