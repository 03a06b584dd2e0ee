/*
 * Binds HomeFragment's five view fields from an inflated layout and clears them again, in
 * ButterKnife's binder form. The constructor looks up each id under source and casts it to the
 * field's type. unbind nulls the fields, and a second unbind call fails because the stored target
 * is already cleared.
 */
package com.belvaro.shipper.bangfang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnotia.support.ui.widget.LinePagerIndicatorView;
import com.obnotia.support.ui.widget.NoScrollViewPager;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.bangfang.view.ProjectSwitcher;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type. The layout ids and the field types in HomeFragment must therefore
    // stay in step.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TitleBar.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinePagerIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.rootContainer, "field 'rootContainer'", FrameLayout.class);
    target.projectSwitcher = Utils.findRequiredViewAsType(source, R.id.projectSwitcher, "field 'projectSwitcher'", ProjectSwitcher.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws here, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before its fields, so a repeated unbind stops at the check
    // above.
    this.target = null;

    target.mTitle = null;
    target.indicator = null;
    target.viewPager = null;
    target.rootContainer = null;
    target.projectSwitcher = null;
  }
}
