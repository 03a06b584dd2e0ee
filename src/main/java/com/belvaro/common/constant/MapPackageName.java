/*
 * Holds the Android package names of three map apps, for lookup by package name.
 */
package com.belvaro.common.constant;

public class MapPackageName {
    public final static String BAIDU_MAP = "com.baidu.BaiduMap"; //百度地图
    public final static String GAODE_MAP = "com.autonavi.minimap";//高德地图
    public final static String TENCENT_MAP = "com.tencent.map";   //腾讯地图
}
