/*
 * Keeps the most recently shown popup in one static field, so any caller can show one with
 * showPopView and later close it with hiddenPop without holding its own reference. Each
 * showPopView call builds a fresh window around the given content view.
 */
package com.belvaro.common.views.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.belvaro.commonlib.R;

public class Popupwindow {
    // 弹出菜单PopupWindow
    public static PopupWindow mPopupWindow;

    /**
     * 隐藏弹出菜单
     */
    public static void hiddenPop(){
        // Clearing the field after dismissing makes a repeated call do nothing.
        if (mPopupWindow != null){
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * 展示popupwindow
     */
    public static PopupWindow showPopView(Context context, View view, View layout){
        return showPopView(context, 0, view, layout);
    }

    public static PopupWindow showPopView(Context context, int width, View view, View layout){
        mPopupWindow = new PopupWindow();
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(layout);
        // Color 0 is fully transparent, so only the content view is visible.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);

        mPopupWindow.setAnimationStyle(R.style.showPopupAnimation);
        // A zero value, which the three-argument overload always passes, anchors the popup at the
        // bottom of the window that holds the anchor view.
        if (width != 0){
            mPopupWindow.showAtLocation(view, width, 0, 0);
        } else {
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }

        return mPopupWindow;
    }
}
