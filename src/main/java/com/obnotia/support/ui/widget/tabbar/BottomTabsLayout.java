/*
 * Bottom tab bar that treats each child TabView as one tab, marks one of them selected, and can
 * mirror a ViewPager. Setup is lazy: the constructor posts isInit so the children exist when init
 * collects them, and the public accessors call isInit in case they run earlier. Tab clicks go
 * through MyOnClickListener, which lets the OnTabChangedListner veto the change, and page swipes
 * come back through MyOnPageChangeListener. Both clear every tab, select one, and write the shared
 * mCurrentItem, which is also saved to and restored from a Bundle.
 */
package com.obnotia.support.ui.widget.tabbar;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部功能按钮栏
 */

public class BottomTabsLayout extends LinearLayout{

    public List<TabView> mTabViews;
    public ViewPager mViewPager;
    public int mChildCounts;
    /**
     * Index of the selected tab, and also the tab that init selects first, so a value set before
     * init decides the starting tab.
     */
    public int mCurrentItem = 0;
    public OnTabChangedListner mListner;//按钮点击监听,如果返回true,则拦截切换

    public BottomTabsLayout(Context context) {
        this(context, null);
    }

    public BottomTabsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Posted so it runs after inflation has added the child TabViews; at construction time the
        // layout has no children yet.
        post(new Runnable() {
            @Override
            public void run() {
                isInit();
            }
        });
    }

    public boolean ISINIT;//是否初始化
    private void init() {
        ISINIT = true;
        mTabViews = new ArrayList<>();
        // Fixed when init runs, so children added later are not tracked.
        mChildCounts = getChildCount();
        if (mViewPager != null) {
            if (mViewPager.getAdapter() == null) {
                throw new NullPointerException("viewpager的adapter为null");
            } else if (mViewPager.getAdapter().getCount() != mChildCounts){
                throw new IllegalArgumentException("子View数量必须和ViewPager条目数量一致");
            }
            mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        }
        for (int i=0;i<mChildCounts;i++){
            if (!(getChildAt(i) instanceof TabView)){
                throw new IllegalArgumentException("TabIndicator的子View必须是TabView");
            }
            TabView child = (TabView) getChildAt(i);
            mTabViews.add(child);
            child.setOnClickListener(new MyOnClickListener(i));
        }
        // With no children the list is empty, and this get throws IndexOutOfBoundsException.
        mTabViews.get(mCurrentItem).setSelected(true);
    }
    private void isInit(){
        if(!ISINIT){
            init();
        }
    }

    //把所有TabView设为不选中
    private void resetState() {
        for (int i=0;i<mChildCounts;i++){
            mTabViews.get(i).setSelected(false);
        }
    }

    public TabView getCurrentItemView(){
        isInit();
        return mTabViews.get(mCurrentItem);
    }

    public TabView getTabView(int position){
        isInit();
        return mTabViews.get(position);
    }

    private class MyOnClickListener implements OnClickListener{

        int tabIndex;
        public MyOnClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View v) {
            try {
                // The first argument is the currently selected index and the second is the clicked
                // one; returning true leaves the selection and the pager unchanged.
                if (mListner != null && mListner.onTabSelected(mCurrentItem,tabIndex)) {
                    return;
                }
                resetState();
                mTabViews.get(tabIndex).setSelected(true);
                if (mViewPager != null) {
                    // Passing false switches pages without the scroll animation, and the pager's
                    // onPageSelected callback then repeats the same selection.
                    mViewPager.setCurrentItem(tabIndex, false);
                }
                mCurrentItem = tabIndex;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    private class MyOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a swipe, position is the first page currently shown, so mCurrentItem follows
            // the drag before onPageSelected settles it.
            mCurrentItem = position;
        }

        @Override
        public void onPageSelected(int position) { //当前显示的position
            super.onPageSelected(position);
            resetState();
            mTabViews.get(position).setSelected(true);
            mCurrentItem = position;
        }
    }

    public int getmCurrentItem() {
        return mCurrentItem;
    }

    public void setTabCurrenItem(int index){
        // The valid range is 0 to mChildCounts-1; mChildCounts stays 0 until init runs, so every
        // index is rejected before then.
        if (index>=mChildCounts || index <= -1){
            throw new IllegalArgumentException("IndexOutOfBoundsException");
        }
        // performClick goes through MyOnClickListener, so the OnTabChangedListner can still veto a
        // change made from code.
        mTabViews.get(index).performClick();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // This calls init directly rather than isInit, so the pager is checked and hooked even if
        // the posted init has already run.
        init();
    }

    public void setOnTabChangedListner(OnTabChangedListner listner){
        mListner = listner;
        isInit();
    }

    public void removeAllBadge(){
        isInit();
        for (TabView tabView:mTabViews){

        }
    }

    public static final String STATE_INSTANCE = "instance_state";
    public static final String STATE_ITEM = "state_item";

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state is nested under STATE_INSTANCE so it can be unwrapped on restore.
        bundle.putParcelable(STATE_INSTANCE, super.onSaveInstanceState());
        bundle.putInt(STATE_ITEM, mCurrentItem);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Tabs are reselected here only if init has already built the list; otherwise init
            // selects this index when it runs.
            mCurrentItem = bundle.getInt(STATE_ITEM);
            if (mTabViews !=null && !mTabViews.isEmpty()){
                resetState();
                mTabViews.get(mCurrentItem).setSelected(true);
            }
            // super expects the state object it produced itself, not the wrapping Bundle.
            state = bundle.getParcelable(STATE_INSTANCE);
        }
        super.onRestoreInstanceState(state);
    }
}
