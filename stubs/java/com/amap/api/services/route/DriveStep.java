// Stand-in for the AMap search SDK (served jar not used: every search goes to AMap servers): one step of a route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DriveStep {
    private final List<LatLonPoint> polyline = new ArrayList<>();

    public DriveStep(List<LatLonPoint> polyline) {
        this.polyline.addAll(polyline);
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
