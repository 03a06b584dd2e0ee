// Stand-in for MPAndroidChart v3.1 (served only by JitPack, not Maven Central): a point in pixels, double precision.
package com.github.mikephil.charting.utils;

public class MPPointD {
    public double x;
    public double y;

    public MPPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
