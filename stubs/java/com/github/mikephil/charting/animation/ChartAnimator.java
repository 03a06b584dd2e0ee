// Stand-in for MPAndroidChart v3.1 (served only by JitPack, not Maven Central): the chart does not animate, so every phase is complete.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    public float getPhaseX() {
        return 1f;
    }
}
