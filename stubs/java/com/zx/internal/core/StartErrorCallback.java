// Stand-in for the ZX ID SDK core (not served by Maven Central; reads device ids on a device): carries the listener that a failed start is reported to.
package com.zx.internal.core;

import com.zx.sdk.common.utils.ZXTask;

public class StartErrorCallback implements ZXTask.ErrorCallback {
    public final Core core;

    public StartErrorCallback(Core core) {
        this.core = core;
    }

    public static class Core {
        public MessageListener messageListener;
    }

    public interface MessageListener {
        void onMessage(String type, String message);
    }
}
