/*
 * Lowercase string constants naming distribution channels, with no methods.
 */
package com.belvaro.shipper.constant;

/**
 * 渠道标识
 */

public class FLAVOR_CHANNEL {
    public static final String BANGFANG = "bangfang";
    /**
     * 华为app
     */
    public static final String HUAWEI = "huawei";

    /**
     * 发货端app
     */
    public static final String SHIPPER = "shipper";
}
