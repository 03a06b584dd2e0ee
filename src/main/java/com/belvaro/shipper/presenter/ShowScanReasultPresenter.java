/*
 * Drives the scan-result screen by sending the scanned QR code and user id to fetch a waybill, and
 * later by sending a new weight for that waybill. Each outcome is reported back to the activity
 * that created the presenter. Both methods follow the same pattern: open the loading dialog, build
 * the request body inside the service holder, and let the observer route an OK response, a non-OK
 * response and completion to separate activity callbacks. Because the constructor casts its
 * context, the presenter only works when built from ShowScanReasultActivity.
 */
package com.belvaro.shipper.presenter;

import android.content.Context;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.shipper.entity.QRBean;
import com.belvaro.shipper.entity.ScanWaybillReasultBean;
import com.belvaro.shipper.entity.WeightData;
import com.belvaro.shipper.service.api.IGetWaybill;
import com.belvaro.shipper.ui.user.ShowScanReasultActivity;

import io.reactivex.Observable;

public class ShowScanReasultPresenter {

    public Context context;
    public ShowScanReasultActivity activity;

    /**
     * The cast throws ClassCastException for any other context, and on success context and
     * activity refer to the same object.
     */
    public ShowScanReasultPresenter(Context context) {
        this.context = context;
        this.activity = (ShowScanReasultActivity)context;
    }

    /**
     * The loading dialog opened here is closed only in onCompleted, and the onError override shows
     * a toast without dismissing it.
     */
    public void getWaybillData(final String qrCode, final long userId){
        activity.showLoadingDialog();
        HttpClient.sendRequest(null, new HttpServicesHolder<IGetWaybill, EntityResp<ScanWaybillReasultBean>>() {
            @Override
            public Observable<EntityResp<ScanWaybillReasultBean>> getHttpObservable(IGetWaybill iService) {
                QRBean bean = new QRBean();
                bean.setQrCode(qrCode);
                bean.setUserId(userId);
                return iService.getWaybill(bean);
            }
        }, new BaseHttpObserver<EntityResp<ScanWaybillReasultBean>>() {
            @Override
            public void handleResultOkResp(EntityResp<ScanWaybillReasultBean> t) {
                activity.updateView(t.getData());
            }

            @Override
            public void handleResultOtherResp(EntityResp<ScanWaybillReasultBean> t) {
                // A null non-OK response is dropped without telling the screen.
                if(t != null)
                    activity.onError(t.getMessage());
            }

            @Override
            public void onCompleted() {
                activity.dismissLoadingDialog();
            }

            @Override
            public void onError(String message) {
                ToastUtil.showMessage(message);
            }
        });
    }

    /**
     * Unlike getWaybillData, this method overrides no onError, so transport errors are left to
     * BaseHttpObserver's own handling.
     */
    public void changeShipperBillData(final long userId, final long waybillId,final double weight){
        activity.showLoadingDialog();
        HttpClient.sendRequest(null, new HttpServicesHolder<IGetWaybill, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IGetWaybill iService) {

                WeightData bean = new WeightData();
                bean.setWeightData(weight);
                bean.setUserId(userId);
                bean.setWaybillId(waybillId);

                return iService.changeShipperBillData(bean);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp t) {
                activity.onSuccess();
            }

            @Override
            public void handleResultOtherResp(BaseResp t) {
                if(t != null)
                    activity.changeStateError(t.getMessage());
            }

            @Override
            public void onCompleted() {
                activity.dismissLoadingDialog();
            }
        });
    }
}
