/*
 * Holds the transportation shipper type code and a check that counts both 2 and 0 as
 * transportation.
 */
package com.belvaro.shipper.constant;

/**
 * 发货方类型
 */
public class ShipperType {

    public static final int SHIPPER_TYPE_TRANSPORTATION = 2;

    public static boolean isTransportation(long shipperType) {
        return SHIPPER_TYPE_TRANSPORTATION == shipperType || shipperType == 0;
    }

}
