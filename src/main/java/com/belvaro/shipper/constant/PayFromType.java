package com.belvaro.shipper.constant;

/**
 * 支付 分类
 */
public class PayFromType {
    /*普通支付*/
    public static final Integer NORMAL = null;
    /*预付款支付*/
    public static final Integer ADVANCE_PAY = 9;
}
