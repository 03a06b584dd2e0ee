/*
 * Attaches PcSelectPersonsActivity's list, submit button and empty-state view to its fields and
 * sends submit clicks to onViewClicked(), which returns the selection. Each required lookup
 * throws, naming the field, if the layout lacks the id or the view has another type. unbind clears
 * the three fields and the submit listener, and throws if called twice.
 */
package com.belvaro.shipper.ui.project.plan.controls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaro.shipper.R;

public class PcSelectPersonsActivity_ViewBinding implements Unbinder {
  private PcSelectPersonsActivity target;

  /**
   * Kept only so unbind can remove the submit button's listener.
   */
  private View submitView;

  @UiThread
  public PcSelectPersonsActivity_ViewBinding(PcSelectPersonsActivity target) {
    // Uses the window's decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PcSelectPersonsActivity_ViewBinding(final PcSelectPersonsActivity target, View source) {
    this.target = target;

    View view;
    target.personList = Utils.findRequiredViewAsType(source, R.id.personList, "field 'personList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Bound as a plain View since only its visibility is changed.
    target.tv_no_content = Utils.findRequiredView(source, R.id.tv_no_content, "field 'tv_no_content'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PcSelectPersonsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personList = null;
    target.btnSubmit = null;
    target.tv_no_content = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
