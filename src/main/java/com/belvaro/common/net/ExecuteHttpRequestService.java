/*
 * Callable wrapper that runs HttpRequestService.sendRequest, which builds headers, signs the
 * request and completes the URL before sending, so a request can be submitted to an executor and
 * awaited through a Future.
 */
package com.belvaro.common.net;

import android.content.Context;

import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.net.entity.ResponseInfo;

import java.util.concurrent.Callable;

public class ExecuteHttpRequestService
	implements Callable<ResponseInfo>
{
	public Context context;
	public RequestInfo requestInfo;
	
	public ExecuteHttpRequestService( Context context, RequestInfo requestInfo )
	{
		super();
		this.context = context;
		this.requestInfo = requestInfo;
	}

	@Override
	public ResponseInfo call()
	{
		return HttpRequestService.sendRequest(this.context, this.requestInfo);
	}

}
