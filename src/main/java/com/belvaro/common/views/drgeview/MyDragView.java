/*
 * Subclass that adds no behaviour of its own and only passes the activity, image resource and
 * click listener to the DragView constructor.
 */
package com.belvaro.common.views.drgeview;

import android.app.Activity;
import android.view.View;

/**
 * 发车页的悬浮添加按钮,行为同 DragView。
 */
public class MyDragView extends DragView {

    public MyDragView(Activity activity, int imageRes, View.OnClickListener listener) {
        super(activity, imageRes, listener);
    }
}
