/*
 * Lets the user pay a fee for the cargo described by the PayInfoBean passed in the "data" intent
 * extra, using the account balance or a third-party method. Setup shows the cargo and contact
 * details and loads any existing pay order; that order locks the amount and preselects a method.
 * onResume refreshes the balance. Submit validates the amount, creates an order, then creates a
 * trade on it. The balance path goes through a password dialog. Third-party payments go through
 * ThirdPayActivity, whose result callback reports paid or unpaid back to the server. payType, txid
 * and userBalance are shared across these callbacks, and txid survives activity recreation through
 * the saved state.
 */
package com.belvaro.paylib.ui.pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.validateUtils.ValidateUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.cityview.CargoCityLayout;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.pay.bean.PayInfoBean;
import com.belvaro.pay.domain.OrderDetailResp;
import com.belvaro.paylib.R;
import com.belvaro.paylib.constant.OrderType;
import com.belvaro.paylib.constant.PaymentMethod;
import com.belvaro.paylib.entity.GetUserBalanceResp;
import com.belvaro.paylib.entity.request.OrderCreateReq;
import com.belvaro.paylib.entity.request.TradeCreateReq;
import com.belvaro.paylib.entity.response.GetTransactionDetailResp;
import com.belvaro.paylib.entity.response.OrderCreateResp;
import com.belvaro.paylib.entity.response.SimpleTransactionResp;
import com.belvaro.paylib.entity.response.TradereateResp;
import com.belvaro.paylib.paylogic.PayUtils;
import com.belvaro.paylib.service.api.IPayOrderService;
import com.belvaro.paylib.service.api.IPayService;
import com.belvaro.paylib.ui.pay.toolbox.PayOrder;
import com.belvaro.paylib.ui.payReasult.KeyValuePayResultActivity;
import com.belvaro.paylib.ui.recharge.RechargeActivity;
import com.belvaro.paylib.view.PayPassDialog;
import com.tools.logger.Logger;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

/**
 * Registered as the balance toggle's listener. Its onResult is what the balance path calls to
 * finish with the trade response.
 */
public class PayOrderActivity extends CommonAbstractBaseActivity implements CompoundButton.OnCheckedChangeListener, IResultListener<Object> {
    @ViewResource("content")
    public FrameLayout mFrameLayout;
    @ViewResource("cityLayout")
    public CargoCityLayout cityLayout;
    @ViewResource("tv_cargo_desc")
    public TextView tv_cargo_desc;
    @ViewResource("tv_info")
    public TextView tv_info;
    @ViewResource("et_infomation_freight")
    public EditText et_infomation_freight;
    @ViewResource("rb_payway_alipay")
    public RadioButton rb_payway_alipay;
    @ViewResource("rb_payway_wxpay")
    public RadioButton rb_payway_wxpay;
    @ViewResource("rb_payway_yijipay")
    public RadioButton rb_payway_yijipay;
    @ViewResource("tb_use_balance")
    public ToggleButton   tb_use_balance;
    @ViewResource("tv_balance")
    public TextView       tv_balance;
    @ViewResource("view_disable_pay")
    public View           view_disable_pay;

    /**
     * Starts as BALANCE. It is changed by the radio rows, the balance toggle and onCheckedChanged.
     * The async callbacks read the current value, not the value it had when submit was tapped.
     */
    public PaymentMethod payType = PaymentMethod.BALANCE;
    public PayInfoBean   mPayInfoBean;
    /**
     * Created in doInitSubOnCreate. It does the third-party availability checks and payment
     * launches, and receives forwarded activity results and onDestroy.
     */
    public ThirdPayActivity     mThirdPayActivity;
    public TradereateRespBaseHttpObserver tradeRespHttpObserver;
    /**
     * Set once a trade is created. Third-party results are ignored while it is empty, and it is
     * saved and restored across recreation.
     */
    public String     txid;
    /**
     * Stays 0 until the first balance sync in onResume succeeds. Until then any positive balance
     * payment goes to the recharge prompt.
     */
    public double     userBalance;
    /**
     * Written after an order is created and kept in the saved instance state together with txid.
     */
    public String     amountValue    = "";

    /**
     * Runs checks in order, from cheapest to the network-bound ones. Any exception thrown inside
     * the try is shown as an alert by the catch at the bottom.
     */
    @OnClickEvent("btn_submit")
    public void btn_submit(View v) {
        // Drops rapid repeated taps so that two orders are not created.
        if (RepeatClickUtils.check())
            return;
        // Returns early when the helper sends the user off to set a payment password first.
        if (com.belvaro.paylib.ui.utils.PayUtils.jumpToSettingPassword(this))
            return;
        try {
            final String amountText = ViewUtil.getText(et_infomation_freight);
            ValidateUtils.check(TextUtils.isEmpty(amountText), "请输入支付金额", et_infomation_freight);

            // Text that BigDecimal cannot parse leaves this at 0, so the check below rejects it.
            // "12.345" becomes 12.35, and "0.004" rounds to 0.00 and is also rejected.
            BigDecimal payValue = new BigDecimal(0);
            try {
                payValue = new BigDecimal(amountText).setScale(2, BigDecimal.ROUND_HALF_UP);
            } catch (Exception e) {
                // an unparsable amount counts as 0
            }
            // The rounded value is used only for these checks. The requests later carry the raw
            // amountText.
            double payAmout = payValue.doubleValue();
            boolean b    = payAmout <= 0;
            ValidateUtils.check(b, "信息费不能为0元", et_infomation_freight);

            // Example: with userBalance 50 and an amount of 80, the dialog offers a recharge with
            // request code 10. The new balance is picked up by onResume on return.
            if (payType == PaymentMethod.BALANCE && payAmout > userBalance) {
                DialogUtils.showBalanceNotFree(this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mThisActivity, RechargeActivity.class);
                        startActivityForResult(intent, 10);
                    }
                });
                return;
            }
            // ALIPAY and BALANCE create the order at once. WEIXIN and YJF first ask the helper to
            // check with codes 1 and 3, the same codes mapThirdPayType gives, and continue only on
            // true.
            switch (payType) {
                case ALIPAY:
                case BALANCE:
                    doCreatePay(amountText, payType);
                    break;
                case WEIXIN:
                    mThirdPayActivity.check(1, new IResultListener<Boolean>() {
                        @Override
                        public void onResult(Boolean result) {
                            if (result)
                                doCreatePay(amountText, payType);
                        }
                    });
                    break;
                case YJF:
                    mThirdPayActivity.check(3, new IResultListener<Boolean>() {
                        @Override
                        public void onResult(Boolean result) {
                            if (result)
                                doCreatePay(amountText, payType);
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            DialogUtils.alert(this, "提示", e.getMessage());
        }

    }

    /**
     * Order creation is gated by PayUtils.createPayWithCheck. paymentMethod goes into the order
     * request, but the trade step and the branch below read the payType field.
     */
    private void doCreatePay(final String amountText, final PaymentMethod paymentMethod) {
        IPayService service = HttpClient.createService(IPayService.class);
        PayUtils.createPayWithCheck(this, payType, new IResultListener<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (result) {
                    // Dismissed below when the order response is not a success or the request
                    // fails.
                    showLoadingDialog();
                    HttpClient.sendRequest(null, service.paOrderCreate(OrderCreateReq.createOrderCreateReq(app.getUserId_2(), mPayInfoBean.getCargoId(), amountText, paymentMethod, OrderType.PAY_ORDER)), new BaseHttpObserver<OrderCreateResp>() {
                        @Override
                        public void handleResultOkResp(OrderCreateResp orderCreateResp) {

                            String orderId = String.valueOf(orderCreateResp.orderId);
                            String orderNum = String.valueOf(orderCreateResp.orderNo);
                            // The amount text is converted to a double for the PayOrder.
                            PayOrder payorder = new PayOrder(orderId, orderNum, mPayInfoBean.getFreightDeptName(), NumberUtils.getDoubleValue(amountText), OrderType.PAY_ORDER);
                            amountValue = amountText;
                            // A new observer is built for each created order and replaces the
                            // previous one in the field.
                            tradeRespHttpObserver = new TradereateRespBaseHttpObserver(amountText, payorder);
                            tradeRespHttpObserver.setNetObserver(mThisActivity);
                            switch (payType) {
                                case ALIPAY:
                                case WEIXIN:
                                case YJF:
                                    // Third-party trades are created straight away, with no
                                    // password and no SMS code.
                                    HttpClient.sendRequest(null, service.paTradeCreate(createTrade(orderCreateResp, null, amountText, null)), tradeRespHttpObserver);
                                    break;
                                case BALANCE:
                                    // The amount is reformatted for the password dialog. The
                                    // helper then creates the trade with the dialog and with the
                                    // order's SMS-code requirement.
                                    PayPassDialog.Builder builder = com.belvaro.paylib.ui.utils.PayUtils.createBalancePayBuilder(context, DigitUtil.parseDoubleString(DigitUtil.parseDouble(amountText)));
                                    com.belvaro.paylib.ui.utils.PayUtils.createTrade(mThisActivity, builder, createTrade(orderCreateResp, null, amountText, null), orderCreateResp.isNeedSmsCode(), tradeRespHttpObserver);
                                    break;
                            }
                        }

                        @Override
                        public void onNext(OrderCreateResp orderCreateResp) {
                            if (orderCreateResp.isSuccess()) {
                                super.onNext(orderCreateResp);
                            } else {
                                dismissLoadingDialog();
                                ToastUtil.showMessage(orderCreateResp.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            super.onError(e);
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean checkExtraData() {
        // mPayInfoBean is read without null checks in renderInfo, getPayOrder and onResume, so its
        // absence is folded into this check.
        return mPayInfoBean == null || super.checkExtraData();
    }

    /**
     * The callers here always pass null for the password and the verify code. verifyCode is set
     * only when the order requires an SMS code and a non-empty code was given.
     */
    public TradeCreateReq createTrade(OrderCreateResp orderCreateResp, String paypassword, String amount, String verifyCode) {
        TradeCreateReq tradeCreateReq = new TradeCreateReq();
        tradeCreateReq.payUserId = String.valueOf(app.getUserId_2());
        tradeCreateReq.orderAmount = amount;
        tradeCreateReq.paymentMethod = payType.getTypeCode();
        tradeCreateReq.orderType = OrderType.PAY_ORDER.getTypeCode();
        tradeCreateReq.balancePwd = paypassword;
        tradeCreateReq.id = String.valueOf(orderCreateResp.getOrderId());
        if (orderCreateResp.isNeedSmsCode() && !TextUtils.isEmpty(verifyCode)) {
            tradeCreateReq.verifyCode = verifyCode;
        }
        return tradeCreateReq;
    }

    @Override
    public void doInitSubOnCreate(Bundle savedInstanceState, Intent intent) {
        super.doInitSubOnCreate(savedInstanceState, intent);
        setContentView(R.layout.activity_pay_order);
        ViewInjector.inject(this);
        mThirdPayActivity = new ThirdPayActivity(this, app, new ThirdPayActivity.HandlePayResult() {
            @Override
            public void setHandleResult(int result, Intent intent) {
                // A third-party result that arrives before this instance created or restored a
                // trade is logged and dropped.
                if (TextUtils.isEmpty(txid)) {
                    Logger.postLog("pay", "本页面还没有创建交易，不处理后续逻辑");
                    return;
                }
                Intent data = getIntent();
                // 11 reports paid, shows the result page, returns RESULT_OK with the amount and
                // type 2, and finishes. 13 reports unpaid and shows the result. 14 reports unpaid
                // without a result page. Other codes do nothing.
                switch (result) {
                    case 11:
                        updatePayResult(true, true);
                        data.putExtra("key_order_amount", DigitUtil.parseDouble(ViewUtil.getText(et_infomation_freight)));
                        data.putExtra("type", 2);
                        setResult(RESULT_OK, data);
                        finish();
                        break;
                    case 13:
                        updatePayResult(false, true);
                        setResult(RESULT_CANCELED, data);
                        break;
                    case 14:
                        updatePayResult(false, false);
                        setResult(RESULT_CANCELED, data);
                        break;
                }
            }
        });
        // Limits what can be typed into the amount field with a predefined regex filter.
        et_infomation_freight.setFilters(RegexFilters.SInputFilter_number_92);

        if (savedInstanceState != null) {
            txid = savedInstanceState.getString("txid");
            amountValue = savedInstanceState.getString("amountValue");
        }
        tb_use_balance.setOnCheckedChangeListener(this);
        renderInfo();
        getPayOrder();

    }

    /**
     * Fetches an existing pay order for this cargo and user. An orderId above 0 means one exists;
     * its amount is shown read-only and its method is preselected.
     */
    private void getPayOrder() {
        HttpClient.sendRequest(this, new HttpServicesHolder<IPayOrderService, OrderDetailResp>() {
            @Override
            public Observable<OrderDetailResp> getHttpObservable(IPayOrderService service) {
                return service.getPayOrder(OrderType.PAY_ORDER.getTypeCode(), mPayInfoBean.getCargoId(), app.getUserId_2());
            }
        }, new BaseHttpObserver<OrderDetailResp>() {
            @Override
            public void handleResultOkResp(OrderDetailResp detailResp) {
                if (detailResp.getOrderId() > 0) {
                    ViewUtil.setText(et_infomation_freight, DataFormatUtil.DF_31_22.format(detailResp.getOrderAmount()));
                    ViewUtil.setBackgroundResource(et_infomation_freight, R.color.color_ffffff_white);
                    ViewUtil.enableView(et_infomation_freight, false);
                    ViewUtil.setHint(et_infomation_freight, "");
                    PaymentMethod method = PaymentMethod.parse(detailResp.getPaymethodId());
                    // Any method other than the three third-party ones, including balance, selects
                    // the WeChat radio and checks the balance toggle. payType follows through
                    // onCheckedChanged, which the toggle calls when its state changes.
                    switch (method) {
                        case ALIPAY:
                            updateCheckStatus(rb_payway_alipay);
                            tb_use_balance.setChecked(false);
                            break;
                        case WEIXIN:
                            updateCheckStatus(rb_payway_wxpay);
                            tb_use_balance.setChecked(false);
                            break;
                        case YJF:
                            updateCheckStatus(rb_payway_yijipay);
                            tb_use_balance.setChecked(false);
                            break;
                        default:
                            updateCheckStatus(rb_payway_wxpay);
                            tb_use_balance.setChecked(true);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void getIntentParamter(Intent intent) {
        // Supplies mPayInfoBean, which the rest of the activity reads.
        mPayInfoBean = (PayInfoBean) intent.getSerializableExtra("data");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the recharge screen and needs nothing here, because onResume re-syncs
        // the balance. All other results are forwarded to the third-party helper.
        switch (requestCode){
            case 10:
                // returned from recharge
                break;
            default:
                mThirdPayActivity.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Selects Alipay and sets payType directly, whatever the balance toggle's state.
     */
    @OnClickEvent("rl_payway_alipay")
    public void rl_payway_alipay(View v) {
        updateCheckStatus(rb_payway_alipay);
        payType = PaymentMethod.ALIPAY;
    }

    @OnClickEvent("rl_payway_wxpay")
    public void rl_payway_wxpay(View v) {
        updateCheckStatus(rb_payway_wxpay);
        payType = PaymentMethod.WEIXIN;
    }

    /**
     * Keeps the three radios mutually exclusive: only the given button ends up checked.
     */
    private void updateCheckStatus(RadioButton radioButton) {
        rb_payway_alipay.setChecked(radioButton == rb_payway_alipay);
        rb_payway_wxpay.setChecked(radioButton == rb_payway_wxpay);
        rb_payway_yijipay.setChecked(radioButton == rb_payway_yijipay);
    }

    /**
     * Maps methods to the helper's payment codes: ALIPAY 2, WEIXIN 1, YJF 3. Any other method
     * gives 0.
     */
    private int mapThirdPayType(PaymentMethod method) {
        switch (method) {
            case ALIPAY:
                return 2;
            case WEIXIN:
                return 1;
            case YJF:
                return 3;
        }
        return 0;
    }

    /**
     * Example: weight "不详", freight "面议" and type "T" render as "数量不详  运费面议  T". tv_info is
     * appended to, not replaced.
     */
    private void renderInfo() {
        cityLayout.setStartCity(mPayInfoBean.getStartCity());
        cityLayout.setEndCity(mPayInfoBean.getEndCity());
        StringBuilder cargo = new StringBuilder();
        String w = mPayInfoBean.getCargoWeight();
        if (StringUtils.isNotEmpty(w) && w.equals("不详")) {
            cargo.append("数量不详");
        } else {
            cargo.append(w);
        }
        cargo.append("  ");
        String cargoFreight = mPayInfoBean.getCargoFreight();
        if (StringUtils.isNotEmpty(cargoFreight) && cargoFreight.equals("面议")) {
            cargo.append("运费面议");
        } else {
            cargo.append(cargoFreight);
        }
        cargo.append("  " +
                mPayInfoBean.getCargoType());
        tv_cargo_desc.setText(cargo.toString());
        StringBuffer info = new StringBuffer()
                .append(mPayInfoBean.getFreightDeptName())
                .append("\n")
                .append("手机号码: ")
                .append(mPayInfoBean.getFreightDeptMobile())
                .append("\n")
                .append("联系号码: ")
                .append(mPayInfoBean.getBackupMobileNo())
                .append("\n")
                .append("姓名: ")
                .append(mPayInfoBean.getContactName())
                .append("\n")
                .append("地址: ")
                .append(mPayInfoBean.getFreightDeptAddr());
        tv_info.append(info.toString());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (tb_use_balance.isChecked()) {
            // The overlay is shown while balance payment is on and hidden otherwise.
            view_disable_pay.setVisibility(View.VISIBLE);
            payType = PaymentMethod.BALANCE;
        } else {
            if (rb_payway_alipay.isChecked()) {
                payType = PaymentMethod.ALIPAY;
            } else if (rb_payway_wxpay.isChecked()) {
                payType = PaymentMethod.WEIXIN;
            } else if (rb_payway_yijipay.isChecked()) {
                payType = PaymentMethod.YJF;
            }
            view_disable_pay.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the third-party helper release what it holds along with the activity.
        mThirdPayActivity.onDestroy();
    }

    @Override
    public void onResult(Object result) {
        if (result instanceof BaseResp) {
            BaseResp resp = (BaseResp) result;
            Intent intent = getIntent();
            if (resp.isSuccess()) {
                intent.putExtra("key_order_amount", DigitUtil.parseDouble(ViewUtil.getText(et_infomation_freight)));
                intent.putExtra("type", 2);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                setResult(RESULT_CANCELED, intent);
                ToastUtil.showMessage(resp.getMessage());
            }
        }
    }

    /**
     * Loads the transaction, then opens the key-value result page. Success means baseResp's
     * rescode equals PASS_OK; on failure the message is shown as a sub-message.
     */
    private void getTransactionDetailAndJump(BaseResp baseResp, final long transactionId, final IResultListener<Object> callback) {
        HttpClient.sendRequest(this, new HttpServicesHolder<IPayService, GetTransactionDetailResp>() {
            @Override
            public Observable<GetTransactionDetailResp> getHttpObservable(IPayService service) {
                return service.getTransactionDetail(transactionId);
            }
        }, new BaseHttpObserver<GetTransactionDetailResp>() {
            @Override
            public void handleResultOkResp(GetTransactionDetailResp resp) {
                KeyValuePayResultActivity.Builder builder = new KeyValuePayResultActivity.Builder();
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("订单编号", resp.getOrderNo());
                params.put("收款对象", resp.getUserDesc());
                params.put("支付类型", resp.getTransactionDesc());
                params.put("支付金额", DataFormatUtil.RMB_Flex.format(resp.getAmount()));

                boolean isSucess = ResultCode.PASS_OK.getId() == baseResp.getRescode();
                if (!isSucess)
                    builder.payResultSubMsg(baseResp.getMessage());
                builder.isSucess(isSucess).payResultMsg(isSucess ? "操作成功" : "操作失败")
                        .params(params);
                KeyValuePayResultActivity.start(context, OrderType.PAY_ORDER, transactionId, builder);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (callback != null)
                    callback.onResult(null);
            }
        });
    }

    /**
     * Reports the outcome for txid. The result page opens only when showResult is set and the
     * server returns a transaction id above 0, built from a synthetic response with an empty
     * message.
     */
    private void updatePayResult(final boolean success, final boolean showResult) {
        HttpClient.sendRequest(mThisActivity, new HttpServicesHolder<IPayService, SimpleTransactionResp>() {
            @Override
            public Observable<SimpleTransactionResp> getHttpObservable(IPayService service) {
                // 1: paid, 2: not paid
                return service.updatePayResult(txid, success ? 1 : 2);
            }
        }, new BaseHttpObserver<SimpleTransactionResp>() {
            @Override
            public void onNext(SimpleTransactionResp resp) {
                if (showResult && resp.getTransactionId() > 0) {
                    BaseResp baseResp = new BaseResp();
                    baseResp.setRescode((success ? ResultCode.PASS_OK : ResultCode.OPERATE_ERROR).getId());
                    baseResp.setMessage("");
                    getTransactionDetailAndJump(baseResp, resp.getTransactionId(), null);
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showMessage(message);
            }
        });
    }

    /**
     * Created for each order. It carries that order's amount text, which the third-party launch
     * uses.
     */
    class TradereateRespBaseHttpObserver extends BaseHttpObserver<TradereateResp> {
        public PayOrder payOrder = null;
        public String amount = "";

        public TradereateRespBaseHttpObserver(String amount, PayOrder payOrder) {
            this.payOrder = payOrder;
            this.amount = amount;
        }

        @Override
        public void handleResultOkResp(final TradereateResp resp) {
            // txid is stored before branching, so the guard in the third-party result callback
            // lets the coming result through.
            txid = resp.getTxid();
            switch (payType) {
                case ALIPAY:
                case WEIXIN:
                case YJF:
                    // Starts the external payment with the mapped code, the trade id and the
                    // amount parsed from the stored text.
                    mThirdPayActivity.startPay(mapThirdPayType(payType), resp.getTxid(), DigitUtil.orgParseDouble(amount), "支付定金", "支付定金");
                    break;
                case BALANCE:
                    // Logs an event, shows the result page, and only then hands the response to
                    // onResult, which may finish the activity.
                    app.handleTCEvent(getActivity(), "支付定金(+余额)");
                    getTransactionDetailAndJump(resp, resp.getTransactionId(), new IResultListener<Object>() {
                        @Override
                        public void onResult(Object result) {
                            PayOrderActivity.this.onResult(resp);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * An empty click handler on the overlay shown while balance payment is on, so taps on it do
     * nothing.
     */
    @OnClickEvent("view_disable_pay")
    public void view_disable_pay(View v) {
    }
    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the balance on each resume, including the return from recharge. The bean,
        // userBalance and the label are updated from PayUtils.getBlance.
        com.belvaro.paylib.ui.utils.PayUtils.syncBlance(this, new BaseHttpObserver<GetUserBalanceResp>() {
            @Override
            public void handleResultOkResp(GetUserBalanceResp resp) {
                mPayInfoBean.setUserBalance(com.belvaro.paylib.ui.utils.PayUtils.getBlance(mThisActivity));
                userBalance = mPayInfoBean.getUserBalance();
                ViewUtil.setText(tv_balance, "(" + DataFormatUtil.RMB_Flex.format(mPayInfoBean.getUserBalance()) + ")");
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps txid and amountValue so that doInitSubOnCreate can restore them after recreation.
        super.onSaveInstanceState(outState);
        outState.putString("txid", txid);
        outState.putString("amountValue", amountValue);
    }
}
