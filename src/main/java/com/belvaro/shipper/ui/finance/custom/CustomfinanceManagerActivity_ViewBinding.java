/*
 * Looks up the four view fields of CustomfinanceManagerActivity by id and stores them on the
 * activity, then clears them again in unbind. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches a given root view. Each lookup fails with an error
 * that names the field when its id is missing or has the wrong type.
 */
package com.belvaro.shipper.ui.finance.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaro.common.views.average.AverageLayout;
import com.belvaro.shipper.R;

public class CustomfinanceManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind can tell the bindings are gone.
   */
  public CustomfinanceManagerActivity target;

  @UiThread
  public CustomfinanceManagerActivity_ViewBinding(CustomfinanceManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomfinanceManagerActivity_ViewBinding(CustomfinanceManagerActivity target,
      View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the view is missing or of
    // another type.
    target.imgMoney = Utils.findRequiredViewAsType(source, R.id.img_money, "field 'imgMoney'", ImageView.class);
    target.tvMoneyLable = Utils.findRequiredViewAsType(source, R.id.tv_money_lable, "field 'tvMoneyLable'", TextView.class);
    target.tvUserBanlance = Utils.findRequiredViewAsType(source, R.id.tv_user_banlance, "field 'tvUserBanlance'", TextView.class);
    target.functionArea = Utils.findRequiredViewAsType(source, R.id.function_area, "field 'functionArea'", AverageLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomfinanceManagerActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to its views.
    target.imgMoney = null;
    target.tvMoneyLable = null;
    target.tvUserBanlance = null;
    target.functionArea = null;
  }
}
