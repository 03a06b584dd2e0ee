// Stand-in for MPAndroidChart v3.1 (served only by JitPack, not Maven Central): a data set drawn as a line.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet extends IDataSet {
    float getLineWidth();

    boolean isDrawCirclesEnabled();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getHighLightColor();

    boolean isHorizontalHighlightIndicatorEnabled();
}
