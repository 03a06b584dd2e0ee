/*
 * Static helpers that fetch app configs from the server and feed them into ConfigManger.
 * getCachedSingleAppConfigResp answers one key from the cache when it can, and otherwise requests
 * the key and caches the reply as it passes through the returned Observable. The
 * getServerConfig2ConfigManager overloads send one batch request for several keys, merge the
 * returned configs into the map and report through an optional IResultListener. getServerConfigs
 * does the same for a key string, also replaces the cached list, and reports through
 * IGetServerConfigListeners.
 */
package com.belvaro.config.service;

import android.support.annotation.NonNull;

import com.obnotia.network.BaseHttpClient;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.config.api.IConfigService;
import com.belvaro.config.domain.AppConfig;
import com.belvaro.config.domain.AppConfigResp;
import com.belvaro.config.domain.SingleAppConfigResp;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.List;

public class ConfigModel {

    /**
     * Key names for the config entries requested from the server; each value is the constant's own
     * name.
     */
    public static final String PROMOTION_BASE_URL = "PROMOTION_BASE_URL";

    public static final String JING_YE_FKH_SHIPPER_ID = "JING_YE_FKH_SHIPPER_ID";
    /**
     * 地址围栏掩藏码和尺寸大小
     */
    public static final String FENCE_RANGE_SIZE = "FENCE_RANGE_SIZE";

    /**
     * GPS相关的配置
     */
    public static final String JT808_SERVER_CONFIG = "JT808_SERVER_CONFIG";


    /**
     * 用户协议
     */
    public static final String USER_AGREEMENT_FKH = "USER_AGREEMENT_FKH";


    /**
     * 隐私政策
     */
    public static final String PRIVACY_POLICY_FKH = "PRIVACY_POLICY_FKH";

    /**
     * 网银支付交易查询链接
      */
    public static final String YJF_PAY_TRADE_URL="YJF_PAY_TRADE_URL";

    /**
     * yjf钱包url
     */
    public static final String YJF_WALLET_URL="YJF_WALLET_URL";

    public static final String PAY_CHECK_MAX_MONEY = "PAY_CHECK_MAX_MONEY";

    public static final String PAY_CHECK_MAX_NUM = "PAY_CHECK_MAX_NUM";

    /**
     * 此处获取服务器存在在ConfigMananger中的Config
     * @param configKey
     * @return 包含Config数据的
     */
    public static @NonNull
    Observable<SingleAppConfigResp> getCachedSingleAppConfigResp(String configKey){
        // An empty Observable completes without emitting, so subscribers get no response and no
        // request is made.
        if (configKey == null || "".equals(configKey)){
            return Observable.empty();
        }
        AppConfig appConfig = ConfigManger.getAppConfig(configKey);
        // A cache hit is wrapped in a new response marked PASS_OK, so subscribers handle it like a
        // server success.
        if (appConfig != null){//如果不为空，不在请求服务器。
            SingleAppConfigResp response = new SingleAppConfigResp();
            response.setMessage("操作成功");
            response.setTimestamp(System.currentTimeMillis());
            response.setAppConfig(appConfig);
            response.setRescode(ResultCode.PASS_OK.getId());
            return Observable.just(response);
        }
        // On a cache miss the request goes straight through the BaseHttpClient Retrofit instance
        // rather than HttpClient.sendRequest. The filter is used only for its caching side effect
        // and returns true, so every response passes through.
        return BaseHttpClient.getHttpclient().getRetrofitInstanse().create(IConfigService.class).getAppConfigValue(configKey).filter(new Predicate<SingleAppConfigResp>() {
            @Override
            public boolean test(SingleAppConfigResp response) throws Exception {
                if (response != null){
                    // The reply is stored under the requested key. A null AppConfig is stored too,
                    // and because getAppConfig then returns null, the next call goes back to the
                    // server.
                    ConfigManger.putAppConfig(configKey,response.getAppConfig());
                }
                return true;
            }
        });
    }

    /**
     * Null or empty keys return at once, and neither netObserver nor resultListener is called.
     */
    public static void getServerConfig2ConfigManager(INetObserver netObserver, IResultListener<AppConfigResp> resultListener , final @NonNull String...keys){
        if (keys == null || keys.length <= 0){
            return;
        }
        HttpClient.sendRequest(netObserver, new HttpServicesHolder<IConfigService, AppConfigResp>() {

            @Override
            public Observable<AppConfigResp> getHttpObservable(IConfigService iConfigService) {
                // Joins the keys with commas, so {"A", "B", "C"} becomes "A,B,C"; a single key
                // gets no comma.
                StringBuilder sb = new StringBuilder();
                for (int i = 0;i < keys.length;i++){
                    sb.append(keys[i]);
                    if (i != keys.length-1){
                        sb.append(",");
                    }
                }
                return iConfigService.batchGetAppConfig(sb.toString());
            }
        }, new BaseHttpObserver<AppConfigResp>() {
            @Override
            public void handleResultOkResp(AppConfigResp appConfigResp) {
                // Merges the results into the map only; the list returned by getEntitys is left as
                // it was.
                ConfigManger.setAppConfigHashMap(appConfigResp.getAppConfigs());
                if (resultListener != null){
                    resultListener.onResult(appConfigResp);
                }
            }

            @Override
            public void handleResultOtherResp(AppConfigResp appConfigResp) {
                LogUtil.d("handleResultOtherResp: "+appConfigResp.getMessage());
                // Non-OK replies also reach the listener, so callers tell them apart from
                // successes by the result code.
                if (resultListener != null){
                    resultListener.onResult(appConfigResp);
                }
            }

            @Override
            public void onError(String message) {
                LogUtil.d("onErroronErroronError: "+message);
                // A null result is how the listener learns that onError fired.
                if (resultListener != null){
                    resultListener.onResult(null);
                }
            }
        },false);
    }

    public static void getServerConfig2ConfigManager(IResultListener<AppConfigResp> resultListener,final @NonNull String...keys){
        getServerConfig2ConfigManager(null , resultListener,keys);

    }

    /**
     * 获取一个或多个配置并存储到 ConfigManager 中。
     * @param keys
     */
    public static void getServerConfig2ConfigManager(final @NonNull String...keys){
        // No listener is told of the result; the configs only land in the map.
        getServerConfig2ConfigManager(null,keys);
    }


    /**
     * configKey is sent unchanged as the keys query, so a comma-joined string fetches several
     * configs. A null key returns without calling the listener, while an empty one is still sent.
     */
    public static void getServerConfigs(String configKey ,final IGetServerConfigListeners listener){
        if (configKey == null){
            return;
        }
        HttpClient.sendRequest(null, new HttpServicesHolder<IConfigService, AppConfigResp>() {
            @Override
            public Observable<AppConfigResp> getHttpObservable(IConfigService iConfigService) {
                return iConfigService.batchGetAppConfig(configKey);
            }
        }, new BaseHttpObserver<AppConfigResp>() {
            @Override
            public void handleResultOkResp(AppConfigResp appConfigResp) {
                // A null body ends here without calling the listener.
                if (appConfigResp == null){
                    return;
                }
                List<AppConfig> appConfigs = appConfigResp.getAppConfigs();
                // Only a non-empty list replaces the cached list and is merged into the map, but
                // onSuccess still runs with a null or empty list.
                if (appConfigs != null && !appConfigs.isEmpty()){
                    ConfigManger.setEntitys(appConfigs);
                    ConfigManger.setAppConfigHashMap(appConfigs);
                }
                if (listener != null){
                    listener.onSuccess(appConfigs);
                }

            }

            @Override
            public void handleResultOtherResp(AppConfigResp appConfigResp) {
                if (listener != null){
                    listener.onError(appConfigResp.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                if (listener != null){
                    listener.onCompleted();
                }
            }

            @Override
            public void onError(String message) {
                if (listener != null){
                    listener.onError(message);
                }
            }

        });
    }

    /**
     * Callback for getServerConfigs: onSuccess receives the list, which may be null or empty, and
     * onError receives a message from the server reply or from the transport.
     */
    public interface IGetServerConfigListeners{
        void onSuccess(List<AppConfig> appConfigs);
        void onError(String errorMsg);
        void onCompleted();
    }

}
