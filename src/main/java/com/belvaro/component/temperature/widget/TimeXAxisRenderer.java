/*
 * X-axis renderer that splits any label containing a space into two stacked lines, with the part
 * before the first space on top and the part after it below, both drawn with the base class's
 * label paint.
 */
package com.belvaro.component.temperature.widget;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X axis renderer that splits "day time" labels onto two lines.
 */
public class TimeXAxisRenderer extends XAxisRenderer {
    public TimeXAxisRenderer(ViewPortHandler viewPortHandlerm, XAxis xAxis, Transformer trans) {
        super(viewPortHandlerm, xAxis, trans);
    }

    @Override
    public void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        String[] arr = formattedLabel.split(" ");
        // For "03-15 14:00", "03-15" is drawn 5 px above the given y and "14:00" 25 px below it (y
        // - 5 + 30). Parts after the second are not drawn, and a label with no space is drawn
        // unchanged.
        if (arr.length > 1) {
            String day = arr[0];
            String hour = arr[1];
            y -= 5f;
            Utils.drawXAxisValue(c, day, x, y, mAxisLabelPaint, anchor, angleDegrees);
            Utils.drawXAxisValue(c, hour, x, y + 30f, mAxisLabelPaint, anchor, angleDegrees);
        } else {
            Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
        }

    }
}
