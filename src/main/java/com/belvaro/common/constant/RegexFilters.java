/*
 * Provides reusable Android input filter arrays and a few text helpers for EditText fields. Most
 * fields pair a RegexInputFilter or RegexResultFilter pattern with an Android LengthFilter cap.
 * The static arrays are single shared instances, while empty, getLengthFilter and the other get
 * methods build a new array on each call. When an array is installed with setFilters, Android runs
 * its filters in array order, each one receiving the previous one's output. The setInputType
 * methods pass one of the shared arrays to KeyboardUtils, and validate6_20 and validateLength
 * check finished text against a digit-count pattern.
 */
package com.belvaro.common.constant;

import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.widget.EditText;

import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.ui.input.RegexResultFilter;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.validateUtils.ValidateUtils;
import com.belvaro.common.utils.viewUtils.KeyboardUtils;

public class RegexFilters {


    /**
     * The pattern matches text holding carriage returns or line feeds; the override negates
     * whatever super.match reports for the same arguments, so this filter's match is true exactly
     * where the parent pattern's is false.
     */
    public static final RegexResultFilter NotEnterFilter = new RegexResultFilter("(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)") {
        @Override
        public boolean match(CharSequence source, int start, int end, String input) {
            return !super.match(source, start, end, input);
        }
    };

    /**
     * Letters, digits and CJK characters in the U+4E00 to U+9FA5 range, with LengthFilter capping
     * the text at 12 characters.
     */
    public static final InputFilter[] commonInputFilter = new InputFilter[]{
        new RegexInputFilter("[a-zA-Z0-9\\u4E00-\\u9FA5]+$", true),
        new InputFilter.LengthFilter(12)
    };

    /**
     * Accepts digits, CJK characters and four dot forms (•, ·, . and full-width ．); no
     * LengthFilter is attached, so length is not limited here.
     */
    public final static InputFilter[] CHINA_AND_NUMBER = new InputFilter[]{new RegexInputFilter("^[0-9•·.．\\u4e00-\\u9fa5]+$", true)};

    public final static InputFilter[] REGEX_ZH_NB_EN = new InputFilter[]{new RegexInputFilter("^[A-Za-z0-9\\u4e00-\\u9fa5]+$", true)};


    /**
     * Digits only, with no LengthFilter; setInputTypeBankCardNumber passes this array, so adding a
     * cap here also limits bank card entry.
     */
    public final static InputFilter[] Number = new InputFilter[]{
           new RegexInputFilter("\\d+$", true)
    };

    /**
     * 电话
     */
    public final static InputFilter[] Telephone = new InputFilter[]{
            new RegexInputFilter("^\\d+$", true),
            new LengthFilter(12),
    };

    /**
     * 电话
     */
    public final static InputFilter[] phoneInputFilter = new InputFilter[]{
            new RegexInputFilter("^\\d+$", true),
            new LengthFilter(11),
    };

    /**
     * Shares its pattern with nameInputFilter20 and ChinesWordAndDot, all capped at 20; besides
     * CJK characters it allows ASCII and full-width parentheses and the same dot forms as
     * CHINA_AND_NUMBER.
     */
    public final static InputFilter[] nameInputFilter = new InputFilter[]{
            new RegexInputFilter("^[()（）•·.．\\u4e00-\\u9fa5]+$", true),
            new LengthFilter(20),
    };

    /**
     * Same character rule as nameInputFilter, with the cap raised to 50.
     */
    public final static InputFilter[] nameInputFilter50 = new InputFilter[]{
            new RegexInputFilter("^[()（）•·.．\\u4e00-\\u9fa5]+$", true),
            new LengthFilter(50),
    };

    public final static InputFilter[] nameInputFilter20 = new InputFilter[]{
            new RegexInputFilter("^[()（）•·.．\\u4e00-\\u9fa5]+$", true),
            new LengthFilter(20),
    };


    /**
     * 身份证
     */
    public final static InputFilter[] IDCardInputFilter = new InputFilter[]{
            new RegexInputFilter("^[0-9xX]{0,18}$", true),
            new LengthFilter(18),
    };

    public final static InputFilter[] TonnageInputFilterNoneDun = new InputFilter[]{new RegexResultFilter("^(1[0-9]{3})|([0-9]{1,3})$")};
    /**
     * Accepts 0 to 199.999 with up to three decimals, or 200 with only zero decimals: "199.999"
     * and "200.000" match, while "200.5" and "201" fail because only a leading 1 allows a third
     * integer digit in the second branch.
     */
    public final static InputFilter[] TonnageInputFilterV2 = new InputFilter[]{new RegexResultFilter("^((200([.]0{0,3})?)|[1]?[\\d]{1,2}([.][\\d]{0,3})?)$")};
    /**
     * Same 0 to 200 bound as TonnageInputFilterV2 but with at most two decimals, so "150.25"
     * matches and "150.255" does not.
     */
    public final static InputFilter[] TonnageInputFilterV3 = new InputFilter[]{new RegexResultFilter("^((200([.]0{0,2})?)|[1]?[\\d]{1,2}([.][\\d]{0,2})?)$")};
    /**
     * One or two integer digits, up to two decimals and an optional trailing 吨, so "35.5吨" and
     * "35." both match while "100" does not.
     */
    public final static InputFilter[] TonnageInputFilter = new InputFilter[]{new RegexResultFilter("^[\\d]{1,2}([.][\\d]{0,2})?吨?$")};

    //车牌号：省份简称、字母和数字
    public final static InputFilter[] LicensePlateNoFilter = new InputFilter[]{
            new RegexResultFilter("^[\\u4e00-\\u9fa5]?[A-Za-z]?\\-?[A-Za-z0-9]{0,6}$"),
            new LengthFilter(9)
    };


    public static final InputFilter[] CodeInputFilter2 = new InputFilter[]{
            new RegexInputFilter("^([A-Za-z0-9].*)$", true),
            new LengthFilter(17)
    };
    /**
     * 车架号
     */
    public static final InputFilter[] CodeInputFilter = new InputFilter[]{
            new RegexInputFilter("^[A-Za-z0-9]+$", true),
            new LengthFilter(17),
    };

    /**
     * 车头发动机
     */
    public static final InputFilter[] Car_engineInputFilter = new InputFilter[]{
            new RegexInputFilter("^[A-Za-z0-9]+$", true),
            new LengthFilter(17),
    };

    /**
     * 驾驶证
     */
    public static final InputFilter[] DrivingLicenseInputFilter = new InputFilter[]{
            new RegexInputFilter("^\\d+$", true),//不能输入数字以外的字符
            new LengthFilter(20),
    };

    /**
     * Letters and digits only, capped at 12.
     */
    public static final InputFilter[] TransportNumber = new InputFilter[]{
            new RegexInputFilter("^[A-Za-z0-9]+$", true),
            new LengthFilter(12)
    };
    /**
     * 从业资格证
     */
    public static final InputFilter[] CONGYEZIGEZHENG = new InputFilter[]{
            new RegexInputFilter("^[A-Za-z0-9]+$", true),
            new LengthFilter(19),
    };

    /**
     * Letters, digits and CJK characters, capped at 10.
     */
    public static final InputFilter[] BrandInputFilter = new InputFilter[]{
            new RegexInputFilter("^[A-Za-z0-9\\u4e00-\\u9fa5]+$", true),
            new LengthFilter(10),
    };

    /**
     * Capped at 30 characters; besides letters, digits and CJK the pattern admits spaces and both
     * half-width and full-width commas.
     */
    public static final InputFilter[] AddressInputFilter = new InputFilter[]{
            new RegexInputFilter("^[A-Za-z0-9 ，,\\u4e00-\\u9fa5-—]+$", true),
            new LengthFilter(30),
    };

    /**
     * Digits only up to 20, the same rule as DrivingLicenseInputFilter.
     */
    public static final InputFilter[] ContactInputFilter = new InputFilter[]{
            new RegexInputFilter("^\\d+$", true),
            new LengthFilter(20),
    };


    /**
     * Up to seven integer digits and three decimals; the digits after the point are optional, so
     * "12." matches as well as "1234567.123", while "12345678" does not.
     */
    public static final InputFilter[] SInputFilter_number_73 = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,7}([.][\\d]{0,3})?$")
    };


    /**
     * Up to three integer digits and two decimals, so "999.99" is the largest match.
     */
    public static final InputFilter[] SInputFilter_number_32 = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,3}([.][\\d]{0,2})?$")
    };
    /**
     * One or two integer digits and up to six decimals, e.g. "12.345678".
     */
    public static final InputFilter[] SInputFilter_number_26 = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,2}([.][\\d]{0,6})?$")
    };
    public static final InputFilter[] SInputFilter_number_24 = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,2}([.][\\d]{0,4})?$")
    };
    /**
     * Up to seven integer digits with up to six decimals.
     */
    public static final InputFilter[] SInputFilter_number_76 = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,7}([.][\\d]{0,6})?$")
    };
    /**
     * Up to ten integer digits and two decimals, so the largest match is "9999999999.99".
     */
    public static final InputFilter[] SInputFilter_number_price = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,10}([.][\\d]{0,2})?$")
    };
    /**
     * Same pattern as SInputFilter_number_Big2.
     */
    public static final InputFilter[] SInputFilter_number_82 = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,8}([.][\\d]{0,2})?$")
    };

    /**
     * Up to five integer digits and three decimals, e.g. "12345.678".
     */
    public static final InputFilter[] SInputFilter_number_53 = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,5}([.][\\d]{0,3})?$")
    };
    //金额范围-999999.99~999999.99
    public static final InputFilter[] SInputFilter_number_62 = new InputFilter[]{
            new RegexResultFilter("^\\-?[\\d]{1,6}([.][\\d]{0,2})?$")
    };

    /**
     * Same pattern as SInputFilter_number_value_2: seven integer digits, two decimals.
     */
    public static final InputFilter[] SInputFilter_number_72 = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,7}([.][\\d]{0,2})?$")
    };

    /**
     * Same pattern as SInputFilter_number_62: an optional leading minus, so "-12.5" matches, but a
     * lone "-" does not because at least one digit must follow it.
     */
    public static final InputFilter[] SInputFilter_negative_number_62 = new InputFilter[]{
            new RegexResultFilter("^\\-?[\\d]{1,6}([.][\\d]{0,2})?$")
    };
    public static final InputFilter[] SInputFilter_time = new InputFilter[]{
            new RegexResultFilter("^((\\d{1,2}\\.{1}(([0,5])?)$)|(\\d{1,2}$))")
    };
    /**
     * Like SInputFilter_negative_number_62 but with up to seven integer digits, e.g.
     * "-1234567.89".
     */
    public static final InputFilter[] SInputFilter_negative_number_72 = new InputFilter[]{
            new RegexResultFilter("^\\-?[\\d]{1,7}([.][\\d]{0,2})?$")
    };

    /**
     * Up to nine integer digits and two decimals; SInputFilter_number_MAX92 repeats this pattern.
     */
    public static final InputFilter[] SInputFilter_number_92 = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,9}([.][\\d]{0,2})?$")
    };
    public static final InputFilter[] SInputFilter_number_Big2 = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,8}([.][\\d]{0,2})?$")
    };

    /**
     * Refers to the same array object as SInputFilter_number_92 rather than a copy, so both names
     * always apply the same filter instance.
     */
    public static final InputFilter[] SInputFilter_apply_invoice = SInputFilter_number_92;

    /**
     * Same pattern and 20-character cap as nameInputFilter; ChinesWordAndDot_40 and
     * ChinesWordAndDot_30 differ only in their caps, and setInputTypeChineseName passes this
     * array.
     */
    public static final InputFilter[] ChinesWordAndDot = new InputFilter[]{
            new RegexInputFilter("^[()（）•·.．\\u4e00-\\u9fa5]+$", true),
            new LengthFilter(20),
    };

    public static final InputFilter[] ChinesWordAndDot_40 = new InputFilter[]{
            new RegexInputFilter("^[()（）•·.．\\u4e00-\\u9fa5]+$", true),
            new LengthFilter(40),
    };

    public static final InputFilter[] ChinesWordAndDot_30 = new InputFilter[]{
            new RegexInputFilter("^[()（）•·.．\\u4e00-\\u9fa5]+$", true),
            new LengthFilter(30),
    };

    /**
     * Up to five integer digits and two decimals.
     */
    public static final InputFilter[] SInputFilter_number_52 = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,5}([.][\\d]{0,2})?$")
    };

    /**
     * 字母加数字组合
     */
    public static final InputFilter[] SInputFilter_EnglishAndDigit = new InputFilter[]{
            new RegexInputFilter("^[A-Za-z0-9]+$", true),
    };


   /**
    * Letters, digits, CJK and a few dot and dash forms, with no length cap.
    */
   public static final InputFilter[] SEARCH_CONDITION =
           new InputFilter[]{new RegexInputFilter("^[A-Za-z0-9·.•．\\u4e00-\\u9fa5——-]+$", true)};

    public static final InputFilter[] SInputFilter_number_MAX92 = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,9}([.][\\d]{0,2})?$")
    };

    public static final InputFilter[] MAX_VALUE_91 = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,9999}([.][\\d]{0,1})?$")
    };

    public static final InputFilter[] SInputFilter_CarLiencePlatNo = new InputFilter[]{};

    /**
     * Up to four integer digits and three decimals, e.g. "1234.567".
     */
    public static final InputFilter[] SInputFilter_number_value_1 = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,4}([.][\\d]{0,3})?$")
    };

    /**
     * Whole numbers of one to five digits with no decimal point; SInputFilter_number_value_40 uses
     * the same pattern.
     */
    public static final InputFilter[] SInputFilter_number_value_11 = new InputFilter[]{
            new RegexResultFilter("^\\d{1,5}$")
    };
    public static final InputFilter[] SInputFilter_number_value_12 = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,3}([.][\\d]{0,3})?$")
    };
    /**
     * Same pattern as SInputFilter_number_value_23.
     */
    public static final InputFilter[] SInputFilter_number_value_13 = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,2}([.][\\d]{0,3})?$")
    };

    public static final InputFilter[] SInputFilter_number_value_2 = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,7}([.][\\d]{0,2})?$")
    };
    /**
     * Up to seven integer digits with up to four decimals.
     */
    public static final InputFilter[] SInputFilter_MAX_MONEY_VALUE_74 = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,7}([.][\\d]{0,4})?$")
    };

    /**
     * Up to six integer digits with up to four decimals.
     */
    public static final InputFilter[] SInputFilter_MAX_MONEY_VALUE_64 = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,6}([.][\\d]{0,4})?$")
    };
    public static final InputFilter[] SInputFilter_number_value_23 = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,2}([.][\\d]{0,3})?$")
    };

    /**
     * Up to six integer digits with up to two decimals.
     */
    public static final InputFilter[] SInputFilter_MAX_MONEY_VALUE_62 = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,6}([.][\\d]{0,2})?$")
    };

    /**
     * Integers 0 to 20 by alternation of a single digit, 10 to 19, or exactly 20; "21" and a
     * padded "05" both fail.
     */
    public static final InputFilter[] SInputFilter_number_value_3 = new InputFilter[]{
            new RegexResultFilter("^([0-9]|1[0-9]|20)$")
    };

    public static final InputFilter[] SInputFilter_number_value_40 = new InputFilter[]{
            new RegexResultFilter("^[\\d]{1,5}$")
    };

    public static final InputFilter[] PlanNoFilter = new InputFilter[]{
            new RegexInputFilter("^[A-Z0-9]$", true),
            new LengthFilter(20),
    };

    /**
     * LengthFilter comes first, so under setFilters the text is cut to 30 characters before the
     * character pattern is applied.
     */
    public static final InputFilter[] PlanNameFilter = new InputFilter[]{
            new LengthFilter(30),
            new RegexInputFilter("^[A-Za-z0-9➋➌➍➎➏➐➑➒\\u4e00-\\u9fa5 \\n\\t`~!@#$%^&*()_+-=<>,./?;':\"{}|\\[\\]\\\\·——「」【】、；：”“，。、《》？‘’]+$", true),
    };

    /**
     * Letters and CJK only, no digits, capped at 20, with the length filter ahead of the pattern.
     */
    public static final InputFilter[] PayUserNameFilter = new InputFilter[]{
            new LengthFilter(20),
            new RegexInputFilter("^[A-Za-z\\u4e00-\\u9fa5]+$", true),
    };

    /**
     * Shares its pattern with RemarkFilter and RemarkFilter_20, which differ only in their caps of
     * 50 and 20 against 100 here.
     */
    public static final InputFilter[] AccidentDescFilter = new InputFilter[]{
            new LengthFilter(100),
            new RegexInputFilter("[a-zA-Z0-9\\u4e00-\\u9fa5,.!，。：；:;！“”@#%()￥？?]+$", true),
    };

    public static final InputFilter[] RemarkFilter = new InputFilter[]{
            new LengthFilter(50),
            new RegexInputFilter("[a-zA-Z0-9\\u4e00-\\u9fa5,.!，。：；:;！“”@#%()￥？?]+$", true),
    };

    public static final InputFilter[] RemarkFilter_20 = new InputFilter[]{
            new LengthFilter(20),
            new RegexInputFilter("[a-zA-Z0-9\\u4e00-\\u9fa5,.!，。：；:;！“”@#%()￥？?]+$", true),
    };

    /**
     * Returns a fresh zero-length array on each call, so callers can clear a field's filters
     * without touching any shared array.
     */
    public static InputFilter[] empty() {
        return new InputFilter[]{};
    }

    /**
     * Wraps a single LengthFilter in a new array on each call; with length 8, the text is held to
     * eight characters.
     */
    public static InputFilter[] getLengthFilter(int length) {
        return new InputFilter[]{new LengthFilter(length)};
    }

    /**
     * Letters and digits only, capped at the given length, with new filter instances on each call.
     */
    public static InputFilter[] getLetterNumberInputFilter(int length) {
        return new InputFilter[]{
                new RegexInputFilter("^[A-Za-z0-9]+$", true),
                new LengthFilter(length),
        };
    }

    /**
     * Adds the symbols ·, /, ., -, _, —, #, @ and * to letters and digits, capped at the given
     * length.
     */
    public static InputFilter[] getLetterNumberSpecialInputFilter(int length) {
        return new InputFilter[]{
                new RegexInputFilter("^[A-Za-z0-9·/.\\-_—#@*]+$", true),
                new LengthFilter(length),
        };
    }

    /**
     * Builds new filter instances on each call, with LengthFilter capping the text at length
     * characters.
     */
    public static InputFilter[] getNumberInputFilter(int length) {
        return new InputFilter[]{
                new RegexInputFilter("^([0-9].*)$", true),
                new LengthFilter(length),
        };
    }

    /**
     * Calls equals on the ANY constant, so a null argument returns false instead of throwing.
     */
    public static boolean isAny(String str) {
        return ANY.equals(str);
    }

    public static final String ANY = "不限";

    /**
     * Returns emptyResult when StringUtils.isBlank reports the text blank; otherwise defers to
     * validateLength with 6 and 20, so "12345" gives false and "123456" gives true.
     */
    public static boolean validate6_20(String str, boolean emptyResult) {
        if (StringUtils.isBlank(str))
            return emptyResult;
        return validateLength(str.trim(), 6, 20, emptyResult);
    }

    /**
     * Builds the pattern from min and max (min 6 and max 20 give ^\d{6,20}$) and hands it, with
     * the trimmed text, to ValidateUtils.validate; because the pattern admits only digits, any
     * letter in str makes it fail whatever the length.
     */
    public static boolean validateLength(String str, int min, int max, boolean emptyResult) {
        if (StringUtils.isBlank(str))
            return emptyResult;
        return ValidateUtils.validate(str.trim(), "^\\d{" + min + "," + max + "}$");
    }
    /**
     * Passes the shared ChinesWordAndDot array, which caps the text at 20 characters.
     */
    public static void setInputTypeChineseName(EditText editText) {
        KeyboardUtils.setInputTypeChineseName(editText, ChinesWordAndDot);
    }

    /**
     * Passes phoneInputFilter, capped at 11 digits, rather than the 12-digit Telephone array.
     */
    public static void setInputTypeTelephone(EditText editText) {
        KeyboardUtils.setInputTypeTelephone(editText, phoneInputFilter);
    }

    /**
     * Passes Number, which carries no length cap.
     */
    public static void setInputTypeBankCardNumber(EditText editText) {
        KeyboardUtils.setInputTypeBankCardNumber(editText, Number);
    }

    /**
     * Passes IDCardInputFilter, which allows digits plus x or X, at most 18 characters.
     */
    public static void setInputTypeIDCard(EditText editText) {
        KeyboardUtils.setInputTypeIDCard(editText, IDCardInputFilter);
    }

}
