// Stand-in for zxinglibrary by yzq (not served by Maven Central; scanning needs a camera): settings of the scan screen.
package com.yzq.zxinglibrary.bean;

import android.os.Parcelable;

import java.util.ArrayList;

public class ZxingConfig {
    public int scanLineColor;
    public int reactColor;
    public boolean frameSquare = true;
    public ArrayList<? extends Parcelable> textWrappers;

    public void setScanLineColor(int colorRes) {
        scanLineColor = colorRes;
    }

    public void setReactColor(int colorRes) {
        reactColor = colorRes;
    }

    public void setFrameSquare(boolean square) {
        frameSquare = square;
    }

    public void setTextWrappers(ArrayList<? extends Parcelable> wrappers) {
        textWrappers = wrappers;
    }
}
