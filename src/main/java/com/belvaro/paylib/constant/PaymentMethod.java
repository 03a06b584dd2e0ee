/*
 * Enumerates payment channels, each pairing a numeric type code with a Chinese display name, and
 * lets a received code be turned back into its constant.
 */
package com.belvaro.paylib.constant;

/**
 *     支付渠道,枚举类
 */

public enum PaymentMethod {

    //不同支付方式枚举值
    BALANCE(1, "余额付款"),
    PINGAN_KHPAYMENT(2, "跨行快捷支付-充值"),
    WEIXIN(3, "微信支付"),
    ALIPAY(4, "支付宝"),
    YL(5,"银联"),
    YJF(6,"易极付"),
    UNKNOWN(-1, "未知");

    public int typeCode;

    public String name;

    PaymentMethod(int typeCode, String name) {
        this.typeCode = typeCode;
        this.name = name;
    }

    /**
     * 返回枚举值,无匹配时返回UNKNOWN
     *
     * @param typeCode
     * @return
     */
    public static PaymentMethod parse(int typeCode) {
        // parse scans values() in order and returns the first match. If nothing matches it returns
        // UNKNOWN, so parse(-1) and parse(7) both give UNKNOWN.
        for (PaymentMethod payMethod : PaymentMethod.values()) {
            if (typeCode == payMethod.typeCode) {
                return payMethod;
            }
        }
        return UNKNOWN;
    }

    /**
     * 以name()作为枚举值的name, 中文名称用getName()
     *
     * @return
     */
    public String getName() {
        return name;
    }

    public int getTypeCode() {
        return typeCode;
    }
}
