/*
 * Fetches a user's account balance over HTTP and reports the outcome through a callback.
 * getBalance hands HttpClient a holder that builds the request from IBalanceService and an
 * observer that sorts the reply into three routes. An OK reply calls getGetBalanceSuccess with the
 * whole response, while a non-OK reply or a transport error both call getGetBalanceFail with a
 * message. Nothing is returned, so callers get the result only through the listener.
 */
package com.belvaro.paylib.model;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.paylib.entity.GetUserBalanceResp;
import com.belvaro.paylib.service.api.IBalanceService;

import io.reactivex.Observable;

public class PublicModel {

    /**
     *  获取账户余额
     */
    public void getBalance(final OnGetBalanceListener listener, final long userId){
        HttpClient.sendRequest(null, new HttpServicesHolder<IBalanceService, GetUserBalanceResp>() {
            @Override
            public Observable<GetUserBalanceResp> getHttpObservable(IBalanceService httpService) {
                // The current time in milliseconds goes with every request, so two calls for the
                // same userId still send different arguments.
                return httpService.getUserBlance(userId, DateTimeUtils.getCurrentTimeMillis());
            }
        }, new BaseHttpObserver<GetUserBalanceResp>() {
            @Override
            public void handleResultOkResp(GetUserBalanceResp getUserBalanceResp) {
                // The base handling runs before the listener is told, so any work it does is
                // finished by the time the listener sees the response.
                super.handleResultOkResp(getUserBalanceResp);
                listener.getGetBalanceSuccess(getUserBalanceResp);
            }

            @Override
            public void handleResultOtherResp(GetUserBalanceResp getUserBalanceResp) {
                super.handleResultOtherResp(getUserBalanceResp);
                listener.getGetBalanceFail(getUserBalanceResp.getMessage());
            }

            @Override
            public void onError(final String msg) {
                // Transport errors end up in the same fail callback as server rejections, so the
                // listener can't tell the two apart by the callback alone.
                listener.getGetBalanceFail(msg);
            }
        });
    }

    /**
     *  获取账户余额的返回
     */
    public interface OnGetBalanceListener {
        void getGetBalanceSuccess(GetUserBalanceResp resp);
        void getGetBalanceFail(String msg);
    }
}
