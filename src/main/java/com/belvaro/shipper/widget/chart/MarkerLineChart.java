/*
 * Line chart that, for each highlighted entry, draws a marker on every data set whose label has
 * one registered in markers, at the entry with the same index. drawMarkers finds the highlighted
 * entry's index in its own set, then walks all sets, builds a fresh Highlight for each matching
 * entry through buildHighlight and draws that set's marker there. Markers must be registered per
 * label with putMarker; a set with a null or empty label never gets one.
 */
package com.belvaro.shipper.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LegendRenderer;
import com.github.mikephil.charting.utils.MPPointD;

import java.util.HashMap;

public class MarkerLineChart extends LineChart {
    /**
     * Keyed by data set label; a later putMarker with the same label replaces the earlier marker.
     */
    public final HashMap<String,IMarker> markers = new HashMap<>();

    public MarkerLineChart(Context context) {
        super(context);
    }
    public MarkerLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MarkerLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Converts the entry's values to pixels with the transformer of the set's axis and stores the
     * same point as the draw position, so the marker sits on this entry rather than on the touched
     * one.
     */
    public Highlight buildHighlight(ILineDataSet dataSet, int dataSetIndex, Entry e){
        final MPPointD posPix = getTransformer(dataSet.getAxisDependency())
                .getPixelForValues(e.getX(), e.getY());
        Highlight highlight = new Highlight(e.getX(), e.getY(),
                (float) posPix.x, (float) posPix.y, dataSetIndex,dataSet.getAxisDependency());
        highlight.setDraw((float) posPix.x, (float) posPix.y);
        return  highlight;
    }

    @Override
    public void drawMarkers(Canvas canvas) {
        if(markers.isEmpty() || !isDrawMarkersEnabled() || !valuesToHighlight()){
            return ;
        }

        for (int i = 0; i < mIndicesToHighlight.length; i++) {
            Highlight rawHighlight = mIndicesToHighlight[i];
            IDataSet rawDataSet = ((LineData)mData).getDataSetByIndex(rawHighlight.getDataSetIndex());
            Entry rawEntry = mData.getEntryForHighlight(mIndicesToHighlight[i]);
            // getEntryIndex gives a negative index when the entry is not in the set, and such a
            // highlight is skipped.
            int entryIndex = rawDataSet.getEntryIndex(rawEntry);
            if(entryIndex < 0){continue;}
            int count = mData.getDataSetCount();

            for(int j = 0 ;j < count; j++){
                ILineDataSet dataSet = mData.getDataSetByIndex(j);
                final String dataSetLabel = dataSet.getLabel();
                if(entryIndex >= dataSet.getEntryCount() || dataSetLabel == null || "".equals(dataSetLabel)){
                    continue;
                }
                final Entry e = dataSet.getEntryForIndex(entryIndex);
                final IMarker marker = markers.get(dataSetLabel);
                if(e == null || marker == null){
                    continue;
                }

                // Sets are matched by index, so the entry found there must also lie within 0.05 of
                // the highlighted x; an entry at x 3.0 against a highlight at x 3.2 gets no
                // marker.
                if(Math.abs(rawEntry.getX() - e.getX()) > 0.05f){
                    continue;
                }

                // Leaves out points not yet revealed by the x animation: with 10 entries and phase
                // 0.5, index 6 is skipped.
                if(entryIndex > dataSet.getEntryCount() * mAnimator.getPhaseX()){
                    continue;
                }

                Highlight highlight = buildHighlight(dataSet, j, e);

                float[] pos = getMarkerPosition(highlight);

                if (!mViewPortHandler.isInBounds(pos[0], pos[1])) {
                    continue;
                }
                // callbacks to update the content
                marker.refreshContent(e, highlight);

                // draw the marker
                marker.draw(canvas, pos[0], pos[1]);
            }
        }

    }

    /**
     * A null marker is ignored and leaves any existing marker for the label in place.
     */
    public void putMarker(String label, IMarker marker){
        if(marker != null)
            markers.put(label,marker);
    }

    public void setLegendRenderer(LegendRenderer mLegendRenderer) {
        this.mLegendRenderer = mLegendRenderer;
    }
}
