/*
 * Fetches a single config value by key through HttpClient and reports to the listener given at
 * construction, either with the value string or with an error message. getServerConfig saves the
 * key and the display name in fields, and the response callbacks read them back to check the reply
 * and to build the message. Each call overwrites those fields, so the callbacks of an earlier
 * request use whatever the latest call set.
 */
package com.belvaro.config.service;

import android.content.Context;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.config.api.IConfigService;
import com.belvaro.config.domain.AppConfig;
import com.belvaro.config.domain.SingleAppConfigResp;

import io.reactivex.Observable;

public class GetServerConfigServices {

    private IGetServerConfigListener listener;
    private String configKey;
    private String configName;

    public GetServerConfigServices(Context context,IGetServerConfigListener listener) {
        this.listener = listener;
    }

    public void getServerConfig(final String configName, String key){
        this.configKey = key;
        this.configName = configName;
        HttpClient.sendRequest(null, new HttpServicesHolder<IConfigService, SingleAppConfigResp>() {

            @Override
            public Observable<SingleAppConfigResp> getHttpObservable(IConfigService configService) {
                return configService.getAppConfigValue(configKey);
            }
        }, new BaseHttpObserver<SingleAppConfigResp>() {

            @Override
            public void handleResultOkResp(SingleAppConfigResp appConfigResp) {
                AppConfig appConfig = appConfigResp.getAppConfig();
                // Three cases count as missing: no config in the reply, a config for a different
                // key, or a value that StringUtils.isEmpty rejects. For configName "wallet", the
                // error reads 未获取到wallet的地址信息.
                if (appConfig == null || !configKey.equals(appConfig.getConfigKey()) || StringUtils.isEmpty(appConfig.getConfigValue())){
                    if (listener != null){
                        listener.onError("未获取到"+GetServerConfigServices.this.configName+"的地址信息");
                    }
                    return;
                }
                if (listener != null){
                    listener.onFinish(appConfig.getConfigValue());
                }
            }

            @Override
            public void handleResultNoDataResp(SingleAppConfigResp appConfigResp) {
                if (listener != null){
                    listener.onError("未获取到"+GetServerConfigServices.this.configName+"的地址信息");
                }
            }

            @Override
            public void handleResultOtherResp(SingleAppConfigResp appConfigResp) {
                if (listener != null){
                    listener.onError(appConfigResp.getMessage());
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
     * onFinish receives only the config value; onError receives either the built message or one
     * from the server or the transport.
     */
    public interface IGetServerConfigListener{
        void onFinish(String configValue);
        void onError(String errorMsg);
    }

}
