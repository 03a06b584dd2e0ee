/*
 * Two-tab pager whose left page lists type 1 statistics and whose right page lists type 2. Both
 * pages are PaymentFragment instances created as fields up front, so search can reach them. search
 * reloads only the page at mCurrentIndex, where 0 means left and any other value means right.
 */
package com.belvaro.shipper.ui.mywallet.payment;

import android.view.ViewGroup;

import com.belvaro.common.ui.template.TwoPagerSelectFragment;

public class PayMainFragment extends TwoPagerSelectFragment<PaymentFragment, PaymentFragment> {

	public PaymentFragment leftFragment=new PaymentFragment();
	public PaymentFragment rightFragment=new PaymentFragment();
	
	@Override
	public PaymentFragment instanceLeftPagerFragment() {
		leftFragment.setType(1);
		return leftFragment;
	}
	
	@Override
	public void onTabMenuInitialization(ViewGroup tabTitleLayout) {
		super.onTabMenuInitialization(tabTitleLayout);
		setText(tv_left_handle, "收入");
		setText(tv_right_handle, "支出");
	}
	
	@Override
	public PaymentFragment instanceRightPagerFragment() {
		rightFragment.setType(2);
		return rightFragment;
	}
	
	/**
	 * 搜索
	 */
	public void search() {
		if(mCurrentIndex==0){
			leftFragment.updateData();
		}else{
			rightFragment.updateData();
		}
	}
	
	public void setCurrentItem(int currentItem) {
		mCurrentIndex=currentItem;
	}
}
