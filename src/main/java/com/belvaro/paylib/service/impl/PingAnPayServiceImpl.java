/*
 * Implements PingAnPayService by calling the Retrofit endpoints and turning each result into a
 * ResponseListener callback, reporting every failure with the code "-1". Binding a card takes two
 * requests. It first fetches sign data, then posts that data as a form to the absolute URL the
 * data names and gives the raw response text to the listener.
 */
package com.belvaro.paylib.service.impl;

import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.paylib.entity.QuickPayBankEntity;
import com.belvaro.paylib.entity.request.OrderCreateReq;
import com.belvaro.paylib.entity.request.RechargeSmsReq;
import com.belvaro.paylib.entity.response.GetBindBankCardSignResp;
import com.belvaro.paylib.entity.response.OrderCreateResp;
import com.belvaro.paylib.entity.response.RechargeSmsResp;
import com.belvaro.paylib.service.PingAnPayService;
import com.belvaro.paylib.service.api.IPayService;
import com.belvaro.paylib.service.api.RPingAnPayService;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class PingAnPayServiceImpl implements PingAnPayService {
    /**
     * Both service proxies are built at construction from HttpClient's shared Retrofit instance.
     */
    public RPingAnPayService restService = HttpClient.getRetrofitInstanse().create(RPingAnPayService.class);
    public IPayService payService= HttpClient.getRetrofitInstanse().create(IPayService.class);

    @Override
    public void createOrder(OrderCreateReq createReq, final ResponseListener<OrderCreateResp> listener) {
        HttpClient.sendRequest(payService.paOrderCreate(createReq),
                new BaseHttpObserver<OrderCreateResp>(){
                    @Override
                    public void handleResultOkResp(OrderCreateResp res) {
                        // The base success handling runs before the listener is told.
                        super.handleResultOkResp(res);
                        listener.onResponse(res);
                    }

                    @Override
                    public void onError(String resultMsg) {
                        super.onError(resultMsg);
                        listener.onError("-1",resultMsg);
                    }
                });
    }

    @Override
    public void getBindBankCardSign(String openId, String balancePwd, final ResponseListener<String> listener) {
        // openId fills the user-id path slot of the sign endpoint.
        HttpClient.sendRequest(restService.getBindBankCardSign(openId, balancePwd),
                new BaseHttpObserver<GetBindBankCardSignResp>() {
                    @Override
                    public void handleResultOkResp(GetBindBankCardSignResp res) {
                        // The listener is not called here; it gets the posted form's response from
                        // submitSignForm instead.
                        submitSignForm(res, listener);
                    }

                    @Override
                    public void onError(String resultMsg) {
                        super.onError(resultMsg);
                        listener.onError("-1",resultMsg);
                    }
                });
    }

    @Override
    public void getPaymentBankCards(String userId, final ResponseListener<EntityListResp<QuickPayBankEntity>> listener) {
        HttpClient.sendRequest(restService.getKHPaymentBankCards(userId),
                new BaseHttpObserver<EntityListResp<QuickPayBankEntity>>(){
                    @Override
                    public void handleResultOkResp(EntityListResp<QuickPayBankEntity> res) {
                        // Unlike createOrder and rechargeSms, this one skips the base success
                        // handling.
                        listener.onResponse(res);
                    }

                    @Override
                    public void onError(String resultMsg) {
                        super.onError(resultMsg);
                        listener.onError("-1",resultMsg);
                    }
                }.setAutoErrorToast(false));
    }

    @Override
    public void rechargeSms(String userId, String orderNo, String openId, String balancePwd, String bankCard,
                            final ResponseListener<RechargeSmsResp> listener) {
        // Only the user id stays out of the body; it goes into the request path.
        RechargeSmsReq sendReq = new RechargeSmsReq();
        sendReq.orderNo  = orderNo;
        sendReq.balancePwd = balancePwd;
        sendReq.bankCard   = bankCard;
        sendReq.openId = openId;

        HttpClient.sendRequest(restService.rechargeSms(userId,sendReq),
                new BaseHttpObserver<RechargeSmsResp>(){
                    @Override
                    public void handleResultOkResp(RechargeSmsResp res) {
                        super.handleResultOkResp(res);
                        listener.onResponse(res);
                    }

                    @Override
                    public void onError(String resultMsg) {
                        super.onError(resultMsg);
                        listener.onError("-1",resultMsg);
                    }
                });
    }

    private void submitSignForm(GetBindBankCardSignResp signResp, final ResponseListener<String> listener){
        // The parts are joined with nothing added between them, so apiUrl "base/" with action
        // "act" gives "base/act", but "base" with "act" gives "baseact".
        String apiUrl = signResp.signData.apiUrl + signResp.signData.action;
        Map<String, Object> map = new HashMap<>();
        // Keys are sent exactly as written, including the upper-case NOTIFYURL. A null sign field
        // makes Retrofit reject the whole map.
        map.put("orig", signResp.signData.orig);
        map.put("sign", signResp.signData.sign);
        map.put("returnurl", signResp.signData.returnUrl);
        map.put("NOTIFYURL", signResp.signData.notifyUrl);

        HttpClient.sendRequest(restService.postFullPath(apiUrl, map),new BaseHttpObserver<ResponseBody>(){
            @Override
            public void handleOriginalResponse(ResponseBody body) {
                try {
                    listener.onResponse(body.string());
                } catch (Exception e) {
                    e.printStackTrace();;
                    listener.onError("-1",e.getMessage());
                }
            }

            @Override
            public void onError(String resultMsg) {
                // Network or server failures of the form post reach the listener the same way as
                // the other calls.
                super.onError(resultMsg);
                listener.onError("-1",resultMsg);
            }
        });
    }
}
