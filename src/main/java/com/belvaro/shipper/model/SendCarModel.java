/*
 * Checks whether a car can be used for automatic dispatch, for manual dispatch or as a fleet car,
 * and loads a program's car configuration list. The three check methods report through
 * OnCarCanUseListener or its subtype, always with isCanUse set to true, because they call
 * onCarCanUse only from the ok-response hook; a non-ok result never reaches onCarCanUse.
 * getProgramCarcfg reports through ICallBack instead.
 */
package com.belvaro.shipper.model;

import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.shipper.entity.CheckCarBackData;
import com.belvaro.shipper.entity.ProgramCarcfgBean;
import com.belvaro.shipper.service.api.ICarService;

import io.reactivex.Observable;

public class SendCarModel {

    /**
     * 自动派车--车是否可用
     */
    public void carHasUse(final long projectId, final long carId, final long userId,
                          final OnCarCanUseListener listener) {
        // Only completion and the ok response are overridden; non-ok responses and errors get
        // BaseHttpObserver's behaviour. The message passed on is always an empty string here.
        HttpClient.sendRequest(null,
                new HttpServicesHolder<ICarService, EntityResp<CheckCarBackData>>() {
                    @Override
                    public Observable<EntityResp<CheckCarBackData>> getHttpObservable(ICarService service) {
                        return service.hasAutoDeliveryCarCanUse(projectId, carId, userId);
                    }
                }, new BaseHttpObserver<EntityResp<CheckCarBackData>>() {
                    @Override
                    public void onCompleted() {
                        listener.onCompleted();
                    }

                    @Override
                    public void handleResultOkResp(EntityResp<CheckCarBackData> resp) {
                        listener.onCarCanUse(true, resp.getData(), "");
                    }

                });
    }

    /**
     * 手动派车--判断车是否可用
     */
    public void carIsCanUse(final long projectId, final long carId, final long userId,
                           final OnWithHandCarCanUseListener listener) {
        // On success this forwards data and the server message. A non-ok response with rescode
        // 20701 goes to onCarRunning, which is why this method takes an
        // OnWithHandCarCanUseListener.
        HttpClient.sendRequest(null,
                new HttpServicesHolder<ICarService, EntityResp<CheckCarBackData>>() {
                    @Override
                    public Observable<EntityResp<CheckCarBackData>> getHttpObservable(ICarService service) {
                        return service.carIsCanUse(projectId, carId, userId);
                    }
                }, new BaseHttpObserver<EntityResp<CheckCarBackData>>() {
                    @Override
                    public void onCompleted() {
                        listener.onCompleted();
                    }

                    @Override
                    public void handleResultOkResp(EntityResp<CheckCarBackData> resp) {
                        listener.onCarCanUse(true, resp.getData(), resp.getMessage());
                    }

                    @Override
                    public void handleResultOtherResp(EntityResp<CheckCarBackData> resp) {
                        //20701 车在运输
                        if (resp.getRescode() == 20701){
                            listener.onCarRunning(resp.getMessage());
                        }else {
                            // Any other rescode falls back to the base non-ok handling, with no
                            // listener call from this method.
                            super.handleResultOtherResp(resp);
                        }

                    }

                    // Errors are toasted here through ToastUtil.showApiMessage and the listener is
                    // not told. The observer is built with autoErrorToast(false).
                    @Override
                    public void onError(String errorMessage) {
                        ToastUtil.showApiMessage(errorMessage);
                    }
                }.autoErrorToast(false));
    }

    /**
     * 自动派车--车队车辆是否可用
     */
    public void fleetCarIsCanUse(final long projectId, final long carId, final long userId,
                                 final OnCarCanUseListener listener) {
        // Same flow as carHasUse, but it calls checkFleetcarIsOk and forwards the server message
        // instead of an empty string.
        HttpClient.sendRequest(null,
                new HttpServicesHolder<ICarService, EntityResp<CheckCarBackData>>() {
                    @Override
                    public Observable<EntityResp<CheckCarBackData>> getHttpObservable(ICarService service) {
                        return service.checkFleetcarIsOk(projectId, carId, userId);
                    }
                }, new BaseHttpObserver<EntityResp<CheckCarBackData>>() {
                    @Override
                    public void onCompleted() {
                        listener.onCompleted();
                    }

                    @Override
                    public void handleResultOkResp(EntityResp<CheckCarBackData> resp) {
                        listener.onCarCanUse(true, resp.getData(), resp.getMessage());
                    }

                });
    }

    /**
     * Loads the car configuration list for projectId and programId, both boxed Longs passed on as
     * given. A non-ok response gives onFail with the server message; errors get the base handling.
     */
    public void getProgramCarcfg(final Long projectId, final Long programId, final ICallBack<EntityListResp<ProgramCarcfgBean>> callBack) {

        HttpClient.sendRequest(null,
                new HttpServicesHolder<ICarService, EntityListResp<ProgramCarcfgBean>>() {
                    @Override
                    public Observable<EntityListResp<ProgramCarcfgBean>> getHttpObservable(ICarService service) {
                        return service.getProgramCarcfg(projectId, programId);
                    }
                }, new BaseHttpObserver<EntityListResp<ProgramCarcfgBean>>() {
                    @Override
                    public void onCompleted() {
                        callBack.onCompleted();
                    }

                    @Override
                    public void handleResultOkResp(EntityListResp<ProgramCarcfgBean> resp) {
                        LogUtil.d("carIsCanUse handleResultOkResp");
                        callBack.onSuccess(resp);
                    }

                    @Override
                    public void handleResultOtherResp(EntityListResp<ProgramCarcfgBean> resp) {
                        callBack.onFail(resp.getMessage());
                    }
                });
    }

    /**
     * Shared listener for the check methods. onCompleted is relayed from the observer's completion
     * hook, and onCarCanUse from the ok response.
     */
    public interface OnCarCanUseListener{
        void onCompleted();
        void onCarCanUse(boolean isCanUse,CheckCarBackData data,String message);
    }

    /**
     * Adds onCarRunning for the manual check. It is called when the server answers with rescode
     * 20701.
     */
    public interface OnWithHandCarCanUseListener extends OnCarCanUseListener{
        void onCarRunning(String message);
    }
}
