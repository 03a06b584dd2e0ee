/*
 * Integer codes for the review kinds; the values run from 2 to 5, and none here uses 0 or 1.
 */
package com.belvaro.shipper.constant;

public class ReviewType {
    /**
     * 转入复核
     */
    public final static int BALANCE_TRANSFER_REVIEW = 2;
    /**
     * 转出复核
     */
    public final static int BALANCE_TRANSFER_OUT_REVIEW = 3;
    /**
     * 预付款复核
     */
    public final static int ADVANCE_PAYMENT_REVIEW = 4;

    /**
     * 提现复核
     */
    public final static int WITHDRAW_REVIEW = 5;
}
