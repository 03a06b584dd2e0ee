/*
 * Fetches a user's balance, adds the available and frozen amounts exactly with BigDecimal, stores
 * the balance-password flag in the application holder, and reports all three amounts through
 * IBalanceResult.
 */
package com.belvaro.paylib.service.impl;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.paylib.entity.GetUserBalanceResp;
import com.belvaro.paylib.service.api.IBalanceService;

import io.reactivex.Observable;

import java.math.BigDecimal;

public class BalanceServiceImpl {
    public static void getUserBalance(INetObserver netObserver, final long userId, final IBalanceResult callback) {
        HttpClient.sendRequest(netObserver, new HttpServicesHolder<IBalanceService, GetUserBalanceResp>() {
            @Override
            public Observable<GetUserBalanceResp> getHttpObservable(IBalanceService service) {
                // The current time in milliseconds is sent with each request, so no two calls
                // carry the same value.
                return service.getUserBlance(userId, DateTimeUtils.getCurrentTimeMillis());
            }
        }, new BaseHttpObserver<GetUserBalanceResp>() {
            @Override
            public void handleResultOkResp(GetUserBalanceResp res) {
                double normalBalance = res.getNormalBalance();
                double freezeAmount = res.getFreezeAmount();
                // Going through String.valueOf makes BigDecimal use the shortest decimal form of
                // each double. For 0.1 and 0.2 the sum is exactly 0.3, where adding the doubles
                // directly gives 0.30000000000000004.
                BigDecimal normalBalanceDe = new BigDecimal(String.valueOf(normalBalance));
                BigDecimal freezeAmountDe = new BigDecimal(String.valueOf(freezeAmount));
                BigDecimal totalMoney = normalBalanceDe.add(freezeAmountDe);
                // The flag is a Boolean. A null means the response left it out, and the value
                // stored earlier is kept.
                if (res.isHasBalancePwd() != null) {
                    FkhApplicationHolder.getFkhApplication().setHasBalancePwd(res.isHasBalancePwd());
                }
                // The callback is optional. subsist and freeze are the same response values sent
                // back through BigDecimal.
                if (callback != null)
                    callback.onResult(res, totalMoney.doubleValue(), normalBalanceDe.doubleValue(), freezeAmountDe.doubleValue());
            }
        });
    }

    /**
     * total is always subsist plus freeze, summed in decimal before converting back to double.
     */
    public interface IBalanceResult {
        void onResult(GetUserBalanceResp res, double total, double subsist, double freeze);
    }
}
