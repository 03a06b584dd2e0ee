/*
 * Receipt-info screen for uploading a bill that reuses the parent upload screen and only hides
 * fields after the parent has filled them. When the bill's unit is 0 or 1, the price, pound and
 * other-info views of mReciveDunLayout are hidden. Any other unit hides the matching views of
 * mReciveCountLayout instead.
 */
package com.belvaro.shipper.ui.fleet.documents;

import android.os.Bundle;
import android.view.View;

import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.ui.certificates.documents.UploadReciveBillActivity;

/**
 * 船户端上传运单 收货信息
 */
public class FleetUploadReciveBillActivity extends UploadReciveBillActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.hiddenRightView(); //隐藏标题栏右侧按钮
    }
    @Override
    public void fill(AgreeBill agreeBill) {
        // Hiding runs after the parent's fill, so the visibility set here is the last change made
        // in this call.
        super.fill(agreeBill);
        //按吨
        if(agreeBill.getUnit() == 1||agreeBill.getUnit()==0)
        {
            // Units 0 and 1 both take this path; for example, unit 2 goes to the else branch.
            hideDunLayoutFields();
        }
        else
        {
            hideCountLayoutFields();
        }
    }

    //不是按吨的情况
    private void hideCountLayoutFields() {
        mReciveCountLayout.transportPrice.setVisibility(View.GONE);
        mReciveCountLayout.poundView.setVisibility(View.GONE);
        mReciveCountLayout.otherInfoView.setVisibility(View.GONE);
    }

    //按吨的情况
    private void hideDunLayoutFields() {
        // Four views are hidden here, while the count layout hides only three, since it has no
        // poundViewLin.
        mReciveDunLayout.transportPriceView.setVisibility(View.GONE);
        mReciveDunLayout.poundView.setVisibility(View.GONE);  //净重
        mReciveDunLayout.otherInfoView.setVisibility(View.GONE); //其它信息
        mReciveDunLayout.poundViewLin.setVisibility(View.GONE);
    }
}
