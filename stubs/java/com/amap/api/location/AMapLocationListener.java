// Stand-in for the AMap location SDK (served jar not used: a fix needs a device and AMap servers).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
