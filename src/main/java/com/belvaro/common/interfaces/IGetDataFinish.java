package com.belvaro.common.interfaces;

/**
 * 获取数据后的结束接口
 */
public interface IGetDataFinish<T> {

    /**
     * 获取数据最终的结果
     */
    void onResult(T resultData, int requestType, String statusCode);
}
