/*
 * Adjusts the inherited waybill detail screen. It routes upload and bill-info actions to the BF
 * activities and hides several inherited views. It also shows a sureSubmit row that asks the user
 * to confirm unloading or loading. A confirmed choice sends the matching status to
 * WaybillStatusUpdateLogic.updateWaybillStatus. On the result, the screen sets result code 120 and
 * reloads itself through getData.
 */
package com.belvaro.shipper.bangfang.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.entity.BillData;
import com.belvaro.shipper.entity.ShipperWaybillDetailResp;
import com.belvaro.shipper.entity.WaybillTms;
import com.belvaro.shipper.ui.waybill.WaybillDetailActivity;
import com.belvaro.shipper.ui.waybill.WaybillStatusUpdateLogic;
import com.belvaro.shipper.upload.InvoiceType;
import com.belvaro.shipper.upload.UploadWaybillActivity;
import com.belvaro.shipper.widget.itemview.ChoiceTextItemView;
import com.elmeno.view.annotation.ViewResource;

public class BFWaybillDetailActivity extends WaybillDetailActivity{

    @ViewResource("sureSubmit")
    public ChoiceTextItemView sureSubmitItem;

    /**
     * billDirection 2 opens BFUploadReceiveWaybillActivity with the RecvInvoice type, and 1 opens
     * BFUploadSendWaybillActivity with SendInvoice. Any other value opens the base
     * UploadWaybillActivity without an invoiceType extra. All three receive the same id, vehicle,
     * driver and project extras and are started with request code 11.
     */
    @Override
    public void handleTransportBillWithoutCar(long transportBillId, int billDirection, WaybillTms waybillTms) {
        Intent intent = new Intent();
        if (billDirection == 2) {
            intent.setClass(getBaseContext(), BFUploadReceiveWaybillActivity.class);
        } else if (billDirection == 1) {
            intent.setClass(getBaseContext(), BFUploadSendWaybillActivity.class);
        }else{
            intent.setClass(getBaseContext(), UploadWaybillActivity.class);
        }
        intent.putExtra("waybillCarId", transportBillId);
        intent.putExtra("licensePlate", waybillTms.getLicensePlateNo());//车牌号
        intent.putExtra("userName", waybillTms.getDriverName()); //司机
        intent.putExtra("carInfoId", waybillTms.getVehicleId()); //车辆
        intent.putExtra("PROJECT_ID", waybillTms.getProjectId());
        if (billDirection == 2) {
            intent.putExtra("invoiceType", InvoiceType.RecvInvoice.value());
        } else if (billDirection == 1){
            intent.putExtra("invoiceType", InvoiceType.SendInvoice.value());
        }
        startActivityForResult(intent, 11);
    }

    /**
     * The passed context is not used; the screen is started from getActivity() and receives only
     * the waybillCarId.
     */
    @Override
    public void showUploadReciveBillActivity(Activity context, Bill transpotBill) {
        Intent intent = new Intent(getActivity(), BFBillInfoReceiveActivity.class);
        intent.putExtra("waybillCarId", transpotBill.getWaybillCarId());
        startActivity(intent);
    }

    /**
     * Same as the receive variant, but opens BFBillInfoSendActivity.
     */
    @Override
    public void showUploadSentBillActivity(Activity context, Bill transpotBill) {
        Intent intent = new Intent(getActivity(), BFBillInfoSendActivity.class);
        intent.putExtra("waybillCarId", transpotBill.getWaybillCarId());
        startActivity(intent);
    }

    /**
     * Runs the inherited rendering first, then hides the plan-change, route and contract views,
     * the call icon and the right button, so they stay hidden whatever the superclass set.
     */
    @Override
    public void updateView(ShipperWaybillDetailResp detail) {
        super.updateView(detail);
        changePlan.setVisibility(View.GONE);
        showRouteView.setVisibility(View.GONE);
        showContractView.setVisibility(View.GONE);
        setCallIconVisibility(img_call, View.GONE);
        hideRightBtn();
        WaybillTms waybillTms = detail.getWaybillTms();
        int poundKey = waybillTms.getPoundKey();
        int runningStatus = waybillTms.getRunningStatus();
        String poundValue = waybillTms.getPoundValue();
        // The row appears only when poundKey is 3 and one of two exact pairs holds. runningStatus
        // 2 with poundValue "-1" gives the unloading prompt, and runningStatus 1 with "-2" gives
        // the loading prompt. For example, poundKey 3, runningStatus 2 and poundValue "-2" hide
        // it. Comparing from the literal keeps a null poundValue on the hidden branch.
        if(poundKey==3){
            if(runningStatus==2&&"-1".equals(poundValue)){
                sureSubmitItem.setVisibility(View.VISIBLE);
                sureSubmitItem.setTitleText("确认卸货");
                // setOnClickListener replaces any earlier listener, so repeated updates do not
                // stack handlers.
                sureSubmitItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showUnloadConfirm();
                    }
                });
            }else if(runningStatus==1&&"-2".equals(poundValue)){
                sureSubmitItem.setVisibility(View.VISIBLE);
                sureSubmitItem.setTitleText("确认装货");
                sureSubmitItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadConfirm();
                    }
                });
            }else{
                sureSubmitItem.setVisibility(View.GONE);
            }

        }else{
            sureSubmitItem.setVisibility(View.GONE);
        }

    }

    /**
     * 卸货确认提示
     */
    private void showUnloadConfirm() {
        // Only the positive button has a listener. It sends status 2, the same runningStatus value
        // that made this prompt appear, with null as the fourth argument.
        DialogUtils.alert(context, true, ViewUtil.getPrompt(), "确认车辆已卸货完毕？",
                "是", "否",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WaybillStatusUpdateLogic.updateWaybillStatus(
                                getActivity(),
                                app.getUserId_2(),
                                waybillId,
                                2,
                                null,
                                new IResultListener<BillData>() {
                                    @Override
                                    public void onResult(BillData result) {
                                        // 120 is the result code that
                                        // BFWaybillHomeActivity.onActivityResult pairs with
                                        // WaybillFragment.GO_WAYBILL_OP_OK to refresh both of its
                                        // lists. getData then reloads this screen.
                                        setResult(120);
                                        getData();
                                    }
                                });
                    }
                },
                null);

    }

    /**
     * 装货确认提示
     */
    private void showLoadConfirm() {
        // Mirrors showUnloadConfirm but sends status 1, matching the runningStatus 1 case that
        // shows this prompt.
        DialogUtils.alert(context, true, ViewUtil.getPrompt(), "确认车辆已装货完毕？",
                "是", "否",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WaybillStatusUpdateLogic.updateWaybillStatus(
                                getActivity(),
                                app.getUserId_2(),
                                waybillId,
                                1,
                                null,
                                new IResultListener<BillData>() {
                                    @Override
                                    public void onResult(BillData result) {
                                        setResult(120);
                                        getData();
                                    }
                                });
                    }
                },
                null);

    }
}
