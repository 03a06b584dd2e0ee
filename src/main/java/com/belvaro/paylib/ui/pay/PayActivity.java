/*
 * Collects a payment amount for one of four order kinds chosen by the orderType extra and hands it
 * to the payment flow. The kinds are information fee, insurance from a passed order, insurance
 * described by separate extras, and freight. init fills the title, button and info panel for the
 * kind, then refreshes the balance from the server. The submit handler checks the typed amount
 * against the cached balance, creates a server order where the kind needs one, and calls
 * PayFactory with this activity as result listener. onResult turns the outcome into an activity
 * result, while the pay-action picker sets payType and selectBankCard.
 */
package com.belvaro.paylib.ui.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.pay.bean.Order;
import com.belvaro.pay.bean.PayInfoBean;
import com.belvaro.pay.domain.PayFreightEntity;
import com.belvaro.paylib.R;
import com.belvaro.paylib.constant.OrderType;
import com.belvaro.paylib.constant.PaymentMethod;
import com.belvaro.paylib.entity.GetUserBalanceResp;
import com.belvaro.paylib.entity.QuickPayBankEntity;
import com.belvaro.paylib.entity.request.OrderCreateReq;
import com.belvaro.paylib.entity.response.OrderCreateResp;
import com.belvaro.paylib.service.PingAnPayService;
import com.belvaro.paylib.service.impl.PingAnPayServiceImpl;
import com.belvaro.paylib.ui.pay.toolbox.PayFactory;
import com.belvaro.paylib.ui.pay.toolbox.PayOrder;
import com.belvaro.paylib.ui.pay.view.PayInfoMoneyView;
import com.belvaro.paylib.ui.pay.view.PayInfoView;
import com.belvaro.paylib.ui.pay.view.PayInsuranceAnInsView;
import com.belvaro.paylib.ui.recharge.RechargeActivity;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pay/money/now")
public class PayActivity extends CommonAbstractBaseActivity implements PayInfoView.BalanceChangedListener, IResultListener<Object> {

    @ViewResource("btn_submit")
    public Button btnSubmit;

    /**
     * Order kind: 1 information fee, 2 insurance with an Order in the bean, 3 insurance described
     * by extras, 4 freight. getIntentParamter overwrites this default with 0 when the extra is
     * missing.
     */
    public int      mOrderType = 1;
    public PayInfoBean       mPayInfoBean;

    @ViewResource("payInfo")
    public PayInfoView payInfoView;

    /**
     * Balance used by the sufficiency checks. init seeds it from the locally stored value, and it
     * is replaced when the async balance request returns.
     */
    public double      userBalance;
    public PingAnPayService pingAnPayService = new PingAnPayServiceImpl();
    /**
     * Filled by the pay-action picker. selectBankCard stays null while paying from balance, and a
     * non-null card lets a payment above the balance go ahead.
     */
    public List<QuickPayBankEntity> paymentBankCards = new ArrayList<QuickPayBankEntity>();
    public QuickPayBankEntity selectBankCard = null;
    /**
     * Sent in each server order request; only the pay-action picker changes it.
     */
    public PaymentMethod payType = PaymentMethod.BALANCE;
    public boolean                         hasPayPass;
    /**
     * Order id for kinds 2 and 3. Kind 3 passes it to PayOrder as a string, with an empty order
     * number.
     */
    public long orderId;
    @ViewResource("titleBar")
    public TitleBar mTitleBar;
    @ViewResource("content")
    public FrameLayout mFrameLayout;
    /**
     * Set only for kinds 1 and 4 and sent in the order request; kind 4 also copies it into the
     * PayOrder data bundle.
     */
    public String                        cargoId;
    public PayFreightEntity              mPayFreightEntity;

    /**
     * When orderType is missing or zero, the base check is skipped and the activity opens with no
     * kind-specific content, because init has no case for 0.
     */
    @Override
    public boolean checkExtraData() {
        if (mOrderType == 0) {
            return true;
        }
        return super.checkExtraData();
    }

    /**
     * mPayInfoBean may be null. Kinds 1, 2 and 4 then skip their setup in init, while kind 3
     * builds its own bean.
     */
    @Override
    public void getIntentParamter(Intent intent) {
        mOrderType = intent.getIntExtra("orderType", 0);
        mPayInfoBean = (PayInfoBean) intent.getSerializableExtra("data");
    }

    /**
     * Combines the current user id, cargoId, the amount string and payType, which reflects
     * whatever the picker last chose.
     */
    private OrderCreateReq getOrderCreateReq(String amount, OrderType orderType) {
        return OrderCreateReq.createOrderCreateReq(app.getUserId_2(), cargoId, amount, payType, orderType);
    }

    /**
     * On success, replaces userBalance and the displayed balance with the server value. A non-null
     * password flag in the response is also stored on the app object.
     */
    private void getUserBalace() {
        PayUtils.syncBlance(this, new BaseHttpObserver<GetUserBalanceResp>(){
            @Override
            public void handleResultOkResp(GetUserBalanceResp getUserBalanceResp) {
                userBalance = getUserBalanceResp.getNormalBalance();
                payInfoView.setBalance(userBalance);
                if(getUserBalanceResp.isHasBalancePwd()!=null) {
                    app.setHasBalancePwd(getUserBalanceResp.isHasBalancePwd());
                    hasPayPass =true;
                }
            }
        });
    }

    /**
     * Each kind first reads the locally cached balance so the screen shows a value before
     * getUserBalace returns and overwrites it.
     */
    private void init() {
        payInfoView.setBalanceChangedListener(this);

        switch (mOrderType) {
            case 1:
                //支付信息费
                if (mPayInfoBean != null) {
                    mPayInfoBean.setUserBalance(PayUtils.getBlance(this));
                    userBalance = mPayInfoBean.getUserBalance();
                    hasPayPass = app.getHasBalancePwd();
                    cargoId = mPayInfoBean.getCargoId();

                    mTitleBar.setCenterTvText("确认运单");
                    btnSubmit.setText("确认支付信息费");
                    PayInfoMoneyView payInfoMoneyView = new PayInfoMoneyView(this);
                    payInfoMoneyView.showInfo(mPayInfoBean);
                    mFrameLayout.addView(payInfoMoneyView);
                    payInfoView.showPayInfoMoneyView();
                }
                break;
            case 2:
                //保险费
                if (mPayInfoBean != null) {
                    mPayInfoBean.setUserBalance(PayUtils.getBlance(this));
                    userBalance = mPayInfoBean.getUserBalance();
                    Order order =mPayInfoBean.getOrder();
                    orderId = order.id;
                    mTitleBar.setCenterTvText("支付保险费");
                    btnSubmit.setText("确认支付");
                    PayInsuranceAnInsView payInsuranceAnInsView=new PayInsuranceAnInsView(this);
                    payInsuranceAnInsView.showView(mPayInfoBean);
                    payInfoView.showPayInsurance(mOrderType,order.orderAmount);
                    payInfoView.setArrowImagVisibility(View.INVISIBLE);
                    mFrameLayout.addView(payInsuranceAnInsView);
                    payInfoView.setBalance(PayUtils.getBlance(this));
                }
                break;
            case 3:
                //保险费，订单信息来自 Intent
                 orderId = getIntent().getLongExtra("orderId", 0);
                 mPayInfoBean = new PayInfoBean();
                 mPayInfoBean.setUserBalance(PayUtils.getBlance(this));
                 mPayInfoBean.setInsuranceTitle(getIntent().getStringExtra("insuranceTitle"));
                 mPayInfoBean.setInsuranceDesc(getIntent().getStringExtra("insuranceDesc"));
                 mTitleBar.setCenterTvText("支付保险费");
                 btnSubmit.setText("确认支付");
                PayInsuranceAnInsView payInsuranceAnInsView=new PayInsuranceAnInsView(this);
                payInsuranceAnInsView.showView(mPayInfoBean);
                payInfoView.showPayInsurance(mOrderType,getIntent().getDoubleExtra("insuranceAmount",0));
                payInfoView.setArrowImagVisibility(View.INVISIBLE);
                mFrameLayout.addView(payInsuranceAnInsView);
                break;
            case 4:
               //支付运费
                if (mPayInfoBean != null) {
                    mPayInfoBean.setUserBalance(PayUtils.getBlance(this));
                    // The freight entity comes from its own extra. At submit time it receives the
                    // typed amount and is attached to the PayOrder.
                    mPayFreightEntity=(PayFreightEntity)getIntent().getSerializableExtra("payFreightEntity");
                    userBalance = PayUtils.getBlance(this);
                    hasPayPass = app.getHasBalancePwd();
                    cargoId = mPayInfoBean.getCargoId();

                    mTitleBar.setCenterTvText("支付运费");
                    btnSubmit.setText("支付运费");
                    PayInfoMoneyView payInfoMoneyView = new PayInfoMoneyView(this);
                    payInfoMoneyView.showDeptPayInfo(mPayInfoBean);
                    payInfoMoneyView.setTruckImage(R.drawable.icon_truck);
                    mFrameLayout.addView(payInfoMoneyView);
                    payInfoView.showPayInfoMoneyView();
                    payInfoView.setArrowImagVisibility(View.INVISIBLE);
                    payInfoView.setBalance(PayUtils.getBlance(this));
                    // Prefills the input with the freight total. mPayFreightEntity comes from a
                    // separate extra and may be absent, in which case nothing is prefilled.
                    if (mPayFreightEntity != null) {
                        payInfoView.setInputAmount(mPayFreightEntity.getTotalPrice());
                    }
                }
                break;
            default:
                break;
        }
        // Runs for every kind, including the default, so the balance and password flag are
        // refreshed from the server.
        getUserBalace();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 10 is the one the insufficient-balance dialog uses to open the recharge
        // screen. After a successful top-up the balance is reloaded, so a retry can pass the
        // check.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            //充值成功
            getUserBalace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_insurance);
        // Injection must come before init, which dereferences the injected title bar, frame and
        // info view.
        ViewInjector.inject(this);
        init();
    }

    @OnClickEvent("btn_submit")
    public void onRefreshPayClick(View view) {
        // Double taps are filtered out first. PayUtils may then redirect to password setup, which
        // also ends the handler.
        if (RepeatClickUtils.check()) {
            return;
        }
        if (PayUtils.jumpToSettingPassword(this)) {
            return;
        }

        EditText       et        = (EditText) this.findViewById(R.id.inputData);
        Editable       text      = et.getText();
        final String   amountStr = text.toString();


        if (TextUtils.isEmpty(amountStr)) {
            DialogUtils.alert(this, "提示", "请输入支付金额");
            return;
        }

        // The check uses the cached balance. With a balance of 50 and an input of 80, paying from
        // balance shows the recharge dialog, while a selected bank card skips it and continues.
        double amount = DigitUtil.parseDouble(amountStr);
        if (amount > userBalance) {
            if (selectBankCard == null) {
                DialogUtils.showBalanceNotFree(this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mThisActivity, RechargeActivity.class);
                        startActivityForResult(intent, 10);
                    }
                });
                return;
            }
        }

        switch (mOrderType) {
            case 1://支付信息费
                showLoadingDialog();
                // Kind 1 creates the server order first. It then builds the PayOrder from the
                // returned id and number plus the amount string, and lets PayFactory.pay request
                // an SMS code if the response says so.
                pingAnPayService.createOrder(getOrderCreateReq(amountStr, OrderType.PAY_ORDER), new ResponseListener<OrderCreateResp>() {
                    @Override
                    public void onResponse(OrderCreateResp orderCreateResp) {
                        dismissLoadingDialog();
                        String         orderId = String.valueOf(orderCreateResp.getOrderId());
                        String         orderNo = String.valueOf(orderCreateResp.getOrderNo());
                        PayOrder payOrder = new PayOrder(orderId, orderNo, mPayInfoBean.getFreightDeptName(), NumberUtils.getDoubleValue(amountStr), OrderType.PAY_ORDER);
                        PayFactory.pay(PayActivity.this, payOrder, selectBankCard, PayActivity.this, orderCreateResp.isNeedSmsCode());
                    }

                    @Override
                    public void onError(String code, String message) {
                        dismissLoadingDialog();
                        ToastUtil.showMessage(message);
                    }
                });
                break;
            case 2://支付保险费
                // Kinds 2 to 4 reject zero or negative amounts here, after the balance check; kind
                // 1 has no such check.
                if (amount <= 0) {
                    DialogUtils.alert(this, "提示", "保费必须大于0元");
                    return;
                }
                Order order = mPayInfoBean.getOrder();
                String         orderId  = String.valueOf(order.id);
                String         orderNo  = String.valueOf(order.orderNo);
                PayOrder payOrder = new PayOrder(orderId, orderNo, "示例科技公司", NumberUtils.getDoubleValue(amountStr), OrderType.PAY_INSURANCE);
                // The insurance kinds create no server order. The SMS requirement comes from an
                // intent extra that defaults to false.
                PayFactory.payWithBalancePwd(this, payOrder, selectBankCard, null, this,getIntent().getBooleanExtra("isNeedSmsCode",false));
                break;
           case 3:
               if (amount <= 0) {
                   DialogUtils.alert(this, "提示", "保费必须大于0元");
                   return;
               }
               // Kinds 2 to 4 only get here with an amount within the cached balance, because the
               // picker works for kind 1 alone and selectBankCard stays null. Kind 3 passes null
               // for the card explicitly.
               PayOrder payOrder1 = new PayOrder(String.valueOf(this.orderId), "", "示例科技公司", NumberUtils.getDoubleValue(amountStr), OrderType.PAY_INSURANCE);
               PayFactory.payWithBalancePwd(this, payOrder1, null, null, this,getIntent().getBooleanExtra("isNeedSmsCode",false));
               break;
           case 4:
               //支付运费
               if (amount <= 0) {
                   DialogUtils.alert(this, "提示", "运费必须大于0元");
                   return;
               }
               showLoadingDialog();
               pingAnPayService.createOrder(getOrderCreateReq(amountStr, OrderType.FREIGHT_PAY_AMOUNT), new ResponseListener<OrderCreateResp>() {
                   @Override
                   public void onResponse(OrderCreateResp orderCreateResp) {
                       dismissLoadingDialog();
                       // The payee label joins the contact name and the freight department phone
                       // with a space.
                       String      userName = mPayInfoBean.getContactName() + " " + mPayInfoBean.getFreightDeptMobile();
                       PayOrder payOrder = new PayOrder(String.valueOf(orderCreateResp.getOrderId()), orderCreateResp.getOrderNo(), userName, NumberUtils.getDoubleValue(amountStr), OrderType.FREIGHT_PAY_AMOUNT);
                       payOrder.data.putString("cargoId", cargoId);
                       if(mPayFreightEntity!=null){
                           // Overwrites the entity total with the typed amount, so a prefilled 500
                           // edited to 450 sends 450 along with the order.
                           mPayFreightEntity.setTotalPrice(amount);
                       }
                       payOrder.obj=mPayFreightEntity;
                       PayFactory.pay(PayActivity.this, payOrder, selectBankCard, PayActivity.this, orderCreateResp.isNeedSmsCode());
                   }

                   @Override
                   public void onError(String errCode, String errMsg) {
                       dismissLoadingDialog();
                       ToastUtil.showMessage(errMsg);
                   }
               });
               break;
            default:
                break;
        }
    }

    /**
     * Receives the outcome from PayFactory. Only BaseResp values are handled; anything else is
     * ignored.
     */
    @Override
    public void onResult(Object o) {
        if (o instanceof BaseResp) {
            BaseResp baseResp = (BaseResp) o;
            // Extras are added to the launching intent, which is returned as the result data.
            Intent   result   = getIntent();
            if (baseResp.isSuccess() ) {
                EditText et     = (EditText) findViewById(R.id.inputData);
                Editable text   = et.getText();
                // The amount is read from the input again, so it reflects the field at completion
                // time rather than at submit.
                double   amount = DigitUtil.parseDouble(text.toString());
                result.putExtra("key_order_amount", amount);

                // Kind 3 callers also get the insurance type back, with a status of 1 on success
                // and 2 on failure.
                if(3 == mOrderType){
                    result.putExtra("InsuranceType", getIntent().getIntExtra("InsuranceType", 0));
                    result.putExtra("PayResultStatus", 1);
                }
                setResult(Activity.RESULT_OK, result);
                finish();
            } else {
                if(3 == mOrderType){
                    result.putExtra("InsuranceType", getIntent().getIntExtra("InsuranceType", 0));
                    result.putExtra("PayResultStatus", 2);
                }
                // On failure the result is set but the screen stays open, so the user can retry
                // after the message.
                setResult(Activity.RESULT_CANCELED, result);
                ToastUtil.showMessage(baseResp.getMessage());
            }

        }
    }

    @OnClickEvent("payAction")
    public void onpayAction(View v) {
        // Only the information-fee kind offers a choice of payment method; the other kinds keep
        // the balance default.
        if (mOrderType != 1) {
            return;
        }
        PayUtils.reqPayActionListWithBlance(context, paymentBankCards, new PayUtils.SelectPayActionWithBlanceListener() {
            @Override
            public void onBlance(double blance) {
                payType = PaymentMethod.BALANCE;
                selectBankCard = null;
                payInfoView.showBalanceInfo(blance);
            }

            @Override
            public void onBankCard(QuickPayBankEntity bankEntity) {
                // Choosing a card switches the order request to the card payment method and lets
                // amounts above the balance pass the submit check.
                payType = PaymentMethod.PINGAN_KHPAYMENT;
                selectBankCard = bankEntity;

                String bankName = PayUtils.formatBank1(selectBankCard.getPlantBankName(), selectBankCard.getAccNo());
                payInfoView.showBankInfo(bankName, PayUtils.getBankIconByCode(selectBankCard.getBankCode()));
            }
        });

    }

    /**
     * PayInfoView calls this with a value that is compared to the cached balance. With a balance
     * of 50, 30 shows the enough-balance state and 60 does not.
     */
    @Override
    public void updateBalanceChanged(double currentBalance) {
        payInfoView.showBalanceIsEnoughView(currentBalance <= userBalance);
    }
}
