/*
 * Maps fuel type codes to names and back through one array whose index is the code.
 */
package com.belvaro.common.constant;

/**
 * 燃料类型编码与名称
 */
public class FuelTypeConstant {
    /** 下标即编码，0为未知 */
    private static final String[] FUEL_TYPES = {"", "燃油", "LNG", "新能源"};

    public static String getFuelTypeString(int fuelType) {
        // Codes outside 1..3 give an empty name: 2 gives "LNG", 4 gives "".
        if (fuelType <= 0 || fuelType >= FUEL_TYPES.length) {
            return "";
        }
        return FUEL_TYPES[fuelType];
    }

    /**
     * 名称转编码，未知名称返回0
     */
    public static int getFuelTypeCode(String fuelType) {
        if (fuelType == null) {
            return 0;
        }
        String name = fuelType.trim();
        // Starting at 1 skips the unknown slot, so only the listed names give a nonzero code.
        for (int i = 1; i < FUEL_TYPES.length; i++) {
            if (FUEL_TYPES[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }
}
