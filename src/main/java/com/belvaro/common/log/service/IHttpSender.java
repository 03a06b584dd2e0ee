/*
 * Callback that receives each drained batch of TrackRequest objects for delivery.
 */
package com.belvaro.common.log.service;

import com.belvaro.common.log.datamodel.TrackRequest;

import java.util.List;

public interface IHttpSender {
	
	public void sendLogByHttp(List<TrackRequest> requests);
}
