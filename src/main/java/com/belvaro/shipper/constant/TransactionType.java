/*
 * Lists transaction record types, each with a numeric code, a name and an alias. Lookups scan
 * values() and return the first constant whose typeCode matches, falling back to DEFAILT (-1).
 * Codes are not in declaration order (WITHDRAW is 14, WITHDRAW_YJF is 4), but every code here is
 * distinct, so lookup results do not depend on that order.
 */
package com.belvaro.shipper.constant;

/**
 * 流水类型
 */
public enum TransactionType {
    RECHARGE(1, "充值", "充值"),

    DISTRIBUTION(2, "分配", "分配"),

    PROJECT_IN(3, "转入", "项目余额转入"),

    WITHDRAW(14, "提现", "提现"),

    PAY(5, "支付", "支付"),

    RECIEVE(6, "收款", "收款"),

    BACK(7, "退款", "退款"),

    PROJECT_OUT(8, "转出", "项目余额转出"),

    RED_PACKET(9, "红包", "红包"),

    CONVERSION_TELEPHONE_CHARGE(10, "兑换话费", "兑换话费"),

    CONVERSION_IDENTITY_AUTHENTICATION(11, "兑换身份认证", "兑换身份认证"),

    /**
     * Placed mid-list, but since matching is by code, its position has no effect on lookups; -1
     * also resolves to it directly.
     */
    DEFAILT(-1, "未知", "未知"),

    WITHDRAW_YJF(4, "提现", "提现"),

    YJF_WITHDRAW_CHARGE(15, "易极付提现手续费", "易极付提现手续费"),
    //博易联信使用
    BYLX_WITHDRAW(17, "博易联信提现", "博易联信提现"),

    BYLX_WITHDRAW_CHARGE(18, "博易联信提现手续费", "博易联信提现手续费"),

    //网商使用

    MYBANK_WITHDRAW(19,"网商提现","网商提现"),


    MYBANK_WITHDRAW_CHARGE(20,"网商提现手续费","网商提现手续费"),

    GLP_PAY(22, "GLP垫付", "GLP垫付"),

    CEB_WITHDRAW(24, "光大提现", "光大提现");


    public int typeCode;

    public String name;

    public String alias;

    private TransactionType(int code, String name, String alias) {
        this.typeCode = code;
        this.alias = alias;
        this.name = name;
    }

    /**
     * For example, 3 returns PROJECT_IN's alias rather than its name, and an unknown code such as
     * 12 returns DEFAILT's alias.
     */
    public static String getAliasbycode(int code) {
        for (TransactionType orderType : TransactionType.values()) {
            if (orderType.typeCode == code) {
                return orderType.alias;
            }
        }
        return DEFAILT.alias;
    }

    /**
     * WITHDRAW (14) and WITHDRAW_YJF (4) share the same name and alias, so the returned text alone
     * does not show which code was passed.
     */
    public static String getNamebycode(int code) {
        for (TransactionType orderType : TransactionType.values()) {
            if (orderType.typeCode == code) {
                return orderType.name;
            }
        }
        return DEFAILT.name;
    }

    public String getAlias() {
        return alias;
    }

    public String getName() {
        return name;
    }

    public int getTypeCode() {
        return typeCode;
    }

}
