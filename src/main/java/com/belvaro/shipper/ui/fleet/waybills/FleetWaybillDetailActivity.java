/*
 * Fleet variant of the waybill detail screen: it reuses WaybillDetailActivity and overrides its
 * hooks to hide the call icon and the bill progress rows, send uploads to the fleet upload
 * activities, and show the close button only to fleet users allowed to close the waybill. Upload
 * views are shown or hidden by the result WaybillProc gives for the global and per-view project
 * types.
 */
package com.belvaro.shipper.ui.fleet.waybills;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.UserType;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.entity.WaybillTms;
import com.belvaro.shipper.ui.fleet.documents.FleetUploadReciveBillActivity;
import com.belvaro.shipper.ui.fleet.documents.FleetUploadSentBillActivity;
import com.belvaro.shipper.ui.job.handler.WaybillProc;
import com.belvaro.shipper.ui.waybill.WaybillDetailActivity;

public class FleetWaybillDetailActivity extends WaybillDetailActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCallIconVisibility(img_call, View.GONE);
    }

    /**
     * Packs two waybill ids under KV_1 and KV_2 and the project type under the ProjectStore key,
     * then launches this screen from the given activity.
     */
    public static void startActivity(Activity activity, long  wayBillId_1 , long  wayBillId_2 , int wayBillType) {
        Intent intent = new Intent(activity, FleetWaybillDetailActivity.class);
        intent.putExtra("KV_1", wayBillId_1);
        intent.putExtra("KV_2", wayBillId_2);
        intent.putExtra(ProjectStore.KEY_PROJECT_TYPE, wayBillType);
        activity.startActivity(intent);
    }

    @Override
    public Class getUploadSentBillActivity() {
        return FleetUploadSentBillActivity.class;
    }

    @Override
    public Class getUploadReciveBillActivity() {
        return FleetUploadReciveBillActivity.class;
    }


    @Override
    public void setCloseBtn() {
        // Returns while the detail response is not yet loaded; for non-fleet users the right
        // button is left as it is.
        if (shipperWaybillDetailResp == null){
            return;
        }
        if (UserType.isFleet(app.getUserType())) {
            if (!waybillTms.isCanCloseWaybill()) {
                hideRightBtn();
            }  else {
                showRightBtn();
            }

        }
    }

    /**
     * Supplies the transport user id stored in ProjectStore for this context.
     */
    @Override
    public long getUserId_2() {
        return ProjectStore.getTransportUserId(context);
    }


    @Override
    public void showTSF() {
        ViewUtil.setVisibility(ll_send_bill_proc, View.GONE);
        ViewUtil.setVisibility(ll_recv_bill_proc, View.GONE);
    }

    @Override
    public void updateViewEnable(int projectType, final WaybillTms waybillTms, final View view) {
        // WaybillProc decides visibility from the response's global project type plus projectType;
        // handleWaybillType runs right after the callback is registered, not inside it.
        WaybillProc.fleetHandleUploadEnable(shipperWaybillDetailResp.getGlobalProjectType(), projectType, new IResultListener<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                ViewUtil.setVisibility(view, result ? View.VISIBLE : View.GONE);
            }
        });
        handleWaybillType(projectType, waybillTms, view);
    }
}
