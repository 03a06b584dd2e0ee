/*
 * Fills the fields of a driver list row holder from the row view, and clears them again on unbind.
 * Six lookups are checked against a widget type. expireLay is looked up as a plain View. unbind
 * throws if it is called after the bindings have already been cleared.
 */
package com.belvaro.shipper.ui.fleet.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaro.shipper.R;

public class DriverManageActivity$ViewHolder_ViewBinding implements Unbinder {
  private DriverManageActivity.ViewHolder target;

  @UiThread
  public DriverManageActivity$ViewHolder_ViewBinding(DriverManageActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Each view is required, so a row layout that lacks one of these ids fails while the holder is
    // being built.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.infoLay = Utils.findRequiredViewAsType(source, R.id.infoLay, "field 'infoLay'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tvOverTime, "field 'tvOverTime'", TextView.class);
    // This lookup has no type check, because expireLay is only ever shown or hidden.
    target.expireLay = Utils.findRequiredView(source, R.id.expireLay, "field 'expireLay'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverManageActivity.ViewHolder target = this.target;
    // The target is nulled before its fields are cleared, so this holder cannot be unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.tvName = null;
    target.infoLay = null;
    target.tvStatus = null;
    target.tvPhone = null;
    target.tvOverTime = null;
    target.expireLay = null;
  }
}
