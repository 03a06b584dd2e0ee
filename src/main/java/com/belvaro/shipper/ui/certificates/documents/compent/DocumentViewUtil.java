/*
 * Static helpers for the certificate document screens. They check the entered prices on a
 * BusinessCertificate, copy data into it from an AgreeBill or a WeightEntity, and put money values
 * into EditTextItemView fields. The two check methods return an error text from PlanHolder, or an
 * empty string when the input passes, and both can set the certificate's value price to zero as a
 * side effect. initData is the bulk copy from the bill, while convert overlays only the weights
 * that a WeightEntity actually carries.
 */
package com.belvaro.shipper.ui.certificates.documents.compent;

import android.view.View;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.utils.ValueHelper;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.entity.BusinessCertificate;
import com.belvaro.shipper.entity.DocmentFreightBean;
import com.belvaro.shipper.entity.WeightEntity;
import com.belvaro.shipper.ui.certificates.documents.Utils;
import com.belvaro.shipper.ui.certificates.documents.ViewUtil;
import com.belvaro.shipper.ui.project.plan.PlanHolder;
import com.belvaro.shipper.widget.itemview.EditTextItemView;

public class DocumentViewUtil {
    /**
     * Receive-side check. A correlation line always passes. Otherwise the cargo value price must
     * be above zero, except for material type 1, where it is set to 0 instead. After that the unit
     * price must be above zero. For example, material type 2 with value price 0 returns the
     * cargo-price error before the unit price is checked.
     */
    public static String checkReviceInputPrice(BusinessCertificate agreeBill){
        if (!agreeBill.isCorrelationLine()) {
            if(agreeBill.getMaterialType() != 1) { //仅货物运输，不用判断货物价格
                if (agreeBill.getValuePrice() <= 0) {
                    return PlanHolder.getErrorCargoPriceNt();
                }
            } else {
                // This changes the certificate, so a value price entered for material type 1 is
                // lost even if the unit-price check then fails.
                agreeBill.setValuePrice(0D);
            }
            if (agreeBill.getUnitPrice() <= 0) {
                return PlanHolder.getErrorTrsportPriceNt();
            }
        }
        return "";
    }

    /**
     * Applies the same price rules as checkReviceInputPrice. On the send side, however, the input
     * also passes unchecked when merge-check-enter is set or when the operator type is not 1. For
     * example, operator type 2 with both prices at 0 returns an empty string.
     */
    public static String checkSendInputPrice(BusinessCertificate agreeBill){
        if(agreeBill.isMergeCheckEnter() || agreeBill.isCorrelationLine())
            return "";
        if(agreeBill.getOperatorType() != 1)
            return "";
        if(agreeBill.getMaterialType() != 1) {
            if (agreeBill.getValuePrice() <= 0) {
                return PlanHolder.getErrorCargoPriceNt();
            }
        } else {
            agreeBill.setValuePrice(0D);
        }
        if (agreeBill.getUnitPrice() <= 0) {
            return PlanHolder.getErrorTrsportPriceNt();
        }
        return "";
    }



    /**
     * Copies only the weights that are not null, so a null in the WeightEntity keeps the value the
     * certificate already holds. A null entity changes nothing.
     */
    public static void convert(BusinessCertificate businessCertificate, WeightEntity entity) {
        if(entity == null)
            return;
        if(entity.getSendGrossWeight() != null) {
            businessCertificate.setSendGrossWeight(entity.getSendGrossWeight());
        }
        if(entity.getSendTareWeight() != null) {
            businessCertificate.setSendTareWeight(entity.getSendTareWeight());
        }
        if(entity.getSendNetWeight() != null) {
            businessCertificate.setSendNetWeight(entity.getSendNetWeight());
        }
        if(entity.getReceiveGrossWeight() != null) {
            businessCertificate.setReceiveGrossWeight(entity.getReceiveGrossWeight());
        }
        if(entity.getReceiveTareWeight() != null) {
            businessCertificate.setReceiveTareWeight(entity.getReceiveTareWeight());
        }
        if(entity.getReceiveNetWeight() != null) {
            businessCertificate.setReceiveNetWeight(entity.getReceiveNetWeight());
        }
    }


    /**
     * Bulk copy from the bill into the certificate, and a no-op if either argument is null. Fields
     * are set one by one, so any certificate field not listed here keeps its old value.
     */
    public static void initData(AgreeBill agreeBill, BusinessCertificate businessCertificate) {
        if(businessCertificate == null || agreeBill == null)
            return;
        businessCertificate.setCutDeducAmount(agreeBill.getCutDeducAmount());
        businessCertificate.setUnit(agreeBill.getUnit());
        businessCertificate.setDeductionAmount(agreeBill.getDeductionAmount());
        businessCertificate.setCutSmallAmount(agreeBill.getCutSmallAmount());
        businessCertificate.setMergeCheckEnter(agreeBill.isMergeCheckEnter());
        businessCertificate.setPerfect(agreeBill.getCheckReceiveBill());
        // A check state of -1 marks that side as not perfect. Any other value, including 0, sets
        // the flag to true.
        businessCertificate.setPerfectSend(agreeBill.getCheckSendBill() != -1);
        businessCertificate.setPerfectRevice(agreeBill.getCheckReceiveBill() != -1);
        businessCertificate.setPoundLesser(agreeBill.getPoundLesser());
        businessCertificate.setCoalProject(agreeBill.isCoalProject());
        businessCertificate.setIsDeductPound(agreeBill.getIsDeductPound());
        businessCertificate.setMaterialType(agreeBill.getMaterialType());
        businessCertificate.setOperatorType(agreeBill.getOperatorType());

        // The send weights go through ValueHelper.convertDouble, while the by-send and receive
        // weights go through DigitUtil.parseDouble; both helpers are called with 3.
        businessCertificate.setSendNetWeight(ValueHelper.convertDouble(agreeBill.getSendNetWeight(), 3));
        businessCertificate.setSendTareWeight(ValueHelper.convertDouble(agreeBill.getSendTareWeight(), 3));
        businessCertificate.setSendGrossWeight(ValueHelper.convertDouble(agreeBill.getSendGrossWeight(), 3));
        businessCertificate.setGrossWeightBySend(DigitUtil.parseDouble(agreeBill.getGrossWeightBySend(), 3));
        businessCertificate.setTareWeightBySend(DigitUtil.parseDouble(agreeBill.getTareWeightBySend(), 3));
        businessCertificate.setNetWeightBySend(DigitUtil.parseDouble(agreeBill.getNetWeightBySend(), 3));
        businessCertificate.setReceiveGrossWeight(DigitUtil.parseDouble(agreeBill.getReceiveGrossWeight(), 3));
        businessCertificate.setReceiveTareWeight(DigitUtil.parseDouble(agreeBill.getReceiveTareWeight(), 3));
        businessCertificate.setReceiveNetWeight(DigitUtil.parseDouble(agreeBill.getReceiveNetWeight(), 3));

        businessCertificate.setValuePrice(agreeBill.getValuePrice());
        businessCertificate.setUnitPrice(agreeBill.getUnitPrice());
        businessCertificate.setCostPrice(agreeBill.getCostPrice());
        businessCertificate.setPoundCalcType(agreeBill.getPoundCalcType());
        businessCertificate.setAllowDifference(agreeBill.getAllowDifference());
        businessCertificate.setAllowDifferenceAmount(agreeBill.getAllowDifferenceAmount());
        businessCertificate.setAllowDifferenceVal(agreeBill.getAllowDifferenceVal());

        businessCertificate.setPoundKey(agreeBill.getPoundKey());
        businessCertificate.setPoundValue(agreeBill.getPoundValue());
        businessCertificate.setTotalPrice(agreeBill.getTotalPrice());
        businessCertificate.setCorrelationLine(agreeBill.isCorrelationLine());
        businessCertificate.setShowOilUsedCredit(agreeBill.getShowOilUsedCredit());
        businessCertificate.setOilUsedCredit(agreeBill.getOilUsedCredit());
        businessCertificate.setUpAdderBeans(agreeBill.getUpBeans());
        businessCertificate.setDownBeans(agreeBill.getAdderBeans());
        businessCertificate.setUpType( agreeBill.getUpType());
        businessCertificate.setThirdNo(agreeBill.getThirdNo());
        businessCertificate.setPerfectThirdNo( agreeBill.isPerfectThirdNo());
        businessCertificate.setPerfectReceiveThirdNo(agreeBill.isPerfectReceiveThirdNo());
        businessCertificate.setDepositAmount( agreeBill.getDepositAmount());
        businessCertificate.setReceiptDepositAmount( agreeBill.getReceiptDepositAmount());
    }




    /**
     * For correlation lines nothing is set, so both fields keep the filters they already have.
     * Otherwise separate money filters are applied to the cargo price field and the transport
     * price field.
     */
    public static void setCargoAndTransPortPriceFilter( boolean isCorrelationLine, EditTextItemView editCargoPrice, EditTextItemView editTransportPrice) {
        if(!isCorrelationLine){
             editCargoPrice.setFilters(RegexFilters.SInputFilter_MAX_MONEY_VALUE_74);
             editTransportPrice.setFilters(RegexFilters.SInputFilter_MAX_MONEY_VALUE_64);
        }
    }





    /**
     * Any null argument skips the update. The cut-deduction field shows the bean's deduction
     * amount, formatted by Utils.getMoneyString in the same way as the total.
     */
    public static void showComputeTotalAndCutDeducPrice(DocmentFreightBean data, EditTextItemView totalPrice, EditTextItemView cutDeduc){
        if(data == null || totalPrice == null || cutDeduc == null)
            return ;
        totalPrice.setText(Utils.getMoneyString(data.getTotalPrice()));
        cutDeduc.setText(Utils.getMoneyString(data.getDeductionAmount()));
    }


    /**
     * Shows the certificate's cut-deduction amount through ViewUtil.setText. The certificate must
     * not be null, since it is read directly.
     */
    public static void showDeductPrice(BusinessCertificate businessCertificate, EditTextItemView editDeductionPrice) {
        ViewUtil.setText(editDeductionPrice, Utils.getMoneyString(businessCertificate.getCutDeducAmount()));
    }
    /**
     * A null field or bill skips the update. Otherwise the field is made visible and read-only
     * before the formatted oil credit is shown.
     */
    public static void showOilUsedCredit(AgreeBill agreeBill,EditTextItemView oilUsedCredit) {
        if(oilUsedCredit == null ||agreeBill == null)
            return ;
        oilUsedCredit.setVisibility(View.VISIBLE);
        oilUsedCredit.setEditorEnable(false);
        oilUsedCredit.setText(Utils.getMoneyString(agreeBill.getOilUsedCredit()));
    }
}
