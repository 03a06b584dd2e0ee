/*
 * Wraps a Runnable so that anything it throws is caught instead of escaping run. On a throw with
 * an error callback set, an error with code 10008 and the throwable's message goes to the callback
 * core's message listener under MESSAGE_ON_ZXID_RECEIVED, and the failure is logged.
 */
package com.zx.sdk.common.utils;

import com.zx.internal.core.MessageBuilder;
import com.zx.internal.core.MessageLogger;
import com.zx.internal.core.StartErrorCallback;

public class ZXTask implements Runnable {
    public ErrorCallback errorCallback;
    public Runnable r;

    public ZXTask(Runnable task, ErrorCallback errorCallback) {
        this.r = task;
        this.errorCallback = errorCallback;
    }

    @Override
    public void run() {
        try {
            if (r != null) {
                r.run();
            }
        } catch (Throwable throwable) {
            // With no callback the throwable is dropped, and the callback must be a
            // StartErrorCallback because of the cast below.
            if (errorCallback != null) {
                ((StartErrorCallback) errorCallback).core.messageListener.onMessage("MESSAGE_ON_ZXID_RECEIVED", MessageBuilder.buildError(10008, throwable.getMessage()));
                MessageLogger.logFailure(throwable, new StringBuilder().append("ZXCore start failed: "));
            }
        }
    }

    /**
     * Has no methods; run reaches its owner only through the StartErrorCallback cast.
     */
    public interface ErrorCallback {

    }
}
