/*
 * Chart marker view that finds, on each refresh, the highlighted entry's position within its own
 * data set. It reads the entry at that position from the first two data sets and logs the position
 * and set index before the base class refreshes.
 */
package com.belvaro.shipper.ui.map.cargoflow;

import android.content.Context;
import android.util.Log;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class PointMarkers extends MarkerView {
    public LineChart lineChart;
    public PointMarkers(Context context, int layoutResource, LineChart lineChart) {
        super(context, layoutResource);
        this.lineChart = lineChart;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        ChartData chartData = lineChart.getLineData();
        // Casts the first two data sets, so the chart needs at least two LineDataSets; the
        // position found in one is used to index both.
        LineDataSet set1 = (LineDataSet) chartData.getDataSetByIndex(0);
        LineDataSet set2 = (LineDataSet) chartData.getDataSetByIndex(1);
        int index = highlight.getDataSetIndex();
        int number = 0;
        // Data set index 0 is looked up in the first set; any other index is looked up in the
        // second.
        if (index == 0) {
            number = set1.getEntryIndex(e);
        } else {
            number = set2.getEntryIndex(e);
        }
        Entry entrySet1 = set1.getEntryForIndex(number);
        Entry entrySet2 = set2.getEntryForIndex(number);

        Log.i("x,y轴", "/" + number + "/" + index);
        super.refreshContent(e, highlight);
    }
}
