// Stand-in for MPAndroidChart v3.1 (served only by JitPack, not Maven Central): a marker drawn at a highlighted value.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * MPAndroidChart's IMarker also declares getOffset and getOffsetForDrawingAtPoint.
 */
public interface IMarker {
    void refreshContent(Entry e, Highlight highlight);

    void draw(Canvas canvas, float posX, float posY);
}
