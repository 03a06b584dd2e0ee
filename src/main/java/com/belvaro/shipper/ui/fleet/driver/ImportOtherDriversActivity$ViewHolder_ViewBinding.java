/*
 * Fills a list row holder's four view fields by looking up each id in the row view with the
 * expected type, and clears them again on unbind. The constructor must run before unbind. unbind
 * works only once: it nulls the stored target first, so a second call throws
 * IllegalStateException.
 */
package com.belvaro.shipper.ui.fleet.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaro.shipper.R;

public class ImportOtherDriversActivity$ViewHolder_ViewBinding implements Unbinder {
  public ImportOtherDriversActivity.ViewHolder target;

  @UiThread
  public ImportOtherDriversActivity$ViewHolder_ViewBinding(ImportOtherDriversActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails when the id is absent or the view has another type, and the
    // quoted text names the field in that failure.
    target.checkButton = Utils.findRequiredViewAsType(source, R.id.checkButton, "field 'checkButton'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportOtherDriversActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkButton = null;
    target.tvName = null;
    target.tvInfo = null;
    target.itemView = null;
  }
}
