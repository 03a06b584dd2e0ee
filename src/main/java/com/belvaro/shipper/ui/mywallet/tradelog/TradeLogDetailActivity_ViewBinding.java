/*
 * Connects the annotated view fields of TradeLogDetailActivity to their views. The constructor
 * looks up each id in the given root, or in the window's decor view, and assigns the view to the
 * target field. unbind drops the target reference and sets every bound field back to null.
 */
package com.belvaro.shipper.ui.mywallet.tradelog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaro.common.views.keyvalueview.KeyValueListView;
import com.belvaro.common.views.listviews.MyListView;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;

public class TradeLogDetailActivity_ViewBinding implements Unbinder {
  public TradeLogDetailActivity target;

  @UiThread
  public TradeLogDetailActivity_ViewBinding(TradeLogDetailActivity target) {
    // Uses the whole window as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeLogDetailActivity_ViewBinding(TradeLogDetailActivity target, View source) {
    this.target = target;

    // Each lookup goes through a required-view helper given the field's description, so a missing
    // view or a view of the wrong type is reported by field name.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.stateImage = Utils.findRequiredViewAsType(source, R.id.stateImage, "field 'stateImage'", ImageView.class);
    target.statusLay = Utils.findRequiredViewAsType(source, R.id.statusLay, "field 'statusLay'", LinearLayout.class);
    target.tradeLogListView = Utils.findRequiredViewAsType(source, R.id.tradeLogList, "field 'tradeLogListView'", MyListView.class);
    target.logLay = Utils.findRequiredViewAsType(source, R.id.logLay, "field 'logLay'", LinearLayout.class);
    target.keyValueListView = Utils.findRequiredViewAsType(source, R.id.keyValueListView, "field 'keyValueListView'", KeyValueListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeLogDetailActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.stateImage = null;
    target.statusLay = null;
    target.tradeLogListView = null;
    target.logLay = null;
    target.keyValueListView = null;
  }
}
