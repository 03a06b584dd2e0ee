/*
 * Maps push message type codes to a list icon and a title string. Checks run in a fixed order, so
 * a type caught by an earlier branch never reaches a later test such as isSourceOfGoodMsg. Types
 * below 1 and unmatched types fall back to the inform icon and the system title. The PushMsg
 * overload uses fixed titles for the system and entertainment types and the message's own title
 * for all others.
 */
package com.belvaro.message.ui;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.constant.AppType;
import com.belvaro.message.R;
import com.belvaro.message.constant.PushMsgType;
import com.belvaro.message.domain.PushMsg;

public class MessageHelper {
    public static int buildMessageIcon(int type) {
        // Zero and negative types are settled before any constant is compared.
        if (type < 1) {
            return R.drawable.message_icon_inform;
        }
        if (PushMsgType.MSG_TYPE_INSURANCE_RESULT == type) {
            return R.drawable.icon_msg_list_insurance;
        }
        if (PushMsgType.MSG_TYPE_PROJECT_TASK == type) {
            return R.drawable.message_icon_transport;
        }
        // Freight push gets the transport icon here only for the ShipperDriver app type; otherwise
        // it falls through, and isSourceOfGoodMsg may still pick the transport icon.
        if (PushMsgType.MSG_TYPE_FREIGHT_PUSH == type && FkhApplicationHolder.getFkhApplication().getAppType() == AppType.ShipperDriver.getType()) {
            return R.drawable.message_icon_transport;
        }
        // These are the same twelve payment types as the payment branch of buildMessageTitle, in a
        // slightly different order, so the two lists must change together.
        if (PushMsgType.MSG_TYPE_DRIVER_APPLY_REFUND == type || PushMsgType.MSG_TYPE_FREIGHTDEPT_REFUSE_REFUND == type || PushMsgType.MSG_TYPE_WAYBILL_PAY_SUCCEED == type || PushMsgType.MSG_TYPE_PAYORDER_WAYBILL_CONFIRM == type || PushMsgType.MSG_TYPE_PAYORDER_WAYBILL_FREIGHT == type || PushMsgType.MSG_TYPE_PROJECT_PAY == type || PushMsgType.MSG_TYPE_TRANSFER_TO_SIJI == type || PushMsgType.MSG_TYPE_PROJECT_PAY_GOODS == type || PushMsgType.OIL_PAY_RESULT == type || PushMsgType.OIL_RECHARGE_RESULT == type || PushMsgType.GAS_PAY_RESULT == type || PushMsgType.GAS_RECHARGE_RESULT == type) {
            return R.drawable.icon_msg_list_pay;
        }
        // This check comes after the payment list, so a type in both groups keeps the pay icon.
        if (PushMsgType.isSourceOfGoodMsg(type)) {
            return R.drawable.message_icon_transport;
        }
        if (PushMsgType.MSG_TYPE_FEEDBACK == type || PushMsgType.MSG_TYPE_AUTH == type) {
            return R.drawable.message_icon_kefu;
        }
        return R.drawable.message_icon_inform;
    }

    /**
     * handled above 0 marks a cargo message as handled, and only types 22, 35, 13 and 11 read it. For
     * example, (22, 1) gives "[已处理]货源消息" and (22, 0) gives "货源消息".
     */
    public static String buildMessageTitle(int type, int handled) {
        if (type < 1) {
            return "系统消息";
        }
        if (PushMsgType.MSG_TYPE_INSURANCE_RESULT == type) {
            return "保单消息";
        }
        if (PushMsgType.MSG_TYPE_PROJECT_TASK == type) {
            return "待办消息";
        }
        // These four types are the only ones that read handled.
        if (PushMsgType.MSG_TYPE_FREIGHT_PUSH == type || PushMsgType.MSG_TYPE_SHIPPER_PUSH == type || PushMsgType.MSG_TYPE_DRIVER_TRANSFER == type || PushMsgType.MSG_TYPE_DRIVER_RUSH == type) {
            return handled > 0 ? "[已处理]货源消息" : "货源消息";
        } else {
            // Waybill deletion always gets the plain cargo title, whatever handled holds.
            if (PushMsgType.MSG_TYPE_SHIPPER_DELETE_WAYBILL == type) {
                return "货源消息";
            }
            if (PushMsgType.MSG_TYPE_DRIVER_APPLY_REFUND == type || PushMsgType.MSG_TYPE_FREIGHTDEPT_REFUSE_REFUND == type || PushMsgType.MSG_TYPE_WAYBILL_PAY_SUCCEED == type || PushMsgType.MSG_TYPE_PAYORDER_WAYBILL_CONFIRM == type || PushMsgType.MSG_TYPE_PAYORDER_WAYBILL_FREIGHT == type || PushMsgType.MSG_TYPE_PROJECT_PAY == type || PushMsgType.MSG_TYPE_TRANSFER_TO_SIJI == type || PushMsgType.MSG_TYPE_PROJECT_PAY_GOODS == type || PushMsgType.OIL_PAY_RESULT == type || PushMsgType.OIL_RECHARGE_RESULT == type || PushMsgType.GAS_RECHARGE_RESULT == type || PushMsgType.GAS_PAY_RESULT == type) {
                return "支付消息";
            }
            if (PushMsgType.isSourceOfGoodMsg(type)) {
                return "货源消息";
            }
            // Electric fence types get their own title, but buildMessageIcon has no matching
            // branch, so they receive the inform icon unless an earlier check catches them.
            if (PushMsgType.isElectricFenceMessage(type)) {
                return "电子围栏消息";
            }
            if (PushMsgType.MSG_ROUTE_PLANNING == type) {
                return "系统消息";
            }
            if (PushMsgType.MSG_TYPE_FEEDBACK == type || PushMsgType.MSG_TYPE_AUTH == type) {
                return "客服消息";
            }
            return "系统消息";
        }
    }

    public static String buildMessageTitle(PushMsg pushMsg) {
        // A null message gets its own fallback text, distinct from the system title.
        if (pushMsg == null) {
            return "未知信息";
        }
        int msgType = pushMsg.getMsgType();
        if (msgType == PushMsgType.MSG_TYPE_SYSTEM) {
            return "系统消息";
        }
        // Any type other than system and entertainment returns whatever title the message carries.
        if (msgType != PushMsgType.MSG_TYPE_ENTERTAINMENT) {
            return pushMsg.getMsgTitle();
        }
        return "娱乐消息";
    }
}
