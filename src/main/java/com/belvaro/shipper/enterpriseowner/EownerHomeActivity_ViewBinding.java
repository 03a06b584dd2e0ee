package com.belvaro.shipper.enterpriseowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaro.shipper.R;

/**
 * Wires each bound field and the click handler onto EownerHomeActivity. unbind releases them
 * again.
 */
public class EownerHomeActivity_ViewBinding implements Unbinder {
  public EownerHomeActivity target;

  public View showSettingView;

  public View showUserInfoView;

  public View showMessageView;

  public View carManagerView;

  public View waybillManagerView;

  public View caiwuManagerView;

  @UiThread
  public EownerHomeActivity_ViewBinding(EownerHomeActivity target) {
    // Binds against the window's decor view, so it must run after the content view is set.
    // Otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EownerHomeActivity_ViewBinding(final EownerHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field when the id is missing from
    // the layout. castView throws when the view has another type.
    view = Utils.findRequiredView(source, R.id.showSetting, "field 'showSetting' and method 'onViewClicked'");
    target.showSetting = Utils.castView(view, R.id.showSetting, "field 'showSetting'", TextView.class);
    showSettingView = view;
    // All six clickable views route to onViewClicked, which switches on the view id. The activity
    // adds its own repeat-click check on top of this debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photoImg, "field 'photoImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.showUserInfo, "field 'showUserInfo' and method 'onViewClicked'");
    target.showUserInfo = Utils.castView(view, R.id.showUserInfo, "field 'showUserInfo'", LinearLayout.class);
    showUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.msgLable = Utils.findRequiredViewAsType(source, R.id.msgLable, "field 'msgLable'", TextView.class);
    target.msgSizeTv = Utils.findRequiredViewAsType(source, R.id.msgSizeTv, "field 'msgSizeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.showMessage, "field 'showMessage' and method 'onViewClicked'");
    target.showMessage = Utils.castView(view, R.id.showMessage, "field 'showMessage'", RelativeLayout.class);
    showMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.carManager, "field 'carManager' and method 'onViewClicked'");
    target.carManager = Utils.castView(view, R.id.carManager, "field 'carManager'", TextView.class);
    carManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.waybillManager, "field 'waybillManager' and method 'onViewClicked'");
    target.waybillManager = Utils.castView(view, R.id.waybillManager, "field 'waybillManager'", TextView.class);
    waybillManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.caiwuManager, "field 'caiwuManager' and method 'onViewClicked'");
    target.caiwuManager = Utils.castView(view, R.id.caiwuManager, "field 'caiwuManager'", TextView.class);
    caiwuManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EownerHomeActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call to unbind fails the check above.
    this.target = null;

    target.showSetting = null;
    target.photoImg = null;
    target.userName = null;
    target.companyName = null;
    target.phoneNum = null;
    target.showUserInfo = null;
    target.msgLable = null;
    target.msgSizeTv = null;
    target.showMessage = null;
    target.carManager = null;
    target.waybillManager = null;
    target.caiwuManager = null;

    // Listeners are detached because each one holds target. Nulling the stored views alone would
    // leave the activity reachable from them.
    showSettingView.setOnClickListener(null);
    showSettingView = null;
    showUserInfoView.setOnClickListener(null);
    showUserInfoView = null;
    showMessageView.setOnClickListener(null);
    showMessageView = null;
    carManagerView.setOnClickListener(null);
    carManagerView = null;
    waybillManagerView.setOnClickListener(null);
    waybillManagerView = null;
    caiwuManagerView.setOnClickListener(null);
    caiwuManagerView = null;
  }
}
