/*
 * A list fragment that sends each page request through HttpClient using a service holder from the
 * subclass, and routes emitted responses into onHandleResult. After completion it calls
 * afterNetResponsed, and API error messages are shown as toasts.
 */
package com.belvaro.common.ui.template;

import android.os.Handler;
import android.widget.ListView;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;

public abstract class RegularListRetrofitFragment<RenderView extends ListView, DataType, NetworkResponse extends BaseResp> extends RegularListFragment<RenderView, DataType, NetworkResponse> {

	  /**
	   * The inherited text and handler path is stubbed out: a decode result of null makes
	   * onUpdateUI a no-op, and the request override below never calls onRequestPageData.
	   */
	  @Override
	  public NetworkResponse decodeFromJson(String type) {
		return null;

	  }

	  @Override
	  public void onRequestPageData(int page, Handler responseHandler, boolean isRefresh) {

	  }

	  @Override
	  public void onHttpError(NetworkResponse resp) {
	    showError(resp.getMessage());
	  }

	  @Override
	  public void requestPageData(int page, boolean doRefresh) {
	    if (paramterFoundError()) {
	      return;
	    }
	    // interceptRequest is checked after paramterFoundError, and either one returning true
	    // drops the request before load state changes.
	    if (interceptRequest()) {
	      return;
	    }
	    this.setLoadAndRefreshEnable(false);

	    HttpClient.sendRequest(this, doRefresh, getHttpServicesHolder(page), new BaseHttpObserver<NetworkResponse>() {
	      @Override
	      public void onNext(NetworkResponse resp) {
	        onHandleResult(resp, isRefresh);
	      }

	      @Override
	      public void onError(String message) {
	        showError(message);
	      }

	      @Override
	      public void onCompleted() {
	        super.onCompleted();
	        // afterNetResponsed is called only from onCompleted; the onError callback shown here
	        // only shows a toast.
	        RegularListRetrofitFragment.this.afterNetResponsed();
	      }
	    });
	  }

	  public void showError(String message) {
	    ToastUtil.showApiMessage(message);
	  }

	  public abstract HttpServicesHolder<?, NetworkResponse> getHttpServicesHolder(int page);
	}
