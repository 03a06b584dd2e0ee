// Stand-in for MPAndroidChart v3.1 (served only by JitPack, not Maven Central): the rectangle the data is drawn in.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    /**
     * A public field in this stub; MPAndroidChart exposes the rectangle through getContentRect().
     */
    public final RectF content = new RectF();

    public boolean isInBounds(float x, float y) {
        return content.contains(x, y) || (x == content.right && y >= content.top && y <= content.bottom);
    }
}
