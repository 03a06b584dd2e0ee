/*
 * Defines callback-style Ping An payment operations: sending a recharge SMS, creating an order,
 * listing payment bank cards and getting a card-binding signature. Every method returns void and
 * reports its result through the given ResponseListener.
 */
package com.belvaro.paylib.service;

import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.paylib.entity.QuickPayBankEntity;
import com.belvaro.paylib.entity.request.OrderCreateReq;
import com.belvaro.paylib.entity.response.OrderCreateResp;
import com.belvaro.paylib.entity.response.RechargeSmsResp;

public interface PingAnPayService {

    /**
     * The recharge and pay amounts are separate strings, and the token id and password travel
     * alongside them.
     */
    void rechargeSms(String userId, String rechargeAmount, String payAmount, String tokenId, String capPasswd, ResponseListener<RechargeSmsResp> listener);

    void createOrder(OrderCreateReq orderCreateReq, ResponseListener<OrderCreateResp> listener);

    void getPaymentBankCards(String userId, ResponseListener<EntityListResp<QuickPayBankEntity>> listener);

    void getBindBankCardSign(String userId, String balancePwd, ResponseListener<String> listener);

}
