/*
 * Send-info screen for uploading a bill that reuses the parent upload screen and only hides price
 * and pound views after the parent fills them. Units 0 and 1 act on mSendDunLayout, and every
 * other unit acts on mSendCountLayout.
 */
package com.belvaro.shipper.ui.fleet.documents;

import android.os.Bundle;
import android.view.View;

import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.ui.certificates.documents.UploadSentBillActivity;

/**
 * 船户端上传运单 ：发货信息
 */
public class FleetUploadSentBillActivity extends UploadSentBillActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.hiddenRightView(); //隐藏标题栏右侧按钮
    }

    @Override
    public void fill(AgreeBill agreeBill) {
        // The parent fills the views first, so the hiding below is the final visibility change in
        // this call.
        super.fill(agreeBill);
        //按吨
        if(agreeBill.getUnit() == 1||agreeBill.getUnit()==0)
        {
            // For example, unit 0 or 1 lands here, while unit 3 goes to hideSendCountFields.
            hideSendDunFields();
        }
        else
        {
            hideSendCountFields();
        }
    }

    //不是按吨的情况
    private void hideSendCountFields() {
        // The price is hidden through the layout's own method, while the pound view is hidden
        // directly.
        mSendCountLayout.hidenpriceView();
        mSendCountLayout.poundView.setVisibility(View.GONE);
    }

    //按吨的情况
    private void hideSendDunFields() {
        mSendDunLayout.hidenTransportPrice();
        mSendDunLayout.poundView.setVisibility(View.GONE);
    }
}
