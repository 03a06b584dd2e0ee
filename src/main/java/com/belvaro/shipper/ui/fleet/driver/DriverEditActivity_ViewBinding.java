/*
 * Butter Knife binding that fills DriverEditActivity's view fields and routes clicks to its
 * onViewClicked. The constructor handles each view the same way: it looks the view up by id, casts
 * it into the target field and keeps it in a local field. It then attaches a debounced listener
 * that forwards clicks to the activity. unbind nulls the target's fields, detaches those listeners
 * and can run only once.
 */
package com.belvaro.shipper.ui.fleet.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.shipper.R;

public class DriverEditActivity_ViewBinding implements Unbinder {
  public DriverEditActivity target;

  /**
   * These keep the clickable views so unbind can remove their listeners after the target's fields
   * are nulled.
   */
  public View phoneView;
  public View driverNameView;
  public View driverStatusView;
  public View submitView;

  @UiThread
  public DriverEditActivity_ViewBinding(DriverEditActivity target) {
    // The window's decor view is the search root, so this only finds views after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverEditActivity_ViewBinding(final DriverEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so every bound id must exist in
    // activity_fleet_driver_edit.
    view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", EditText.class);
    phoneView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two layouts are plain View fields, so they need no cast and get no click listener.
    target.driverInfoLay = Utils.findRequiredView(source, R.id.driverInfoLay, "field 'driverInfoLay'");
    target.driverNoInfoLay = Utils.findRequiredView(source, R.id.driverNoInfoLay, "field 'driverNoInfoLay'");
    view = Utils.findRequiredView(source, R.id.driverName, "field 'driverName' and method 'onViewClicked'");
    target.driverName = Utils.castView(view, R.id.driverName, "field 'driverName'", KeyValueView.class);
    driverNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.driverStatus, "field 'driverStatus' and method 'onViewClicked'");
    target.driverStatus = Utils.castView(view, R.id.driverStatus, "field 'driverStatus'", KeyValueView.class);
    driverStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverEditActivity target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.driverInfoLay = null;
    target.driverNoInfoLay = null;
    target.driverName = null;
    target.driverStatus = null;
    target.btnSubmit = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    phoneView.setOnClickListener(null);
    phoneView = null;
    driverNameView.setOnClickListener(null);
    driverNameView = null;
    driverStatusView.setOnClickListener(null);
    driverStatusView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
