/*
 * Declares a resource fetch, delivery of its ResponseInfo to a Handler with success and error
 * values, and string cache storage and lookup.
 */
package com.belvaro.common.net;

import android.os.Handler;

import com.belvaro.common.net.entity.ResponseInfo;

public interface RequestResourceService {
	
	public ResponseInfo requestResource();  
	
	public void sendHandlerMessage(ResponseInfo responseInfo, int responseSuccessValue, int responseErrorValue, Handler handler);
	
	public void saveResourceToCache(String resouce);
	
	public String getResourceFromCache();  
	

}
