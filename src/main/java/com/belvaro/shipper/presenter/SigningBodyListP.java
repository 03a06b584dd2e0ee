/*
 * Looks up signing bodies by keyword for SigningBodyListActivity and pushes the result into its
 * UI. search opens the loading dialog and queries IProjectService. It hands the list to updateUI
 * on success, or null when the observer reports no data, and it closes the dialog on completion.
 */
package com.belvaro.shipper.presenter;

import android.content.Context;

import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.shipper.entity.SigningBodyBean;
import com.belvaro.shipper.service.api.IProjectService;
import com.belvaro.shipper.ui.project.SigningBodyListActivity;

import io.reactivex.Observable;

import java.util.List;

public class SigningBodyListP {
    public SigningBodyListActivity activity;
    public Context context;

    public SigningBodyListP(Context context){
        this.context = context;
        activity = (SigningBodyListActivity)context;
    }

    /**
     * keywords goes to the service unchanged, with no trimming or empty check here.
     */
    public void search(final String keywords){
        activity.showLoadingDialog();
        HttpClient.sendRequest(null,
                new HttpServicesHolder<IProjectService, EntityResp<List<SigningBodyBean>>>() {
                    @Override
                    public Observable<EntityResp<List<SigningBodyBean>>> getHttpObservable(IProjectService iService) {
                        return iService.getSigningBody(keywords);
                    }
                }, new BaseHttpObserver<EntityResp<List<SigningBodyBean>>>() {
            @Override
            public void handleResultOkResp(EntityResp<List<SigningBodyBean>> t) {
                if(t != null)
                    activity.updateUI(t.getData());
            }

            @Override
            public void handleResultNoDataResp(EntityResp<List<SigningBodyBean>> t) {
                // The screen receives null rather than an empty list, so updateUI must accept
                // null.
                activity.updateUI(null);
            }

            @Override
            public void onCompleted() {
                // super.onCompleted() runs first so the base observer's completion handling is
                // kept before the dialog is dismissed.
                super.onCompleted();
                activity.dismissLoadingDialog();
            }
        });
    }
}
