// Stand-in for the AMap 3D map SDK (served jar not used: its map needs a native OpenGL renderer): an icon, kept as its source (asset name, resource id or bitmap).
package com.amap.api.maps.model;

public class BitmapDescriptor {
    public final Object source;

    BitmapDescriptor(Object source) {
        this.source = source;
    }
}
