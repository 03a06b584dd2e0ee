/*
 * Connects the driver management screen to its layout. It fills five view fields and sends clicks
 * on the import, add and register buttons to onViewClicked through listeners that drop rapid
 * repeat taps. It keeps the three button views so that unbind can detach their listeners and clear
 * the activity's fields. unbind works only once.
 */
package com.belvaro.shipper.ui.fleet.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnotia.support.ui.widget.cptr.PtrClassicFrameLayout;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;

public class DriverManageActivity_ViewBinding implements Unbinder {
  private DriverManageActivity target;

  private View addOtherProjectCarView;

  private View addCarView;

  private View registDriverView;

  @UiThread
  public DriverManageActivity_ViewBinding(DriverManageActivity target) {
    // With no source view given, the search starts from the window's decor view, which holds the
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverManageActivity_ViewBinding(final DriverManageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required. A missing id throws while the binding is being built, instead of
    // leaving a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.refreshLoadView = Utils.findRequiredViewAsType(source, R.id.refreshLoadView, "field 'refreshLoadView'", PtrClassicFrameLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noDataView, "field 'noDataView'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_add_otherproject_car, "method 'onViewClicked'");
    addOtherProjectCarView = view;
    // All three buttons call the same onViewClicked, which tells them apart by view id. The
    // debouncing listener ignores a second tap that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_car, "method 'onViewClicked'");
    addCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_regist_driver, "method 'onViewClicked'");
    registDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverManageActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.list = null;
    target.refreshLoadView = null;
    target.noDataView = null;
    target.rootView = null;

    // The listeners are removed so that the views no longer reference the activity, and the stored
    // views are then dropped.
    addOtherProjectCarView.setOnClickListener(null);
    addOtherProjectCarView = null;
    addCarView.setOnClickListener(null);
    addCarView = null;
    registDriverView.setOnClickListener(null);
    registDriverView = null;
  }
}
