/*
 * Draws a row of fixed input cells with one character slot each and takes keyboard input through
 * its own InputConnection. Attributes set the cell count, colours, sizes and password masking.
 * onMeasure splits the width into equal cells, and onDraw draws each cell either through a
 * CellRender or with a built-in underline, cursor and centred text. Committed text fills values at
 * currentIndex and advances it, deletions step it back, and each change goes through the optional
 * ContentInputListener, which can reject input or touch focus. A background thread started on
 * attach toggles cursorShown every 800 ms until the view is detached.
 */
package com.belvaro.common.views.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.belvaro.commonlib.R;

/**
 *  description :
 *   之所以为文本视图，是因为他继承自View，而不是其他视图容器，仅使用Canvas绘制文本。
 *   每个单元格按单元格宽度的百分比绘制。
 *
 *   ps：本视图仅限于单行文本，不支持换行，如果有需要，通过子类复写draw方法自行修改。
 */

public class DivideLineTextView extends View {

    public static final int STYLE_POINT = 1;
    public static final int STYLE_START = 2;

    /**
     * When null, onDraw uses the built-in underline style instead.
     */
    public CellRender cellRender;
    public ContentInputListener listener;

    public boolean cursorVisibility;
    /**
     * Holds one entry per cell and is sized to inputCount; null marks an empty cell.
     */
    public String[] values;
    /**
     * Next cell to fill, from 0 to inputCount; a value equal to inputCount means every cell is
     * filled.
     */
    public int currentIndex;

    public int inputCount;
    public float textSize;
    public int textColor;

    /**
     * Both widths are in pixels, are recomputed in onMeasure, and are 0 until the first measure.
     */
    public int cellWidth;
    public int cellContentWidth;

    public int cursorColor;
    public float cursorWidth;
    /**
     * Written by the blink thread and by the UI thread; onDraw reads it to decide whether to draw
     * the cursor.
     */
    public boolean cursorShown = false;

    public float   borderWidth;
    public int     borderColor;
    public float   viewWidth;
    public float   viewHeight;


    public float  cellPercent;

    public RectF rectF = new RectF();

    public Rect textBounds = new Rect();

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);


    /**
     * Keeps the blink thread looping; it is cleared on detach.
     */
    public boolean attached = false;
    public int inputType;
    public boolean passwordMode;
    /**
     * Expected to be STYLE_POINT or STYLE_START; any other value shows no text for filled cells.
     */
    public int passwordStyle;

    public DivideLineTextView(Context context) {
        this(context,null);
    }

    public DivideLineTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DivideLineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DivideLineTextView);

        readAttributes(typedArray);
    }

    private void readAttributes(TypedArray ta){
        cursorColor = ta.getColor(R.styleable.DivideLineTextView_divCursorColor,Color.BLACK);
        // getDimension returns pixels, so these defaults are 8 raw pixels here and 26 raw pixels
        // for the text size below, not dp.
        cursorWidth = ta.getDimension(R.styleable.DivideLineTextView_divCursorWidth,8F);
        textColor   = ta.getColor(R.styleable.DivideLineTextView_divTextColor,Color.BLACK);
        borderColor = ta.getColor(R.styleable.DivideLineTextView_divBorderColor,Color.BLACK);
        borderWidth = ta.getDimension(R.styleable.DivideLineTextView_divBorderWidth,8F);
        cursorVisibility = ta.getBoolean(R.styleable.DivideLineTextView_divCursorVisibility,false);
        inputCount = ta.getInt(R.styleable.DivideLineTextView_inputCount,6);
        cellPercent = ta.getFloat(R.styleable.DivideLineTextView_cellPercent, 0.8f);
        // cellPercent is clamped to 0..1 so the drawn part of a cell never exceeds its slot.
        if(cellPercent> 1){
            cellPercent = 1f;
        }else if(cellPercent< 0){
            cellPercent =0f;
        }
        textSize    = ta.getDimension(R.styleable.DivideLineTextView_divTextSize,26F);

        passwordMode = ta.getBoolean(R.styleable.DivideLineTextView_isPassword,false);
        passwordStyle = ta.getInt(R.styleable.DivideLineTextView_passwordStyle,STYLE_POINT);

        inputType = ta.getInt(R.styleable.DivideLineTextView_inputType, InputType.TYPE_NULL);

        currentIndex = 0;

        // The array is recycled only after every read; values is then sized from inputCount.
        ta.recycle();

        values = new String[inputCount];
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        float density = getResources().getDisplayMetrics().density;

        // A wrap-content height becomes exactly 40 dp, which is 80 pixels on a density-2 screen.
        if(heightMode == MeasureSpec.AT_MOST){
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (density*40),MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();


        // For example, 600 pixels and 6 cells give a cellWidth of 100 and, at 0.8, a
        // cellContentWidth of 80; any remainder from an uneven split is dropped.
        cellWidth = (int) (viewWidth /inputCount);

        cellContentWidth = (int) (cellWidth*cellPercent);

    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // On focus loss the cursor is hidden at once rather than waiting for the blink thread.
        if(!hasFocus()){
            cursorShown = false;
            postInvalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The drawn part of each cell is centred in its slot: with a cellWidth of 100 and a
        // content width of 80, cell 1 spans 110 to 190.
        int margin = cellContentWidth / 2;
        int center = cellWidth / 2;

        for (int i = 0; i < inputCount; i++) {



            if(cellRender!=null){
                int cellCenter = i*cellWidth+center;
                rectF.left  = cellCenter - margin;
                rectF.right = cellCenter + margin;
                rectF.top   = 0 ;
                rectF.bottom= viewHeight;

                // drawSell is told whether this cell currently shows the cursor.
                if(cellRender.isDrawInOne()){
                    cellRender.drawSell(this,i,i==currentIndex&&cursorShown,canvas,rectF,paint);
                }else{

                    // The paint is reset before each render call because the previous call may
                    // have changed its stroke width and colour.
                    paint.setStrokeWidth(borderWidth);
                    paint.setColor(borderColor);

                    cellRender.renderCellBackground(this,i,canvas, rectF, paint);

                    if (i == currentIndex && cursorShown) {
                        paint.setStrokeWidth(cursorWidth);
                        paint.setColor(cursorColor);

                        cellRender.renderCursor(this,i,canvas, rectF, paint);
                    }

                    String value = getDisplayText(i);
                    if (value != null) {

                        paint.setTextSize(textSize);
                        paint.setColor(textColor);
                        // A stroke width of 0 gives hairline text drawing, overriding the border
                        // or cursor width set earlier.
                        paint.setStrokeWidth(0F);

                        paint.getTextBounds(value, 0, value.length(), textBounds);

                        cellRender.renderSellContent(this,i,canvas, rectF, value, textBounds, paint);
                    }
                }

            }else{
                paint.setStrokeWidth(borderWidth);
                paint.setColor(borderColor);

                int cellCenter = i*cellWidth+center;
                // 绘制分隔线
                canvas.drawLine(cellCenter- margin  , viewHeight, cellCenter + margin, viewHeight, paint);
                // 绘制光标
                if (i == currentIndex && cursorShown) {
                    paint.setStrokeWidth(cursorWidth);
                    paint.setColor(cursorColor);
                    // 上下光标10%偏移
                    float cursorX = currentIndex * cellWidth + (cellWidth / 2);

                    // Unlike the renderer path, this cursor sits at the cell centre and runs from
                    // 10% to 90% of the view height.
                    canvas.drawLine(cursorX, viewHeight*0.1f, cursorX, viewHeight*0.9f, paint);
                }

                // 绘制文字
                String value = getDisplayText(i);
                if (value != null) {

                    paint.setTextSize(textSize);
                    paint.setColor(textColor);

                    paint.getTextBounds(value, 0, value.length(), textBounds);

                    // 垂直居中
                    float hPadding;
                    // Text is placed vertically from its bounds: a view height of 80 and a bounds
                    // height of 30 give an hPadding of 25 and a baseline at 55. Taller text gets 0
                    // and its baseline sits on the bottom edge.
                    if(viewHeight - textBounds.height()>0){
                        hPadding = (viewHeight - textBounds.height()) / 2F;
                    }else{
                        hPadding = 0f;
                    }
                    // 水平居中
                    int wPadding=cellWidth-textBounds.width();

                    canvas.drawText(value, i*cellWidth+(wPadding)/2 , viewHeight -hPadding, paint);
                }
            }
        }
    }

    /**
     * In password mode, filled cells are masked and empty cells stay null, so nothing is drawn for
     * them.
     */
    private String getDisplayText(int i){
        if(!passwordMode){
            return values[i];
        }else if(values[i] != null){
            switch (passwordStyle){
                case STYLE_POINT:
                    return "\u2022";
                case STYLE_START:
                    return "*";
            }
        }
        return null;
    }

    /**
     * The IME receives the inputType attribute (TYPE_NULL by default) and is told not to use a
     * fullscreen extract UI. The connection's overrides route committed text, deletions and
     * hardware digit keys into inputText and deleteLastText.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {

        outAttrs.inputType = inputType;
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        return new BaseInputConnection(this,true){

            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                // 输入完毕，不再接收输入
                if(currentIndex == inputCount){
                    // Once every cell is filled, further text is refused and the cursor is hidden.
                    cursorShown = false;
                    return false;
                }

                // The whole committed string goes into one cell, so a multi-character commit
                // occupies a single slot.
                inputText(text.toString());

                // Filling the last cell closes the soft keyboard; any exception from that call is
                // swallowed.
                if(currentIndex == inputCount){

                    Context context = getContext();
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                    if(inputMethodManager != null ){
                        try {
                            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                        }catch (Exception e){

                            e.getMessage();
                        }
                    }
                }

                invalidate();
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Deletes beforeLength minus afterLength cells; the DEL handler below passes
                // currentIndex and currentIndex-1, which gives exactly one deletion.
                for(int i =afterLength;i< beforeLength;i++){
                    deleteLastText();
                }

                invalidate();
                return true;
            }

            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                switch (event.getAction()){
                    // Only key-up events act. Digits are committed as single characters through
                    // commitText, whose position argument is ignored by the override above.
                    case KeyEvent.ACTION_UP:
                        switch (event.getKeyCode()){
                            case KeyEvent.KEYCODE_0:
                                commitText("0",currentIndex);
                                break;
                            case KeyEvent.KEYCODE_1:
                                commitText("1",currentIndex);
                                break;
                            case KeyEvent.KEYCODE_2:
                                commitText("2",currentIndex);
                                break;
                            case KeyEvent.KEYCODE_3:
                                commitText("3",currentIndex);
                                break;
                            case KeyEvent.KEYCODE_4:
                                commitText("4",currentIndex);
                                break;
                            case KeyEvent.KEYCODE_5:
                                commitText("5",currentIndex);
                                break;
                            case KeyEvent.KEYCODE_6:
                                commitText("6",currentIndex);
                                break;
                            case KeyEvent.KEYCODE_7:
                                commitText("7",currentIndex);
                                break;
                            case KeyEvent.KEYCODE_8:
                                commitText("8",currentIndex);
                                break;
                            case KeyEvent.KEYCODE_9:
                                commitText("9",currentIndex);
                                break;
                            case KeyEvent.KEYCODE_DEL:
                                // At cell 0 there is no earlier cell to step back to, so cell 0 is
                                // cleared in place.
                                if(currentIndex >0){
                                    deleteSurroundingText(currentIndex,currentIndex-1);
                                }else{
                                    values[currentIndex] = null;
                                    notifySellDeleted(currentIndex);
                                    invalidate();
                                }
                            default:
                                break;
                        }
                    case KeyEvent.ACTION_DOWN:
                        break;
                }
                return true;
            }
        };
    }


    @Override
    public boolean onCheckIsTextEditor() {
        // Returning true lets the input method framework treat this view as a text editor and ask
        // for the connection above.
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;

        // 光标闪烁线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each attach starts a new thread, which exits on its first check after attached
                // turns false, up to 800 ms later.
                while (attached){

                    if(cursorVisibility){
                        if(hasFocus()){
                            // Toggling every 800 ms produces the blink; postInvalidate is used
                            // because this code runs off the UI thread.
                            cursorShown = !cursorShown;
                            postInvalidate();
                        }else{
                            cursorShown = false;
                        }
                    }else{
                        cursorShown = false;
                    }

                    try {
                        Thread.sleep(800);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Becoming focusable on the first touch lets requestFocus succeed, and returning
                // true makes sure the matching ACTION_UP arrives.
                setFocusableInTouchMode(true);
                setFocusable(true);

                requestFocus();
                return true;
            case MotionEvent.ACTION_UP:
                // The touch x coordinate picks the cell: an x of 250 with a cellWidth of 100
                // selects cell 2.
                int currentIndex = (int) (event.getX() / cellWidth);

                // The cell changes only if the listener approves; with no listener, the index
                // stays where it is.
                if (notifySellFocused(currentIndex)) {
                    this.currentIndex = currentIndex;
                    cursorShown = cursorVisibility;
                }

                try {

                    Context context = getContext();
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(inputMethodManager!=null){
                        // Forces the soft keyboard open; restartInput then makes the IME request a
                        // fresh connection with the current inputType.
                        inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED);
                        inputMethodManager.restartInput(this);
                    }

                } catch (Exception e) {

                }

                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Callers must keep currentIndex below inputCount, which commitText checks first. When
     * filterInput returns true, the text is dropped and the index does not move.
     */
    public void inputText(String text) {
        if(!filterInput(currentIndex,text)){
            values[currentIndex] = text;
            notifySellFilled(currentIndex,text);

            if(currentIndex < inputCount){
                currentIndex++;
            }

            // Reaching the end fires onComplete with the live values array.
            if(currentIndex == inputCount){
                notifyComplete();
            }
        }
    }

    public void deleteLastText() {
        // From the full state this clears the last cell. Otherwise it steps back once, never below
        // 0, and clears that cell, so from index 3 cell 2 is cleared and the index becomes 2.
        if(currentIndex == inputCount){
            currentIndex--;
            values[currentIndex] = null;
            notifySellDeleted(currentIndex);
        }else{
            if(currentIndex >0){
                currentIndex--;
            }
            values[currentIndex ] = null;
            notifySellDeleted(currentIndex);
        }
    }

    /**
     * Resets to the first cell and nulls every entry; no listener callback and no redraw happen
     * here.
     */
    public void clearInputText() {
        currentIndex = 0;
        for (int i = 0; i < values.length; i++) {
            values[i] = null;
        }
    }

    public void setInputCompleteListener(ContentInputListener listener) {
        this.listener = listener;
    }

    public void setCellRender(CellRender cellRender) {
        this.cellRender = cellRender;
    }

    /**
     * Empty cells are skipped, so the values 1, null and 3 give "13".
     */
    public String getValueString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : values) {
            if (s != null) {
                stringBuilder.append(s);
            }
        }
        return stringBuilder.toString();
    }
    /**
     * Returns the backing array itself, so writes to it change what the view draws.
     */
    public String[] getValues(){
        return this.values;
    }

    /**
     *  当某个输入框获取到焦点时触发
     * @param index
     * @return
     * true ，允许获取焦点，
     * false，不允许获取焦点
     */
    private boolean notifySellFocused(int index) {
        if (listener != null) {
            return listener.onSellFocused(index);
        }
        return false;
    }
    /**
     *  当某个单元格被填充时调用。
     * @param index
     * @param sharedPreferences
     */
    private void notifySellFilled(int index,CharSequence sharedPreferences) {
        if (listener != null) {
            listener.onSellFilled(index,sharedPreferences);
        }
    }

    /**
     * 过滤输入内容
     * @param index
     * @param content
     * @return
     * true-- 过滤
     * false -- 不过滤
     */
    private boolean filterInput(int index,CharSequence content) {
        // Without a listener, no input is filtered.
        if (listener != null) {
            return listener.filterInputContent(index,content);
        }
        return false;
    }

    /**
     * 当某个单元格被删除时调用
     * @param index
     */
    private void notifySellDeleted(int index) {
        if (listener != null) {
            listener.onSellDeleted(index);
        }
    }

    /**
     *  当所有单元格输入完成时进行回调
     */
    private void notifyComplete() {
        if (listener != null) {
            listener.onComplete(values);
        }
    }

    /**
     * Defines callbacks for the cell lifecycle. filterInputContent runs before a cell is filled,
     * and returning true rejects the input. onSellFilled and onSellDeleted report single-cell
     * changes, onSellFocused approves a touch selection, and onComplete receives the live values
     * array when the last cell fills.
     */
    public interface ContentInputListener {

        void onComplete(String[] values);

        void onSellFilled(int index,CharSequence value);

        void onSellDeleted(int index);
        /**
         *
         * @param index
         * @return
         *  true ，允许获取焦点，
         *  false，不允许获取焦点
         */
        boolean onSellFocused(int index);

        /**
         * 过滤输入内容
         * @param index
         * @param content
         * @return
         */
        boolean filterInputContent(int index,CharSequence    content);
    }
}
