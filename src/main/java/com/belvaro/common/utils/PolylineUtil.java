/*
 * Builds polyline option holders for map lines. The one-argument create sets only the width, and
 * the four-argument create chains onto it to add the points and the focus flag, attaching a
 * texture only when one is given.
 */
package com.belvaro.common.utils;

import com.belvaro.common.mapbase.core.BitmapDescriptorHolder;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.options.PolylineOptionsHolder;

import java.util.List;

/**
 * 地图折线配置的创建
 */
public class PolylineUtil {

    public static PolylineOptionsHolder create(int width) {
        return new PolylineOptionsHolder().width(width);
    }

    /**
     * @param focus   是否作为视野聚焦的线路
     * @param texture 线路纹理，可为null
     */
    public static PolylineOptionsHolder create(int width, List<MapLatLng> points, boolean focus,
                                               BitmapDescriptorHolder texture) {
        PolylineOptionsHolder holder = create(width).points(points).focus(focus);
        // With a null texture, customTexture is never called on the holder.
        if (texture != null) {
            holder.customTexture(texture);
        }
        return holder;
    }
}
