/*
 * Binds the upload activity's layout views onto its public fields and sends clicks on seven of
 * them to the activity's single onViewClicked handler. The constructor looks up every view under
 * the given root and fails at once if an id is missing or a view has the wrong type. It also keeps
 * its own reference to each clickable view. unbind undoes all of this by nulling every activity
 * field and detaching each stored listener, so it may run at most once and only after
 * construction.
 */
package com.belvaro.shipper.bangfang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaro.common.views.imageviews.NewImageView;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.keyvalueview.KeyValueViewEditText;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.common.widget.InputCarNumberView;
import com.belvaro.shipper.R;

/**
 * Implements Unbinder so the owner can release all bindings with one unbind call.
 */
public class BFBoundBillUploadActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  public BFBoundBillUploadActivity target;

  /**
   * Clickable views are also held here, apart from the activity's fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  public View planSelectView;

  public View pandTimeView;

  public View ivReasonPhoto1View;

  public View ivReasonPhoto2View;

  public View ivReasonPhoto3View;

  public View ivReasonPhoto4View;

  public View submitView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public BFBoundBillUploadActivity_ViewBinding(BFBoundBillUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. Utils throws IllegalStateException, naming the quoted field or
   * method, when an id is absent or a view is not the expected class, so a layout change fails
   * here rather than later as a null field.
   */
  @UiThread
  public BFBoundBillUploadActivity_ViewBinding(final BFBoundBillUploadActivity target, View source) {
    this.target = target;

    View view;
    target.carLable = Utils.findRequiredViewAsType(source, R.id.carLable, "field 'carLable'", TextView.class);
    // A clickable view is fetched as a plain View, then cast for the field, stored for unbind and
    // given a listener; the same steps repeat for pandTime, the four photo views and submit.
    view = Utils.findRequiredView(source, R.id.planSelect, "field 'planSelect' and method 'onViewClicked'");
    target.planSelect = Utils.castView(view, R.id.planSelect, "field 'planSelect'", KeyValueView.class);
    planSelectView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the pending one has run, so
    // a double tap calls onViewClicked once. All seven clickable views share that handler, which
    // has to tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.calReason = Utils.findRequiredViewAsType(source, R.id.calReason, "field 'calReason'", KeyValueViewEditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", KeyValueViewEditText.class);
    target.billLable = Utils.findRequiredViewAsType(source, R.id.billLable, "field 'billLable'", TextView.class);
    target.maozhongBf = Utils.findRequiredViewAsType(source, R.id.maozhongBf, "field 'maozhongBf'", KeyValueViewEditText.class);
    target.pizhongBf = Utils.findRequiredViewAsType(source, R.id.pizhongBf, "field 'pizhongBf'", KeyValueViewEditText.class);
    target.jingzhongBf = Utils.findRequiredViewAsType(source, R.id.jingzhongBf, "field 'jingzhongBf'", KeyValueViewEditText.class);
    target.pandNo = Utils.findRequiredViewAsType(source, R.id.pandNo, "field 'pandNo'", KeyValueViewEditText.class);
    view = Utils.findRequiredView(source, R.id.pandTime, "field 'pandTime' and method 'onViewClicked'");
    target.pandTime = Utils.castView(view, R.id.pandTime, "field 'pandTime'", KeyValueView.class);
    pandTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.billInfosLay = Utils.findRequiredViewAsType(source, R.id.billInfosLay, "field 'billInfosLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_reason_photo1, "field 'ivReasonPhoto1' and method 'onViewClicked'");
    target.ivReasonPhoto1 = Utils.castView(view, R.id.iv_reason_photo1, "field 'ivReasonPhoto1'", NewImageView.class);
    ivReasonPhoto1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reason_photo2, "field 'ivReasonPhoto2' and method 'onViewClicked'");
    target.ivReasonPhoto2 = Utils.castView(view, R.id.iv_reason_photo2, "field 'ivReasonPhoto2'", NewImageView.class);
    ivReasonPhoto2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reason_photo3, "field 'ivReasonPhoto3' and method 'onViewClicked'");
    target.ivReasonPhoto3 = Utils.castView(view, R.id.iv_reason_photo3, "field 'ivReasonPhoto3'", NewImageView.class);
    ivReasonPhoto3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reason_photo4, "field 'ivReasonPhoto4' and method 'onViewClicked'");
    target.ivReasonPhoto4 = Utils.castView(view, R.id.iv_reason_photo4, "field 'ivReasonPhoto4'", NewImageView.class);
    ivReasonPhoto4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vBtnContainer = Utils.findRequiredViewAsType(source, R.id.v_btn_container, "field 'vBtnContainer'", LinearLayout.class);
    target.etLicensePlate = Utils.findRequiredViewAsType(source, R.id.et_license_plate, "field 'etLicensePlate'", InputCarNumberView.class);
    // These two are bound as plain View with no cast, so any view class in the layout is accepted.
    target.maozhongBfLine = Utils.findRequiredView(source, R.id.maozhongBfLine, "field 'maozhongBfLine'");
    target.pizhongBfLine = Utils.findRequiredView(source, R.id.pizhongBfLine, "field 'pizhongBfLine'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
    target.billPicLable = Utils.findRequiredViewAsType(source, R.id.billPicLable, "field 'billPicLable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BFBoundBillUploadActivity target = this.target;
    // A second call finds target already null and fails here, before it can call
    // setOnClickListener on the nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above trips on every later call.
    this.target = null;

    target.carLable = null;
    target.planSelect = null;
    target.calReason = null;
    target.remark = null;
    target.billLable = null;
    target.maozhongBf = null;
    target.pizhongBf = null;
    target.jingzhongBf = null;
    target.pandNo = null;
    target.pandTime = null;
    target.billInfosLay = null;
    target.ivReasonPhoto1 = null;
    target.ivReasonPhoto2 = null;
    target.ivReasonPhoto3 = null;
    target.ivReasonPhoto4 = null;
    target.submit = null;
    target.vBtnContainer = null;
    target.etLicensePlate = null;
    target.maozhongBfLine = null;
    target.pizhongBfLine = null;
    target.mTitleBar = null;
    target.billPicLable = null;

    // Removing each listener drops the anonymous listener that captured the activity, so the views
    // no longer reference it through their click handlers.
    planSelectView.setOnClickListener(null);
    planSelectView = null;
    pandTimeView.setOnClickListener(null);
    pandTimeView = null;
    ivReasonPhoto1View.setOnClickListener(null);
    ivReasonPhoto1View = null;
    ivReasonPhoto2View.setOnClickListener(null);
    ivReasonPhoto2View = null;
    ivReasonPhoto3View.setOnClickListener(null);
    ivReasonPhoto3View = null;
    ivReasonPhoto4View.setOnClickListener(null);
    ivReasonPhoto4View = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
