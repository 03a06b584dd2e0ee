// Stand-in for MPAndroidChart v3.1 (served only by JitPack, not Maven Central): draws its line data sets against a left and a right y axis,
// with grid, axis labels and legend; a drag scrolls through the visible x range and a tap
// highlights the nearest value and reports it to the selection listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.LegendRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    protected LineData mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected Highlight[] mIndicesToHighlight;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Transformer leftTransformer = new Transformer(mViewPortHandler);
    private final Transformer rightTransformer = new Transformer(mViewPortHandler);
    protected LegendRenderer mLegendRenderer = new LegendRenderer(mViewPortHandler, legend);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(mViewPortHandler, xAxis, leftTransformer);
    private OnChartValueSelectedListener selectionListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true, dragEnabled = true, drawGridBackground;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float xOffset;
    private float downX, lastX;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? rightTransformer : leftTransformer;
    }

    public void setData(LineData data) {
        mData = data;
        mIndicesToHighlight = null;
        xOffset = 0;
    }

    public LineData getData() {
        return mData;
    }

    public LineData getLineData() {
        return mData;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Pinch zoom is not offered by this chart. */
    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public boolean isDrawMarkersEnabled() {
        return true;
    }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    protected float[] getMarkerPosition(Highlight highlight) {
        return new float[]{highlight.getDrawX(), highlight.getDrawY()};
    }

    /** This chart has no marker of its own; subclasses draw theirs here. */
    protected void drawMarkers(Canvas canvas) {
    }

    private boolean hasEntries() {
        if (mData != null) {
            for (ILineDataSet set : mData.getDataSets()) {
                if (set.getEntryCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Sets the view port and both transformers for the current size and scroll; returns {xFrom, xTo}. */
    private float[] layoutRanges() {
        // Offsets come only from the larger text size times 2.5, not from measured labels as in
        // MPAndroidChart. With text size 10, the content starts 75 px from the left when the left
        // axis is on, 25 px from the top, and ends 87.5 px above the bottom.
        float textSize = Math.max(axisLeft.getTextSize(), xAxis.getTextSize()) * 2.5f;
        mViewPortHandler.content.set(axisLeft.isEnabled() ? textSize * 3 : 10, textSize,
                getWidth() - (axisRight.isEnabled() ? textSize * 3 : 10), getHeight() - textSize * 3.5f);
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float[] yMin = {Float.MAX_VALUE, Float.MAX_VALUE}, yMax = {-Float.MAX_VALUE, -Float.MAX_VALUE};
        for (ILineDataSet set : mData.getDataSets()) {
            int axis = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? 1 : 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin[axis] = Math.min(yMin[axis], e.getY());
                yMax[axis] = Math.max(yMax[axis], e.getY());
            }
        }
        if (xAxis.getAxisMinimum() != null) {
            xMin = xAxis.getAxisMinimum();
        }
        // The visible range maximum narrows a window here instead of zooming. With x from 0 to 30
        // and a maximum of 10, the window is 10 wide and xOffset is clamped to 0..20, so a drag
        // never leaves the data.
        float visible = Math.min(xMax - xMin, visibleXRangeMaximum);
        xOffset = Math.max(0, Math.min(xOffset, xMax - xMin - visible));
        float xFrom = xMin + xOffset;
        YAxis[] axes = {axisLeft, axisRight};
        Transformer[] transformers = {leftTransformer, rightTransformer};
        for (int a = 0; a < 2; a++) {
            float lo = yMin[a] == Float.MAX_VALUE ? 0 : yMin[a];
            float hi = yMax[a] == -Float.MAX_VALUE ? 1 : yMax[a];
            if (axes[a].getAxisMinimum() != null) {
                lo = axes[a].getAxisMinimum();
            }
            // Each y axis spans its own data set values with 10% headroom above. An axis with no
            // data spans 0 to 1, drawn to 1.1 with the headroom.
            transformers[a].setRanges(xFrom, xFrom + visible, lo, hi + (hi - lo) * 0.1f);
        }
        return new float[]{xFrom, xFrom + visible};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasEntries()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(36f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            return;
        }
        float[] xRange = layoutRanges();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mViewPortHandler.content, paint);
        }
        drawYAxis(canvas, axisLeft, leftTransformer, true);
        drawYAxis(canvas, axisRight, rightTransformer, false);
        canvas.save();
        canvas.clipRect(mViewPortHandler.content);
        List<LegendEntry> legendEntries = new ArrayList<>();
        for (ILineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set);
            legendEntries.add(new LegendEntry(set.getLabel(), set.getColor()));
        }
        drawHighlights(canvas);
        canvas.restore();
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setColor(Color.GRAY);
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? mViewPortHandler.content.bottom : mViewPortHandler.content.top;
            canvas.drawLine(mViewPortHandler.content.left, y, mViewPortHandler.content.right, y, paint);
        }
        xAxisRenderer.renderAxisLabels(canvas, xRange[0], xRange[1]);
        mLegendRenderer.renderLegend(canvas, legendEntries, getHeight());
        drawMarkers(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, Transformer transformer, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        int count = axis.getLabelCount();
        float top = mViewPortHandler.content.top, bottom = mViewPortHandler.content.bottom;
        paint.setTextSize(axis.getTextSize() * 2.5f);
        for (int i = 0; i < count; i++) {
            float py = bottom - (bottom - top) * i / (count - 1);
            float value = transformer.getValueForPixelY(py);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(axis.getGridColor());
                paint.setPathEffect(axis.getGridDashedLine());
                canvas.drawLine(mViewPortHandler.content.left, py, mViewPortHandler.content.right, py, paint);
                paint.setPathEffect(null);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axis.getTextColor());
            String label = axis.getFormattedLabel(value);
            float x = left ? mViewPortHandler.content.left - paint.measureText(label) - 6 : mViewPortHandler.content.right + 6;
            canvas.drawText(label, x, py - paint.ascent() / 2, paint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        if (set.getEntryCount() == 0) {
            return;
        }
        Transformer t = getTransformer(set.getAxisDependency());
        Path path = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            MPPointD p = t.getPixelForValues(set.getEntryForIndex(i).getX(), set.getEntryForIndex(i).getY());
            if (i == 0) {
                path.moveTo((float) p.x, (float) p.y);
            } else {
                path.lineTo((float) p.x, (float) p.y);
            }
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawCircle((float) p.x, (float) p.y, set.getLineWidth() * 3, paint);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            MPPointD first = t.getPixelForValues(set.getEntryForIndex(0).getX(), 0);
            MPPointD last = t.getPixelForValues(set.getEntryForIndex(set.getEntryCount() - 1).getX(), 0);
            fill.lineTo((float) last.x, mViewPortHandler.content.bottom);
            fill.lineTo((float) first.x, mViewPortHandler.content.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * 2);
        canvas.drawPath(path, paint);
        paint.setStrokeWidth(0);
    }

    private void drawHighlights(Canvas canvas) {
        if (!valuesToHighlight()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Highlight h : mIndicesToHighlight) {
            ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null) {
                continue;
            }
            MPPointD p = getTransformer(set.getAxisDependency()).getPixelForValues(h.getX(), h.getY());
            h.setDraw((float) p.x, (float) p.y);
            paint.setColor(set.getHighLightColor());
            canvas.drawLine((float) p.x, mViewPortHandler.content.top, (float) p.x, mViewPortHandler.content.bottom, paint);
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                canvas.drawLine(mViewPortHandler.content.left, (float) p.y, mViewPortHandler.content.right, (float) p.y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasEntries()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled) {
                    float[] range = layoutRanges();
                    // A drag moves the window by the same share of the range as of the content
                    // width: 50 px right on 500 px showing 10 units lowers xOffset by 1. There is
                    // no fling afterwards, unlike MPAndroidChart's drag deceleration.
                    xOffset -= (event.getX() - lastX) / mViewPortHandler.content.width() * (range[1] - range[0]);
                    lastX = event.getX();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Only a release within 10 px of the press counts as a tap. Tapping the
                // highlighted value again selects it again, where MPAndroidChart would clear the
                // highlight.
                if (Math.abs(event.getX() - downX) < 10) {
                    selectNear(event.getX(), event.getY());
                }
                return true;
            default:
                return false;
        }
    }

    /** Highlights the value drawn nearest to the touched point and tells the listener. */
    private void selectNear(float px, float py) {
        layoutRanges();
        Highlight best = null;
        Entry bestEntry = null;
        double bestDistance = Double.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            Transformer t = getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                MPPointD p = t.getPixelForValues(e.getX(), e.getY());
                // Vertical pixel distance counts a quarter, so a value 20 px above the tap (scored
                // 5) wins over one 10 px to the side; MPAndroidChart picks by x first. Values
                // outside the content area are never chosen, and if none is inside, the highlight
                // is cleared and onNothingSelected is called.
                double d = Math.hypot(p.x - px, (p.y - py) / 4);
                if (d < bestDistance && mViewPortHandler.isInBounds((float) p.x, (float) p.y)) {
                    bestDistance = d;
                    bestEntry = e;
                    best = new Highlight(e.getX(), e.getY(), (float) p.x, (float) p.y, s, set.getAxisDependency());
                    best.setDraw((float) p.x, (float) p.y);
                }
            }
        }
        mIndicesToHighlight = best == null ? null : new Highlight[]{best};
        if (selectionListener != null) {
            if (best == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(bestEntry, best);
            }
        }
        invalidate();
    }
}
