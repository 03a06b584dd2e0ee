/*
 * Connects EownerWaybillDetailBaseActivity's annotated fields to the views of its layout and wires
 * the copy icon's click handler. The constructor looks up each id under a root view, casts the
 * view to the field's declared type and writes it into the target. unbind reverses this by
 * clearing every field and detaching the listener. A binding is single-use: after unbind, target
 * is null and a second unbind throws. Any annotated field added to or removed from the activity
 * has to be added or removed here too, in both the constructor and unbind.
 */
package com.belvaro.shipper.enterpriseowner.waybillmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaro.shipper.R;

/**
 * target uses the raw base class type, so this one binding serves every subclass whatever detail
 * type it picks.
 */
public class EownerWaybillDetailBaseActivity_ViewBinding implements Unbinder {
  public EownerWaybillDetailBaseActivity target;

  /**
   * Kept only so unbind can remove the click listener; the target's copyWaybillNo field is cleared
   * separately and can no longer be used for that once it is null.
   */
  public View viewCopyWaybillNo;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set;
   * otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public EownerWaybillDetailBaseActivity_ViewBinding(EownerWaybillDetailBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EownerWaybillDetailBaseActivity_ViewBinding(final EownerWaybillDetailBaseActivity target,
      View source) {
    this.target = target;

    // Used only for the copy icon, which needs both the cast field and the raw view that receives
    // the listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted string names the field in that error message. Every lookup is
    // required, so a layout used by a subclass must still contain all of these ids.
    target.tvStartCity = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tvStartCity'", TextView.class);
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tvStartAddress'", TextView.class);
    target.tvEndCity = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'tvEndCity'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    target.tvWaybillMain = Utils.findRequiredViewAsType(source, R.id.tv_waybill_main, "field 'tvWaybillMain'", TextView.class);
    target.mianWaybillIdLin = Utils.findRequiredViewAsType(source, R.id.mianWaybillIdLin, "field 'mianWaybillIdLin'", LinearLayout.class);
    target.tvWaybillNo = Utils.findRequiredViewAsType(source, R.id.tv_waybill_no, "field 'tvWaybillNo'", TextView.class);
    // The copy icon is first looked up as a plain View so the same object can be cast into the
    // field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.copyWaybillNo, "field 'copyWaybillNo' and method 'onViewClicked'");
    target.copyWaybillNo = Utils.castView(view, R.id.copyWaybillNo, "field 'copyWaybillNo'", ImageView.class);
    viewCopyWaybillNo = view;
    // The debouncing listener drops further clicks until a re-enable posted to the main thread has
    // run, then forwards to onViewClicked, which applies its own repeat check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvWaybillTime = Utils.findRequiredViewAsType(source, R.id.tv_waybill_time, "field 'tvWaybillTime'", TextView.class);
    target.llWaybillTimeSend = Utils.findRequiredViewAsType(source, R.id.ll_waybill_time_send, "field 'llWaybillTimeSend'", LinearLayout.class);
    target.tvWaybillTimeUpcar = Utils.findRequiredViewAsType(source, R.id.tv_waybill_time_upcar, "field 'tvWaybillTimeUpcar'", TextView.class);
    target.llWaybillTimeUpcar = Utils.findRequiredViewAsType(source, R.id.ll_waybill_time_upcar, "field 'llWaybillTimeUpcar'", LinearLayout.class);
    target.tvWaybillTimeRecive = Utils.findRequiredViewAsType(source, R.id.tv_waybill_time_recive, "field 'tvWaybillTimeRecive'", TextView.class);
    target.llWaybillTimeRecive = Utils.findRequiredViewAsType(source, R.id.ll_waybill_time_recive, "field 'llWaybillTimeRecive'", LinearLayout.class);
    target.tvWaybillStatus = Utils.findRequiredViewAsType(source, R.id.tv_waybill_status, "field 'tvWaybillStatus'", TextView.class);
    target.tvWaybillStatusLay = Utils.findRequiredViewAsType(source, R.id.tv_waybill_status_lay, "field 'tvWaybillStatusLay'", LinearLayout.class);
    target.tvFreightdeptName = Utils.findRequiredViewAsType(source, R.id.tv_freightdept_name, "field 'tvFreightdeptName'", TextView.class);
    target.tvFreightdeptMgrName = Utils.findRequiredViewAsType(source, R.id.tv_freightdept_mgr_name, "field 'tvFreightdeptMgrName'", TextView.class);
    target.llFreightInfo = Utils.findRequiredViewAsType(source, R.id.ll_freight_info, "field 'llFreightInfo'", LinearLayout.class);
    target.tvCargoType = Utils.findRequiredViewAsType(source, R.id.tv_cargo_type, "field 'tvCargoType'", TextView.class);
    target.tvCargoNum = Utils.findRequiredViewAsType(source, R.id.tv_cargo_num, "field 'tvCargoNum'", TextView.class);
    target.tvCargoPrice = Utils.findRequiredViewAsType(source, R.id.tv_cargo_price, "field 'tvCargoPrice'", TextView.class);
    target.llPriceContainer = Utils.findRequiredViewAsType(source, R.id.ll_price_container, "field 'llPriceContainer'", LinearLayout.class);
    target.productLin = Utils.findRequiredViewAsType(source, R.id.productLin, "field 'productLin'", LinearLayout.class);
    target.tvCarPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_plate_number, "field 'tvCarPlateNumber'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tvDriverPhone'", TextView.class);
    target.tvRangNum = Utils.findRequiredViewAsType(source, R.id.tv_rang_num, "field 'tvRangNum'", TextView.class);
    target.rangNumLay = Utils.findRequiredViewAsType(source, R.id.rang_num_lay, "field 'rangNumLay'", LinearLayout.class);
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'imgCall'", ImageView.class);
    target.transportName = Utils.findRequiredViewAsType(source, R.id.transportName, "field 'transportName'", TextView.class);
    target.transportMainLay = Utils.findRequiredViewAsType(source, R.id.transportMainLay, "field 'transportMainLay'", LinearLayout.class);
    target.lconFreightInfo = Utils.findRequiredViewAsType(source, R.id.lcon_freight_info, "field 'lconFreightInfo'", ImageView.class);
    target.lconCargoInfo = Utils.findRequiredViewAsType(source, R.id.lcon_cargo_info, "field 'lconCargoInfo'", ImageView.class);
    target.iv_freight_info_more = Utils.findRequiredViewAsType(source, R.id.iv_freight_info_more, "field 'iv_freight_info_more'", ImageView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tvPlanName'", TextView.class);
    target.tvProjectNameLable = Utils.findRequiredViewAsType(source, R.id.tv_project_name_lable, "field 'tvProjectNameLable'", TextView.class);
    target.llProjectContainer = Utils.findRequiredViewAsType(source, R.id.ll_project_container, "field 'llProjectContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EownerWaybillDetailBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views from the activity; code that touches these fields
    // after unbind gets a NullPointerException.
    target.tvStartCity = null;
    target.tvStartAddress = null;
    target.tvEndCity = null;
    target.tvEndAddress = null;
    target.tvWaybillMain = null;
    target.mianWaybillIdLin = null;
    target.tvWaybillNo = null;
    target.copyWaybillNo = null;
    target.tvWaybillTime = null;
    target.llWaybillTimeSend = null;
    target.tvWaybillTimeUpcar = null;
    target.llWaybillTimeUpcar = null;
    target.tvWaybillTimeRecive = null;
    target.llWaybillTimeRecive = null;
    target.tvWaybillStatus = null;
    target.tvWaybillStatusLay = null;
    target.tvFreightdeptName = null;
    target.tvFreightdeptMgrName = null;
    target.llFreightInfo = null;
    target.tvCargoType = null;
    target.tvCargoNum = null;
    target.tvCargoPrice = null;
    target.llPriceContainer = null;
    target.productLin = null;
    target.tvCarPlateNumber = null;
    target.tvDriverName = null;
    target.tvDriverPhone = null;
    target.tvRangNum = null;
    target.rangNumLay = null;
    target.imgCall = null;
    target.transportName = null;
    target.transportMainLay = null;
    target.lconFreightInfo = null;
    target.lconCargoInfo = null;
    target.iv_freight_info_more = null;
    target.tvProjectName = null;
    target.tvPlanName = null;
    target.tvProjectNameLable = null;
    target.llProjectContainer = null;

    // The listener is removed through the saved view, because target.copyWaybillNo is already null
    // at this point; dropping the listener also drops its reference to target.
    viewCopyWaybillNo.setOnClickListener(null);
    viewCopyWaybillNo = null;
  }
}
