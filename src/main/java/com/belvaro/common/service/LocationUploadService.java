/*
 * Runs a repeating timer whose period comes from the cached "JT808_SERVER_CONFIG" entry, using its
 * busy or idle segment. On each tick it requests one location, converts it through the
 * "/lbs/location/convert" provider, drops repeats and near-zero fixes, and uploads it. If the
 * device is offline or the request errors, the fix is saved to the local location store. A
 * successful upload triggers UploadDBHandler, which drains stored rows in batches. The timer and
 * the history uploads share one CompositeDisposable, so every startPolling, logout tick or
 * onDestroy cancels both. Ticks also write the static lastLocationTime and spaceTime that
 * LocationUploadActivityLifecycleCall reads.
 */
package com.belvaro.common.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.cache.RunTimeCache;
import com.belvaro.common.constant.NameSpace;
import com.belvaro.common.database.AppExtInfoStore;
import com.belvaro.common.entity.LocationUploadEntity;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.mapentity.LocationHolder;
import com.belvaro.common.interfaces.ICaller;
import com.belvaro.common.interfaces.IDataConvert;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.interfaces.locationImp.ILocationResult;
import com.belvaro.common.location.BDLocationService;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ObserverImpl;
import com.belvaro.common.service.api.ILocationUploadService;
import com.belvaro.common.utils.appUtils.AndroidUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.config.domain.AppConfig;
import com.belvaro.config.domain.SingleAppConfigResp;
import com.belvaro.config.service.ConfigModel;
import com.tools.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 上传定位信息的service
 */
public class LocationUploadService extends Service implements ICaller {
    public CommonBaseApplication application;
    /**
     * Holds the timer subscription and each history-upload subscription. It is created in
     * onCreate, so onStartCommand and call() assume onCreate has run.
     */
    public CompositeDisposable disposables;
    //距离上次上传的时间戳
    public long lastUploadMillis = 0;
    //记录是忙时定位还是闲时定位
    public boolean busyMode = false; //默认闲时

    /**
     * Built during field initialisation, which happens on the main thread when the system creates
     * the service. Its messages are therefore handled on the main looper.
     */
    public UploadDBHandler uploadDBHandler = new UploadDBHandler();

    @Override
    public void onCreate() {
        super.onCreate();
        disposables = new CompositeDisposable();
        application = (CommonBaseApplication) getApplication();
    }

    @Override
    public void onDestroy() {
        if (disposables != null) disposables.clear();
        super.onDestroy();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stores this instance under "running_status_changed" so it can be fetched from
        // RunTimeCache. The ICaller.call entry point then switches busyMode and restarts polling.
        RunTimeCache.instance.put("running_status_changed",this);
        startPolling();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public Object call(Object... params) {
        // If params[0] is present it must be a Boolean. Any other type fails the cast with
        // ClassCastException. With no params, the current busyMode is kept and polling simply
        // restarts.
        if (params.length > 0) {
            busyMode = (boolean) params[0];
        }
        startPolling();
        return null;
    }

    /**
     * 根据忙闲时开始定位
     */
    private void startPolling() {
        // Disposes the previous timer and any history upload still in flight, so repeated starts
        // never leave two timers running.
        if(disposables.size() > 0){ //先清除之前的订阅
            disposables.clear();
        }
        // Cancels a pending next-batch message. Resetting the flag then lets the next message 11
        // begin a fresh run; otherwise a run cancelled above would leave uploading stuck at true.
        uploadDBHandler.removeMessages(12);
        uploadDBHandler.setUploading(false);
        ConfigModel.getCachedSingleAppConfigResp("JT808_SERVER_CONFIG").subscribeOn(Schedulers.io())
                .flatMap(new Function<SingleAppConfigResp, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(SingleAppConfigResp resp) throws Exception {
                        // With no config this falls back to 60 s. Example: busy with value
                        // "a:b:30:120" gives 30 s.
                        long delay = intervalSecondsOf(resp.getAppConfig(), busyMode);
                        // Stored in milliseconds; 30 s becomes 30000, which the lifecycle hook
                        // compares against lastLocationTime.
                        LocationUploadActivityLifecycleCall.spaceTime = delay*1000;
                        if (busyMode) {
                            Logger.postLog("location", "忙时定位，设置间隔秒数：" + delay);
                        } else {
                            Logger.postLog("location", "闲时定位，设置间隔秒数：" + delay);
                        }
                        // Emits 0 at once and then one value every delay seconds. Because of
                        // observeOn below, onNext runs on the main thread.
                        return Observable.interval(0, delay, TimeUnit.SECONDS);    //首次timer设置位0秒, 后面的间隔为频率
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadObserverImpl(this));
    }

    private class UploadObserverImpl extends ObserverImpl<Long> {

        public Context context;

        private UploadObserverImpl(Context ctx) {
            context = ctx;
        }

        @Override
        public void onSubscribe(Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onNext(Long aLong) {
            //最近上传定位的事件戳
            LocationUploadActivityLifecycleCall.lastLocationTime = System.currentTimeMillis();
            // Clearing disposables ends the timer and any history upload. Nothing restarts until
            // startPolling runs again.
            if (!application.isAppLoginin()) {
                disposables.clear();
                return;
            }
            Logger.postLog("location","定位定时器持续为你定位!");
            BDLocationService.startLocationNotCheckPermiss(context, new ILocationResult() {
                @Override
                public void onLocationFinished(LocationHolder locationHolder) {
                    long current = System.currentTimeMillis();
                    // lastUploadMillis tracks the previous location callback, not the previous
                    // upload. It is updated even when this fix is then dropped. The first callback
                    // compares against 0, so it always passes.
                    long delta = current - lastUploadMillis;
                    lastUploadMillis = current;
                    Logger.postLog("location", String.format("定位完成时间: %s, 间隔差：%s", String.valueOf(current), String.valueOf(delta)));
                    // Example: callbacks at 10000 and 11500 give delta 1500, so the second is
                    // dropped and lastUploadMillis becomes 11500.
                    if (delta < 2 * 1000) {   //检测时间戳间隔
                        Logger.postLog("location", "定位返回重复数据!");
                        return;
                    }
                    // Resolves LatLngConvertProvider. Since dataMap carries no "key_type", that
                    // provider takes its to-Bd0911 branch. If the route yields null, the raw
                    // coordinates are used.
                    IDataConvert convert = (IDataConvert) ARouter.getInstance().build("/lbs/location/convert").navigation();
                    if (convert != null) {
                        Map<String, Object> dataMap = new HashMap<String, Object>();
                        dataMap.put("longitude", locationHolder.getLongitude());
                        dataMap.put("latitude", locationHolder.getLatitude());
                        Map<String, Object> result = convert.convert(dataMap);
                        // The provider's result values are cast straight to Double.
                        locationHolder.setLatitude((Double) result.get("latitude"));
                        locationHolder.setLongitude((Double) result.get("longitude"));
                    }
                    // A fresh UUID gives each fix its own id. This id is also the row later
                    // deleted from the store.
                    final LocationUploadEntity entity = new LocationUploadEntity();
                    entity.setId(UUID.randomUUID().toString());
                    entity.setUserId(application.getUserId_2());
                    entity.setUploadTime(System.currentTimeMillis());
                    entity.setLat(locationHolder.getLatitude());
                    entity.setLng(locationHolder.getLongitude());
                    //数据合法性验证: 经纬度都接近0时, 丢弃
                    if (Math.abs(entity.getLat()) < 0.01 && Math.abs(entity.getLng()) < 0.01) {
                        Logger.postLog("location", "定位成功: 定位数据异常，抛弃!");
                        return;
                    }
                    // The listener fires only on failure: when offline, or when the request
                    // reports onError(String). It then saves the fix for a later history upload.
                    sendLocation(entity, new IResultListener<LocationUploadEntity>() {
                        @Override
                        public void onResult(LocationUploadEntity locationUploadEntity) {
                            Logger.postLog("location", "定位上报失败，保存到数据库!");
                            AppExtInfoStore.getLocationDao(context).insert(locationUploadEntity);
                        }
                    });
                }
            });
        }
    }


    /**
     * 上传定位信息到服务器
     *
     * @param listener 失败时监听器
     */
    private void sendLocation(final LocationUploadEntity entity, final IResultListener<LocationUploadEntity> listener) {
        // When offline, the listener is called synchronously and no request is made.
        if (!AndroidUtil.isNetworkAvailable(this)) {    //未联网时，保存数据库
            if (listener != null) {
                listener.onResult(entity);
            }
            return;
        }
        HttpClient.sendRequest(null, new HttpServicesHolder<ILocationUploadService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(ILocationUploadService api) {
                // The current fix is sent as a one-element list through the same batch endpoint
                // the history upload uses, with the same three keys.
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put(NameSpace.lat, entity.getLat());
                map.put(NameSpace.lng, entity.getLng());
                map.put(NameSpace.uploadTime, entity.getUploadTime());
                ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
                list.add(map);
                Logger.postLog("location","通过HTTP-API上传 [当前] 定位!");
                return api.batchUploadLocation(application.getUserId_2(), list);
            }
        }, new BaseHttpObserver<BaseResp>() {
            // On a no-data answer the fix is neither stored nor followed by a history upload.
            @Override
            public void handleResultNoDataResp(BaseResp baseResp) {
            }

            // Posts message 11. It is ignored if a history run already holds the uploading flag.
            @Override
            public void handleResultOkResp(BaseResp baseResp) {
                //上传当前数据成功之后，开始上传历史数据
                uploadDBHandler.requestUpload();
            }


            @Override
            public void onError(String errMsg) {
                if (listener != null) {
                    listener.onResult(entity);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * 解析间隔秒数
     */
    private long intervalSecondsOf(AppConfig config, boolean isBusyTime) {
        // The config value is split on ':' and must have exactly four segments. Index 2 holds busy
        // seconds and index 3 idle seconds; any other segment count keeps 60. Example:
        // "a:b:30:120" idle gives 120, and "a:b:30" gives 60. Each parse passes 60 as the fallback
        // to DigitUtil.orgParseLong.
        long result = 60;   //默认60秒
        if (config == null) {
            return result;
        }
        String configValue = config.getConfigValue();
        //第3段为忙时间隔秒数, 第4段为闲时间隔秒数
        String[] valueArr = configValue.split(":");
        if (valueArr.length == 4) {
            if (isBusyTime) {   //忙时
                result = DigitUtil.orgParseLong(valueArr[2], 60L);
            } else {            //闲时
                result =  DigitUtil.orgParseLong(valueArr[3], 60L);
            }
        }
        return result;
    }

    /**
     * Uploads stored history in batches. Message 11 starts a run unless one is active; message 12
     * fetches the next batch 1 s after a success. The uploading flag clears when no batch is left,
     * a request errors or answers no data, or polling restarts.
     */
    class UploadDBHandler extends Handler {
        /**
         * Set true only by message 11. It is cleared by startPolling, an empty or fully stale
         * batch, a no-data answer, or onError(Throwable).
         */
        public boolean uploading = false;

        public void setUploading(boolean uploading) {
            this.uploading = uploading;
        }

        /**
         * The query, the stale-row deletes and the request all run on the io scheduler. Only the
         * flag and the next message touch the handler.
         */
        private void uploadHistory() {
            Observable.create(new ObservableOnSubscribe<List<LocationUploadEntity>>() {
                @Override
                public void subscribe(ObservableEmitter<List<LocationUploadEntity>> emitter) throws Exception {
                    // How many rows one batch holds is decided by querySomeData for the current
                    // user id.
                    List<LocationUploadEntity> entityObservers = AppExtInfoStore.getLocationDao(LocationUploadService.this).querySomeData(application.getUserId_2());
                    if (entityObservers == null || entityObservers.isEmpty()) {
                        uploadDBHandler.setUploading(false);
                        emitter.onComplete();
                        return;
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    List<LocationUploadEntity> batchList = new ArrayList<LocationUploadEntity>();
                    for (LocationUploadEntity entity : entityObservers) {
                        //一天以内的数据才上传, 超过一天的删除
                        if (entity.getUploadTime() + 24 * 60 * 60 * 1000 > currentTimeMillis) {
                            batchList.add(entity);
                        } else {
                            AppExtInfoStore.getLocationDao(LocationUploadService.this).deleteConfig(entity);
                        }
                    }
                    // When every queried row was stale, the run ends here without posting message
                    // 12. Rows still stored wait for the next message 11.
                    if (batchList.isEmpty()) {
                        uploadDBHandler.setUploading(false);
                        emitter.onComplete();
                    } else {
                        emitter.onNext(batchList);
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new ObserverImpl<List<LocationUploadEntity>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Joining the shared disposables lets startPolling and onDestroy
                            // cancel a batch in progress.
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(final List<LocationUploadEntity> entities) {
                            final List<HashMap<String, Object>> paramList = new ArrayList<HashMap<String, Object>>();
                            for (LocationUploadEntity entity : entities) {
                                HashMap<String, Object> params = new HashMap<String, Object>();
                                params.put(NameSpace.lat, entity.getLat());
                                params.put(NameSpace.lng, entity.getLng());
                                params.put(NameSpace.uploadTime, entity.getUploadTime());
                                paramList.add(params);
                            }
                            HttpClient.sendRequest(null, new HttpServicesHolder<ILocationUploadService, BaseResp>() {
                                @Override
                                public Observable<BaseResp> getHttpObservable(ILocationUploadService api) {
                                    Logger.postLog("location","通过HTTP-API上传 [历史] 定位!");
                                    return api.batchUploadLocation(application.getUserId_2(), paramList);
                                }
                            }, new BaseHttpObserver<BaseResp>() {
                                @Override
                                public void handleResultNoDataResp(BaseResp baseResp) {
                                    // Rows are kept in the store and the run stops, so they are
                                    // retried on the next message 11.
                                    uploadDBHandler.setUploading(false);
                                }

                                @Override
                                public void handleResultOkResp(BaseResp baseResp) {
                                    //删除已上传的数据
                                    for (LocationUploadEntity entity : entities) {
                                        AppExtInfoStore.getLocationDao(LocationUploadService.this).deleteConfig(entity);
                                    }
                                    //继续请求下一批次数据
                                    uploadDBHandler.requestUploadDelayed();
                                }

                                @Override
                                public void onError(String errMsg) {
                                }

                                @Override
                                public void onCompleted() {
                                    super.onCompleted();
                                }

                                // The flag is reset here rather than in onError(String). This
                                // override then delegates to the base class.
                                @Override
                                public void onError(Throwable e) {
                                    uploadDBHandler.setUploading(false);
                                    super.onError(e);
                                }
                            });
                        }
                    });
        }

        /**
         * 请求上传(立即)
         */
        public void requestUpload() {
            sendEmptyMessage(11);
        }

        /**
         * 请求上传(延迟1秒)
         */
        public void requestUploadDelayed() {
            sendEmptyMessageDelayed(12, 1000);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 11 starts a run only when none is active and takes the flag. Message 12
                // skips the check because it continues the run that already holds the flag.
                case 11: {
                    if (uploading) { // 正在上传
                        return;
                    }
                    uploading = true;
                    uploadHistory();
                    break;
                }
                case 12: {
                    uploadHistory();
                    break;
                }
            }
            super.handleMessage(msg);
        }

    }
}
