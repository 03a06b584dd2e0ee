// Stand-in for MPAndroidChart v3.1 (served only by JitPack, not Maven Central): draws the legend: a colour square and the label of each data set.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Here renderLegend takes the entries and view height, while MPAndroidChart's takes only the
 * canvas and builds entries from the data.
 */
public class LegendRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final Legend mLegend;
    protected final Paint mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        mViewPortHandler = viewPortHandler;
        mLegend = legend;
        // Fixed at 28 pixels here; MPAndroidChart sets it from the legend's text size each time it
        // renders.
        mLegendLabelPaint.setTextSize(28f);
        mLegendLabelPaint.setColor(Color.BLACK);
    }

    /** Lays the entries out in a row along the bottom (or top) edge of the view. */
    public void renderLegend(Canvas c, List<LegendEntry> entries, int viewHeight) {
        float size = mLegendLabelPaint.getTextSize();
        float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? mLegend.getYOffset() : viewHeight - mLegend.getYOffset() - size;
        float x = mViewPortHandler.content.left;
        for (LegendEntry entry : entries) {
            drawForm(c, x, y, entry, mLegend);
            drawLabel(c, x + size * 1.3f, y, entry.label);
            x += size * 2f + mLegendLabelPaint.measureText(entry.label == null ? "" : entry.label);
        }
    }

    public void drawForm(Canvas c, float x, float y, LegendEntry entry, Legend legend) {
        float size = mLegendLabelPaint.getTextSize() * 0.8f;
        mLegendFormPaint.setColor(entry.formColor);
        c.drawRect(x, y, x + size, y + size, mLegendFormPaint);
    }

    public void drawLabel(Canvas c, float x, float y, String label) {
        if (label != null) {
            c.drawText(label, x, y - mLegendLabelPaint.ascent() * 0.8f, mLegendLabelPaint);
        }
    }
}
