// Stand-in for MPAndroidChart v3.1 (served only by JitPack, not Maven Central): legend placement.
package com.github.mikephil.charting.components;

public class Legend {
    LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    float yEntrySpace, yOffset = 3f;

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    /**
     * Stored as given in this stub; MPAndroidChart converts the offset from dp to pixels.
     */
    public void setYOffset(float offset) {
        yOffset = offset;
    }

    public float getYOffset() {
        return yOffset;
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }
}
