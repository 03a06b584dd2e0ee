/*
 * Abstract waybill detail screen, typed on WaybillDetailResp, that accepts either a waybill id or
 * a ready detail object from the launching Intent. onCreate reads both extras before base-class
 * setup and closes the screen when neither is present. getDetail then hands a passed object
 * straight to OnDetail, and uses the base loading path only when no object was given.
 * setTransportInfo hides the main transport layout and fills the plate and driver text from the
 * waybill's car.
 */
package com.belvaro.shipper.enterpriseowner.waybillmanager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.belvaro.common.entity.waybill.WaybillCar;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.resp.WaybillDetailResp;
import com.belvaro.shipper.service.api.IWaybillService;

public abstract class WaybillTmsDetailActivity extends EownerWaybillDetailBaseActivity<WaybillDetailResp> {

    public IWaybillService waybillService = HttpClient.createService(IWaybillService.class);
    /**
     * Holds -1 when the Intent carried no waybillId extra.
     */
    public long waybillId;
    public WaybillDetailResp waybillDetail;

    @Override
    public void getDetail() {
        // A detail object passed in the Intent is used as is, so no base-class loading runs for
        // it.
        if (null != waybillDetail) {
            OnDetail(waybillDetail);
        } else {
            super.getDetail();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so they are already set while base-class
        // setup runs.
        waybillId      = getIntent().getLongExtra("waybillId", -1);
        waybillDetail  = (WaybillDetailResp) getIntent().getSerializableExtra("waybillDetail");
        if ((waybillId == -1) && (null == waybillDetail)) {
            if ((waybillId == -1) && (null == waybillDetail)) {
                ToastUtil.showMessage("waybillDetail不能为空");

            } else {
                ToastUtil.showMessage("waybillId不能为空");
            }
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    public void onDetailUpdated(WaybillDetailResp resp) {

    }

    @Override
    public void setProjectInfo(WaybillDetailResp resp) {

    }

    @Override
    public void setTransportInfo(WaybillDetailResp resp) {
        WaybillCar mWaybillCar = resp.getWaybillCar();
        ViewUtil.setVisibility(transportMainLay, View.GONE);
        if (null != mWaybillCar) {
            ViewUtil.setText(tvCarPlateNumber, mWaybillCar.getLicensePlateNo());
            ViewUtil.setText(tvDriverName, mWaybillCar.getDriverName() + " " + mWaybillCar.getDriverMobileNo());
        }
    }
}
