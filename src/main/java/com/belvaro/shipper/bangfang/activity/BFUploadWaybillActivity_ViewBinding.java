/*
 * Connects BFUploadWaybillActivity's annotated fields to views. The constructor looks up each id
 * under the given root view and stores the view in the target's public field. It also attaches a
 * debounced click listener to pandTime that calls onViewClicked. unbind reverses this by nulling
 * each field and removing that listener. Because it clears the target reference first, a second
 * unbind throws IllegalStateException.
 */
package com.belvaro.shipper.bangfang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.keyvalueview.KeyValueViewEditText;
import com.belvaro.shipper.R;

public class BFUploadWaybillActivity_ViewBinding implements Unbinder {
  public BFUploadWaybillActivity target;

  /**
   * Kept separately so unbind can still detach the click listener after target.pandTime has been
   * nulled.
   */
  public View pandTimeView;

  @UiThread
  public BFUploadWaybillActivity_ViewBinding(BFUploadWaybillActivity target) {
    // Searches the whole window, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BFUploadWaybillActivity_ViewBinding(final BFUploadWaybillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has a different type.
    target.maozhong = Utils.findRequiredViewAsType(source, R.id.maozhongBf, "field 'maozhong'", KeyValueViewEditText.class);
    target.pizhong = Utils.findRequiredViewAsType(source, R.id.pizhongBf, "field 'pizhong'", KeyValueViewEditText.class);
    target.jinZhong = Utils.findRequiredViewAsType(source, R.id.jingzhongBf, "field 'jinZhong'", KeyValueViewEditText.class);
    target.pandNo = Utils.findRequiredViewAsType(source, R.id.pandNo, "field 'pandNo'", KeyValueViewEditText.class);
    view = Utils.findRequiredView(source, R.id.pandTime, "field 'pandTime' and method 'onViewClicked'");
    target.pandTime = Utils.castView(view, R.id.pandTime, "field 'pandTime'", KeyValueView.class);
    pandTimeView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.maozhongBfLine = Utils.findRequiredView(source, R.id.maozhongBfLine, "field 'maozhongBfLine'");
    target.pizhongBfLine = Utils.findRequiredView(source, R.id.pizhongBfLine, "field 'pizhongBfLine'");
    target.billLable = Utils.findRequiredViewAsType(source, R.id.billLable, "field 'billLable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BFUploadWaybillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maozhong = null;
    target.pizhong = null;
    target.jinZhong = null;
    target.pandNo = null;
    target.pandTime = null;
    target.maozhongBfLine = null;
    target.pizhongBfLine = null;
    target.billLable = null;

    // Runs after the fields are nulled, which is why the view is reached through pandTimeView
    // rather than target.pandTime.
    pandTimeView.setOnClickListener(null);
    pandTimeView = null;
  }
}
