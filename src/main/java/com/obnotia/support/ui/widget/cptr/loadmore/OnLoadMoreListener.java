/*
 * Called by PtrFrameLayout.startLoadMore, at most once until a PtrFrameLayout completion method
 * resets the loading state.
 */
package com.obnotia.support.ui.widget.cptr.loadmore;

/**
 * 列表滑到底部且允许加载更多时回调。
 */
public interface OnLoadMoreListener {
    void loadMore();
}
