// Stand-in for MPAndroidChart v3.1 (served only by JitPack, not Maven Central): the chart's description line (not drawn when disabled).
package com.github.mikephil.charting.components;

/**
 * Holds only the enabled flag here, while MPAndroidChart's Description also carries text and
 * position.
 */
public class Description {
    boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
