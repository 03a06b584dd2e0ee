/*
 * Two-tab pager that pairs the cargo list (index 0) with GrabWaybillFragment (index 1). The
 * floating label shows the stored project name, updated on resume and whenever the pager updates
 * the float view. searchCargo sends a keyword to whichever tab is current.
 */
package com.belvaro.shipper.ui.cargos.fragment;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.ui.template.TwoPagerSelectFragment;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.shipper.ui.driver.fragment.GrabWaybillFragment;

public class CargoMainFragment extends TwoPagerSelectFragment<CargoListFragment, GrabWaybillFragment>
{
  @Override
  public void onResume()
  {
    super.onResume();
    setFloatText("当前项目:" + ProjectStore.getProjectName(context));
  }

  @Override
  public void onTabMenuInitialization(ViewGroup container)
  {
    super.onTabMenuInitialization(container);
    tv_left_handle.setText("货源列表");
    tv_right_handle.setText("已抢单司机");
  }

  @Override
  public CargoListFragment instanceLeftPagerFragment()
  {
    return new CargoListFragment();
  }
  @Override
  public void onUpdateFloatViewStatus(int selectedIndex, @NonNull View mFloatView, int count0,
                                         int count1)
  {
    // The right-tab count is replaced with 0 before the parent is called, so only the left count
    // is passed on. The label is then set to the project name.
    super.onUpdateFloatViewStatus(selectedIndex, mFloatView, count0, 0);
    setFloatText("当前项目:" + ProjectStore.getProjectName(context));
  }

  public void searchCargo(String keyword) {

    // mCurrentIndex selects the target: 0 searches the cargo list and 1 searches the drivers tab.
    // Any other value is only logged.
    if (mCurrentIndex == 0) {
      leftFragment.searchProject(keyword);
    }else if (mCurrentIndex == 1) {
      rightFragment.searchProject(keyword);
    }else {
      LogUtil.e("search Cargo! error table Index:" + mCurrentIndex);
    }

  }

  @Override
  public GrabWaybillFragment instanceRightPagerFragment()
  {
    return new GrabWaybillFragment();
  }

}
