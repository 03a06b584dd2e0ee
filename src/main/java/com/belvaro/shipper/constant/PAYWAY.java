/*
 * Three bare payment-way constants with no fields; only identity and ordinal matter.
 */
package com.belvaro.shipper.constant;

public enum PAYWAY {
    PREPAY,
    PAYFORACCOUNT,
    ALL
}
