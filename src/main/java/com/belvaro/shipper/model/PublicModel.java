/*
 * Collects one-off server calls: payment failure pages, a project balance, a freight total, an SMS
 * code, saving the selected project and uploading a bill picture. Each static method fires one
 * request through HttpClient.sendRequest and maps the observer hooks onto an ICallBack: success
 * goes to onSuccess, and both non-ok results and onError go to onFail with a message.
 * getPayFailInfos, saveSelectProject and uploadReShipperBill check callBack for null in every
 * hook, so it may be null there; getProjectBalance and getsmsCode call it unchecked.
 */
package com.belvaro.shipper.model;

import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.paylib.entity.response.SysSMSCodeResp;
import com.belvaro.paylib.service.api.IGetSMSCodeService;
import com.belvaro.shipper.entity.CertificateSendAndReviceRequ;
import com.belvaro.shipper.entity.DocmentFreightBean;
import com.belvaro.shipper.entity.PayFailInfoBean;
import com.belvaro.shipper.entity.ProjectData;
import com.belvaro.shipper.entity.UploadReBillRsp;
import com.belvaro.shipper.entity.UploadTSFPicterBean;
import com.belvaro.shipper.entity.UserGloableProjectCfgResp;
import com.belvaro.shipper.service.api.IBillService;
import com.belvaro.shipper.service.api.IPayInfoService;
import com.belvaro.shipper.service.api.IPaymentPublic;
import com.belvaro.shipper.service.api.IProjectService;

import io.reactivex.Observable;

public class PublicModel {

    /**
     * Requests one page of the project's payment failures, selected by pageIndex and pageSize, and
     * returns it as an EntityListResp of PayFailInfoBean.
     */
    public static void getPayFailInfos(final long projectId, final long pageIndex,final long pageSize, final ICallBack<EntityListResp<PayFailInfoBean>> callBack ) {
        HttpClient.sendRequest(null,
                new HttpServicesHolder<IPaymentPublic, EntityListResp<PayFailInfoBean>>() {
                    @Override
                    public Observable<EntityListResp<PayFailInfoBean>> getHttpObservable(IPaymentPublic paymentService) {
                        // The three numbers are sent straight through with no paging arithmetic
                        // here, so pageIndex 1 with pageSize 20 asks the server for exactly that
                        // page.
                        return paymentService.getPayFailInfos(projectId,pageIndex,pageSize);
                    }
                }, new BaseHttpObserver<EntityListResp<PayFailInfoBean>>() {



                    // Completion is wired through onComplete here, not through onCompleted as in
                    // getProjectBalance and getsmsCode.
                    @Override
                    public void onComplete() {
                        if (callBack != null){
                            callBack.onCompleted();
                        }
                    }

                    @Override
                    public void handleResultOkResp(EntityListResp<PayFailInfoBean> resp) {
                        if (callBack != null){
                            callBack.onSuccess(resp);
                        }
                    }

                    @Override
                    public void handleResultOtherResp(EntityListResp<PayFailInfoBean> resp) {
                        if (callBack != null){
                            // The branch depends on whether data is present. With data, the
                            // server's message is passed to onFail; without it, a fixed fallback
                            // message is used.
                            if (resp.getData() != null) {
                                callBack.onFail(resp.getMessage());
                            }else {
                                callBack.onFail("服务器返回数据异常");
                            }
                        }
                    }

                    // Errors given as a string also reach the caller through onFail, so the
                    // callback alone cannot tell a network error from a rejected request.
                    @Override
                    public void onError(String errorMessage) {
                        if (callBack != null){
                            callBack.onFail(errorMessage);
                        }
                    }

                });
    }

    /**
     * Builds the balance observable up front with HttpClient.createService instead of a service
     * holder, so the request object exists before sendRequest is called. projectId is a boxed Long
     * and is passed to getBalance as given.
     */
    public static void getProjectBalance(final long userId, final Long projectId, final String roleType, final ICallBack<EntityResp<ProjectData>>
            callBack) {

        HttpClient.sendRequest(null,
                HttpClient.createService(IPayInfoService.class).getBalance(userId, projectId,roleType),
                new BaseHttpObserver<EntityResp<ProjectData>>() {
                    @Override
                    public void onCompleted() {
                        callBack.onCompleted();
                    }

                    @Override
                    public void handleResultOkResp(EntityResp<ProjectData> resp) {
                        callBack.onSuccess(resp);
                    }

                    @Override
                    public void handleResultOtherResp(EntityResp<ProjectData> resp) {
                        // The server's message is forwarded as-is, without the fallback text that
                        // getPayFailInfos and getTotalPrice use.
                        callBack.onFail(resp.getMessage());
                    }

                    @Override
                    public void onError(String errorMessage) {
                        callBack.onFail(errorMessage);
                    }

                });
    }

    /**
     * Asks IPaymentPublic.getTotalPrice for the freight total described by request. The result
     * arrives as an EntityResp wrapping a DocmentFreightBean.
     */
    public static void getTotalPrice(final long userId, final long projectId, final CertificateSendAndReviceRequ request,
                                     final ICallBack<EntityResp<DocmentFreightBean>> callBack ){
        HttpClient.sendRequest(null,
                new HttpServicesHolder<IPaymentPublic, EntityResp<DocmentFreightBean>>() {
                    @Override
                    public Observable<EntityResp<DocmentFreightBean>> getHttpObservable(IPaymentPublic paymentService) {
                        // userId, projectId and request are final so the anonymous holder can read
                        // them when getHttpObservable runs.
                        return paymentService.getTotalPrice(userId,projectId,request);
                    }
                }, new BaseHttpObserver<EntityResp<DocmentFreightBean>>() {

                    @Override
                    public void onComplete() {
                        if (callBack != null){
                            callBack.onCompleted();
                        }
                    }

                    @Override
                    public void handleResultOkResp(EntityResp<DocmentFreightBean> resp) {
                       callBack.onSuccess(resp);
                    }

                    @Override
                    public void handleResultOtherResp(EntityResp<DocmentFreightBean> resp) {
                        if (callBack != null){
                            // Here a null response, rather than null data, selects the fallback
                            // message.
                            if (resp != null) {
                                callBack.onFail(resp.getMessage());
                            }else {
                                callBack.onFail("服务器返回数据异常");
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (callBack != null){
                            callBack.onFail(errorMessage);
                        }
                    }

                });
    }

    /**
     * Requests an SMS code of type smsType for userId and projectId through IGetSMSCodeService.
     * callBack must be non-null because each hook calls it unchecked.
     */
    public static void getsmsCode(final long userId, final int smsType, final long projectId, final ICallBack<SysSMSCodeResp> callBack ) {
        HttpClient.sendRequest(null,
                new HttpServicesHolder<IGetSMSCodeService, SysSMSCodeResp>() {
                    @Override
                    public Observable<SysSMSCodeResp> getHttpObservable(IGetSMSCodeService service) {
                        return service.getSMSCode(userId, smsType, projectId);
                    }
                }, new BaseHttpObserver<SysSMSCodeResp>() {
                    @Override
                    public void onCompleted() {
                        callBack.onCompleted();
                    }

                    @Override
                    public void handleResultOkResp(SysSMSCodeResp resp) {
                        callBack.onSuccess(resp);
                    }

                    @Override
                    public void handleResultOtherResp(SysSMSCodeResp resp) {
                        callBack.onFail(resp.getMessage());
                    }

                    @Override
                    public void onError(String errorMessage) {
                        callBack.onFail(errorMessage);
                    }

                });
    }

    /**
     * Sends the chosen projectId and programId to IProjectService.cacheUserProject and returns an
     * EntityResp of UserGloableProjectCfgResp.
     */
    public static void saveSelectProject(final long projectId, final long programId, final ICallBack<EntityResp<UserGloableProjectCfgResp>> callBack ) {

        HttpClient.sendRequest(null,
                new HttpServicesHolder<IProjectService, EntityResp<UserGloableProjectCfgResp>>() {
                    @Override
                    public Observable<EntityResp<UserGloableProjectCfgResp>> getHttpObservable(IProjectService service) {
                        return service.cacheUserProject(projectId,programId);
                    }
                }, new BaseHttpObserver<EntityResp<UserGloableProjectCfgResp>>() {

                    // Each hook checks callBack first, so passing null just fires the request with
                    // no notification.
                    @Override
                    public void handleResultOkResp(EntityResp<UserGloableProjectCfgResp> resp) {
                        if (callBack != null){
                            callBack.onSuccess(resp);
                        }
                    }

                    @Override
                    public void handleResultOtherResp(EntityResp<UserGloableProjectCfgResp> resp) {
                       if (callBack != null){
                           // On a non-ok response the message is read from the data object, not
                           // from the response itself. With no data, the fixed fallback message is
                           // sent.
                           if (resp.getData() != null) {
                               callBack.onFail(resp.getData().getMessage());
                           }else {
                               callBack.onFail("服务器返回数据异常");
                           }
                       }
                    }

                    @Override
                    public void onComplete() {
                        if (callBack != null){
                            callBack.onCompleted();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (callBack != null){
                            callBack.onFail(errorMessage);
                        }
                    }

                });
    }

    /**
     * Uploads picture against waybillId. The failure branch uses a fixed message only when the
     * response itself is null.
     */
    public static void uploadReShipperBill(final long waybillId, final UploadTSFPicterBean picture,
                                           final ICallBack<EntityResp<UploadReBillRsp>> callBack){
        HttpClient.sendRequest(null,
                new HttpServicesHolder<IBillService, EntityResp<UploadReBillRsp>>() {
                    @Override
                    public Observable<EntityResp<UploadReBillRsp>> getHttpObservable(IBillService service) {
                        // getHttpObservable only builds the upload call from the given service;
                        // waybillId and picture go out unchanged.
                        return service.uploadReShipperBill(waybillId,picture);
                    }
                }, new BaseHttpObserver<EntityResp<UploadReBillRsp>>() {

                    @Override
                    public void handleResultOkResp(EntityResp<UploadReBillRsp> resp) {
                        if (callBack != null){
                            callBack.onSuccess(resp);
                        }
                    }

                    @Override
                    public void handleResultOtherResp(EntityResp<UploadReBillRsp> resp) {
                        if (callBack != null){
                            if (resp != null) {
                                callBack.onFail(resp.getMessage());
                            }else {
                                callBack.onFail("服务器返回数据异常");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callBack != null){
                            callBack.onCompleted();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (callBack != null){
                            callBack.onFail(errorMessage);
                        }
                    }

                });
    }


}
