/*
 * Runs a collector over the shared HTTP request queue. track wraps one call in a TrackRequest and
 * hands it to a new producer thread. send and recover drain the queue to the current sender on
 * background threads, and the cache methods persist drained requests through DataCacheDAO. start
 * and stop flip the exit flag, timestamp and receiver flag in Constants, and set or clear the
 * sender.
 */
package com.belvaro.common.log.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.belvaro.common.log.config.Constants;
import com.belvaro.common.log.datamodel.DataConvertor;
import com.belvaro.common.log.datamodel.TrackRequest;
import com.belvaro.common.log.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Collector over the shared Constants.HTTP_REQUESTS_QUEUE. httpSender is null before start() and
 * after stop(). Without a sender, recover() and send() leave the queue as it is.
 */
public class DataCollectorImpl implements IDataCollector {
	
	public Context context;
	/**
	 * Each background task reads this once into a local, so a stop() that clears it mid-run cannot
	 * slip a null between the check and the call.
	 */
	public IHttpSender httpSender;
	
	public IntentFilter closeDialogFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	
	public DataCollectorImpl(final Context context){
		this.context = context;
		
	}

	@Override
	public void cache(final List<TrackRequest> requests) {
		DataCacheDAO.save(context, requests);
	}
	
	@Override
	public void recover(){
		new Thread(new Runnable(){

			@Override
			public void run() {
				// Loading deletes the stored rows, so from here the recovered requests exist only
				// in the queue; they are added even when no sender is set.
				final List<TrackRequest> cachedRequests = DataCacheDAO.load(context);
				if((cachedRequests != null) && (!cachedRequests.isEmpty())){
					Constants.HTTP_REQUESTS_QUEUE.addAll(cachedRequests);
					final List<TrackRequest> requestsValid = new ArrayList<TrackRequest>();
					final IHttpSender sender = httpSender;
					// drainTo takes everything queued, including requests tracked before recover
					// ran, so one sendLogByHttp call may carry both.
					if((sender != null) && (Constants.HTTP_REQUESTS_QUEUE.drainTo(requestsValid) > 0)){
						sender.sendLogByHttp(requestsValid);
					}
				}
			}
			
		}).start();
	}
	
	@Override
	public void send(){
		new Thread(new Runnable(){

			@Override
			public void run() {
				final List<TrackRequest> requestsValid = new ArrayList<TrackRequest>();
				final IHttpSender sender = httpSender;
				if((sender != null) && (Constants.HTTP_REQUESTS_QUEUE.drainTo(requestsValid) > 0)){
					sender.sendLogByHttp(requestsValid);
				}
			}
			
		}).start();
	}
	
	@Override
	public void start(final IHttpSender sender){
		Constants.IS_EXIT_SDCAPP = false;
		DataCollectorEngine.start(context);
		Constants.HTTP_CLEAR_QUEUE_REQUESTS_TIMESTAMP = System.currentTimeMillis();
		this.httpSender = sender;
		
		try {
			Constants.IS_REGISTER_HOMEACTION_RECEIVER = true;
		} catch (Exception e) {
			Logger.log("# Home Action Receiver mybe has been register before. e:"+ e.getLocalizedMessage());
		}
	}
	
	@Override
	public void stop(){
		Constants.IS_EXIT_SDCAPP = true;
		this.httpSender = null;
		Constants.IS_REGISTER_HOMEACTION_RECEIVER = false;
		Constants.HTTP_CLEAR_QUEUE_REQUESTS_TIMESTAMP = System.currentTimeMillis();
		
		Logger.log("# stop() status: OK");
	}
	
	@Override
	public void track(final String apiMethod, final String jsonString){
		trackInternal(apiMethod, jsonString);
	}

	@Override
	public void track(final String apiMethod, final Map<String, Object> params) {
		if((params != null) && (params.size() > 0)){
			// A null or empty map, or a conversion that yields empty JSON, tracks nothing.
			final String jsonString = DataConvertor.parseMap2Json(params);
			if(!TextUtils.isEmpty(jsonString)){
				track(apiMethod, jsonString);
			}
		}
	}
	
	private void trackInternal(final String apiMethod, final String jsonString){
		Constants.IS_EXIT_SDCAPP = false;
		Constants.HTTP_CLEAR_QUEUE_REQUESTS_TIMESTAMP = System.currentTimeMillis();
		
		final List<TrackRequest> requests = new ArrayList<TrackRequest>();
		final TrackRequest request = new TrackRequest();
		request.setJsonString(jsonString);
		request.setApiMethod(apiMethod);
		requests.add(request);
		
		// The sender is captured at call time; a request tracked before start() gets a null sender
		// and is only queued.
		new HttpRequestsProducer(Constants.HTTP_REQUESTS_QUEUE, requests, httpSender).start();
	}

	@Override
	public void cache() {
		final List<TrackRequest> requestsAll = new ArrayList<TrackRequest>();
		// Drains the whole queue first, so the persisted requests leave memory; an empty queue
		// writes nothing.
		if(Constants.HTTP_REQUESTS_QUEUE.drainTo(requestsAll) > 0){
			cache(requestsAll);
		}
	}

}
