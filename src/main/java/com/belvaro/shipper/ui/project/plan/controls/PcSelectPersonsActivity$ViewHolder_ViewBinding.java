/*
 * Looks up the four views of one person row inside the given item view and stores them in a
 * PcSelectPersonsActivity.ViewHolder, then clears them in unbind. Each lookup throws, naming the
 * field, if the row layout lacks that id or the view has another type. No listeners are set here,
 * so unbind only nulls fields, and a second unbind throws.
 */
package com.belvaro.shipper.ui.project.plan.controls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaro.shipper.R;

public class PcSelectPersonsActivity$ViewHolder_ViewBinding implements Unbinder {
  private PcSelectPersonsActivity.ViewHolder target;

  @UiThread
  public PcSelectPersonsActivity$ViewHolder_ViewBinding(PcSelectPersonsActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.checkButton = Utils.findRequiredViewAsType(source, R.id.checkButton, "field 'checkButton'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.dept = Utils.findRequiredViewAsType(source, R.id.dept, "field 'dept'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PcSelectPersonsActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkButton = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.dept = null;
  }
}
