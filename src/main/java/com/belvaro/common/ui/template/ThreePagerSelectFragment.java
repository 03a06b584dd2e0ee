/*
 * Extends the two-page tab switcher to three pages by adding a middle fragment and its tab.
 * initChildFragment creates the left, middle and right fragments in that order. The tab click
 * handlers map pager indexes 0, 1 and 2 to left, middle and right. The selection methods bold and
 * enlarge the active label and show only its underline. Activity results and refresh requests are
 * forwarded only to the fragment at the inherited mCurrentIndex.
 */
package com.belvaro.common.ui.template;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.ui.CommonAbstractBaseFragment;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.fkhcommonui.R;

/**
 * 三个页面切换基类
 */
public abstract class ThreePagerSelectFragment<LeftFragment extends CommonAbstractBaseFragment, MiddleFragment extends CommonAbstractBaseFragment, RightFragment extends CommonAbstractBaseFragment>
        extends TwoPagerSelectFragment<LeftFragment, RightFragment> {

	/**
	 * Created lazily by instanceMiddlePagerFragment; if that returns null it stays null and no
	 * middle page is added to list.
	 */
	public MiddleFragment middleFragment = null;
    
    public TextView tv_middle_handle;
    
    public View ll_middle_container,v_lin_2;

    @Override
    public void initChildFragment(Bundle savedInstanceState) {
    	initLeftFragment(savedInstanceState);
    	initMiddleFragment(savedInstanceState);
    	initRigthFragment(savedInstanceState);
    }


	public final void initMiddleFragment(Bundle savedInstanceState) {
		// An existing instance is reused, so repeated calls create no second fragment. However,
		// each call with a non-null fragment appends it to list again, so calling this twice
		// leaves two entries.
		if (middleFragment == null) {
			middleFragment = instanceMiddlePagerFragment();
		}

		if(middleFragment != null){

			prepareForMiddleFragment(middleFragment, savedInstanceState);

			list.add(middleFragment);
			
			// Only a RefreshListFragment middle page reports its list scrolling back to this
			// fragment; other types get no scroll listener.
			if(middleFragment instanceof RefreshListFragment){
				((RefreshListFragment)middleFragment).setOnXListScrollListener(this);
			}
		}
	}

    /**
     * 子类去实现该接口
     *
     * @return
     */
    public abstract MiddleFragment instanceMiddlePagerFragment();

	public void prepareForMiddleFragment(MiddleFragment middleFragment, Bundle savedInstanceState) {
		
	}

    /**
     * 添加标签点击事件
     */
    @Override
    public void initTabMenuListener() {
        ll_left_container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // RepeatClickUtils.check returning true drops the tap, so rapid repeated taps do
                // not switch pages again.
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
                // Index 1 is the middle page, matching the creation order in initChildFragment.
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
     * 设置当前选中的viewpage
     *
     * @param index
     */
    @Override
    public void setCurrentHandleSelected(int index) {

        // Exactly one handle ends up selected; an index outside 0 to 2 leaves every handle
        // unchanged.
        if (index == 0) {
            tv_left_handle.setSelected(true);
            tv_middle_handle.setSelected(false);
            tv_right_handle.setSelected(false);

        } else if (index == 1) {
            tv_left_handle.setSelected(false);
            tv_middle_handle.setSelected(true);
            tv_right_handle.setSelected(false);

        } else if (index == 2) {
            tv_left_handle.setSelected(false);
            tv_middle_handle.setSelected(false);
            tv_right_handle.setSelected(true);
        }
    }

    /**
     * 设置当前的手柄背景
     *
     * @param ll_tab_menu
     * @param index
     */
    @Override
    public void setCurrentTabMenuBackground(ViewGroup ll_tab_menu, int index) {

        // Only the underline of the active tab stays visible; the ll_tab_menu argument is not read
        // here.
        if (index == 0) {
            v_lin_1.setVisibility(View.VISIBLE);
            v_lin_2.setVisibility(View.GONE);
            v_lin_3.setVisibility(View.GONE);
            
        }else if (index == 1) {
            v_lin_1.setVisibility(View.GONE);
            v_lin_2.setVisibility(View.VISIBLE);
            v_lin_3.setVisibility(View.GONE);
            
        }else if (index == 2) {
            v_lin_1.setVisibility(View.GONE);
            v_lin_2.setVisibility(View.GONE);
            v_lin_3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置手柄
     *
     * @param index
     */
    @Override
    public void setTabMenuBackground(int index) {

        // The active label is bold at size_pix_36 and the others are plain at size_pix_34. For
        // index 1, the middle label becomes bold at size_pix_36, left and right get size_pix_34,
        // and then only the middle underline is shown. Other indexes change nothing.
        if (index == 0) {

            tv_left_handle.getPaint().setFakeBoldText(true);
            tv_middle_handle.getPaint().setFakeBoldText(false);
            tv_right_handle.getPaint().setFakeBoldText(false);

            tv_left_handle.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_36));
            tv_middle_handle.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_34));
            tv_right_handle.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_34));

            setCurrentTabMenuBackground(ll_tab_menu, 0);

        } else if (index == 1) {

            tv_left_handle.getPaint().setFakeBoldText(false);
            tv_middle_handle.getPaint().setFakeBoldText(true);
            tv_right_handle.getPaint().setFakeBoldText(false);

            tv_left_handle.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_34));
            tv_middle_handle.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_36));
            tv_right_handle.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_34));

            setCurrentTabMenuBackground(ll_tab_menu, 1);

        } else if (index == 2) {

            tv_left_handle.getPaint().setFakeBoldText(false);
            tv_middle_handle.getPaint().setFakeBoldText(false);
            tv_right_handle.getPaint().setFakeBoldText(true);

            tv_left_handle.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_34));
            tv_middle_handle.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_34));
            tv_right_handle.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size_pix_36));

            setCurrentTabMenuBackground(ll_tab_menu, 2);

        }
    }

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Results go only to the page currently shown, and exceptions thrown by the child are
		// collected and printed instead of propagating. The method is final, so subclasses cannot
		// change this routing.
		try {
			switch (mCurrentIndex) {
			case 0:
				LogUtil.d("onLeft onActivityResult");
				if (null != leftFragment){
					leftFragment.onActivityResult(requestCode, resultCode, data);
				}
				break;
			case 1:
				LogUtil.d("onMiddle onActivityResult");
				if (null != middleFragment){
					middleFragment.onActivityResult(requestCode, resultCode, data);
				}
				break;
				
			case 2:
				LogUtil.d("onRight onActivityResult");
				if (null != rightFragment){
					rightFragment.onActivityResult(requestCode, resultCode, data);
				}
				break;
				
			default:
				break;
			}
		} catch (Exception e) {
			ExceptionCollecter.collect(e);
			e.printStackTrace();
		}
	}
	
	/**
	 * 基类子类同时要复写
	 */
	@Override
	public void onFragmentCreatedFinished() {
		// Unlike refreshDataDelayed below, this has no null check, so the fragment at the current
		// index must exist when it is called.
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

	@Override
	public ViewGroup onInflateTabMenu(LayoutInflater inflater, ViewGroup parent) {
		// Reuses the parent's tab menu, then binds the middle tab views and makes the middle
		// container visible.
		ViewGroup ll_tab_menu = super.onInflateTabMenu(inflater, parent);
		
		ll_middle_container = (View) ll_tab_menu.findViewById(R.id.ll_middle_container);
		tv_middle_handle = (TextView) ll_tab_menu.findViewById(R.id.tv_middle_handle);
		ll_middle_container.setVisibility(View.VISIBLE);
		v_lin_2 = ll_tab_menu.findViewById(R.id.lin2);
		
		return ll_tab_menu;
	}
	
	/**
	 * 刷新数据
	 */
	@Override
	public void refreshData(){
		// No null check here either; an index outside 0 to 2 does nothing.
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
	 * 刷新数据
	 */
	@Override
	public void refreshDataDelayed(){
		// Null-guarded form: a missing fragment at the current index is skipped without error.
		switch (mCurrentIndex) {
			case 0:
				if(leftFragment != null) {
					leftFragment.refreshDataDelayed();
				}
				break;
			case 1:
				if(middleFragment != null) {
					middleFragment.refreshDataDelayed();
				}
				break;
			case 2:
				if(rightFragment != null) {
					rightFragment.refreshDataDelayed();
				}
				break;

			default:
				break;
		}
	}
}
