/*
 * Three bare integer operator-type codes, 0 through 2.
 */
package com.belvaro.shipper.constant;

public class OperatorType {
    public static final int OPERATOR_TYPE_0 = 0;
    public static final int OPERATOR_TYPE_1 = 1;
    public static final int OPERATOR_TYPE_2 = 2;
}
