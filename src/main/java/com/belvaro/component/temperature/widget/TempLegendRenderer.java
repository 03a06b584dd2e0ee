/*
 * Chart legend renderer that adds 25 to y before calling the base LegendRenderer, so every legend
 * form and label is drawn 25 pixels lower.
 */
package com.belvaro.component.temperature.widget;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.renderer.LegendRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Legend renderer that draws forms and labels 25 pixels lower.
 */
public class TempLegendRenderer extends LegendRenderer {
    public TempLegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        super(viewPortHandler, legend);
    }

    @Override
    public void drawForm(Canvas c, float x, float y, LegendEntry entry, Legend legend) {
        // Canvas y grows downward, so y + 25 moves the form lower; drawLabel uses the same shift
        // so the form and its label stay level.
        super.drawForm(c, x, y + 25, entry, legend);
    }

    @Override
    public void drawLabel(Canvas c, float x, float y, String label) {
        super.drawLabel(c, x, y + 25, label);
    }
}
