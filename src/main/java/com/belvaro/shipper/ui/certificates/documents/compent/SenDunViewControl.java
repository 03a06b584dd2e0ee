/*
 * Decides which send-detail widgets of a SendDunLayout are visible and editable. showSendView
 * branches on the coal-project flag. Coal projects get an editable net weight, and price fields
 * only for operator type 1. Other projects get a read-only net weight plus gross and tare fields
 * chosen by operator type. Both paths show the pound difference unless the certificate is
 * merge-check-entered. View mode then locks everything, correlation lines lock the cargo and
 * transit prices, and a non-perfected send in view mode has its weight, pound and transport-price
 * views hidden.
 */
package com.belvaro.shipper.ui.certificates.documents.compent;

import android.view.View;

import com.belvaro.shipper.entity.BusinessCertificate;

/**
 * Description:根据运输类型、是否煤炭项目，控制发货详情view的显示
 */
public class SenDunViewControl {

    public SendDunLayout sendDunLayout;

    public SenDunViewControl(SendDunLayout sendDunLayout) {
        this.sendDunLayout = sendDunLayout;

    }

    /**
     * Called only on the view-mode, non-perfected path; it changes visibility and leaves
     * editability as it was.
     */
    private void hideAllViews() {
        sendDunLayout.poundView.setVisibility(View.GONE);

        //合计标签
        sendDunLayout.hidenTransportPrice();
        //发货净重
        sendDunLayout.et_send_neg_weight.setVisibility(View.GONE);
        //发货总重
        sendDunLayout.et_free_info_send_all_wight.setVisibility(View.GONE);
        //发货皮重
        sendDunLayout.et_free_info_send_car_weiht.setVisibility(View.GONE);

    }

    /**
     * Net weight is shown read-only here. Operator types 0 and 2 show only gross and tare, while
     * type 1 adds cargo price, transit price, totals, deduction and receipt deposit. Any other
     * type shows none of these.
     */
    private void showSendDetails(BusinessCertificate businessCertificate) {
        setNetWeightViewEnable(false);
        //按运输类型显示
        switch (businessCertificate.getOperatorType()) {
            case 0:
                sendDunLayout.et_free_info_send_all_wight.setVisibility(View.VISIBLE);

                sendDunLayout.et_free_info_send_car_weiht.setVisibility(View.VISIBLE);
                break;
            case 1:
                sendDunLayout.et_free_info_send_all_wight.setVisibility(View.VISIBLE);
                sendDunLayout.et_free_info_send_car_weiht.setVisibility(View.VISIBLE);

                sendDunLayout.et_free_info_cargo_price.setVisibility(View.VISIBLE);
               //运费合计标签
                sendDunLayout.transportLable.setVisibility(View.VISIBLE);
                sendDunLayout.et_free_info_transhit_price.setVisibility(View.VISIBLE);

                sendDunLayout.tv_total_price.setVisibility(View.VISIBLE);
                sendDunLayout.tv_deduct_price.setVisibility(View.VISIBLE);
                sendDunLayout.receiptDepositEd.setVisibility(View.VISIBLE);
                break;
            case 2:
                sendDunLayout.et_free_info_send_all_wight.setVisibility(View.VISIBLE);
                sendDunLayout.et_free_info_send_car_weiht.setVisibility(View.VISIBLE);
                break;
        }
        if (!businessCertificate.isMergeCheckEnter()) {//可匹配后，不显示差额信息

            sendDunLayout.poundView.setVisibility(View.VISIBLE);
            sendDunLayout.poundView.showView(businessCertificate.toPoundDifferenceBean());
        }
    }

    /**
     * Always makes the net weight field visible; its start view follows the editable state.
     * INVISIBLE rather than GONE keeps the start view's space when the field is locked.
     */
    public void setNetWeightViewEnable(boolean enable) {
        sendDunLayout.et_send_neg_weight.setVisibility(View.VISIBLE);
        if (!enable) {
            sendDunLayout.et_send_neg_weight.setEditorEnable(false);
            sendDunLayout.et_send_neg_weight.setStartVisibility(View.INVISIBLE);
        } else {
            sendDunLayout.et_send_neg_weight.setEditorEnable(true);
            sendDunLayout.et_send_neg_weight.setStartVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置发货详情子项的可操作性
     */
    public void setViewEnable(boolean enable) {
        // Covers gross, tare, both prices, the number input and the deposit; net weight is handled
        // separately through setNetWeightViewEnable.
        sendDunLayout.et_free_info_send_all_wight.setEditorEnable(enable);
        sendDunLayout.et_free_info_send_car_weiht.setEditorEnable(enable);
        sendDunLayout.et_free_info_cargo_price.setEditorEnable(enable);
        sendDunLayout.et_free_info_transhit_price.setEditorEnable(enable);
        sendDunLayout.inputNumBer.setEnabled(enable);
        sendDunLayout.receiptDepositEd.setEditorEnable(enable);

        setPoundViewEnable(enable);
    }

    /**
     * 是否可操作搬运费、装卸费
     */
    public void setPoundViewEnable(boolean enable) {

    }


    public void showSendView(BusinessCertificate businessCertificate, boolean viewMode) {
        if (businessCertificate.isCoalProject()) {//煤炭项目
            showCoalSendView(businessCertificate);
        } else {
            showSendDetails(businessCertificate);
        }
        // In view mode the net weight start view ends as GONE, overriding the INVISIBLE that
        // setNetWeightViewEnable(false) sets just before.
        if (viewMode) {
            setViewEnable(false);
            setNetWeightViewEnable(false);
            sendDunLayout.et_send_neg_weight.setStartVisibility(View.GONE);
        }
        // Runs whatever the mode, so on a correlation line the cargo and transit prices are locked
        // in edit mode too.
        if (businessCertificate.isCorrelationLine()) {
            sendDunLayout.et_free_info_cargo_price.setEditorEnable(false);
            sendDunLayout.et_free_info_transhit_price.setEditorEnable(false);
        }
        // Hiding comes last, so it wins over the visibility set by either show method.
        if (viewMode) {
            if (!businessCertificate.isPerfectSend()) {//非完善发货
                hideAllViews();
            }
        }
    }

    /**
     * Unlike showSendDetails, net weight stays editable and gross and tare visibility is not
     * touched; only operator type 1 reveals the price, total, deduction and deposit widgets.
     */
    private void showCoalSendView(BusinessCertificate businessCertificate) {
        setNetWeightViewEnable(true);;
        if (businessCertificate.getOperatorType() == 1) {
            sendDunLayout.et_free_info_cargo_price.setVisibility(View.VISIBLE);
            sendDunLayout.transportLable.setVisibility(View.VISIBLE);
            sendDunLayout.et_free_info_transhit_price.setVisibility(View.VISIBLE);
            sendDunLayout.tv_total_price.setVisibility(View.VISIBLE);
            sendDunLayout.tv_deduct_price.setVisibility(View.VISIBLE);
            sendDunLayout.receiptDepositEd.setVisibility(View.VISIBLE);

        }
        if (!businessCertificate.isMergeCheckEnter()) {//可匹配后，不显示差额信息
            sendDunLayout.poundView.setVisibility(View.VISIBLE);
            sendDunLayout.poundView.showView(businessCertificate.toPoundDifferenceBean());

        }

    }
}
