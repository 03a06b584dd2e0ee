/*
 * Declares the collector operations: tracking by JSON string or parameter map, start and stop with
 * an IHttpSender, sending, recovering, and caching of TrackRequest lists.
 */
package com.belvaro.common.log.service;

import com.belvaro.common.log.datamodel.TrackRequest;

import java.util.List;
import java.util.Map;

public interface IDataCollector {
	public void cache();
	
	public void cache(final List<TrackRequest> requests);
	
	public void recover();
	
	public void send();
	
	public void start(final IHttpSender sender);
	
	public void stop();
	
	public void track(final String apiMethod, final String jsonString);
	
	public void track(final String apiMethod, final Map<String, Object> params);
}
