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
    public static int buildMessageIcon(int i) {
        if (i < 1) {
            return R.drawable.message_icon_inform;
        }
        if (50 == i) {
            return R.drawable.icon_msg_list_insurance;
        }
        if (71 == i) {
            return R.drawable.message_icon_transport;
        }
        if (22 == i && FkhApplicationHolder.getFkhApplication().getAppType() == AppType.ShipperDriver.getType()) {
            return R.drawable.message_icon_transport;
        }
        // These payment types match the list in buildMessageTitle, so keep both lists in step.
        if (61 == i || 62 == i || 60 == i || 63 == i || 64 == i || 72 == i || 81 == i || 73 == i || 134 == i || 135 == i || 144 == i || 145 == i) {
            return R.drawable.icon_msg_list_pay;
        }
        if (PushMsgType.isSourceOfGoodMsg(i)) {
            return R.drawable.message_icon_transport;
        }
        if (140 == i || 99 == i) {
            return R.drawable.message_icon_kefu;
        }
        return R.drawable.message_icon_inform;
    }

    /**
     * i2 above 0 marks a cargo message as handled, and only types 22, 35, 13 and 11 read it. For
     * example, (22, 1) gives "[已处理]货源消息" and (22, 0) gives "货源消息".
     */
    public static String buildMessageTitle(int i, int i2) {
        if (i < 1) {
            return "系统消息";
        }
        if (50 == i) {
            return "保单消息";
        }
        if (71 == i) {
            return "待办消息";
        }
        if (22 == i || 35 == i || 13 == i || 11 == i) {
            return i2 > 0 ? "[已处理]货源消息" : "货源消息";
        } else {
            if (34 == i) {
                return "货源消息";
            }
            if (61 == i || 62 == i || 60 == i || 63 == i || 64 == i || 72 == i || 81 == i || 73 == i || 134 == i || 135 == i || 145 == i || 144 == i) {
                return "支付消息";
            }
            if (PushMsgType.isSourceOfGoodMsg(i)) {
                return "货源消息";
            }
            if (PushMsgType.isElectricFenceMessage(i)) {
                return "电子围栏消息";
            }
            if (82 == i) {
                return "系统消息";
            }
            if (140 == i || 99 == i) {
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
        int intValue = pushMsg.getMsgType();
        if (intValue == 0) {
            return "系统消息";
        }
        if (intValue != 1) {
            return pushMsg.getMsgTitle();
        }
        return "娱乐消息";
    }
}
