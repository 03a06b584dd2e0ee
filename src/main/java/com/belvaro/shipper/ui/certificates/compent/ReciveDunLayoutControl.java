/*
 * Holds the row views of the form layout together with the PoundView, and shows the rows that
 * match the certificate's project type. Coal projects get the net weight rows, and other projects
 * get the gross, tare and total rows; both show the pound view, filled from toPoundDifferenceBean.
 * This class only ever makes rows visible, so rows shown by an earlier call stay visible.
 */
package com.belvaro.shipper.ui.certificates.compent;

import android.view.View;

import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.BusinessCertificate;
import com.belvaro.shipper.ui.certificates.poundview.PoundView;

public class ReciveDunLayoutControl {
    @ViewInject(R.id.ll_send_all)
    public View sendAllLayout;
    @ViewInject(R.id.ll_send_car)
    public View sendCarLayout;
    @ViewInject(R.id.ll_send_neg)
    public View sendNegLayout;

    @ViewInject(R.id.ll_recive_all)
    public View reciveAllLayout;
    @ViewInject(R.id.ll_recive_car)
    public View reciveCarLayout;
    @ViewInject(R.id.ll_recive_neg)
    public View reciveNegLayout;
    @ViewInject(R.id.ll_total_sum)
    public View totalSumLayout;

    @ViewInject(R.id.poundView)
    public PoundView poundView;
    @ViewInject(R.id.poundViewLin)
    public View poundViewLin;

    /**
     * Injects from the root that ReciveDunLayout passes in, so these fields point at the same
     * views as that layout's own fields.
     */
    public ReciveDunLayoutControl(View vRoot) {
        FunnyView.inject(this, vRoot);
    }


    /**
     * 展示煤炭项目坨单
     * */
    private void showCoalProjectView(BusinessCertificate businessCertificate) {
        sendNegLayout.setVisibility(View.VISIBLE);
        reciveNegLayout.setVisibility(View.VISIBLE);
        poundView.setVisibility(View.VISIBLE);
        poundViewLin.setVisibility(View.VISIBLE);
        poundView.showView(businessCertificate.toPoundDifferenceBean());
    }

    /**
     * 展示普通项目坨单
     * */
    private void showStandardView(BusinessCertificate businessCertificate) {
        sendAllLayout.setVisibility(View.VISIBLE);
        sendCarLayout.setVisibility(View.VISIBLE);
        reciveAllLayout.setVisibility(View.VISIBLE);
        reciveCarLayout.setVisibility(View.VISIBLE);
        poundView.setVisibility(View.VISIBLE);
        poundViewLin.setVisibility(View.VISIBLE);
        poundView.showView(businessCertificate.toPoundDifferenceBean());
        totalSumLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called by renderBusinessCertificate on every render. The certificate's project type must be
     * set before this call, as fillBillTiUi does.
     */
    public void showView(BusinessCertificate businessCertificate) {
        if(businessCertificate.isCoalProject()){
            showCoalProjectView(businessCertificate);
        }else {
            showStandardView(businessCertificate);
        }
    }
}
