/*
 * Binds IndexFragment's project switcher and routes clicks on the waybill and pound-bill entries
 * to onViewClicked, in ButterKnife's binder form. The clicked views are kept in fields so that
 * unbind can remove their listeners as well as clear the fragment's field. Calling unbind a second
 * time fails on the cleared target.
 */
package com.belvaro.shipper.bangfang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaro.shipper.R;
import com.belvaro.shipper.bangfang.view.ProjectSwitcher;

public class IndexFragment_ViewBinding implements Unbinder {
  public IndexFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  public View waybillManagerView;

  public View poundBillManagerView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    target.projectSwitcher = Utils.findRequiredViewAsType(source, R.id.projectSwitcher, "field 'projectSwitcher'", ProjectSwitcher.class);
    // Both entries are found without a cast because they serve only as click targets; the fragment
    // has no field for them.
    view = Utils.findRequiredView(source, R.id.waybillManager, "method 'onViewClicked'");
    waybillManagerView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.poundBillManager, "method 'onViewClicked'");
    poundBillManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectSwitcher = null;

    // Removing the listeners stops them from calling the fragment through the captured final
    // target after unbinding.
    waybillManagerView.setOnClickListener(null);
    waybillManagerView = null;
    poundBillManagerView.setOnClickListener(null);
    poundBillManagerView = null;
  }
}
