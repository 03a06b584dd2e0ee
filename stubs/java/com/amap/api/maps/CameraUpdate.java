// Stand-in for the AMap 3D map SDK (served jar not used: its map needs a native OpenGL renderer): a change of the camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition from);
}
