/*
 * Fetches two values for a user: home statistics from IStatisticsService and the latest message
 * count from IMessageService. Both go through HttpClient.sendRequest with a service holder and an
 * observer. Results reach the caller through the two listener interfaces declared here instead of
 * through ICallBack.
 */
package com.belvaro.shipper.model;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.message.api.IMessageService;
import com.belvaro.message.domain.PushMsgCargoDetailResp;
import com.belvaro.shipper.entity.HomeCountBean;
import com.belvaro.shipper.service.api.IStatisticsService;

import io.reactivex.Observable;

public class HomeCountModel {

    /**
     * Generic listener for getHomeCount. getDataFinish receives the response bean, and onCompleted
     * is relayed from the observer's completion hook.
     */
    public interface onGetDataListener<T>{
        void getDataFinish(T data);
        void onCompleted();
    }

    /**
     * The listener is taken as a raw type, so getDataFinish receives the HomeCountBean as an
     * untyped value.
     */
    public void getHomeCount(final long userId, final onGetDataListener  listener) {

        HttpClient.sendRequest(null,
                new HttpServicesHolder<IStatisticsService, HomeCountBean>() {
                    @Override
                    public Observable<HomeCountBean> getHttpObservable(IStatisticsService service) {
                        return service.getHomeCount(userId);
                    }
                }, new BaseHttpObserver<HomeCountBean>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        listener.onCompleted();
                    }

                    @Override
                    public void handleResultOkResp(HomeCountBean bean) {
                        listener.getDataFinish(bean);
                    }

                    // A non-ok response is still handed to getDataFinish, so the listener gets the
                    // bean in both branches and must inspect it itself; the server message is then
                    // shown as a toast.
                    @Override
                    public void handleResultOtherResp(HomeCountBean bean) {
                        super.handleResultOtherResp(bean);
                        listener.getDataFinish(bean);
                        ToastUtil.showMessage(bean.getMessage());
                    }
                });
    }

    public void getMsgSize(final long  userId, final OnGetMsgSizeListener listener){
        HttpClient.sendRequest(null,
                new HttpServicesHolder<IMessageService, PushMsgCargoDetailResp>() {
                    @Override
                    public Observable<PushMsgCargoDetailResp> getHttpObservable(IMessageService service) {
                        return service.updateLatestMsgNum(userId);
                    }
                }, new BaseHttpObserver<PushMsgCargoDetailResp>() {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    // The listener is called only from here, so it learns nothing when the
                    // response is not ok.
                    @Override
                    public void handleResultOkResp(PushMsgCargoDetailResp resp) {
                        listener.onGetMsgSize(resp);
                    }

                    @Override
                    public void handleResultOtherResp(PushMsgCargoDetailResp resp) {

                    }
                });
    }

    public interface OnGetMsgSizeListener {
        void onGetMsgSize(PushMsgCargoDetailResp resp);
    }
}
