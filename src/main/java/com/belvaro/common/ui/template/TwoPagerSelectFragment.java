/*
 * Hosts two child fragments, a left and a right page, in a ViewPager under a two-tab menu, and
 * sends refreshes and activity results to whichever page is current. onCreateView drives setup: it
 * restores the saved index, gets both children through the instance and prepare hooks, inflates
 * the header, tab menu, pager frame and a floating view, then binds an adapter over the shared
 * child list. mCurrentIndex ties tab styling, page selection and dispatch together and is updated
 * on each page change before the newly shown child is refreshed. Children that are
 * RefreshListFragment instances report list scrolls back here, which shows the floating view while
 * scrolling and hides it when idle.
 */
package com.belvaro.common.ui.template;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.adapterlib.FragmentContentAdatper;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.ui.CommonAbstractBaseFragment;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.fkhcommonui.R;

import java.util.ArrayList;

public abstract class TwoPagerSelectFragment<LeftFragment extends CommonAbstractBaseFragment,
        RightFragment extends CommonAbstractBaseFragment> extends CommonAbstractBaseFragment implements OnXListScrollListener {
    
    /**
     * Index of the shown page, 0 for left and 1 for right; any other value makes every switch
     * below do nothing.
     */
    public int mCurrentIndex = 0;
    
    public LinearLayout headerLayout;
    public ViewGroup ll_tab_menu;
    public ViewGroup fl_viewPagerContainer;
    public View ll_left_container;
    public View ll_right_container;
    public TextView tv_left_handle;
    public View v_sparator_line;

    /**
     * Kept here so the text can be set before the floating view exists and applied when
     * addFloatView inflates it.
     */
    public String floatText;
    public TextView mFloatTv;
    public View mFloadView;
    public TextView tv_right_handle;
    public View v_lin_1;
    public View v_lin_3;
    /**
     * A non-null value set before initLeftFragment runs is kept instead of calling
     * instanceLeftPagerFragment.
     */
    public LeftFragment leftFragment = null;
    public RightFragment rightFragment = null;

    public FragmentContentAdatper adapter;
    /**
     * Static, so every instance shares it; onCreateView overwrites it with its own child manager,
     * and onDestroy clears it only if it still holds that manager.
     */
    public static FragmentManager fm;
    /**
     * Pages handed to the adapter, left then right; positions 0 and 1 line up with mCurrentIndex
     * only when both children are non-null, because a null child is not added.
     */
    public final java.util.ArrayList<Fragment> list = new java.util.ArrayList<Fragment>();
    public ViewPager viewpager;

    /**
     * May return null, in which case no left page joins the list.
     */
    public abstract LeftFragment instanceLeftPagerFragment();

    /**
     * Runs after the fragment exists and before it joins the list; the default does nothing.
     */
    public   void prepareForLeftFragment(LeftFragment leftFragment ,Bundle savedInstanceState) { }

    public abstract RightFragment instanceRightPagerFragment();

    public   void prepareForRightFragment(RightFragment rightFragment ,Bundle savedInstanceState) { }

    /**
     * Left goes first because list order decides pager positions.
     */
    public void initChildFragment(Bundle savedInstanceState) {
        initLeftFragment(savedInstanceState);
        initRigthFragment(savedInstanceState);
    }

    /**
     * Each call appends to list, which is why onCreateView clears list before calling this.
     */
    public final void initLeftFragment(Bundle savedInstanceState) {
        if (leftFragment == null) {
            leftFragment = instanceLeftPagerFragment();
        }
        if (leftFragment != null) {
            prepareForLeftFragment(leftFragment, savedInstanceState);
            list.add(leftFragment);
            
            // Only list-based children get the scroll callback that drives the floating view.
            if (leftFragment instanceof RefreshListFragment) {
                ((RefreshListFragment)leftFragment).setOnXListScrollListener(TwoPagerSelectFragment.this);
            }
        }
    }

    public final void initRigthFragment(Bundle savedInstanceState) {
        if (rightFragment == null) {
            rightFragment = instanceRightPagerFragment();
        }
        if (rightFragment != null) {
            prepareForRightFragment(rightFragment, savedInstanceState);
            list.add(rightFragment);
            if (rightFragment instanceof RefreshListFragment) {
                ((RefreshListFragment)rightFragment).setOnXListScrollListener(TwoPagerSelectFragment.this);
            }
        }
    }
    
    /**
     * Taps only move the pager; the page-change listener then updates the index, styling and
     * refresh.
     */
    public void initTabMenuListener() {
    	ll_left_container.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returns early when RepeatClickUtils.check() is true, so that tap does not switch
				// pages.
				if (RepeatClickUtils.check()) {
					return;
				}
				setPagerSelect(viewpager, 0);
			}
		});
    	
    	ll_right_container.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (RepeatClickUtils.check()) {
					return;
				}
				setPagerSelect(viewpager, 1);
			}
		});
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);  
    	// mRefreshFlag comes from the base class; when set, the current page is refreshed once and
    	// the flag is reset.
    	if(mRefreshFlag)
    	{
    		refreshData();
    		mRefreshFlag = false;
    	}
    }

    @Override
    public void onDestroy() {
        // Identity comparison, so a manager another instance stored in the shared field is left in
        // place.
        if (fm == getChildFragmentManager()) {
            fm = null;
        }
        super.onDestroy();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Only the current page receives the result.
            switch (mCurrentIndex) {
                case 0:
                    LogUtil.d("onLeft onActivityResult");
                    if(null != leftFragment){
                        leftFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 1:
                    LogUtil.d("onRight onActivityResult");
                    if(null != rightFragment){
                        rightFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
            }
        } catch (Exception e) {
            ExceptionCollecter.collect(e);
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_template_three_select_pager, container, false);

        // Restoring first means mCurrentIndex is known before the children, tab styling and pager
        // position are set.
        restoreInstanceState(savedInstanceState);

        // The child manager is stored before the adapter is built from it; list is cleared because
        // the fields may still hold children from an earlier view creation.
        fm = getChildFragmentManager();
        list.clear();

        initChildFragment(savedInstanceState);

        headerLayout = (LinearLayout) rootView.findViewById(R.id.headerView);
        ll_tab_menu = (ViewGroup) rootView.findViewById(R.id.ll_tab_menu);
        fl_viewPagerContainer = (ViewGroup) rootView.findViewById(R.id.fl_viewPagerContainer);
        v_sparator_line = rootView.findViewById(R.id.v_sparator_line);
        // A home tab has nothing to go back to, so the layout's back button stays hidden.
        rootView.findViewById(R.id.btn_back).setVisibility(View.GONE);

        // Order matters: the tab menu must be inflated before initTabMenuListener and
        // setupViewPager touch its views, and onInflatePagerContainer must set viewpager before
        // setupViewPager uses it.
        oncreateHeader(headerLayout);
        onInflateTabMenu(inflater, ll_tab_menu);
        initTabMenuListener();
        onInflatePagerContainer(inflater, fl_viewPagerContainer);
        addFloatView(inflater, fl_viewPagerContainer);
        onTabMenuInitialization(ll_tab_menu);

        adapter =
                new FragmentContentAdatper(fm,
                        list);
        setupViewPager(viewpager, adapter, savedInstanceState);
        // Starts a delayed refresh of the page chosen by mCurrentIndex, since the initial
        // setCurrentItem fires no page-change callback.
        onFragmentCreatedFinished();

        return rootView;
    }
    
    public void onFragmentCreatedFinished(){
    	switch (mCurrentIndex) {
		case 0:
			if (leftFragment != null) {
				leftFragment.refreshDataDelayed();
			}
			break;
		case 1:
			if (rightFragment != null) {
				rightFragment.refreshDataDelayed();
			}
			break;
		}
    }

    /**
     * Subclasses fill headerView; the default adds nothing.
     */
    public void oncreateHeader(LinearLayout headerView) {

    }


    /**
     * The two-argument inflate attaches the frame to container; if an override never sets
     * viewpager, setupViewPager does nothing.
     */
    public void onInflatePagerContainer(LayoutInflater inflater, ViewGroup container) {
        View frameView = inflater.inflate(R.layout.frame_view_pager, container);
        viewpager = (ViewPager) frameView.findViewById(R.id.viewpager);
    }

    /**
     * Attaches the menu to container and caches the tabs, labels and the two indicator views that
     * the styling methods below rely on.
     */
    public ViewGroup onInflateTabMenu(LayoutInflater inflater, ViewGroup container) {
        View tabMenuView = inflater.inflate(R.layout.fragment_three_pager_menu, container);
        ll_left_container = tabMenuView.findViewById(R.id.ll_left_container);
        ll_right_container = tabMenuView.findViewById(R.id.ll_right_container);
        tv_left_handle = (TextView)tabMenuView.findViewById(R.id.tv_left_handle);
        tv_right_handle = (TextView)tabMenuView.findViewById(R.id.tv_right_handle);
        v_lin_1 = tabMenuView.findViewById(R.id.lin1);
        v_lin_3 = tabMenuView.findViewById(R.id.lin3);
        return (ViewGroup) tabMenuView;
    }

    /**
     * Inflated without a parent, then added as the last child of the pager container, after the
     * pager.
     */
    private void addFloatView(LayoutInflater inflater, ViewGroup parentView) {
        mFloadView = inflater.inflate(R.layout.float_view, null);
        parentView.addView(mFloadView);
        mFloatTv = (TextView) mFloadView.findViewById(R.id.currentProjectName);
        if(!TextUtils.isEmpty(floatText)){
            mFloatTv.setText(floatText);
        }
        // Idle state with GONE, so the view starts hidden.
        setFloatViewVisibility(AbsListView.OnScrollListener.SCROLL_STATE_IDLE, View.GONE);
    }

    /**
     * Null or empty input is stored as an empty string; the label updates now if it exists,
     * otherwise addFloatView applies the stored text later.
     */
    public void setFloatText(String projectName){
        if(TextUtils.isEmpty(projectName)){
            this.floatText = "";
        }else{
            this.floatText = projectName;
        }
        if(mFloatTv != null){
            mFloatTv.setText(floatText);
        }
    }
    
    /**
     * Skipped until addFloatView has created the view; passes the current page so overrides can
     * vary by page.
     */
    public void setFloatViewVisibility(int scrollState, int visibility) {
        if(mFloadView != null) {
            onUpdateFloatViewStatus(mCurrentIndex, mFloadView, scrollState, visibility);
        }
    }
    
    /**
     * The default applies the requested visibility and ignores the index and scroll state.
     */
    public void onUpdateFloatViewStatus(int currentIndex, @NonNull View floatView, int scrollState, int visibility){
        floatView.setVisibility(visibility);
    }
    
    /**
     * Always marks position 0; setupViewPager runs later and applies the real index through
     * applyCurrentIndex.
     */
    public void onTabMenuInitialization(ViewGroup ll_tab_menu) {
        setCurrentTabMenuBackground(ll_tab_menu, 0);
    }

    private void setupViewPager(ViewPager viewPager, PagerAdapter adapter, Bundle savedInstanceState) {
        if (viewPager != null) {
            // Styling is applied before the adapter is set, and the listener is registered after
            // setCurrentItem, so the starting position does not reach onPageSelected or its
            // refresh.
            applyCurrentIndex(mCurrentIndex);
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(0);
            viewPager.setCurrentItem(mCurrentIndex);
            viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        }
    }

    /**
     * A null pager is ignored; the index change then arrives through the page-change listener.
     */
    public void setPagerSelect(ViewPager viewPager, int position) {
    	if (viewPager != null) {
    		 viewPager.setCurrentItem(position);
    	}
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        public MyOnPageChangeListener() {
            super();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Example: swiping to the right page gives position 1, so mCurrentIndex becomes 1,
            // setPagerSelected(1) runs, the right tab is styled as current and
            // rightFragment.refreshData() runs.
            mCurrentIndex = position;
            setPagerSelected(position);
            applyIndexToFragment(TwoPagerSelectFragment.this, position);
            refreshData();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Called on each page change; the default does nothing.
     */
    public   void setPagerSelected(int index) {
        
    }
    
    /**
     * Static entry point to the private applyCurrentIndex.
     */
    public static void applyIndexToFragment(TwoPagerSelectFragment fragment, int index) {
        fragment.applyCurrentIndex(index);
    }
    
    /**
     * Keeps the index, the selected label and the bold, size and indicator styling in step.
     */
    private void applyCurrentIndex(int currentIndex) {
        mCurrentIndex = currentIndex;
        setCurrentHandleSelected(mCurrentIndex);
        setTabMenuBackground(mCurrentIndex);
    }

    /**
     * Marks exactly one label selected; indices other than 0 and 1 change neither.
     */
    public void setCurrentHandleSelected(int currentIndex) {
        switch (currentIndex) {
            case 0:
                tv_left_handle.setSelected(true);
                tv_right_handle.setSelected(false);
                break;
            case 1:
                tv_left_handle.setSelected(false);
                tv_right_handle.setSelected(true);
                break;
        }
    }


    /**
     * The current tab's label is fake-bold; for index 0 the left label uses size_pix_36 and the
     * right size_pix_34, for index 1 both use size_pix_34, all set in pixels.
     */
    public void setTabMenuBackground(int currentIndex) {
        switch (currentIndex) {
            case 0:
                tv_left_handle.getPaint().setFakeBoldText(true);
                tv_right_handle.getPaint().setFakeBoldText(false);
                tv_left_handle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_36));
                tv_right_handle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_34));
                setCurrentTabMenuBackground(ll_tab_menu, 0);
                break;
            case 1:
                tv_left_handle.getPaint().setFakeBoldText(false);
                tv_right_handle.getPaint().setFakeBoldText(true);
                tv_left_handle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_34));
                tv_right_handle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_34));
                setCurrentTabMenuBackground(ll_tab_menu, 1);
                break;
 
        }
    }

    /**
     * Position 0 shows v_lin_1 and hides v_lin_3, position 1 does the reverse; other positions
     * change nothing.
     */
    public void setCurrentTabMenuBackground(ViewGroup container, int position) {
        switch (position) {
            case 0:
                v_lin_1.setVisibility(View.VISIBLE);
                v_lin_3.setVisibility(View.GONE);
                break;
            case 1:
                v_lin_1.setVisibility(View.GONE);
                v_lin_3.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshDataDelayed() {
        // Forwards to the current page only; a null child means nothing happens.
        switch (mCurrentIndex) {
            case 0:
                if (leftFragment != null) {
                    leftFragment.refreshDataDelayed();
                }
                break;
            case 1:
                if (rightFragment != null) {
                    rightFragment.refreshDataDelayed();
                }
                break;
        }
    }

    @Override
    public void refreshData() {
        switch (mCurrentIndex) {
            case 0:
                if (leftFragment != null) {
                    leftFragment.refreshData();
                }
                break;
            case 1:
                if (rightFragment != null) {
                    rightFragment.refreshData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A bundle without the mCurrentPage key gives 0, the left page.
     */
    public void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurrentIndex = savedInstanceState.getInt("mCurrentPage");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any non-idle state, touch scroll or fling, shows the floating view; idle hides it again.
        if(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
            setFloatViewVisibility(scrollState, View.VISIBLE);
        }else {
            setFloatViewVisibility(scrollState, View.GONE);
        }
    }
}
