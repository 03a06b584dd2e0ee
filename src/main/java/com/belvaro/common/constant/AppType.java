/*
 * Lists app kinds, each with an integer type: the first three reuse UserType codes and the rest
 * use fixed literals.
 */
package com.belvaro.common.constant;

/**
 * 应用类型：司机、信息部、货主等，取值与 UserType 中的用户类型对应
 */
public enum AppType {
    Driver(UserType.TYPE_DRIVER),
    Freightdept(UserType.TYPE_FREIGHTDEPT),
    Shipper(UserType.TYPE_SHIPPER),
    Marketing(8),
    DriverSpec(10),
    FreightdeptSpec(20),
    ShipperDriver(30);

    private final int type;

    AppType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
