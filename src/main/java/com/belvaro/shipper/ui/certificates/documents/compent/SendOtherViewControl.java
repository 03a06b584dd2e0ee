/*
 * Adjusts the send-count, price and pound views of a SendCountLayout for one BusinessCertificate.
 * showSendView chooses a count filter and a pound-difference display from the unit code. It then
 * applies the operator, view-mode, correlation-line and perfect-send rules in that order, so later
 * rules override earlier ones. The private helpers read the certificate field, so they work only
 * after showSendView has set it.
 */
package com.belvaro.shipper.ui.certificates.documents.compent;

import android.view.View;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.shipper.constant.UnitConstant;
import com.belvaro.shipper.entity.BusinessCertificate;
import com.belvaro.shipper.widget.itemview.EditTextItemView;

public class SendOtherViewControl {

    public EditTextItemView cargoPriceView;
    public EditTextItemView costPriceView;
    public EditTextItemView transhitPriceView;
    public EditTextItemView sendCountView;
    public ShowPoundView poundView;
    public SendCountLayout layout;
    public BusinessCertificate certificate;

    /**
     * Caches the layout's views once, so the layout's fields must already be injected.
     */
    public SendOtherViewControl(SendCountLayout layout) {
        super();
        this.layout = layout;
        this.sendCountView = layout.et_free_info_send_count;
        this.poundView = layout.poundView;
        this.cargoPriceView = layout.et_free_info_cargo_price_1;
        this.costPriceView = layout.et_free_info_cargo_price_cost;
        this.transhitPriceView = layout.et_free_info_transhit_price_1;
    }

    private void setUnitTitle(int unit) {
        // Unit 11 gets count wording and a hint. Every other unit builds its title from the unit's
        // suffix and name.
        if (unit == 11) {
            sendCountView.setTitle("发货数(" + UnitConstant.getUnitString(unit) + ")");
            sendCountView.setHint("请输入发货数");
        } else {
            sendCountView.setTitle("发货" + UnitConstant.getUnitStringWithSuffix(unit) + "(" + UnitConstant.getUnitString(unit) + ")");
        }
    }

    /**
     * Also toggles the layout's deposit field, not only the four cached views.
     */
    public void setFieldEnable(boolean enable) {
        sendCountView.setEditorEnable(enable);
        cargoPriceView.setEditorEnable(enable);
        costPriceView.setEditorEnable(enable);
        transhitPriceView.setEditorEnable(enable);
        layout.receiptDepositEd.setEditorEnable(enable);
    }

    public void showSendView(BusinessCertificate certificate, boolean viewMode) {
        setUnitTitle(certificate.getUnit());
        // Stored before the switch because setCountToOne and applyCountFilter read this field
        // rather than a parameter.
        this.certificate = certificate;
        // Units 2, 7, 8 and 10 use the value_11 filter, units 3 and 11 use the value_1 filter, and
        // unit 5 fixes the count at 1. Any other unit sets no filter and shows no pound
        // difference.
        switch (certificate.getUnit()) {
            case 2:
                applyQuantityFilterAndPound(certificate);
                break;
            case 3:
                applyCountFilter();
                break;
            case 5:
                setCountToOne();
                break;
            case 7:
                sendCountView.setFilters(RegexFilters.SInputFilter_number_value_11);
                showPoundDifference(certificate);
                break;
            case 8:
            case 10:
                applyQuantityFilterAndPound(certificate);
                break;
            case 11:
                applyCountFilter();
                break;
            default:
                break;
        }

        if (certificate.getOperatorType() == 1) {
            layout.showPriceView();
        }
        // Disabling comes after the operator check, and the hide below comes last. So in view mode
        // without a perfect send, the price view is hidden even when operator type 1 showed it.
        if (viewMode) {
            setFieldEnable(false);
        }
        // Correlation lines lock the three price fields even in edit mode.
        if (certificate.isCorrelationLine()) {
            cargoPriceView.setEditorEnable(false);
            costPriceView.setEditorEnable(false);
            transhitPriceView.setEditorEnable(false);
        }
        if (viewMode && !certificate.isPerfectSend()) {
            hideSendCountAndPrice();
        }
    }

    private void hideSendCountAndPrice() {
        //关闭显示磅差和发货数
        poundView.setVisibility(View.GONE);
        sendCountView.setVisibility(View.GONE);
        layout.hidenpriceView();
    }

    private void setCountToOne() {
        sendCountView.setText("1");
        sendCountView.setEditorEnable(false);
        // Writes 1 as the send net weight into the certificate as well, so the fixed count is
        // saved.
        certificate.setSendNetWeight(1);
        showPoundDifferenceIfNotMerged(certificate);
    }

    private void applyCountFilter() {
        sendCountView.setFilters(RegexFilters.SInputFilter_number_value_1);
        showPoundDifferenceIfNotMerged(certificate);
    }

    private void showPoundDifference(BusinessCertificate certificate) {
        showPoundDifferenceIfNotMerged(certificate);
    }

    private void showPoundDifferenceIfNotMerged(BusinessCertificate certificate) {
        // Merged certificates never show the pound view. Otherwise it is made visible and filled
        // from the certificate's pound-difference bean.
        if (!certificate.isMergeCheckEnter()) {
            poundView.setVisibility(View.VISIBLE);
            poundView.showView(certificate.toPoundDifferenceBean());
        }
    }

    private void applyQuantityFilterAndPound(BusinessCertificate certificate) {
        sendCountView.setFilters(RegexFilters.SInputFilter_number_value_11);
        showPoundDifferenceIfNotMerged(certificate);
    }
}
