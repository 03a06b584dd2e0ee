/*
 * Two int account status codes with no methods.
 */
package com.belvaro.shipper.constant;

public class AccountStatus {
    /**
     * 账户状态：0未通过，1通过
     */
    public static final int NOPASS = 0;
    public static final int PASS = 1;
}
