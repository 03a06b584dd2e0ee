/*
 * Builds and caches one Retrofit instance for the app and runs RxJava requests through it. Callers
 * first pass options and a base URL provider to init, and can add a listener through setHeader,
 * before calling createService or getRetrofitInstanse. On first use the Retrofit is built from the
 * 30 second defaults, which the options then override. The built instance is reused until reset or
 * destory drops it, so later config changes only take effect after one of those. sendRequest runs
 * an Observable on a new thread and delivers its events to an ObserverImpl on the Android main
 * thread.
 */
package com.obnotia.network;

import com.obnotia.network.config.HttpOptions;
import com.obnotia.network.gson.GsonUtil;
import com.obnotia.network.interfaces.IGetHttpBaseUrl;
import com.belvaro.common.network.base.HostnameVerifierImpl;
import com.belvaro.common.network.base.SslSocketFactoryImpl;
import com.obnotia.network.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
* 初始化网络框架
*/
public class BaseHttpClient {


    /**
     * Shared object returned by getHttpclient; destory sets it back to null.
     */
    public static BaseHttpClient instance;
    public long defaultTimeout = 30;
    public long defaultWriteTimeout = 30;
    /**
     * Cache size in bytes: 10 × 1024 × 1024 = 10,485,760. A positive options.cacheSize overwrites
     * it, and the new value stays for later builds.
     */
    public long defaultCacheSize = 1024 * 1024 * 10;
    /**
     * Cached Retrofit; null means the next getRetrofitInstanse call builds a new one.
     */
    public Retrofit sRetrofit;
    public HttpOptions.Builder options;
    public IGetHttpBaseUrl iGetHttpBaseUrl;
    public RetrofitNetListener netListener;

    /**
     * Creates the object on first call and returns the same one until destory clears it.
     */
    public static BaseHttpClient getHttpclient() {
        if (instance == null)
            instance = new BaseHttpClient();
        return instance;
    }

    /**
     * Creates the directory and any missing parents; a null or existing path is left alone.
     */
    public static void makeFolderExists(File dirfile) {
        if (dirfile != null)
            if (!dirfile.exists()) {
                dirfile.mkdirs();
            }
    }
    /**
     * Each call asks the cached Retrofit for a new proxy of serviceClass, building the Retrofit
     * first if needed.
     */
    public <T> T createService(Class<T> serviceClass){
        return getRetrofitInstanse().create(serviceClass);
    }

    /**
     * After this, getHttpclient makes a fresh object with no options, base URL provider or
     * listener, so init must be called again before the next request.
     */
    public void destory() {
        if (sRetrofit != null) {
            sRetrofit = null;
        }
        if (instance != null) {
            instance = null;
        }
    }

    public Retrofit getRetrofitInstanse() {
        if (sRetrofit == null) {
            // Defaults go in first so that initHttpOptions, applied afterwards, can overwrite any
            // timeout with a positive option value.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(defaultTimeout, TimeUnit.SECONDS)
                    .readTimeout(defaultTimeout, TimeUnit.SECONDS)
                    .writeTimeout(defaultWriteTimeout, TimeUnit.SECONDS);
            // The listener is read only here, so setHeader must run before the first build or be
            // followed by reset.
            if (netListener != null) {
                if (netListener.ignoreHttps()) {
                    builder.hostnameVerifier(new HostnameVerifierImpl())
                            .sslSocketFactory(SslSocketFactoryImpl.getSslSocketFactory());
                }
            }

            initHttpOptions(builder);

            OkHttpClient client = builder.build();
            // iGetHttpBaseUrl must have been set by init, otherwise this line throws
            // NullPointerException.
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(iGetHttpBaseUrl.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create(GsonUtil.getFormatedGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
        return sRetrofit;
    }

    public void init(HttpOptions.Builder options, IGetHttpBaseUrl url) {
        this.options = options;
        this.iGetHttpBaseUrl = url;
    }

    /**
     * Example: readTimeout 0 keeps the 30 second default, while readTimeout 15 sets 15 seconds.
     */
    public void initHttpOptions(OkHttpClient.Builder builder) {
        if (options != null) {
            if (options.connectTimeout > 0) {
                builder.connectTimeout(options.connectTimeout, TimeUnit.SECONDS);
            }
            if (options.readTimeout > 0) {
                builder.readTimeout(options.readTimeout, TimeUnit.SECONDS);
            }
            if (options.writeTimeout > 0) {
                builder.writeTimeout(options.writeTimeout, TimeUnit.SECONDS);
            }
            // mkdirs may fail, so the exists check decides; if the folder is still missing, the
            // client is built without a cache and only a log line is written.
            File file = options.cacheFile;
            if (file != null) {
                makeFolderExists(file);
                if (file.exists()) {
                    if (options.cacheSize > 0) {
                        defaultCacheSize = options.cacheSize;
                    }
                    builder.cache(new Cache(file, defaultCacheSize));
                } else {
                    LogUtils.log("缓存不存在！");
                }
            }
            // mInterceptors must not be null; interceptors are added in list order, which is the
            // order OkHttp runs application interceptors.
            if (!options.mInterceptors.isEmpty()) {
                for (Interceptor interceptor : options.mInterceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
        }
    }

    /**
     * Keeps the options, URL provider and listener, so the next getRetrofitInstanse rebuilds with
     * the current settings.
     */
    public void reset() {
        sRetrofit = null;
    }

    /**
     * Each request gets its own new thread, and events are forwarded only when observerImpl isn't
     * null.
     */
    public <T> void sendRequest(Observable<T> observable, final ObserverImpl<T> observerImpl) {
        final SubscriptionHolder subscriptionHolder = new SubscriptionHolder();
        try {
            observable
                    .subscribeOn(Schedulers.newThread())    //指定被观察者执行的线程
                    .observeOn(AndroidSchedulers.mainThread())    //指定回调结果在主线程
                    .subscribe(new Observer<T>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Keeps the Disposable so it can be handed to observerImpl again after
                            // subscribe returns.
                            subscriptionHolder.setSubscription(d);
                            if (observerImpl != null) {
                                observerImpl.onSubscribe(d);
                            }
                        }

                        @Override
                        public void onNext(T t) {
                            if (observerImpl != null) {
                                observerImpl.onNext(t);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (observerImpl != null) {
                                observerImpl.onError(e);
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (observerImpl != null) {
                                observerImpl.onComplete();
                            }

                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown synchronously by subscribe are logged here and are not passed to
            // observerImpl.onError.
            LogUtils.log(e);
        }

        // observerImpl gets onSubscribe a second time, with whatever Disposable the holder caught,
        // or null if none was delivered.
        if (observerImpl != null) {
            observerImpl.onSubscribe(subscriptionHolder.getSubscription());
        }
    }

    /**
     * Only stores the listener; it takes effect at the next Retrofit build.
     */
    public void setHeader(RetrofitNetListener netListener) {
        this.netListener = netListener;
    }


}
