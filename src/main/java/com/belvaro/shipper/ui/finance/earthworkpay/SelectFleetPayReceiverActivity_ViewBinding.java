/*
 * Looks up the list, the pull-to-refresh frame and the empty-data text of
 * SelectFleetPayReceiverActivity by id, and stores them on the activity. unbind clears them again
 * and throws if the bindings were already cleared. The single-argument constructor searches the
 * window's decor view.
 */
package com.belvaro.shipper.ui.finance.earthworkpay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnotia.support.ui.widget.cptr.PtrClassicFrameLayout;
import com.belvaro.shipper.R;

public class SelectFleetPayReceiverActivity_ViewBinding implements Unbinder {
  public SelectFleetPayReceiverActivity target;

  @UiThread
  public SelectFleetPayReceiverActivity_ViewBinding(SelectFleetPayReceiverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectFleetPayReceiverActivity_ViewBinding(SelectFleetPayReceiverActivity target,
      View source) {
    this.target = target;

    // Fails with an error that names the field if the id is missing or the view is not a ListView.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.refreshLoadView = Utils.findRequiredViewAsType(source, R.id.refreshLoadView, "field 'refreshLoadView'", PtrClassicFrameLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFleetPayReceiverActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so that it no longer holds its views.
    target.list = null;
    target.refreshLoadView = null;
    target.noDataView = null;
  }
}
