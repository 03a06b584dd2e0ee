/*
 * Sends a waybill's plan change to the server for ChangePlanActivity. changePlan opens the
 * activity's loading dialog and calls modifyProgram with the waybill id and field map. On an OK
 * result it shows the server message and calls changeSuccess, and on completion it closes the
 * dialog.
 */
package com.belvaro.shipper.ui.waybill;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.shipper.service.api.IWaybillService;

import io.reactivex.Observable;

import java.util.HashMap;

public class ChangePlanPresenter {

    /**
     * Receives the dialog and success callbacks; held for the presenter's whole lifetime.
     */
    public ChangePlanActivity activity;

    public  ChangePlanPresenter(ChangePlanActivity activity){
        this.activity = activity;
    }

    public void changePlan(long waybillId, HashMap<String, Object> map){
        activity.showLoadingDialog();
        HttpClient.sendRequest(null, new HttpServicesHolder<IWaybillService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IWaybillService iNewWaybillService) {
                return iNewWaybillService.modifyProgram(waybillId,  map);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp resp) {
                ToastUtil.showMessage(resp.getMessage());
                activity.changeSuccess();
            }

            @Override
            public void onComplete() {
                activity.dismissLoadingDialog();
            }
        });
    }
}
