// Stand-in for the AMap search SDK (served jar not used: every search goes to AMap servers): one driving route.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DrivePath {
    private final List<DriveStep> steps = new ArrayList<>();
    private final float distance;

    public DrivePath(List<DriveStep> steps, float distance) {
        this.steps.addAll(steps);
        this.distance = distance;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    public float getDistance() {
        return distance;
    }
}
