package com.belvaro.common.interfaces;

import android.support.annotation.NonNull;

import java.util.Map;

/**
 * Rewrites a parameter map; implementations must not return null.
 */
public interface IDataConvert {


    /**
     * 转换参数，返回转换后的参数
     *
     * @param originParam 原始参数
     * @return 转换后的参数
     */
    @NonNull
    Map<String, Object> convert(Map<String, Object> originParam);


}
