package com.belvaro.common.network;

/**
 * Interface definition for callbacks to be invoked by a retrofit request result.
 *
 */
public interface ResponseListener<T> extends ResponseOkListener<T> {

    /**
     * Callback method that an error has been occurred with the provided error code and
     * optional user-readable message.
     */
    void onError(String code, String message);
}
