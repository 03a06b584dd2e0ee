/*
 * Binds four views of PrePayHistoryActivity by id from a root view into the activity's public
 * fields, and unbind clears them again. Each lookup uses Butter Knife's required-view helper,
 * which throws when a view is absent or of another type. The named-field string in each call is
 * used only in that exception's message.
 */
package com.belvaro.shipper.ui.finance.prepay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnotia.support.ui.widget.cptr.PtrClassicFrameLayout;
import com.belvaro.shipper.R;

public class PrePayHistoryActivity_ViewBinding implements Unbinder {
  public PrePayHistoryActivity target;

  @UiThread
  public PrePayHistoryActivity_ViewBinding(PrePayHistoryActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrePayHistoryActivity_ViewBinding(PrePayHistoryActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.refreshLoadView = Utils.findRequiredViewAsType(source, R.id.refreshLoadView, "field 'refreshLoadView'", PtrClassicFrameLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", TextView.class);
    target.preAmount = Utils.findRequiredViewAsType(source, R.id.preAmount, "field 'preAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrePayHistoryActivity target = this.target;
    // Since the first call nulls target, a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.refreshLoadView = null;
    target.noDataView = null;
    target.preAmount = null;
  }
}
