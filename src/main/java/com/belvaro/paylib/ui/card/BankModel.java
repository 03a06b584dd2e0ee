/*
 * Sets a user's default bank card: it wraps ICreditCardService.setDefaultCar with the given
 * account and card ids in a HttpServicesHolder and sends it through HttpClient bound to the given
 * activity. The caller's observer handles all success and error results.
 */
package com.belvaro.paylib.ui.card;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.paylib.service.api.ICreditCardService;

import io.reactivex.Observable;

public class BankModel {    
    public static void setUserDefaultBankCar(CommonAbstractBaseActivity commonBelvaroActivity,final long currentAccountId, final long bankCardId,BaseHttpObserver<BaseResp> httpObserver){
        HttpClient.sendRequest(commonBelvaroActivity, new HttpServicesHolder<ICreditCardService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(ICreditCardService creditCardService) {
                return creditCardService.setDefaultCar(currentAccountId, bankCardId);
            }
        },httpObserver);
    }
}
