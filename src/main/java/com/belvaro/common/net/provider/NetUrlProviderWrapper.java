/*
 * Keeps a single process-wide INetUrlProvider in a static field. getProvider returns null until
 * setProvider has been called.
 */
package com.belvaro.common.net.provider;

public class NetUrlProviderWrapper {
    
    public static INetUrlProvider provider;
    
    public static final NetUrlProviderWrapper instance = new NetUrlProviderWrapper();
    
    public static INetUrlProvider getProvider() {
        return provider;
    }

    public static void setProvider(INetUrlProvider provider) {
        NetUrlProviderWrapper.provider = provider;
    }
}
