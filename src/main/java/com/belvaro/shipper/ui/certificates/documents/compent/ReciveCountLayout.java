/*
 * Binds a BusinessCertificate, kept in CountbusinessCertificate, to a set of injected edit fields:
 * received quantity, cargo, cost and transport prices, totals, deductions, deposits and pay money.
 * fillBillTiUi sets the viewMode and isPerfectView flags, copies the AgreeBill into the
 * certificate, adds input filters in edit mode and renders the values. checkoutReviceCountData
 * reads the fields back, validates them and writes them into the certificate. showTotalPrice,
 * showOtherInfo and showPayTranspottPrice update parts of the display later. The simple setters
 * change only the certificate, not the fields.
 */
package com.belvaro.shipper.ui.certificates.documents.compent;

import android.content.Context;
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
import com.belvaro.common.utils.numberUtils.NumberUtils;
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
 * The layout passes itself as the helper to ViewUtil.setText when it renders the received count
 * and the three prices, so bindValue is consulted for those four fields.
 */
public class ReciveCountLayout extends LinearLayout implements ViewUtil.ValueBindHelper {

    @ViewInject(R.id.et_free_info_recive_count)
    public EditTextItemView et_free_info_recive_count;
    @ViewInject(R.id.tv_unit_1)
    public TextView tv_unit_1;
    @ViewInject(R.id.et_free_info_cargo_price_1)
    public EditTextItemView et_free_info_cargo_price_1;
    //运输单价
    @ViewInject(R.id.et_free_info_transhit_price_1)
    public EditTextItemView et_free_info_transhit_price_1;
    @ViewInject(R.id.et_free_info_cargo_price_cost)
    public EditTextItemView et_free_info_cargo_price_cost;
    @ViewInject(R.id.et_free_info_recv_total_free)
    public EditTextItemView et_free_info_recv_total_free;

    @ViewInject(R.id.et_free_deduct_total_free)
    public EditTextItemView et_free_deduct_total_free;

    @ViewInject(R.id.qiKa)
    public EditTextItemView qiKaView;
    @ViewInject(R.id.payMoney)
    public EditTextItemView payMoneyView;
    @ViewInject(R.id.youka)
    public EditTextItemView youkaView;
    @ViewInject(R.id.etc)
    public EditTextItemView etcView;
    @ViewInject(R.id.shouxin)
    public EditTextItemView shouxinView;
    @ViewInject(R.id.yajin)
    public EditTextItemView yajinView;
    @ViewInject(R.id.receiptDeposit)
    public EditTextItemView receiptDepositEd;
    @ViewInject(R.id.otherInfo)
    public View otherInfoView;
    @ViewInject(R.id.transportPrice)
    public View transportPrice;
    @ViewInject(R.id.transportLable)
    public TextView transportLable;
    @ViewInject(R.id.poundView)
    public ShowPoundView poundView;
    /**
     * Set only by fillBillTiUi. When it is true, checkoutReviceCountData also reads the receipt
     * deposit back into the certificate.
     */
    public boolean isPerfectView;
    /**
     * Set only by fillBillTiUi. When it is true, bindValue accepts every value, setFilter is
     * skipped and viewControl receives read-only mode.
     */
    public boolean viewMode;

    /**
     * Created with the layout, so the setters work even before fillBillTiUi is called. The field
     * is public and non-final, so callers can replace it.
     */
    public BusinessCertificate CountbusinessCertificate = new BusinessCertificate();
    /**
     * initView asks this control to show or hide views according to the certificate and viewMode.
     */
    public ReciveOtherViewControl viewControl;

    public ReciveCountLayout(Context context) {
        this(context, null);
    }

    public ReciveCountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the children to this LinearLayout. Injection
        // must come next because viewControl and the payMoneyView and receiptDepositEd calls below
        // use the injected fields.
        View mView = View.inflate(context, R.layout.frame_recv_count_layout2, this);
        FunnyView.inject(this, mView);
        viewControl = new ReciveOtherViewControl(this);
        // Pay money is display-only. It is filled by renderBusinessCertificate,
        // setPayMoney(String) and showPayTranspottPrice.
        payMoneyView.setEditorEnable(false);
        ViewUtil.setReceiptDepositView(receiptDepositEd, context);
    }

    /**
     * Forwards the whole current text on every change, including text set by code. A null listener
     * fails only at the first change, not here.
     */
    public void addEditTextChangedListener(final EditText editText, final IOnEditTextDataChange listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String  mString = s.toString();
                listener.getData(mString);
            }
        });
    }

    //收到重量OR收到单价或者收到费用变化的时候
    public void addReviceCountEdChangeForPrice(final IOnEditTextDataChange listener) {
        // All four fields feed the same listener with only their text, so the listener cannot tell
        // which field changed. Each call to this method adds four more watchers.
        addEditTextChangedListener(et_free_info_recive_count.editText, new IOnEditTextDataChange() {
            @Override
            public void getData(String s) {
                listener.getData(s);
            }
        });

        addEditTextChangedListener(et_free_info_cargo_price_1.editText, new IOnEditTextDataChange() {
            @Override
            public void getData(String s) {
                listener.getData(s);
            }
        });

        addEditTextChangedListener(et_free_info_cargo_price_cost.editText, new IOnEditTextDataChange() {
            @Override
            public void getData(String s) {
                listener.getData(s);
            }
        });

        addEditTextChangedListener(et_free_info_transhit_price_1.editText, new IOnEditTextDataChange() {
            @Override
            public void getData(String s) {
                listener.getData(s);
            }
        });

    }

    @Override
    public boolean bindValue(String s) {
        // In edit mode a value that parses to zero is rejected, for example "0.00" gives false and
        // "12.5" gives true.
        if (viewMode) {
            return true;
        }
        double count = DigitUtil.orgParseDouble(s);
        if (count == 0) {
            return false;
        }
        return true;
    }

    private void initView(int unit) {
        ViewUtil.setText(this.tv_unit_1, UnitConstant.getUnitString(unit));
        ViewUtil.setVisibility(this.et_free_info_cargo_price_1, View.VISIBLE);
        ViewUtil.setVisibility(this.et_free_info_cargo_price_cost, View.VISIBLE);
        // Runs after the two price fields are forced visible, so viewControl has the final say on
        // visibility.
        viewControl.showView(CountbusinessCertificate, viewMode);
    }

    private void setFilter() {
        DocumentViewUtil.setCargoAndTransPortPriceFilter(CountbusinessCertificate.isCorrelationLine(),
                et_free_info_cargo_price_1, et_free_info_transhit_price_1);
        ViewUtil.setCashFilter(receiptDepositEd);
        // The cost price field gets the money limit filter only for lines that are not correlation
        // lines. The other two prices are handled by DocumentViewUtil.
        if (!CountbusinessCertificate.isCorrelationLine()) {
            //非关联线路时，设置价格输入限制
            et_free_info_cargo_price_cost.setFilters(RegexFilters.SInputFilter_MAX_MONEY_VALUE_74);
        }
    }

    /**
     * Text that is not a number becomes 0, so the caller treats it like an empty value. It is only
     * called after the empty check, because a null string throws NullPointerException, which is
     * not caught here.
     */
    private static double parseCount(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0.0D;
        }
    }

    /**
     * 校验收货数量及单价，有误时返回提示信息，否则返回空字符串
     */
    public String checkoutReviceCountData() {
        String mRecvCountString = this.et_free_info_recive_count.getText();
        // For example "abc" and "-1" both return the prompt built from the unit suffix, while
        // "2.5" passes.
        if ((TextUtils.isEmpty(mRecvCountString)) || (parseCount(mRecvCountString) <= 0.0D)) {
            return "\u8bf7\u8f93\u5165\u6536\u8d27"
                    + UnitConstant.getUnitStringWithSuffix(CountbusinessCertificate.getUnit());
        }
        String mCargoPriceString = this.et_free_info_cargo_price_1.getText();
        String mTransPortPriceString = this.et_free_info_transhit_price_1.getText();
        String mCostPriceString = this.et_free_info_cargo_price_cost.getText();
        // An empty field stores 0, so a value from an earlier bill does not survive. Prices are
        // parsed with 4 as the second argument, the same number used when rendering them.
        if (!TextUtils.isEmpty(mCargoPriceString)) {
            CountbusinessCertificate.setValuePrice(DigitUtil.parseDouble(mCargoPriceString, 4));
        } else {
            CountbusinessCertificate.setValuePrice(0.00d);
        }

        if (!TextUtils.isEmpty(mCostPriceString)) {
            CountbusinessCertificate.setCostPrice(DigitUtil.parseDouble(mCostPriceString, 4));
        } else {
            CountbusinessCertificate.setCostPrice(0.00d);
        }
        if (!TextUtils.isEmpty(mTransPortPriceString)) {
            CountbusinessCertificate.setUnitPrice(DigitUtil.parseDouble(mTransPortPriceString, 4));
        } else {
            CountbusinessCertificate.setUnitPrice(0.00d);
        }

        // The check sees the prices just stored. If it returns a message, the method stops with
        // the prices already updated, but the deposit and net weight are not written.
        String mMsg = DocumentViewUtil.checkReviceInputPrice(CountbusinessCertificate);
        if (!TextUtils.isEmpty(mMsg)) {
            return mMsg;
        }

        if (isPerfectView)
            CountbusinessCertificate.setReceiptDepositAmount(DigitUtil.parseDouble(ViewUtil.getText(receiptDepositEd), 2));

        // The received weight is written last, only after every check has passed.
        CountbusinessCertificate.setReceiveNetWeight(DigitUtil.parseDouble(mRecvCountString, 3));

        return "";
    }

    /**
     * The flags are set before anything else because setFilter, renderBusinessCertificate and
     * bindValue read them. initData must fill the certificate before it is rendered.
     */
    public void fillBillTiUi(AgreeBill bill, final boolean viewMode, final boolean isPerfectView) {
        this.viewMode = viewMode;
        this.isPerfectView = isPerfectView;
        DocumentViewUtil.initData(bill, CountbusinessCertificate);
        if (!viewMode) {
            setFilter();
        }
        renderBusinessCertificate();

    }

    public BusinessCertificate getBusinessCertificate() {
        return CountbusinessCertificate;
    }

    public double getTotalPrice() {
        // Returns the stored total, which showTotalPrice replaces when freight is computed.
        return CountbusinessCertificate.getTotalPrice();
    }

    public void hidenTransportInfo() {
        // showOtherInfo makes otherInfoView visible again, but it does not bring back the label or
        // the total field.
        otherInfoView.setVisibility(View.GONE);
        transportLable.setVisibility(View.GONE);
        et_free_info_recv_total_free.setVisibility(View.GONE);
    }

    public void renderBusinessCertificate() {
        // The received net weight is converted by the certificate's unit before it is shown.
        ViewUtil.setText(this.et_free_info_recive_count,
                UnitConstant.convertUnitNumber(CountbusinessCertificate.getUnit(), CountbusinessCertificate.getReceiveNetWeight()), this);
        ViewUtil.setText(this.et_free_info_cargo_price_1, Utils.getDataRemoveZero(CountbusinessCertificate.getValuePrice(), 4), this);
        ViewUtil.setText(this.et_free_info_cargo_price_cost, Utils.getDataRemoveZero(this.CountbusinessCertificate.getCostPrice(), 4), this);
        ViewUtil.setText(this.et_free_info_transhit_price_1, Utils.getDataRemoveZero(CountbusinessCertificate.getUnitPrice(), 4), this);
        ViewUtil.setText(this.et_free_info_recv_total_free, Utils.getMoneyString(CountbusinessCertificate.getTotalPrice()));
        DocumentViewUtil.showDeductPrice(CountbusinessCertificate, et_free_deduct_total_free);
        // A zero deposit leaves the field's current text unchanged instead of writing 0.
        if (this.CountbusinessCertificate.getReceiptDepositAmount() > 0.0D)
            ViewUtil.setText(this.receiptDepositEd, Utils.getTowFloatAndWithZero(this.CountbusinessCertificate.getReceiptDepositAmount()));

        payMoneyView.setText(Utils.getMoneyString(CountbusinessCertificate.getPayMoney()));
        //显示数据
        initView(CountbusinessCertificate.getUnit());
    }

    /**
     * This and the setters below only update the certificate. Call renderBusinessCertificate to
     * show the new values.
     */
    public void sendNetWeight(double weight) {
        this.CountbusinessCertificate.setSendNetWeight(weight);
    }

    public void setInvoice(String invoice) {
        this.CountbusinessCertificate.setInvoice(invoice);
    }

    /**
     * Changes only the displayed text, while the double overload below changes only the
     * certificate.
     */
    public void setPayMoney(String payMoney) {
        payMoneyView.setText(payMoney);
    }

    public void setPayMoney(double payMoney) {
        if (this.CountbusinessCertificate != null)
            this.CountbusinessCertificate.setPayMoney(payMoney);
    }

    public void setReviceInvoice(String invoice) {
        this.CountbusinessCertificate.setReceiveInvoice(invoice);
    }

    public void setSendCount(double count) {
        this.CountbusinessCertificate.setNetWeightBySend(count);
    }

    public void setSendInvoice(String invoice) {
        this.CountbusinessCertificate.setSendInvoice(invoice);
    }

    public void setTransportEnable(boolean enable) {
        youkaView.setEditorEnable(enable);
        etcView.setEditorEnable(enable);
        yajinView.setEditorEnable(enable);
        receiptDepositEd.setEditorEnable(enable);
    }

    /**
     * 显示其他费用，并设置油卡等其他费用是否可以编辑
     */
    public void showOtherInfo(final AgreeBill bill, boolean show) {
        setTransportEnable(show);
        if (show) {
            ViewUtil.setOilEtcYcashFilter(youkaView, etcView, yajinView);
            ViewUtil.setCashFilter(receiptDepositEd);
        }
        // Always made visible here, whatever show is.
        otherInfoView.setVisibility(View.VISIBLE);
        if (show) {
            if (bill.getEtcCardAmount() > 0)
                ViewUtil.setText(etcView, Utils.getTowFloatAndWithZero(bill.getEtcCardAmount()));
        } else {
            ViewUtil.setText(etcView, Utils.getMoneyString(bill.getEtcCardAmount()));
        }
        if (show) {
            if (bill.getDepositAmount() > 0)
                ViewUtil.setText(yajinView, Utils.getTowFloatAndWithZero(bill.getDepositAmount()));
        } else {
            ViewUtil.setText(yajinView, Utils.getMoneyString(bill.getDepositAmount()));
        }
        if (show) {
            if (bill.getReceiptDepositAmount() > 0)
                ViewUtil.setText(receiptDepositEd, Utils.getTowFloatAndWithZero(bill.getReceiptDepositAmount()));
        } else {
            ViewUtil.setText(receiptDepositEd, Utils.getMoneyString(bill.getReceiptDepositAmount()));
        }
        ViewUtil.showPayOilOrASGContent(show, bill, youkaView, qiKaView);
        DocumentViewUtil.showOilUsedCredit(bill, shouxinView);

        final ViewUtil viewUtil = new ViewUtil();
        // Each call creates a new ViewUtil and registers more listeners. The callback ignores its
        // agreeBill argument and recomputes from the captured bill.
        viewUtil.addOilAndETCAndYajinDataChangeListener(youkaView, qiKaView, etcView, yajinView, bill, new ViewUtil.ComptyPayPriceChangeListener() {
            @Override
            public void onPayPriceChange(AgreeBill agreeBill) {
                showPayTranspottPrice(bill);
            }
        });
    }

    public void showPayTranspottPrice(AgreeBill bill) {
        // The pay money is computed from the bill and only displayed, not stored on the
        // certificate.
        ViewUtil.setText(payMoneyView, NumberUtils.getMoneyString(Utils.getPayMoney(bill)));
    }

    public void showTotalPrice(DocmentFreightBean freightBean) {
        if (freightBean == null)
            return;
        // The total is stored on the certificate before it is displayed, so getTotalPrice matches
        // what is shown. A null bean leaves everything unchanged.
        CountbusinessCertificate.setTotalPrice(freightBean.getTotalPrice());
        DocumentViewUtil.showComputeTotalAndCutDeducPrice(freightBean, et_free_info_recv_total_free, et_free_deduct_total_free);
    }
}
