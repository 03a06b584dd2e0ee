/*
 * Connects EownerCarDetailActivity's two annotated view fields to views found in a view tree, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, and
 * the two-argument one searches any given view.
 */
package com.belvaro.shipper.enterpriseowner.carmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaro.common.views.keyvalueview.KeyValueListView;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;

public class EownerCarDetailActivity_ViewBinding
  implements Unbinder
{
  public EownerCarDetailActivity target;

  @UiThread
  public EownerCarDetailActivity_ViewBinding(EownerCarDetailActivity activity)
  {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public EownerCarDetailActivity_ViewBinding(EownerCarDetailActivity activity, View view)
  {
    this.target = activity;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given type, so a
    // layout change that drops or retypes these views fails at bind time.
    activity.titleBar = Utils.findRequiredViewAsType(view, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    activity.keyValueListView = Utils.findRequiredViewAsType(view, R.id.keyValueListView, "field 'keyValueListView'", KeyValueListView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    EownerCarDetailActivity activity = this.target;
    // A second unbind call finds target already null and throws instead of silently passing.
    if (activity == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    activity.titleBar = null;
    activity.keyValueListView = null;
  }
}
