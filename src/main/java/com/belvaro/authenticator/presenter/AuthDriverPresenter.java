/*
 * Fetches a driver's cached authentication data and hands it to the screen that shows it.
 * getAuthData sends one request through HttpClient: the holder picks the ICacheService call for
 * the given cacheId, and the observer passes a successful response to the activity's updateView.
 */
package com.belvaro.authenticator.presenter;

import com.belvaro.authenticator.api.ICacheService;
import com.belvaro.authenticator.domain.DriverCacheData;
import com.belvaro.authenticator.ui.AuthDriverActivity;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;

import io.reactivex.Observable;

/**
 * @Description: 驾驶证信息界面的 PRESENT
 */
public class AuthDriverPresenter {

    public AuthDriverActivity activity;


    public AuthDriverPresenter(AuthDriverActivity activity){
        this.activity = activity;
    }


    /**
     * @Description: 获取信息
     */
    public void getAuthData(final long cacheId){

        HttpClient.sendRequest(activity, new HttpServicesHolder<ICacheService, EntityResp<DriverCacheData>>() {

            @Override
            public Observable<EntityResp<DriverCacheData>> getHttpObservable(ICacheService iCacheService) {
                // The final cacheId is captured by this anonymous holder, so each call requests
                // only the entry it was given.
                return iCacheService.getCacheEntity(cacheId);
            }
        }, new BaseHttpObserver<EntityResp<DriverCacheData>>() {
            @Override
            public void handleResultOkResp(EntityResp<DriverCacheData> resp) {
                activity.updateView(resp);
            }

            // A response without data leaves the activity's view as it was.
            @Override
            public void handleResultNoDataResp(EntityResp<DriverCacheData> resp) {

            }
        });

    }

}
