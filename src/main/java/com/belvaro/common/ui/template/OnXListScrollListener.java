/*
 * Callback contract that reports scroll state changes from an AbsListView.
 */
package com.belvaro.common.ui.template;

import android.widget.AbsListView;

/**
 * 滚动监听
 */

public interface OnXListScrollListener {
    void onScrollStateChanged(AbsListView absListView, int i);
}
