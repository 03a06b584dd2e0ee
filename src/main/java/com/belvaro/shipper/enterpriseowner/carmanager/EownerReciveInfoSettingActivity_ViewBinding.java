/*
 * Binds the payment-receiver settings screen's fourteen views into its activity fields and sends
 * taps on five of them, the two receiver check boxes, the card selector, the code button and the
 * save button, to the activity's onViewClicked. The one-argument constructor looks views up under
 * the window's decor view, so the content view must already be set; any missing or wrongly typed
 * required view throws at bind time. The five clickable views are also kept here so unbind can
 * detach their listeners before clearing every field; unbind works only once.
 */
package com.belvaro.shipper.enterpriseowner.carmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.widget.itemview.EditTextItemView;

public class EownerReciveInfoSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees this and throws.
   */
  public EownerReciveInfoSettingActivity target;

  /**
   * This and the next four View fields exist only so unbind can remove their click listeners.
   */
  public View selectBankCardView;

  public View driveReciveView;

  public View carOwnerReciveView;

  public View getAuhCodeView;

  public View saveBtnView;

  @UiThread
  public EownerReciveInfoSettingActivity_ViewBinding(EownerReciveInfoSettingActivity target) {
    // Looks views up under the decor view; call only after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EownerReciveInfoSettingActivity_ViewBinding(final EownerReciveInfoSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Looked up once, cast to KeyValueView for the field, kept for unbind, then given a listener;
    // the description names both the field and the method so a missing view's error mentions both.
    view = Utils.findRequiredView(source, R.id.selectBankCard, "field 'selectBankCard' and method 'onViewClicked'");
    target.selectBankCard = Utils.castView(view, R.id.selectBankCard, "field 'selectBankCard'", KeyValueView.class);
    selectBankCardView = view;
    // The debounce ignores clicks on every debounced view until the next main-thread task, so a
    // quick double tap on save or the code button is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain View lookup, so no type is checked for this row container.
    target.selectBankCardLay = Utils.findRequiredView(source, R.id.selectBankCardLay, "field 'selectBankCardLay'");
    view = Utils.findRequiredView(source, R.id.drive_recive, "field 'driveRecive' and method 'onViewClicked'");
    target.driveRecive = Utils.castView(view, R.id.drive_recive, "field 'driveRecive'", CheckBox.class);
    driveReciveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_owner_recive, "field 'carOwnerRecive' and method 'onViewClicked'");
    target.carOwnerRecive = Utils.castView(view, R.id.car_owner_recive, "field 'carOwnerRecive'", CheckBox.class);
    carOwnerReciveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only rows; a missing id or a view of another type throws IllegalStateException
    // naming the field.
    target.etivBankAccount = Utils.findRequiredViewAsType(source, R.id.etiv_bank_account, "field 'etivBankAccount'", EditTextItemView.class);
    target.etivAccount = Utils.findRequiredViewAsType(source, R.id.etiv_account, "field 'etivAccount'", EditTextItemView.class);
    target.etivPersonIdcard = Utils.findRequiredViewAsType(source, R.id.etiv_person_idcard, "field 'etivPersonIdcard'", EditTextItemView.class);
    target.etivBankCenter = Utils.findRequiredViewAsType(source, R.id.etiv_bank_center, "field 'etivBankCenter'", EditTextItemView.class);
    target.etivPersonMobile = Utils.findRequiredViewAsType(source, R.id.etiv_person_mobile, "field 'etivPersonMobile'", EditTextItemView.class);
    target.bankCardInfoLay = Utils.findRequiredViewAsType(source, R.id.bankCardInfoLay, "field 'bankCardInfoLay'", LinearLayout.class);
    target.authCode = Utils.findRequiredViewAsType(source, R.id.authCode, "field 'authCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getAuhCode, "field 'getAuhCode' and method 'onViewClicked'");
    target.getAuhCode = Utils.castView(view, R.id.getAuhCode, "field 'getAuhCode'", Button.class);
    getAuhCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.telTip = Utils.findRequiredViewAsType(source, R.id.telTip, "field 'telTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EownerReciveInfoSettingActivity target = this.target;
    // A second call throws here rather than touching listener fields the first call already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the activity drop its hold on the old view tree.
    target.selectBankCard = null;
    target.selectBankCardLay = null;
    target.driveRecive = null;
    target.carOwnerRecive = null;
    target.etivBankAccount = null;
    target.etivAccount = null;
    target.etivPersonIdcard = null;
    target.etivBankCenter = null;
    target.etivPersonMobile = null;
    target.bankCardInfoLay = null;
    target.authCode = null;
    target.getAuhCode = null;
    target.telTip = null;
    target.saveBtn = null;

    // Each listener is removed before its field is nulled, since the field is the last handle to
    // that view.
    selectBankCardView.setOnClickListener(null);
    selectBankCardView = null;
    driveReciveView.setOnClickListener(null);
    driveReciveView = null;
    carOwnerReciveView.setOnClickListener(null);
    carOwnerReciveView = null;
    getAuhCodeView.setOnClickListener(null);
    getAuhCodeView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
