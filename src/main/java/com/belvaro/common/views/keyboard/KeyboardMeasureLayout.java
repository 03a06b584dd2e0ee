/*
 * Registers itself as a global layout listener while attached. After each layout pass, it compares
 * the window's visible bottom with the root view's height to decide whether the soft keyboard
 * covers the screen. onShown or onHidden is called only when that decision changes, but
 * onMeasureFinished is called after every pass.
 */
package com.belvaro.common.views.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * 监听软键盘弹出/收起的 RelativeLayout:窗口每次布局后比较可见区域与根视图高度,
 * 被遮住超过根视图高度的 1/4 视为软键盘弹出。
 */
public class KeyboardMeasureLayout extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    public OnSoftKeyboardListener onSoftKeyboardListener;
    /**
     * The last reported state. It starts false, so a first pass with the keyboard hidden reports
     * only onMeasureFinished.
     */
    public boolean keyboardShown;
    public Rect visibleFrame = new Rect();

    public KeyboardMeasureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSoftKeyboardListener(OnSoftKeyboardListener listener) {
        this.onSoftKeyboardListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before the view detaches, so a detached layout receives no further callbacks.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onGlobalLayout() {
        // With no listener, keyboardShown is not updated, so a listener set later may receive the
        // current state on the next pass.
        if (onSoftKeyboardListener == null) {
            return;
        }
        getWindowVisibleDisplayFrame(visibleFrame);
        int rootHeight = getRootView().getHeight();
        // Example: a root of 2000 px with a visible bottom of 1200 gives 800, which is more than
        // 2000 / 4 = 500, so the keyboard counts as shown.
        int keyboardHeight = rootHeight - visibleFrame.bottom;
        boolean shown = rootHeight > 0 && keyboardHeight > rootHeight / 4;
        if (shown != keyboardShown) {
            keyboardShown = shown;
            if (shown) {
                onSoftKeyboardListener.onShown(keyboardHeight);
            } else {
                onSoftKeyboardListener.onHidden();
            }
        }
        onSoftKeyboardListener.onMeasureFinished();
    }

    public interface OnSoftKeyboardListener {
        void onShown(int softKeyboardHeight);

        void onHidden();

        void onMeasureFinished();
    }
}
