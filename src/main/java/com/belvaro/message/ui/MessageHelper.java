package com.belvaro.message.ui;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.constant.AppType;
import com.belvaro.message.R;
import com.belvaro.message.constant.PushMsgType;
import com.belvaro.message.domain.PushMsg;

public class MessageHelper {
    /**
     * Maps a message type to its list icon, and the order of the checks matters. Types below 1 get
     * the inform icon. Type 22 gets the transport icon only in the ShipperDriver app; otherwise it
     * falls through to the later checks.
     */
    public static int buildMessageIcon(int type) {
        if (type < 1) {
            return R.drawable.message_icon_inform;
        }
        if (50 == type) {
            return R.drawable.icon_msg_list_insurance;
        }
        if (71 == type) {
            return R.drawable.message_icon_transport;
        }
        if (22 == type && FkhApplicationHolder.getFkhApplication().getAppType() == AppType.ShipperDriver.getType()) {
            return R.drawable.message_icon_transport;
        }
        // These payment types match the list in buildMessageTitle, so keep both lists in step.
        if (61 == type || 62 == type || 60 == type || 63 == type || 64 == type || 72 == type || 81 == type || 73 == type || 134 == type || 135 == type || 144 == type || 145 == type) {
            return R.drawable.icon_msg_list_pay;
        }
        if (PushMsgType.isSourceOfGoodMsg(type)) {
            return R.drawable.message_icon_transport;
        }
        if (140 == type || 99 == type) {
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
        if (50 == type) {
            return "保单消息";
        }
        if (71 == type) {
            return "待办消息";
        }
        if (22 == type || 35 == type || 13 == type || 11 == type) {
            return handled > 0 ? "[已处理]货源消息" : "货源消息";
        } else {
            if (34 == type) {
                return "货源消息";
            }
            if (61 == type || 62 == type || 60 == type || 63 == type || 64 == type || 72 == type || 81 == type || 73 == type || 134 == type || 135 == type || 145 == type || 144 == type) {
                return "支付消息";
            }
            if (PushMsgType.isSourceOfGoodMsg(type)) {
                return "货源消息";
            }
            if (PushMsgType.isElectricFenceMessage(type)) {
                return "电子围栏消息";
            }
            if (82 == type) {
                return "系统消息";
            }
            if (140 == type || 99 == type) {
                return "客服消息";
            }
            return "系统消息";
        }
    }

    /**
     * Types 0 and 1 have fixed titles. Any other type returns the message's own title, which may
     * be null.
     */
    public static String buildMessageTitle(PushMsg pushMsg) {
        if (pushMsg == null) {
            return "未知信息";
        }
        int msgType = pushMsg.getMsgType();
        if (msgType == 0) {
            return "系统消息";
        }
        if (msgType != 1) {
            return pushMsg.getMsgTitle();
        }
        return "娱乐消息";
    }
}
