/*
 * Draws a snake-shaped check-in path. itemCount cells fill a grid row by row: even rows run left
 * to right, odd rows run right to left, and thick line segments join them. Each cell's bitmap
 * depends on whether its 1-based index is at most signCount, and per-index overrides in itemBgRes
 * replace the normal bitmaps for chosen cells. setItemCount, setNormalItemBGRes and
 * addSpecialItemBg must run before layout, because onSizeChanged is the only place cell sizes are
 * computed and bitmaps are built; onDraw reuses them. In edit mode, sizing and drawing are both
 * skipped.
 */
package com.belvaro.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.belvaro.commonlib.R;

public class SignInView extends View {
	public SparseArray<ItemBGRes> itemBgRes;
	public float scale = 0.8f;
	public Paint paint;

	public float itemSize = 0;
	public float cellHeight, cellWidth;

	/**
	 * The defaults give 5 rows: 34 / 7 is 4, remainder 6. Change these only through setItemCount,
	 * which keeps rows consistent with them.
	 */
	public int itemCount = 34;
	public int columns = 7;
	public int rows = 5;
	public float strokeRatio = 0.3f;
	public float strokeWidth = 20;
	/**
	 * With unsignedBgRes left at 0, no unsigned bitmap is built, so unsigned cells without an
	 * override are skipped when drawing.
	 */
	public int signCount = 0, unsignedBgRes = 0, signedBgRes = R.drawable.ic_launcher;
	public Bitmap unsignedBitmap = null, signedBitmap = null;

	public SignInView(Context context) {
		super(context);
		initPaint();
	}

	public SignInView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public SignInView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		itemBgRes = new SparseArray<ItemBGRes>();
		paint.setAntiAlias(true);
	}

	/**
	 * index is the 1-based cell number, the same numbering drawItems uses. The bitmaps for the
	 * override are built later, in loadBitmaps.
	 */
	public void addSpecialItemBg(int index, int unsignedId, int signedId) {
		itemBgRes.put(index, new ItemBGRes(unsignedId, signedId));
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!isInEditMode()) {
			drawGridLines(canvas);
			drawItems(canvas);
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (!isInEditMode()) {
			updateSize(w, h);
			loadBitmaps();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * set item counts and columns
	 *
	 * @param count     All items count
	 * @param columns   Row items count
	 */
	public void setItemCount(int count, int columns) {
		this.itemCount = count;
		this.columns = columns;
		// rows is the ceiling of count / columns. For example, 34 and 7 give 4 + 1 = 5. A columns
		// value of 0 throws ArithmeticException.
		rows = itemCount / this.columns;
		if (itemCount % this.columns > 0) {
			rows += 1;
		}
	}

	public void setNormalItemBGRes(int unsignedRes, int signedRes) {
		unsignedBgRes = unsignedRes;
		signedBgRes = signedRes;
	}

	/**
	 * set signed count
	 */
	public void setSignCount(int newSignCount) {
		// Wraps modulo itemCount, but an exact nonzero multiple shows as fully signed. With 34
		// items, 35 gives 1, 34 and 68 give 34, and 0 gives 0.
		signCount = newSignCount % itemCount;
		if (signCount == 0 && newSignCount > 0) {
			signCount = itemCount;
		}
		invalidate();
	}

	private void drawGridLines(Canvas canvas) {
		paint.setColor(Color.parseColor("#eaeaea"));
		int width = getWidth();
		int line = rows;
		for (int j = 0; j < line; j++) {
			float lineY = cellHeight * (j + 0.5f);
			boolean evenLine = j % 2 == 0;
			if (j == line - 1) {
				// A full last row gets a full-width line. Otherwise the line spans only the
				// remaining cells, from that row's starting side. With 34 items and 7 columns, row
				// 4 is even with remainder 6, so endColumns is 5 and the line runs from 0.5 to 5.5
				// cell widths.
				int remainder = itemCount % columns;
				if (remainder == 0) {
					drawThickLine(canvas, 0.5f * cellWidth, lineY, width - 0.5f * cellWidth,
							lineY, strokeWidth);
				} else {
					int endColumns = remainder - 1;
					if (evenLine) {
						drawThickLine(canvas, 0.5f * cellWidth, lineY, (endColumns + 0.5f) * cellWidth, lineY,
								strokeWidth);
					} else {
						drawThickLine(canvas, width - (endColumns + 0.5f) * cellWidth, lineY,
								width - 0.5f * cellWidth,
								lineY, strokeWidth);
					}
				}
			} else {
				drawThickLine(canvas, 0.5f * cellWidth, lineY, width - 0.5f * cellWidth, lineY, strokeWidth);
			}

			// The vertical connector to the next row sits at the right end after even rows and at
			// the left end after odd rows, which produces the snake.
			if (j < line - 1) {
				float lineX = evenLine ? width - 0.5f * cellWidth : 0.5f * cellWidth;
				drawThickLine(canvas, lineX, lineY, lineX, lineY + cellHeight,
						strokeWidth);
			}
		}
	}

	private void drawItems(Canvas canvas) {
		int w = getWidth();
		paint.setColor(Color.RED);
		for (int i = 0; i < rows; i++) {
			boolean evenLine = i % 2 == 0;
			int line = columns;
			// a full last row keeps all columns
			if (i == rows - 1 && itemCount % columns > 0) {
				line = itemCount % columns;
			}
			float yPos = cellHeight * (i + 0.5f);
			for (int j = 0; j < line; j++) {
				// reverseJ is the 1-based cell number along the path. With 7 columns, row 1 column
				// 0 is cell 8, and it is drawn at the right edge.
				int reverseJ = columns * i + j + 1;
				float xPos = evenLine ? cellWidth * (j + 0.5f) : w - cellWidth * (j + 0.5f);
				ItemBGRes bgRes = itemBgRes.get(reverseJ);
				Bitmap bitmap;
				// Cells 1 through signCount use the signed bitmap; all later cells use the
				// unsigned one.
				if (signCount >= reverseJ) {
					bitmap =  bgRes != null ? ItemBGRes.getSignedBitmap(bgRes) : signedBitmap;
				}else{
					bitmap =  bgRes != null ? ItemBGRes.getUnsignedBitmap(bgRes) : unsignedBitmap;
				}
				// no unsigned background resource was set
				if (bitmap == null) {
					continue;
				}
				canvas.drawBitmap(bitmap, xPos - bitmap.getWidth() / 2, yPos
						- bitmap.getHeight() / 2, paint);
			}
		}
	}

	private void updateSize(int w, int h) {
		// Integer division happens before the value is stored as a float, so fractions are lost:
		// h=500 and rows=3 give 166.
		cellHeight = h / rows;
		cellWidth = w / columns;

		// itemSize is scale times the smaller cell side, and the stroke is strokeRatio times that.
		// A 100x80 cell gives itemSize 64 and stroke 19.2.
		itemSize = cellHeight > cellWidth ? cellWidth * scale : cellHeight
				* scale;
		strokeWidth = strokeRatio * itemSize;
	}

	private void loadBitmaps() {
		if (unsignedBgRes != 0) {
			Drawable unsignedDrawable = getContext().getResources().getDrawable(unsignedBgRes);
			// Normal bitmaps are scaled to fit within 0.8 of the cell, while overrides in the loop
			// below fit the whole cell.
			unsignedBitmap = createScaledBitmap(unsignedDrawable, cellWidth * scale, cellHeight * scale);
		}
		Drawable signedDrawable = getContext().getResources().getDrawable(signedBgRes);
		signedBitmap = createScaledBitmap(signedDrawable, cellWidth * scale, cellHeight * scale);

		for (int i = 0; i < itemBgRes.size(); i++) {
			int key = itemBgRes.keyAt(i);
			ItemBGRes bgRes = itemBgRes.get(key);
			ItemBGRes.setUnsignedBitmap(bgRes, createScaledBitmap(getContext().getResources().getDrawable(ItemBGRes.getUnsignedResId(bgRes)), cellWidth, cellHeight));
			ItemBGRes.setSignedBitmap(bgRes, createScaledBitmap(getContext().getResources().getDrawable(ItemBGRes.getSignedResId(bgRes)), cellWidth, cellHeight));
		}
	}

	private void drawThickLine(Canvas canvas, float startX, float startY,
							   float stopX, float stopY, float strokeWidth) {
		// Equal x values are treated as a vertical line, so the rectangle is widened sideways. Any
		// other segment is treated as horizontal and widened vertically.
		if (startX == stopX) {
			canvas.drawRect(startX - strokeWidth / 2, startY,
					stopX + strokeWidth / 2, stopY, paint);
		} else {
			canvas.drawRect(startX, startY - strokeWidth / 2, stopX, stopY
					+ strokeWidth / 2, paint);
		}
	}

	private Bitmap createScaledBitmap(Drawable drawable, float width,
							  float height) {
		// get the initial width and height from the drawable
		int drawableWidth = drawable.getIntrinsicWidth();
		int drawableHeight = drawable.getIntrinsicHeight();

		Bitmap drawableBitmap = drawableToBitmap(drawable);

		Matrix matrix = new Matrix();

		float scale;
		// The smaller of the two ratios is used so the bitmap fits inside width x height with its
		// aspect kept. A 200x100 drawable into 80x64 gives ratios 0.4 and 0.64, so scale is 0.4
		// and the result is 80x40.
		if (width / drawableWidth > height / drawableHeight) {
			scale = height / drawableHeight;
		} else {
			scale = width / drawableWidth;
		}
		matrix.postScale(scale, scale);
		final Bitmap bitmap = Bitmap.createBitmap(drawableBitmap, 0, 0,
				drawableWidth, drawableHeight, matrix, true);

		drawableBitmap.recycle();

		return bitmap;
	}

	private Bitmap drawableToBitmap(Drawable drawable) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();

		Bitmap bitmap;

		// Non-opaque drawables get ARGB_8888 to keep transparency; opaque ones use RGB_565, which
		// takes half the memory per pixel.
		bitmap = Bitmap.createBitmap(width, height,
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Holds one cell's override resource ids and the bitmaps loadBitmaps builds from them. The
	 * bitmaps are null until then, so drawItems skips the cell.
	 */
	private static class ItemBGRes {
		public int unsignedResId;
		public Bitmap unsignedBitmap;
		public int signedResId;
		public Bitmap signedBitmap;

		public ItemBGRes(int unsignedResId, int signedResId) {
			this.unsignedResId = unsignedResId;
			this.signedResId = signedResId;
		}

		public static int getUnsignedResId(ItemBGRes itemBGRes) {
			return itemBGRes.unsignedResId;
		}

		public static Bitmap getUnsignedBitmap(ItemBGRes itemBGRes) {
			return itemBGRes.unsignedBitmap;
		}

		public static int getSignedResId(ItemBGRes itemBGRes) {
			return itemBGRes.signedResId;
		}

		public static Bitmap getSignedBitmap(ItemBGRes itemBGRes) {
			return itemBGRes.signedBitmap;
		}

		public static Bitmap setUnsignedBitmap(ItemBGRes itemBGRes, Bitmap bitmap) {
			itemBGRes.unsignedBitmap = bitmap;
			return bitmap;
		}

		public static Bitmap setSignedBitmap(ItemBGRes itemBGRes, Bitmap bitmap) {
			itemBGRes.signedBitmap = bitmap;
			return bitmap;
		}
	}
}
