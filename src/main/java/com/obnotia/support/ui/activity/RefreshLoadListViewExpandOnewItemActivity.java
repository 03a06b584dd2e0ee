/*
 * Sets up the refresh-and-load list with the OnlyOne expand action, chosen before the base
 * onCreate runs.
 */
package com.obnotia.support.ui.activity;

import android.os.Bundle;

import com.obnotia.support.ui.widget.cptr.PtrFrameLayout;

/**
 * @Description: 下拉重刷、上拉加载列表界面基类(单个展开，其余折叠)
 */
public abstract class RefreshLoadListViewExpandOnewItemActivity<T,ItemViewHolder,ExpandItemViewHolder> extends RefreshLoadListViewExpandItemActivity<T,ItemViewHolder,ExpandItemViewHolder> {
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setExpandAction(ExpandAction.OnlyOne);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame)
    {
        // Clears expandPosition before the base refresh starts, so no earlier expanded position
        // carries over into the refreshed list.
        expandPosition = -1;
        super.onRefreshBegin(frame);
    }
}
