// Stand-in for MPAndroidChart v3.1 (served only by JitPack, not Maven Central): the x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /**
     * Only two of MPAndroidChart's five positions exist here.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }
}
