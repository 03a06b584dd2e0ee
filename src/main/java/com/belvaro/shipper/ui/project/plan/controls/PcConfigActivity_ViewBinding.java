/*
 * Binds the views of PcConfigActivity's layout to its fields and sends clicks on the submit button
 * and the notice row to its onViewClicked(View); unbind undoes all of it. The constructor finds
 * each required view by id in the source tree and stores it in the activity's field, and Utils
 * throws, naming the field, if the id is missing or the view has another type. The two clickable
 * views are also kept here so unbind can detach their listeners. A binding can be unbound only
 * once.
 */
package com.belvaro.shipper.ui.project.plan.controls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnotia.support.ui.widget.LinePagerIndicatorView;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;

public class PcConfigActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private PcConfigActivity target;

  /**
   * Kept only so unbind can remove the click listener from the submit button.
   */
  private View btnSubmitView;

  private View noticeView;

  @UiThread
  public PcConfigActivity_ViewBinding(PcConfigActivity target) {
    // Binds against the window's decor view, so setContentView must already have run or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PcConfigActivity_ViewBinding(final PcConfigActivity target, View source) {
    this.target = target;

    View view;
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", EditText.class);
    target.fazhi = Utils.findRequiredViewAsType(source, R.id.fazhi, "field 'fazhi'", EditText.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinePagerIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Looked up as a plain View first because the same instance both fills the field and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so one handler serves both the submit button and the
        // notice row.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice, "field 'notice' and method 'onViewClicked'");
    target.notice = Utils.castView(view, R.id.notice, "field 'notice'", KeyValueView.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbtn_receive_voice = Utils.findRequiredViewAsType(source, R.id.sbtn_receive_voice, "field 'sbtn_receive_voice'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PcConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.titleBar = null;
    target.distance = null;
    target.fazhi = null;
    target.indicator = null;
    target.viewPager = null;
    target.btnSubmit = null;
    target.notice = null;
    target.sbtn_receive_voice = null;

    // Listeners are detached last; until then these views still hold references to the handlers
    // that call the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
  }
}
