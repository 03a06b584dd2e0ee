/*
 * ListView with a pull-down header whose height follows the finger and a footer whose bottom
 * margin grows on an upward pull. onTouchEvent tracks raw Y between moves, divides each step by
 * OFFSET_RADIO, feeds it to the header or footer, and on release decides whether to start a
 * refresh or a load. The refreshing and loading flags block re-triggering until the caller's
 * stopRefresh or stopLoadMore. HeaderView and FooterView each keep a state and their texts, and
 * setState re-renders both; every text setter re-applies the current state so a change shows at
 * once.
 */
package com.belvaro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.commonlib.R;

/**
 * 下拉刷新、上拉(或点击底部)加载更多的 ListView。
 * 头部/底部布局为 xlistview_header / xlistview_footer;刷新、加载开始时回调 IXListViewListener,
 * 数据回来后由调用方 stopRefresh()/stopLoadMore()。列表为空时(setEmptyStatus(true))底部显示提示文字。
 */
public class XListView extends ListView {

    /**
     * States shared by header and footer: NORMAL is idle, READY means release would trigger, and
     * LOADING means the work is in progress.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;
    /**
     * Divides finger travel, so a 90px drag moves the header or footer by 50px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    public HeaderView headerView;
    public FooterView footerView;
    public IXListViewListener xListViewListener;
    public boolean pullRefreshEnable = true;
    public boolean pullLoadEnable;
    public boolean refreshing;
    public boolean loading;
    /**
     * -1 means no previous Y; it is reset on every action except down and move.
     */
    public float lastY = -1;
    /**
     * A footer bottom margin above 50dp arms load-more, both for the READY text and on release.
     */
    public int pullLoadMoreDelta;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullLoadMoreDelta = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        headerView = new HeaderView(context);
        // Added as the first, non-selectable header, so it is list position 0, which the pull test
        // against getFirstVisiblePosition relies on.
        addHeaderView(headerView, null, false);
        footerView = new FooterView(context);
        // The footer stays in the list but collapsed until setPullLoadEnable(true).
        footerView.hide();
        addFooterView(footerView, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.xListViewListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    /**
     * Enabling also clears a pending loading flag, resets the footer and lets a footer click start
     * a load. Disabling collapses the footer and drops the click.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (enable) {
            loading = false;
            footerView.show();
            footerView.setState(STATE_NORMAL);
            footerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        } else {
            footerView.hide();
            footerView.setOnClickListener(null);
        }
    }

    /**
     * Leaves load-more by pull working but makes footer taps do nothing; a later
     * setPullLoadEnable(true) installs a new listener and makes the footer clickable again.
     */
    public void setFooterViewUnClick() {
        footerView.setOnClickListener(null);
        footerView.setClickable(false);
    }

    public FooterView getFooterView() {
        return footerView;
    }

    /**
     * Has no effect unless a refresh is running; the header collapses to zero height.
     */
    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            headerView.setState(STATE_NORMAL);
            headerView.setVisibleHeight(0);
        }
    }

    /**
     * Only resets the footer text; the footer margin was already zeroed at release.
     */
    public void stopLoadMore() {
        if (loading) {
            loading = false;
            footerView.setState(STATE_NORMAL);
        }
    }

    public void setRefreshTime(String time) {
        headerView.timeView.setText(time);
    }

    /** 列表是否为空:为空时底部显示 setHintContent 的文字 */
    public void setEmptyStatus(boolean empty) {
        // Re-applies the current state so the empty text appears or disappears at once.
        footerView.empty = empty;
        footerView.setState(footerView.state);
    }

    public void setHintContent(String hint) {
        footerView.emptyText = hint;
        footerView.setState(footerView.state);
    }

    public void setmHeaderNormal(String text) {
        headerView.normalText = text;
        headerView.setState(headerView.state);
    }

    public void setmHeaderReady(String text) {
        headerView.readyText = text;
        headerView.setState(headerView.state);
    }

    public void setmFooterNormal(String text) {
        footerView.setmFooterNormal(text);
    }

    public void setmFooterReady(String text) {
        footerView.readyText = text;
        footerView.setState(footerView.state);
    }

    /**
     * Shared by footer clicks and pull releases; the loading flag stops a second trigger before
     * stopLoadMore.
     */
    private void startLoadMore() {
        if (loading) {
            return;
        }
        loading = true;
        footerView.setState(STATE_LOADING);
        if (xListViewListener != null) {
            xListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every action other than down and move, including up and cancel, takes the default branch
        // as a release.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move that arrives without a recorded down starts tracking here, so its delta
                // is 0.
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header grows only at the top of the list, and only while it is already open
                // or the finger moves down; deltaY 36 adds 20px. It reads READY once its visible
                // height passes its full content height.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
                    // 下拉露出头部
                    headerView.setVisibleHeight((int) (headerView.getVisibleHeight() + deltaY / OFFSET_RADIO));
                    headerView.setState(headerView.getVisibleHeight() > headerView.contentHeight ? STATE_READY : STATE_NORMAL);
                    // Pins the list to the top while the header grows.
                    setSelection(0);
                } else if (pullLoadEnable && !loading && getLastVisiblePosition() == getCount() - 1
                        && (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                    // 上拉抬高底部
                    int margin = footerView.getBottomMargin() - (int) (deltaY / OFFSET_RADIO);
                    // An upward move has a negative deltaY, so deltaY -45 raises the margin by
                    // 25px, clamped at 0.
                    footerView.setBottomMargin(margin);
                    // READY once the margin passes pullLoadMoreDelta.
                    footerView.setState(margin > pullLoadMoreDelta ? STATE_READY : STATE_NORMAL);
                }
                break;
            default:
                lastY = -1;
                // A refresh starts only if the header was pulled past its full content height.
                if (pullRefreshEnable && !refreshing && headerView.getVisibleHeight() > headerView.contentHeight) {
                    refreshing = true;
                    headerView.setState(STATE_LOADING);
                    if (xListViewListener != null) {
                        xListViewListener.onRefresh();
                    }
                }
                // The header stays at exactly its content height during a refresh; otherwise it
                // collapses.
                headerView.setVisibleHeight(refreshing ? headerView.contentHeight : 0);
                if (pullLoadEnable && !loading && footerView.getBottomMargin() > pullLoadMoreDelta) {
                    startLoadMore();
                }
                // The footer margin is always cleared on release, whether or not a load started.
                footerView.setBottomMargin(0);
                break;
        }
        // Events always reach ListView too, so normal scrolling continues alongside the pull
        // handling.
        return super.onTouchEvent(ev);
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** 下拉头部:高度随手指变化的容器 + xlistview_header 内容 */
    public static class HeaderView extends LinearLayout {
        public LinearLayout container;
        public View arrowView;
        public View progressBar;
        public TextView hintView;
        public TextView timeView;
        public int contentHeight;
        public int state = STATE_NORMAL;
        public String normalText;
        public String readyText;

        public HeaderView(Context context) {
            super(context);
            container = new LinearLayout(context);
            // Bottom gravity anchors the content's bottom edge, so it is revealed from the bottom
            // as the container grows.
            container.setGravity(Gravity.BOTTOM);
            View content = LayoutInflater.from(context).inflate(R.layout.xlistview_header, container, false);
            container.addView(content);
            // Starts at height 0, so the header is invisible until pulled.
            addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            arrowView = content.findViewById(R.id.xlistview_header_arrow);
            progressBar = content.findViewById(R.id.xlistview_header_progressbar);
            hintView = (TextView) content.findViewById(R.id.xlistview_header_hint_textview);
            timeView = (TextView) content.findViewById(R.id.xlistview_header_time);
            normalText = context.getString(R.string.xlistview_header_hint_normal);
            readyText = context.getString(R.string.xlistview_header_hint_ready);
            // An unspecified measure gives the content's natural height; a 60dp fallback applies
            // if that comes out as 0.
            content.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            contentHeight = content.getMeasuredHeight();
            if (contentHeight <= 0) {
                contentHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            }
            setState(STATE_NORMAL);
        }

        public void setState(int newState) {
            state = newState;
            boolean loadingState = newState == STATE_LOADING;
            // The arrow flips 180 degrees in READY and is hidden during LOADING, when the progress
            // bar shows instead.
            arrowView.setVisibility(loadingState ? INVISIBLE : VISIBLE);
            arrowView.setRotation(newState == STATE_READY ? 180 : 0);
            progressBar.setVisibility(loadingState ? VISIBLE : INVISIBLE);
            if (loadingState) {
                hintView.setText(R.string.xlistview_header_hint_loading);
            } else {
                hintView.setText(newState == STATE_READY ? readyText : normalText);
            }
        }

        public int getVisibleHeight() {
            // Reads the layout-param height that setVisibleHeight wrote, not the measured height,
            // so it is current before the next layout pass.
            return container.getLayoutParams().height;
        }

        public void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = container.getLayoutParams();
            lp.height = Math.max(0, height);
            container.setLayoutParams(lp);
        }
    }

    /** 底部:xlistview_footer 内容,可隐藏,上拉时增加底边距 */
    public static class FooterView extends LinearLayout {
        public View content;
        public View progressBar;
        public TextView hintView;
        public int state = STATE_NORMAL;
        public boolean empty;
        public String normalText;
        public String readyText;
        public String emptyText;

        public FooterView(Context context) {
            super(context);
            content = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this, false);
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            progressBar = content.findViewById(R.id.xlistview_footer_progressbar);
            hintView = (TextView) content.findViewById(R.id.xlistview_footer_hint_textview);
            normalText = context.getString(R.string.xlistview_footer_hint_normal);
            readyText = context.getString(R.string.xlistview_footer_hint_ready);
            emptyText = context.getString(R.string.xlistview_footer_hint_empty);
            setState(STATE_NORMAL);
        }

        public void setState(int newState) {
            state = newState;
            // empty overrides every state: the progress bar never shows and the empty text is
            // displayed.
            boolean loadingState = newState == STATE_LOADING && !empty;
            progressBar.setVisibility(loadingState ? VISIBLE : GONE);
            hintView.setVisibility(loadingState ? GONE : VISIBLE);
            hintView.setText(empty ? emptyText : (newState == STATE_READY ? readyText : normalText));
        }

        public void setmFooterNormal(String text) {
            normalText = text;
            setState(state);
        }

        public int getBottomMargin() {
            // The cast holds because content was added to this LinearLayout with LinearLayout
            // params.
            return ((LayoutParams) content.getLayoutParams()).bottomMargin;
        }

        public void setBottomMargin(int margin) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.bottomMargin = Math.max(0, margin);
            content.setLayoutParams(lp);
        }

        public void hide() {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            // Collapses only the content's height; the footer stays attached to the list.
            lp.height = 0;
            content.setLayoutParams(lp);
        }

        public void show() {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            content.setLayoutParams(lp);
        }
    }
}
