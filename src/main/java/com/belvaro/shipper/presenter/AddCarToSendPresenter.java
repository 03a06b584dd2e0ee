/*
 * Follows the same pattern as AddCarPresenter, for AddCarToSendActivity. It adds carHasUse, a
 * second vehicle check through SendCarModel, and getFleetsData, which loads the fleet payee list
 * for the project and shipper. The context and activity fields hold the same object, which must be
 * an AddCarToSendActivity. isCarCanUse and confirmWaybill link the check to the waybill
 * confirmation exactly as in AddCarPresenter.
 */
package com.belvaro.shipper.presenter;

import android.content.Context;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.shipper.entity.CheckCarBackData;
import com.belvaro.shipper.entity.ReviceMoneyUserBean;
import com.belvaro.shipper.entity.VehicleBean;
import com.belvaro.shipper.model.SendCarModel;
import com.belvaro.shipper.service.api.IBillService;
import com.belvaro.shipper.service.api.IcarqueueService;
import com.belvaro.shipper.ui.car.AddCarToSendActivity;

import io.reactivex.Observable;

public class AddCarToSendPresenter {
    public IBillService billService = HttpClient.createService(IBillService.class);
    public AddCarToSendActivity activity;
    public Context context;

    public AddCarToSendPresenter(Context context) {
        this.context = context;
        activity = (AddCarToSendActivity) context;
    }

    /**
     * Uses OnCarCanUseListener, which has no onCarRunning hook, so this check never offers the
     * waybill-confirmation prompt.
     */
    public void carHasUse(long projectId, long fleetId, long carId, VehicleBean vehicle) {
        activity.showLoadingDialog();
        SendCarModel sendCarModel = new SendCarModel();
        sendCarModel.carHasUse(projectId, fleetId, carId, new SendCarModel.OnCarCanUseListener() {
            @Override
            public void onCarCanUse(boolean isCarCanUse, CheckCarBackData data, String desc) {
                activity.carCanUse(isCarCanUse, desc, data, vehicle);
            }

            @Override
            public void onCompleted() {
                activity.dismissLoadingDialog();
            }
        });

    }

    /**
     * The callback may be null; every call to it is guarded, and the request is sent either way.
     */
    public void getFleetsData(long projectId, long shipperId, ICallBack<EntityListResp<ReviceMoneyUserBean>> callBack) {
        HttpServicesHolder<IcarqueueService, EntityListResp<ReviceMoneyUserBean>> payeeListRequest = new HttpServicesHolder<IcarqueueService, EntityListResp<ReviceMoneyUserBean>>() {
            public Observable<EntityListResp<ReviceMoneyUserBean>> getHttpObservable(IcarqueueService iFleetService) {
                // Only projectId and shipperId vary; the remaining arguments are the same on every
                // call.
                return iFleetService.getfleetPayeeList(projectId, shipperId, 1L, null, 1, null, null);
            }
        };
        HttpClient.sendRequest(null, payeeListRequest, new BaseHttpObserver<EntityListResp<ReviceMoneyUserBean>>() {
            // Overriding onNext directly sends every response to onSuccess regardless of its
            // result code, so the caller must check the response itself.
            public void onNext(EntityListResp<ReviceMoneyUserBean> resp) {
                if (callBack != null) {
                    callBack.onSuccess(resp);
                }

            }

            // onCompleted reaches the callback only through the stream's onComplete hook.
            public void onComplete() {
                if (callBack != null) {
                    callBack.onCompleted();
                }

            }
        });
    }

    /**
     * 车辆是否可以装车
     */
    public void isCarCanUse(long projectId, long fleetId, long carId, VehicleBean vehicle) {
        // Unlike carHasUse, this check can report a running vehicle, and the user can then confirm
        // the waybill.
        activity.showLoadingDialog();
        SendCarModel sendCarModel = new SendCarModel();
        sendCarModel.carIsCanUse(projectId, fleetId, carId, new SendCarModel.OnWithHandCarCanUseListener() {
            @Override
            public void onCarCanUse(boolean isCarCanUse, CheckCarBackData data, String desc) {
                activity.carCanUse(isCarCanUse, desc, data, vehicle);
            }

            @Override
            public void onCarRunning(String des) {
                // Only the positive button calls confirmWaybill; the negative button has a null
                // listener.
                DialogUtils.alert(activity, true, "提示", des, "确认完结", "取消", (dialog, which) -> {
                    confirmWaybill();
                }, null);
            }

            @Override
            public void onCompleted() {
                activity.dismissLoadingDialog();
            }
        });

    }

    /**
     * 确认运单
     */
    public void confirmWaybill() {
        LoadingDialog.show(activity);
        Long projectId = ProjectStore.getProjectId(activity);
        Long shipperId = activity.getAttachedApp().getUserId_2();
        // Auto-confirms the waybill for the stored project and the application's getUserId_2
        // shipper; on success it shows the server message and refreshes the activity.
        HttpClient.sendRequest(billService.autoConfirmWaybill(shipperId, projectId), new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp baseResp) {
                super.handleResultOkResp(baseResp);
                ToastUtil.showMessage(baseResp.getMessage());
                activity.refreshData();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                LoadingDialog.hide();
            }
        });
    }
}
