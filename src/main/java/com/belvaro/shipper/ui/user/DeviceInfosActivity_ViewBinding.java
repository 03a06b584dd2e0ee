/*
 * Binds keyValueListView of DeviceInfosActivity from a view tree and clears it again on unbind.
 * The one-argument constructor uses the window's decor view as the source, and a second unbind
 * throws.
 */
package com.belvaro.shipper.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaro.common.views.keyvalueview.KeyValueListView;
import com.belvaro.shipper.R;

public class DeviceInfosActivity_ViewBinding implements Unbinder {
  public DeviceInfosActivity target;

  @UiThread
  public DeviceInfosActivity_ViewBinding(DeviceInfosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceInfosActivity_ViewBinding(DeviceInfosActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or is of another type; the description string names the field in
    // that error.
    target.keyValueListView = Utils.findRequiredViewAsType(source, R.id.keyValueListView, "field 'keyValueListView'", KeyValueListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInfosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails the null check above.
    this.target = null;

    target.keyValueListView = null;
  }
}
