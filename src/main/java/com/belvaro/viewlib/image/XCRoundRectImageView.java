/*
 * ImageView that clips its own drawing to a rounded rectangle or a circle. The type and corner
 * radius are read once from XML attributes in the constructor. Each onDraw rebuilds the clip path
 * for the current size, clips the canvas, and then lets ImageView draw the image inside it.
 */
package com.belvaro.viewlib.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.belvaro.viewlib.R;

/**
 * 圆角矩形(type=round,默认)或圆形(type=circle)裁剪显示的 ImageView,
 * 圆角半径由 borderRadius 指定(默认 10dp)。
 */
public class XCRoundRectImageView extends ImageView {
    /**
     * Matched against the type attribute. Any value other than TYPE_CIRCLE draws the rounded
     * rectangle.
     */
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    public int type;
    public int borderRadius;
    public Path clipPath = new Path();
    public RectF bounds = new RectF();

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XCRoundRectImageView);
        type = a.getInt(R.styleable.XCRoundRectImageView_type, TYPE_ROUND);
        borderRadius = a.getDimensionPixelSize(R.styleable.XCRoundRectImageView_borderRadius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        if (type == TYPE_CIRCLE) {
            // The radius is half the shorter side. Example: a 200x100 view gets a circle of radius
            // 50 at (100, 50), so the left and right parts are cut away.
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, borderRadius, borderRadius, Path.Direction.CW);
        }
        // The save and restore limit the clip to this draw. Without the restore, later drawing on
        // the same canvas would stay clipped.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
