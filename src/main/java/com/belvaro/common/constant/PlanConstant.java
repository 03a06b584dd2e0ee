/*
 * Holds the message text for a plan name that is not 2 to 30 allowed characters.
 */
package com.belvaro.common.constant;

public class PlanConstant {
    public static final String PLAN_NAME_INVALID = "请填写2-30个可包含中英文、数字、非表情特殊字符的计划名称！";
}
