// Stand-in for the AMap 3D map SDK (served jar not used: its map needs a native OpenGL renderer): gesture and control switches, kept as set.
package com.amap.api.maps;

public class UiSettings {
    /**
     * These are only stored here; AMap applies them to the map.
     */
    boolean zoomControlsEnabled = true, rotateGesturesEnabled = true, gestureScaleByMapCenter;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setGestureScaleByMapCenter(boolean enabled) {
        gestureScaleByMapCenter = enabled;
    }
}
