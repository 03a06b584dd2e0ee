/*
 * Sets up the receive-side fields of a consignment detail screen, using widgets taken from a
 * ReciveCountLayout. showView is the entry point. It titles the count field, then picks a layout
 * by the certificate's unit code: a fixed count of 1, material mode, price-and-pound, or plain
 * numeric input. Afterwards it locks fields for view mode and for correlation lines. In view mode,
 * a certificate not marked as a perfected receive has these fields and the layout's transport info
 * hidden. The certificate is kept in a field because fillDefaultWeight reads it instead of taking
 * a parameter.
 */
package com.belvaro.shipper.ui.certificates.documents.compent;

import android.view.View;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.shipper.constant.UnitConstant;
import com.belvaro.shipper.entity.BusinessCertificate;
import com.belvaro.shipper.widget.itemview.EditTextItemView;

/**
 * Description:
 * 用于控制托运单详情页面，非补录模式下。收回单分类控制
 */
public class ReciveOtherViewControl {
    public EditTextItemView reciveCountView;

    /**
     * 收货回单的 货物总价,物动、回单
     */
    public EditTextItemView cargoPriceView;

    /**
     * 数量多计，少计差额。非物动回单
     */
    public ShowPoundView poundView;

    /**
     * 认证货主收货回单系列 的货物单价输入
     */
    public EditTextItemView cargoPriceInput;

    public EditTextItemView costPriceView;

    public EditTextItemView transhitPriceView;

    /**
     * 认证货主线路下、收货回单系列，收货押金
     */
    public EditTextItemView receiptDepositEd;


    public BusinessCertificate businessCertificate;

    public ReciveCountLayout reciveCountLayout;

    public ReciveOtherViewControl(ReciveCountLayout reciveCountLayout) {
        reciveCountView = reciveCountLayout.et_free_info_recive_count;
        // cargoPriceView and cargoPriceInput are both bound to et_free_info_cargo_price_1, so
        // showing, hiding or locking either one changes the same widget.
        cargoPriceView = reciveCountLayout.et_free_info_cargo_price_1;
        poundView = reciveCountLayout.poundView;
        cargoPriceInput=reciveCountLayout.et_free_info_cargo_price_1;
        costPriceView = reciveCountLayout.et_free_info_cargo_price_cost;
        transhitPriceView = reciveCountLayout.et_free_info_transhit_price_1;
        receiptDepositEd=reciveCountLayout.receiptDepositEd;
        this.reciveCountLayout = reciveCountLayout;
    }

    /**
     * The title is "收货", then the unit's suffixed name, then the unit string in parentheses, all
     * looked up by the same unit code.
     */
    private void updateTitle(int unit) {
        String title = "收货" + UnitConstant.getUnitStringWithSuffix(unit)
                + "(" + UnitConstant.getUnitString(unit) + ")";
        reciveCountView.setTitle(title);
    }

    /**
     * Used for unit code 5. It writes 1 into both send and receive net weight and shows a
     * read-only "1", so the count cannot be edited, while the price field and pound difference
     * stay visible.
     */
    private void fillDefaultWeight() {
        businessCertificate.setSendNetWeight(1);
        businessCertificate.setReceiveNetWeight(1);
        reciveCountView.setText("1");
        reciveCountView.setEditorEnable(false);
        cargoPriceView.setVisibility(View.VISIBLE);
        showPoundView(businessCertificate);
    }

    private void showNumberInput(BusinessCertificate businessCertificate) {
        reciveCountView.setFilters(RegexFilters.SInputFilter_number_value_1);
        cargoPriceView.setVisibility(View.VISIBLE);
        showPoundView(businessCertificate);
    }

    /**
     * The count gets the value_11 filter, as on the price-and-pound path. Material type 1 hides
     * the pound difference view, and every other material type shows it.
     */
    private void showMaterialView(BusinessCertificate businessCertificate) {
        reciveCountView.setFilters(RegexFilters.SInputFilter_number_value_11);

        cargoPriceView.setVisibility(View.VISIBLE);
        if(businessCertificate.getMaterialType()!=1) {
            showPoundView(businessCertificate);
        }else{
            poundView.setVisibility(View.GONE);
        }
    }


    /**
     * Locks or unlocks the count, cargo price, cost price and transit price; the receipt deposit
     * and pound view are not touched.
     */
    public void setFieldEnable(boolean enable) {
        reciveCountView.setEditorEnable(enable);
        cargoPriceInput.setEditorEnable(enable);
        costPriceView.setEditorEnable(enable);
        transhitPriceView.setEditorEnable(enable);

    }


    public void showView(BusinessCertificate businessCertificate, boolean viewMode) {
        updateTitle(businessCertificate.getUnit());
        // Must be assigned before the switch, because fillDefaultWeight reads this field rather
        // than the parameter.
        this.businessCertificate = businessCertificate;
        // Units 8, 10 and 2 share the price-and-pound layout, and 3 and 11 share plain numeric
        // input. Any other unit code matches no case, so visibility stays as the layout already
        // had it.
        switch (businessCertificate.getUnit()) {
            case 5 :
                fillDefaultWeight();
                break;
            case 7 :
                showMaterialView(businessCertificate);
                break;
            case 8:
            case 10:
                showPriceAndPound(businessCertificate);
                break;
            case 2:
                showPriceAndPound(businessCertificate);
                break;
            case 3:
                showNumberInput(businessCertificate);
                break;
            case 11:
                showNumberInput(businessCertificate);
                break;
        }
        if (viewMode) {
            setFieldEnable(false);
        }
        // On a correlation line the three price fields stay locked even in edit mode; the count
        // keeps whatever state the steps above gave it.
        if(businessCertificate.isCorrelationLine()){
            cargoPriceInput.setEditorEnable(false);
            costPriceView.setEditorEnable(false);
            transhitPriceView.setEditorEnable(false);
        }
        // Runs after the locking steps, so a non-perfected receive in view mode ends with its
        // fields hidden whatever the earlier branches showed.
        if (viewMode) {
            if(!businessCertificate.isPerfectRevice()) {
                hideAllFields();
                reciveCountLayout.hidenTransportInfo();
            }

        }
    }

    private void hideAllFields() {
        poundView.setVisibility(View.GONE);
        reciveCountView.setVisibility(View.GONE);
        cargoPriceView.setVisibility(View.GONE);
        cargoPriceInput.setVisibility(View.GONE);
        transhitPriceView.setVisibility(View.GONE);
        reciveCountLayout.et_free_deduct_total_free.setVisibility(View.GONE);
        reciveCountLayout.receiptDepositEd.setVisibility(View.GONE);

    }

    private void showPoundView(BusinessCertificate businessCertificate) {
        poundView.setVisibility(View.VISIBLE);
        poundView.showView(businessCertificate.toPoundDifferenceBean());
    }

    /**
     * The only path that also shows the cost price field; the count takes the same value_11 filter
     * as material mode.
     */
    private void showPriceAndPound(BusinessCertificate businessCertificate) {
        reciveCountView.setFilters(RegexFilters.SInputFilter_number_value_11);
        cargoPriceView.setVisibility(View.VISIBLE);
        costPriceView.setVisibility(View.VISIBLE);
        showPoundView(businessCertificate);
    }
}
