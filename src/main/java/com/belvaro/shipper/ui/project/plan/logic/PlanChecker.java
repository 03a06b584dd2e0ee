/*
 * Validates a numeric form entry and returns it with a unit suffix, raising the caller's message
 * on any failure.
 */
package com.belvaro.shipper.ui.project.plan.logic;

import android.text.TextUtils;

import com.belvaro.common.utils.numberUtils.DigitUtil;

public class PlanChecker {
    public static String getCorrectValue(String value, String postfix, String msg)throws Exception {
        String result;
        if (TextUtils.isEmpty(value)) {
            throw new Exception(msg);
        } else {
            try {
                double temp = DigitUtil.orgParseDouble(value);
                // Values up to 0.01 are rejected; "2" with postfix "t" returns "2.0t", since the
                // parsed double is concatenated.
                if (temp <= 0.01)
                    throw new Exception(msg);
                else
                    result = temp + postfix;
            } catch (Exception e) {

                // This also catches the range exception thrown just above, so every failure
                // surfaces as the same msg.
                throw new Exception(msg);
            }
        }
        return result;
    }
}
