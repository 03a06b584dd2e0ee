/*
 * Decides whether a plan type is the "吨" type, from either its text form or its integer code.
 */
package com.belvaro.shipper.constant;

import android.text.TextUtils;

/**
 * 计划类型常量类
 */
public class PlanType {

    /**
     * 判断是否为"吨"类型
     *
     * @param planType   计划类型
     * @return
     */
    public static boolean isDun(String planType){
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so either returns
        // false before any comparison.
        if (TextUtils.isEmpty(planType)){
            return false;
        } else {
            if ("吨".equals(planType)){
                return true;
            } else {
                return false;
            }
        }
    }
    /**
     * 判断是否为"吨"类型
     *
     * @param planType   计划类型
     * @return
     */
    public static boolean isDun(int planType){
        // Only code 1 counts; 0, negatives and every other value return false.
        if (planType == 1){
            return true;
        } else {
            return false;
        }
    }

}
