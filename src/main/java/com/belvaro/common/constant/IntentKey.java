/*
 * Holds two more string key names, kept apart from IntentConstant.
 */
package com.belvaro.common.constant;

public class IntentKey {
    public static final String FROM = "from";
    public static final String PAY_BANK_CARD_LIST = "PayBankListResp";
}
