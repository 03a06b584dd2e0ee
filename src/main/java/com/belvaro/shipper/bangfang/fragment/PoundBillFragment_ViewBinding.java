/*
 * Binds PoundBillFragment's switcher, search field, list, refresh layout, empty-data text, search
 * icon and add button, and routes clicks on addBtn and deleteImg to onViewClicked, in
 * ButterKnife's binder form. The two clickable views are also kept in binder fields so unbind can
 * detach their listeners. unbind then nulls every fragment field it set and the stored target, so
 * a second unbind call fails.
 */
package com.belvaro.shipper.bangfang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnotia.support.ui.widget.cptr.PtrClassicFrameLayout;
import com.belvaro.shipper.R;
import com.belvaro.shipper.bangfang.view.ProjectSwitcher;

public class PoundBillFragment_ViewBinding implements Unbinder {
  public PoundBillFragment target;

  public View addBtnView;

  public View deleteImgView;

  @UiThread
  public PoundBillFragment_ViewBinding(final PoundBillFragment target, View source) {
    this.target = target;

    View view;
    // Each of these lookups throws an exception naming the field if the id is missing or has
    // another view type, so every id here must exist in bf_fragment_pound_bill.
    target.projectSwitcher = Utils.findRequiredViewAsType(source, R.id.projectSwitcher, "field 'projectSwitcher'", ProjectSwitcher.class);
    target.inputData = Utils.findRequiredViewAsType(source, R.id.inputData, "field 'inputData'", EditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.refreshLoadView = Utils.findRequiredViewAsType(source, R.id.refreshLoadView, "field 'refreshLoadView'", PtrClassicFrameLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", TextView.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.searchImg, "field 'searchImg'", ImageView.class);
    // addBtn is both a field and a click target, so the view is found once without a type and then
    // cast separately for the field.
    view = Utils.findRequiredView(source, R.id.addBtn, "field 'addBtn' and method 'onViewClicked'");
    // castView fails with an exception naming addBtn if the view is not an ImageView.
    target.addBtn = Utils.castView(view, R.id.addBtn, "field 'addBtn'", ImageView.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // deleteImg has no field in the fragment, yet findRequiredView throws if the layout lacks it,
    // so the id must stay in the layout.
    view = Utils.findRequiredView(source, R.id.deleteImg, "method 'onViewClicked'");
    deleteImgView = view;
    // Debouncing drops a click that follows another one too closely; both buttons share
    // onViewClicked, which branches on the view id.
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
    PoundBillFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectSwitcher = null;
    target.inputData = null;
    target.list = null;
    target.refreshLoadView = null;
    target.noDataView = null;
    target.searchImg = null;
    target.addBtn = null;

    // Listeners are removed before dropping the views so no click reaches the fragment after
    // unbinding.
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
  }
}
