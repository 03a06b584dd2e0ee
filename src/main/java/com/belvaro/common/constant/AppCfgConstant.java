/*
 * Converts app configuration values: URL-encodes parameters, names location sources and maps unit
 * names to numeric codes.
 */
package com.belvaro.common.constant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 应用配置相关的转换方法
 */
public class AppCfgConstant {
    /** 单位名称，下标+1即单位编码(1为吨) */
    private static final String[] UNITS = {"吨", "件", "方", "辆", "车", "个", "台", "箱", "车次", "趟", "立方米"};

    /**
     * 参数值按UTF-8做URL编码，null返回空串
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // URLEncoder uses form encoding, so a space becomes '+'.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * 定位来源 1:OBD 2:APP 3:后视镜
     */
    public static String getDeviceTypeName(int fromType) {
        switch (fromType) {
            case 1:
                return "OBD";
            case 2:
                return "APP";
            case 3:
                return "后视镜";
            default:
                return "未知";
        }
    }

    /**
     * 单位名称转编码，未知单位按件(2)处理
     */
    public static int parseUnitInt(String unit) {
        if (unit != null) {
            for (int i = 0; i < UNITS.length; i++) {
                // Input is trimmed before matching, so " 方 " matches index 2 and returns 3.
                if (UNITS[i].equals(unit.trim())) {
                    return i + 1;
                }
            }
        }
        // Null and unknown names both end here with code 2.
        return 2;
    }
}
