/*
 * Shared constants and small helpers: status colours, a test-server check read from preferences,
 * fuel type conversions delegated to FuelTypeConstant, coloured authentication status text, and
 * the argument bundle for the insurance payment page.
 */
package com.belvaro.common.constant;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import com.belvaro.common.utils.PrefsUtils.PrefUtils;
import com.belvaro.common.utils.stringUtils.SpannableStringUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;

/**
 * 全局常量：状态颜色、燃料类型转换、认证状态文字等
 */
public class GlobalConstant {
    /**
     * Parsed once at class load and used as span colours in setColoredAuthenticationStatus.
     */
    public final static int GREEN = Color.parseColor("#10b13a");
    public final static int BLUE = Color.parseColor("#0071db");
    public final static int RED = Color.parseColor("#FF0054");
    public final static int GREY = Color.parseColor("#939393");

    /**
     * 是否连接测试服务器：测试配置页(app_config_test)中设置了服务地址即视为测试环境
     */
    public static boolean isTestUrl(Context context) {
        // Without a context the check reports no test server.
        if (context == null) {
            return false;
        }
        // Any non-empty ServerApi value in the app_config_test preferences counts as a test
        // environment; the value itself is not checked.
        return StringUtils.isNotEmpty(PrefUtils.getStringPreferences(context, "app_config_test", "ServerApi", ""));
    }

    public static int convertFuelTypeStringToInt(String fuelType) {
        return FuelTypeConstant.getFuelTypeCode(fuelType);
    }

    public static String convertFuelTypeToString(Integer fuelType) {
        // Null is handled before the Integer is unboxed, so a null never throws here.
        return fuelType == null ? "" : FuelTypeConstant.getFuelTypeString(fuelType);
    }

    /**
     * 认证状态 0未认证,1认证中,2审核通过,3审核不通过,4需要重填
     */
    public static CharSequence setColoredAuthenticationStatus(int authentication) {
        switch (authentication) {
            case 1:
                return SpannableStringUtil.buildColorText(BLUE, "认证中");
            case 2:
                return SpannableStringUtil.buildColorText(GREEN, "已认证");
            case 3:
                return SpannableStringUtil.buildColorText(RED, "认证失败");
            case 4:
                return SpannableStringUtil.buildColorText(RED, "需重新填写");
            // Every value outside 1..4, including 0 and negatives, shows grey 未认证.
            default:
                return SpannableStringUtil.buildColorText(GREY, "未认证");
        }
    }

    /**
     * 支付保险费页面(/pay/money/now)所需参数
     */
    public static Bundle buildInsuranceInfo(int orderType, long orderId, String title, String desc,
                                            double amount, int insuranceType, boolean isNeedSmsCode) {
        // The receiving page must read these exact keys, including InsuranceType, which starts
        // with a capital letter unlike the others.
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        bundle.putLong("orderId", orderId);
        bundle.putString("insuranceTitle", title);
        bundle.putString("insuranceDesc", desc);
        bundle.putDouble("insuranceAmount", amount);
        bundle.putInt("InsuranceType", insuranceType);
        bundle.putBoolean("isNeedSmsCode", isNeedSmsCode);
        return bundle;
    }
}
