/*
 * Submits a fleet payee car binding through ISendCarService for UpdateReviceMoneyUserActivity and
 * reports success back to it. buind opens the loading dialog, sends the request, calls
 * buindSuccess on an OK response and closes the dialog on completion. Non-OK responses and errors
 * get no override here. tempReplace calls buindSuccess directly without sending any request.
 */
package com.belvaro.shipper.presenter;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.shipper.entity.AddFleetPayeeCarRqu;
import com.belvaro.shipper.entity.ReviceMoneyUserBean;
import com.belvaro.shipper.service.api.ISendCarService;
import com.belvaro.shipper.ui.project.plan.UpdateReviceMoneyUserActivity;

import io.reactivex.Observable;

public class UpdateReviceMoneyUserPre {

    public UpdateReviceMoneyUserActivity activity;

    /**
     * The activity is passed in directly, so unlike the context-based presenters no cast is
     * needed.
     */
    public UpdateReviceMoneyUserPre(UpdateReviceMoneyUserActivity activity) {
        this.activity = activity;
    }

    /**
     * request is captured in the holder and read only when the service observable is built.
     */
    public void buind(final AddFleetPayeeCarRqu request){
        activity.showLoadingDialog();

        HttpClient.sendRequest(null, true,
                new HttpServicesHolder<ISendCarService, BaseResp>() {
                    @Override
                    public Observable<BaseResp> getHttpObservable(ISendCarService iService) {
                        return iService.addFleetPayeeCar(request);

                    }
                }, new BaseHttpObserver<BaseResp>() {
                    @Override
                    public void handleResultOkResp(BaseResp t) {
                        activity.buindSuccess();

                    }

                    @Override
                    public void onCompleted() {
                        activity.dismissLoadingDialog();

                    }
                });

    }

    public void tempReplace(ReviceMoneyUserBean bean){
        activity.buindSuccess();
    }
}
