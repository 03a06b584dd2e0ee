/*
 * Dispatches vehicles for a plan and loads the program car configuration for DispatchCarActivity.
 * dispatchCar posts the DisCarParameter for the plan id; on success it toasts the server message
 * and calls disPathCarSuccess. getProgramCarcfg goes through SendCarModel, hands the raw config
 * list to updateView and finishes the activity if loading fails. Each call shows the loading
 * dialog and closes it on completion.
 */
package com.belvaro.shipper.presenter;

import android.content.Context;

import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.shipper.entity.DisCarParameter;
import com.belvaro.shipper.entity.ProgramCarcfgBean;
import com.belvaro.shipper.entity.SendCarReasultBean;
import com.belvaro.shipper.model.SendCarModel;
import com.belvaro.shipper.service.api.ISendCarService;
import com.belvaro.shipper.ui.car.carproject.DispatchCarActivity;

import io.reactivex.Observable;

public class DispatchCarPresenter {
    private DispatchCarActivity activity;
    private Context context;
    private SendCarModel sendCarModel;
    /**
     * The context must be a DispatchCarActivity; otherwise the cast throws.
     */
    public DispatchCarPresenter(Context context) {
        this.context = context;
        this.activity = (DispatchCarActivity) context;
        sendCarModel = new SendCarModel();
    }

    public void dispatchCar(final DisCarParameter parameter, final long planId){
        activity.showLoadingDialog();
        HttpClient.sendRequest(null, new HttpServicesHolder<ISendCarService, SendCarReasultBean>() {
            @Override
            public Observable<SendCarReasultBean> getHttpObservable(ISendCarService iService) {
                return iService.disCarVehicle(planId, parameter);
            }
        }, new BaseHttpObserver<SendCarReasultBean>() {
            @Override
            public void handleResultOkResp(SendCarReasultBean entity) {
                ToastUtil.showMessage(entity.getMessage());
                activity.disPathCarSuccess();
            }

            @Override
            public void handleResultOtherResp(SendCarReasultBean entity) {
                // A null response produces no toast.
                if (entity!=null){
                    ToastUtil.showMessage(entity.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                // Here the dialog is closed before the base completion runs.
                activity.dismissLoadingDialog();
                super.onCompleted();
            }
        });
    }

    public void getProgramCarcfg(Long projectId,Long programId) {
        activity.showLoadingDialog();
        sendCarModel.getProgramCarcfg(projectId, programId, new ICallBack<EntityListResp<ProgramCarcfgBean>>() {
            @Override
            public void onSuccess(EntityListResp<ProgramCarcfgBean> entity) {
                // Unlike DismantlingPresenter, the config list is passed on as is, without
                // conversion to ProductBean.
                activity.updateView(entity.getData());
            }

            @Override
            public void onCompleted() {
                activity.dismissLoadingDialog();
            }

            @Override
            public void onFail(String msg) {
                // A failed load toasts the reason and then finishes the activity.
                ToastUtil.showMessage(msg);
                activity.finish();
            }
        });
    }
}
