/*
 * Base activity that hosts three fragments in a ViewPager under a three-label tab bar, and keeps
 * the pager, the label styling and mCurrentIndex in step. onCreate fills the title, header,
 * tab-menu and pager containers through overridable hooks, then builds the fragment list, adapter
 * and page listener in initAdapter. In the default tab menu, a tab click only moves the pager. The
 * page listener then records the index, restyles the labels through setCurrentTabBackground and
 * asks the newly shown fragment to refresh. The three fragments and the current index are saved in
 * onSaveInstanceState and restored before the adapter is built, so restored fragments are reused
 * instead of created again.
 */
package com.belvaro.common.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvaro.adapterlib.FragmentContentAdatper;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.fkhcommonui.R;

import java.util.ArrayList;

/**
 * Fragment 模板类
 *
 * @param <LeftFragment>
 * @param <MiddleFragment>
 * @param <RightFragment>
 */
public abstract class  ThreePagerSelectActivity<LeftFragment extends CommonAbstractBaseFragment,MiddleFragment extends CommonAbstractBaseFragment,RightFragment extends CommonAbstractBaseFragment> extends CommonAbstractBaseActivity {
	/** 翻页控件 */
	public ViewPager viewpager;

	/**
	 * Containers looked up in onCreate from the getLayout layout; each is handed to its matching
	 * hook (title, tab menu, pager container, header).
	 */
	public ViewGroup titleContainer;
	public ViewGroup ll_tab_menu;
	public ViewGroup fl_viewPagerContainer;
	public FrameLayout fl_container_header;
	/** Fragment管理器 */
	public static FragmentManager fm;

	/**
	 * Clickable wrappers around the three tab labels, assigned by the default onTabMenuInflated;
	 * clicking one moves the pager to position 0, 1 or 2.
	 */
	public View ll_left_container;
	public View ll_middle_container;
	public View ll_right_container;
	/**
	 * 第一个内容Fragment
	 */
	public LeftFragment leftFragment=null;
	/**
	 * 第二个内容Fragment
	 */
	public MiddleFragment middleFragment=null;
	
	/**
	 * 第三个内容Fragment
	 */
	public RightFragment rightFragment=null;
	
	
    /**
     * Tab labels assigned by onTabMenuInflated; the selection and styling methods dereference
     * them, so an override of that hook must still assign all three before onCreate reaches
     * setCurrentHandleSelected.
     */
    public TextView tv_left_handle;
    public TextView mNt;
    public TextView tv_middle_handle;
    public TextView tv_right_handle;
    /**
     * setTabBackground makes the one of these matching the index visible and hides the other two.
     */
    public View lin1;
    public View lin2;
    public View lin3;
	/** 与ViewPager联动的Fragment数组 */
	public ArrayList<Fragment> list;

	/** Fragment适配器 */
	public FragmentContentAdatper adapter;
	/** 当前Fragment页数 初始默认值是0 */
	public int mCurrentIndex = 0;

	public View v_sparator_line;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below; a subclass that overrides
		// getLayout must keep the ids looked up here.
		setContentView(getLayout());
		// Runs before initAdapter so that fragments brought back from the bundle are non-null and
		// their factories are skipped; it also restores mCurrentIndex, which picks the first
		// selected tab.
		restoreInstanceState(savedInstanceState);
		// fm is static, so it holds the manager of whichever instance ran onCreate last, until
		// that instance is destroyed.
		fm = getSupportFragmentManager();

		titleContainer = (ViewGroup) findViewById(R.id.fl_title_container);
		ll_tab_menu = (ViewGroup) findViewById(R.id.ll_tab_menu);
		fl_viewPagerContainer = (ViewGroup) findViewById(R.id.fl_viewPagerContainer);
		fl_container_header = (FrameLayout) findViewById(R.id.fl_container_header);
		v_sparator_line=findViewById(R.id.v_sparator_line);
		// The hooks run in this order: title, header, tab menu, pager container. The tab-menu hook
		// must set the labels and the pager hook the viewpager field before the steps below use
		// them.
		onTitleInflated(titleContainer);
		onCreateHeader(fl_container_header);
		onTabMenuInflated(ll_tab_menu);
		onPagerContainerInflated(fl_viewPagerContainer);

		// Applies the left-tab drawable as a starting background; initAdapter then applies the
		// drawable for the actual index, e.g. tab_three_mid after restoring index 1.
		onTabMenuInitialization(ll_tab_menu);
		setCurrentHandleSelected(mCurrentIndex);

		initAdapter(savedInstanceState);

		// Runs once the adapter exists, asking the fragment at mCurrentIndex for a delayed
		// refresh; the swipe path uses refreshData instead.
		onActivityCreatedFinished();

        // The back button is optional in the layout; when present, its clicks go through
        // onBackClicked to onBackEvent, which finishes the activity unless overridden.
        View backView = findViewById(R.id.btn_back);
        if(backView != null){
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClicked(v);
                }
            });
        }
        
	}

	/**
	 * Hook for filling the header container; does nothing by default.
	 */
	public void onCreateHeader(ViewGroup header) {
		
	}

	/** Fragment 适配器初始化 */
	private void initAdapter(Bundle savedInstanceState) {
		// A new list is built on every onCreate; the pager gets its fragments from it through
		// FragmentContentAdatper.
		list = new ArrayList<Fragment>();

		// Each factory runs only for a slot still null after restoreInstanceState, so a restored
		// fragment is kept rather than replaced.
		if (leftFragment == null) {
			leftFragment = initLeftPagerFragment();
		}
		if (middleFragment == null) {
			middleFragment = initMiddlePagerFragment();
		}
		if (rightFragment == null) {
			rightFragment = initRightPagerFragment();
		}
		// Each prepare hook gets its fragment, possibly null, and the saved bundle, before the
		// fragment is added to the list.
		prepareForLeftFragment(leftFragment, savedInstanceState);
		prepareForMiddleFragment(middleFragment, savedInstanceState);
		prepareForRightFragment(rightFragment, savedInstanceState);
		// Null fragments are skipped, so the list is packed; with all three present, position 0 is
		// left, 1 middle and 2 right, matching the indexes in the switch statements.
		if (leftFragment != null) {
			list.add(leftFragment);
		}

		if (middleFragment != null) {
			list.add(middleFragment);
		}
		if (rightFragment != null) {
			list.add(rightFragment);
		}
		adapter = new FragmentContentAdatper(fm, list);
		// Styles the tab labels for the starting index before the pager is shown.
		setCurrentTabBackground(mCurrentIndex);
		if (viewpager != null) {
			viewpager.setAdapter(adapter);
			// ViewPager raises any limit below 1 to 1, so the neighbouring pages are still
			// created.
			viewpager.setOffscreenPageLimit(0);// 默认加载
			// The starting item is set before the listener is attached, so this move fires neither
			// onPageSelected nor freshData.
			viewpager.setCurrentItem(mCurrentIndex);
			MyOnPageChangeListener myOnPageChangeListener = new MyOnPageChangeListener();
			viewpager.setOnPageChangeListener(myOnPageChangeListener);
		}
	}

	/**
	 * 
	 * 当Actvity创建后，根据当前mCurrentIndex继续刷新当前Fragment；
	 */
	public void onActivityCreatedFinished() {
		// Indexes outside 0..2 do nothing, and the fragment chosen must be non-null.
		switch (mCurrentIndex) {
		case 0:
			leftFragment.refreshDataDelayed();
			break;
		case 1:
			middleFragment.refreshDataDelayed();
			break;
		case 2:
			rightFragment.refreshDataDelayed();
			break;

		default:
			break;
		}
	}

	/** 滑动时，监听ViewPager */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageSelected(int index) {
			/** 设置选择页的索引值 */
			mCurrentIndex = index;

			// The subclass hook sees the new index before the tabs are restyled and before the
			// refresh.
			setPagerSelected(index);

			setCurrentTabBackground(index);
			
			// Refreshes the fragment for the new index at once, e.g. swiping to the middle page
			// calls middleFragment.refreshData.
			freshData();
		}

	}
	
	/**
	 * 当用户切换标签时，需要刷新当前标签接口
	 */
	public void freshData(){
		// Reads mCurrentIndex rather than a parameter, so callers must update the index first, as
		// onPageSelected does.
		switch (mCurrentIndex) {
		case 0:
			leftFragment.refreshData();
			break;
		case 1:
			middleFragment.refreshData();
			break;
		case 2:
			rightFragment.refreshData();
			break;

		default:
			break;
		}
	}
	
/**
 * 当ViewPager 的目标页切换后调用此方法
 * @param index 新值
 */
	public void setPagerSelected(int index) {

	}
	/**
	 * 初始化Fragment接口，供子类实现
	 */
	public abstract  LeftFragment initLeftPagerFragment();
	public abstract MiddleFragment initMiddlePagerFragment();
	public abstract RightFragment initRightPagerFragment();
	/**
	 * 对左边fragment 的Fragment设置参数
	 * @param leftFragment
	 * @param savedInstanceState
	 */
	public void prepareForLeftFragment(LeftFragment leftFragment, Bundle savedInstanceState) {

	}
	/**
	 * 对中间Fragment 设置参数
	 * @param middleFragment
	 * @param savedInstanceState
	 */
	public void prepareForMiddleFragment(MiddleFragment middleFragment,
			Bundle savedInstanceState) {

	}
	public void prepareForRightFragment(RightFragment rightFragment,
			Bundle savedInstanceState) {

	}

	/**
	 * 设置当前页的背景
	 * 
	 * @param index
	 *            当前选中页码：0表示当前第一页被选中
	 */
	private void setCurrentTabBackground(int index) {
		// Also writes mCurrentIndex, which freshData and onSaveInstanceState read.
		mCurrentIndex=index;
		setCurrentHandleSelected(mCurrentIndex);
		setTabMenuBackground(mCurrentIndex);
		
	}

	/**
	 * Does nothing when no pager was set; otherwise a change of item reaches onPageSelected
	 * through the listener, which does the restyling and refresh.
	 */
	private void setPagerSelect(ViewPager viewpager, int index) {
		if (viewpager != null) {
			viewpager.setCurrentItem(index);
		}
	}

	/**
	 * Overridable layout; a replacement must keep every id that onCreate and the default hooks
	 * look up.
	 */
	public int getLayout() {
		return R.layout.activity_template_three_select_pager;
	}

	@Override
	public void onBackEvent() {
		finish();
	}

	public void onBackClicked(View backView) {
		onBackEvent();
	}


	public LeftFragment getLeftFragment() {
		return leftFragment;
	}

	public MiddleFragment getMiddleFragment() {
		return middleFragment;
	}

	public RightFragment getRightFragment() {
		return rightFragment;
	}
	/**
	 * Called from onCreate before any view exists; on a first start the bundle is null and nothing
	 * changes. The keys must match those written in onSaveInstanceState, including "mCurrentPage"
	 * for the index.
	 */
	public void restoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			leftFragment = (LeftFragment) restoreFragment(savedInstanceState,
					"leftFragment");
			middleFragment = (MiddleFragment) restoreFragment(savedInstanceState,
					"middleFragment");
			rightFragment = (RightFragment) restoreFragment(savedInstanceState,
					"rightFragment");
			mCurrentIndex = savedInstanceState.getInt("mCurrentPage");

		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Each slot is written under the same key that restoreInstanceState reads back.
		super.onSaveInstanceState(outState);
		saveFragment(outState, "leftFragment", leftFragment);
		saveFragment(outState, "middleFragment", middleFragment);
		saveFragment(outState, "rightFragment", rightFragment);
		
		outState.putInt("mCurrentPage", mCurrentIndex);
	}
	@Override
	public void onDestroy() {
		// Clears the static manager only while it still belongs to this activity, so the manager
		// of a newer instance is left in place.
		if (fm == getSupportFragmentManager()) {
			fm = null;
		}
		super.onDestroy();
	}
	public void initViews() {
		
	}
	@Override
	public void onUpdateUI(Object response, boolean isRunTimeCache) {
		
	}
	
	
	
	/**
	 * 当Title被动态加载到Activity时,将回调触发此事件
	 * @param titleContainer 显示Title的容器
	 */
	public abstract void onTitleInflated(ViewGroup titleContainer);

	/**
	 * 当TabMenu被动态加载到Activity时,将回调触发此事件,子类可以重写此方法实现对TabMenu的定制
	 * @param tabMenuContainer 显示TabMenu的容器
	 */
	public void onTabMenuInflated(ViewGroup tabMenuContainer) {
		// With a non-null root, View.inflate attaches the layout and returns the root, so the
		// lookups below search inside tabMenuContainer.
		ViewGroup parent=	(ViewGroup) View.inflate(this, R.layout.fragment_three_pager_menu, tabMenuContainer);
		ll_middle_container=parent.findViewById(R.id.ll_middle_container);
		ll_left_container = parent.findViewById(R.id.ll_left_container);
		ll_right_container=parent.findViewById(R.id.ll_right_container);
		
		tv_left_handle=(TextView)parent.findViewById(R.id.tv_left_handle);
		tv_middle_handle=(TextView)parent.findViewById(R.id.tv_middle_handle);
		tv_right_handle=(TextView)parent.findViewById(R.id.tv_right_handle);
		mNt=(TextView)parent.findViewById(R.id.Nt);
		lin1=parent.findViewById(R.id.lin1);
		lin2=parent.findViewById(R.id.lin2);
		lin3=parent.findViewById(R.id.lin3);
		
		// The middle tab is made visible here whatever visibility the layout gives it.
		ll_middle_container.setVisibility(View.VISIBLE);
		ll_left_container.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// When the repeat-click check returns true, the click is ignored; otherwise only
				// the pager moves, and the listener handles the rest.
				if (RepeatClickUtils.check()) {
					
					return;
				}
				setPagerSelect(viewpager, 0);
			}
		});
		ll_middle_container.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (RepeatClickUtils.check()) {
					
					return;
				}
				setPagerSelect(viewpager, 1);
				
			}
		});
		ll_right_container.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (RepeatClickUtils.check()) {
					
					return;
				}
				setPagerSelect(viewpager, 2);
				
			}
		});	
	}

    /**
     * Title加载完毕后回调，初始化TabMenu选项
     * @param tabMenu
     */
    public void onTabMenuInitialization(ViewGroup tabMenu){
        setCurrentTabMenuBackground(tabMenu, R.drawable.tab_three_left);
    }

    /**
     * 初始化TabMenu的按钮标签以及内容显示视图{@link ViewPager}
     * @param viewPagerContainer     ViewPager容器
     */
    public void onPagerContainerInflated(ViewGroup viewPagerContainer){
        // View.inflate returns the container, so the pager is found by id inside it. The field
        // must be set here for initAdapter to attach the adapter and listener.
        ViewPager viewPager = (ViewPager) View.inflate(this, R.layout.frame_view_pager, viewPagerContainer).findViewById(R.id.viewpager);
        this.viewpager = viewPager;
    }

    /**
     * 修改TabMenu的选项标签背景
     * @param tabMenuContainer
     * @param resId
     */
    public void setCurrentTabMenuBackground(ViewGroup tabMenuContainer, int resId) {
        tabMenuContainer.setBackgroundResource(resId);
    }

    /**
     * 当View切换时，传入当前被选中的View的Index（整数，其中0=左边，1=中间，2=右边）
     * @param pageIndex     当前被切换显示的View的位置
     *                      其中   0=左边
     *                              1=中间
     *                               2=右边
     */
    public void setCurrentHandleSelected(int pageIndex){


		// Only the handle for pageIndex is marked selected, so selector-based label states follow
		// the page; any other value leaves all three unchanged.
		switch (pageIndex) {

		case 0:
			tv_left_handle.setSelected(true);
			tv_middle_handle.setSelected(false);
			tv_right_handle.setSelected(false);
			break;
		case 1:
			tv_left_handle.setSelected(false);
			tv_middle_handle.setSelected(true);
			tv_right_handle.setSelected(false);

			break;
		case 2:
			tv_left_handle.setSelected(false);
			tv_middle_handle.setSelected(false);
			tv_right_handle.setSelected(true);
			
			break;
		default:
			break;
		}
	
	
	}
	
	
	  /**
     * 修改TabMenu的选项样式
     * @param pageIndex     当前被选中的View的index，其中   0=左边 1=中间 2=右边
     */
    public void setTabMenuBackground(int pageIndex) {


        // The selected label is bolded through its Paint and sized from size_pix_36, the others
        // are unbolded at size_pix_34, and ll_tab_menu gets the matching drawable; e.g. index 2
        // bolds the right label and applies tab_three_right.
        switch (pageIndex) {
            case 0:
                tv_left_handle.getPaint().setFakeBoldText(true); // 设置加粗效果
                tv_middle_handle.getPaint().setFakeBoldText(false); // 设置加粗效果
                tv_right_handle.getPaint().setFakeBoldText(false); // 设置加粗效果
                tv_left_handle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_36));
                tv_middle_handle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_34));
                tv_right_handle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_34));
                setCurrentTabMenuBackground(ll_tab_menu, R.drawable.tab_three_left);
                
                break;
            case 1:
                tv_left_handle.getPaint().setFakeBoldText(false); // 设置加粗效果
                tv_middle_handle.getPaint().setFakeBoldText(true); // 设置加粗效果
                tv_right_handle.getPaint().setFakeBoldText(false); // 设置加粗效果
                tv_left_handle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_34));
                tv_middle_handle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_36));
                tv_right_handle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.size_pix_34));
                setCurrentTabMenuBackground(ll_tab_menu, R.drawable.tab_three_mid);
                break;
            case 2:
                tv_left_handle.getPaint().setFakeBoldText(false); // 设置加粗效果
                tv_middle_handle.getPaint().setFakeBoldText(false); // 设置加粗效果
                tv_right_handle.getPaint().setFakeBoldText(true); // 设置加粗效果
                tv_left_handle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_34));
                tv_middle_handle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_34));
                tv_right_handle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_36));
                setCurrentTabMenuBackground(ll_tab_menu, R.drawable.tab_three_right);

                break;

            default:
                break;
        }
    }

    /**
     * 修改TabMenu中的第一个按钮显示文字
     * @param text      显示文字
     */
    public final void setLeftTabText(String text){
        // Can be called once onTabMenuInflated has assigned the labels, i.e. from the later hooks
        // in onCreate onward.
        tv_left_handle.setText(text);
    }

    /**
     * 修改TabMenu中的第二个按钮显示文字
     * @param text      显示文字
     */
    public final void setMiddleTabText(String text){
        tv_middle_handle.setText(text);
    }

    /**
     * 修改TabMenu中的第三个按钮显示文字
     * @param text      显示文字
     */
    public final void setRightTabText(String text){
        tv_right_handle.setText(text);
    }
    
    
    
    /**
	 * 设置左右顶点tab底色 tab切换效果
	 * 
	 * 
	 * @param index
	 * 
	 * 
	 */

	public void setTabBackground(int index) {
		// A different styling: a white menu background, the underline for the index shown and
		// coloured, and the selected label in the click colour. It changes neither mCurrentIndex
		// nor the pager.
		ll_tab_menu
				.setBackgroundResource(R.color.white);
		switch (index) {
		case 0:
			lin1.setVisibility(View.VISIBLE);
			lin2.setVisibility(View.GONE);
			lin3.setVisibility(View.GONE);
			tv_left_handle.setTextColor(getResources().getColor(
					R.color.page_tab_click_text_color));
			tv_middle_handle.setTextColor(getResources().getColor(
					R.color.page_tab_text_color));
			tv_right_handle
					.setTextColor(getResources().getColor(R.color.page_tab_text_color));
			lin1.setBackgroundColor(getResources().getColor(
					R.color.parger_tab_men_line_color));
			break;
		case 1:
			lin1.setVisibility(View.GONE);
			lin2.setVisibility(View.VISIBLE);
			lin3.setVisibility(View.GONE);

			tv_left_handle.setTextColor(getResources().getColor(
					R.color.page_tab_text_color));
			tv_middle_handle.setTextColor(getResources().getColor(
					R.color.page_tab_click_text_color));
			tv_right_handle
					.setTextColor(getResources().getColor(R.color.page_tab_text_color));
			lin2.setBackgroundColor(getResources().getColor(
					R.color.parger_tab_men_line_color));

			break;
		case 2:
			lin1.setVisibility(View.GONE);
			lin2.setVisibility(View.GONE);
			lin3.setVisibility(View.VISIBLE);
			tv_middle_handle.setTextColor(getResources().getColor(
					R.color.page_tab_text_color));
			tv_left_handle.setTextColor(getResources().getColor(
					R.color.page_tab_text_color));
			tv_right_handle
					.setTextColor(getResources().getColor(R.color.page_tab_click_text_color));
			lin3.setBackgroundColor(getResources().getColor(
					R.color.parger_tab_men_line_color));

			break;

		default:

			break;

		}
	
	}


}
