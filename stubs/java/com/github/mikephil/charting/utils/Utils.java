// Stand-in for MPAndroidChart v3.1 (served only by JitPack, not Maven Central): text drawing helper.
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Utils {
    /** Draws text with its anchor (0..1 of width and height) at x, y, turned by angleDegrees. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        float width = paint.measureText(text);
        float height = paint.getFontSpacing();
        c.save();
        c.rotate(angleDegrees, x, y);
        c.drawText(text, x - width * anchor.x, y - height * anchor.y - paint.ascent(), paint);
        c.restore();
    }
}
