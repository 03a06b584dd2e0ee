// Stand-in for MPAndroidChart v3.1 (served only by JitPack, not Maven Central): a labelled list of values.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getEntryIndex(Entry e);

    String getLabel();

    YAxis.AxisDependency getAxisDependency();

    int getColor();
}
