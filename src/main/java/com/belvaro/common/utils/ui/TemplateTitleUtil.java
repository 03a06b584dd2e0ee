/*
 * Sets up and updates a shared title bar (btn_back, tv_title, btn_top_right) found by id. Each
 * operation is offered both for an Activity and for a View that contains the bar. Every method
 * returns quietly when the container or the looked-up view is null, so it can be called on screens
 * that lack the bar.
 */
package com.belvaro.common.utils.ui;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.belvaro.fkhcommonui.R;

/**
 * 标题栏辅助类
 */
public class TemplateTitleUtil {

    /**
     * 注册返回按键事件
     */
    public static void registerBackEnvent(final Activity activity) {
        if (activity == null) {
            return;
        }
        // Pressing the bar's back button behaves like the system back key rather than finishing
        // the activity directly.
        View btn = activity.findViewById(R.id.btn_back);
        if (btn != null) {
            btn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Back is sent as a real key down and up pair, so onKeyDown overrides and
                    // the default back handling both receive a KeyEvent.
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));// 模拟返回事件
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
            });
        }
    }

    /**
     * 注册右上角按钮点击事件
     */
    public static void registerButtonEnvent(Activity activity, OnClickListener listener) {
        if (activity == null) {
            return;
        }
        View btn = activity.findViewById(R.id.btn_top_right);
        if (btn != null) {
            btn.setOnClickListener(listener);
        }
    }

    /**
     * 一次性设置右上角按钮属性
     */
    public static void setButtonAttr(Activity activity, String text, int visibility,
                                     OnClickListener listener) {

        if (activity == null) {
            return;
        }

        // Text, visibility and listener are set only when the view is a Button; otherwise nothing
        // changes.
        View v = activity.findViewById(R.id.btn_top_right);
        if (v instanceof Button) {
            Button btn = (Button) v;
            btn.setText(text);
            btn.setVisibility(visibility);
            btn.setOnClickListener(listener);
        }

    }

    public static void setButtonText(Activity activity, CharSequence text) {
        // Shows the button along with the new text.
        setButtonText(activity, text, View.VISIBLE);
    }

    /**
     * 设置右上角按钮可见性
     */
    public static void setButtonVisibility(Activity activity, int visibility) {
        if (activity == null) {
            return;
        }
        View btn = activity.findViewById(R.id.btn_top_right);
        if (btn != null) {
            // Any value other than VISIBLE, INVISIBLE or GONE hides the button with GONE.
            if ((visibility == View.VISIBLE) || (visibility == View.INVISIBLE)
                    || (visibility == View.GONE)) {
                btn.setVisibility(visibility);
            } else {
                btn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置标题
     */
    public static void setTitle(Activity activity, String title) {
        if (activity == null) {
            return;
        }
        TextView view = (TextView) activity.findViewById(R.id.tv_title);
        if (view != null) {
            view.setText(title);
        }
    }

    /**
     * 设置右上角按钮文字
     */
    public static void setButtonText(Activity activity, CharSequence text,
                                     int visibility) {

        if (activity == null) {
            return;
        }

        // Sets visibility as well as text, whereas the View overload of setButtonText changes only
        // the text.
        Button btn = (Button) activity.findViewById(R.id.btn_top_right);
        if (btn != null) {
            btn.setText(text);
            btn.setVisibility(visibility);
        }


    }

    /**
     * 注册返回按键事件
     */
    public static void registerBackEnvent(View view, OnClickListener listener) {
        // Unlike the Activity overload, which simulates a back press, this one installs the
        // listener supplied by the caller.
        if (view == null) {
            return;
        }
        View btn = view.findViewById(R.id.btn_back);
        if (btn != null) {
            btn.setOnClickListener(listener);
        }
    }

    /**
     * 注册右上角按钮点击事件
     */
    public static void registerButtonEnvent(View view, OnClickListener listener) {
        if (view == null) {
            return;
        }
        View btn = view.findViewById(R.id.btn_top_right);
        if (btn != null) {
            btn.setOnClickListener(listener);
        }
    }

    /**
     * 设置标题
     */
    public static void setTitle(View view, String title) {
        if (view == null) {
            return;
        }
        TextView tx = (TextView) view.findViewById(R.id.tv_title);
        if (tx != null) {
            tx.setText(title);
        }
    }

    /**
     * 设置右上角按钮可见性
     */
    public static void setButtonVisibility(View view, int visibility) {
        if (view == null) {
            return;
        }
        View btn = view.findViewById(R.id.btn_top_right);
        if (btn != null) {
            if ((visibility == View.VISIBLE) || (visibility == View.INVISIBLE)
                    || (visibility == View.GONE)) {
                btn.setVisibility(visibility);
            } else {
                btn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置右上角按钮文字
     */
    public static void setButtonText(View view, CharSequence text) {
        if (view == null) {
            return;
        }

        // Leaves the button's visibility as it is.
        Button btn = (Button) view.findViewById(R.id.btn_top_right);
        if (btn != null) {
            btn.setText(text);
        }
    }


}
