/*
 * Callable that runs HttpRequestService.requestDirectly on a worker thread. It sends the request
 * with retries but without the signing and URL building done by sendRequest; requestApiDirectly
 * submits it to a one-thread executor.
 */
package com.belvaro.common.net;

import android.content.Context;

import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.net.entity.ResponseInfo;

import java.util.concurrent.Callable;

public class ExecuteHttpRequestDirectlyService
	implements Callable<ResponseInfo>
{
	public Context context;
	public RequestInfo requestInfo;
	
	public ExecuteHttpRequestDirectlyService( Context context, RequestInfo requestInfo )
	{
		super();
		this.context = context;
		this.requestInfo = requestInfo;
	}

	@Override
	public ResponseInfo call()
	{
		return HttpRequestService.requestDirectly(this.context, this.requestInfo);
	}

}
