/*
 * Turns waybill status codes into Chinese labels. getWaybillStatus returns plain text, while
 * getWayBillDetailState colours the text with one of four parsed colours through
 * SpannableStringUtil.buildColorText. The detail method takes one of two paths: user type 1 is
 * judged by waybill status alone. Every other user type is judged by payment status, and for
 * payment status 2 also by the vehicle status codes from WaybillCarStatus.
 */
package com.belvaro.common.constant;

import android.graphics.Color;

import com.belvaro.common.utils.stringUtils.SpannableStringUtil;

/**
 * 运单运作状态
 */
public class WaybillRunningStatus {
    /** 配货中 **/
    public final static int WAYBILL_STATUS_ALLOW = 1;
    public final static int WAYBILL_STATUS_RUN = 2;
    public final static int WAYBILL_STATUS_DONE = 3;
    public final static int WAYBILL_STATUS_DELETE = 9;
    /**
     * 待确认
     */
    public final static int WAYBILL_STATUS_WAIT_CONFIRM = 13;

    /**
     * Parsed once when the class loads; Color.parseColor turns each #RRGGBB string into an opaque
     * ARGB int.
     */
    public final static int GREEN = Color.parseColor("#10b13a");
    public final static int BLUE = Color.parseColor("#0071db");
    public final static int RED = Color.parseColor("#FF0054");
    public final static int GREY = Color.parseColor("#939393");

    public static String getWaybillStatus(int status){
        String buff;
        switch (status){
            case WAYBILL_STATUS_ALLOW:
                buff =  "配货中";
                break;
            case WAYBILL_STATUS_WAIT_CONFIRM:
                buff = "待确认";
                break;
            case WAYBILL_STATUS_RUN:
                buff =  "运输中";
                break;
            case WAYBILL_STATUS_DONE:
                buff =  "已完成";
                break;
            case WAYBILL_STATUS_DELETE:
                buff =  "已删除";
                break;
            default:
                buff = "未知";
                break;
        }
        return buff;
    }

    /**
     * Only status reaches the result, and waybillFrom and payStatus do not change it, so e.g. (1,
     * 2, 5) returns 运输中.
     */
    public static String getComputeStatus(int waybillFrom, int status, int payStatus) {
        return getWaybillStatus(status);
    }

    public static CharSequence getWayBillDetailState(int userType, int waybillStatus, int payStatus, int carStatus) {
        CharSequence buff;
        // Only user type 1 takes the waybill-status path; any other value, 0 included, goes to the
        // payment-status path.
        if (userType == 1) {
            //货主
            switch (waybillStatus) {
                case WAYBILL_STATUS_WAIT_CONFIRM:
                    buff = SpannableStringUtil.buildColorText(RED, "待确认");
                    break;
                case WAYBILL_STATUS_ALLOW:
                    buff = SpannableStringUtil.buildColorText(GREEN, "配货中");
                    break;
                case WAYBILL_STATUS_RUN:
                    buff = SpannableStringUtil.buildColorText(BLUE, "运输中");
                    break;
                case WAYBILL_STATUS_DONE:
                    // Done reads 已运达 here, while getWaybillStatus labels the same code 已完成.
                    buff = SpannableStringUtil.buildColorText(GREY, "已运达");
                    break;
                case WAYBILL_STATUS_DELETE:
                    buff = SpannableStringUtil.buildColorText(GREY, "已删除");
                    break;
                // An unknown waybill status shows grey 已删除, the same as code 9, not 未知.
                default:
                    buff = SpannableStringUtil.buildColorText(GREY, "已删除");
                    break;
            }

        } else {
            //车队
            switch (payStatus) {
                case 1:
                    buff = SpannableStringUtil.buildColorText(GREY, "计划中");
                    break;
                case 2:
                    // Checked in order. Any vehicle status not listed, such as 3 running or 0
                    // pending, shows blue 运输中; e.g. payStatus 2 with carStatus 11 gives blue 退款中.
                    if(carStatus == WaybillCarStatus.WAYBILL_CAR_STATUS_WAIT_CONFIRM){
                        buff = SpannableStringUtil.buildColorText(RED, "待确认");
                    } else if (carStatus == WaybillCarStatus.WAYBILL_CAR_STATUS_ALLOW) {
                        buff = SpannableStringUtil.buildColorText(GREEN, "配货中");
                    } else if (carStatus == WaybillCarStatus.WAYBILL_CAR_STATUS_DONE) {
                        // Done is red on this path but grey on the waybill-status path.
                        buff = SpannableStringUtil.buildColorText(RED, "已运达");
                    } else if (carStatus == WaybillCarStatus.WAYBILL_CAR_STATUS_REFUND) {
                        buff = SpannableStringUtil.buildColorText(BLUE, "退款中");
                    } else if (carStatus == WaybillCarStatus.WAYBILL_CAR_STATUS_REFUND_END) {
                        buff = SpannableStringUtil.buildColorText(BLUE, "已退款");
                    } else {
                        buff = SpannableStringUtil.buildColorText(BLUE, "运输中");
                    }
                    break;

                case 4:
                case 5:
                    buff = SpannableStringUtil.buildColorText(GREY, "已付运费");
                    break;
                case 9:
                    buff = SpannableStringUtil.buildColorText(GREY, "已删除");
                    break;
                default:
                    buff = SpannableStringUtil.buildColorText(GREY, "未知");

                    break;
            }
        }
        return buff;
    }


}
