/*
 * Enumerates rating kinds by integer code and resolves a code back to its constant.
 */
package com.belvaro.rating.constant;

public enum ERatingType {
    UNKOWN(0), // 未知
    DRIVER(1), // 车队评价司机
    FRIGHTDEPT(2), // 货主评价车队
    SHIPPER(3), // 车主评价货主
    SHIPPERCARS(4); // 司机评价货主

    public int code;

    public void setCode(int s) {
        this.code = s;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Scans values() in order; an unmatched code such as 9 returns UNKOWN, never null.
     */
    public static ERatingType getByCode(int code) {
        for (ERatingType t : ERatingType.values()) {
            if (t.getCode() == code) {
                return t;
            }
        }

        return UNKOWN;
    }

    private ERatingType(int code) {
        setCode(code);
    }
}
