/*
 * Links the views of BFBillInfoActivity's layout to its public fields, and later clears them
 * again. Either constructor looks up every view by id under a source view and assigns it to the
 * matching field of target; the one-argument form uses the window's decor view as the source.
 * Lookups run inside the constructor, so the layout must already be inflated when the binding is
 * created. unbind drops the target and nulls the same fields, and it may be called only once per
 * instance.
 */
package com.belvaro.shipper.bangfang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.keyvalueview.KeyValueViewEditText;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;

public class BFBillInfoActivity_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, and unbind checks it to detect a second call.
   */
  public BFBillInfoActivity target;

  @UiThread
  public BFBillInfoActivity_ViewBinding(BFBillInfoActivity target) {
    // The search covers the whole window, so the activity's content view has to be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BFBillInfoActivity_ViewBinding(BFBillInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // or the view has a different type. This means a layout change that drops one of these ids
    // fails at bind time.
    target.carNumber = Utils.findRequiredViewAsType(source, R.id.carNumber, "field 'carNumber'", TextView.class);
    target.driverName = Utils.findRequiredViewAsType(source, R.id.driverName, "field 'driverName'", KeyValueView.class);
    target.mobileNo = Utils.findRequiredViewAsType(source, R.id.mobileNo, "field 'mobileNo'", KeyValueView.class);
    target.billLable = Utils.findRequiredViewAsType(source, R.id.billLable, "field 'billLable'", TextView.class);
    target.maozhongBf = Utils.findRequiredViewAsType(source, R.id.maozhongBf, "field 'maozhongBf'", KeyValueViewEditText.class);
    target.pizhongBf = Utils.findRequiredViewAsType(source, R.id.pizhongBf, "field 'pizhongBf'", KeyValueViewEditText.class);
    target.jingzhongBf = Utils.findRequiredViewAsType(source, R.id.jingzhongBf, "field 'jingzhongBf'", KeyValueViewEditText.class);
    target.pandNo = Utils.findRequiredViewAsType(source, R.id.pandNo, "field 'pandNo'", KeyValueViewEditText.class);
    target.pandTime = Utils.findRequiredViewAsType(source, R.id.pandTime, "field 'pandTime'", KeyValueView.class);
    target.billInfosLay = Utils.findRequiredViewAsType(source, R.id.billInfosLay, "field 'billInfosLay'", LinearLayout.class);
    target.billLableBill = Utils.findRequiredViewAsType(source, R.id.billLableBill, "field 'billLableBill'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", LinearLayout.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", LinearLayout.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", LinearLayout.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.image4, "field 'image4'", ImageView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", LinearLayout.class);
    target.imageLinView = Utils.findRequiredViewAsType(source, R.id.imageLinView, "field 'imageLinView'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
    // These two fields are plain View, so only the view's presence is checked, not its type.
    target.maozhongBfLine = Utils.findRequiredView(source, R.id.maozhongBfLine, "field 'maozhongBfLine'");
    target.pizhongBfLine = Utils.findRequiredView(source, R.id.pizhongBfLine, "field 'pizhongBfLine'");
  }

  /**
   * A subclass that overrides this must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first while the old target's fields remain reachable.
    BFBillInfoActivity target = this.target;
    if (target == null) {
		// A second call fails here instead of doing nothing.
		throw new IllegalStateException("Bindings already cleared.");
	}
    this.target = null;

    // Nulls exactly the fields the constructor set, and fields not bound here keep their values.
    target.carNumber = null;
    target.driverName = null;
    target.mobileNo = null;
    target.billLable = null;
    target.maozhongBf = null;
    target.pizhongBf = null;
    target.jingzhongBf = null;
    target.pandNo = null;
    target.pandTime = null;
    target.billInfosLay = null;
    target.billLableBill = null;
    target.image1 = null;
    target.imageView1 = null;
    target.image2 = null;
    target.imageView2 = null;
    target.image3 = null;
    target.imageView3 = null;
    target.image4 = null;
    target.imageView4 = null;
    target.imageLinView = null;
    target.mTitleBar = null;
    target.maozhongBfLine = null;
    target.pizhongBfLine = null;
  }
}
