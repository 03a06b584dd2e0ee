/*
 * Int codes for a vehicle's energy type, numbered 1 to 3, with no zero.
 */
package com.belvaro.shipper.constant;

public class CarType {

    /**
     * 油车
     */
    public static final int OIL = 1;
    /**
     * lng
     */
    public static final int LNG = 2;
    /**
     * 新能源
     */
    public static final int NEW_ENERGY = 3;

}
