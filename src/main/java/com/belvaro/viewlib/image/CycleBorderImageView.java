/*
 * Draws one bitmap clipped to a circle or a rounded rectangle, and in circle mode it can add a
 * stroked ring around the image. init reads the styled attributes once into public fields.
 * onMeasure stores width and height, which onDraw and toRoundRectBitmap then reuse, so drawing
 * depends on a finished measure pass. The clipped bitmap is rebuilt on every onDraw call.
 * setImageResource swaps the source bitmap and requests a redraw.
 */
package com.belvaro.viewlib.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.belvaro.viewlib.R;

public class CycleBorderImageView extends View {
    /**
     * Values of the type attribute. onDraw handles only TYPE_CIRCLE and TYPE_ROUND_RECT; any other
     * value draws nothing.
     */
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND_RECT = 1;
    public static final int TYPE_UNSET = -1;

    public Bitmap srcBitmap;
    public int type;
    public int borderRadius;

    /**
     * 控件宽高
     */
    public int width;
    /**
     * Both hold the content size without the outline margin and are written only by onMeasure.
     */
    public int height;

    /** 外边框画笔 */
    public Paint outLinePaint = new Paint();

    /** 外边框颜色 */
    public int outLineColor;

    /** 外边框宽度 */
    public int outLineWidth;

    /** 外边框与内边框的距离 */
    public int outLineMargin;

    /** 是否开启OutLine */
    public boolean openOutLine = false;

    public CycleBorderImageView(Context context) {
        super(context);
        this.init(context, null, 0,0);
    }

    public CycleBorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs, 0,0);
    }

    public CycleBorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs, defStyleAttr,0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CycleBorderImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(context, attrs, defStyleAttr,defStyleRes);
    }

    /**
     * Scales the source to a size-by-size square and paints an opaque anti-aliased circle into a
     * new ARGB_8888 bitmap. It then draws the source with SRC_IN, so source pixels survive only
     * where the circle has alpha. The halves use integer division: size 81 gives centre 40 and
     * radius 40.
     */
    private Bitmap toCircleBitmap(Bitmap bitmap, int size) {
        Bitmap scaleForNewSize = Bitmap.createScaledBitmap(bitmap, size, size, false);
        Bitmap output = null;// 创建画板
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);// 创建画布
        canvas.drawCircle(size / 2, size / 2, size / 2, paint);
        // 拿新的矩形框交集
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaleForNewSize, 0, 0, paint);
        return output;
    }

    /**
     * The output is width by height from the last measure, but the mask and the drawn image both
     * use the bitmap's own size with no scaling. Any part of the bitmap beyond the output bounds
     * is dropped.
     */
    private Bitmap toRoundRectBitmap(Bitmap bitmap) {
        Bitmap output = null;// 创建画板
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);// 创建画布
        RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, borderRadius, borderRadius, paint);
        // 拿新的矩形框交集
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (specModeWidth == MeasureSpec.EXACTLY)// match_parent , accurate
        {
            width = specSizeWidth;
        } else {
            int desired = getPaddingLeft() + getPaddingRight() + srcBitmap.getWidth();
            if (specModeWidth == MeasureSpec.AT_MOST)// wrap_content
            {
                width = Math.min(desired, specSizeWidth);
            } else
                width = desired;
        }
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (specModeHeight == MeasureSpec.EXACTLY)// match_parent , accurate
        {
            height = specSizeHeight;
        } else {
            int desired = getPaddingTop() + getPaddingBottom() + srcBitmap.getHeight();
            if (specModeHeight == MeasureSpec.AT_MOST)// wrap_content
            {
                height = Math.min(desired, specSizeHeight);
            } else
                height = desired;
        }
        if(openOutLine) {
            setMeasuredDimension(width + 2 * outLineMargin , height + 2 * outLineMargin);
        }else
            setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        switch (type) {
            case TYPE_CIRCLE:
                // The circle uses the shorter side, so a 100 by 80 area gives an 80 px circle.
                int realWidth = Math.min(width, height);
                if(!openOutLine)
                    canvas.drawBitmap(toCircleBitmap(srcBitmap, realWidth), 0, 0, null);
                else {
                    Bitmap circleBitmap = toCircleBitmap(srcBitmap, realWidth);
                    // Offsetting by outLineMargin centres the image inside the larger measured
                    // area.
                    canvas.drawBitmap(circleBitmap, outLineMargin, outLineMargin, null);
                    outLinePaint.setStrokeWidth(outLineWidth);
                    outLinePaint.setColor(outLineColor);
                    outLinePaint.setAntiAlias(true);
                    outLinePaint.setStyle(Paint.Style.STROKE);
                    // The ring's centre and radius are both realWidth/2 + outLineMargin. With
                    // realWidth 80 and margin 5, the centre is (45, 45) and the radius is 45, so
                    // the ring runs along the edge of the 90 px area.
                    canvas.drawCircle(realWidth/2 + outLineMargin , realWidth/2 + outLineMargin , realWidth/2 + outLineMargin , outLinePaint);
                }
                break;
            case TYPE_ROUND_RECT:
                // Round-rect mode ignores every outline setting.
                canvas.drawBitmap(toRoundRectBitmap(srcBitmap), 0, 0, null);
                break;
        }
    }

    /**
     * getIndexCount and getIndex visit only the attributes actually supplied, so absent ones keep
     * Java field defaults. That means type 0 (TYPE_CIRCLE), zero radius, outline width, margin and
     * color, openOutLine false, and a null srcBitmap.
     */
    public void init(Context context, AttributeSet attrs, int defStyleAttr , int defStyleRes) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CycleBorderImageView, defStyleAttr,
                defStyleRes);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.CycleBorderImageView_src) {
                srcBitmap = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(attr, 0));
            } else if (attr == R.styleable.CycleBorderImageView_type) {
                type = typedArray.getInt(attr, TYPE_CIRCLE);
            } else if (attr == R.styleable.CycleBorderImageView_borderRadius) {
                borderRadius = typedArray.getDimensionPixelSize(attr,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                                getResources().getDisplayMetrics()));
            }else if(attr == R.styleable.CycleBorderImageView_outLineColor){
                outLineColor = typedArray.getColor(attr,Color.WHITE);
            }else if(attr == R.styleable.CycleBorderImageView_outLineWidth){
                outLineWidth = typedArray.getDimensionPixelSize(attr,
                        (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,1,
                                getResources().getDisplayMetrics()));
            }else if(attr == R.styleable.CycleBorderImageView_outLineMargin){
                outLineMargin = typedArray.getDimensionPixelSize(attr , 0);
            }else if(attr == R.styleable.CycleBorderImageView_openOutLine){
                openOutLine = typedArray.getBoolean(attr,false);
            }
        }
        typedArray.recycle();
    }


    /**
     * Decodes the new resource first and recycles the old bitmap only if the decode returned one.
     * A null result or a caught error therefore leaves the previous image in place. postInvalidate
     * can be called from any thread, but it only redraws; width and height keep their measured
     * values until another layout pass.
     */
    public void setImageResource(int resid){
        /** 修改bitmap以后 需要invalidate使得view重新绘制*/
        try {
            Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), resid);
            /**
             * mBitmap不为空就先回收，然后再进行赋值
             */
            if(mBitmap != null) {
                if(srcBitmap != null && !srcBitmap.isRecycled())
                    srcBitmap.recycle();
                srcBitmap = mBitmap;
            }
        }catch (OutOfMemoryError e) {
        }catch (Exception e) {
        }
        postInvalidate();
    }
}
