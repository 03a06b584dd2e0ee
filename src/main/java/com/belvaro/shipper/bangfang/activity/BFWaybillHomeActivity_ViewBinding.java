/*
 * Assigns BFWaybillHomeActivity's five bound views. The constructor finds each id under the root
 * view and casts it to the field's type. unbind sets the same fields back to null. No listeners
 * are attached, so unbind only clears fields. It drops the target reference first, so a second
 * call throws IllegalStateException.
 */
package com.belvaro.shipper.bangfang.activity;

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

public class BFWaybillHomeActivity_ViewBinding implements Unbinder {
  public BFWaybillHomeActivity target;

  @UiThread
  public BFWaybillHomeActivity_ViewBinding(BFWaybillHomeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BFWaybillHomeActivity_ViewBinding(BFWaybillHomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has a different type, so the layout must
    // contain all five views.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TitleBar.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinePagerIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.rootContainer, "field 'rootContainer'", FrameLayout.class);
    target.projectSwitcher = Utils.findRequiredViewAsType(source, R.id.projectSwitcher, "field 'projectSwitcher'", ProjectSwitcher.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BFWaybillHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.indicator = null;
    target.viewPager = null;
    target.rootContainer = null;
    target.projectSwitcher = null;
  }
}
