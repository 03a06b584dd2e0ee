/*
 * Fills WYSelectSubBankActivity's subBankList and tvKeywords from a view tree, and clears them
 * again on unbind.
 */
package com.belvaro.shipper.ui.mywallet.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaro.shipper.R;

public class WYSelectSubBankActivity_ViewBinding implements Unbinder {
  public WYSelectSubBankActivity target;

  @UiThread
  public WYSelectSubBankActivity_ViewBinding(WYSelectSubBankActivity target) {
    // Uses the window's decor view as the root in which the views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WYSelectSubBankActivity_ViewBinding(WYSelectSubBankActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type.
    target.subBankList = Utils.findRequiredViewAsType(source, R.id.subBankList, "field 'subBankList'", ListView.class);
    target.tvKeywords = Utils.findRequiredViewAsType(source, R.id.tvKeywords, "field 'tvKeywords'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WYSelectSubBankActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subBankList = null;
    target.tvKeywords = null;
  }
}
