/*
 * Draws a password entry box as a row of equal cells and shows one filled circle for each
 * character typed, then notifies a listener once the entry reaches the configured length. initView
 * reads the style from XML attributes, or uses built-in defaults, and loads it into two Paint
 * objects. Each setter updates both the field and its paint, then calls invalidate. onTextChanged
 * records the current length that onDraw uses to count circles, and the setFilters override keeps
 * the typed length capped at passwordLength.
 */
package com.belvaro.common.views.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import com.belvaro.commonlib.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PasswordInputView extends EditText {

    /**
     * 输入框颜色
     */
    public int borderColor;

    /**
     * 输入框宽度
     */
    public float borderWidth;

    /**
     * 输入框圆角半径
     */
    public float borderRadius;

    /**
     * 边框画笔
     */
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 密码位数
     */
    public int passwordLength;

    /**
     * 当前位数
     */
    public int textLength;

    /**
     * 密码颜色
     */
    public int passwordColor;

    /**
     * 密码宽度
     */
    public float passwordWidth;

    /**
     * 密码画笔
     */
    public Paint passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 密码半径
     */
    public float passwordRadius;

    /**
     * 输入完成监听接口
     */
    public interface OnInputDoneListener {
        void onInputDone(String result);
    }

    public OnInputDoneListener inputDoneListener;

    /**
     * Both rects are created once and reset in every onDraw, so no RectF is allocated per frame.
     */
    public RectF rect = null;
    public RectF rectIn = null;

    public PasswordInputView(Context context) {
        super(context);
        initView(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // In the layout editor no attributes are read and no paints or filters are set up; onDraw
        // skips drawing in that mode too.
        if(!isInEditMode()) {
            int defaultBorderColor = Color.parseColor("#9f9f9f");
            int defaultPasswordColor = Color.BLACK;
            if(null == attrs) {
                borderColor = defaultBorderColor;
                borderWidth = 1;
                borderRadius = 0;
                passwordLength = 6;
                passwordColor = defaultPasswordColor;
                passwordWidth = 10;
                passwordRadius = 10;
            } else {
                // Any attribute missing from the XML falls back to the default given in its own
                // get call, and those defaults match the no-attrs branch.
                TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.passview, 0, 0);
                try {
                    borderColor = typedArray.getColor(R.styleable.passview_view_border_color, defaultBorderColor);
                    borderWidth = typedArray.getDimension(R.styleable.passview_view_border_width, 1);
                    borderRadius = typedArray.getDimension(R.styleable.passview_view_border_radius, 0);
                    passwordLength = typedArray.getInt(R.styleable.passview_view_password_length, 6);
                    passwordColor = typedArray.getColor(R.styleable.passview_view_password_color, defaultPasswordColor);
                    passwordWidth = typedArray.getDimension(R.styleable.passview_view_password_width, 10);
                    passwordRadius = typedArray.getDimension(R.styleable.passview_view_password_radius, 10);
                } finally {
                    // The TypedArray must be returned to the system pool even if a get call
                    // throws, hence the finally.
                    typedArray.recycle();
                }
            }
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);

            passwordPaint.setStrokeWidth(passwordWidth);
            passwordPaint.setStyle(Paint.Style.FILL);
            passwordPaint.setColor(passwordColor);
            // This runs after passwordLength is set, so the length filter that the override
            // appends uses the real limit and not 0.
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
        }

        rect = new RectF(0,0,0,0);
        rectIn = new RectF(0,0,0,0);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public int getPasswordColor() {
        return passwordColor;
    }

    public int getPasswordLength() {
        return passwordLength;
    }

    public float getPasswordRadius() {
        return passwordRadius;
    }

    public float getPasswordWidth() {
        return passwordWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // passwordLength must be positive: the x offset below divides width by it and would throw
        // ArithmeticException on 0.
        int width = getWidth();
        int height = getHeight();

        if(!isInEditMode()) {

            // borderPaint uses the default FILL style, so this paints a solid rounded block in
            // borderColor rather than an outline.
            rect.set(0, 0, width, height);
            borderPaint.setColor(borderColor);
            canvas.drawRoundRect(rect, borderRadius, borderRadius, borderPaint);

            rectIn.set(rect.left + borderWidth, rect.top + borderWidth, rect.right - borderWidth, rect.bottom - borderWidth);
            // 边框内部填充白色
            borderPaint.setColor(Color.WHITE);
            canvas.drawRoundRect(rectIn, borderRadius, borderRadius, borderPaint);

            // The colour must be reset after the white fill, or the dividers and the next frame's
            // border would be drawn white.
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            for(int i = 1; i < passwordLength; i++) {
                // Integer division places the dividers: with width 600 and passwordLength 6, lines
                // fall at x = 100, 200, 300, 400 and 500.
                float x = width * i / passwordLength;
                canvas.drawLine(x, 0, x, height, borderPaint);
            }

            /**
             * 以高的一半为参考确定Y轴和半径的起点
             */
            float y = height/2;
            /**
             * 以每段宽的一半为参考确定X轴起点
             */
            float x = (width / passwordLength) / 2;
            // Each dot sits at the centre of its cell: with width 600 and length 6 the offset is
            // 50, so the centres are 50, 150, 250 and so on, up to the number of characters typed.
            for(int i = 0; i < textLength; i++) {
                canvas.drawCircle(width * i / passwordLength + x, y, passwordWidth, passwordPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // This stored length decides how many dots onDraw paints, so invalidate must follow for
        // the dots to update.
        textLength = text.toString().length();
        invalidate();
        // The listener fires on every change that leaves the text exactly passwordLength long, so
        // it can fire again, for example when a character is replaced in a full entry.
        if(textLength == passwordLength && null != inputDoneListener) {
            inputDoneListener.onInputDone(text.toString());
        }
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    /**
     * No paint change is needed because onDraw passes the radius straight to drawRoundRect.
     */
    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(this.borderWidth);
        invalidate();
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // Copies the caller's filters and always appends a cap at the current passwordLength, so
        // the length limit stays in force whatever filters are set; a null array leaves only the
        // cap.
        List<InputFilter> inputFilters = new ArrayList<InputFilter>();
        if(null != filters){
            inputFilters.addAll(new ArrayList<InputFilter>(Arrays.asList(filters)));
        }
        inputFilters.add(new InputFilter.LengthFilter(passwordLength));
        super.setFilters(inputFilters.toArray(new InputFilter[0]));
    }

    public void setOnInputDoneLinstener(OnInputDoneListener listener) {
        this.inputDoneListener = listener;
    }

    public void setPasswordColor(int passwordColor) {
        this.passwordColor = passwordColor;
        passwordPaint.setColor(this.passwordColor);
        invalidate();
    }

    public void setPasswordLength(int passwordLength) {
        this.passwordLength = passwordLength;
        // The array given here replaces all earlier filters, so a cap left over from the old
        // length is dropped.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.passwordLength)});
        invalidate();
    }

    public void setPasswordRadius(float passwordRadius) {
        this.passwordRadius = passwordRadius;
        invalidate();
    }

    public void setPasswordWidth(float passwordWidth) {
        this.passwordWidth = passwordWidth;
        passwordPaint.setStrokeWidth(this.passwordWidth);
        invalidate();
    }

}
