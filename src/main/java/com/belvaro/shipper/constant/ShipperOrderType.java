/*
 * Maps numeric shipper order type codes to a display name and a shorter alias. Both lookups scan
 * values() in declaration order and return the first constant whose typeCode equals the code,
 * falling back to DEFAILT (code 0) when none matches. supportShipperOrderType is a fixed, ordered
 * subset that starts with ALL.
 */
package com.belvaro.shipper.constant;

public enum ShipperOrderType {

    /**
     * ALL uses -10000 so it cannot collide with any other code in this enum.
     */
    ALL(-10000, "全部类型", "全部"),

    PUBLICPAY(2, "对公运费支付", "对公支付"),

    PRIVATEPAY(23, "对私运费支付", "对私支付"),

    WAYBILLPREPAY(21, "运费预付款", "承运方预付款"),

    SELLPAY(22, "货款支付", "支付货款"),

    WITHDRAW(93, "提现", "提现"),

    PAYTOPROJECT(111, "余额分配", "项目余额转入"),

    PAYOUTFROMPROJECT(112, "项目余额转出", "项目余额转出"),

    PINGANWITHDRAW(121, "项目提现", "提现"),

    TRANSPORTPREPAYTOLOGISTICS(24, "承运方预支付运费给物流公司", "车队预付款"),

    DEFAILT(0, "运费", "运费");


    public int typeCode;

    public String name;

    public String alias;

    /**
     * getSupportShipperOrderType returns this same array instance, so a change to its elements is
     * seen by every caller; WITHDRAW and DEFAILT are not in it.
     */
    public static ShipperOrderType[] supportShipperOrderType = new ShipperOrderType[]{ALL,
            PUBLICPAY,PRIVATEPAY,PINGANWITHDRAW,PAYTOPROJECT,PAYOUTFROMPROJECT,
            WAYBILLPREPAY, TRANSPORTPREPAYTOLOGISTICS, SELLPAY};

    private ShipperOrderType(int code, String name, String alias) {
        this.typeCode = code;
        this.alias = alias;
        this.name = name;
    }

    /**
     * For example, 93 returns WITHDRAW's alias, while an unknown code such as 5 returns DEFAILT's
     * alias.
     */
    public static String getAliasbycode(int code) {
        for (ShipperOrderType orderType : values()) {
            if (orderType.typeCode == code) {
                return orderType.getAlias();
            }
        }
        return DEFAILT.getAlias();
    }

    /**
     * Same scan as getAliasbycode but reads name, so 21 yields WAYBILLPREPAY's name rather than
     * its alias.
     */
    public static String getNamebycode(int code) {
        for (ShipperOrderType orderType : values()) {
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

    public static ShipperOrderType[] getSupportShipperOrderType() {
        return supportShipperOrderType;
    }
}
