/*
 * Template for one API call. executeApiTask runs apiTaskExecuteProxy, a hook subclasses can
 * override, which normally calls the final doExecuteApiTask. That method passes the executor from
 * createApiExecutor and the observer from createResultHander to HttpClient.sendRequest.
 */
package com.belvaro.common.network.util;

import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;

public abstract class TaskSubmitter<IService, Param, Response> {
	public void apiTaskExecuteProxy(INetObserver netObserver,Param p){
		doExecuteApiTask(netObserver,p);
	}

	public abstract HttpServicesHolder<IService, Response> createApiExecutor(Param p);

	public BaseHttpObserver<Response> createResultHander() {
		return new BaseHttpObserver<Response>() {};
	}

	public final void doExecuteApiTask(INetObserver netObserver,Param p) {
		HttpClient.sendRequest(netObserver,createApiExecutor(p), createResultHander());
	}

	public final void executeApiTask(INetObserver netObserver,Param p){
		apiTaskExecuteProxy(netObserver,p);
	}

	/**
	 * Does nothing by default; a subclass throws here to reject the parameter before any request
	 * is built.
	 */
	public void checkSubmitParameter(Param form) throws Exception {
	}
}
