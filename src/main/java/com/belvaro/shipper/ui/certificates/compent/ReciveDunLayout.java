/*
 * Binds a BusinessCertificate to a weighing-and-freight form. fillBillTiUi copies an AgreeBill
 * into the certificate and renders it, and the user then edits weights, prices and the
 * pound-difference setting. computeFree validates that input, reads it back into the certificate
 * and runs FreeHelper to derive net weights and the total. The certificate is the state every
 * method shares. ReciveDunLayoutControl, built on the same inflated root, decides which rows are
 * shown and holds the PoundView that supplies the difference amount or ratio. Coal projects are
 * entered as net weights and other projects as gross and tare weights.
 */
package com.belvaro.shipper.ui.certificates.compent;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.StringHelper;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.ValueHelper;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.entity.BusinessCertificate;
import com.belvaro.shipper.entity.WeightEntity;
import com.belvaro.shipper.ui.certificates.documents.ViewUtil;
import com.belvaro.shipper.utils.FreeHelper;

public class ReciveDunLayout extends LinearLayout implements ViewUtil.ValueBindHelper {
    @ViewInject(R.id.ll_send_all)
    public View ll_send_all;
    @ViewInject(R.id.ll_send_car)
    public View ll_send_car;
    @ViewInject(R.id.ll_send_neg)
    public View ll_send_neg;

    @ViewInject(R.id.ll_recive_all)
    public View ll_recive_all;
    @ViewInject(R.id.ll_recive_car)
    public View ll_recive_car;
    @ViewInject(R.id.ll_recive_neg)
    public View ll_recive_neg;
    @ViewInject(R.id.ll_total_sum)
    public View ll_total_sum;

    @ViewInject(R.id.et_free_info_send_all_wight)
    public EditText et_free_info_send_all_wight;
    @ViewInject(R.id.et_free_info_send_car_weiht)
    public EditText et_free_info_send_car_weiht;
    @ViewInject(R.id.et_send_neg_weight)
    public EditText et_send_neg_weight;
    @ViewInject(R.id.tv_send_neg_weight)
    public TextView tv_send_neg_weight;

    @ViewInject(R.id.et_free_info_recive_all_wight)
    public EditText et_free_info_recive_all_wight;
    @ViewInject(R.id.et_free_info_recive_car_weiht)
    public EditText et_free_info_recive_car_weiht;
    @ViewInject(R.id.et_recv_neg_weight)
    public EditText et_recv_neg_weight;
    @ViewInject(R.id.tv_recv_neg_weight)
    public TextView tv_recv_neg_weight;

    @ViewInject(R.id.et_free_info_cargo_price)
    public EditText et_free_info_cargo_price;
    @ViewInject(R.id.et_free_info_transhit_price)
    public EditText et_free_info_transhit_price;

    @ViewInject(R.id.tv_total_free)
    public TextView tv_total_free;
    @ViewInject(R.id.btn_comput_free)
    public View btn_comput_free;
    @ViewInject(R.id.tv_frefrence_total_free)
    public TextView tv_frefrence_total_free;

    @ViewInject(R.id.ll_error_reason)
    public View ll_error_reason;
    @ViewInject(R.id.tv_error_reason)
    public TextView tv_error_reason;

    /**
     * When true, bindValue accepts every value. fillBillTiUi sets it from its argument before
     * rendering, so the render already sees the new mode.
     */
    public boolean viewMode=false;


    /**
     * Built in the constructor from the same root as this view. fetchValue and setValueAndCheck
     * read its poundView for the pound-difference inputs.
     */
    public ReciveDunLayoutControl reciveDunLayoutControl;

    public Context context;

    /**
     * Delegates to the two-argument constructor with null attributes, which already stores the
     * context.
     */
    public ReciveDunLayout(Context context) {
        this(context, null);
        this.context = context;
    }

    public ReciveDunLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // DunBusinessCertificate is already non-null here, because Java runs field initializers,
        // such as the one below, right after super() and before the rest of the constructor body.
        DunBusinessCertificate.setUnit(1);
        View vRoot = View.inflate(context, R.layout.frame_recv_dun_layout, this);
        // Fills the @ViewInject fields from the inflated root. initFilter dereferences those
        // fields, so it has to run after this.
        FunnyView.inject(this, vRoot);
        reciveDunLayoutControl = new ReciveDunLayoutControl(vRoot);
        initFilter();
    }

    /**
     * The single working model for the form. restoreInstanceState can swap it for a deserialized
     * instance, so a reference taken earlier may no longer be the object this layout edits.
     */
    public BusinessCertificate DunBusinessCertificate = new BusinessCertificate();

    /**
     * Copies field text into the certificate without validating it, weights at 3 decimals and
     * prices at 2. Net weights are read only for coal projects; other projects keep whatever net
     * weights the certificate already holds.
     */
    private void fetchValue() {
        if(DunBusinessCertificate.isCoalProject()){
            DunBusinessCertificate.setSendGrossWeight(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_send_all_wight), 3));
            DunBusinessCertificate.setSendTareWeight(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_send_car_weiht), 3));
            DunBusinessCertificate.setReceiveGrossWeight(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_recive_all_wight), 3));
            DunBusinessCertificate.setReceiveTareWeight(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_recive_car_weiht), 3));
            DunBusinessCertificate.setSendNetWeight(DigitUtil.parseDouble(ViewUtil.getText(et_send_neg_weight), 3));
            DunBusinessCertificate.setReceiveNetWeight(DigitUtil.parseDouble(ViewUtil.getText(et_recv_neg_weight), 3));
        }else{
            DunBusinessCertificate.setSendGrossWeight(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_send_all_wight), 3));
            DunBusinessCertificate.setSendTareWeight(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_send_car_weiht), 3));
            DunBusinessCertificate.setReceiveGrossWeight(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_recive_all_wight), 3));
            DunBusinessCertificate.setReceiveTareWeight(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_recive_car_weiht), 3));
        }
        DunBusinessCertificate.setValuePrice(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_cargo_price), 2));
        DunBusinessCertificate.setUnitPrice(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_transhit_price), 2));

        // Mode 3 stores the pound view's amount and zeroes the ratio, mode 1 stores the ratio and
        // sets the amount to "0", and mode 2 zeroes both. Any other mode leaves both values as
        // they were.
        switch (DunBusinessCertificate.getAllowDifference()) {
            case 3:
                DunBusinessCertificate.setAllowDifferenceAmount(DigitUtil.parseDouble(reciveDunLayoutControl.poundView.getBounDiffentZhi(), 3)+"");
                DunBusinessCertificate.setAllowDifferenceVal(0.0);
                break;
            case 1:
                DunBusinessCertificate.setAllowDifferenceAmount("0");
                DunBusinessCertificate.setAllowDifferenceVal(DigitUtil.parseDouble(ViewUtil.getText(reciveDunLayoutControl.poundView.boundPersentBi), 2));
                break;
            case 2:
                DunBusinessCertificate.setAllowDifferenceAmount("0");
                DunBusinessCertificate.setAllowDifferenceVal(0.0);
                break;
        }
    }

    /**
     * Only the four gross and tare fields are restricted here. The price fields get their filters
     * in renderBusinessCertificate, and the net weight fields get none in this class.
     */
    private void initFilter() {
        et_free_info_send_all_wight.setFilters(RegexFilters.SInputFilter_number_value_1);
        et_free_info_send_car_weiht.setFilters(RegexFilters.SInputFilter_number_value_1);
        et_free_info_recive_all_wight.setFilters(RegexFilters.SInputFilter_number_value_1);
        et_free_info_recive_car_weiht.setFilters(RegexFilters.SInputFilter_number_value_1);
    }


    public BusinessCertificate getBusinessCertificate() {
        return DunBusinessCertificate;
    }

    /**
     * Pushes the certificate into the views, weights at 3 decimals and prices at default
     * precision, passing this as the helper so bindValue applies. Price filters are set only for
     * lines that are not correlation lines. The control then chooses the visible rows. Both total
     * labels show the stored total price, not a freshly computed one.
     */
    public void renderBusinessCertificate() {
        ViewUtil.setText(et_free_info_send_all_wight, DigitUtil.parseDoubleString(DunBusinessCertificate.getSendGrossWeight(), 3), this);
        ViewUtil.setText(et_free_info_send_car_weiht, DigitUtil.parseDoubleString(DunBusinessCertificate.getSendTareWeight(), 3), this);
        ViewUtil.setText(et_send_neg_weight, DigitUtil.parseDoubleString(DunBusinessCertificate.getSendNetWeight(), 3), this);
        ViewUtil.setText(et_free_info_recive_all_wight, DigitUtil.parseDoubleString(DunBusinessCertificate.getReceiveGrossWeight(), 3), this);
        ViewUtil.setText(et_free_info_recive_car_weiht, DigitUtil.parseDoubleString(DunBusinessCertificate.getReceiveTareWeight(), 3), this);
        ViewUtil.setText(et_recv_neg_weight, DigitUtil.parseDoubleString(DunBusinessCertificate.getReceiveNetWeight(), 3), this);

        ViewUtil.setText(et_free_info_cargo_price, DigitUtil.parseDoubleString(DunBusinessCertificate.getValuePrice()), this);
        ViewUtil.setText(et_free_info_transhit_price, DigitUtil.parseDoubleString(DunBusinessCertificate.getUnitPrice()), this);
        ViewUtil.setText(tv_send_neg_weight, DigitUtil.parseDoubleString(DunBusinessCertificate.getSendNetWeight(), 3), this);
        ViewUtil.setText(tv_recv_neg_weight, DigitUtil.parseDoubleString(DunBusinessCertificate.getReceiveNetWeight(), 3), this);
        ViewUtil.setText(tv_total_free, DigitUtil.parseDoubleString(DunBusinessCertificate.getTotalPrice()));
        setCargoPriceFilter(RegexFilters.SInputFilter_number_value_2);
        setTransferPriceFilter(RegexFilters.SInputFilter_number_value_2);

        reciveDunLayoutControl.showView(DunBusinessCertificate);
        tv_total_free.setText(DigitUtil.parseDoubleString(DunBusinessCertificate.getTotalPrice()));
        tv_frefrence_total_free.setText("参考" + "运费" + DigitUtil.parseDoubleString(DunBusinessCertificate.getTotalPrice()) + "元");
    }

    /**
     * A correlation line's price field gets no new filter here or in setTransferPriceFilter.
     * fillBillTiUi also makes those fields unclickable.
     */
    private void setCargoPriceFilter(InputFilter[] SInput) {
        if(!DunBusinessCertificate.isCorrelationLine()){
            et_free_info_cargo_price.setFilters(SInput);
        }
    }

    private void setTransferPriceFilter(InputFilter[] SInput) {
        if(!DunBusinessCertificate.isCorrelationLine()){
            et_free_info_transhit_price.setFilters(SInput);
        }
    }

    public double getTotalPrice() {
        return DunBusinessCertificate.getTotalPrice();
    }

    /**
     * Toggles editability of every input plus the compute button and total label. The send net
     * weight field is switched through setEnabled rather than ViewUtil, and the pound view handles
     * its own inputs.
     */
    public void setFieldEnable(boolean enable) {
        ViewUtil.setViewClickable(et_free_info_send_all_wight, enable);
        ViewUtil.setViewClickable(et_free_info_send_car_weiht, enable);
        ViewUtil.setViewClickable(et_free_info_recive_all_wight, enable);
        ViewUtil.setViewClickable(et_free_info_recive_car_weiht, enable);
        ViewUtil.setViewClickable(et_free_info_cargo_price, enable);
        ViewUtil.setViewClickable(et_free_info_transhit_price, enable);
        et_send_neg_weight.setEnabled(enable);
        reciveDunLayoutControl.poundView.setViewEnable(enable);
        ViewUtil.setViewClickable(btn_comput_free, enable);
        ViewUtil.setViewClickable(tv_total_free, enable);
    }


    /**
     * In view mode every value is accepted. Otherwise text that parses to zero is rejected and
     * nonzero text is accepted, so "12.5" gives true and "0" gives false.
     */
    @Override
    public boolean bindValue(String toString) {
        if(viewMode){
            return true;
        }
        double rValue = DigitUtil.orgParseDouble(toString);
        return rValue != 0;
    }

    /**
     * Returns false without computing when setValueAndCheck fails, which has already shown its
     * message. On success FreeHelper works on the freshly filled certificate, and the net weight
     * and total labels are refreshed from it. The reference text is formatted to two decimals
     * before subZeroAndDot.
     */
    public boolean computeFree() {
        if (setValueAndCheck()) {
            FreeHelper.computDunFree(DunBusinessCertificate);
            ViewUtil.setText(tv_send_neg_weight, DigitUtil.parseDoubleString(DunBusinessCertificate.getSendNetWeight(), 3));
            ViewUtil.setText(tv_recv_neg_weight, DigitUtil.parseDoubleString(DunBusinessCertificate.getReceiveNetWeight(), 3));
            ViewUtil.setText(tv_total_free, DigitUtil.parseDoubleString(DunBusinessCertificate.getTotalPrice()));
            ViewUtil.setText(tv_frefrence_total_free, NumberUtils.subZeroAndDot(ValueHelper.convertValue("参考运费%.2f元", DunBusinessCertificate.getTotalPrice())));
            return true;
        }
        return false;
    }

    /**
     * Computes on whatever the certificate already holds, reading no field and validating nothing,
     * so the certificate must be filled first, as fillBillTiUi does.
     */
    public void computeFreeOnly() {
        FreeHelper.computDunFree(DunBusinessCertificate);
    }

    /**
     * Validates the form and, only if every check passes, copies it into the certificate via
     * fetchValue and runs FreeHelper.checkShipperRecv. The checks report failure by throwing, so
     * the first failing check ends the method with false.
     */
    public boolean setValueAndCheck() {
        String sendAll = "";
        String sendCar = "";
        String sendNeg = "";
        String reciveAll = "";
        String reciveCar = "";
        String reciveNeg = "";
        String cargoPrice = "";
        String transhitPrice = "";
        String poundZhi = "";
        String poundBi = "";
        // Reading the raw text sits in its own try block, so a failure here shows a toast instead
        // of the validation dialog.
        try {
            sendAll = et_free_info_send_all_wight.getText().toString();
            sendCar = et_free_info_send_car_weiht.getText().toString();
            sendNeg = et_send_neg_weight.getText().toString();
            reciveAll = et_free_info_recive_all_wight.getText().toString();
            reciveCar = et_free_info_recive_car_weiht.getText().toString();
            reciveNeg = et_recv_neg_weight.getText().toString();
            cargoPrice = et_free_info_cargo_price.getText().toString();
            transhitPrice = et_free_info_transhit_price.getText().toString();
            poundZhi = reciveDunLayoutControl.poundView.getBounDiffentZhi();
            poundBi = reciveDunLayoutControl.poundView.getBoundPersentBi();
        } catch (Exception e) {
            ToastUtil.showMessage("数据有误: " + e.toString());
            return false;
        }
        try {
            // Required fields follow fetchValue's input mode: coal projects need both net weights,
            // and other projects need the four gross and tare weights.
            if(DunBusinessCertificate.isCoalProject()){
                StringHelper.checkEmptyString(sendNeg, "装车净重不能为空！");
                StringHelper.checkEmptyString(reciveNeg, "运达净重不能为空！");
            }else{
                StringHelper.checkEmptyString(sendAll, "装车毛重不能为空！");
                StringHelper.checkEmptyString(sendCar, "装车皮重不能为空！");
                StringHelper.checkEmptyString(reciveAll, "运达毛重不能为空！");
                StringHelper.checkEmptyString(reciveCar, "运达皮重不能为空！");
            }

            // Price fields are mandatory only while clickable, so correlation lines, whose price
            // fields fillBillTiUi made unclickable, skip these checks. The two flags are also
            // recorded on the certificate.
            DunBusinessCertificate.setCheckCargoPrice(ViewUtil.isViewClickable(et_free_info_cargo_price));
            if (DunBusinessCertificate.isCheckCargoPrice()) {
                StringHelper.checkEmptyString(cargoPrice, "货物销售单价不能为空！");
            }
            DunBusinessCertificate.setCheckUnitPrice(ViewUtil.isViewClickable(et_free_info_transhit_price));
            if (DunBusinessCertificate.isCheckUnitPrice()) {
                StringHelper.checkEmptyString(transhitPrice, ResourceUtil.getString(context, R.string.transport_unit_price_cannot_be_empty));
            }

            // Mode 3 requires the difference amount, mode 1 the ratio, and mode 2 nothing.
            switch (DunBusinessCertificate.getAllowDifference()){
                case 3:
                    StringHelper.checkEmptyString(poundZhi, "磅差值不能为空！");
                    break;
                case 1:
                    StringHelper.checkEmptyString(poundBi, "磅差比不能为空！");
                    break;
                case 2:

                    break;
            }

            // Values reach the certificate only after every emptiness check has passed, so a form
            // rejected above leaves the previous values in place. checkShipperRecv can still
            // reject after the certificate has been updated.
            fetchValue();
            FreeHelper.checkShipperRecv(DunBusinessCertificate);
            return true;
        } catch (Exception e) {
            // Rewrites the loading and arrival wording of the message to shipping and receiving
            // wording before showing it. An exception with no message makes this block throw, and
            // the inner catch drops it, so no dialog appears.
            try {
                String message = e.getMessage();
                if (message.contains("运达")) {
                    message = message.replaceAll("运达", "收货");
                }
                if (message.contains("装车")) {
                    message = message.replaceAll("装车", "发货");
                }
                DialogUtils.showDefaultHintCustomDialog(getContext(), message);
            } catch (Throwable e2) {
            }
            return false;
        }
    }


    /**
     * Reads the current field text into the certificate first so unsaved edits survive. The whole
     * certificate is stored under one key, which restoreInstanceState reads back.
     */
    public void saveInstanceState(Bundle outState) {
        fetchValue();
        outState.putSerializable("DunBusinessCertificate", DunBusinessCertificate);
    }

    /**
     * Replaces the certificate object with the saved one but does not touch the views. A null
     * bundle keeps the current certificate.
     */
    public void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            DunBusinessCertificate = (BusinessCertificate) savedInstanceState.getSerializable("DunBusinessCertificate");
        }
    }


    /**
     * A null or empty reason hides the error row, and any other text shows it.
     */
    public void printErrorReason(String errorReason) {
        ViewUtil.setVisibility(ll_error_reason, TextUtils.isEmpty(errorReason) ? View.GONE : View.VISIBLE);
        ViewUtil.setText(tv_error_reason, errorReason);
    }

    public void setInvoice(String invoice) {
        DunBusinessCertificate.setInvoice(invoice);
    }

    /**
     * Copies the bill into the certificate, rounding weights to 3 decimals, then overlays the
     * parsed weight JSON through ConvertUtil and renders. viewMode is stored first because
     * rendering consults bindValue. The price fields of a correlation line are made unclickable
     * after rendering, which also makes setValueAndCheck skip their emptiness checks.
     */
    public void fillBillTiUi(AgreeBill agreeBill,boolean viewMode) {
        this.viewMode=viewMode;
        DunBusinessCertificate.setPoundLesser(agreeBill.getPoundLesser());
        DunBusinessCertificate.setCoalProject(agreeBill.isCoalProject());
        DunBusinessCertificate.setIsDeductPound(agreeBill.getIsDeductPound());
        DunBusinessCertificate.setMaterialType(agreeBill.getMaterialType());
        DunBusinessCertificate.setOperatorType(agreeBill.getOperatorType());
        DunBusinessCertificate.setSendGrossWeight(DigitUtil.parseDouble(agreeBill.getSendGrossWeight(), 3));
        DunBusinessCertificate.setSendTareWeight(DigitUtil.parseDouble(agreeBill.getSendTareWeight(), 3));
        DunBusinessCertificate.setReceiveGrossWeight(DigitUtil.parseDouble(agreeBill.getReceiveGrossWeight(), 3));
        DunBusinessCertificate.setReceiveTareWeight(DigitUtil.parseDouble(agreeBill.getReceiveTareWeight(), 3));
        DunBusinessCertificate.setValuePrice(agreeBill.getValuePrice());
        DunBusinessCertificate.setUnitPrice(agreeBill.getUnitPrice());
        DunBusinessCertificate.setCostPrice(agreeBill.getCostPrice());
        DunBusinessCertificate.setPoundCalcType(agreeBill.getPoundCalcType());
        DunBusinessCertificate.setSendNetWeight(DigitUtil.parseDouble(agreeBill.getSendNetWeight(), 3));
        DunBusinessCertificate.setReceiveNetWeight(DigitUtil.parseDouble(agreeBill.getReceiveNetWeight(), 3));
        DunBusinessCertificate.setAllowDifference(agreeBill.getAllowDifference());
        DunBusinessCertificate.setAllowDifferenceAmount(agreeBill.getAllowDifferenceAmount());
        DunBusinessCertificate.setAllowDifferenceVal(agreeBill.getAllowDifferenceVal());
        DunBusinessCertificate.setTotalPrice(agreeBill.getTotalPrice());
        DunBusinessCertificate.setCorrelationLine(agreeBill.isCorrelationLine());

        DunBusinessCertificate.setShowOilUsedCredit(agreeBill.getShowOilUsedCredit());
        DunBusinessCertificate.setOilUsedCredit(agreeBill.getOilUsedCredit());
        DunBusinessCertificate.setDownBeans(agreeBill.getAdderBeans());
        DunBusinessCertificate.setUpType(agreeBill.getUpType());

        WeightEntity weightEntity=WeightEntity.fromJson(agreeBill.getWeightData());
        ConvertUtil.convert(DunBusinessCertificate, weightEntity);
        renderBusinessCertificate();
        if(agreeBill.isCorrelationLine()){
            ViewUtil.setViewClickable(et_free_info_cargo_price,false);
            ViewUtil.setViewClickable(et_free_info_transhit_price,false);
        }
    }


}
