/*
 * A ListView subclass that adds no behaviour and only provides the code and XML constructors.
 */
package com.belvaro.common.views.overflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 弹出菜单列表的基类(PopupMenuListView 在此基础上按最宽菜单项定宽)。
 */
public class SuperListView extends ListView {

    public SuperListView(Context context) {
        super(context);
    }

    public SuperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
