/*
 * Sends an edited special-vehicle record to ICarService for UpdateSpecialCarActivity, in two
 * variants. updateCar expects a plain response and calls updateCarSuccess. updateCarV2 expects an
 * entity response and passes the returned VehicleEx to updateCarSuccessV2. Both show the server
 * message on success. On completion, both close the loading dialog and re-enable the button that
 * triggered the call.
 */
package com.belvaro.shipper.presenter;

import android.view.View;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.shipper.entity.VehicleEx;
import com.belvaro.shipper.service.api.ICarService;
import com.belvaro.shipper.ui.car.UpdateSpecialCarActivity;
import com.belvaro.shipper.ui.car.entity.UpdateSpecialCarParmter;

import io.reactivex.Observable;

public class UpdateSpecialCarActPre {

    public UpdateSpecialCarActivity activity;

    public UpdateSpecialCarActPre(UpdateSpecialCarActivity activity) {
        this.activity = activity;
    }

    /**
     * This method never disables button; it only re-enables it in onCompleted, so any disabling
     * before the call is up to the caller.
     */
    public void updateCar(final UpdateSpecialCarParmter parameter, final View button){

        activity.showLoadingDialog();
        HttpClient.sendRequest(null, true,
                new HttpServicesHolder<ICarService, BaseResp>() {
                    @Override
                    public Observable<BaseResp> getHttpObservable(ICarService iService) {
                        return iService.updateSpecialCar(parameter);

                    }
                }, new BaseHttpObserver<BaseResp>() {
                    @Override
                    public void handleResultOkResp(BaseResp t) {
                        ToastUtil.showMessage(t.getMessage());
                        activity.updateCarSuccess();
                    }

                    @Override
                    public void onCompleted() {

                        activity.dismissLoadingDialog();
                        button.setEnabled(true);
                    }
                });
    }


    /**
     * Same flow as updateCar, except the success callback receives the VehicleEx carried in the
     * response's data.
     */
    public void updateCarV2(final UpdateSpecialCarParmter parameter, final View button){

        activity.showLoadingDialog();
        HttpClient.sendRequest(null, true,
                new HttpServicesHolder<ICarService, EntityResp<VehicleEx>>() {
                    @Override
                    public Observable<EntityResp<VehicleEx>> getHttpObservable(ICarService iService) {
                        return iService.updateSpecialCarV2(parameter);

                    }
                }, new BaseHttpObserver<EntityResp<VehicleEx>>() {
                    @Override
                    public void handleResultOkResp(EntityResp<VehicleEx> t) {
                        ToastUtil.showMessage(t.getMessage());
                        activity.updateCarSuccessV2(t.getData());
                    }

                    @Override
                    public void onCompleted() {

                        activity.dismissLoadingDialog();
                        button.setEnabled(true);
                    }
                });
    }


}
