/*
 * Binds the title and time text views of a PrePayHistoryActivity.ViewHolder and releases them. The
 * constructor fails if either id is missing from the source view. unbind nulls both views and the
 * held target, so a second call throws IllegalStateException.
 */
package com.belvaro.shipper.ui.finance.prepay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaro.shipper.R;

public class PrePayHistoryActivity$ViewHolder_ViewBinding implements Unbinder {
  public PrePayHistoryActivity.ViewHolder target;

  @UiThread
  public PrePayHistoryActivity$ViewHolder_ViewBinding(PrePayHistoryActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrePayHistoryActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
  }
}
