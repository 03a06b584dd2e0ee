/*
 * Sends one user-service request per static method through HttpClient.sendRequest and turns the
 * outcome into calls on a caller-supplied callback. Each method builds a HttpServicesHolder whose
 * getHttpObservable picks the IUserService endpoint with the captured arguments. It pairs that
 * with a BaseHttpObserver that sends ok responses to onSuccess, other non-null responses and error
 * strings to onFail, and completion to onCompleted. The class holds no fields, so calls share no
 * state and need no order; only the password-recovery request adds a coded failure for
 * ICallBackEx.
 */
package com.belvaro.common.ui.updatepassword;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.api.IUserService;

import io.reactivex.Observable;

public class SecretModel {

    /**
     * Submits the mobile number, type, SMS code and new password to forgetPwdValidateCode; the
     * caller learns the result only through callBack.
     */
    public static void forgetPwdValidateCode(final String mobileNo, final long type, final String validateCode, final String passwd, final ICallBack callBack){
        // The first argument is null in every sendRequest call in this class; the anonymous holder
        // decides which IUserService call to make once it is handed the service.
        HttpClient.sendRequest(null, new HttpServicesHolder<IUserService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IUserService iUserService) {
                return iUserService.forgetPwdValidateCode(mobileNo, type, validateCode, passwd);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp result) {
                callBack.onSuccess(result);
            }

            @Override
            public void handleResultOtherResp(BaseResp baseResp)
            {
                // A null response is skipped, so this branch then makes no onFail call at all.
                if(baseResp != null){
                    callBack.onFail(baseResp.getMessage());
                }
            }

            @Override
            public void onCompleted()
            {
                callBack.onCompleted();
            }

            @Override
            public void onError(String e)
            {
                // Errors arrive as a plain string and go to the same onFail as server-side
                // rejections, so the callback cannot tell them apart by method.
                callBack.onFail(e);
            }
        }, false);
    }


    /**
     * Same request shape as forgetPwdValidateCode but calls forgetPassword, and needs an
     * ICallBackEx so a failure can also be reported with its result code.
     */
    public static void forgotPasswordGetCode(final String mobileNo, final long type,final String validateCode,final String passwd, final ICallBackEx callBack){
        HttpClient.sendRequest(null, new HttpServicesHolder<IUserService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IUserService iUserService) {
                return iUserService.forgetPassword(mobileNo, type, validateCode, passwd);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp result) {
                callBack.onSuccess(result);
            }

            @Override
            public void handleResultOtherResp(BaseResp baseResp)
            {
                if(baseResp != null) {
                    callBack.onFail(baseResp.getMessage());
                    // For result code 2009 the callback hears onFail twice: first onFail(message),
                    // then onFail(2009, message), so a handler acting on both overloads runs twice
                    // for that code.
                    if(baseResp.getRescode()== 2009){
                        callBack.onFail(Integer.valueOf(baseResp.getRescode()),baseResp.getMessage());
                    }
                }
            }

            @Override
            public void onCompleted()
            {
                callBack.onCompleted();
            }

            @Override
            public void onError(String e)
            {
                callBack.onFail(e);
            }
        }, false);
    }

    /**
     * type is an int here while the other methods take a long; the request body req travels with
     * mobileNo and type to forgetSubMitNewPwd.
     */
    public static void subMitNewPassword(final String mobileNo, final int type, final UpdatePasswordReq req,final ICallBack callBack){
        HttpClient.sendRequest(null, new HttpServicesHolder<IUserService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IUserService iUserService) {
                return iUserService.forgetSubMitNewPwd(mobileNo,type, req);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp result) {
                callBack.onSuccess(result);
            }

            @Override
            public void handleResultOtherResp(BaseResp baseResp)
            {
                if(baseResp != null) {
                    callBack.onFail(baseResp.getMessage());
                }
            }

            @Override
            public void onCompleted()
            {
                callBack.onCompleted();
            }

            @Override
            public void onError(String e)
            {
                callBack.onFail(e);
            }
        }, false);
    }

    /**
     * Targets a user by userId instead of a mobile number, and uses the sendRequest overload
     * without the trailing boolean argument.
     */
    public static void updatePassword(final long userId, final UpdatePasswordReq req, final ICallBack callBack) {
        HttpClient.sendRequest(null, new HttpServicesHolder<IUserService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IUserService iUserService) {
                return iUserService.updatePassword(userId,req);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp result) {
                callBack.onSuccess(result);
            }

            @Override
            public void handleResultOtherResp(BaseResp baseResp) {
                if(baseResp != null){
                    callBack.onFail(baseResp.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                callBack.onCompleted();
            }

            @Override
            public void onError(String e) {
                callBack.onFail(e);
            }
        });
    }

    /**
     * 扩展回调，onFail时可返回额外参数
     * @param <T>
     */
    public interface ICallBackEx<T> extends ICallBack<T> {
        /**
         * 可以传递其他参数的onFail情况
         * @param obj
         * @param errorCode
         */
        void onFail(Integer errorCode, String obj);
    }


}
