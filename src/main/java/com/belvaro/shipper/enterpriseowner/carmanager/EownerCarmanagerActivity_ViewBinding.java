/*
 * Binds the car manager screen's views into the activity's fields and sends taps on nine views to
 * its single onViewClicked handler, which tells them apart by view id. The one-argument
 * constructor looks views up under the window's decor view, so the activity's content view must
 * already be set. Any missing or wrongly typed required view throws at bind time. Each clickable
 * view is also kept in a field here so unbind can detach its listener, and unbind then clears both
 * those fields and the activity's fields; it may run only once.
 */
package com.belvaro.shipper.enterpriseowner.carmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnotia.support.ui.widget.cptr.PtrClassicFrameLayout;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;

public class EownerCarmanagerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and that null is how a second unbind call is
   * detected.
   */
  public EownerCarmanagerActivity target;

  /**
   * Each View field below holds a view that was given a click listener, kept only so unbind can
   * remove it; six of them (selectAlltv, btn_cancle, btn_search and the three image views) are
   * bound for clicks alone and have no matching field on the activity.
   */
  public View selectAllView;

  public View reciveSettingBtnView;

  public View accountStatuKvView;

  public View selectAlltvView;

  public View btnCancleView;

  public View btnSearchView;

  public View imgAddCarView;

  public View imgRegistCarView;

  public View imgReciveSettingView;

  @UiThread
  public EownerCarmanagerActivity_ViewBinding(EownerCarmanagerActivity target) {
    // Using the decor view as lookup root finds views anywhere in the window; called before the
    // content view is set, nothing is found and the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EownerCarmanagerActivity_ViewBinding(final EownerCarmanagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has a different type, so a layout change fails here rather than as a later null.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TitleBar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.refreshLoadView = Utils.findRequiredViewAsType(source, R.id.refreshLoadView, "field 'refreshLoadView'", PtrClassicFrameLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", TextView.class);
    // editModeLay and optionLay are stored as plain View, so no type is checked for them.
    target.editModeLay = Utils.findRequiredView(source, R.id.editModeLay, "field 'editModeLay'");
    target.optionLay = Utils.findRequiredView(source, R.id.optionLay, "field 'optionLay'");
    // For views that are both a field and a click target, the view is looked up once, cast into
    // the activity field, remembered for unbind, then given a listener; the description names both
    // uses so a missing-view error points at both.
    view = Utils.findRequiredView(source, R.id.selectAll, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = Utils.castView(view, R.id.selectAll, "field 'selectAll'", ImageView.class);
    selectAllView = view;
    // DebouncingOnClickListener ignores clicks on every debounced view until the main thread runs
    // its next posted task, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.reciveSettingBtn, "field 'reciveSettingBtn' and method 'onViewClicked'");
    target.reciveSettingBtn = Utils.castView(view, R.id.reciveSettingBtn, "field 'reciveSettingBtn'", Button.class);
    reciveSettingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.accountStatuKv, "field 'accountStatuKv' and method 'onViewClicked'");
    target.accountStatuKv = Utils.castView(view, R.id.accountStatuKv, "field 'accountStatuKv'", KeyValueView.class);
    accountStatuKvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only a listener is attached; the activity has no field for this view, so no cast is done.
    view = Utils.findRequiredView(source, R.id.selectAlltv, "method 'onViewClicked'");
    selectAlltvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onViewClicked'");
    btnCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_car, "method 'onViewClicked'");
    imgAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_regist_car, "method 'onViewClicked'");
    imgRegistCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_recive_setting, "method 'onViewClicked'");
    imgReciveSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EownerCarmanagerActivity target = this.target;
    // A second call fails here instead of dereferencing the listener fields that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the old view tree be collected even while the activity
    // object itself is still referenced.
    target.mTitle = null;
    target.list = null;
    target.refreshLoadView = null;
    target.noDataView = null;
    target.editModeLay = null;
    target.optionLay = null;
    target.selectAll = null;
    target.reciveSettingBtn = null;
    target.etSearchKeyword = null;
    target.accountStatuKv = null;

    // Each listener is removed before its field is nulled, because the field is the only remaining
    // handle to that view.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    reciveSettingBtnView.setOnClickListener(null);
    reciveSettingBtnView = null;
    accountStatuKvView.setOnClickListener(null);
    accountStatuKvView = null;
    selectAlltvView.setOnClickListener(null);
    selectAlltvView = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    imgAddCarView.setOnClickListener(null);
    imgAddCarView = null;
    imgRegistCarView.setOnClickListener(null);
    imgRegistCarView = null;
    imgReciveSettingView.setOnClickListener(null);
    imgReciveSettingView = null;
  }
}
