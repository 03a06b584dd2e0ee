/*
 * Presenter that runs the driver list's detail and delete requests and reports results back to the
 * DriverListActivity given at construction. Both requests pass null as the first argument to
 * HttpClient.sendRequest. Only the detail call shows the activity's loading dialog.
 */
package com.belvaro.shipper.ui.driver.drivermanger;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.shipper.entity.Siji;
import com.belvaro.shipper.service.api.IDriverService;

import io.reactivex.Observable;

public class DriverListActPre {
    public DriverListActivity activity;

    public DriverListActPre(DriverListActivity activity) {
        this.activity = activity;
    }

    /**
     * The dialog shown here is dismissed in onCompleted. Only an OK response reaches callBack,
     * with the response data.
     */
    public void getDriverDetail(long userId, final ICallBack<Siji> callBack) {
        activity.showLoadingDialog();
        HttpClient.sendRequest(null, new HttpServicesHolder<IDriverService, EntityResp<Siji>>() {
            @Override
            public Observable<EntityResp<Siji>> getHttpObservable(IDriverService httpService) {
                return httpService.getDriverDetail(userId);
            }
        }, new BaseHttpObserver<EntityResp<Siji>>() {
            @Override
            public void handleResultOkResp(EntityResp<Siji> resp) {
                callBack.onSuccess(resp.getData());
            }

            @Override
            public void onCompleted() {
                activity.dismissLoadingDialog();
            }
        });
    }

    /**
     * The server receives only id. siji goes back untouched to deleteDriverSuccess, together with
     * the server's message.
     */
    public void deleteDriver(final Siji siji, long id) {
        HttpClient.sendRequest(null, new HttpServicesHolder<IDriverService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IDriverService httpService) {
                return httpService.deleteDriver(id);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp resp) {
                getActivity(DriverListActPre.this).deleteDriverSuccess(siji, resp.getMessage());
            }
        });
    }


    /**
     * Returns the activity of the given presenter; called with this, it is the same as the
     * activity field.
     */
    private DriverListActivity getActivity(DriverListActPre driverListActPre) {
        return driverListActPre.activity;
    }
}
