/*
 * Frame layout that adds pull-to-refresh and load-more around its first child. Touch handling
 * moves the header and the content by a shared offset. Releasing past headerHeight calls
 * beginRefresh, which hands control to the PtrDefaultHandler until refreshComplete. Scrolling a
 * found list to its end calls startLoadMore, which hands control to the OnLoadMoreListener until
 * one of the load-more completion methods runs. The refreshing and loadingMore flags keep the two
 * from running together or running twice.
 */
package com.obnotia.support.ui.widget.cptr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnotia.support.ui.widget.cptr.loadmore.OnLoadMoreListener;

/**
 * 下拉刷新 + 上拉加载更多的容器。XML 中的第一个子 View 是内容；下拉超过头部高度松手即刷新，
 * 内容里的列表（AbsListView / RecyclerView）滑到最后一项时加载更多。
 */
public class PtrFrameLayout extends FrameLayout {

    protected final TextView headerView;
    protected final TextView footerView;
    private final int headerHeight;
    private final int touchSlop;
    private View content;
    private View listTarget;
    private PtrDefaultHandler ptrHandler;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loadMoreEnable;
    private boolean loadingMore;
    private boolean dragging;
    /**
     * downY is the start point of the current drag and is reset when a drag begins; offset is the
     * current pull distance that the header and the content share.
     */
    private float downY;
    private float offset;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // headerHeight is both the header's size and the release threshold; the pull can reach
        // twice this value.
        headerHeight = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText("下拉刷新");
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child is taken before the header is added, so the header is never mistaken for
        // content and draws on top of it.
        if (getChildCount() > 0) content = getChildAt(0);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        headerView.setTranslationY(-headerHeight);
    }

    public View getContentView() {
        return content;
    }

    public void setPtrHandler(PtrDefaultHandler handler) {
        this.ptrHandler = handler;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
        // Attaching needs the content, so a call made before inflation finishes attaches nothing;
        // the list is attached on a later call of this method or of setLoadMoreEnable.
        attachList();
    }

    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
        attachList();
        footerView.setVisibility(enable ? VISIBLE : GONE);
        if (enable) showLoadNormal();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** 直接进入刷新状态并回调 onRefreshBegin。 */
    public void autoRefresh() {
        if (refreshing) return;
        moveTo(headerHeight);
        beginRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
        headerView.setText("下拉刷新");
        moveTo(0);
    }

    /** 底部恢复为可加载状态。 */
    public void showLoadNormal() {
        loadingMore = false;
        footerView.setText("上拉加载更多");
    }

    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        // hasMore false turns off further loading until setLoadMoreEnable(true) is called.
        loadMoreEnable = hasMore;
        footerView.setText(hasMore ? "上拉加载更多" : "没有更多了");
    }

    public void loadMoreCompleteFail(String message) {
        loadingMore = false;
        // loadMoreEnable stays on, so tapping the footer retries through startLoadMore.
        footerView.setText("加载失败，点击重试");
    }

    /** 下拉过程中头部的文字。 */
    protected CharSequence pullText(boolean releaseToRefresh) {
        return releaseToRefresh ? "松开刷新" : "下拉刷新";
    }

    private void beginRefresh() {
        refreshing = true;
        headerView.setText("正在刷新...");
        if (ptrHandler != null) ptrHandler.onRefreshBegin(this);
    }

    private void startLoadMore() {
        // Ignored while loading is disabled, already running, a refresh is in progress or no
        // listener is set, so repeated scroll callbacks at the end start only one load.
        if (!loadMoreEnable || loadingMore || refreshing || onLoadMoreListener == null) return;
        loadingMore = true;
        footerView.setText("正在加载...");
        onLoadMoreListener.loadMore();
    }

    private void moveTo(float y) {
        offset = y;
        // The header sits headerHeight above the content's offset, so it slides into view together
        // with the content.
        headerView.setTranslationY(y - headerHeight);
        if (content != null) content.setTranslationY(y);
    }

    /** 在内容中找到列表，挂上到底检测（只挂一次）。 */
    private void attachList() {
        // Runs only once a list has been found; after that every call returns at once, but while
        // none is found the search is repeated on the next call.
        if (listTarget != null || content == null) return;
        listTarget = findList(content);
        if (listTarget instanceof AbsListView) {
            // Only a ListView gets the footer; other AbsListViews and RecyclerView do not show it.
            // setOnScrollListener replaces any scroll listener already set on the list.
            if (listTarget instanceof ListView) ((ListView) listTarget).addFooterView(footerView, null, false);
            ((AbsListView) listTarget).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    // Fires when the last item is visible: first 10, visible 5 and total 15 give
                    // 15 >= 15. For a ListView the footer is counted in total.
                    if (total > 0 && first + visible >= total) startLoadMore();
                }
            });
        } else if (listTarget instanceof RecyclerView) {
            ((RecyclerView) listTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) startLoadMore();
                }
            });
        }
    }

    private static View findList(View view) {
        if (view instanceof AbsListView || view instanceof RecyclerView) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean canPull() {
        if (refreshing || content == null) return false;
        // Without a handler, any pull outside a refresh is allowed. The handler is given the found
        // list when there is one, and the content otherwise.
        return ptrHandler == null || ptrHandler.checkCanDoRefresh(this, listTarget != null ? listTarget : content, headerView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes over the gesture only after a downward move beyond the touch slop. downY
                // is reset so the pull starts from zero instead of jumping by the slop.
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (ev.getY() - downY <= touchSlop || !canPull()) return false;
                    dragging = true;
                    downY = ev.getY();
                }
                // The offset is half the finger's distance, kept between 0 and twice headerHeight.
                // With headerHeight at 180 px, a 400 px drag gives 200, which shows the release
                // text; a 300 px drag gives 150.
                moveTo(Math.max(0, Math.min((ev.getY() - downY) / 2, headerHeight * 2)));
                headerView.setText(pullText(offset >= headerHeight));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                // On release past the threshold, the header settles at full height and the refresh
                // starts; otherwise it springs back to 0.
                if (offset >= headerHeight) {
                    moveTo(headerHeight);
                    beginRefresh();
                } else {
                    moveTo(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
