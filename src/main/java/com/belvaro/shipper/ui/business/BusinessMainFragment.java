/*
 * Builds a three-tab pager of BusinessFragment instances for send weight, receive weight and
 * waybills, in left, middle and right order. It keeps a reference to each tab as it is created, so
 * search can refresh whichever tab mCurrentIndex points at. It also toggles the host activity's
 * month button, hiding it on the right tab.
 */
package com.belvaro.shipper.ui.business;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.ui.template.ThreePagerSelectFragment;

public class BusinessMainFragment extends ThreePagerSelectFragment<BusinessFragment,BusinessFragment,BusinessFragment> {

    public BusinessActivity mActivity;
    /**
     * These are assigned only in the instance methods below, so search expects the pager to have
     * created them.
     */
    public BusinessFragment leftFragment,rightFragment,middleFragment;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = ((BusinessActivity) activity);
    }

    @Override
    public void onTabMenuInitialization(ViewGroup viewGroup) {
        super.onTabMenuInitialization(viewGroup);
        setText(tv_left_handle, "发货量");
        setText(tv_middle_handle, "收货量");
        setText(tv_right_handle, "在途运单");
    }

    public void search() {
        // Index 0 is the left tab and 1 the middle; any other value goes to the right tab.
        if (mCurrentIndex == 0) {
            leftFragment.updateData();
        } else if (mCurrentIndex == 1) {
            middleFragment.updateData();
        } else {
            rightFragment.updateData();
        }
    }

    @Override
    public BusinessFragment instanceLeftPagerFragment() {
        leftFragment = new BusinessFragment();
        leftFragment.setType(BusinessFragment.TYPE_SEND);
        return leftFragment;
    }

    @Override
    public BusinessFragment instanceMiddlePagerFragment() {
        middleFragment = new BusinessFragment();
        middleFragment.setType(BusinessFragment.TYPE_REVICE);
        return middleFragment;
    }
    @Override
    public BusinessFragment instanceRightPagerFragment() {
        rightFragment = new BusinessFragment();
        rightFragment.setType(BusinessFragment.TYPE_BILL);
        return rightFragment;
    }

    /**
     * BusinessActivity calls this before the fragment is attached, writing the base class's index
     * directly so the pager starts on that tab.
     */
    public void setCurrentItem(int mCurrentIndex) {
        this.mCurrentIndex = mCurrentIndex;
    }

    @Override
    public void setPagerSelected(int position) {
        super.setPagerSelected(position);
        // Position 2 is the right waybill tab, where the month button is hidden.
        if (position == 2) {
            mActivity.setRightButton(View.GONE);
        } else {
            mActivity.setRightButton(View.VISIBLE);
        }
    }
}
