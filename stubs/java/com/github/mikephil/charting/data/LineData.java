// Stand-in for MPAndroidChart v3.1 (served only by JitPack, not Maven Central): the line data sets of a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {
    public LineData() {
    }

    public LineData(List<ILineDataSet> sets) {
        super(sets);
    }
}
