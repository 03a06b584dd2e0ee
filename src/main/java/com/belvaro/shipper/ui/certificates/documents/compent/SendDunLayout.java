/*
 * Shows and edits the sending-side weights, prices, deposit and pound numbers of one
 * BusinessCertificate held in DunBusinessCertificate. fillBillTiUi loads the certificate from an
 * AgreeBill and renders it into the injected fields. In edit mode it then adds input filters, and
 * for non-coal projects it watches gross and tare weight to display the net weight.
 * checkSendDunData reads the fields back, validates them and writes them into the same
 * certificate, which getBusinessCertificate returns. Coal projects enter the net weight directly;
 * other projects derive it as gross minus tare.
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
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AgreeBill;
import com.belvaro.shipper.entity.BusinessCertificate;
import com.belvaro.shipper.entity.DocmentFreightBean;
import com.belvaro.shipper.ui.certificates.documents.Utils;
import com.belvaro.shipper.ui.certificates.documents.ViewUtil;
import com.belvaro.shipper.widget.itemview.EditTextItemView;
import com.google.gson.Gson;

/**
 * Implements ViewUtil.ValueBindHelper through bindValue, and passes itself to ViewUtil.setText for
 * the weight and price fields it binds; net weight is bound only in coal projects.
 */
public class SendDunLayout extends LinearLayout implements ViewUtil.ValueBindHelper {

    @ViewInject(R.id.ll_picture_group)
    public View pictureView;

    @ViewInject(R.id.et_free_info_send_all_wight)
    public EditTextItemView et_free_info_send_all_wight;
    @ViewInject(R.id.et_free_info_send_car_weiht)
    public EditTextItemView et_free_info_send_car_weiht;
    @ViewInject(R.id.et_free_info_cargo_price_cost)
    public EditTextItemView et_free_info_cargo_price_cost;
    @ViewInject(R.id.et_send_neg_weight)
    public EditTextItemView et_send_neg_weight;

    @ViewInject(R.id.receiptDeposit)
    public EditTextItemView receiptDepositEd;
    @ViewInject(R.id.tv_total_price)
    public EditTextItemView tv_total_price;
    @ViewInject(R.id.deduct_price_tv)
    public EditTextItemView tv_deduct_price;
    @ViewInject(R.id.poundView)
    public ShowPoundView poundView;
    @ViewInject(R.id.senOtherInfo)
    public LinearLayout senOtherInfoLin;

    @ViewInject(R.id.et_free_info_cargo_price)//实计货款
    public EditTextItemView et_free_info_cargo_price;
    @ViewInject(R.id.et_free_info_transhit_price)//运费单价
    public EditTextItemView et_free_info_transhit_price;

    @ViewInject(R.id.inputNumBer)
    public EditText inputNumBer;
    @ViewInject(R.id.showNumBer)
    public EditTextItemView showNumBer;

    /**
     * Created in the constructor after injection, because it is given this layout;
     * renderBusinessCertificate calls it as its last step.
     */
    public SenDunViewControl senDunViewControl;

    /**
     * The single certificate that rendering reads and checkSendDunData writes.
     * restoreInstanceState may replace the object, so references obtained earlier from
     * getBusinessCertificate then point to the old one.
     */
    public BusinessCertificate DunBusinessCertificate = new BusinessCertificate();// 契约单
    /**
     * Set by initData. True means display only: input filters are skipped, pound numbers are shown
     * read-only, and bindValue accepts every value.
     */
    public boolean viewMode;
    public Context context;
    @ViewInject(R.id.lableTv)
    public TextView lableTv;
    @ViewInject(R.id.transportLable)
    public TextView transportLable;

    public SendDunLayout(Context context) {
        this(context, null);
        this.context = context;
    }

    public SendDunLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // Inflates the layout into this view and injects the annotated fields; every later step
        // uses them.
        View view = View.inflate(context, R.layout.frame_send_dun_layout2, this);
        FunnyView.inject(this, view);

        senDunViewControl = new SenDunViewControl(this);
        // The unit defaults to 1 before any bill is loaded. In this class, unit 1 is the only unit
        // for which pound numbers are rendered and checked.
        DunBusinessCertificate.setUnit(1);
        ViewUtil.setReceiptDepositView(receiptDepositEd, context);
    }

    /**
     * Records the mode and delegates filling the certificate. It must run before
     * renderBusinessCertificate, which reads both.
     */
    private void initData(AgreeBill agreeBill, boolean viewMode) {
        this.viewMode = viewMode;
        DocumentViewUtil.initData(agreeBill, DunBusinessCertificate);
    }

    /**
     * Called by fillBillTiUi only in edit mode. Net weight is filtered only for coal projects,
     * where it is typed in. Cost price is filtered only when the certificate is not a correlation
     * line.
     */
    private void setInputFilter() {
        et_free_info_send_all_wight.setFilters(RegexFilters.SInputFilter_number_value_1);
        et_free_info_send_car_weiht.setFilters(RegexFilters.SInputFilter_number_value_1);
        if (DunBusinessCertificate.isCoalProject()) {
            et_send_neg_weight.setFilters(RegexFilters.SInputFilter_number_value_1);
        }
        DocumentViewUtil.setCargoAndTransPortPriceFilter(DunBusinessCertificate.isCorrelationLine(), et_free_info_cargo_price, et_free_info_transhit_price);

        ViewUtil.setCashFilter(receiptDepositEd);
        if (!DunBusinessCertificate.isCorrelationLine()) {
            et_free_info_cargo_price_cost.setFilters(RegexFilters.SInputFilter_MAX_MONEY_VALUE_74);
        }
    }

    /***
     * 自动计算净重
     */
    public void autoComputeNetWeight() {
        // Each change to gross or tare recomputes net weight from the current text of both fields.
        // Listeners are added, not replaced, so each call of this method stacks another pair.
        addEditTextChangedListener(et_free_info_send_all_wight.editText, new IOnEditTextDataChange() {
            @Override
            public void getData(String text) {
                String carWeightStr = et_free_info_send_car_weiht.getText();
                showNetWeight(text, carWeightStr);
            }
        });
        addEditTextChangedListener(et_free_info_send_car_weiht.editText, new IOnEditTextDataChange() {
            @Override
            public void getData(String text) {
                String etAllWeightStr = et_free_info_send_all_wight.getText();
                showNetWeight(etAllWeightStr, text);
            }
        });
    }

    /**
     * Forwards every change to listener with the new text of the changed field only, so the
     * listener must read the other fields itself. Coal projects watch net weight, and other
     * projects watch gross and tare, since that is where each one enters weight. All three price
     * fields are watched in both cases.
     */
    public void addSendDunEdChangeForPrice(final IOnEditTextDataChange listener) {
        if (DunBusinessCertificate.isCoalProject()) {
            addEditTextChangedListener(et_send_neg_weight.editText, new IOnEditTextDataChange() {
                @Override
                public void getData(String text) {
                    listener.getData(text);
                }
            });
        } else {
            addEditTextChangedListener(et_free_info_send_all_wight.editText, new IOnEditTextDataChange() {
                @Override
                public void getData(String text) {
                    listener.getData(text);
                }
            });
            addEditTextChangedListener(et_free_info_send_car_weiht.editText, new IOnEditTextDataChange() {
                @Override
                public void getData(String text) {
                    listener.getData(text);
                }
            });
        }
        addEditTextChangedListener(et_free_info_cargo_price.editText, new IOnEditTextDataChange() {
            @Override
            public void getData(String text) {
                listener.getData(text);
            }
        });
        addEditTextChangedListener(et_free_info_cargo_price_cost.editText, new IOnEditTextDataChange() {
            @Override
            public void getData(String text) {
                listener.getData(text);
            }
        });
        addEditTextChangedListener(et_free_info_transhit_price.editText, new IOnEditTextDataChange() {
            @Override
            public void getData(String text) {
                listener.getData(text);
            }
        });
    }

    /**
     * Adapts a TextWatcher to IOnEditTextDataChange by calling it from onTextChanged, so it fires
     * on each user edit and also on programmatic setText.
     */
    public void addEditTextChangedListener(final EditText editText, final IOnEditTextDataChange listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.getData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**显示契约单展示数据**/
    public void renderBusinessCertificate() {
        // Weights are formatted with 3 decimals and prices with 4, the same precisions
        // checkSendDunData uses when it parses them back.
        double grossWeightBySend = DunBusinessCertificate.getGrossWeightBySend();
        double tareWeightBySend = DunBusinessCertificate.getTareWeightBySend();
        double netWeightBySend = DunBusinessCertificate.getNetWeightBySend();
        // 毛重、皮重、净重
        ViewUtil.setText(et_free_info_send_all_wight, Utils.getDataRemoveZero(grossWeightBySend, 3), this);
        ViewUtil.setText(et_free_info_send_car_weiht, Utils.getDataRemoveZero(tareWeightBySend, 3), this);
        // 煤炭项目-净重可编辑，其他不可编辑
        if (DunBusinessCertificate.isCoalProject()) {
            ViewUtil.setText(et_send_neg_weight, Utils.getDataRemoveZero(netWeightBySend, 3), this);
        } else {
            ViewUtil.setText(et_send_neg_weight, Utils.getDataRemoveZero(netWeightBySend, 3));
        }
        ViewUtil.setText(et_free_info_cargo_price, Utils.getDataRemoveZero(DunBusinessCertificate.getValuePrice(), 4), this);
        ViewUtil.setText(et_free_info_cargo_price_cost, Utils.getDataRemoveZero(DunBusinessCertificate.getCostPrice(), 4), this);
        ViewUtil.setText(et_free_info_transhit_price, Utils.getDataRemoveZero(DunBusinessCertificate.getUnitPrice(), 4), this);
        // 保证金
        ViewUtil.setReceiptDeposit(viewMode, receiptDepositEd, DunBusinessCertificate.getReceiptDepositAmount());

        // 总运费
        ViewUtil.setText(tv_total_price, Utils.getMoneyString(DunBusinessCertificate.getTotalPrice()));
        // 扣款
        DocumentViewUtil.showDeductPrice(DunBusinessCertificate, tv_deduct_price);
        // 磅单号
        if (DunBusinessCertificate.isPerfectThirdNo() && DunBusinessCertificate.getUnit() == 1) {
            String numStr = ViewUtil.getPoundValue(DunBusinessCertificate.getThirdNo());
            if (!viewMode) {
                inputNumBer.setVisibility(View.VISIBLE);
                inputNumBer.setText(numStr);
            } else {
                if (!TextUtils.isEmpty(numStr)) {
                    showNumBer.setText(numStr);
                    showNumBer.setVisibility(View.VISIBLE);
                    showNumBer.setEditorEnable(false);
                }
            }
        } else {
            inputNumBer.setVisibility(GONE);
        }

        // 合并-扣款隐藏
        if(DunBusinessCertificate.isMergeCheckEnter()) {
            tv_deduct_price.setVisibility(GONE);
        }

        // Runs after all fields are filled, so the control works on the finished view.
        senDunViewControl.showSendView(DunBusinessCertificate, viewMode);
    }

    /***
     * 展示净重
     */
    private void showNetWeight(String allWeight, String carWeight) {
        // Shows 0 unless both texts are non-empty and both parse above zero. For example, gross
        // "30" and tare "12.5" give 17.5. Rejecting a gross weight that is not above tare happens
        // in checkSendDunData, not here.
        if (!TextUtils.isEmpty(allWeight) && !TextUtils.isEmpty(carWeight)) {
            double allWeightTon = Double.parseDouble(allWeight);
            double carWeightTon = Double.parseDouble(carWeight);
            if (allWeightTon > 0 && carWeightTon > 0) {
                double netWeight = allWeightTon - carWeightTon;
                String tempNetWeight = DigitUtil.parseDouble(netWeight, 3) + "";
                ViewUtil.setText(et_send_neg_weight, NumberUtils.subZeroAndDot(tempNetWeight));
            } else {
                ViewUtil.setText(et_send_neg_weight, 0 + "");
            }
        } else {
            ViewUtil.setText(et_send_neg_weight, 0 + "");
        }
    }

    /***
     * 保存数据前检查录入的合法性
     * @param isStrictMode 是否为严格模式，磅单号校验失败时返回错误信息
     * @param isSync 传给磅单号校验
     * @return 错误信息，校验通过时为空字符串
     */
    public String checkSendDunData(boolean isStrictMode, boolean isSync) {
        // Weights are checked first, and the method returns on the first failure before writing
        // anything. Later steps write into DunBusinessCertificate, so a price failure leaves
        // weights and prices already stored but the deposit unchanged.
        String etAllWeightStr = et_free_info_send_all_wight.getText();
        String etCarWeightStr = et_free_info_send_car_weiht.getText();
        String etNetWeightStr = et_send_neg_weight.getText();
        // 发货（毛）重
        if (!DunBusinessCertificate.isCoalProject()) {// 非煤炭项目
            // For non-coal projects, gross and tare must both be positive and gross must be
            // strictly greater; for example, 30 and 30 fails. Coal projects only need a positive
            // net weight.
            if (TextUtils.isEmpty(etAllWeightStr) || Double.parseDouble(etAllWeightStr) <= 0) {
                return "请输入发货毛重";
            } else if (TextUtils.isEmpty(etCarWeightStr) || Double.parseDouble(etCarWeightStr) <= 0) {
                return "请输入发货皮重";
            } else if (Double.parseDouble(etAllWeightStr) <= Double.parseDouble(etCarWeightStr)) {
                return "发货毛重必须大于发货皮重";
            }
        } else {
            if (TextUtils.isEmpty(etNetWeightStr) || Double.parseDouble(etNetWeightStr) <= 0) {
                return "请输入发货净重";
            }
        }
        // 磅单号
        if (DunBusinessCertificate.isPerfectThirdNo() && DunBusinessCertificate.getUnit() == 1) {
            // In strict mode, a pound-number message fails the check. Otherwise the message is
            // ignored, and the numbers are stored only when the check returns no message.
            String message = Utils.checkoutPoundNumBer(getPerfectThirdNos(), isSync);
            if (!TextUtils.isEmpty(message) && isStrictMode) {
                return message;
            } else if (TextUtils.isEmpty(message)) {
                // Stores the Gson JSON array of the entered numbers, not the raw input text.
                setPoundNumber(getPerfectThirdNo());
            }
        }
        // 计算净重
        if (DunBusinessCertificate.isCoalProject()) {
            DunBusinessCertificate.setGrossWeightBySend(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_send_all_wight), 3));
            DunBusinessCertificate.setTareWeightBySend(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_send_car_weiht), 3));
            DunBusinessCertificate.setNetWeightBySend(DigitUtil.parseDouble(ViewUtil.getText(et_send_neg_weight), 3));
        } else {// 非煤炭项目
            DunBusinessCertificate.setGrossWeightBySend(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_send_all_wight), 3));
            DunBusinessCertificate.setTareWeightBySend(DigitUtil.parseDouble(ViewUtil.getText(et_free_info_send_car_weiht), 3));
            double netWeight = NumberUtils.subDouble(DunBusinessCertificate.getGrossWeightBySend(), DunBusinessCertificate.getTareWeightBySend());
            DunBusinessCertificate.setNetWeightBySend(netWeight);
        }
        // 发货时收货净重处理逻辑
        if (DunBusinessCertificate.getOperatorType() == 1) {
            DunBusinessCertificate.setReceiveNetWeight(DunBusinessCertificate.getNetWeightBySend());
        }
        // 货物总价
        String valuePrice = et_free_info_cargo_price.getText();
        String transPortPrice = et_free_info_transhit_price.getText();
        // Empty price fields are stored as 0. All three prices must be written before
        // checkSendInputPrice, which reads them from the certificate.
        if (!TextUtils.isEmpty(valuePrice)) {
            DunBusinessCertificate.setValuePrice(DigitUtil.parseDouble(valuePrice, 4));
        } else {
            DunBusinessCertificate.setValuePrice(0);
        }
        String priceCost = et_free_info_cargo_price_cost.getText();
        if (!TextUtils.isEmpty(priceCost)) {
            DunBusinessCertificate.setCostPrice(DigitUtil.parseDouble(priceCost, 4));
        } else {
            DunBusinessCertificate.setCostPrice(0);
        }
        if (!TextUtils.isEmpty(transPortPrice)) {
            DunBusinessCertificate.setUnitPrice(DigitUtil.parseDouble(transPortPrice, 4));
        } else {
            DunBusinessCertificate.setUnitPrice(0);
        }
        String failReason = DocumentViewUtil.checkSendInputPrice(DunBusinessCertificate);
        if (!TextUtils.isEmpty(failReason)) {
            return failReason;
        }
        // 保证金
        DunBusinessCertificate.setReceiptDepositAmount(DigitUtil.parseDouble(ViewUtil.getText(receiptDepositEd), 2));
        // 净重展示
        if (!DunBusinessCertificate.isCoalProject()) {
            String netWeightStrValue = Utils.getDataRemoveZero(DunBusinessCertificate.getNetWeightBySend(), 3);
            ViewUtil.setText(et_send_neg_weight, netWeightStrValue);
        }
        return "";
    }


    /**
     * Rendering runs before the filters and net-weight watchers are added, so the first render's
     * setText calls do not trigger a net-weight recomputation. Each call adds a new set of
     * watchers.
     */
    public void fillBillTiUi(AgreeBill agreeBill, boolean viewMode) {
        initData(agreeBill, viewMode);
        renderBusinessCertificate();
        if (!viewMode) {
            setInputFilter();
        }
        if (!DunBusinessCertificate.isCoalProject()) {
            autoComputeNetWeight();
        }
    }

    public BusinessCertificate getBusinessCertificate() {
        return DunBusinessCertificate;
    }

    /***第三方磅单号转为Json*/
    public String getPerfectThirdData() {
        // Serializes the array from getPerfectThirdNos with Gson; getPerfectThirdNo returns this
        // same string.
        Gson gson = new Gson();
        return gson.toJson(getPerfectThirdNos());
    }

    public String getPerfectThirdNo() {
        return getPerfectThirdData();
    }

    public String[] getPerfectThirdNos() {
        return ViewUtil.getPoundDifference(inputNumBer);
    }

    public double getTotalPrice() {
        return DunBusinessCertificate.getTotalPrice();
    }



    public void hidenTransportPrice() {
        senOtherInfoLin.setVisibility(View.GONE);
    }

    public boolean isThirdNumberVisible() {
        return ViewUtil.isViewVisible(inputNumBer);
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        // Replaces the certificate only when a saved bundle exists; the fields are not re-rendered
        // here.
        if (savedInstanceState != null) {
            DunBusinessCertificate = (BusinessCertificate) savedInstanceState.getSerializable("DunBusinessCertificate");
        }
    }

    @Override
    public boolean bindValue(String value) {
        // In view mode every value is accepted. Otherwise a value that parses to 0, such as
        // "0.00", returns false, and any other value returns true.
        if (viewMode) {
            return true;
        }
        if (DigitUtil.orgParseDouble(value) == 0) {
            return false;
        }
        return true;
    }

    public void setInvoice(String invoice) {
        DunBusinessCertificate.setInvoice(invoice);
    }

    /**
     * 显示总运费
     */
    public void showTotalPrice(DocmentFreightBean freightBean) {
        // Null is ignored. Otherwise the computed total is stored in the certificate before it is
        // shown with the deduction.
        if (freightBean == null) {
            return;
        }
        DunBusinessCertificate.setTotalPrice(freightBean.getTotalPrice());
        DocumentViewUtil.showComputeTotalAndCutDeducPrice(freightBean, tv_total_price, tv_deduct_price);
    }

    public void setPoundNumber(String thirdNo) {
        // An empty number leaves the stored third number unchanged.
        if (!TextUtils.isEmpty(thirdNo)) {
            DunBusinessCertificate.setThirdNo(thirdNo);
        }
    }

    public void showNetWeightView() {
        // 净重展示
        if (!DunBusinessCertificate.isCoalProject()) {
            String netWeightStrValue = Utils.getDataRemoveZero(DunBusinessCertificate.getNetWeightBySend(), 3);
            ViewUtil.setText(et_send_neg_weight, netWeightStrValue);
        }
    }
}
