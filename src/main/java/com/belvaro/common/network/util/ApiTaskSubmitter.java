/*
 * Static entry points that run a TaskSubmitter: they validate the parameter with
 * checkSubmitParameter, then start the request with executeApiTask. Any exception thrown
 * synchronously by either step goes to an error listener. The shorter overloads supply a listener
 * that only logs the exception message.
 */
package com.belvaro.common.network.util;

import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.utils.logUtils.LogUtil;

public class ApiTaskSubmitter {
    public static <IService, Param, Response> void submitRequest(Param p, TaskSubmitter<IService, Param, Response> submit) {
        submitRequest(null, p, submit, new IResultListener<Exception>() {
            @Override
            public void onResult(Exception e) {
                LogUtil.e(e.getMessage());
            }
        });
    }

    public static <IService, Param, Response> void submitRequest(INetObserver netObserver, Param p, TaskSubmitter<IService, Param, Response> submit) {
        submitRequest(netObserver, p, submit, new IResultListener<Exception>() {
            @Override
            public void onResult(Exception e) {
                LogUtil.e(e.getMessage());
            }
        });
    }

    /**
     * The check runs first, so an exception from checkSubmitParameter stops the request before it
     * is sent; a null listener drops the exception silently.
     */
    public static <IService, Param, Response> void submitRequest(INetObserver netObserver, Param p, TaskSubmitter<IService, Param, Response> submit, IResultListener<Exception> l) {
        if (submit != null) {
            try {
                submit.checkSubmitParameter(p);
                submit.executeApiTask(netObserver, p);
            } catch (Exception e) {
                if (l != null) {
                    l.onResult(e);
                }
            }
        } else {
            LogUtil.e("submit is null!");
        }
    }
}
