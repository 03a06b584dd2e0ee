/*
 * A custom LinearLayout that shows and collects the send-count section of a consignment detail
 * page, and holds the working BusinessCertificate. fillBillTiUi loads a bill into the certificate,
 * applies input filters outside view mode and calls renderBusinessCertificate. That method writes
 * certificate values into the injected widgets, then lets SendOtherViewControl set visibility.
 * checkSendCountData works the other way: it parses the widgets back into the certificate and
 * returns an error message or the price-check result. The certificate survives recreation through
 * saveInstanceState and restoreInstanceState under one Bundle key.
 */
package com.belvaro.shipper.ui.certificates.documents.compent;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.UnitConstant;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.entity.BusinessCertificate;
import com.belvaro.shipper.entity.DocmentFreightBean;
import com.belvaro.shipper.ui.certificates.documents.Utils;
import com.belvaro.shipper.ui.certificates.documents.ViewUtil;
import com.belvaro.shipper.widget.itemview.EditTextItemView;

/**
 * Description:
 * 用于展示托运单详情页面的盘点发货信息
 */
public class SendCountLayout extends LinearLayout implements ViewUtil.ValueBindHelper {

    /**
     * Set by initData. It decides bindValue's answer and is passed on to the deposit and
     * visibility helpers.
     */
    public boolean viewMode;

    @ViewInject(R.id.poundView)
    public ShowPoundView poundView;

    @ViewInject(R.id.et_free_info_send_count)
    public EditTextItemView et_free_info_send_count;

    /**
     * 发货单价/运费
     */
    @ViewInject(R.id.et_free_info_cargo_price_1)
    public EditTextItemView et_free_info_cargo_price_1;

    @ViewInject(R.id.deduct_price)
    public EditTextItemView deduct_price;

    @ViewInject(R.id.et_free_info_transhit_price_1)
    public EditTextItemView et_free_info_transhit_price_1;

    /**
     * 合计费用
     */
    @ViewInject(R.id.transportInfoLable)
    public TextView transportInfoLable;
    @ViewInject(R.id.transportTotalPrice)
    public EditTextItemView transportTotalPriceView;
    @ViewInject(R.id.et_free_info_cargo_price_cost)
    public EditTextItemView et_free_info_cargo_price_cost;

    @ViewInject(R.id.priceView)
    public LinearLayout priceView;
    @ViewInject(R.id.receiptDeposit)
    public EditTextItemView receiptDepositEd;

    // 附件
    @ViewInject(R.id.ll_picture_group)
    public View ll_picture_group;

    /**
     * Starts as an empty instance so getters work before fillBillTiUi. initData fills it, and
     * restoreInstanceState may replace it.
     */
    public BusinessCertificate CountbusinessCertificate = new BusinessCertificate();
    public SendOtherViewControl sendOtherViewControl;




    public SendCountLayout(Context context) {
        this(context, null);
    }

    public SendCountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation and injection come first, since the control, the deposit setup and every later
        // method use the injected widget fields.
        FunnyView.inject(this, View.inflate(context, R.layout.frame_send_count_layout2, this));
        sendOtherViewControl = new SendOtherViewControl(this);
        ViewUtil.setReceiptDepositView(receiptDepositEd,context);
    }

    /**
     * Stores the mode before anything reads it, and has DocumentViewUtil fill
     * CountbusinessCertificate from the bill.
     */
    private void initData(AgreeBill agreeBill, boolean viewMode) {
        this.viewMode = viewMode;
        DocumentViewUtil.initData(agreeBill, CountbusinessCertificate);
    }

    /**
     * Reads isCorrelationLine from the loaded certificate, so it must run after initData. Cost
     * price gets its max-money filter only off correlation lines.
     */
    private void setFilter() {
        DocumentViewUtil.setCargoAndTransPortPriceFilter(CountbusinessCertificate.isCorrelationLine(),
                et_free_info_cargo_price_1, et_free_info_transhit_price_1);
        ViewUtil.setCashFilter(receiptDepositEd);
        if (!CountbusinessCertificate.isCorrelationLine()) {
            this.et_free_info_cargo_price_cost.setFilters(RegexFilters.SInputFilter_MAX_MONEY_VALUE_74);
        }
    }

    /**
     * 监听输入框的输入情况
     */
    public void addEditTextChangedListener(EditText editText, final IOnEditTextDataChange iOnEditTextDataChange) {
        // Only onTextChanged reports, passing the whole new text on every change. The setText
        // calls made while rendering reach the callback too, and it is not told which field
        // changed.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String data = s.toString();
                iOnEditTextDataChange.getData(data);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * All four fields feed one callback, so the receiver sees only the latest text of whichever
     * field changed and has to reread the fields to recompute totals.
     */
    public void addSendDunEdChangeForPrice(final IOnEditTextDataChange iOnEditTextDataChange) {
        addEditTextChangedListener(et_free_info_send_count.editText, new IOnEditTextDataChange() {
            @Override
            public void getData(String data) {
                iOnEditTextDataChange.getData(data);
            }
        });
        addEditTextChangedListener(et_free_info_cargo_price_1.editText, new IOnEditTextDataChange() {
            @Override
            public void getData(String data) {
                iOnEditTextDataChange.getData(data);
            }
        });
        addEditTextChangedListener(et_free_info_cargo_price_cost.editText, new IOnEditTextDataChange() {
            @Override
            public void getData(String data) {
                iOnEditTextDataChange.getData(data);
            }
        });
        addEditTextChangedListener(et_free_info_transhit_price_1.editText, new IOnEditTextDataChange() {
            @Override
            public void getData(String data) {
                iOnEditTextDataChange.getData(data);
            }
        });
    }

    /**
     * Handed to ViewUtil.setText for the count and price fields. In view mode every content is
     * accepted; otherwise content that orgParseDouble reads as 0, such as "0", gets false.
     */
    @Override
    public boolean bindValue(String content) {
        if (viewMode)
            return true;
        else
            return DigitUtil.orgParseDouble(content) != 0;

    }

    /**
     * Returns the first error message, or else whatever DocumentViewUtil.checkSendInputPrice
     * returns. Parsed values are written into the certificate on the way, even if the final price
     * check then fails.
     */
    public String checkSendCountData() {
        String countStr = ViewUtil.getText(et_free_info_send_count);
        if (TextUtils.isEmpty(countStr)) {
            return "请输入发货" + UnitConstant.getUnitStringWithSuffix(CountbusinessCertificate.getUnit());
        }
        // Non-numeric text and a zero or negative count get the same message as an empty one.
        double count;
        try {
            // For example, "abc" throws and becomes 0, and "-2" stays -2; both fail the check
            // below and get the same prompt as empty input.
            count = Double.parseDouble(countStr);
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count <= 0) {
            return "请输入发货" + UnitConstant.getUnitStringWithSuffix(CountbusinessCertificate.getUnit());
        }

        // Reached only with a positive numeric count, which is stored through
        // DigitUtil.parseDouble with 3 as its second argument.
        CountbusinessCertificate.setNetWeightBySend(DigitUtil.parseDouble(countStr, 3));


        String price = et_free_info_cargo_price_1.getText();
        String transhitPrice = et_free_info_transhit_price_1.getText();
        String costPrice = et_free_info_cargo_price_cost.getText();

        // An empty price field stores 0 rather than keeping the old value, so clearing a field
        // resets that price. The three prices are parsed with 4 as the second argument.
        if (!TextUtils.isEmpty(price)) {
            CountbusinessCertificate.setValuePrice(DigitUtil.parseDouble(price, 4));
        }else{
            CountbusinessCertificate.setValuePrice(0);
        }
        if(!TextUtils.isEmpty(costPrice)){
            CountbusinessCertificate.setCostPrice(DigitUtil.parseDouble(costPrice, 4));
        }else{
            CountbusinessCertificate.setCostPrice(0);
        }

        if (!TextUtils.isEmpty(transhitPrice)) {
            CountbusinessCertificate.setUnitPrice(DigitUtil.parseDouble(transhitPrice, 4));
        }
        else{
            CountbusinessCertificate.setUnitPrice(0);
        }
        // The deposit is parsed with no empty check, using 2 as the second argument.
        CountbusinessCertificate.setReceiptDepositAmount(DigitUtil.parseDouble(ViewUtil.getText(receiptDepositEd), 2));

        return DocumentViewUtil.checkSendInputPrice(CountbusinessCertificate);

    }


    /**
     * 铺数据；非查看模式时设置输入框的输入规则
     */
    public void fillBillTiUi(AgreeBill agreeBill, boolean enable) {

        // The flag named enable is passed as viewMode, so filters are set only when it is false.
        // initData must come before setFilter and rendering, because both read the loaded
        // certificate.
        initData(agreeBill, enable);
        if (!enable) {
            setFilter();
        }
        renderBusinessCertificate();

    }

    public BusinessCertificate getBusinessCertificate() {
        return CountbusinessCertificate;
    }

    public double getTotalPrice() {
        return CountbusinessCertificate.getTotalPrice();
    }

    /**
     * 显示合计运费及扣款
     */
    public void showTotalPrice(DocmentFreightBean docmentFreightBean) {
        // A null bean leaves the stored total and the display unchanged. Otherwise the total is
        // saved so getTotalPrice returns it, and then shown with the deduction.
        if (docmentFreightBean == null)
            return;
        CountbusinessCertificate.setTotalPrice(docmentFreightBean.getTotalPrice());
        DocumentViewUtil.showComputeTotalAndCutDeducPrice(docmentFreightBean, transportTotalPriceView, deduct_price);
    }

    /**
     * Values are written first and showSendView runs last, so visibility and locking are decided
     * after the fields hold the certificate's numbers. The count is converted through the unit
     * code before display.
     */
    public void renderBusinessCertificate() {
        double netWeight = CountbusinessCertificate.getNetWeightBySend();

        ViewUtil.setText(et_free_info_send_count, UnitConstant.convertUnitNumber(CountbusinessCertificate.getUnit(),netWeight), this);

        ViewUtil.setText(et_free_info_cargo_price_1, Utils.getDataRemoveZero(CountbusinessCertificate.getValuePrice(), 4), this);
        ViewUtil.setText(et_free_info_cargo_price_cost, Utils.getDataRemoveZero(CountbusinessCertificate.getCostPrice(), 4), this);
        ViewUtil.setText(et_free_info_transhit_price_1, Utils.getDataRemoveZero(CountbusinessCertificate.getUnitPrice(), 4), this);

        ViewUtil.setText(transportTotalPriceView,Utils.getMoneyString(CountbusinessCertificate.getTotalPrice()));

        DocumentViewUtil.showDeductPrice(CountbusinessCertificate, deduct_price);
        ViewUtil.setReceiptDeposit(viewMode,receiptDepositEd,CountbusinessCertificate.getReceiptDepositAmount());
        sendOtherViewControl.showSendView(CountbusinessCertificate, viewMode);

    }


    /**
     * A null bundle keeps the current certificate. Otherwise the certificate is replaced by the
     * object saved under the same key that saveInstanceState uses.
     */
    public void restoreInstanceState(Bundle instance) {
        if (instance != null) {
            CountbusinessCertificate = (BusinessCertificate) instance.getSerializable("CountbusinessCertificate");

        }
    }

    /**
     * Copies the count text into the send net weight first, so a typed but unchecked count is part
     * of the saved state.
     */
    public void saveInstanceState(Bundle outState) {
        // 发货净重
        CountbusinessCertificate.setSendNetWeight(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_send_count), 3));

        outState.putSerializable("CountbusinessCertificate", CountbusinessCertificate);

    }

    public void setInvoice(String invoice) {
        CountbusinessCertificate.setInvoice(invoice);
    }

    /**
     * Shows the container and forces each price, total, deduction and deposit widget visible,
     * whatever visibility they had before.
     */
    public void showPriceView() {
        priceView.setVisibility(View.VISIBLE);
        transportInfoLable.setVisibility(View.VISIBLE);
        et_free_info_cargo_price_1.setVisibility(View.VISIBLE);
        et_free_info_cargo_price_cost.setVisibility(View.VISIBLE);
        et_free_info_transhit_price_1.setVisibility(View.VISIBLE);
        transportTotalPriceView.setVisibility(View.VISIBLE);
        deduct_price.setVisibility(View.VISIBLE);
        receiptDepositEd.setVisibility(View.VISIBLE);
    }

    /**
     * Only priceView itself changes; the individual price widgets keep their own visibility until
     * showPriceView runs again.
     */
    public void hidenpriceView() {
        priceView.setVisibility(View.GONE);
    }
}
