/*
 * Runs as a one-shot thread that puts a batch of requests onto the shared blocking queue. Once ten
 * or more requests are pending, it drains the whole queue to the sender in one call.
 */
package com.belvaro.common.log.service;

import com.belvaro.common.log.datamodel.TrackRequest;
import com.belvaro.common.log.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;

public class HttpRequestsProducer extends Thread {
	
	public BlockingQueue<TrackRequest> queue;
	public IHttpSender sender;
	public List<TrackRequest> requests;
	
	public HttpRequestsProducer(final BlockingQueue<TrackRequest> queue, final List<TrackRequest> requests, final IHttpSender sender){
		this.queue = queue;
		this.requests = requests;
		this.sender = sender;
	}
	
	@Override
	public void run(){
		try {
			for(TrackRequest req : requests){
				queue.put(req);
			}
			
			// flush the queue once a batch of 10 requests is pending
			if(queue.size() >= 10){
				final List<TrackRequest> requests = new ArrayList<TrackRequest>();
				if((sender != null) && (queue.drainTo(requests) > 0)){
					sender.sendLogByHttp(requests);
				}
			}
		} catch (InterruptedException e) {
			Logger.log("# Put the HTTP request to Queue cache failed. e:"+ e.getLocalizedMessage());
		}
	}
}
