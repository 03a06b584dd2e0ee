/*
 * Shows the fixed toast "地图不支持" through ToastUtil; the context argument is not read.
 */
package com.belvaro.common.utils;

import android.content.Context;

/**
 * <p/>
 * 客户端相关工具类
 */
public class ClientUtil {


    /**
     * 提示地图不支持
     *
     * @param context
     */
    public static void getLatestBaiduMapApp(Context context) {
        ToastUtil.showMessage("地图不支持");
    }

}
