/*
 * Holds the payment module's shared integer codes and string keys, and turns transaction type,
 * transaction status, exchange status and pay type codes into display text, amount signs and
 * colors. Callers pass in a type or status code received elsewhere, and one of the static switch
 * methods maps it. Known codes map to a fixed Chinese label, a "+" or "-" prefix, a color resource
 * id or a colored CharSequence; the value-returning methods fall back to a default for codes they
 * do not list. The class keeps no state, so its methods can be called in any order. getPayStatus
 * and getColoredPayStatus share the same labels, and the latter also wraps each label in a
 * GlobalConstant color.
 */
package com.belvaro.paylib.constant;

import android.widget.TextView;

import com.belvaro.common.constant.GlobalConstant;
import com.belvaro.common.utils.stringUtils.SpannableStringUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.paylib.R;

public class PayConstant {

    /** 参数Key */
    public static final String KEY_CARGO_FREIGHT = "cargoFreight";
    /**
     * Parameter keys are plain string literals, so the code that stores a value and the code that
     * reads it must use the same constant for the lookup to match.
     */
    public static final String KEY_PAY_FREIGHT_ENTITY = "pay_freight_entity";
    public static final String KEY_WAYBILL_CAR_ID = "waybillCarId";
    public static final String KEY_PLATE_NUMBER = "plateNumber";
    public static final String KEY_CARGO_WEIGHT = "cargoWeight";
    public static final String KEY_CARGO_TYPE = "cargoType";
    public static final String KEY_DRIVER_PHONE = "driverPhone";
    public static final String KEY_DRIVER_NAME = "driverName";
    public static final String KEY_START_CITY = "startCity";
    public static final String KEY_END_CITY = "endCity";

    /** 支付方式 */
    public static final int PAY_TYPE_BALANCE = 1;
    /**
     * Pay type codes 1 to 4 are decoded to names by getPayName; PaymentMethod gives the same
     * numbers 1 to 4 to BALANCE, PINGAN_KHPAYMENT, WEIXIN and ALIPAY.
     */
    public static final int PAY_TYPE_QUICK = 2;
    public static final int PAY_TYPE_WE_CHAT = 3;
    public static final int PAY_TYPE_ALIPAY = 4;

    /** 短信验证码Flag */
    public static final int SMS_FLAG_BIND_CARD = 1;
    public static final int SMS_FLAG_DROP_CARD = 2;
    public static final int SMS_FLAG_WITHDRAW = 3;
    public static final int SMS_FLAG_PAY = 4;
    public static final int SMS_FLAG_FORGET = 5;

    /** 快捷卡类型 */
    public static final int BANK_TYPE_PERSON = 1;
    public static final int BANK_TYPE_ENTERPRISE = 2;

    /** 证件类型--身份证 */
    public static final int ID_TYPE_IDENTITY = 1;
    public static final int ID_TYPE_OTHER = 73;

    /**
     * These have the same values as BANK_TYPE_PERSON and BANK_TYPE_ENTERPRISE, so a code compared
     * against either pair reads the same.
     */
    public static final int BANK_CARD_TYPE_PERSON = 1;
    public static final int BANK_CARD_TYPE_ENTERPRISE = 2;

    /** Request */
    public static final int REQUEST_CODE_SET_PAY_PASS = 1001;
    public static final int REQUEST_CODE_RECHARGE = 1002;

    /** Result */
    public static final int RESULT_PAY_CODE_MODIFY = 23;
    /**
     * Result codes are compared by value, so listing MODIFY (23) before SUCCESS (21) and FAILURE
     * (22) has no effect.
     */
    public static final int RESULT_PAY_CODE_SUCCESS = 21;
    public static final int RESULT_PAY_CODE_FAILURE = 22;

    /** 流水交易类型 */
    public static final int QUERY_TYPE_ALL = 1;
    /** 充值 */
    public static final int QUERY_TYPE_RECHARGE = 2;
    /** 提现 */
    public static final int QUERY_TYPE_WITHDRAW = 3;
    /** 支付 */
    public static final int QUERY_TYPE_PAY = 4;
    /** 退款 */
    public static final int QUERY_TYPE_REFUND = 5;
    /** 兑换 */
    public static final int QUERY_TYPE_CONVERT = 6;

    /***
     * 交易类型
     */
    public static final int TRANSACTION_TYPE_RECHARGE = 1;              	//充值
    /**
     * Transaction type codes are numbered differently from the QUERY_TYPE filter codes above:
     * recharge is 1 here but QUERY_TYPE_RECHARGE is 2, so a value from one group cannot stand in
     * for the other.
     */
    public static final int TRANSACTION_TYPE_ASSIGN = 2;               	 	//分配
    public static final int TRANSACTION_TYPE_CONVERT_IN = 3;                //转入
    public static final int TRANSACTION_TYPE_WITHDRAW = 4;                  //提现
    public static final int TRANSACTION_TYPE_PAY = 5;                   	//支付
    public static final int TRANSACTION_TYPE_GATHER = 6;               	 	//收入
    public static final int TRANSACTION_TYPE_REFUND = 7;                	//转出废弃（之前两种概念，客类型值调整）
    public static final int TRANSACTION_TYPE_CONVERT_OUT = 8;     			//座位分配扣款（废弃）
    public static final int TRANSACTION_TYPE_RED_PACKET = 9;               	//红包奖励
    public static final int TRANSACTION_TYPE_EXCHANGE = 10;                	//座位分配金额回退（废弃）
    public static final int TRANSACTION_TYPE_AUTHENTICATION = 11;           //作废
    public static final int TRANSACTION_TYPE_CONVERT_TO_DRIVER= 12;			//兑换到司机本身
    public static final int TRANSACTION_TYPE_CONVERT_FROM_DRIVER= 13;		//兑换到货主企业
    public static final int TRANSACTION_TYPE_WITHDRAW_YJF = 14;				//提现(易极付)
    public static final int TRANSACTION_TYPE_PAY_YJF = 15;					//支付(易极付)
    public static final int TRANSACTION_TYPE_RECHARGE_OILCARD = 16;		    //充值油卡(易极付)
    public static final int TRANSACTION_BYLX_WITHDRAW = 17;				    //提现
    public static final int TRANSACTION_BYLX_WITHDRAW_CHARGE = 18;			//提现手续费
    public static final int TRANSACTION_TYPE_MYBANK_WITHDRAW = 19;          //网商银行提现
    public static final int TRANSACTION_TYPE_MYBANK_WITHDRAW_CHARGE = 20;   //网商银行提现手续费
    public static final int TRANSACTION_TYPE_RECHARGE_GAS = 21;				//加油充值
    public static final int TRANSACTION_TYPE_GLP_PAY  = 22;                          //奔驰充电桩
    /**
     * No transaction type 23 is defined here, so buildTransactionPrefix sends 23 to its default
     * branch like any other unlisted value.
     */
    public static final int TRANSACTION_TYPE_CEB_WITHDRAW = 24;             //光大银行提现


    /***
     * 交易状态
     */
    public static final int TRANSACTION_STATUS_INIT = 1;                   	//待处理
    /**
     * Status codes run from 1 to 16 with no 13 defined; the three status methods below each decode
     * them with their own switch.
     */
    public static final int TRANSACTION_STATUS_PROCESS = 2;                	//处理中
    public static final int TRANSACTION_STATUS_SUCCESS = 3;                	//成功
    public static final int TRANSACTION_STATUS_FAILURE = 4;                	//失败
    public static final int TRANSACTION_STATUS_FROZEN = 5;                 	//已冻结
    public static final int TRANSACTION_STATUS_REFUND_APPLY = 6;           	//退款处理中
    public static final int TRANSACTION_STATUS_REFUND_FINISHED = 7;        	//已退款
    public static final int TRANSACTION_STATUS_REFUSED = 8;                	//已拒绝
    public static final int TRANSACTION_STATUS_REFUND_F = 9;               	//退款失败
    public static final int TRANSACTION_STATUS_WITHDRAW = 10;              	//提现
    public static final int TRANSACTION_STATUS_UNUSE = 11;                 	//作废
    public static final int TRANSACTION_STATUS_SUCCESS_RC = 12;			   	//回退成功
    /**
     * ADJUST_PROCESSING (14) and ADJUST_SCHEDULING (15) carry the same trailing note but get
     * different labels: "调账处理中" for 14 and "调账调度中" for 15.
     */
    public static final int TRANSACTION_STATUS_ADJUST_PROCESSING = 14;     	//易极付调账
    public static final int TRANSACTION_STATUS_ADJUST_SCHEDULING = 15;     	//易极付调账
    public static final int TRANSACTION_STATUS_BACK_PROCESSING = 16;       	//退款交易处理中

    /**交易流水采用正负号前缀**/
    public static final String TRANSACTION_PREFIX_POSITIVE = "+";
    /**
     * These are the only values buildTransactionPrefix returns, meant to be placed before an
     * amount.
     */
    public static final String TRANSACTION_PREFIX_NEGATIVE = "-";
    public static final String TRANSACTION_PREFIX_DEFAULT = "";


    /**
     * 获取交易金额前缀
     * @param type
     * @return
     */
    public static String buildTransactionPrefix(int type) {
        // Cases are grouped by sign, not by numeric order. Example: type 14 falls into the
        // withdraw group and returns "-", while type 13 returns "+". Any type not listed,
        // including TRANSACTION_TYPE_GLP_PAY (22), reaches the default branch.
        switch (type) {
            case TRANSACTION_TYPE_RECHARGE://充值

                return TRANSACTION_PREFIX_POSITIVE;
            case TRANSACTION_TYPE_ASSIGN://座位分配

                return TRANSACTION_PREFIX_NEGATIVE;
            case TRANSACTION_TYPE_CONVERT_IN://转入

                return TRANSACTION_PREFIX_POSITIVE;
            case TRANSACTION_TYPE_WITHDRAW://提现
            // Each withdraw variant (4, 14, 17, 19, 24) returns the negative prefix.
            case TRANSACTION_TYPE_WITHDRAW_YJF://提现(易极付)
            case TRANSACTION_BYLX_WITHDRAW://提现
            case TRANSACTION_TYPE_MYBANK_WITHDRAW:
            case TRANSACTION_TYPE_CEB_WITHDRAW:
                return TRANSACTION_PREFIX_NEGATIVE;
            case TRANSACTION_TYPE_PAY://支付
            // Types 10 and 11 share the negative branch with ordinary payments.
            case TRANSACTION_TYPE_EXCHANGE://座位分配金额回退
            case TRANSACTION_TYPE_AUTHENTICATION:

                return TRANSACTION_PREFIX_NEGATIVE;
            case TRANSACTION_TYPE_GATHER://收入

                return TRANSACTION_PREFIX_POSITIVE;
            case TRANSACTION_TYPE_REFUND://转出废弃（之前两种概念，客类型值调整）

                return TRANSACTION_PREFIX_POSITIVE;
            case TRANSACTION_TYPE_CONVERT_OUT://座位分配扣款（废弃）

                return TRANSACTION_PREFIX_NEGATIVE;
            case TRANSACTION_TYPE_RED_PACKET://红包奖励

                return TRANSACTION_PREFIX_POSITIVE;
            // Type 13 is positive, while its counterpart 12 is grouped with the negative cases
            // below.
            case TRANSACTION_TYPE_CONVERT_FROM_DRIVER:

                return TRANSACTION_PREFIX_POSITIVE;
            // Type 12, type 15 payments, the oil card and gas top-ups (16, 21) and the two
            // withdraw charges (18, 20) all return "-".
            case TRANSACTION_TYPE_CONVERT_TO_DRIVER:
            case TRANSACTION_TYPE_PAY_YJF:
            case TRANSACTION_TYPE_RECHARGE_OILCARD:
            case TRANSACTION_BYLX_WITHDRAW_CHARGE:
            case TRANSACTION_TYPE_MYBANK_WITHDRAW_CHARGE:
            case TRANSACTION_TYPE_RECHARGE_GAS:
                return TRANSACTION_PREFIX_NEGATIVE;
            // The default covers type 22 and any unknown code, and returns
            // TRANSACTION_PREFIX_DEFAULT instead of a sign.
            default:

                return TRANSACTION_PREFIX_DEFAULT;
        }
    }

    /**
     * 获取交易状态值
     * @param status
     * @return
     */
    public static String getPayStatus(int status) {
        // Several codes share a label, so a label cannot be turned back into its code: INIT and
        // PROCESS both give "处理中", and FAILURE, REFUND_F and SUCCESS_RC all give "失败".
        switch (status) {
            case TRANSACTION_STATUS_INIT://待支付

                return "处理中";
            case TRANSACTION_STATUS_PROCESS://处理中

                return "处理中";
            case TRANSACTION_STATUS_SUCCESS://支付成功

                return "成功";
            case TRANSACTION_STATUS_FAILURE://支付失败

                return "失败";
            case TRANSACTION_STATUS_FROZEN://冻结

                return "冻结";
            case TRANSACTION_STATUS_REFUND_APPLY://退款申请中

                return "申请中";
            case TRANSACTION_STATUS_REFUND_FINISHED://退款完成

                return "已退款";
            case TRANSACTION_STATUS_REFUSED://拒绝退款

                return "已拒绝";
            case TRANSACTION_STATUS_REFUND_F://退款失败

                return "失败";
            case TRANSACTION_STATUS_WITHDRAW://提现

                return "提现中";
            case TRANSACTION_STATUS_UNUSE://作废

                return "已作废";
            // SUCCESS_RC (12) is shown as a failure, the same as FAILURE.
            case TRANSACTION_STATUS_SUCCESS_RC:

                return "失败";
            case TRANSACTION_STATUS_ADJUST_PROCESSING://调账处理中

                return "调账处理中";
            case TRANSACTION_STATUS_ADJUST_SCHEDULING://调账调度中

                return "调账调度中";
            case TRANSACTION_STATUS_BACK_PROCESSING://退款交易处理中

                return "退款交易处理中";
            // Any code outside the constants listed above, such as 13 or 0, gives "未识别".
            default:

                return "未识别";
        }
    }

    //交易状态文本颜色
    public static int getTransactionColor(int status)
    {
        // Returns a color resource id, not a resolved color value, so the caller has to resolve it
        // through resources before painting. Pending and in-progress states map to blue, SUCCESS
        // to green, FROZEN to red, and failed or finished refund states to gray.
        switch (status){

            case TRANSACTION_STATUS_INIT://待支付
                return R.color.color_status_blue;
            case TRANSACTION_STATUS_PROCESS://处理中
                return R.color.color_status_blue;
            case TRANSACTION_STATUS_REFUND_APPLY://退款申请中
                return R.color.color_status_blue;
            case TRANSACTION_STATUS_WITHDRAW: //提现中
                return R.color.color_status_blue;
            case TRANSACTION_STATUS_ADJUST_PROCESSING://调账处理中
                return R.color.color_status_blue;
            case TRANSACTION_STATUS_ADJUST_SCHEDULING://调账调度中
                return R.color.color_status_blue;
            case TRANSACTION_STATUS_BACK_PROCESSING://退款交易处理中
                return R.color.color_status_blue;
            case TRANSACTION_STATUS_SUCCESS://支付成功
                return R.color.color_status_green;
            case TRANSACTION_STATUS_FROZEN://冻结
                return R.color.color_status_red;
            case TRANSACTION_STATUS_FAILURE://支付失败
                return R.color.color_status_gray;
            case TRANSACTION_STATUS_REFUND_FINISHED://退款完成
                return R.color.color_status_gray;
            case TRANSACTION_STATUS_REFUSED://拒绝退款
                return R.color.color_status_gray;
            case TRANSACTION_STATUS_REFUND_F://退款失败
                return R.color.color_status_gray;
            case TRANSACTION_STATUS_SUCCESS_RC:  //交易失败

                return R.color.color_status_gray;
            // UNUSE (11) has no case here, so it falls through with every unknown code and gets
            // color_939393 instead of gray.
            default:

                return R.color.color_939393;
        }
    }

    public static CharSequence getColoredPayStatus(int status)
    {
        // Uses the same labels as getPayStatus and passes each one with a GlobalConstant color to
        // SpannableStringUtil.buildColorText, returning whatever CharSequence that helper builds.
        // Unlike getTransactionColor, UNUSE gets an explicit GREY case here.
        switch (status){

            case TRANSACTION_STATUS_INIT://待支付
                return SpannableStringUtil.buildColorText(GlobalConstant.BLUE,"处理中");


            case TRANSACTION_STATUS_PROCESS://处理中
                return SpannableStringUtil.buildColorText(GlobalConstant.BLUE,"处理中");

            case TRANSACTION_STATUS_SUCCESS://支付成功
                return SpannableStringUtil.buildColorText(GlobalConstant.GREEN,"成功");


            case TRANSACTION_STATUS_FAILURE://支付失败
                return SpannableStringUtil.buildColorText(GlobalConstant.GREY,"失败");

            case TRANSACTION_STATUS_FROZEN://冻结
                return SpannableStringUtil.buildColorText(GlobalConstant.RED,"冻结");


            case TRANSACTION_STATUS_REFUND_APPLY://退款申请中
                return SpannableStringUtil.buildColorText(GlobalConstant.BLUE,"申请中");

            case TRANSACTION_STATUS_REFUND_FINISHED://退款完成
                return SpannableStringUtil.buildColorText(GlobalConstant.GREY,"已退款");

            case TRANSACTION_STATUS_REFUSED://拒绝退款
                return SpannableStringUtil.buildColorText(GlobalConstant.GREY,"已拒绝");

            case TRANSACTION_STATUS_REFUND_F://退款失败
                return SpannableStringUtil.buildColorText(GlobalConstant.GREY,"失败");

            case TRANSACTION_STATUS_WITHDRAW: //提现中
                return SpannableStringUtil.buildColorText(GlobalConstant.BLUE,"提现中");

            case TRANSACTION_STATUS_UNUSE: //作废
                return SpannableStringUtil.buildColorText(GlobalConstant.GREY,"已作废");

            // SUCCESS_RC is shown in grey as "失败", the same as FAILURE and REFUND_F.
            case TRANSACTION_STATUS_SUCCESS_RC: //交易失败
                return SpannableStringUtil.buildColorText(GlobalConstant.GREY,"失败");



            case TRANSACTION_STATUS_ADJUST_PROCESSING://调账处理中
                return SpannableStringUtil.buildColorText(GlobalConstant.BLUE,"调账处理中");



            case TRANSACTION_STATUS_ADJUST_SCHEDULING://调账调度中
                return SpannableStringUtil.buildColorText(GlobalConstant.BLUE,"调账调度中");

            case TRANSACTION_STATUS_BACK_PROCESSING://退款交易处理中
                return SpannableStringUtil.buildColorText(GlobalConstant.BLUE,"退款交易处理中");


            // Unknown codes are shown in BLUE, the same color as pending states;
            // getTransactionColor instead gives unknown codes a separate resource.
            default:

                return SpannableStringUtil.buildColorText(GlobalConstant.BLUE,"未识别");
        }
    }



    /**
     * 更新兑换状态文本
     * @tv 待赋值的TextView
     * @status 状态代码值
     *
     */
    public static void updateExchangeTextView(TextView tv,int status){
        // Only INIT and PROCESS, SUCCESS and FAILURE are handled, and there is no default branch,
        // so for any other status tv keeps its current text and color. The colors are passed as
        // resource ids to ViewUtil.setTextViewColor.
        switch (status){

            case TRANSACTION_STATUS_INIT://待支付
            // INIT falls through to PROCESS, so both show "兑换中" in the same color.
            case TRANSACTION_STATUS_PROCESS://处理中
                ViewUtil.setText(tv,"兑换中");
                ViewUtil.setTextViewColor(tv, R.color.color_2975f2);
                break;
            case TRANSACTION_STATUS_SUCCESS://支付成功
                ViewUtil.setText(tv,"兑换成功");
                ViewUtil.setTextViewColor(tv, R.color.green_09bb07);
                break;
            case TRANSACTION_STATUS_FAILURE://支付失败
                ViewUtil.setText(tv,"兑换失败");
                ViewUtil.setTextViewColor(tv, R.color.color_ff3c3c);
                break;
        }
    }

    //交易方式
    public static String getPayName(int payType)
    {
        // Only codes 1 to 4 are named; 0, negative values and values above 4 return "未识别".
        switch (payType){

            case PAY_TYPE_BALANCE:
                return "余额";
            case PAY_TYPE_QUICK:
                return "快捷支付";
            case PAY_TYPE_WE_CHAT:
                return "微信支付";
            case PAY_TYPE_ALIPAY:
                return "支付宝";
            default:
                return "未识别";
        }
    }



}
