/*
 * Horizontal tab strip inside a HorizontalScrollView: all tabs live in one LinearLayout, the
 * selection is a single index, and onDraw paints an underline under the selected child.
 * setViewPager rebuilds the tabs from titleLayouts or the page titles, then follows the pager
 * through its page listener. Tab clicks go through the pager when one is set, so selection always
 * flows through select. applyMode reapplies widths and padding to every tab after each add or mode
 * change.
 */
package com.obnotia.support.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带下划线的页签条。标签取自 ViewPager 的 getPageTitle，或 setTitleLayouts 给出的自定义视图，
 * 或 addTextTab 逐个添加；选中项下方画一条线。
 */
public class LinePagerIndicatorView extends HorizontalScrollView {

    /**
     * WEIGHT：标签平分宽度；NOWEIGHT：按内容宽度排列，可横向滚动。
     * SAME：下划线与标签同宽；NOSAME：下划线与文字同宽。EXPAND：标签两侧留更大的间距。
     */
    public enum IndicatorMode {
        MODE_WEIGHT_NOEXPAND_SAME,
        MODE_WEIGHT_NOEXPAND_NOSAME,
        MODE_NOWEIGHT_EXPAND_SAME,
    }

    public interface OnTabChangeListener {
        void onTabChange(int position);
    }

    private static final int COLOR_SELECTED = 0xFF1A98FF;
    private static final int COLOR_NORMAL = 0xFF666666;

    private final LinearLayout tabsContainer;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private View[] titleLayouts;
    private IndicatorMode mode = IndicatorMode.MODE_WEIGHT_NOEXPAND_NOSAME;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnTabChangeListener tabChangeListener;
    /**
     * Index in tabsContainer of the selected tab. It may point past the last child, in which case
     * nothing is underlined.
     */
    private int selected;

    public LinePagerIndicatorView(Context context) {
        this(context, null);
    }

    public LinePagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // Fill viewport stretches the container to the strip's width, which the weighted mode
        // needs in order to share space; setWillNotDraw(false) lets onDraw run for the underline.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        linePaint.setColor(COLOR_SELECTED);
    }

    /** 用自定义视图作为标签（须在 setViewPager 之前调用）。 */
    public void setTitleLayouts(View... views) {
        titleLayouts = views;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Selection, the tab listener and the forwarding to pageChangeListener all happen inside
        // this listener, so the two listeners may be set before or after this call.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
                if (tabChangeListener != null) tabChangeListener.onTabChange(position);
                if (pageChangeListener != null) pageChangeListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
            }
        });
        // Tabs are rebuilt from scratch. Custom views cover the first titleLayouts.length pages
        // and page titles cover the rest, with a null title shown as an empty string.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            if (titleLayouts != null && i < titleLayouts.length) {
                addTab(i, titleLayouts[i]);
            } else {
                CharSequence title = adapter.getPageTitle(i);
                addTextTab(i, title == null ? "" : title.toString());
            }
        }
        select(pager.getCurrentItem());
    }

    public void addTextTab(int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        addTab(position, tab);
        // Selection is reapplied so that a tab added at the selected index gets the selected
        // color.
        if (position == selected) select(selected);
    }

    private void addTab(final int position, View tab) {
        // A view can have only one parent, so a custom view taken from another layout is detached
        // first.
        if (tab.getParent() instanceof ViewGroup) ((ViewGroup) tab.getParent()).removeView(tab);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    // The pager's onPageSelected then calls select, so a click and a swipe take
                    // the same path.
                    viewPager.setCurrentItem(position);
                } else {
                    select(position);
                    if (tabChangeListener != null) tabChangeListener.onTabChange(position);
                }
            }
        });
        // Positions past the current end are appended; for example, position 5 added to 2 tabs
        // lands at index 2.
        tabsContainer.addView(tab, Math.min(position, tabsContainer.getChildCount()));
        applyMode();
    }

    public void setIndicatorMode(IndicatorMode mode) {
        this.mode = mode;
        applyMode();
    }

    private void applyMode() {
        boolean weight = mode != IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME;
        // Weighted tabs get 8 dp side padding and share the width equally (width 0, weight 1); the
        // expand mode uses 20 dp and content width. At density 2 that is 16 px versus 40 px.
        int padding = (int) ((weight ? 8 : 20) * density);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setPadding(padding, 0, padding, 0);
            tab.setLayoutParams(weight
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        invalidate();
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            if (tab instanceof TextView) ((TextView) tab).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        View tab = tabsContainer.getChildAt(position);
        // Scrolls so the tab is centered, but never before the start: a tab left of 500, a strip
        // width of 400 and a tab width of 100 give 500 - 150 = 350.
        if (tab != null) smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(selected);
        if (tab == null) return;
        float left = tab.getLeft();
        float right = tab.getRight();
        // Only the NOSAME mode narrows the line to the text, centered on the tab: a tab from 0 to
        // 200 with text 80 wide gives 60 to 140. Custom tabs that are not TextViews always get the
        // full tab width.
        if (mode == IndicatorMode.MODE_WEIGHT_NOEXPAND_NOSAME && tab instanceof TextView) {
            TextView text = (TextView) tab;
            float textWidth = text.getPaint().measureText(text.getText().toString());
            float center = (left + right) / 2;
            left = center - textWidth / 2;
            right = center + textWidth / 2;
        }
        // The line is 2 dp tall and runs along the bottom edge of the view.
        float lineHeight = 2 * density;
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), linePaint);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        tabChangeListener = listener;
    }

    public View getTitleViewTab(int position) {
        return tabsContainer.getChildAt(position);
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public LinearLayout getTabsContainer() {
        return tabsContainer;
    }
}
