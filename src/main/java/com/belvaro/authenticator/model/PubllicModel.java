/*
 * Submits a real-name authentication request through the shared HTTP client and passes the
 * response to a caller-supplied listener. The services holder supplies the call: it turns the
 * authentication service into an observable that carries the given request. The observer then
 * receives the parsed result and forwards it.
 */
package com.belvaro.authenticator.model;

import com.belvaro.authenticator.api.IAuthenticationService;
import com.belvaro.authenticator.domain.AuthRealNameReq;
import com.belvaro.authenticator.domain.AuthRealNameRsp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.interfaces.ICallBackCompletListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;

import io.reactivex.Observable;

public class PubllicModel {



    public static void submitRealNameAuth(CommonAbstractBaseActivity activity, final AuthRealNameReq authRealNameReq, final ICallBackCompletListener<EntityResp<AuthRealNameRsp>> listener) {
        HttpClient.sendRequest(activity, new HttpServicesHolder<IAuthenticationService, EntityResp<AuthRealNameRsp>>() {
            @Override
            public Observable<EntityResp<AuthRealNameRsp>> getHttpObservable(IAuthenticationService iUserService) {
                return iUserService.trueNameAuth(authRealNameReq);
            }
        }, new BaseHttpObserver<EntityResp<AuthRealNameRsp>>() {
            @Override
            public void handleResultOkResp(EntityResp<AuthRealNameRsp> response) {
                listener.onCompleted(response);
            }

            @Override
            public void handleResultOtherResp(EntityResp<AuthRealNameRsp> response) {
                // Non-OK results reach the same onCompleted call as OK ones, so the listener must
                // inspect the response itself to tell them apart.
                listener.onCompleted(response);
            }
        });


    }



}
