// Stand-in for MPAndroidChart v3.1 (served only by JitPack, not Maven Central): maps values of one axis to pixels of the view port.
package com.github.mikephil.charting.utils;

/**
 * setRanges exists only in this stub; MPAndroidChart sets up its Transformer through matrices
 * built by its prepareMatrix methods.
 */
public class Transformer {
    private final ViewPortHandler viewPort;
    float xMin, xMax = 1, yMin, yMax = 1;

    public Transformer(ViewPortHandler viewPort) {
        this.viewPort = viewPort;
    }

    public void setRanges(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xMax = xMax > xMin ? xMax : xMin + 1;
        this.yMin = yMin;
        this.yMax = yMax > yMin ? yMax : yMin + 1;
    }

    public MPPointD getPixelForValues(float x, float y) {
        return new MPPointD(viewPort.content.left + (x - xMin) / (xMax - xMin) * viewPort.content.width(),
                viewPort.content.bottom - (y - yMin) / (yMax - yMin) * viewPort.content.height());
    }

    public float getValueForPixelY(float py) {
        return yMin + (viewPort.content.bottom - py) / viewPort.content.height() * (yMax - yMin);
    }
}
