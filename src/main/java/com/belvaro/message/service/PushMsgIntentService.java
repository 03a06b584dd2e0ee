/*
 * Receives callbacks from the igexin push SDK and routes them. A transparent payload is decoded
 * from JSON into PushTransmissionMsg and then either shown as a transaction-detail notification or
 * handed to the IPushMessageHandler. A new client id is stored in preferences and bound to the
 * logged-in user, and command results are forwarded to the handler. The handler is looked up
 * lazily from the ARouter path /app/push/provider and cached in a field; the same path is also
 * checked for an IPushBinder.
 */
package com.belvaro.message.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.network.RetrofitHelper;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.viewUtils.NotificationUtil;
import com.belvaro.message.domain.PushTransmissionMsg;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.tools.logger.Logger;

public class PushMsgIntentService extends GTIntentService {
    /**
     * Cached handler filled by getMessageHandler; while it stays null, every call repeats the
     * router lookup.
     */
    public IPushMessageHandler messageHandler;


    /**
     * Produces text like {taskId:..,title:..,messageId:..,content:..,}, where every field keeps a
     * trailing comma; a null message gives {}.
     */
    private String describeNotification(GTNotificationMessage gTNotificationMessage) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        if (gTNotificationMessage != null) {
            stringBuilder.append("taskId:").append(gTNotificationMessage.getTaskId()).append(",");
            stringBuilder.append("title:").append(gTNotificationMessage.getTitle()).append(",");
            stringBuilder.append("messageId:").append(gTNotificationMessage.getMessageId()).append(",");
            stringBuilder.append("content:").append(gTNotificationMessage.getContent()).append(",");
        }
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public void onReceiveServicePid(Context context, int pid) {
        Logger.postLog("push", "onReceiveServicePid [pid]:" + pid);
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage gTTransmitMessage) {
        LogUtil.printBigLog("收到推送数据: onReceiveMessageData");
        if (null == gTTransmitMessage) {
            LogUtil.printBigLog("收到推送数据: 透传数据 ormsg == null");
            return;
        }
        byte[] payload = gTTransmitMessage.getPayload();
        // A null payload is dropped without any log line.
        if (payload != null) {
            // Decoded with the platform default charset.
            String payloadText = new String(payload);
            LogUtil.printBigLog("收到推送数据: " + payloadText);
            IPushMessageHandler messageHandler = getMessageHandler();
            if (messageHandler != null) {
                try {
                    CommonBaseApplication commonBaseApplication = (CommonBaseApplication) context.getApplicationContext();
                    // The cast assumes the application object is a CommonBaseApplication; without
                    // a positive user id and a non-empty app key the payload is dropped silently.
                    if (commonBaseApplication != null && commonBaseApplication.getUserId_2() > 0 && !TextUtils.isEmpty(commonBaseApplication.getAppkey())) {
                        // Malformed JSON throws here and ends in the catch below.
                        PushTransmissionMsg pushTransmissionMsg = (PushTransmissionMsg) RetrofitHelper.getGsonInstance().fromJson(payloadText, PushTransmissionMsg.class);
                        if (pushTransmissionMsg == null || pushTransmissionMsg.getMsgType() == null) {
                            Logger.postLog("push", "没有消息类型，不处理");
                        } else {
                            Logger.postLog("push", "收到推送 [类型] : " + pushTransmissionMsg.getMsgType() + ",[内容] : " + payloadText);
                            // A payload user id of 0 counts as addressed to anyone; otherwise it
                            // must equal the current user, so payload id 42 with current user 7 is
                            // dropped.
                            if (!(pushTransmissionMsg.getUserId() == 0 || pushTransmissionMsg.getUserId() == commonBaseApplication.getUserId_2())) {
                                return;
                            }
                            // A positive transaction id skips the handler and posts a notification
                            // that opens the transaction detail screen.
                            if (pushTransmissionMsg.getTransactionId() > 0) {
                                Postcard postcard = ARouter.getInstance().build("/pay/transaction/detail");
                                // completion resolves the route so getDestination returns the
                                // target activity class for the explicit Intent.
                                LogisticsCenter.completion(postcard);
                                // FLAG_ACTIVITY_NEW_TASK is required because the activity is
                                // started from a service context, not an activity.
                                Intent intent = new Intent().setClass(context, postcard.getDestination()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("transactionId", pushTransmissionMsg.getTransactionId());
                                // The notification id is pushId truncated to int plus 10, so
                                // pushId 5 gives id 15.
                                NotificationUtil.buildNotifyActivity(context, ((int) pushTransmissionMsg.getPushId()) + 10, messageHandler.getMsgTicker(pushTransmissionMsg.getMsgType(), pushTransmissionMsg.getTitle()), pushTransmissionMsg.getTitle(), pushTransmissionMsg.getMessage(), intent, true);
                            } else {
                                messageHandler.handleMessageContent(context, commonBaseApplication, pushTransmissionMsg);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the cast, parsing, notification or handler is logged and
                    // swallowed, so the SDK callback never throws.
                    Logger.postLog("push", ">>> process the payload data error! " + "e:" + e.getLocalizedMessage());
                }
            } else {
                Logger.postLog("push", "onReceiveMessageData without handle");
            }
        }
    }

    public void onReceiveClientId(Context context, String clientId) {
        // The client id is saved on every call, even when it is empty or no user is logged in.
        SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.marketing_d53c8a9d5848124e4b3cf8ef8da22a1e", "GETUI_CLIENT_ID", clientId);
        Logger.postLog("push", "onReceiveClientId [clientId]: " + clientId);
        CommonBaseApplication commonBaseApplication = (CommonBaseApplication) context.getApplicationContext();
        // Binding needs a positive user id and a non-empty client id, and the provider must
        // implement IPushBinder; otherwise nothing is bound.
        if (commonBaseApplication.getUserId_2() > 0 && !TextUtils.isEmpty(clientId)) {
            Object navigation = ARouter.getInstance().build("/app/push/provider").navigation();
            if (navigation instanceof IPushBinder) {
                ((IPushBinder) navigation).bindPush(commonBaseApplication.getUserId_2(), clientId);
            }
        }
    }

    public void onReceiveOnlineState(Context context, boolean online) {
        Logger.postLog("push", "onReceiveOnlineState [online]: " + online);
    }

    public void onReceiveCommandResult(Context context, GTCmdMessage gTCmdMessage) {
        Logger.postLog("push", "onReceiveCommandResult");
        CommonBaseApplication commonBaseApplication = (CommonBaseApplication) context.getApplicationContext();
        // Unlike payload handling, the not-logged-in case here writes a log line before returning.
        if (commonBaseApplication == null || commonBaseApplication.getUserId_2() <= 0 || TextUtils.isEmpty(commonBaseApplication.getAppkey())) {
            Logger.postLog("push", "用户没有登录，不处理该消息!");
            return;
        }
        IPushMessageHandler messageHandler = getMessageHandler();
        if (messageHandler != null) {
            messageHandler.handleReceiveServerMessage(context);
        }
    }

    public void onNotificationMessageArrived(Context context, GTNotificationMessage gTNotificationMessage) {
        Logger.postLog("push", "onNotificationMessageArrived [notify]: " + describeNotification(gTNotificationMessage));
    }

    public void onNotificationMessageClicked(Context context, GTNotificationMessage gTNotificationMessage) {
        Logger.postLog("push", "onNotificationMessageClicked [notify]: " + describeNotification(gTNotificationMessage));

    }

    /**
     * 获取消息处理实例
     */
    private IPushMessageHandler getMessageHandler() {
        // The provider found at /app/push/provider is cast to IPushMessageHandler;
        // onReceiveClientId expects the same route to implement IPushBinder.
        if (this.messageHandler == null) {
            Logger.postLog("push", "init IPushMessageHandler!");
            this.messageHandler = (IPushMessageHandler) ARouter.getInstance().build("/app/push/provider").navigation();
        }
        return this.messageHandler;
    }
}
