/*
 * Wraps every adapter row in a SwipeRow, with the row's menu placed just right of its content, and
 * swiping the row left reveals the menu. The list's own touch handling drives this. setAdapter
 * wraps the caller's adapter in MenuAdapter, which reuses or creates a SwipeRow for each position,
 * asks the SwipeMenuManager to create or update that row's SwipeMenu, and rebuilds the menu views.
 * onInterceptTouchEvent records the down point and the touched row. onTouchEvent turns a mostly
 * horizontal drag into a scroll clamped to the menu width, then snaps the row open or closed on
 * release. openRow is the single open row, shared by all rows.
 */
package com.belvaro.common.views.swipemenulistview.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belvaro.common.utils.BaseAdapterProxy;
import com.belvaro.common.views.swipemenulistview.BaseSwipListAdapter;
import com.belvaro.common.views.swipemenulistview.SwipeMenu;
import com.belvaro.common.views.swipemenulistview.SwipeMenuItem;
import com.belvaro.common.views.swipemenulistview.SwipeMenuManager;

/**
 * 左滑出菜单的 ListView。每行的菜单由 setMenuCreator 的 SwipeMenuManager 创建/更新(菜单项显示其 contentView),
 * 点击菜单项回调 OnMenuItemClickListener(返回 false 时菜单收起)。
 * 同一时间只有一行菜单展开,点在其它地方先收起它。
 */
public class SwipeMenuListView extends ListView {

    public SwipeMenuManager menuCreator;
    public OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Row under the last down, or null when the down missed a SwipeRow; every swipe scroll in the
     * gesture targets this row.
     */
    public SwipeRow touchRow;
    /**
     * The one row left open; set when a release passes half the menu width, cleared by
     * SwipeRow.close.
     */
    public SwipeRow openRow;
    public float downX;
    public float downY;
    /**
     * The row's scrollX at the down, so a drag on a row that is already open continues from its
     * current offset instead of jumping back to zero.
     */
    public int downScrollX;
    /**
     * True from the moment startSwipe accepts a horizontal drag until the up or cancel of that
     * gesture.
     */
    public boolean swiping;
    /**
     * Set when a down only closed the open row; onTouchEvent then swallows every event until up or
     * cancel, so that tap neither selects nor swipes anything.
     */
    public boolean consumeGesture;
    public final int touchSlop;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Minimum finger travel, in pixels, before a drag may count as a swipe.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuManager menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Wrapping here routes every row through MenuAdapter.getView; a null adapter is passed on
        // unwrapped.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                touchRow = findRow(ev);
                downScrollX = touchRow == null ? 0 : touchRow.getScrollX();
                if (openRow != null) {
                    // The menu fills the rightmost menuWidth pixels of the open row. With a
                    // 720-wide row and a 200-wide menu, a down at x 520 or more on that row is a
                    // menu tap and leaves the row open.
                    boolean onOpenMenu = touchRow == openRow && downX >= openRow.getRight() - openRow.menuWidth();
                    if (!onOpenMenu) {
                        openRow.close();
                        openRow = null;
                        // Intercepting the down keeps it from every child; the rest of the gesture
                        // goes to onTouchEvent, where consumeGesture swallows it.
                        consumeGesture = true;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // When a child holds the touch and the drag turns horizontal, the list intercepts
                // so its onTouchEvent takes over the swipe.
                if (startSwipe(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (consumeGesture) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                consumeGesture = false;
            }
            return true;
        }
        // When no child took the down, the list receives the moves directly, so the swipe is
        // recognised here instead of in onInterceptTouchEvent.
        if (action == MotionEvent.ACTION_MOVE && !swiping && startSwipe(ev)) {
            // 取消列表自身的按下/长按状态
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (swiping) {
            if (action == MotionEvent.ACTION_MOVE) {
                // The row scrolls opposite to the finger. With downScrollX 0 and the finger moving
                // from x 300 to x 220, x is 80, so 80 pixels of menu show; the result is clamped
                // to 0..menuWidth.
                int x = downScrollX - (int) (ev.getX() - downX);
                touchRow.scrollTo(Math.max(0, Math.min(touchRow.menuWidth(), x)), 0);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                swiping = false;
                // On release the row snaps: with a 200-wide menu, scrollX 120 opens it fully and
                // makes it openRow, while 90 closes it.
                if (touchRow.getScrollX() > touchRow.menuWidth() / 2) {
                    touchRow.scrollTo(touchRow.menuWidth(), 0);
                    openRow = touchRow;
                } else {
                    touchRow.close();
                }
            }
            // Swipe events never reach ListView, so the list neither scrolls nor fires item clicks
            // during a swipe.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Starts a swipe only for a touched row with a non-empty menu whose horizontal travel exceeds
     * both the slop and the vertical travel. For example, dx 20, dy 8 and slop 16 starts one. Once
     * started, the swipe stays on for the rest of the gesture.
     */
    private boolean startSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (!swiping && touchRow != null && touchRow.menuWidth() > 0
                && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            swiping = true;
            ViewParent parent = getParent();
            if (parent != null) {
                // Keeps a scrolling ancestor from stealing the horizontal drag.
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return swiping;
    }

    private SwipeRow findRow(MotionEvent ev) {
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        if (position == INVALID_POSITION) {
            return null;
        }
        // pointToPosition returns an adapter position while getChildAt takes an index among
        // visible children, hence the subtraction; children that are not SwipeRows give null.
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeRow ? (SwipeRow) child : null;
    }

    public interface OnMenuItemClickListener {
        /**
         * Return true to keep the row open after the click; returning false, or having no
         * listener, closes it.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** 包装原 adapter,把每行放进带菜单的 SwipeRow */
    public class MenuAdapter extends BaseAdapterProxy {

        public MenuAdapter(ListAdapter adapter) {
            super(adapter);
        }

        /**
         * Only a SwipeRow is reused, and its old content goes back to the wrapped adapter for
         * recycling. The row's menu is then tagged with the position and view type, and the
         * manager creates items on an empty menu or updates a filled one. Finally the menu views
         * are rebuilt and the row is scrolled shut, so a recycled row never shows up open.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : null;
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            if (row == null) {
                row = new SwipeRow(getContext(), new SwipeMenu(getContext()));
            }
            row.setContent(content);
            row.menu.setPosition(position);
            row.menu.setViewType(adapter.getItemViewType(position));
            // Adapters that are not BaseSwipListAdapter allow every row. A disabled row gets no
            // menu views, so its menuWidth is 0 and startSwipe refuses it.
            boolean swipeEnabled = !(adapter instanceof BaseSwipListAdapter)
                    || ((BaseSwipListAdapter) adapter).getSwipEnableByPosition(position);
            if (menuCreator != null && swipeEnabled) {
                if (row.menu.getMenuItems().isEmpty()) {
                    menuCreator.create(row.menu);
                } else {
                    menuCreator.update(row.menu);
                }
            }
            row.buildMenu(swipeEnabled);
            row.close();
            return row;
        }
    }

    /** 一行:内容占满宽度,菜单排在内容右侧,左滑(scrollX)露出 */
    public class SwipeRow extends ViewGroup {
        public View content;
        public final SwipeMenu menu;
        public final LinearLayout menuLayout;

        /**
         * The menu layout is added first, and setContent inserts content at index 0, so content is
         * always drawn beneath the menu.
         */
        public SwipeRow(Context context, SwipeMenu menu) {
            super(context);
            this.menu = menu;
            menuLayout = new LinearLayout(context);
            addView(menuLayout);
        }

        /**
         * Keeps the view when the adapter returned the same content; otherwise swaps the old
         * content out.
         */
        public void setContent(View view) {
            if (content == view) {
                return;
            }
            if (content != null) {
                removeView(content);
            }
            content = view;
            addView(view, 0);
        }

        /**
         * Clears and refills the menu layout on every bind, skipping items that have no content
         * view or are not VISIBLE. The click index stays the item's index in the menu list, not
         * its slot in the layout.
         */
        public void buildMenu(boolean enabled) {
            menuLayout.removeAllViews();
            if (!enabled) {
                return;
            }
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItem(i);
                View itemView = item.getContentView();
                if (itemView == null || item.getMenuItemStatus() != SwipeMenuItem.MenuItemStatus.VISIBLE) {
                    continue;
                }
                // After recycling, an item view may still belong to another layout; a view can
                // have only one parent, so it is detached first.
                if (itemView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) itemView.getParent()).removeView(itemView);
                }
                // Each item takes its own width and the row's full height.
                menuLayout.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
                final int index = i;
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean keepOpen = onMenuItemClickListener != null
                                && onMenuItemClickListener.onMenuItemClick(menu.getPosition(), menu, index);
                        if (!keepOpen) {
                            close();
                        }
                    }
                });
            }
        }

        /**
         * Measured width of the menu, or 0 when no item was added, which also blocks swiping on
         * the row.
         */
        public int menuWidth() {
            return menuLayout.getChildCount() == 0 ? 0 : menuLayout.getMeasuredWidth();
        }

        /**
         * Clears openRow only when this row is the open one, so closing another row never forgets
         * the open one.
         */
        public void close() {
            scrollTo(0, 0);
            if (openRow == this) {
                openRow = null;
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Content is forced to the row's width at its own height, and the menu is measured
            // with unbounded width at exactly the content height. The row takes the content's
            // size, so the menu stays outside the row until it is scrolled in.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            int height = content.getMeasuredHeight();
            menuLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            content.layout(0, 0, width, content.getMeasuredHeight());
            // The menu sits from x=width to width+menuWidth, so scrollX up to menuWidth brings it
            // fully into view.
            menuLayout.layout(width, 0, width + menuLayout.getMeasuredWidth(), menuLayout.getMeasuredHeight());
        }
    }
}
