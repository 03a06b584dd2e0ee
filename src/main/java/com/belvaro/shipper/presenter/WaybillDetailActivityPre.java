/*
 * Closes a waybill from the detail screen. closeWayBill opens the loading dialog and asks
 * IWaybillService to close the given waybill for the user. On an OK response it shows the server
 * message and calls closeWayBillSuccess, and completion dismisses the dialog. No handler for
 * non-OK responses is overridden here.
 */
package com.belvaro.shipper.presenter;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.shipper.service.api.IWaybillService;
import com.belvaro.shipper.ui.waybill.WaybillDetailActivity;

import io.reactivex.Observable;

public class WaybillDetailActivityPre {

    public WaybillDetailActivity activity;

    public WaybillDetailActivityPre(WaybillDetailActivity activity) {
        this.activity = activity;
    }

    public void closeWayBill(final long waybillId, final long userId){
        activity.showLoadingDialog();

        HttpClient.sendRequest(null,
                new HttpServicesHolder<IWaybillService, BaseResp>() {
                    @Override
                    public Observable<BaseResp> getHttpObservable(IWaybillService iService) {
                        // The arguments go in the order waybillId then userId. Because both are
                        // long, swapping them would still compile.
                        return iService.closeJobWaybill(waybillId, userId);

                    }
                }, new BaseHttpObserver<BaseResp>() {
                    @Override
                    public void handleResultOkResp(BaseResp t) {
                        ToastUtil.showMessage(t.getMessage());
                        activity.closeWayBillSuccess();
                    }

                    @Override
                    public void onCompleted() {
                        activity.dismissLoadingDialog();

                    }
                });
    }
}
