/*
 * Specialises the expandable list so that only one row can be open at a time, and closes any open
 * row whenever a pull-to-refresh starts.
 */
package com.obnotia.support.ui.activity;

import android.os.Bundle;

import com.obnotia.support.ui.widget.cptr.PtrFrameLayout;

/********************************************
 * 功能说明:  具有【展开】【撤回】功能的列表公共类（此列表展开时，只展开当前一项显示）
 *****************************************/
public abstract class RefreshLoadListViewExpandOneItemActivity<T, ItemViewHolder, ExpandItemViewHolder> extends RefreshLoadListViewExpandItemActivity<T, ItemViewHolder, ExpandItemViewHolder> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so any bindView reached from it already sees OnlyOne and
        // installs the toggle listener.
        setExpandAction(ExpandAction.OnlyOne);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout refreshLayout) {
        // Cleared before refreshing, because the old position may point at a different item, or at
        // no item, once the data reloads.
        expandPosition = -1;
        super.onRefreshBegin(refreshLayout);
    }
}
