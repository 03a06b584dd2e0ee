/*
 * Masks identity numbers and phone numbers for display by keeping a few edge characters and
 * filling the middle with asterisks from produceMask.
 */
package com.belvaro.common.utils;

import android.text.TextUtils;

public class FkhTextUtils {
    // 隐藏用户信息 工具
    public static String fromateIdCardNo(String idNo)
    {
        String ret = idNo;
        if (TextUtils.isEmpty(idNo) || idNo.length() <= 1) {
            return ret;
        }
        String first = idNo.substring(0, 1);
        // The mask length is fixed at 16 whatever the input length, so "123456" becomes
        // "1****************6".
        return first + produceMask(16) + idNo.substring(idNo.length()-1);
    }

    public static String fromateBankCardNo(String cardNo)
    {
        // Returns the card number unchanged.
        return cardNo;
    }

    public static String fromatePhoneNo(String phoneNo)
    {
        if (TextUtils.isEmpty(phoneNo) || phoneNo.length() <= 4) {
            return phoneNo;
        }
        String begin = phoneNo.substring(0, 3);
        // "13812345678" becomes "138****5678". A 5-character input keeps overlapping parts, so
        // "12345" becomes "123****2345".
        return begin + produceMask(4) + phoneNo.substring(phoneNo.length()-4);
    }

    public static String produceMask(int count)
    {
        StringBuilder maskBuilder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            maskBuilder.append("*");
        }
        return maskBuilder.toString();
    }

}
