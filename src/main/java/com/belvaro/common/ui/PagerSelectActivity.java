/*
 * Base screen with two fragment pages in a ViewPager under a two-tab menu, where subclasses supply
 * the left and right fragments. onCreate sets the shared fragment manager and restores saved
 * fragments and the page index. It then runs the layout hooks, builds the tab menu and the pager,
 * and finally refreshes the visible fragment. Swiping or tapping a tab selects a page; the
 * selection restyles the tabs and refreshes that page's fragment. Tab styling reads the menu views
 * found in onTabMenuViewInit, so the menu must be built before the adapter. Both fragments are
 * saved with the page index so a recreated screen reuses them.
 */
package com.belvaro.common.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaro.adapterlib.FragmentContentAdatper;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.fkhcommonui.R;

import java.util.ArrayList;

public abstract class PagerSelectActivity<LeftFragment extends CommonAbstractBaseFragment, RightFragment extends CommonAbstractBaseFragment>
        extends CommonAbstractBaseActivity {

    /**
     * Assigned in onCreateBodyPart; must be set before initAdapter runs.
     */
    public ViewPager              viewpager;
    //ViewPager的数据适配器
    public FragmentContentAdatper adapter;
    //ViewPager内容对象集合
    public ArrayList<Fragment>    fragments;

    /**
     * Static, so every instance of every subclass shares one reference; onCreate overwrites it and
     * onDestroy clears it only if it still holds this activity's manager.
     */
    public static FragmentManager fm;

    /**
     * Selected page, 0 for left and 1 for right; it is restored from the mCurrentPage key and
     * drives tab styling and which fragment refreshes.
     */
    public int mCurrentIndex = 0;

    public LeftFragment  leftFragment  = null;
    public RightFragment rightFragment = null;

    public abstract LeftFragment initLeftPagerFragment();

    public abstract RightFragment initRightPagerFragment( );

    /**
     * Hooks run on every creation, fresh or restored, with the fragment that may be null if the
     * factory returned null.
     */
    public void prepareForLeftFragment(LeftFragment leftFragment, Bundle savedInstanceState) {
    }

    public void prepareForRightFragment(RightFragment rightFragment, Bundle savedInstanceState) {
    }

    /**
     * 初始化适配器
     */
    private void initAdapter( Bundle savedInstanceState) {
        fragments = new ArrayList<Fragment>();

        // Fragments restored by restoreInstanceState are kept; the factories run only for a side
        // still missing.
        if (leftFragment == null) {
            leftFragment = initLeftPagerFragment( );
        }
        if (rightFragment == null) {
            rightFragment = initRightPagerFragment( );
        }
        prepareForLeftFragment(leftFragment, savedInstanceState);
        prepareForRightFragment(rightFragment, savedInstanceState);

        // A null fragment is left out, so the pager can hold zero, one or two pages, while index 1
        // still means the right fragment elsewhere.
        if (leftFragment != null) fragments.add(leftFragment);
        if (rightFragment != null) fragments.add(rightFragment);

        adapter = (new FragmentContentAdatper(fm, fragments));
        // Needs the tab menu views, which is why onCreate builds the tab menu before calling this.
        setCurrentTabBackground(mCurrentIndex);

        viewpager.setAdapter(adapter);
        // ViewPager raises any limit below 1 to 1, so the neighbouring page is still kept alive.
        viewpager.setOffscreenPageLimit(0);
        viewpager.setCurrentItem(mCurrentIndex);

        // Registered after setCurrentItem, so the initial page fires no selection callback;
        // onActivityCreatedFinished does the first refresh instead.
        viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * Index 0 gives the left tab the tab_left background, bold text and the larger size, and the
     * right tab the reverse; index 1 mirrors this. Other values only update mCurrentIndex.
     */
    private void setCurrentTabBackground(int mCurrentPage) {
        mCurrentIndex = mCurrentPage;
        if (0 == mCurrentPage) {
            setCurrentTabMenuBackground(ll_tab_menu, R.drawable.tab_left);
            tv_left_handle.getPaint().setFakeBoldText(true);
            tv_right_handle.getPaint().setFakeBoldText(false);
            tv_left_handle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_36));
            tv_right_handle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_34));
            setTabMenuBackground(0);
        } else if (1 == mCurrentPage) {
            setCurrentTabMenuBackground(ll_tab_menu, R.drawable.tab_right);
            tv_left_handle.getPaint().setFakeBoldText(false);
            tv_right_handle.getPaint().setFakeBoldText(true);
            tv_left_handle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_34));
            tv_right_handle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_36));
            setTabMenuBackground(1);
        }
    }

    /**
     * Empty hook called with the new index after the built-in tab styling.
     */
    public void setTabMenuBackground(int index) {

    }

    public void setCurrentTabMenuBackground(View ll_tab_menu, int res) {
        ll_tab_menu.setBackgroundResource(res);
    }

    /**
     * Called on each page selection; restyles the tabs and refreshes only the newly shown
     * fragment. Indexes other than 0 and 1 refresh nothing.
     */
    public void setPagerSelected(int mCurrentPage) {
        mCurrentIndex = mCurrentPage;
        setCurrentTabBackground(mCurrentPage);
        switch (mCurrentPage) {
            case 0:
                leftFragment.refreshData();
                break;
            case 1:
                rightFragment.refreshData();
                break;
        }
    }

    /**
     * Only page selection is acted on; scroll events are ignored.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // ViewPager reports a selection only when the page actually changes, so tapping the
            // already shown tab does not refresh it.
            setPagerSelected(position);
        }

    }

    /**
     * Inflating with a parent attaches the layout and returns that parent, so the lookup searches
     * the whole body container.
     */
    public void onCreateBodyPart(ViewGroup bodyPartContainer) {
        View ll = View.inflate(this, R.layout.frame_view_pager, bodyPartContainer);
        viewpager = (ViewPager) ll.findViewById(R.id.viewpager);
    }

    /**
     * Keys match those written in onSaveInstanceState. A fragment that was not saved comes back
     * null and is created anew in initAdapter.
     */
    public void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            leftFragment  = (LeftFragment) fm.getFragment(savedInstanceState, "leftFragment");
            rightFragment = (RightFragment) fm.getFragment(savedInstanceState, "rightFragment");
            mCurrentIndex = savedInstanceState.getInt("mCurrentPage");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Expects both fragments to exist; only fragments attached to the manager are saved, since
        // putFragment requires an added fragment.
        if (leftFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "leftFragment", leftFragment);
        }
        if (rightFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "rightFragment", rightFragment);
        }
        outState.putInt("mCurrentPage", mCurrentIndex);
    }

    @Override
    public void onDestroy() {
        // Leaves the static reference alone when a newer instance has already replaced it.
        if (fm == getSupportFragmentManager()) {
            fm = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_list);
        // Must be set before restoreInstanceState, which reads saved fragments through it.
        fm = getSupportFragmentManager();

        restoreInstanceState(savedInstanceState);
        root_container = (ViewGroup) findViewById(R.id.root_container);
        titleContainer = (ViewGroup) findViewById(R.id.fl_container_title);
        fl_container = (ViewGroup) findViewById(R.id.fl_container);
        tabMenuContainer = (ViewGroup) findViewById(R.id.fl_container_header);
        bodyContainer = (ViewGroup) findViewById(R.id.fl_list_container);

        // Hook order matters: the tab menu and pager views must exist before initAdapter wires and
        // styles them, and the first refresh runs last.
        onInitRootViewContainer(root_container);
        onCreateContentContainer(fl_container);
        onCreateTabMenu(tabMenuContainer);
        onCreateBodyPart(bodyContainer);
        onTitleInflated(titleContainer);
        initAdapter(savedInstanceState);
        onActivityCreatedFinished();

        // The back button is optional in the layout; when absent no listener is attached.
        View headerView = findViewById(R.id.btn_back);
        if(headerView != null) {
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClicked(v);
                }
            });
        }
    }

    /**
     * Triggers the first load of whichever page is shown after creation, left when the index is 0
     * and right for any other value.
     */
    public void onActivityCreatedFinished() {
        if (mCurrentIndex == 0)
            leftFragment.refreshDataDelayed( );//初始化数据
        else rightFragment.refreshDataDelayed( );
    }

    public void onCreateTabMenu(ViewGroup tabMenuContainer2) {
        View tabMenu = onLoadTabMenuLayout(tabMenuContainer2);
        onTabMenuViewInit(tabMenu);
        onRegisterTabMenuListener(tabMenu);
    }

    /**
     * Inflating into a parent returns the parent itself, so the "menu" handed on is the container
     * holding the inflated layout.
     */
    public View onLoadTabMenuLayout(ViewGroup tabMenuContainer) {
        View tabMenu = View.inflate(this, R.layout.frame_tab_menu_layout, tabMenuContainer);
        return tabMenu;
    }

    public void onCreateContentContainer(ViewGroup container) {

    }

    public void onInitRootViewContainer(ViewGroup root_container) {

    }

    /**
     * Stores the menu views used later by tab styling and by the click listeners; a missing id
     * leaves its field null.
     */
    public void onTabMenuViewInit(View tabMenu) {
        frame_menu_title = (ViewGroup) tabMenu.findViewById(R.id.frame_menu_title);
        ll_tab_menu = tabMenu.findViewById(R.id.ll_tab_menu);
        tv_left_handle = (TextView) tabMenu.findViewById(R.id.tv_left_handle);
        tv_right_handle = (TextView) tabMenu.findViewById(R.id.tv_right_handle);
        leftTabContainer = tabMenu.findViewById(R.id.ll_left_container);
        rightTabContainer = tabMenu.findViewById(R.id.ll_right_container);
        mLine1 = tabMenu.findViewById(R.id.lin1);
        mLine2 = tabMenu.findViewById(R.id.lin2);

        onLoadTabMenuTitleLayout(frame_menu_title);
    }

    public void onLoadTabMenuTitleLayout(ViewGroup frame) {

    }

    /**
     * Alternative styling that shows an underline under the selected tab and colours the tab
     * texts, instead of swapping background drawables.
     */
    public void setTabBackground(int mCurrentPage) {
        ll_tab_menu.setBackgroundResource(R.color.white);
        if (0 == mCurrentPage) {
            mLine1.setVisibility(View.VISIBLE);
            mLine2.setVisibility(View.GONE);
            tv_left_handle.setTextColor(getResources().getColor(R.color.page_tab_click_text_color));
            tv_right_handle.setTextColor(getResources().getColor(R.color.page_tab_text_color));
            mLine1.setBackgroundColor(getResources().getColor(R.color.parger_tab_men_line_color));
        } else if (1 == mCurrentPage) {
            mLine1.setVisibility(View.GONE);
            mLine2.setVisibility(View.VISIBLE);
            tv_left_handle.setTextColor(getResources().getColor(R.color.page_tab_text_color));
            tv_right_handle.setTextColor(getResources().getColor(R.color.page_tab_click_text_color));
            mLine2.setBackgroundColor(getResources().getColor(R.color.parger_tab_men_line_color));
        }
    }

    public abstract void onTitleInflated(ViewGroup frame);

    /**
     * A missing left container stops before the right listener is set, so neither tab gets a click
     * handler.
     */
    public void onRegisterTabMenuListener(View tabMenu) {
        if (leftTabContainer == null) {
            LogUtil.e("ll_left_container is null!");
            return;
        }
        leftTabContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewpager != null) {
                    if (RepeatClickUtils.check( ))
                        return;
                    // Changing the pager item fires onPageSelected, which performs the restyle and
                    // refresh.
                    viewpager.setCurrentItem(0);
                }
            }
        });
        if (rightTabContainer == null) {
            LogUtil.e("ll_right_container is null!");
            return;
        }
        rightTabContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewpager != null) {
                    if (RepeatClickUtils.check( ))
                        return;
                    viewpager.setCurrentItem(1);
                }
            }
        });
    }

    public void onBackClicked(View v) {
        onBackEvent();
    }

    @Override
    public void onBackEvent() {
        finish( );
    }

    public LeftFragment getLeftFragment() {
        return leftFragment;
    }

    public RightFragment getRightFragment() {
        return rightFragment;
    }

    @Override
    public void initViews() {}

    @Override
    public void onUpdateUI(Object param, boolean isSuccess) {

    }

    /**
     * Like setPagerSelected's refresh, but skips a null fragment and leaves the tabs as they are.
     */
    public void refresh() {
        switch (mCurrentIndex) {
            case 0:
                if (leftFragment != null)
                    leftFragment.refreshData();
                break;
            case 1:
                if (rightFragment != null)
                    rightFragment.refreshData();
                break;
        }
    }

    public final void setLeftTabText(String text) {
        tv_left_handle.setText(text);
    }

    public final void setRightTabText(String text) {
        tv_right_handle.setText(text);
    }

    /**
     * Containers located in onCreate from the activity_refresh_list layout.
     */
    public ViewGroup root_container;
    public ViewGroup titleContainer;
    public ViewGroup fl_container;
    public ViewGroup tabMenuContainer;
    public ViewGroup bodyContainer;

    /**
     * Tab menu views filled in by onTabMenuViewInit and read by the styling methods.
     */
    public ViewGroup frame_menu_title;
    public View      ll_tab_menu;
    public TextView  tv_left_handle;
    public TextView  tv_right_handle;

    public View leftTabContainer;
    public View rightTabContainer;

    public View mLine1;
    public View mLine2;
}
