/*
 * Activity variant that sends each page request through HttpClient, using the HttpServicesHolder a
 * subclass builds for that page index. requestPageData disables refresh and load-more, sends the
 * request, and passes typed responses to handleNetworkResponse. When the request completes it
 * re-enables refresh and turns load-more on only when more pages exist and rows are shown.
 */
package com.belvaro.common.ui.template;

import android.os.Handler;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.widget.XListView;

public abstract class RefreshListRetrofitActivity<RenderView extends XListView, DataType, NetworkResponse extends BaseResp>
        extends RefreshListActivity<RenderView, DataType, NetworkResponse> {



    /**
     * 创建分页请求的 HttpServicesHolder
     */
    public abstract  HttpServicesHolder<?,NetworkResponse> getHttpServicesHolder(int nextIndex);


    @Override
    public void onHttpError(NetworkResponse resp){
        // A server error message is shown through the same path as transport errors.
        showError(resp.getMessage());
    }

    public void showError(String message) {
        ToastUtil.showApiMessage(message);
    }

    @Override
    public NetworkResponse decodeFromJson(String data) {
        // Responses arrive already typed through the observer, so no JSON decoding is done here.
        return null;
    }

    @Override
    public void onRequestPageData(int nextIndex, Handler handler, boolean isRefresh) {
    }

    @Override
    public void requestPageData(int nextIndex, boolean isRefresh) {
        if (paramterFoundError()) {
            return;
        }
        setLoadAndRefreshEnable(false);

        // isRefresh is captured by the observer, so the response is handled with the same refresh
        // flag the request was sent with.
        HttpClient.sendRequest(this, isRefresh, getHttpServicesHolder(nextIndex), new BaseHttpObserver<NetworkResponse>() {
            @Override
            public void onNext(NetworkResponse resp) {
                handleNetworkResponse(resp, isRefresh);
            }

            @Override
            public void onError(String message) {
                showError(message);
            }


            @Override
            public void onCompleted() {
                super.onCompleted();
                // Completion stops the list animations before refresh and load-more are enabled
                // again.
                prepareLoad();
                setPullRefreshEnable(true);
                // Example: currentPage 1 of 3 with rows shown turns load-more on, while the last
                // page or an empty list turns it off.
                if (!isLastPagerData(pageInfo) && !mDatas.isEmpty()){
                    setPullLoadEnable(true);
                }else {
                    setPullLoadEnable(false);
                }
            }
        });
    }
}
