/*
 * Turns the bill home screen into a multi-select track review list: initViews hides the function
 * buttons, project switcher and reject action and sets the fragment's filters. Tapping pass shows
 * a confirmation dialog whose listener is given this activity and the selection. onPassConfirmed
 * forwards a selection to sendTrackEvaluatePass, which posts the waybill ids to the service. On
 * success the screen returns RESULT_OK and finishes, which the launching home screen handles under
 * request code 10 by reloading its list.
 */
package com.belvaro.shipper.ui.bill;

import android.content.DialogInterface;
import android.view.View;

import com.belvaro.common.network.HttpClient;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.service.api.IBillService;
import com.belvaro.shipper.utils.RetrofitHelperUtils;
import com.multichoice.decorate.SelectMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import unnamed.WaybillBillTrackCheckClickListener;
import unnamed.WaybillBillTrackCheckDialogClickListener;

public class WaybillBillTrackCheckActivity extends WaybillHomeActivity {

    public IBillService billService = HttpClient.createService(IBillService.class);

    public void showPassConfirmDialog(View ignored) {
        // The selection is read before the check, but the dialog only opens when the fragment
        // reports a choice, so an empty selection shows nothing.
        HashSet<Bill> choiceItems = billUnitFragment.getSelectItems();
        if (billUnitFragment.checkIsChoice()) {
            String commincationContent = "勾选了" + choiceItems.size() + "条运单\n" +
                    "确认要人工二次审核通过，通过后轨迹数据不可修改！";
            DialogUtils.showShipperCustomDialog(getActivity(), commincationContent,
                    new WaybillBillTrackCheckDialogClickListener(this, choiceItems));
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        billUnitFragment.setMultiMode(SelectMode.Multi);
        toolBar.setTitle("轨迹审核");
        functionCheckBillBtn.setVisibility(View.GONE);
        functionCheckTrackBtn.setVisibility(View.GONE);
        projectSwitcher.setVisibility(View.GONE);
        // Shows the footer straight away with a count of zero; the override below keeps its reject
        // action hidden.
        showFooterView(0);
        toolBar.setToolBarMode(0, 1, 0);

        billUnitFragment.setTrackEvaluateStatus(0);
        billUnitFragment.setBillPage(4);
        billUnitFragment.setBillTypeSender(BillUnitFragment.BillType.BILL_ALL);
        billUnitFragment.setBillTypeReciver(BillUnitFragment.BillType.BILL_ALL);

        checkNoPassTv.setVisibility(View.GONE);
        // Replaces the listener the base footer put on this view with one bound to this screen.
        checkPassTv.setOnClickListener(new WaybillBillTrackCheckClickListener(this));
    }

    @Override
    public void setTrackFab(boolean showFab) {
        ViewUtil.setVisibility(functionCheckTrackBtn, View.GONE);
    }

    @Override
    public void showFooterView(int size) {
        super.showFooterView(size);
        checkNoPassTv.setVisibility(View.GONE);
    }

    /**
     * Only the selection matters here; the dialog and button index are unused.
     */
    public void onPassConfirmed(HashSet<Bill> selectBills, DialogInterface dialogInterface, int which) {
        sendTrackEvaluatePass(selectBills);
    }

    public void sendTrackEvaluatePass(HashSet<Bill> selectBills) {
        List<Long> waybillIds = new ArrayList<>();
        for (Bill bill : selectBills) {
            waybillIds.add(bill.getWaybillId());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("waybillIds", waybillIds);
        // Only a success callback is passed; on success the service message is shown and RESULT_OK
        // is returned before the screen closes.
        RetrofitHelperUtils.sendRequest(this, billService.waybillTrackEvaluatePass(params), baseResp -> {
            ToastUtil.showMessage(baseResp.getMessage());
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public void resetSearchCondition() {
        super.resetSearchCondition();
        // Puts both sender and receiver filters back to BILL_ALL after the base reset, whatever
        // resetCondition leaves them at.
        billUnitFragment.setBillTypeSender(BillUnitFragment.BillType.BILL_ALL);
        billUnitFragment.setBillTypeReciver(BillUnitFragment.BillType.BILL_ALL);
    }
}
