/*
 * Searches special cars in a project by keyword and hands the response back to the owning
 * activity. doSearch builds the query through a service holder. An ok response goes to
 * doSearchSuccess and any other response goes to doSearchFail; no loading dialog is shown.
 */
package com.belvaro.shipper.presenter;

import android.content.Context;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.shipper.entity.SpecialCarQueryResp;
import com.belvaro.shipper.service.api.ISpecialCarService;
import com.belvaro.shipper.ui.car.AddSpecialCarActivity;

import io.reactivex.Observable;

public class AddSpecialCarPresenter {
    private Context mContext;
    private AddSpecialCarActivity activity;

    /**
     * The context must be an AddSpecialCarActivity, or the cast throws ClassCastException; after
     * the cast both fields refer to the same object.
     */
    public AddSpecialCarPresenter(Context context) {
        this.mContext = context;
        this.activity = (AddSpecialCarActivity) context;
    }

    public void doSearch(final String keyword, final long projectId) {
        HttpClient.sendRequest(null, new HttpServicesHolder<ISpecialCarService, SpecialCarQueryResp>() {

            @Override
            public Observable<SpecialCarQueryResp> getHttpObservable(
                    ISpecialCarService iService) {
                return iService.querySpecialCars(projectId, keyword, false);
            }
        }, new BaseHttpObserver<SpecialCarQueryResp>() {
            @Override
            public void handleResultOkResp(SpecialCarQueryResp resp) {
                activity.doSearchSuccess(resp);
            }

            @Override
            public void handleResultOtherResp(SpecialCarQueryResp entity) {
                // The base handling runs first, then the activity is told about the failed search.
                super.handleResultOtherResp(entity);
                activity.doSearchFail(entity);
            }
        });
    }

}
