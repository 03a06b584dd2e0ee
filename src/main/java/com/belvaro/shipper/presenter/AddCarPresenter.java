/*
 * Checks through SendCarModel whether a vehicle can be used in the project and reports the answer
 * to AddCarActivity. When the model reports the vehicle as still running, the user is asked to
 * confirm, and confirmWaybill then auto-confirms the waybill and refreshes the activity on
 * success. The context passed to the constructor must be an AddCarActivity.
 */
package com.belvaro.shipper.presenter;

import android.content.Context;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.shipper.entity.CheckCarBackData;
import com.belvaro.shipper.entity.VehicleBean;
import com.belvaro.shipper.model.SendCarModel;
import com.belvaro.shipper.service.api.IBillService;
import com.belvaro.shipper.ui.car.carproject.AddCarActivity;

public class AddCarPresenter {
    /**
     * Created once per presenter and used only by confirmWaybill.
     */
    public IBillService billService = HttpClient.createService(IBillService.class);
    public AddCarActivity activity;

    public AddCarPresenter(Context context) {
        // The cast throws ClassCastException if the context is not an AddCarActivity.
        activity = (AddCarActivity) context;
    }

    public void isCarCanUse(long projectId, long vehicleId, long shipmentId, VehicleBean vehicle) {
        activity.showLoadingDialog();
        SendCarModel sendCarModel = new SendCarModel();
        sendCarModel.carIsCanUse(projectId, vehicleId, shipmentId, new SendCarModel.OnWithHandCarCanUseListener() {
            @Override
            public void onCarCanUse(boolean isCarCanUse, CheckCarBackData checkCarBackData, String desc) {
                activity.carCanUse(isCarCanUse, desc, checkCarBackData, vehicle);
            }

            @Override
            public void onCompleted() {
                activity.dismissLoadingDialog();
            }

            @Override
            public void onCarRunning(String des) {
                // Only the positive button calls confirmWaybill; the negative button has a null
                // listener.
                DialogUtils.alert(activity, true, "提示", des, "确认完结", "取消", (dialog, which) -> {
                    confirmWaybill();
                }, null);
            }
        });

    }

    /**
     * 确认运单
     */
    public void confirmWaybill() {
        // Uses the static LoadingDialog instead of the activity's own loading dialog, and hides it
        // in onComplete.
        LoadingDialog.show(activity);
        Long projectId = ProjectStore.getProjectId(activity);
        // The shipper id comes from the attached application's getUserId_2, and the project id
        // comes from ProjectStore.
        Long shipperId = activity.getAttachedApp().getUserId_2();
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
