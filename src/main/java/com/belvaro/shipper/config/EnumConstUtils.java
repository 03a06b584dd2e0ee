/*
 * Turns numeric status codes into the Chinese labels shown for waybills and trades, and trade
 * codes into color resource ids. The nested enum marks whether place data belongs to the start,
 * the end or global data. Each method is a self-contained switch with a fallback value for codes
 * it does not list.
 */
package com.belvaro.shipper.config;

import com.belvaro.shipper.R;

public class EnumConstUtils {
    public enum Province_City_Type {
        START, 	// 起始地数据
        END, 	// 目的地数据
        GLOBAL	// 全局的数据
    }

    /**
     * Code 0 and every unlisted value share the default branch, so 6, 7 or -1 all yield 未付款. Codes
     * 1 and 10 both yield 已付款.
     */
    public static String getWaybillCarStatus(int carStatus) {
        String statusStr = "未付款";
        switch (carStatus) {
            case 0:
            default:
                statusStr = "未付款";
                break;
            case 2:
                statusStr = "已拒绝";
                break;
            case 1:
                statusStr = "已付款";
                break;
            case 3:
                statusStr = "运输中";
                break;

            case 10:
                statusStr = "已付款";
                break;
            case 4:
                statusStr = "已完成";
                break;
            case 5:
                statusStr = "已超时";
                break;
            case 8:
                statusStr = "已取消";
                break;
            case 12:
                statusStr = "已退款";
                break;
        }

        return statusStr;
    }

    /**
     * Unlisted codes keep 未知. Case 5 has no break, but it falls only into default, which exits
     * without changing the result.
     */
    public static String getWaybillStatus(int status) {
        String result = "未知";
        switch (status) {
            case -1:
                result = "发布中";
                break;
            case 0:
                result = "已被抢";
                break;
            case 1:
                result = "计划中";
                break;
            case 2:
                result = "运输中";
                break;
            case 3:
                result = "已收货";
                break;
            case 4:
                result = "已完成";
                break;
            case 5:
                result = "已付运费";
            default:
                break;
        }
        return result;
    }

    /**
     * Codes 2 and 3 map to the same label 应收, and 0, 7 or any other unlisted value give 未知. Case 6
     * falls into default, which changes nothing.
     */
    public static String getTradesStatus(int status) {
        String result = "未知";
        switch (status) {
            case -2:
                result = "信息部拒绝";
                break;
            case -1:
                result = "已取消 ";
                break;
            case 1:
                result = "未支付";
                break;
            case 2:
                result = "应收";
                break;
            case 3:
                result = "应收";
                break;
            case 4:
                result = "已完成";
                break;
            case 5:
                result = "退款中";
                break;
            case 6:
                result = "退款已处理";
            default:
                break;
        }
        return result;
    }

    /**
     * Only 2 and 3 (red) and 4 (green) change the color. Every other code, such as 1 or 5, returns
     * the grey default.
     */
    public static int getTradesStatusColor(int status) {
        int colorId=R.color.color_888888_grey;
        switch (status) {
            case 2:
                colorId=R.color.color_ff3333_red;
                break;
            case 3:
                colorId=R.color.color_ff3333_red;
                break;
            case 4:
                colorId=R.color.color_11c90d_green;
                break;
        }
        return colorId;
    }
}
