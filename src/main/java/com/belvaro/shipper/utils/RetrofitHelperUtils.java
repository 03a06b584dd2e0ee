/*
 * Sends RxJava requests through HttpClient, optionally wrapped in a loading dialog, and tracks
 * each subscription per activity class name in a static map. When an activity is destroyed, its
 * pending requests are cancelled. The first call to the five-argument sendRequest registers
 * ActivityLifecycleImpl once through FkhUtilsEngine, and the other overloads forward to that
 * method. Each request's Disposable is added to its activity's set in onSubscribe and removed
 * again in onComplete.
 */
package com.belvaro.shipper.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.obnotia.engine.utils.util.FkhUtilsEngine;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.views.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class RetrofitHelperUtils {
	/**
	 * Keys are class names, so live instances of the same activity class share one set. A null
	 * activity is stored under "".
	 */
	public static HashMap<String, CompositeDisposable> disposablesByActivity = new  HashMap<String, CompositeDisposable>();
	public static ActivityLifecycleImpl lifecycleImpl = null;
	
	  /**
	   * Only onActivityDestroyed does any work.
	   */
	  static class ActivityLifecycleImpl implements Application.ActivityLifecycleCallbacks{

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				String activityKey = getActivityKey(activity);
				if(!TextUtils.isEmpty(activityKey)){
					CompositeDisposable disposables = disposablesByActivity.get(activityKey);
					if(disposables != null){
						// clear() disposes every tracked request of that class and leaves the set
						// usable for later requests. Destroying one instance therefore also
						// cancels requests made by other live instances of the same class.
						disposables.clear();
					}
				}
			}

			@Override
			public void onActivityPaused(Activity activity) {

			}

			@Override
			public void onActivityResumed(Activity activity) {

			}

			@Override
			public void onActivitySaveInstanceState(Activity activity,
					Bundle outState) {

			}

			@Override
			public void onActivityStarted(Activity activity) {
				
			}

			@Override
			public void onActivityStopped(Activity activity) {
				
			}
	    	
	    }
	  
	    public static String getActivityKey(Activity activity){
	    	return getActivityClassName(activity);
	    }
	    public static String getActivityClassName(Activity activity){
	    	if(activity != null){
	    		return activity.getClass().getName();
	    	}
	    	// Returning "" lets onActivityDestroyed skip a null activity. onSubscribe still uses
	    	// "" as a map key.
	    	return "";
	    }
	    
		  /**
		   * Lets the anonymous observer keep the Disposable from onSubscribe and read it in
		   * onComplete, since a captured local must be final.
		   */
		  public static class ObjectHolder<T>{
			    public T data;

				public T getData() {
					return data;
				}

				public void setData(T data) {
					this.data = data;
				}
		    }
		
    public static <T extends Object> void sendRequest(Activity activity, Observable<T> observable, ResponseListener<T> listener){
    	// The overloads default noLoading to false and autoErrotToast to true.
    	sendRequest(false, activity, observable, true, listener);
    }
    
    public static <T extends Object> void sendRequest(Activity activity, Observable<T> observable, ResponseOkListener<T> listener){
    	sendRequest(false, activity, observable, true, listener);
    }
    
    public static <T extends Object> void sendRequest(Activity activity, Observable<T> observable, boolean autoErrotToast, ResponseOkListener<T> listener){
    	sendRequest(false, activity, observable, autoErrotToast, listener);
    }
    
    public static <T extends Object> void sendRequest(final boolean noLoading, final Activity activity, Observable<T> observable, ResponseOkListener<T> listener){
    	sendRequest(noLoading, activity, observable, true, listener);
    }
    
    public static <T extends Object> void sendRequest(final boolean noLoading, final Activity activity, Observable<T> observable, boolean autoErrotToast, ResponseOkListener<T> listener){
    	// The callback is registered once and then kept in the static field.
    	if(lifecycleImpl == null){
    		lifecycleImpl = new ActivityLifecycleImpl();
    		FkhUtilsEngine.setActivityLifecycleCallbacks(lifecycleImpl);
    	}
    	if(!noLoading){
    		LoadingDialog.show(activity);
    	}
    	final ObjectHolder<Disposable> holder = new ObjectHolder<Disposable>();
		HttpClient.sendRequest(null, observable, new BaseHttpObserver<T>() {
			@Override
			public void onComplete() {
				super.onComplete();
		    	if(!noLoading){
		    		// The dialog is hidden only here, in onComplete.
		    		LoadingDialog.hide();
		    	}
		    	
		    	String activityKey = getActivityKey(activity);
				CompositeDisposable disposables = disposablesByActivity.get(activityKey);
				if(disposables != null){
					// delete() removes the finished request from the set without disposing it.
					disposables.delete(holder.getData());
				}
			}
			@Override
			public void handleResultOkResp(T response) {
				super.handleResultOkResp(response);
				listener.onResponse(response);
			}
			
			@Override
			public void onError(String errorText) {
				super.onError(errorText);
				// Errors reach the listener, with code "-1", only when it is a ResponseListener.
				if (listener != null&&listener instanceof ResponseListener) {
					((ResponseListener) listener).onError("-1", errorText);
				}
			}
			
			@Override
			public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
				
				String activityKey = getActivityKey(activity);
				// Stored before it is added so onComplete can find the same Disposable later.
				holder.setData(d);
				CompositeDisposable disposables = disposablesByActivity.get(activityKey);
				if(disposables == null){
					disposables = new CompositeDisposable();
					disposablesByActivity.put(activityKey, disposables);
				}
				disposables.add(d);
			}
		}.autoErrorToast(autoErrotToast), false, true);
    }
}
