/*
 * Callback for PtrFrameLayout, which asks checkCanDoRefresh before starting a pull and calls
 * onRefreshBegin when a refresh starts.
 */
package com.obnotia.support.ui.widget.cptr;

import android.view.View;

/**
 * 下拉刷新回调。默认只有内容已滚到顶部时才允许下拉。
 */
public abstract class PtrDefaultHandler {

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return content == null || !content.canScrollVertically(-1);
    }

    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
