/*
 * Draws its image and then a translucent colour rectangle over the top part, whose height shrinks
 * as progress rises from 0 to 100, so the uncovered area grows from the bottom. The rectangle is
 * sized in onSizeChanged and again in setLoadingProgress, and it is painted in onDraw with a
 * DARKEN transfer mode. Progress starts at 0, so the whole view is covered until it is set.
 */
package com.belvaro.common.views.imageviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoadingImageView extends ImageView {
	public Rect mRect;
	public Paint mPaint;
	/**
	 * progress is a percentage that setLoadingProgress keeps within 0 to 100, and mColor is the
	 * overlay colour.
	 */
	public int progress = 0, mColor;
	public Xfermode mode1;

	public LoadingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public LoadingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public LoadingImageView(Context context) {
		super(context);
		initView();
	}

	/** 初始化画笔，设置画笔颜色，画笔效果等等 */
	private void initView() {
		mRect = new Rect();
		mPaint = new Paint();
		mColor = Color.parseColor("#7ff86106");// 默认颜色,即所覆盖的颜色,最上面的两个字母代表透明程度,00表示完全透明
		mPaint.setColor(mColor);
		mode1 = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
		mPaint.setXfermode(mode1);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Reapplied on each draw so a colour changed by setLoadingColor is used at the next
		// redraw.
		mPaint.setXfermode(mode1);
		mPaint.setColor(mColor);
		// 画覆盖颜色的矩形
		canvas.drawRect(mRect, mPaint);

	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mRect.top = 0;
		// The covered height is the remaining share of h; for example h=200 and progress 30 give
		// bottom=140.
		mRect.bottom = (int) (h
				* ((100 - progress) / 100.0f));// 这里是包括覆盖颜色的高度
		mRect.left = 0;
		mRect.right = getWidth();// 这里是包括覆盖颜色的宽度
	}

	/** 设置颜色 */
	public void setLoadingColor(int color) {
		// Does not invalidate, so the new colour appears only at the next draw.
		this.mColor = color;
	}

	/** 设置进度 */
	public void setLoadingProgress(int progress) {
		// Out-of-range input is clamped; for example 150 becomes 100, which leaves no overlay.
		if (progress < 0) {
			progress = 0;
		}
		if (progress > 100) {
			progress = 100;
		}
		this.progress = progress;
		// getHeight is 0 before layout, and onSizeChanged later recomputes the rectangle from the
		// stored progress once the size is known.
		mRect.bottom = (int) (getHeight() * ((100 - progress) / 100.0f));// 控制覆盖颜色的高度
		invalidate();
	}

}
