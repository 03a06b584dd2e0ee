/*
 * Integer status codes for public payment orders, plus getNamebyCode, which builds a colored label
 * for a code. Several codes repeat, so one number can stand for two meanings.
 */
package com.belvaro.shipper.constant;

import com.belvaro.common.constant.GlobalConstant;
import com.belvaro.common.utils.stringUtils.SpannableStringUtil;

public class PayPublicOrderStatus {
    public static final int DEFAULT = -1;
    public static final int INIT = 0;// 初始化
    public static final int DEALING = 1;// 处理中
    public static final int OK = 2;// 支付成功
    public static final int FAIL = 3;// 支付失败
    public static final int CANCLE = 4;// 取消
    public static final int FINISH = 5;// 结束

    /**
     * Shares 5 with FINISH, and STATUS_USED shares 4 with CANCLE, so getNamebyCode shows 5 as
     * completed and 4 as cancelled in either case.
     */
    public static final int STATUS_CAN_USE = 5;
    public static final int STATUS_CONFIRM_ERROR = 6; //确认结算有误
    public static final int STATUS_WAIT_REVIEW = 7; //待复核
    public static final int STATUS_REVIEW_NO_PASS = 8;//复核不通过

    //支付状态
    public static final int STATUS_INIT = 0;//待支付
    public final static int STATUS_PROCESS = 1;//处理中
    public final static int STATUS_PAY_SUCCESS = 2;//已支付
    public final static int STATUS_PAY_FAIL = 3;//支付失败
    public static final int STATUS_USED = 4; // 已使用

    /**
     * Cases use literals 1 to 5. Everything else, including 0, -1 and 6 to 8, falls to the red
     * "未支付" label; for example, 7 (STATUS_WAIT_REVIEW) shows as unpaid.
     */
    public static CharSequence getNamebyCode(int code) {
        switch (code) {
            case 1:
                return SpannableStringUtil.buildColorText(GlobalConstant.BLUE, "处理中");
            case 2:
                return SpannableStringUtil.buildColorText(GlobalConstant.GREEN, "已支付");
            case 3:
                return SpannableStringUtil.buildColorText(GlobalConstant.GREY, "支付失败");
            case 4:
                return SpannableStringUtil.buildColorText(GlobalConstant.GREY, "取消");
            case 5:
                return SpannableStringUtil.buildColorText(GlobalConstant.GREY, "已完结");
            default:
                return SpannableStringUtil.buildColorText(GlobalConstant.RED, "未支付");
        }
    }
}
