// Stand-in for zxinglibrary by yzq (not served by Maven Central; scanning needs a camera): the frame the code is held in; it never sees a camera picture.
package com.yzq.zxinglibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class ViewfinderView extends View {
    private final Paint paint = new Paint();
    private final Rect frame = new Rect();

    public ViewfinderView(Context context, int frameColor) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(frameColor);
    }

    public Rect getFrame() {
        int side = Math.min(getWidth(), getHeight()) * 2 / 3;
        frame.set((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only the outline; the library's view also shades outside it and moves a scan line.
        canvas.drawRect(getFrame(), paint);
    }

    public interface ScanLineRunner {
        void onScanRun(Rect cropRect);
    }
}
