/*
 * Binds one waiting-payment waybill to a list row, filling its fields from the entity. Rows that
 * failed payment get an enabled, underlined state label that opens the failure details; other rows
 * show a disabled plain label. Only sub-accounts see the checkbox, which mirrors the activity's
 * MultiChoiceProxy. A tap on the row goes to WaybillItemClickListener, which runs the checks
 * before toggling.
 */
package com.belvaro.shipper.ui.finance.wait4pay;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.cityview.CargoCityLayout;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.Payment4Wait;
import com.belvaro.shipper.ui.finance.FinanceUtils;

import java.util.List;

class PayWaybillAdapter extends CommonAdapter<Payment4Wait> {

  final PayWaybillActivity activity;

  PayWaybillAdapter(PayWaybillActivity activity, Context context, List<Payment4Wait> mDatas, int layoutId) {
    super(context, mDatas, layoutId);
    this.activity = activity;
  }

  @Override
  public void convert(ViewHolder holder, final Payment4Wait wait) {
    // The pay record link shows only for special-freight waybills, and opens the apply-pay info by
    // waybill number for the current user.
    holder.getView(R.id.tv_pay_record).setVisibility(wait.isSpecialTSFWaybill() ? View.VISIBLE : View.GONE);
    holder.getView(R.id.tv_pay_record).setOnClickListener(
        v -> FinanceUtils.showApplyPayInfo(activity.hostActivity(), activity.application().getUserId_2(),
                                           wait.getWaybillNo()));

    holder.setText(R.id.tv_waybill_no, wait.getWaybillNo());
    holder.setText(R.id.tv_pay_money, DataFormatUtil.RMB_Simple.format((wait.getCashPayAmount())));
    holder.setText(R.id.tv_program_name, wait.getProgramName());
    CargoCityLayout cargoCity = (CargoCityLayout) holder.getView(R.id.view_cargo_city_layout);
    cargoCity.setStartDetailedAddr(wait.getDepartureCity());
    holder.setText(R.id.tv_time, wait.getLastUpdateTime() + " 更新");
    cargoCity.setEndDetailedAddr(wait.getArrivalCity());
    holder.setText(R.id.tv_user_info, wait.getComposeUserInfo());
    holder.setText(R.id.tv_pay_status, wait.getColordInvoiceStatus());
    TextView tvPayState = (TextView) holder.getView(R.id.payState);

    // Both branches set the listener, text, underline and enabled state because row views can be
    // reused. That way a reused row never keeps the previous waybill's failure click.
    if (wait.getIsPayFailed() == 1) {
      tvPayState.setEnabled(true);
      tvPayState.setText("支付失败");
      ViewUtil.setTextviewLine(tvPayState);
      tvPayState.setOnClickListener(new PayFailClickListener(this, wait));
    } else {
      tvPayState.setOnClickListener(null);
      tvPayState.setText("待支付");
      ViewUtil.clearnTextviewLine(tvPayState);
      tvPayState.setEnabled(false);
    }

    wait.setPayStateTvColor(activity.hostActivity(), tvPayState, wait.getIsPayFailed());
    holder.setText(R.id.tv_location, wait.getGpsCount() + "");
    CheckBox imgCheckState = (CheckBox) holder.getView(R.id.checkbox);
    if (activity.isSubAccount()) {
      imgCheckState.setVisibility(View.VISIBLE);
      // The checkbox only reflects the proxy's state; selection changes happen through the row
      // click.
      imgCheckState.setChecked(activity.choiceProxy.isChecked(wait));
    } else {
      imgCheckState.setVisibility(View.GONE);
    }

    holder.getConvertView().setOnClickListener(new WaybillItemClickListener(this, wait));
  }
}
