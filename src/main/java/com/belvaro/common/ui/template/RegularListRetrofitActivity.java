/*
 * A list activity that fetches pages through HttpClient with a per-page service holder instead of
 * the handler path. Successful emissions go to handleNetworkResponse. When the request completes,
 * pull-to-refresh is re-enabled and load-more is enabled only while the current page info is not
 * the last page.
 */
package com.belvaro.common.ui.template;

import android.widget.ListView;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;

public abstract class RegularListRetrofitActivity<RenderView extends ListView,DataType,NetworkResponse extends BaseResp> extends RegularListActivity<RenderView,DataType,NetworkResponse>{

	@Override
	public void onHttpError(NetworkResponse resp) {
		showError(resp.getMessage());
	}

	@Override
	public final void requestPageData(int page, boolean reflushFlag) {
		if (paramterFoundError()) {
			return;
		}
		this.setLoadAndRefreshEnable(false);

		// No loading dialog is shown on this path. The observer reports its own isRefresh to
		// handleNetworkResponse rather than the reflushFlag local.
		HttpClient.sendRequest(this, reflushFlag, getHttpServicesHolder(page), new BaseHttpObserver<NetworkResponse>() {
			@Override
			public void onNext(NetworkResponse resp) {
				handleNetworkResponse(resp,isRefresh);
			}
			@Override
			public void onError(String message) {
				showError(message);
			}

			@Override
			public void onCompleted() {
				super.onCompleted();
				setPullRefreshEnable(true);
				// The page info read here was set by handleNetworkResponse; for example, page 2 of
				// 5 keeps load-more on, and page 5 of 5 turns it off.
				if(isLastPagerData(RegularListRetrofitActivity.this.pageInfo)){
					setPullLoadEnable(false);
				}else{
					setPullLoadEnable(true);
				}
			}
		});
	}

	public final void showError(String message) {
		ToastUtil.showApiMessage(message);
	}

	public abstract  HttpServicesHolder<?, NetworkResponse>  getHttpServicesHolder(int page);
}
