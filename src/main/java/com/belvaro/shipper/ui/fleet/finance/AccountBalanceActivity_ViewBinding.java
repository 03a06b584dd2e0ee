/*
 * Connects AccountBalanceActivity's annotated fields and click handler to its views, and releases
 * them again. The constructor looks up each required view by id, casts it and stores it in the
 * target's field. It also routes clicks on the channel row to onViewClicked. unbind nulls those
 * fields and removes the click listener.
 */
package com.belvaro.shipper.ui.fleet.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.shipper.R;

public class AccountBalanceActivity_ViewBinding implements Unbinder {
  public AccountBalanceActivity target;

  public View selectPayChannelView;

  @UiThread
  public AccountBalanceActivity_ViewBinding(AccountBalanceActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBalanceActivity_ViewBinding(final AccountBalanceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.selectPayChannel, "field 'selectPayChannel' and method 'onViewClicked'");
    target.selectPayChannel = Utils.castView(view, R.id.selectPayChannel, "field 'selectPayChannel'", KeyValueView.class);
    selectPayChannelView = view;
    // A debouncing listener keeps a quick double tap from opening two channel dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBalanceActivity target = this.target;
    // A second unbind fails fast, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectPayChannel = null;
    target.list = null;
    target.noDataView = null;

    // Removes the listener so the view no longer points back to the activity.
    selectPayChannelView.setOnClickListener(null);
    selectPayChannelView = null;
  }
}
