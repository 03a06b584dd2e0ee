/*
 * Static entry point for sending Retrofit requests through the shared BaseHttpClient. The
 * sendRequest overloads fill in defaults and funnel into one method. That method prepares the
 * caller's BaseHttpObserver, subscribes with a wrapping observer and forwards each event. A
 * BaseResp that reports token timeout is not forwarded. Instead a relogin request runs, and if it
 * is accepted the original observable is subscribed again with events going to the same observer.
 * The class also exposes the current Retrofit instance and creates services from it.
 */
package com.belvaro.common.network;

import com.obnotia.network.BaseHttpClient;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.interfaces.INetObserver;
import com.google.gson.JsonObject;
import com.tools.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscription;

import retrofit2.Retrofit;

public class HttpClient {
	/**
	 * Cached copy of the client's Retrofit instance, overwritten by createService and
	 * getRetrofitInstanse on every call.
	 */
	public static Retrofit retrofit;

	  public static void  reloginAndRetry(final Observable observable, final BaseHttpObserver observer, final  SubscriptionHolder holder){
		  requestTokenAndRetry(observable, observer, holder);
	  }

	public static <T> void requestTokenAndRetry(final Observable<T> observable, final BaseHttpObserver<T> observer, final  SubscriptionHolder holder) {
		try {
			Logger.postLog("token", "token 失效： requestTokenAndReDoRequest");
			// The relogin request and the flatMap run on new threads, and results are delivered on
			// the Android main thread.
			ReloginUtilHolder.getReloginUtils().getReloginServices()
					.subscribeOn(Schedulers.newThread())
					.flatMap(new Function<JsonObject, Observable<T>>() {
						@Override
						public Observable<T> apply(JsonObject jsonObject) throws Exception {
							// When tipReLogin accepts the relogin JSON, the login time is updated
							// and the original observable is returned for flatMap to subscribe to
							// again.
							if (ReloginUtilHolder.getReloginUtils().tipReLogin(jsonObject.toString())) {
								ReloginUtilHolder.getReloginUtils().updateLoginTime();
								return observable;
							} else {
								// Otherwise the app is marked logged out and the relogin dialog is
								// posted.
								FkhApplicationHolder.getFkhApplication().setLoginStatus(false);
								//抛出登录异常,提示已被顶下线重新登录
								ReloginUtilHolder.getReloginUtils().postShowReloginDialog();
							}
							return null;
						}
					})
					.subscribeOn(Schedulers.newThread())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<T>() {
						@Override
						public void onSubscribe(Disposable d) {
							// The holder gets the retry's disposable in place of the original
							// request's, and the caller's observer receives it too.
							holder.setSubscription(d);
							if (observer != null){
								observer.onSubscribe(d);
							}
						}

						@Override
						public void onNext(T baseEntity) {
							if (observer != null){
								observer.onNext(baseEntity);
							}
						}

						@Override
						public void onError(Throwable t) {
							if (observer != null){
								observer.onError(t);
							}
						}

						@Override
						public void onComplete() {
							if (observer != null){
								observer.onComplete();
							}
						}
					});
		} catch (Exception e) {
			// A synchronous exception, for example one thrown by getReloginServices, is collected
			// and handled like a refused relogin.
			ExceptionCollecter.collect(e);
			//抛出登录异常,提示已被顶下线重新登录
			ReloginUtilHolder.getReloginUtils().postShowReloginDialog();
		}
	}

	public static <T> T createService(Class<T> service) {
		// BaseHttpClient is queried on every call, so a reset or re-init there is picked up.
		// destory only clears this cached field.
		retrofit = BaseHttpClient.getHttpclient().getRetrofitInstanse();
		return retrofit.create(service);
	}
	public static void destory(){
		retrofit = null ;
	}

	public static Retrofit getRetrofitInstanse() {
		retrofit = BaseHttpClient.getHttpclient().getRetrofitInstanse();
		return retrofit;
	}

	public static void reset() {
		BaseHttpClient.getHttpclient().reset();
	}

	/**
	 * Defaults are no INetObserver, isRefresh false and showLoadingDialog true.
	 */
	public static <T>  Subscription sendRequest(final Observable<T> httpObservable, final BaseHttpObserver<T> httpObserver){
		return sendRequest(null,httpObservable,httpObserver,false,true);
	}
	public static <T> Subscription  sendRequest(INetObserver iNetObserver, final Observable<T> httpObservable, final BaseHttpObserver<T> httpObserver){
		return sendRequest(iNetObserver,httpObservable,httpObserver,false,true);
	}


	public static <T1,T2> Subscription sendRequest(INetObserver iNetObserver,  HttpServicesHolder<T1, T2> serviceHolder,BaseHttpObserver<T2> baseHttpObserver){
		return sendRequest(iNetObserver,serviceHolder,baseHttpObserver,false,true);
	}

	public static <T1,T2> Subscription sendRequest(INetObserver iNetObserver, boolean isRefresh,HttpServicesHolder<T1, T2> serviceHolder,BaseHttpObserver<T2> baseHttpObserver,boolean showLoadingDialog){
		return sendRequest(iNetObserver,serviceHolder,baseHttpObserver,isRefresh,showLoadingDialog);
	}

	public static <T1,T2> Subscription sendRequest(INetObserver iNetObserver, boolean isRefresh,HttpServicesHolder<T1, T2> serviceHolder,BaseHttpObserver<T2> baseHttpObserver){
		return sendRequest(iNetObserver,serviceHolder,baseHttpObserver,isRefresh,true);
	}

	public static <T1,T2> Subscription  sendRequest(INetObserver iNetObserver, HttpServicesHolder<T1, T2> serviceHolder,BaseHttpObserver<T2> baseHttpObserver,boolean showLoadingDialog){
		return sendRequest(iNetObserver,serviceHolder,baseHttpObserver,false,showLoadingDialog);
	}

	public static <T1,T2> Subscription  sendRequest(INetObserver iNetObserver, HttpServicesHolder<T1, T2> serviceHolder,BaseHttpObserver<T2> baseHttpObserver,boolean isRefresh,boolean showLoadingDialog){
		// A null holder or a null observable from it is collected as an error, nothing is sent,
		// and null is returned.
		if (serviceHolder == null){
			ExceptionCollecter.collect(new RuntimeException("RetrofitHelper call not implements mothed!"));
		}else{
			Observable<T2> observable = serviceHolder.getHttpObservable();
			if (observable == null){
				ExceptionCollecter.collect(new RuntimeException("RetrofitHelper call not implements mothed!"));
			}else{
				return sendRequest(iNetObserver, observable, baseHttpObserver,isRefresh,showLoadingDialog);
			}
		}
		return null;
	}

	public static <T>  Subscription  sendRequest(INetObserver iNetObserver,final Observable<T> httpObservable, final BaseHttpObserver<T> httpObserver, boolean isRefresh,boolean showLoadingDialog){
		//设置下拉刷新和网络异常对象
		if (httpObserver != null) {
			// The observer is configured before subscribing, so the INetObserver is in place for
			// showLoadingDialog and for any error message.
			httpObserver.setRefresh(isRefresh);
			httpObserver.setNetObserver(iNetObserver);
			httpObserver.showLoadingDialog();
		}
		// Each request gets its own holder, which is shared with the relogin path so that the
		// current disposable follows a retry.
		final SubscriptionHolder holder = new SubscriptionHolder();

		BaseHttpClient.getHttpclient().sendRequest(httpObservable, new com.obnotia.network.ObserverImpl<T>() {
			@Override
			public void onSubscribe(Disposable d) {
				holder.setSubscription(d);
				if (httpObserver != null) {
					httpObserver.onSubscribe(d);
				}
			}

			@Override
			public void onNext(T baseEntity) {
				if (baseEntity instanceof BaseResp) {
					// Token expiry is checked only on BaseResp. The retry reuses httpObserver, and
					// a null observer is tolerated there as well.
					if (((BaseResp) baseEntity).isTokenTimeout()) {
						reloginAndRetry(httpObservable, httpObserver, holder);
					} else if (httpObserver != null) {
						httpObserver.onNext(baseEntity);
					}
				} else {
					if (httpObserver != null) {
						httpObserver.onNext(baseEntity);
					}
				}
			}

			@Override
			public void onError(Throwable t) {
				if (httpObserver != null) {
					httpObserver.onError(t);
				}
			}

			@Override
			public void onComplete() {
				if (httpObserver != null) {
					httpObserver.onComplete();
				}
			}
		});

		return null;
	}
}
