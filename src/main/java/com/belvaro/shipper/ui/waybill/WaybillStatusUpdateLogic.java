/*
 * Posts a waybill status change for one waybill car and reports the outcome with a toast. The
 * request object is built inside the holder callback, and the status code is passed to the service
 * call separately rather than in the body. Only codes 1 and 2 have messages; the comments mark
 * them as loading and unloading, and any other code updates silently. Only a successful response
 * reaches the optional result listener.
 */
package com.belvaro.shipper.ui.waybill;

import com.belvaro.common.entity.mapentity.Location;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.shipper.entity.BillData;
import com.belvaro.shipper.entity.UpdateWaybillStatusRequ;
import com.belvaro.shipper.service.api.IWaybillService;

import io.reactivex.Observable;

public class WaybillStatusUpdateLogic {

    /**
     * 更新运单状态 （装货、卸货）
     * @param observer
     * @param userId
     * @param waybillCarId
     * @param status
     * @param location
     * @param resultListener
     */
    public static void updateWaybillStatus(INetObserver observer, final long userId, final long waybillCarId, final int status,
                                           final Location location, final IResultListener<BillData> resultListener) {
        HttpClient.sendRequest(observer, new HttpServicesHolder<IWaybillService, BillData>() {
            @Override
            public Observable<BillData> getHttpObservable(IWaybillService service) {
                // Built lazily, only when HttpClient asks for the observable, from the values the
                // final parameters captured.
                UpdateWaybillStatusRequ requ = new UpdateWaybillStatusRequ();
                requ.setUserId(userId);
                requ.setWaybillCarId(waybillCarId);
                requ.setLocation(location);
                return service.updateWaybillStatusWithNoCarShipper(status, requ);
            };
        }, new BaseHttpObserver<BillData>() {
            @Override
            public void handleResultOkResp(BillData resp) {
                // The same status that was sent picks the toast. For example, status 2 with an OK
                // response shows the unload-confirmed message.
                switch (status) {
                    case 1:// 装货
                        ToastUtil.showMessage("确认装货成功");
                        break;
                    case 2:// 卸货
                        ToastUtil.showMessage("确认卸货成功");
                        break;
                    default:
                        break;
                }
                // The listener may be null. It is never called on the other-response path, so a
                // caller waiting on it gets no signal on failure.
                if (resultListener != null) {
                    resultListener.onResult(resp);
                }
            }
            @Override
            public void handleResultOtherResp(BillData resp) {
                switch (status) {
                    case 1:// 装货
                        // The server's message is appended to the failure text. resp is
                        // dereferenced here without a null check.
                        ToastUtil.showMessage("确认装货失败！" + resp.getMessage());
                        break;
                    case 2:// 卸货
                        ToastUtil.showMessage("确认卸货失败！" + resp.getMessage());
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
