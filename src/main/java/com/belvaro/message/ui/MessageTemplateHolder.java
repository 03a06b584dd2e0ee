/*
 * Base for one message-detail section. The constructor inflates the subclass layout and lets it
 * set up its views. Detail data then arrives either from a network request the subclass builds or
 * from a response already parsed. setPushMsgCargoDetailResp stores the response, extracts the
 * message, binds the body and then builds the footer; subclasses override the empty hooks to fill
 * their views.
 */
package com.belvaro.message.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.message.api.IMessageService;
import com.belvaro.message.domain.PushMsg;
import com.belvaro.message.domain.PushMsgCargoDetailResp;
import com.belvaro.message.domain.SystemPushMsg;

public abstract class MessageTemplateHolder {
    public PushMsg msg = null;
    public PushMsgCargoDetailResp pushMsgCargoDetailResp;
    public View contentView;
    public int messageType;
    public String title;

    /**
     * The integer given to requestPushMsgDetail is passed here unchanged.
     */
    public abstract HttpServicesHolder<IMessageService, PushMsgCargoDetailResp> createMsgRequest(int i);

    public abstract int getContentViewResId();

    public abstract void initBodyView(View view);

    public MessageTemplateHolder(Context context, int messageType) {
        this(context, messageType, "系统消息");
    }

    public View getContentView() {
        return this.contentView;
    }

    public int getMessageType() {
        return this.messageType;
    }

    public PushMsg getMsg() {
        return this.msg;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitleText() {
        return getTitle();
    }

    public PushMsgCargoDetailResp getmPushMsgCargoDetailResp() {
        return this.pushMsgCargoDetailResp;
    }

    public MessageTemplateHolder(Context context, int messageType, String title) {
        LayoutInflater from = LayoutInflater.from(context);
        this.messageType = messageType;
        // Both getContentViewResId and initBodyView run inside the superclass constructor, before
        // subclass field initialisers, so overrides must not rely on their own instance fields; an
        // id of 0 leaves contentView null.
        int contentViewResId = getContentViewResId();
        if (contentViewResId != 0) {
            this.contentView = from.inflate(contentViewResId, null);
            View view = this.contentView;
            if (view != null) {
                initBodyView(view);
            }
        }
        // Assigned after initBodyView, so title is still null inside that hook.
        this.title = title;
    }

    /**
     * Null responses are ignored; others go to handleMsgDetailResp, which does nothing unless a
     * subclass overrides it.
     */
    public void requestPushMsgDetail(INetObserver iNetObserver, int i) {
        HttpClient.sendRequest(iNetObserver, createMsgRequest(i), new BaseHttpObserver<PushMsgCargoDetailResp>() {
            public void onNext(PushMsgCargoDetailResp pushMsgCargoDetailResp) {
                if (pushMsgCargoDetailResp != null) {
                    MessageTemplateHolder.this.handleMsgDetailResp(pushMsgCargoDetailResp);
                }
            }
        });
    }

    /**
     * Same routing as the network path, for a response already in hand.
     */
    public void handlePushMsgJson(PushMsgCargoDetailResp pushMsgCargoDetailResp) {
        if (pushMsgCargoDetailResp != null) {
            handleMsgDetailResp(pushMsgCargoDetailResp);
        }
    }

    public void handleMsgDetailResp(PushMsgCargoDetailResp pushMsgCargoDetailResp) {
    }

    /**
     * msg always takes the response's own push message, but when a system push message is present,
     * its inner message is what gets bound instead.
     */
    public void onSetPushMsgCargoDetail(PushMsgCargoDetailResp pushMsgCargoDetailResp) {
        if (pushMsgCargoDetailResp != null) {
            this.msg = pushMsgCargoDetailResp.getPushMsg();
            SystemPushMsg systemPushMsg = pushMsgCargoDetailResp.getSystemPushMsg();
            if (systemPushMsg != null) {
                bindBodyData(systemPushMsg.getPushMsg());
                return;
            }
            PushMsg pushMsg = this.msg;
            if (pushMsg != null) {
                bindBodyData(pushMsg);
            } else {
                LogUtil.e("push detaill is empty!");
            }
        }
    }

    /**
     * Final so the store, bind, footer order stays fixed; initFooterView runs even when the
     * response is null.
     */
    public final void setPushMsgCargoDetailResp(PushMsgCargoDetailResp pushMsgCargoDetailResp) {
        this.pushMsgCargoDetailResp = pushMsgCargoDetailResp;
        onSetPushMsgCargoDetail(this.pushMsgCargoDetailResp);
        initFooterView();
    }

    public void initFooterView() {
    }

    public void bindBodyData(PushMsg pushMsg) {
    }
}
