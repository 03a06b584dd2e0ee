/*
 * Tables that turn a 4-bit value into its hex digit; e.g. 11 gives 'b', 'B' or "b" depending on
 * the table.
 */
package com.belvaro.common.constants;

/**
 * 十六进制字符表
 */
public class ToolKitConstant {
    public static final char[] DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static final char[] DIGITS_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public static final String[] DIGITS_LOWERS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
}
