/*
 * Contract for tying push delivery to a user: PushMsgIntentService calls bindPush with a new
 * client id, and PushMsgUtils calls unBindPush before stopping the service.
 */
package com.belvaro.message.service;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.network.ObserverImpl;

import java.util.HashMap;

/**
 * 推送服务的接口, 开放给外面
 */
public interface IPushBinder {

    /**
     * 推送
     * @param userId
     * @param clientId
     */
    public void bindPush(long userId, String clientId);

    public void unBindPush(INetObserver netObserver, HashMap<String, Object> spareApiFields, long userId,
                           ObserverImpl<BaseResp> respObserver);
}
