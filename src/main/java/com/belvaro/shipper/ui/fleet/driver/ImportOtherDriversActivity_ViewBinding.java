/*
 * Connects the activity's six view fields to views in its window and routes clicks on the project
 * selector, the select-all text and the submit button to onViewClicked. The one-argument
 * constructor searches from the window's decor view. unbind reverses this by nulling the fields
 * and removing the three click listeners, and it may run only once.
 */
package com.belvaro.shipper.ui.fleet.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.shipper.R;

public class ImportOtherDriversActivity_ViewBinding implements Unbinder {
  public ImportOtherDriversActivity target;

  public View selectProjectView;

  public View allSelectView;

  public View btnSubmitView;

  @UiThread
  public ImportOtherDriversActivity_ViewBinding(ImportOtherDriversActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImportOtherDriversActivity_ViewBinding(final ImportOtherDriversActivity target,
      View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up untyped first, so the same reference can be stored for
    // unbinding and given a listener, then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.selectProject, "field 'selectProject' and method 'onViewClicked'");
    target.selectProject = Utils.castView(view, R.id.selectProject, "field 'selectProject'", KeyValueView.class);
    selectProjectView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap normally calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.allSelect, "field 'allSelect' and method 'onViewClicked'");
    target.allSelect = Utils.castView(view, R.id.allSelect, "field 'allSelect'", TextView.class);
    allSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.carList = Utils.findRequiredViewAsType(source, R.id.carList, "field 'carList'", ListView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", TextView.class);
    target.car_list = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'car_list'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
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
    ImportOtherDriversActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail instead of touching views that were already
    // released.
    this.target = null;

    target.selectProject = null;
    target.allSelect = null;
    target.carList = null;
    target.noDataView = null;
    target.car_list = null;
    target.btnSubmit = null;

    // Listeners are removed through the stored views because the target's fields were set to null
    // just above.
    selectProjectView.setOnClickListener(null);
    selectProjectView = null;
    allSelectView.setOnClickListener(null);
    allSelectView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
