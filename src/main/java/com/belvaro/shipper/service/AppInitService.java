/*
 * Android service that sets up logging when it is created and then stops itself, so all its work
 * happens in onCreate and it offers no binding. Logging setup installs the Android log register
 * first, then loads the logger configuration from the logger_config.xml asset with the external
 * storage path as the log root.
 */
package com.belvaro.shipper.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.belvaro.runtime.logger.AndroidLogRegister;
import com.tools.logger.Interceptor.LoggerInterceptor;
import com.tools.logger.config.LoggerConfigManager;

import java.io.IOException;

/**
 * 用于初始化应用的Service，初始化完成后停止自己
 */
public class AppInitService extends Service {

    public static final String TAG = "AppInitService";

    private void initAppLogging() {
        // Runs before setupLoggerConfig, so the register is in place when the logger configuration
        // is installed.
        AndroidLogRegister.install();
        setupLoggerConfig();//设置日志
    }

    /**
     * 基础日志配置
     */
    private void setupLoggerConfig() {

        Log.i(TAG, "安装日志工具");
        try {
            // 初始化日志功能
            LoggerConfigManager.install(getResources().getAssets().open("logger_config.xml"),
                    Environment.getExternalStorageDirectory().getPath(),
                    new LoggerInterceptor() {

                        @Override
                        public boolean intercept(String logMessage) {
                            // Returns true for every message, whatever its content.
                            return true;
                        }
                    });
        } catch (IOException e) {
            // A missing or unreadable asset only prints the stack trace; onCreate goes on and the
            // service still stops.
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");
        Log.i(TAG, "开始初始化应用");
        initAppLogging(); //初始化日志
        // Everything here runs synchronously, so the stopSelf call below ends the service as soon
        // as logging setup returns.
        Log.i(TAG, "初始化完成");
        // 执行完毕后Service停止自己
        this.stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.i(TAG, "onDestroy");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; returning null means no client can bind.
        return null;
    }

}
