/*
 * Abstract AlertDialog base whose onCreate installs the subclass layout, then runs the subclass
 * animation hook, then its view setup, so a subclass supplies only those three pieces. The helpers
 * read the default display size in pixels, hide the soft keyboard for this dialog's window, and
 * reshape the window to full width and content height, either centered or pinned to the top.
 */
package com.belvaro.common.views.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Description : 封装了AlertDialog的常用方法与属性<br>
 */
public abstract class BaseAlertDialog extends AlertDialog {
    /**
     * Context handed to the constructor, kept for subclasses; the helpers here use getContext()
     * instead.
     */
    public Context context;

    public BaseAlertDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public BaseAlertDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initAnimation and initView, so code in those hooks can already
        // look up views from getContentViewId's layout.
        setContentView(getContentViewId());
        initAnimation();
        initView(savedInstanceState);
    }

    /**
     * 获取视图ID
     */
    public abstract int getContentViewId();

    public int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) this.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay();
        d.getMetrics(dm);
        return dm.heightPixels;
    }

    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) this.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay();
        d.getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        if (this.getContext() == null) {
            return;
        }
        // peekDecorView returns null while the window has no decor yet; then there is no window
        // token and nothing is hidden.
        View view = this.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) this
                    .getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void initDialogWindowWrap() {
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL);
        // MATCH_PARENT width with WRAP_CONTENT height spans the screen width but sizes the height
        // to the layout; the fully transparent drawable replaces the window's default background
        // so only the layout draws.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void initDialogWindowWrapTop() {
        Window dialogWindow = this.getWindow();
        // Same sizing as initDialogWindowWrap, but the window sits at the top edge instead of the
        // center.
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * 设置Dialog显示动画
     */
    public abstract void initAnimation();

    /**
     * 对视图进行业务逻辑操作
     *
     * @param savedInstanceState
     */
    public abstract void initView(Bundle savedInstanceState);
}
