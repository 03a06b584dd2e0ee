package com.belvaro.common.network;

/**
 * Interface definition for callbacks to be invoked by a retrofit request result.
 *
 */
public interface ResponseOkListener<T> {
    /**
     * Called when a retrofit request result is ready to be processed.
     *
     * @param response Valid response object
     */
    void onResponse(T response);
}
