// Stand-in for the Pangle/CSJ ad SDK (not served by Maven Central; ads need the vendor SDK and a device): the error handed to the load-fail callbacks.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    /**
     * Unlike the SDK's CSJAdError, this class has no getCode, so the code cannot be read back.
     */
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
