/*
 * Reuses TabView's attribute handling and selection logic and changes only the inflated layout,
 * through getLayout, which TabView's constructor calls before it looks up the icon and label
 * views.
 */
package com.obnotia.support.ui.widget.tabbar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.obnotia.support.ui.R;

/**
 * 图标和文字水平排列
 */

public class TabViewH extends TabView {
    public TabViewH(@NonNull Context context) {
        super(context);
    }

    public TabViewH(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.view_tab_view_h;
    }
}
