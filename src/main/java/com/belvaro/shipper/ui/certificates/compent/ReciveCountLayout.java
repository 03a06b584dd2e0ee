/*
 * A form layout for sent and received quantities, prices and the allowed difference. It keeps its
 * values in one BusinessCertificate model. fillBillTiUi copies an AgreeBill into the model, merges
 * the weight JSON, writes the model to the fields and relabels them for the unit. computeFree
 * reads the fields back through fillCountValue and validates them. If validation passes,
 * FreeHelper computes the total price and the total field is updated. saveInstanceState and
 * restoreInstanceState move the model through a Bundle under one key. ReciveOtherViewControl
 * shares the model and supplies the allowed-difference value through its poundView.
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
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.StringHelper;
import com.belvaro.common.utils.ValueHelper;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.UnitConstant;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.entity.BusinessCertificate;
import com.belvaro.shipper.entity.WeightEntity;
import com.belvaro.shipper.utils.FreeHelper;

/**
 * 收发货量完善信息用LinearLayout控件布局
 */
public class ReciveCountLayout extends LinearLayout implements ViewUtil.ValueBindHelper {


    @ViewInject(R.id.et_free_info_cargo_price_1)
    public EditText et_free_info_cargo_price_1;// 货物销售单价

    @ViewInject(R.id.tv_lable_1)
    public TextView tv_lable_1;

    @ViewInject(R.id.tv_unit_2)
    public TextView tv_unit_2;

    @ViewInject(R.id.tv_unit_1)
    public TextView tv_unit_1;

    @ViewInject(R.id.tv_lable_2)
    public TextView tv_lable_2;


    @ViewInject(R.id.et_free_info_send_count)
    public EditText et_free_info_send_count;

    @ViewInject(R.id.et_free_info_recive_count)
    public EditText et_free_info_recive_count;

    @ViewInject(R.id.et_free_info_recv_total_free)
    public TextView et_free_info_recv_total_free;

    @ViewInject(R.id.et_free_info_transhit_price_1)
    public EditText et_free_info_transhit_price_1;


    @ViewInject(R.id.tv_error_reason)
    public TextView tv_error_reason;

    @ViewInject(R.id.ll_error_reason)
    public View ll_error_reason;

    @ViewInject(R.id.ll_cargo_price)
    public View ll_cargo_price;

    @ViewInject(R.id.ll_cargo_price_line)
    public View ll_cargo_price_line;



    /**
     * Set by fillBillTiUi; when true, bindValue answers true for every value.
     */
    public boolean viewMode;
    /**
     * The single model the form reads from and writes to; restoreInstanceState replaces the
     * object, so other code should not keep an old reference to it.
     */
    public BusinessCertificate CountbusinessCertificate;
    /**
     * Built from the inflated host view; fillCountValue, saveInstanceState and setFieldEnable all
     * read the allowed difference or toggle input through its poundView.
     */
    public ReciveOtherViewControl viewControl;

    public ReciveCountLayout(Context context) {
        this(context, null);
    }


    public ReciveCountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The model must exist before inflation and injection, since the defaults below and the
        // view control depend on it.
        CountbusinessCertificate = new BusinessCertificate();
        View hostView = View.inflate(context, R.layout.frame_recv_count_layout, this);
        FunnyView.inject(this, hostView);
        // Defaults of unit 2 and allowDifference 3 stay in force until fillBillTiUi loads a bill.
        CountbusinessCertificate.setUnit(2);
        CountbusinessCertificate.setAllowDifference(3);
        viewControl = new ReciveOtherViewControl(hostView);
    }

    /**
     * Called at the end of renderBusinessCertificate, so labels, hints and unit texts always
     * follow the model's current unit.
     */
    private void initView(int unit) {
        setCargoPriceFilter(RegexFilters.SInputFilter_number_value_2);
        setTransferPriceFilter(RegexFilters.SInputFilter_number_value_2);
        ViewUtil.setText(tv_lable_1, "发货" + UnitConstant.getUnitStringWithSuffix(unit));
        ViewUtil.setHint(et_free_info_send_count, "请输入发货" + UnitConstant.getUnitStringWithSuffix(unit));
        ViewUtil.setText(tv_unit_1, UnitConstant.getUnitString(unit));

        ViewUtil.setText(tv_lable_2, "收货" + UnitConstant.getUnitStringWithSuffix(unit));
        ViewUtil.setHint(et_free_info_recive_count, "请输入收货" + UnitConstant.getUnitStringWithSuffix(unit));
        ViewUtil.setText(tv_unit_2, UnitConstant.getUnitString(unit));

        ViewUtil.setVisibility(ll_cargo_price, View.VISIBLE);
        ViewUtil.setVisibility(ll_cargo_price_line, View.VISIBLE);

        viewControl.showView(CountbusinessCertificate);
    }


    /**
     * Leaves the existing filters in place on a correlation line, where fillBillTiUi also makes
     * this field non-clickable.
     */
    private void setCargoPriceFilter(InputFilter[] filters) {
        if (CountbusinessCertificate.isCorrelationLine())
            return;
        et_free_info_cargo_price_1.setFilters(filters);
    }

    private void setTransferPriceFilter(InputFilter[] filters) {
        if (CountbusinessCertificate.isCorrelationLine())
            return;
        et_free_info_transhit_price_1.setFilters(filters);
    }


    /**
     * Used as the helper passed to the ViewUtil.setText calls in this class. Outside view mode, a
     * value that parses to 0 gives false; in view mode every value gives true.
     */
    @Override
    public boolean bindValue(String value) {
        if (viewMode) {
            return true;
        }
        return DigitUtil.orgParseDouble(value) == 0 ? false : true;
    }

    /**
     * 计算所有费用
     *
     * @return true(所有必填项填写正确) false(数据验证未通过)
     */
    public boolean computeFree() {
        // Validation comes first; on failure the total field and the computed prices are left as
        // they were and false is returned.
        if (fillCountValue()) {
            FreeHelper.computCountFree(CountbusinessCertificate);
            ViewUtil.setText(et_free_info_recv_total_free, DigitUtil.parseDoubleString(CountbusinessCertificate.getTotalPrice()), this);
            return true;
        }
        return false;
    }

    public void computeFreeOnly() {
        FreeHelper.computCountFree(CountbusinessCertificate);
    }

    /**
     * 根据判定的模式（创建，修改或查看），重新加载UI
     */
    public void fillBillTiUi(AgreeBill agreeBill, boolean viewMode) {
        // Must be set before renderBusinessCertificate, because the setText calls there consult
        // bindValue, which reads this flag.
        this.viewMode = viewMode;
        CountbusinessCertificate.setMaterialType(agreeBill.getMaterialType());
        CountbusinessCertificate.setPoundLesser(agreeBill.getPoundLesser());
        CountbusinessCertificate.setOperatorType(agreeBill.getOperatorType());
        CountbusinessCertificate.setUnit(agreeBill.getUnit());
        // Weights and the allowed difference are rounded to 3 decimals and the total to 2, the
        // same precision fillCountValue later parses with.
        CountbusinessCertificate.setSendNetWeight(ValueHelper.convertDouble(agreeBill.getSendNetWeight(), 3));
        CountbusinessCertificate.setReceiveNetWeight(ValueHelper.convertDouble(agreeBill.getReceiveNetWeight(), 3));
        CountbusinessCertificate.setValuePrice(agreeBill.getValuePrice());
        CountbusinessCertificate.setUnitPrice(agreeBill.getUnitPrice());
        CountbusinessCertificate.setCostPrice(agreeBill.getCostPrice());
        CountbusinessCertificate.setPoundCalcType(agreeBill.getPoundCalcType());
        CountbusinessCertificate.setAllowDifferenceAmount("" + ValueHelper.convertDouble(agreeBill.getAllowDifferenceAmount(), 3));
        CountbusinessCertificate.setTotalPrice(ValueHelper.convertDouble(agreeBill.getTotalPrice(), 2));
        CountbusinessCertificate.setAllowDifference(agreeBill.getAllowDifference());
        CountbusinessCertificate.setCorrelationLine(agreeBill.isCorrelationLine());
        CountbusinessCertificate.setShowOilUsedCredit(agreeBill.getShowOilUsedCredit());
        CountbusinessCertificate.setOilUsedCredit(agreeBill.getOilUsedCredit());

        // Runs after the scalar copies, so any non-null net weight in the weight JSON overrides
        // the net weights set just above.
        ConvertUtil.convert(CountbusinessCertificate, WeightEntity.fromJson(agreeBill.getWeightData()));

        renderBusinessCertificate();
        // Making the price fields non-clickable also means fillCountValue treats them as not
        // required, since it checks clickability.
        if (agreeBill.isCorrelationLine()) {
            ViewUtil.setViewClickable(et_free_info_cargo_price_1, false);
            ViewUtil.setViewClickable(et_free_info_transhit_price_1, false);

        }
    }

    /**
     * 增加收发货量检验提示
     */
    public boolean fillCountValue() {
        // Defaults of "" stay in place only if reading the fields fails.
        String recvCount = "", sendCount = "", bounDiff = "", countTotal = "", cargoPrice = "", transferPrice = "";
        try {
            sendCount = et_free_info_send_count.getText().toString();
            recvCount = et_free_info_recive_count.getText().toString();
            bounDiff = viewControl.poundView.getBounDiffentZhi();
            countTotal = et_free_info_recv_total_free.getText().toString();
            cargoPrice = et_free_info_cargo_price_1.getText().toString();
            transferPrice = et_free_info_transhit_price_1.getText().toString();
        } catch (Exception e) {
            ExceptionCollecter.collect(e);
            return true;
        }
        try {
            // Any exception thrown in this block is caught below and its message shown in a
            // dialog, with false returned.
            StringHelper.checkEmptyString(sendCount, "装车件数不能为空！");
            StringHelper.checkEmptyString(recvCount, "运达件数不能为空！");
            // -------------------货物销售单价 S--------------------------------------
            if (CountbusinessCertificate.getMaterialType() != 1) {// 重货不填货物销售单价
                // The cargo price is required only while its field is clickable. The value is
                // stored even when the field is empty.
                CountbusinessCertificate.setCheckCargoPrice(ViewUtil.isViewClickable(et_free_info_cargo_price_1));
                if (CountbusinessCertificate.isCheckCargoPrice()) {
                    StringHelper.checkEmptyString(cargoPrice, "货物销售单价不能为空！");
                }
                CountbusinessCertificate.setValuePrice(DigitUtil.parseDouble(cargoPrice));
            } else {
                // For material type 1 the cargo price is neither checked nor kept; it is forced to
                // 0.
                CountbusinessCertificate.setCheckCargoPrice(false);
                CountbusinessCertificate.setValuePrice(0.0);
            }
            // -------------------货物销售单价 E--------------------------------------
            // -------------------运输单价 S--------------------------------------
            CountbusinessCertificate.setCheckUnitPrice(ViewUtil.isViewClickable(et_free_info_transhit_price_1));
            if (CountbusinessCertificate.isCheckUnitPrice()) {
                StringHelper.checkEmptyString(transferPrice, ResourceUtil.getString(getContext(), R.string.transport_unit_price_cannot_be_empty));
            }
            // Counts keep 3 decimals, matching the rounding used when a bill is loaded.
            CountbusinessCertificate.setSendNetWeight(DigitUtil.parseDouble(sendCount, 3));
            CountbusinessCertificate.setReceiveNetWeight(DigitUtil.parseDouble(recvCount, 3));
            CountbusinessCertificate.setUnitPrice(DigitUtil.parseDouble(transferPrice));
            // -------------------运输单价 E--------------------------------------
            CountbusinessCertificate.setAllowDifferenceAmount("" + DigitUtil.parseDouble(bounDiff, 3));
            CountbusinessCertificate.setTotalPrice(DigitUtil.parseDouble(countTotal));
            // 价格字段校验帮助
            FreeHelper.checkShipperFillPrice(CountbusinessCertificate);
            // The allowed difference is required unless allowDifference is 2 or the unit is 5.
            if (CountbusinessCertificate.getAllowDifference() != 2 && CountbusinessCertificate.getUnit() != 5)
                StringHelper.checkEmptyString(bounDiff, "允许误差不能为空！");
            // For mode 3 the allowed difference must be strictly below the send count: send 30
            // with allowed 30 fails, and allowed 29.5 passes.
            if (CountbusinessCertificate.getAllowDifference() == 3) {
                double sendNetWeight = DigitUtil.orgParseDouble(sendCount);
                double allowDiff = DigitUtil.orgParseDouble(bounDiff);
                if (allowDiff >= sendNetWeight) {
                    throw new Exception("允许磅差不能大于或等于发货数量");
                }
            }
            FreeHelper.checkShipperRecv(CountbusinessCertificate);
        } catch (Exception e) {
            // A null message makes contains throw; that is swallowed by the inner catch, so no
            // dialog appears but false is still returned.
            try {
                String message = e.getMessage();
                // Rewrites generic piece-count and loading wording into the current unit and
                // send/receive terms, so "装车件数不能为空！" reads as the send quantity for the form's
                // unit.
                if (message.contains("件数")) {
                    message = message.replaceAll("件数", UnitConstant.getUnitStringWithSuffix(CountbusinessCertificate.getUnit()));
                }
                if (message.contains("运达")) {
                    message = message.replaceAll("运达", "收货");
                }
                if (message.contains("装车")) {
                    message = message.replaceAll("装车", "发货");
                }
                DialogUtils.showDefaultHintCustomDialog(getContext(), message);
            } catch (Throwable t) {
            }
            return false;
        }
        return true;
    }

    public BusinessCertificate getBusinessCertificate() {
        return CountbusinessCertificate;
    }


    public double getTotalPrice() {
        return CountbusinessCertificate.getTotalPrice();
    }


    /**
     * 映射错误原因
     *
     * @param content
     */
    public void printErrorReason(String content) {
        // A null or empty content hides the whole reason row, not just the text.
        ViewUtil.setVisibility(ll_error_reason, TextUtils.isEmpty(content) ? GONE : VISIBLE);
        ViewUtil.setText(tv_error_reason, content);
    }


    /**
     * 根据订单信息和区域的状态，录入最初的界面有关数据
     */
    public void renderBusinessCertificate() {
        // Each setText passes this, so bindValue is consulted for the value written.
        ViewUtil.setText(et_free_info_send_count, UnitConstant.convertUnitValue(CountbusinessCertificate.getUnit(), CountbusinessCertificate.getSendNetWeight()), this);
        ViewUtil.setText(et_free_info_recive_count, UnitConstant.convertUnitValue(CountbusinessCertificate.getUnit(), CountbusinessCertificate.getReceiveNetWeight()), this);
        ViewUtil.setText(et_free_info_cargo_price_1, ValueHelper.convertValue(CountbusinessCertificate.getValuePrice()), this);
        ViewUtil.setText(et_free_info_transhit_price_1, ValueHelper.convertValue(CountbusinessCertificate.getUnitPrice()), this);
        ViewUtil.setText(et_free_info_recv_total_free, ValueHelper.convertValue(CountbusinessCertificate.getTotalPrice()), this);
        initView(CountbusinessCertificate.getUnit());
    }


    /**
     * 恢复视图状态
     */
    public void restoreInstanceState(Bundle savedInstanceState) {
        // Only the model is restored; the fields are not re-rendered here.
        if (savedInstanceState == null) {
            return;
        }
        CountbusinessCertificate = (BusinessCertificate) savedInstanceState.getSerializable("CountbusinessCertificate");
    }

    /**
     * 保存视图状态
     */
    public void saveInstanceState(Bundle outState) {
        // Field text is read back into the model first, so unvalidated edits survive a restart;
        // the key must match the one read in restoreInstanceState.
        CountbusinessCertificate.setSendNetWeight(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_send_count), 3));
        CountbusinessCertificate.setReceiveNetWeight(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_recive_count), 3));
        CountbusinessCertificate.setValuePrice(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_cargo_price_1)));
        CountbusinessCertificate.setUnitPrice(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_transhit_price_1)));
        CountbusinessCertificate.setAllowDifferenceAmount("" + DigitUtil.parseDouble(viewControl.poundView.getBounDiffentZhi(), 3));
        CountbusinessCertificate.setTotalPrice(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_recv_total_free)));
        outState.putSerializable("CountbusinessCertificate", CountbusinessCertificate);
    }

    /**
     * 根据业务需要，禁止录入指定字段的值，进入页面是根据业务需要，禁用有些字段录入
     *
     * @param enable
     */
    public void setFieldEnable(boolean enable) {
        // Because fillCountValue checks clickability, disabling the price fields here also drops
        // their required-value checks.
        ViewUtil.setViewClickable(et_free_info_send_count, enable);
        ViewUtil.setViewClickable(et_free_info_recive_count, enable);
        ViewUtil.setViewClickable(et_free_info_recv_total_free, enable);
        ViewUtil.setViewClickable(et_free_info_cargo_price_1, enable);
        ViewUtil.setViewClickable(et_free_info_transhit_price_1, enable);

        viewControl.poundView.setViewEnable(enable);
    }


    /**
     * Only stored on the model; no field displays the invoice.
     */
    public void setInvoice(String invoice) {
        CountbusinessCertificate.setInvoice(invoice);
    }


}
