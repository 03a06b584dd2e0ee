/*
 * Loads an agency's details for a project and shows them in AgencyDetailsActivity.
 * getAgencyDetailsData opens the loading dialog before sending the request. The observer then
 * updates the view, or toasts the server message (a fixed fallback text when the response is
 * null), or toasts the error message. Only onCompleted closes the dialog.
 */
package com.belvaro.shipper.presenter;

import android.util.Log;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.shipper.entity.AgencyDetailData;
import com.belvaro.shipper.service.api.IAgencyService;
import com.belvaro.shipper.ui.agency.AgencyDetailsActivity;

import io.reactivex.Observable;

public class AgencyDetailsPresenter {
    private AgencyDetailsActivity activity;
    public AgencyDetailsPresenter(AgencyDetailsActivity activity) {
        this.activity = activity;
    }

    public void getAgencyDetailsData(final long projectId,final long agencyId){
        activity.showLoadingDialog();
        HttpClient.sendRequest(null, new HttpServicesHolder<IAgencyService, AgencyDetailData>() {

            @Override
            public Observable<AgencyDetailData> getHttpObservable(IAgencyService iService) {
                // The third argument is the constant 0 on every call.
                return iService.getAgencyDetailData(projectId,agencyId,0);
            }
        }, new BaseHttpObserver<AgencyDetailData>(){
            @Override
            public void handleResultOkResp(AgencyDetailData entity) {
                Log.d("hck", "getAgencyDetailsData ok: " + entity.getContent());
                if (activity!=null){
                    activity.updateView(entity);
                }
            }

            @Override
            public void handleResultOtherResp(AgencyDetailData entity) {
                Log.d("hck", "handleResultOtherResp error: ");
                // A null response still produces a toast, using the fixed fallback text in place
                // of a server message.
                if (entity!=null){
                    ToastUtil.showMessage(entity.getMessage());
                }else{
                    ToastUtil.showMessage("获取数据失败");
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (activity!=null){
                    activity.dismissLoadingDialog();
                }
            }

            @Override
            public void onError(String errorMessage) {
                Log.d("hck", "handleResultOtherResp error: "+errorMessage);
                ToastUtil.showMessage(errorMessage);
            }
        });
    }
}
