/*
 * Single-method callback delivering a result of type T.
 */
package com.belvaro.common.interfaces;

/**
 * 用于回调结果
 */
public interface IResultListener<T> {

    void onResult(T t);
}
