/*
 * Fills a polyline options holder by calling each builder step of an IPolylineCreator in a fixed
 * order: color, width, points, focus, dashed style, texture indices, texture list, then z-index.
 */
package com.belvaro.common.mapbase.utils;

import com.belvaro.common.mapbase.core.AbsOverlayOptionsHolder;
import com.belvaro.common.mapbase.interfac.IPolylineCreator;

public class PolylineBaseUtil {


    public static <T extends AbsOverlayOptionsHolder> void createPolyline(T polylineOptionHolder, IPolylineCreator<T> creator){
        // A null holder or a null creator makes the call a no-op, so no step runs.
        if(polylineOptionHolder == null || creator == null)
            return;
        // 设置Polyline线条颜色
        creator.onBuildColor(polylineOptionHolder);
        // 设置线条宽度
        creator.onBuildWidth(polylineOptionHolder);
        // 设置线路途经点
        creator.onBuildPoint(polylineOptionHolder);
        // 设置聚焦
        creator.onBuildFocus(polylineOptionHolder);
        //是否使用虚线
        creator.onBuildDottedLine(polylineOptionHolder);
        // 设置分段纹理下标
        creator.onBuildTextureIndex(polylineOptionHolder);
        // 设置纹理列表
        creator.onBuildCustomTextureList(polylineOptionHolder);
        // 设置层级
        creator.onBuildZIndex(polylineOptionHolder);
    }
}
