// Stand-in for the Pangle/CSJ ad SDK (not served by Maven Central; ads need the vendor SDK and a device): init succeeds at once (there is nothing to start); every ad load then fails with "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager adManager;

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        adManager = new TTAdManager();
        if (callback != null) {
            // The config is never read and fail is never called, so init succeeds even with an
            // empty app id.
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        if (adManager == null) {
            adManager = new TTAdManager();
        }
        return adManager;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
