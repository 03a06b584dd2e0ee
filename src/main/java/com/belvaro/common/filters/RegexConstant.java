/*
 * Holds regular expressions for validating input such as names, phone and landline numbers, ID
 * cards, plates, addresses, URLs and money amounts, most as strings anchored with ^ and $ and a
 * few precompiled as Pattern. match tests a pattern against the whole input, and
 * checkChainessResult rejects text made only of dots. The nested NumberHelper splits strings like
 * 3km into a number and a unit using one shared, replaceable pattern.
 */
package com.belvaro.common.filters;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexConstant
{

    /**
     * Because . does not match line terminators by default, a payload broken across lines fails;
     * spaces right after the comma are allowed.
     */
    public static final Pattern Base64DataUrl = Pattern.compile("^data:image/.*;base64,( )*.*$");

    /**
     单个数字或字母
     */
    public static final String EnglishAndDigit = "^[A-Za-z0-9]$";
    /**
     6-20个数字或字母
     */
    public static final String EnglishAndDigit6_20 = "^[A-Za-z0-9]{6,20}$";
    /**
     * Accepts digits, the ASCII dot, the full-width dot, two middle-dot forms and the common CJK
     * ideograph range, at least one character.
     */
    public static final String CHINA_AND_NUMBER = "^[0-9•·.．\\u4e00-\\u9fa5]+$";

    /**
     * 身份证入参
     */
    public static final String IDCard_Character = "^[0-9xX]{0,18}$";

    /**
     * 身份证校验
     * 支持15位和18位身份证
     * 最后一位可以是字母X
     */
    public static final String ID_CARD_REG = "^(\\d{15}|\\d{18}|\\d{17}[Xx])$";

    /**
     * Compiled from ID_CARD_REG, so a lowercase x is accepted as the last character too; only
     * length and digit positions are checked, not any checksum.
     */
    public static final Pattern idCardUpperPattern = Pattern.compile(ID_CARD_REG);

    /**
     * 匹配说明
     * (^(1[3456789][0-9]{9})$
     * 1，第一位为1(必填)
     * 2，第二位可以是3、4、5、6、7、8、9，且只能是其中的一个(必填)
     * 3，第三位到11位可以是0——9的数字的任意组合(必填)
     */
    public static final String Phone_Regex = "^(1[3456789][0-9]{9})$";
    public static final Pattern Phone_RegexPattern = Pattern.compile(Phone_Regex);

    /**
     * 车牌：一个汉字加2到7位字母或数字
     */
    public static final String LICENSE_PLATE = "^[\\u4e00-\\u9fa5][A-Za-z0-9]{2,7}+$";

    /**
     * 公司地址：字母,数字,空格,逗号,中文,-和—
     */
    public static final String CompanyAddress_Regex = "^[A-Za-z0-9 ，,\\u4e00-\\u9fa5-—]+$";

    /**
     * 地址：字母,数字,空格,换行,中文及常用标点
     */
    public static final String ADDR_STRING = "^[A-Za-z0-9 \\n\\r\uff0c\u3002,.\uff01!\u3001\\-\u201c\u201d\u4e00-\u9fa5]+$";

    /**
     * 电话号码：座机号码，区号和分机号可选
     */
    public static final String Contact_Regex = "^((\\d{2}-?)?\\d{9}|(\\d{3}-?)?\\d{8}|(\\d{4}-?)?\\d{7})(-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))?$";

    /**
     * 字母,数字,中文,-和—
     */
    public static final String RoleOrProjectName_Regex = "^[A-Za-z0-9\\u4e00-\\u9fa5-—]+$";

    /**
     * 项目名：字母,数字,括号,中文,-和—
     */
    public static final String ProjectName_Regex = "^[A-Za-z0-9()（）\\u4e00-\\u9fa5-—]+$";

    /**
     * 字母和中文
     */
    public static final String Digit_Regex_EC = "^[A-Za-z\\u4e00-\\u9fa5]+$";

    /**
     * 以数字开头
     */
    public static final String Number_Regex = "^([0-9].*)$";

    /**
     * 纯数字
     */
    public static final String NumberString_Regex = "^\\d+$";

    /**
     * 6到20位数字
     */
    public static final String Code_Regex = "^\\d{6,20}$";

    /**
     * 以字母或数字开头
     */
    public static final String CHARATER_Regex = "^([A-Za-z0-9].*)$";
    /**
     * 以字母开头
     */
    public static final Pattern RegexStartWithCharacter = Pattern.compile("^([A-Za-z].*)$");

    /**
     * 姓名：2到20位中文或点
     */
    public static final String Name_Regex = "^[•·.．\\u4e00-\\u9fa5]{2,20}$";

    /**
     * 中文名，点不能连续出现
     */
    public static final String CORRECT_NAME_TEXT = "^([\\u4e00-\\u9fa5][.\uff0e]?)*$|^([.\uff0e]?[\\u4e00-\\u9fa5])*$|^[.\uff0e]$";

    /**
     * 空格
     */
    public static final String Space_Regex = " ";

    /**
     * 字母数字特殊
     */
    public static final String letter_number_special = "^[A-Za-z0-9·/.\\-_—#@*]+$";

    /**
     * 查询条件：字母,数字,中文,点和横线
     */
    public static final String queryCondition = "^[A-Za-z0-9\u00b7.\u2022\uff0e\\u4e00-\\u9fa5\u2014\u2014-]+$";

    /**
     * 常规输入字符
     */
    public static final String NORMAR_INPUT = "^[\u2e80-\ufe4f!-\u00ff\u3001-\u3015\uff01-\uff1f\u2014-\u201d]+$";

    /**
     * 中英文，空格，换行
     */
    public static final String REGEX_Refund = "^[A-Za-z0-9 \\n\\r，。,.！!、“”\\u4e00-\\u9fa5一-]+$";

    /*集团补充信息填写*/
    public static final String REGEX_GROUP_INFO = "^[A-Za-z0-9 \\n\\r，。,.！!、~～?？“”()（）\\[\\]【】\\u4e00-\\u9fa5-—]+$";

    /**
     * 字母,数字,中文及 .+=-
     * @methodsName Config
     */
    public static final String Config_Regex = "^[A-Za-z0-9.+=\\-\\u4e00-\\u9fa5]+$";

    /**
     * 开头为http或https，可以没有s
     */
    public static final String URL_REG_TEXT = "^([Hh][Tt][Tt][Pp][Ss]{0,1}:.*)$";
    /**
     * Scheme letters are matched case by case, so HTTP: and Https: both pass; only the scheme and
     * colon are checked, and anything after the colon is accepted if it has no line break.
     */
    public static final Pattern URL_RegexPattern = Pattern.compile(URL_REG_TEXT);

    /**
     * 不含中文
     */
    public static final String REGEX_NOT_CHINESE = "^[^\\u4e00-\\u9fa5]+$";

    /**中文名称，可含括号和点*/
    public static final String REGEX_CHINESE_NAME = "^[()（）•·.．\\u4e00-\\u9fa5]+$";
    /**
     * Two to ten CJK ideographs or dots; the trailing + makes the count possessive, which changes
     * nothing here because only the end anchor follows.
     */
    public static final String RESULT_CHINESE_NAME = "^[•·.．\\u4e00-\\u9fa5]{2,10}+$";
    /** 不含表情符号的输入 */
    public static final String REGEX_NO_EMOJI = "^[A-Za-z0-9\u278b\u278c\u278d\u278e\u278f\u2790\u2791\u2792\\u4e00-\\u9fa5 \\n\\t`~!@#$%^&*()_+-=<>,./?;':\"{}|\\[\\]\\\\\u00b7\u2014\u2014\u300c\u300d\u3010\u3011\u3001\uff1b\uff1a\u201d\u201c\uff0c\u3002\u3001\u300a\u300b\uff1f\u2018\u2019]+$";

    /** 字母、数字和中文 **/
    public static final String REGEX_ZH_NB_EN = "^[A-Za-z0-9\\u4e00-\\u9fa5]+$";
    /**
     * Matches exactly what REGEX_ZH_NB_EN matches; the next pattern adds the ASCII dot.
     */
    public static final String REGEX_SCHEMA_NCD = "^[A-Za-z0-9\\u4e00-\\u9fa5]+$";
    public static final String REGEX_SCHEMA_NCDD = "^[A-Za-z0-9\\u4e00-\\u9fa5\\.]+$";

    /** 纯中文 **/
    public static final String ChinesWord = "^[\\u4e00-\\u9fa5]+$";

    /** <br/>正则表达式：验证引号 <br/> */
    public static final String QUETO_Regex = "(.*((\u2018)(\u2019)|(\u201d)|(\u201c)|(\")|(')|(`)).*)";
    /**
     * Matches single-line text containing any one of seven quote characters. In QUETO_Regex above,
     * the curly left and right single quotes only match side by side as a pair, while the other
     * five match alone.
     */
    public static final String ChinesAndEnglishQUETO_Regex = "(.*((\u2018)|(\u2019)|(\u201d)|(\u201c)|(\")|(')|(`)).*)";

    /** 正则表达式：验证回车 */
    public static final String Enter_Regex = "(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)";

    /** 连续多个点 */
    public static final String DOUBLE_DOT_TEXT = ".*[.．]{2,}.*";
    /**
     * Example: a..b and a.．b match, since the two dot forms may mix, while a.b does not; the
     * leading and trailing .* let the run sit anywhere on a single line.
     */
    public static final Pattern DoubleDotRegexPattern = Pattern.compile(DOUBLE_DOT_TEXT);

    /** 反斜杠 */
    public static final String LEFT_LINE_TEXT = "\\\\";

    /** 双引号 */
    public static final String DOUBLE_QUOTATION_MARKS = "^*\"*$";

    /**
     * 判断中文字符是否合法！去掉所有点后为空则不合法
     * @methodsName checkChainessResult
     * @return true,合法,false 不合法
     */
    public static final boolean checkChainessResult(String result){
        // Only ASCII dots are stripped: .. gives an empty string and false, 张. gives 张 and true,
        // and a lone full-width dot is kept, so it returns true. result must not be null, or
        // replaceAll throws.
        return !TextUtils.isEmpty(result.replaceAll("[.]",""));
    }

    public static boolean match(Pattern pattern , String input){
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    public static class NumberHelper{
        /**
         * Group 1 is the whole text, group 2 the number, group 3 the dot and fraction, group 4 the
         * trailing Latin or CJK unit. Example 12.5kg: group 2 is 12.5, group 3 .5, group 4 kg.
         * Every part may be empty, so an empty string also matches.
         */
        public static final String NumberUnit = "((\\d*(\\.?\\d*))([a-zA-Z\\u4e00-\\u9fa5]*))";

        /**
         * Static and reassignable: compile replaces it for every caller until reset is called.
         */
        public static Pattern NUMBER_WITH_UNIT = Pattern.compile(NumberUnit);

        public static void compile(String regex){
            // An empty or null regex falls back to the default NumberUnit pattern.
            if(TextUtils.isEmpty(regex)){
                NUMBER_WITH_UNIT = Pattern.compile(NumberUnit);
            }else{
                NUMBER_WITH_UNIT = Pattern.compile(regex);
            }
        }

        public static void reset(){
            NUMBER_WITH_UNIT = Pattern.compile(NumberUnit);
        }

        /**
         * get number from string
         * default group 2 is the number in string
         * for example 3km: group 2 is 3, group 4 is km
         * returns the source when it does not match
         */
        public static String defaultNumberFrom(String source){
            return getNumberFrom(source, 2);
        }

        /**
         *  get unit from source
         *  */
        public static String defaultUnitFrom(String source){
            return getUnitFrom(source, 4);
        }

        public static String getNumberFrom(String source,int position){
            Matcher matcher = NUMBER_WITH_UNIT.matcher(source);
            if(matcher.matches()){
                // With a pattern set by compile, the group number must exist in it or group throws
                // IndexOutOfBoundsException; the default helpers assume groups 2 and 4 of
                // NumberUnit.
                return matcher.group(position);
            }else{
                // Example: 3 km contains a space, does not match, and is returned whole.
                return source;
            }
        }

        public static String getNumberFromString(String strs){
           // Keeps only digits and dots: 约12.5元 gives 12.5, but v1.2.3 gives 1.2.3, which is still
           // not one number.
           return strs.replaceAll("[^0-9.]","").trim();
        }

        public static String getUnitFrom(String source,int position){
            Matcher matcher = NUMBER_WITH_UNIT.matcher(source);
            if(matcher.matches()){
                return matcher.group(position);
            }else{
                return source;
            }
        }
    }


    /*……………………¥ 货币相关的正则表达式 ¥……………*/
    public static final String MAX_MONEY_VALUE_53 = "^[\\d]{1,5}([.][\\d]{0,3})?$";
    /**
     * In these money patterns the suffix gives the most integer digits, then the most decimals,
     * e.g. _54 accepts 12345.6789. A trailing dot is allowed, so 12. passes, while .5 fails for
     * lack of an integer digit.
     */
    public static final String MAX_MONEY_VALUE_54 = "^[\\d]{1,5}([.][\\d]{0,4})?$";

    public static final String MAX_MONEY_VALUE_73 = "^[\\d]{1,7}([.][\\d]{0,3})?$";
    public static final String MAX_MONEY_VALUE_74 = "^[\\d]{1,7}([.][\\d]{0,4})?$";
    public static final String MAX_MONEY_VALUE_92 = "^[\\d]{1,9}([.][\\d]{0,2})?$";
    public static final String MAX_MONEY_VALUE_62 = "^[\\d]{1,6}([.][\\d]{0,2})?$";

    public static final String MAX_MONEY_VALUE_72 = "^[\\d]{1,7}([.][\\d]{0,2})?$";

    public static final String MAX_MONEY_VALUE_BIG2 = "^[\\d]{1,8}([.][\\d]{0,2})?$";

    /** 金额最多为八位整数，精确到0.01**/
    public static final String MAX_MONEY_VALUE = "^[\\d]{1,8}([.][\\d]{0,2})?$";

    public static final String MAX_MONEY_VALUE_33 = "^[\\d]{1,3}([.][\\d]{0,3})?$";

    public static final String MAX_MONEY_VALUE_32 = "^[\\d]{1,3}([.][\\d]{0,2})?$";

	public static final String MAX_MONEY_VALUE_MAX92 = "^[\\d]{1,9}([.][\\d]{0,2})?$";

    /**
     * Allows up to 9999 integer digits and at most one decimal digit.
     */
    public static final String MAX_VALUE_91 = "^[\\d]{1,9999}([.][\\d]{0,1})?$";

    public static final String MAX_MONEY_VALUE_23 = "^[\\d]{1,2}([.][\\d]{0,3})?$";
    public static final String MAX_MONEY_VALUE_22 = "^[\\d]{1,2}([.][\\d]{0,2})?$";
    public static final String MAX_MONEY_VALUE_43 = "^[\\d]{1,4}([.][\\d]{0,3})?$";
    public static final String MAX_MONEY_VALUE_52 = "^[\\d]{1,5}([.][\\d]{0,2})?$";
    public static final String MAX_MONEY_VALUE_64 = "^[\\d]{1,6}([.][\\d]{0,4})?$";

    /**
     * Any number of integer digits and up to two decimals: 1000000.25 passes, 1.234 fails.
     */
    public static final String NUM_VALUE = "^[\\d]+([.][\\d]{0,2})?$";


    /**
     * Checks only for a tel: prefix in any letter case, e.g. TEL: followed by anything.
     */
    public static final String REGEX_PHONE_SCHEMA = "^[Tt][Ee][Ll]:(.)*";

    /** 社会保障号码 */
    public static final String REGEX_INSURANCE_NUMBER = "^[A-Za-z0-9]+$";

    /**        统一社会信用代码           */
    public static final String REGEX_COMPANY_CODE_1 = "^[A-Za-z0-9]{8}-[X0-9]$";
    /**
     * Exactly 18 letters or digits; REGEX_COMPANY_CODE_1 instead takes 8 alphanumerics, a hyphen,
     * then a digit or uppercase X.
     */
    public static final String REGEX_COMPANY_CODE_2 = "^[A-Za-z0-9]{18}$";

    /**
     * 车牌输入正则
     */
    public static final String CarLiencePlatNo_Input_Regex = "^[A-Za-z0-9\\u4e00-\\u9fa5\\-]+$";


    /**
     * 车牌号：汉字+大写字母+可选的-+4位加挂或5到6位字母数字
     * */
    public static final String CarLiencePlatNo_WithoutSplit_Regex = "^[\\u4e00-\\u9fa5]{1}[A-Z]{1}[-]?([A-Za-z0-9]{4}挂|[A-Za-z0-9]{5,6})$";

}
