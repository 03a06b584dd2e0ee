/*
 * Builds CircleOptionsHolder objects that wrap AMap CircleOptions for circle overlays on the map.
 * Overloads that take a center first validate it with LatLngBaseUtil.checkLatLng. An invalid
 * center yields a holder with neither options nor a center set. The radius is passed to
 * CircleOptions.radius unchanged.
 */
package com.belvaro.common.utils;

import com.amap.api.maps.model.CircleOptions;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.mapbase.utils.LatLngBaseUtil;
import com.belvaro.common.options.CircleOptionsHolder;

public class CircleUtil {

    public static CircleOptionsHolder buildCircle(double itemLat, double itemLng, int radius, int fillColor) {
        return buildCircle(new MapLatLng(itemLat, itemLng), radius, fillColor);
    }

    public static CircleOptionsHolder buildCircle(MapLatLng center, int radius, int fillColor) {
        CircleOptionsHolder optionsHolder = new CircleOptionsHolder();
        if (LatLngBaseUtil.checkLatLng(center)) {
            // fillColor also serves as the stroke color, so the outline matches the fill.
            optionsHolder.setOverlayOptions(new CircleOptions().radius(radius).fillColor(fillColor).strokeColor(fillColor));
            optionsHolder.center(center);
        }
        return optionsHolder;
    }

    public static CircleOptionsHolder buildCircle(MapLatLng center) {
        CircleOptionsHolder optionsHolder = new CircleOptionsHolder();
        if (LatLngBaseUtil.checkLatLng(center)) {
            // These are default CircleOptions; no radius or colors are set here.
            optionsHolder.setOverlayOptions(new CircleOptions());
            optionsHolder.center(center);
        }
        return optionsHolder;
    }


    public static CircleOptionsHolder buildCircle(MapLatLng center, int radius, int fillColor, int strokeColor) {
        CircleOptionsHolder optionsHolder = new CircleOptionsHolder();
        if (LatLngBaseUtil.checkLatLng(center)) {
            CircleOptions options = new CircleOptions();
            // The later strokeColor(strokeColor) replaces the earlier strokeColor(fillColor), so
            // the outline uses strokeColor at width 2.
            options.radius(radius).fillColor(fillColor).strokeColor(fillColor).strokeWidth(2).strokeColor(strokeColor);
            optionsHolder.setOverlayOptions(options);
            optionsHolder.center(center);
        }
        return optionsHolder;
    }

    public static CircleOptionsHolder buildCircle(int radius, int fillColor, int strokeColor) {
        CircleOptionsHolder optionsHolder = new CircleOptionsHolder();
        CircleOptions options = new CircleOptions();
        options.radius(radius).fillColor(fillColor).strokeColor(fillColor).strokeWidth(2).strokeColor(strokeColor);
        // No center is set and no coordinate check runs, so the holder carries only the radius and
        // the style.
        optionsHolder.setOverlayOptions(options);
        return optionsHolder;
    }

}
