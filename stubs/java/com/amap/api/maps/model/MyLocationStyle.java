// Stand-in for the AMap 3D map SDK (served jar not used: its map needs a native OpenGL renderer): how the own position is shown.
package com.amap.api.maps.model;

public class MyLocationStyle {
    long interval = 1000;
    int myLocationType;
    boolean showMyLocation = true;

    public MyLocationStyle interval(long intervalMs) {
        interval = intervalMs;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        showMyLocation = show;
        return this;
    }
}
