/*
 * Fragment variant that sends each page request through HttpClient, using the HttpServicesHolder a
 * subclass builds for that page index. The observer passes responses to onHandleResult and shows
 * errors through showError. On completion it re-enables refresh, stops the list animations and
 * sets load-more from the page state. Each callback then calls a same-named empty hook (onNext,
 * onError, onCompleted) that subclasses can override to run after the built-in handling.
 */
package com.belvaro.common.ui.template;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.widget.XListView;

/**
 * 拥有刷新功能列表模板Fragment
 */
public abstract class RefreshListRetrofitFragment<RenderView extends XListView, DataType, NetworkResponse extends BaseResp>
    extends RefreshListFragment<RenderView, DataType, NetworkResponse> {


    /**
     * 创建分页请求的 HttpServicesHolder
     */
    public abstract  HttpServicesHolder<?,NetworkResponse> getHttpServicesHolder(long nextIndex);


    @Override
    public void onHttpError(NetworkResponse resp){
        // A server error message is shown the same way as a transport error.
        showError(resp.getMessage());
    }

    public void showError(String message) {
        ToastUtil.showApiMessage(message);
    }

    @Override
    public NetworkResponse decodeFromJson(String data) {
        return null;
    }


    /**
     * 完成
     */
    public void onCompleted() {}

    /**
     * Hook called after a failed request's message has been shown.
     */
    public void onError(String message) {}

    /**
     * Hook called after onHandleResult has processed the response.
     */
    public void onNext(NetworkResponse resp) {}


    @Override
    public void requestPageData(long nextIndex, boolean isRefresh) {
        // Set before the parameter check, so isRefresh() reflects the last attempt even when the
        // request is not sent.
        refreshRequested = isRefresh;

        if (paramterFoundError()) {
            return;
        }
        setLoadAndRefreshEnable(false);

        // autoRelogin() is passed with the request, and it is true by default.
        HttpClient.sendRequest(this, isRefresh, getHttpServicesHolder(nextIndex), new BaseHttpObserver<NetworkResponse>() {
            @Override
            public void onNext(NetworkResponse resp) {
                onHandleResult(resp, isRefresh);
                RefreshListRetrofitFragment.this.onNext(resp);
            }

            @Override
            public void onError(String message) {
                showError(message);
                RefreshListRetrofitFragment.this.onError(message);
            }


            @Override
            public void onCompleted() {
                super.onCompleted();
                setPullRefreshEnable(true);
                onLoadFinished();
                // Example: currentPage 2 of 3 with rows shown turns load-more on, while page 3 of
                // 3 or an empty list turns it off.
                if (!isLastPagerData(pageInfo) && !mDatas.isEmpty()){
                    setPullLoadEnable(true);
                }else {
                    setPullLoadEnable(false);
                }
                RefreshListRetrofitFragment.this.onCompleted();
            }
        }, autoRelogin());
    }

    /**
     * 是否自动重新登录
     */
    public boolean autoRelogin() {
        // Subclasses return false to send the request without the automatic relogin.
        return true;
    }
}
