/*
 * ButterKnife binding for FragmentRole. The constructor looks up the five TextViews in the
 * inflated view and assigns them to the fragment's fields, and unbind sets them back to null so
 * the fragment holds no views after teardown.
 */
package com.belvaro.shipper.ui.project.plan.controls.role;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaro.shipper.R;

public class FragmentRole_ViewBinding implements Unbinder {
  public FragmentRole target;

  @UiThread
  public FragmentRole_ViewBinding(FragmentRole target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, so the layout must
    // contain all five.
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyUserName = Utils.findRequiredViewAsType(source, R.id.tv_company_userName, "field 'tvCompanyUserName'", TextView.class);
    target.tvCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'tvCompanyPhone'", TextView.class);
    target.tvCompanyAddr = Utils.findRequiredViewAsType(source, R.id.tv_company_addr, "field 'tvCompanyAddr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRole target = this.target;
    // A second unbind fails here, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUser = null;
    target.tvCompanyName = null;
    target.tvCompanyUserName = null;
    target.tvCompanyPhone = null;
    target.tvCompanyAddr = null;
  }
}
