/*
 * Wraps two car requests on a project: ignoring a car through ICarService and adding it as a
 * special car through ISpecialCarService. Each static method hands HttpClient.sendRequest a holder
 * that builds the request observable from the given service, plus a BaseHttpObserver that passes
 * the outcome to the caller's ICallBack as onSuccess, onFail or onCompleted.
 */
package com.belvaro.shipper.model;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.shipper.request.SpecialDriverRequ;
import com.belvaro.shipper.service.api.ICarService;
import com.belvaro.shipper.service.api.ISpecialCarService;

import io.reactivex.Observable;

public class CarModel {

    /**
     * The callBack must be non-null, because each overridden hook calls it unchecked. The raw
     * ICallBack means onSuccess receives a plain BaseResp.
     */
    public static void ignoreCar(final long projectId, final long carId, final ICallBack callBack) {
        HttpClient.sendRequest(null,
                new HttpServicesHolder<ICarService, BaseResp>() {
                    @Override
                    public Observable<BaseResp> getHttpObservable(ICarService service) {
                        return service.ignoreCar(projectId, carId);
                    }
                }, new BaseHttpObserver<BaseResp>() {
                    @Override
                    public void onCompleted() {
                        callBack.onCompleted();
                    }

                    @Override
                    public void handleResultOkResp(BaseResp resp) {
                        callBack.onSuccess(resp);
                    }

                    @Override
                    public void handleResultOtherResp(BaseResp resp) {
                        // A null response still produces an onFail call, using a fixed fallback
                        // message in place of the server's text.
                        if (resp != null) {
                            callBack.onFail(resp.getMessage());
                        } else {
                            callBack.onFail("忽略失败");
                        }
                    }
                });
    }

    /**
     * Sends request to addSpecialCar for projectId. Unlike ignoreCar, each hook first runs the
     * BaseHttpObserver version before notifying callBack, so any base handling happens ahead of
     * the caller's.
     */
    public static void markCar(final long projectId, final SpecialDriverRequ request, final ICallBack callBack) {
        HttpClient.sendRequest(null,
                new HttpServicesHolder<ISpecialCarService, BaseResp>() {
                    @Override
                    public Observable<BaseResp> getHttpObservable(ISpecialCarService service) {
                        return service.addSpecialCar(projectId,request);
                    }
                }, new BaseHttpObserver<BaseResp>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        callBack.onCompleted();
                    }

                    @Override
                    public void handleResultOkResp(BaseResp resp) {
                        super.handleResultOkResp(resp);
                        callBack.onSuccess(resp);
                    }

                    @Override
                    public void handleResultOtherResp(BaseResp resp) {
                        super.handleResultOtherResp(resp);
                        callBack.onFail(resp.getMessage());
                    }
                });
    }
}
