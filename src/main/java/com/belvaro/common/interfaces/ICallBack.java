/*
 * Callback with success, failure-message and completion notifications for an operation.
 */
package com.belvaro.common.interfaces;

public interface ICallBack<T> {
    //完成回调
    public void onCompleted();
    //成功回调
    public void onSuccess(T obj);
    //错误处理回调
    public void onFail(String message);
}
