// Stand-in for MPAndroidChart v3.1 (served only by JitPack, not Maven Central): draws the x axis labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Here renderAxisLabels takes the x range and steps through it itself; MPAndroidChart's takes only
 * the canvas and labels positions computed beforehand from the axis.
 */
public class XAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
    }

    /** Labels each step of the axis between xFrom and xTo below (or above) the view port. */
    public void renderAxisLabels(Canvas c, float xFrom, float xTo) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        // The 2.5 factor is this stub's own; MPAndroidChart uses the axis text size as it is
        // stored.
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize() * 2.5f);
        float step = Math.max(mXAxis.getGranularity(), (xTo - xFrom) / Math.max(1, mXAxis.getLabelCount() - 1));
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float y = bottom ? mViewPortHandler.content.bottom + 6 : mViewPortHandler.content.top - mAxisLabelPaint.getFontSpacing() - 6;
        MPPointF anchor = new MPPointF(0.5f, 0f);
        for (float x = xFrom; x <= xTo + 1e-3f; x += step) {
            float px = (float) mTrans.getPixelForValues(x, 0).x;
            drawLabel(c, mXAxis.getFormattedLabel(x), px, y, anchor, 0f);
        }
    }

    public void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
