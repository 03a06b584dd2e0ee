// Stand-in for MPAndroidChart v3.1 (served only by JitPack, not Maven Central): settings shared by both axes.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase {
    boolean enabled = true, drawAxisLine = true, drawGridLines = true, drawLabels = true;
    boolean granularityEnabled;
    float granularity = 1f;
    int labelCount = 6;
    Float axisMinimum;
    int textColor = Color.BLACK, gridColor = Color.LTGRAY;
    float textSize = 10f;
    DashPathEffect gridDashedLine;
    ValueFormatter valueFormatter;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public void setDrawLabels(boolean draw) {
        drawLabels = draw;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setLabelCount(int count) {
        labelCount = Math.max(2, count);
    }

    /**
     * The force flag is ignored in this stub; in MPAndroidChart it makes the axis draw exactly
     * count evenly spaced labels.
     */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /**
     * Stored as given in this stub; MPAndroidChart clamps the size to 6..24 and converts it from
     * dp to pixels.
     */
    public void setTextSize(float size) {
        textSize = size;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setGridDashedLine(DashPathEffect effect) {
        gridDashedLine = effect;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /**
     * Gives 0 while granularity is disabled, unlike MPAndroidChart, whose getter returns the
     * stored granularity either way.
     */
    public float getGranularity() {
        return granularityEnabled ? granularity : 0;
    }

    public Float getAxisMinimum() {
        return axisMinimum;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getGridColor() {
        return gridColor;
    }

    public DashPathEffect getGridDashedLine() {
        return gridDashedLine;
    }

    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getAxisLabel(value, this)
                : value == (int) value ? String.valueOf((int) value) : String.format("%.1f", value);
    }
}
