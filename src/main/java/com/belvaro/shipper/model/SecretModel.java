/*
 * Wraps password flows of IUserService: sending mobile, type and validateCode to
 * forgetPwdValidateCode or forgetPassword, submitting a new password keyed by mobile, and updating
 * the password of a user id. Each static method sends one request through HttpClient.sendRequest
 * and passes the observer hooks on to a raw ICallBack. The three mobile-based calls pass an extra
 * false argument that updatePassword omits, so they use a different sendRequest overload.
 */
package com.belvaro.shipper.model;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.shipper.request.UpdatePasswordReq;
import com.belvaro.shipper.service.api.IUserService;

import io.reactivex.Observable;

public class SecretModel {

    /**
     * type is a long here and in forgotPasswordGetCode but an int in subMitNewPassword. The values
     * go to the service unchanged.
     */
    public static void forgetPwdValidateCode(final String mobile, final long type, final String validateCode,
                                             final ICallBack callBack) {
        HttpClient.sendRequest(null,
                new HttpServicesHolder<IUserService, BaseResp>() {
                    @Override
                    public Observable<BaseResp> getHttpObservable(IUserService service) {
                        return service.forgetPwdValidateCode(mobile, type, validateCode);
                    }
                }, new BaseHttpObserver<BaseResp>() {
                    // onCompleted does not call super, so any completion work in BaseHttpObserver
                    // is skipped for these requests.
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
                        // A null non-ok response produces no onFail at all; a message is forwarded
                        // only when a response object exists.
                        if (resp != null) {
                            callBack.onFail(resp.getMessage());
                        }
                    }

                    // Errors given as a string also go to onFail, so the callback cannot tell a
                    // network error from a rejected code.
                    @Override
                    public void onError(String errorMessage) {
                        callBack.onFail(errorMessage);
                    }
                }, false);
    }

    /**
     * Same shape as forgetPwdValidateCode, but the holder calls IUserService.forgetPassword. All
     * three arguments are forwarded unchanged.
     */
    public static void forgotPasswordGetCode(final String mobile, final long type , final String validateCode,
                                            final ICallBack callBack) {

        HttpClient.sendRequest(null,
                new HttpServicesHolder<IUserService, BaseResp>() {
                    @Override
                    public Observable<BaseResp> getHttpObservable(IUserService service) {
                        return service.forgetPassword(mobile, type, validateCode);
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
                        if (resp != null) {
                            callBack.onFail(resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        callBack.onFail(errorMessage);
                    }
                }, false);
    }

    /**
     * Sends request, an UpdatePasswordReq, together with mobile and type to forgetSubMitNewPwd.
     * callBack must be non-null, because each hook uses it unchecked.
     */
    public static void subMitNewPassword(final String mobile, final int type, final UpdatePasswordReq request,
                                         final ICallBack callBack ) {
        HttpClient.sendRequest(null,
                new HttpServicesHolder<IUserService, BaseResp>() {
                    @Override
                    public Observable<BaseResp> getHttpObservable(IUserService service) {
                        return service.forgetSubMitNewPwd(mobile,type,request);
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

                        // As in the other methods here, a null response ends this branch without
                        // any callback.
                        if (resp != null) {
                            callBack.onFail(resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        callBack.onFail(errorMessage);
                    }
                },false);
    }

    /**
     * Updates the password for userId with the same UpdatePasswordReq type used by
     * subMitNewPassword, but uses the three-argument sendRequest without the false flag.
     */
    public static void updatePassword(final long userId, final UpdatePasswordReq request, final ICallBack callBack) {
        HttpClient.sendRequest(null,
                new HttpServicesHolder<IUserService, BaseResp>() {
                    @Override
                    public Observable<BaseResp> getHttpObservable(IUserService service) {
                        return service.updatePassword(userId, request);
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

                        if (resp != null) {
                            callBack.onFail(resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        callBack.onFail(errorMessage);
                    }
                });
    }


}
