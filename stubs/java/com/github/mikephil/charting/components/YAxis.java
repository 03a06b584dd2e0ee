// Stand-in for MPAndroidChart v3.1 (served only by JitPack, not Maven Central): a y axis, left or right.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
