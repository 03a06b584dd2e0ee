/*
 * Base resource service that fills an empty request URL with the configured base URL, keys a
 * response cache by the request's ETag key, and turns a ResponseInfo into a Handler message. On
 * 304 it substitutes the cached body saved by saveResourceToCache.
 */
package com.belvaro.common.net;

import android.content.Context;
import android.os.Handler;

import com.belvaro.common.database.CacheInfo;
import com.belvaro.common.database.CacheUtils;
import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.net.entity.ResponseInfo;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;

public abstract class DefaultRequestResourceService
	implements RequestResourceService
{
	public RequestInfo requestInfo;
	public Context context;
	public String cacheKey;
	
	public DefaultRequestResourceService( Context context, RequestInfo requestInfo )
	{
		// Only an empty URL is replaced, and only when a base URL resolves. requestInfo must be
		// non-null.
		if(StringUtils.isEmpty(requestInfo.getUrl())){
			String baseUrl = HttpRequestService.getBaseURL(context);
			if(StringUtils.isNotEmpty(baseUrl)){
				requestInfo.setUrl(baseUrl);
			}
		}
		this.context = context;
		this.requestInfo = requestInfo;
		// The key is computed once here; later changes to requestInfo do not update it.
		cacheKey = this.requestInfo.generateHttpEtagKey();
	}

	@Override
	public String getResourceFromCache()
	{
		CacheInfo cache = CacheUtils.get(this.cacheKey);
		if(cache != null){
			LogUtil.e("DefaultRequestResourceService/request the resource from cache...");
			try {
				// A failure while reading the cached value is logged, and the method then returns
				// the empty-string result.
				return cache.getCache().toString();
			} catch (Exception e) {
				LogUtil.e(">> cache is null.");
			}
		}
		return "";
	}

	@Override
	public void saveResourceToCache(String responseBody)
	{
		//responseCache 10 min
		CacheUtils.put(cacheKey, responseBody, 600000L);
	}

	@Override
	public void sendHandlerMessage( ResponseInfo response, int what, int obj, Handler handler )
	{
		if( response == null )
		{
			// A missing response is reported as message 9 carrying 500, without what or obj.
			ActivityUtils.sendHandlerMessage(9, Integer.valueOf(500), handler);
			return;
		}
		int responseCode = response.getCode();
		switch ( responseCode ){
			case 200:
				String responseBody = response.getContent();
				if(StringUtils.isNotEmpty(responseBody)){
					ActivityUtils.sendHandlerMessage(200, what, obj, responseBody, handler);
				}else{
					ActivityUtils.sendHandlerMessage(responseCode, what, obj, response.getContent(), handler);
				}
				return;
			// Example: a 304 with an empty cache breaks out to the generic send below, which
			// carries code 304 and the response's own content.
			case 304:
				String resourceData = this.getResourceFromCache();
				if(StringUtils.isNotEmpty(resourceData)) {
					ActivityUtils.sendHandlerMessage(304, what, obj, resourceData, handler);
					return;
				}
				break;
			case 202:
				ActivityUtils.sendHandlerMessage(202, what, obj, response.getContent(), handler);
				return;
		}
		ActivityUtils.sendHandlerMessage(responseCode, what, obj, response.getContent(), handler);
	}

}
