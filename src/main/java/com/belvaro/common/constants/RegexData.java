/*
 * Regex strings for a single space, a line containing carriage-return or newline runs, and an
 * all-digit string.
 */
package com.belvaro.common.constants;

/**
 * 正则表达式
 */

public class RegexData {

    public static final String Space_Regex = " ";

    //匹配回车符
    public static final String Enter_Regex = "(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)";

    //匹配数字
    public static final String NumberString_Regex = "^\\d+$";
}
