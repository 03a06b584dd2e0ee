/*
 * Upper bounds for price input; both allow four decimal places.
 */
package com.belvaro.shipper.constant;

public class InputLimit {
    //单价4位小数
    public static final double MAX_UNIT_PRICE = 999999.9999;
    public static final double MAX_CARGO_PRICE = 9999999.9999;
}
