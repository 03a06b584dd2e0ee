/*
 * Decodes recharge status codes 0 to 3 into two sets of labels and a resolved display color. This
 * numbering starts at 0, unlike the transaction status codes in PayConstant, so the two groups of
 * codes cannot be mixed.
 */
package com.belvaro.paylib.constant;

import android.content.Context;

import com.belvaro.paylib.R;

public class RechargeStatus {
    public static final int STATUS_UN_PAY = 0;
    public static final int STATUS_DO_PAY = 1;
    public static final int STATUS_PAY_SUCCEED = 2;
    public static final int STATUS_PAY_FAILURE = 3;

    /**
     * 充值状态--中文名
     * @param status
     * @return
     */
    public static String getStatusName(int status){

        // Every branch, including default, assigns statusName, so the initial null is never
        // returned.
        String statusName = null;

        switch (status){

            case STATUS_UN_PAY:
                statusName = "待支付";
                break;
            case STATUS_DO_PAY:
                statusName = "处理中";
                break;
            case STATUS_PAY_SUCCEED:
                statusName = "充值成功";
                break;
            case STATUS_PAY_FAILURE:
                statusName = "充值失败";
                break;
            default:
                statusName = "未知";
                break;

        }
        return statusName;
    }

    /**
     * 充值状态--失败或者成功
     * @param status
     * @return
     */
    public static String getStatusText(int status){

        // Takes the same codes as getStatusName but gives shorter labels: 0 gives "未支付" here but
        // "待支付" there, and 2 gives "成功" instead of "充值成功".
        String statusName = null;

        switch (status){

            case STATUS_UN_PAY:
                statusName = "未支付";
                break;
            case STATUS_DO_PAY:
                statusName = "处理中";
                break;
            case STATUS_PAY_SUCCEED:
                statusName = "成功";
                break;
            case STATUS_PAY_FAILURE:
                statusName = "失败";
                break;
            default:
                statusName = "未知";
                break;

        }
        return statusName;
    }


    public static int getStatusColor(Context ctx , int status)
    {
        // Returns a resolved color int instead of a resource id, so ctx must be non-null. Every
        // branch assigns color, so the initial 0 is never returned.
        int color = 0;

        switch (status){

            // Unpaid, processing and unknown codes all resolve the same grey resource; only
            // success (green) and failure (red) differ.
            case STATUS_UN_PAY:
                color = ctx.getResources().getColor(R.color.color_888888_grey);
                break;
            case STATUS_DO_PAY:
                color = ctx.getResources().getColor(R.color.color_888888_grey);
                break;
            case STATUS_PAY_SUCCEED:
                color = ctx.getResources().getColor(R.color.color_11c90d_green);;
                break;
            case STATUS_PAY_FAILURE:
                color = ctx.getResources().getColor(R.color.color_ff3333_red);
                break;
            default:
                color = ctx.getResources().getColor(R.color.color_888888_grey);
                break;

        }
        return color;
    }


}
