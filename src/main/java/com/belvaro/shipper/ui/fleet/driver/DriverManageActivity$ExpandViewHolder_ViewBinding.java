/*
 * Connects an expand-row holder to its layout and later releases it. The constructor looks up the
 * two text views in the given row view and stores them in the holder. unbind clears them, and it
 * can run only once.
 */
package com.belvaro.shipper.ui.fleet.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaro.shipper.R;

public class DriverManageActivity$ExpandViewHolder_ViewBinding implements Unbinder {
  private DriverManageActivity.ExpandViewHolder target;

  @UiThread
  public DriverManageActivity$ExpandViewHolder_ViewBinding(DriverManageActivity.ExpandViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If the id is missing from the source view, it throws instead of
    // leaving the field null.
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverManageActivity.ExpandViewHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvView = null;
    target.tvDelete = null;
  }
}
