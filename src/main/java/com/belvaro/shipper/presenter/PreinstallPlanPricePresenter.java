/*
 * Sends a preset program price request for PreinstallPlanPriceActivity and hands the server's OK
 * response back to it, showing a loading dialog while the request runs. The constructor casts the
 * context, so it must be that activity.
 */
package com.belvaro.shipper.presenter;

import android.content.Context;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.shipper.entity.PresetProgramPriceReq;
import com.belvaro.shipper.service.api.IPlanService;
import com.belvaro.shipper.ui.project.plan.PreinstallPlanPriceActivity;

import io.reactivex.Observable;

public class PreinstallPlanPricePresenter {
    public PreinstallPlanPriceActivity activity;

    public PreinstallPlanPricePresenter(Context context) {
        this.activity = (PreinstallPlanPriceActivity)context;
    }

    public void updatePrice(final PresetProgramPriceReq request) {
        activity.showLoadingDialog();
        HttpClient.sendRequest(null, new HttpServicesHolder<IPlanService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IPlanService iPlanService) {
                // The request object is sent exactly as given, and nothing here checks it.
                return iPlanService.presetProgramPrice(request);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp response) {
                // Only an OK response reaches presetProgramPriceSuccess. The loading dialog is
                // dismissed in onCompleted, not here.
                activity.presetProgramPriceSuccess(response);
            }

            @Override
            public void onCompleted() {
                activity.dismissLoadingDialog();
            }
        });
    }
}
