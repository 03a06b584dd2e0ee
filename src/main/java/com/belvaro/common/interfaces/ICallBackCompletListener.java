/*
 * Callback that receives the result data when an operation completes.
 */
package com.belvaro.common.interfaces;

public interface ICallBackCompletListener<T> {

    public void onCompleted(T resultData);
}
