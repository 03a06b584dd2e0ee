// Stand-in for the AMap search SDK (served jar not used: every search goes to AMap servers): the distance from one origin.
package com.amap.api.services.route;

public class DistanceItem {
    private final float distance;

    public DistanceItem(float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }
}
