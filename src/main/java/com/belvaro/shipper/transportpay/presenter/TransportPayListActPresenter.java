/*
 * Asks ITransportPayApi.existAccount whether the given user and tenant have a bank account and
 * routes TransportPayListActivity on the answer: a status of 1 calls startAddPayInfoAct, and any
 * other status calls altErrorDig.
 */
package com.belvaro.shipper.transportpay.presenter;

import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.shipper.transportpay.bean.ExistAccountResp;
import com.belvaro.shipper.transportpay.interfaces.ITransportPayApi;
import com.belvaro.shipper.transportpay.ui.TransportPayListActivity;

import io.reactivex.Observable;

/**
 * 转运费列表  Presenter类
 */

public class TransportPayListActPresenter {

    public TransportPayListActivity activity;

    public TransportPayListActPresenter(TransportPayListActivity activity) {
        this.activity = activity;
    }

    public void existAccount(final long userId,final long tenantId) {
        HttpClient.sendRequest(activity, new HttpServicesHolder<ITransportPayApi, EntityResp<ExistAccountResp>>() {
            @Override
            public Observable<EntityResp<ExistAccountResp>> getHttpObservable(ITransportPayApi iNet) {
                return iNet.existAccount(userId,tenantId);
            }
        }, new BaseHttpObserver<EntityResp<ExistAccountResp>>() {
            @Override
            public void handleResultOkResp(EntityResp<ExistAccountResp> response) {
                // The status is read from the ExistAccountResp inside the EntityResp wrapper; a
                // status of 0 or 2, for example, takes the altErrorDig branch.
                if (response.getData().getStatus() == 1) {
                    activity.startAddPayInfoAct();
                } else {
                    activity.altErrorDig();
                }
            }
        });
    }
}
