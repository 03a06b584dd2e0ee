/*
 * Binds MeFragment's avatar, company, name and phone views and routes clicks on the profile row
 * and the settings entry to onViewClicked, in ButterKnife's binder form. The two clickable views
 * are kept in fields so unbind can detach their listeners. unbind also nulls the four view fields
 * and the stored target, so a second unbind call fails.
 */
package com.belvaro.shipper.bangfang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaro.shipper.R;

public class MeFragment_ViewBinding implements Unbinder {
  public MeFragment target;

  public View showUserLayView;

  public View userSettingView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or has
    // another view type, so the layout and the field types must match.
    target.userTouxiang = Utils.findRequiredViewAsType(source, R.id.userTouxiang, "field 'userTouxiang'", ImageView.class);
    target.userCompany = Utils.findRequiredViewAsType(source, R.id.userCompany, "field 'userCompany'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    // The profile row and the settings entry are click targets only, so they are found without a
    // cast and kept just in these binder fields.
    view = Utils.findRequiredView(source, R.id.showUserLay, "method 'onViewClicked'");
    showUserLayView = view;
    // A debouncing listener drops a click that comes right after another, so a double tap opens
    // the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting, "method 'onViewClicked'");
    userSettingView = view;
    // Same routing as above: both clicks go to the same onViewClicked, which branches on the view
    // id.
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
    MeFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTouxiang = null;
    target.userCompany = null;
    target.userName = null;
    target.userPhone = null;

    // Listeners are removed before the view references are dropped, so they cannot call into the
    // fragment after unbinding.
    showUserLayView.setOnClickListener(null);
    showUserLayView = null;
    userSettingView.setOnClickListener(null);
    userSettingView = null;
  }
}
