/*
 * Sends driver update requests for UpdateDriverInfoActivity and reports the outcome back to it.
 * Both methods show the loading dialog, send the parameter through IDriverService, and pass the
 * server message to the activity on an OK response. updateDriverV2 also passes back the updated
 * Siji. Each re-enables the given view in onCompleted.
 */
package com.belvaro.shipper.ui.driver.drivermanger;

import android.view.View;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.shipper.entity.Siji;
import com.belvaro.shipper.service.api.IDriverService;

import io.reactivex.Observable;

public class UpdateDriverInfoActPre {

    /**
     * The screen that owns this presenter; its dialog and success callbacks are invoked directly.
     */
    public UpdateDriverInfoActivity activity;

    public UpdateDriverInfoActPre(UpdateDriverInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * On an OK response only the message goes to updateSuccess; the view is re-enabled in
     * onCompleted.
     */
    public void updateDriver(final UpdateDriverParmter parameter, final View view) {
        activity.showLoadingDialog();

        HttpClient.sendRequest(null, new HttpServicesHolder<IDriverService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IDriverService service) {
                return service.updateDriver(parameter);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp result) {
                activity.updateSuccess(result.getMessage());
            }

            @Override
            public void onCompleted() {
                view.setEnabled(true);
            }
        });

    }

    /**
     * Same flow, but the response carries the updated Siji, which goes to updateSuccessV2 together
     * with the message.
     */
    public void updateDriverV2(final UpdateDriverParmter parameter, final View view) {
        activity.showLoadingDialog();

        HttpClient.sendRequest(null, new HttpServicesHolder<IDriverService, EntityResp<Siji>>() {
            @Override
            public Observable<EntityResp<Siji>> getHttpObservable(IDriverService service) {
                return service.updateDriverV2(parameter);
            }
        }, new BaseHttpObserver<EntityResp<Siji>>() {
            @Override
            public void handleResultOkResp(EntityResp<Siji> result) {
                activity.updateSuccessV2(result.getMessage(), result.getData());
            }

            @Override
            public void onCompleted() {
                view.setEnabled(true);
            }
        });

    }

}
