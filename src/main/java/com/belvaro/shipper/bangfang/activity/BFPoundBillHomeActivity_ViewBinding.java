/*
 * Binds the pound bill list activity's views onto its public fields and sends clicks on the add
 * button and the delete icon to its onViewClicked. Each lookup throws IllegalStateException when
 * an id is missing or a view has the wrong type. unbind nulls the fields, removes both listeners
 * and refuses a second call.
 */
package com.belvaro.shipper.bangfang.activity;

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

public class BFPoundBillHomeActivity_ViewBinding implements Unbinder {
  public BFPoundBillHomeActivity target;

  public View addBtnView;

  public View deleteImgView;

  /**
   * Searches from the decor view, so the content view must already be set.
   */
  @UiThread
  public BFPoundBillHomeActivity_ViewBinding(BFPoundBillHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BFPoundBillHomeActivity_ViewBinding(final BFPoundBillHomeActivity target, View source) {
    this.target = target;

    View view;
    target.projectSwitcher = Utils.findRequiredViewAsType(source, R.id.projectSwitcher, "field 'projectSwitcher'", ProjectSwitcher.class);
    target.inputData = Utils.findRequiredViewAsType(source, R.id.inputData, "field 'inputData'", EditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.refreshLoadView = Utils.findRequiredViewAsType(source, R.id.refreshLoadView, "field 'refreshLoadView'", PtrClassicFrameLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", TextView.class);
    target.searchImg = Utils.findRequiredViewAsType(source, R.id.searchImg, "field 'searchImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.addBtn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, R.id.addBtn, "field 'addBtn'", ImageView.class);
    addBtnView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps opens the upload
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // deleteImg has no field on the activity; only its click is bound, and the view is kept here
    // just so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.deleteImg, "method 'onViewClicked'");
    deleteImgView = view;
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
    BFPoundBillHomeActivity target = this.target;
    // target doubles as the bound flag: a null value means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectSwitcher = null;
    target.inputData = null;
    target.list = null;
    target.refreshLoadView = null;
    target.noDataView = null;
    target.searchImg = null;
    target.addBtn = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
  }
}
