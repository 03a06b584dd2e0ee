/*
 * Activity reached by the router path that runs the relogin service call, finishes when it
 * answers, and reports the outcome through its result code. The call runs on a new thread and its
 * result is handled on the main thread. A response that passes tipReLogin updates the login time,
 * and any other response posts the relogin dialog; both end with RESULT_OK, while an error ends
 * with RESULT_CANCELED.
 */
package com.belvaro.common.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvaro.common.network.ObserverImpl;
import com.belvaro.common.network.ReloginUtilHolder;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/backtask/token/timeout")
public class TokenRefreshActivity extends CommonAbstractBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If building or subscribing throws synchronously, the dialog is still posted and the
        // activity finishes with RESULT_CANCELED.
        try {
            ReloginUtilHolder.getReloginUtils().getReloginServices().subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ObserverImpl<JsonObject>(){

                @Override
                public void onNext(JsonObject response) {
                    if(ReloginUtilHolder.getReloginUtils().tipReLogin(response.toString())){
                        ReloginUtilHolder.getReloginUtils().updateLoginTime();
                    }else{
                        ReloginUtilHolder.getReloginUtils().postShowReloginDialog();
                    }
                    TokenRefreshActivity.this.setResult(RESULT_OK);
                    TokenRefreshActivity.this.finish();
                }

                // Left empty because onNext and onError already finish the activity.
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    TokenRefreshActivity.this.setResult(RESULT_CANCELED);
                    TokenRefreshActivity.this.finish();
                }

            });
        }catch (Exception e){

            ReloginUtilHolder.getReloginUtils().postShowReloginDialog();
            TokenRefreshActivity.this.setResult(RESULT_CANCELED);
            TokenRefreshActivity.this.finish();
        }
    }
}
