// Stand-in for the Pangle/CSJ ad SDK (not served by Maven Central; ads need the vendor SDK and a device).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD, PRELOAD
}
