// Stand-in for MPAndroidChart v3.1 (served only by JitPack, not Maven Central): one legend item.
package com.github.mikephil.charting.components;

public class LegendEntry {
    public String label;
    public int formColor;

    public LegendEntry(String label, int formColor) {
        this.label = label;
        this.formColor = formColor;
    }
}
