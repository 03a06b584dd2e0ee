/*
 * Moves tracked requests between memory and the persistent store behind CacheInfoDAO. save writes
 * each request as one row. load reads every row back as a TrackRequest and then deletes them all,
 * so a stored row is recovered at most once.
 */
package com.belvaro.common.log.service;

import android.content.Context;

import com.belvaro.common.log.cache.CacheInfo;
import com.belvaro.common.log.cache.CacheInfoDAO;
import com.belvaro.common.log.datamodel.TrackRequest;

import java.util.ArrayList;
import java.util.List;

public class DataCacheDAO {
	
	/**
	 * Returns null, not an empty list, when queryAll gives null or any step throws. A row with a
	 * null api or json field throws on toString, so the whole load returns null and no rows are
	 * deleted.
	 */
	public static List<TrackRequest> load(final Context context){
		try {
			final CacheInfoDAO cacheDAO = new CacheInfoDAO(context);
			final List<CacheInfo> cacheList = cacheDAO.queryAll();
			final List<TrackRequest> requests = new ArrayList<TrackRequest>();
			if(cacheList != null){
				for(CacheInfo cacheInfo : cacheList){
					if(cacheInfo != null){
						final TrackRequest request = new TrackRequest();
						request.setApiMethod(cacheInfo.getCacheApi().toString());
						request.setJsonString(cacheInfo.getCacheJson().toString());
						requests.add(request);
					}
				}
				
				cacheDAO.deleteAll();
				
				return requests;
			}
		} catch (Exception e) {}
		return null;
	}
	
	public static void save(final Context context, final List<TrackRequest> requests){
		if((requests == null) || (requests.isEmpty())){
			return ;
		}
		
		try {
			final CacheInfoDAO cacheDAO = new CacheInfoDAO(context);
			for(TrackRequest request : requests){
				if(request != null){
					final CacheInfo cacheInfo = new CacheInfo();
					cacheInfo.setCacheApi(request.getApiMethod());
					cacheInfo.setCacheJson(request.getJsonString());
					// The key comes from the current millisecond, so requests saved within the
					// same millisecond share a key.
					cacheInfo.setCacheKey("sdc_http_requests_" + System.currentTimeMillis());
					cacheInfo.setCacheTS(System.currentTimeMillis());
					cacheDAO.save(cacheInfo);
				}
			}
		} catch (Exception e) {}
	}
}
