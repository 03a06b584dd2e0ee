/*
 * Lets the user enter a recharge amount, choose a payment channel by tapping its row, and start
 * the payment. onSubmitClick checks and rounds the amount and any channel-specific preconditions,
 * then calls requestRecharge. requestRecharge asks the server for a transaction and, on success,
 * hands its txid to thirdPayActivity.startPay or, for PingAn, to RechargeOrderActivity. Outcomes
 * come back through the HandlePayResult callback or onActivityResult. updatePayResult reports the
 * outcome to the server and can open a result screen with the transaction detail. txid and
 * amountValue are shared by these steps and kept in the saved instance state.
 */
package com.belvaro.paylib.ui.recharge;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.pay.domain.PayOrderEntity;
import com.belvaro.paylib.R;
import com.belvaro.paylib.constant.OrderType;
import com.belvaro.paylib.constant.PaymentMethod;
import com.belvaro.paylib.entity.PayRechargeResp;
import com.belvaro.paylib.entity.WechatSignResp;
import com.belvaro.paylib.entity.response.GetTransactionDetailResp;
import com.belvaro.paylib.entity.response.SimpleTransactionResp;
import com.belvaro.paylib.payentity.RechargeRequest;
import com.belvaro.paylib.paylogic.PayContextHolder;
import com.belvaro.paylib.paylogic.PayUtils;
import com.belvaro.paylib.service.PingAnPayService;
import com.belvaro.paylib.service.api.IPayService;
import com.belvaro.paylib.service.api.IRechargeService;
import com.belvaro.paylib.service.impl.PingAnPayServiceImpl;
import com.belvaro.paylib.ui.pay.ThirdPayActivity;
import com.belvaro.paylib.ui.payReasult.KeyValuePayResultActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

public class RechargeActivity extends CommonAbstractBaseActivity {

    /**
     * Action of the local broadcast that sendPayBroadcast sends just before the screen finishes
     * after a successful or pending payment.
     */
    public static final String ACTION_PAY = "ACTION_PAY";
    
    /**
     * Request codes for onActivityResult: PAY_PASS and PINGAN are handled in this class, and any
     * other code is passed to thirdPayActivity.
     */
    public static final int REQUST_CODE_PAY_PASS = 1001;
    public static final int REQUST_CODE_PINGAN = 1005;
    public static final int REQUST_CODE_TFB = 1004;
    public static final int REQUST_CODE_YINLIAN = 1003;
    /**
     * Local channel ids held in payWay. They are not the numbers passed to startPay: for example
     * ALIPAY 1 goes out as 2, WXPAY 2 as 1 and TFB 6 as 4.
     */
    public static final int PAY_WAY_ALIPAY = 1;
    public static final int PAY_WAY_WXPAY = 2;
    public static final int PAY_WAY_YJF = 3;
    public static final int PAY_WAY_OTHER = 4;
    public static final int PAY_WAY_YINLIAN = 5;
    public static final int PAY_WAY_TFB = 6;
    public static final int PAY_WAY_PINGAN = 7;
    
    /**
     * Only the row click handlers change this. Both onSubmitClick and requestRecharge read
     * it to pick the channel.
     */
    public int payWay = PAY_WAY_WXPAY;//默认为微信支付
    
	/**
	 * These views are bound by ViewInjector.inject in onCreate and stay null until then.
	 */
	@ViewResource("tv_title")
	public TextView titleView;
	@ViewResource("btn_back")
	public Button backButton;
	@ViewResource("et_infomation_freight")
	public EditText amountEdit;
	@ViewResource("rb_payway_alipay")
	public RadioButton alipayRadio;
	@ViewResource("rb_payway_wxpay")
	public RadioButton wxpayRadio;

	@ViewResource("ll_insurance_info")
	public ViewGroup insuranceLayout;
	@ViewResource("tv_insurance_info_detail")
	public TextView insuranceDetailView;


    /**
     * Starts the screen without extras, so initExtras leaves payOrder and the payResult fields
     * null.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RechargeActivity.class);
        context.startActivity(intent);
    }


	@OnClickEvent("btn_back")
	public void btnBackOnClickEventListener(View v) {
		// When RepeatClickUtils.check returns true, the click is ignored.
		if (RepeatClickUtils.check()) {
			return;
		}
		onBackEvent();
	}

	@Override
	public void initViews() {
		// Needs amountEdit to be injected already, which is why onCreate calls this after
		// ViewInjector.inject.
		amountEdit.setFilters(RegexFilters.SInputFilter_number_MAX92);
	}

    /**
     * The fields are read only when both the intent and its extras are non-null; otherwise they
     * keep their null defaults.
     */
    private void initExtras() {
        if(getIntent() != null&& getIntent().getExtras() != null) {
            payOrder = (PayOrderEntity)getIntent().getExtras().getSerializable("PayOrderEntity");
            payResultClass = getIntent().getExtras().getString("key_pay_result_class");
            payResultTitle = getIntent().getExtras().getString("key_pay_result_title");
            payResultBundle = getIntent().getExtras().getBundle("key_pay_result_bundle");
        }
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The PingAn order screen closes this screen only on RESULT_OK; a cancel leaves it open so
		// the user can retry. super is called for every request code.
		if(REQUST_CODE_PINGAN == requestCode) {
		    if(resultCode == RESULT_OK) {
        		setResult(RESULT_OK);
        		finish();
		    }
		}else if (REQUST_CODE_PAY_PASS == requestCode) {
			if(resultCode == RESULT_OK) 
				passwordVerified = true;
		} else	{
			thirdPayActivity.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@OnClickEvent("rl_payway_alipay")
	public void onAlipayPayWayClick(View v) {
		updateCheckStatus(alipayRadio);
		payWay = PAY_WAY_ALIPAY;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		onInit();
		ViewInjector.inject(this);
		// Must be built before any activity result or onDestroy arrives, because both call
		// thirdPayActivity without a null check.
		thirdPayActivity = new ThirdPayActivity(this, app,
				new ThirdPayActivity.HandlePayResult() {

					@Override
					public void setHandleResult(int payresult, Intent data) {
						// Success closes the screen. Failure shows the result. A cancel is
						// reported as a failure without showing a result. Any other code is
						// ignored.
						switch (payresult) {
						case ThirdPayActivity.PAY_RESULT_SUCCESS:// 成功
								setResult(RESULT_OK);
								// The server is told of the success before finish is called; with
								// showResult true, a positive transaction id in the reply leads to
								// the result screen.
								updatePayResult(true,true);
	                            sendPayBroadcast();
                                finish();
							break;
						case ThirdPayActivity.PAY_RESULT_FAILURE:// 失败
							updatePayResult(false,true);
							break;
						case ThirdPayActivity.PAY_RESULT_CANCEL: // 取消
							updatePayResult(false,false);
							break;
						}
					}
				});
		initExtras();
		initViews();
        // Restoring txid matters because updatePayResult reports against this field, and a pay
        // result can arrive after the activity has been recreated.
        if(savedInstanceState != null) {
            txid = savedInstanceState.getString("txid");
            amountValue = savedInstanceState.getString("amountValue");
        }
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Lets the payment helper release its resources after the activity is torn down.
		thirdPayActivity.onDestroy();
	}

	@OnClickEvent("rl_payway_pingan")
    public void onPingAnPayClick(View view) {
	    updateCheckStatus(pinganRadio);
	    payWay = PAY_WAY_PINGAN;
    }
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    outState.putString("txid", txid);
        outState.putString("amountValue", amountValue);
	}

	@OnClickEvent("btn_submit")
	public void onSubmitClick(View v) {
		if (RepeatClickUtils.check()) {
			return;
		}

		String amountStr = amountEdit.getText().toString();
		if(StringUtils.isEmpty(amountStr)) {
			DialogUtils.alert(this, "提示", "请输入充值金额");
			amountEdit.requestFocus();
			return;
		}
		
		// Rounds to cents half-up, so "12.345" becomes 12.35 and "0.004" becomes 0.00. Text that
		// does not parse becomes 0, and the check below then rejects it.
		try {
			amount = new BigDecimal(amountStr);
			amount = amount.setScale(2, BigDecimal.ROUND_HALF_UP);
		} catch (Exception e) {
			amount = new BigDecimal("0");
		}

		// Rejects both zero and negative amounts, including inputs that round down to 0.00.
		if(amount.doubleValue() <= 0) {
			DialogUtils.alert(this, "提示", "充值金额不能为0元");
			amountEdit.requestFocus();
			return;
		}

        switch(payWay) {
		case PAY_WAY_ALIPAY:
            requestRecharge(amount.toPlainString(),
                    PaymentMethod.ALIPAY.getTypeCode());
			break;
		case PAY_WAY_WXPAY:
			// A missing or too-old WeChat stops the submit with a toast before any request is
			// sent.
			IWXAPI api = WXAPIFactory.createWXAPI(context, null);
			if (!api.isWXAppInstalled()) {
				toast("没有检测到微信，请先安装微信");
				return;
			}
			if (!api.isWXAppSupportAPI()) {
				toast("您的微信版本不支持支付功能，请先升级微信");
				return;
			}
			requestRecharge(amount.toPlainString(),
					PaymentMethod.WEIXIN.getTypeCode());
			break;
		case PAY_WAY_YJF:
			try {
				// The request is sent only when the listener receives true. The callback reads the
				// amount field when it runs, not when the check starts, and an exception thrown
				// here is shown as a toast.
				PayUtils.operatorYJFAccountWithCheck(this, new IResultListener<Boolean>() {
					@Override
					public void onResult(Boolean returnData) {
						if(returnData){
							requestRecharge(amount.toPlainString(),PaymentMethod.YJF.getTypeCode());
						}
					}
				});
			} catch (Exception e) {
				ToastUtil.showMessage(e.getMessage());
			}
			break;
		// PingAn sends the PINGAN_KHPAYMENT type code instead of its local id 7.
		case PAY_WAY_PINGAN:
		    requestRecharge(amount.toPlainString(), PaymentMethod.PINGAN_KHPAYMENT.getTypeCode());
            break;
        default:
            // other pay ways send the pay way itself as the type code
            requestRecharge(amount.toPlainString(), payWay);
            break;
		}
	}


    @OnClickEvent("rl_payway_tfb")
    public void onTfbClick(View view) {
        updateCheckStatus(tfbRadio);
        payWay = PAY_WAY_TFB;
    }
    
	@OnClickEvent("rl_payway_wxpay")
	public void onWxpayPayWayClick(View v) {
		updateCheckStatus(wxpayRadio);
		payWay = PAY_WAY_WXPAY;
	}
    @ViewResource("rb_payway_yijipay")
    public RadioButton yijipayRadio;
	@ViewResource("rb_payway_yinlian")
	public RadioButton yinlianRadio;
    @ViewResource("btn_submit")
    public Button submitButton;

	/**
	 * Checks only the given button and clears the other five, so the radios behave as one group
	 * even though they sit in separate rows.
	 */
	private void updateCheckStatus(RadioButton button) {
	    alipayRadio.setChecked(button == alipayRadio);
	    wxpayRadio.setChecked(button == wxpayRadio);
	    yijipayRadio.setChecked(button == yijipayRadio);
		yinlianRadio.setChecked(button == yinlianRadio);
		tfbRadio.setChecked(button == tfbRadio);
		pinganRadio.setChecked(button == pinganRadio);
	}

    public static final int PAY_WAY_DEFAULT = 1;
    public int defaultPayWay = PAY_WAY_DEFAULT;
    public WechatSignResp wechatSignResp;
	public PayOrderEntity payOrder;
	public BigDecimal amount;
	/**
	 * Amount as returned by the server and formatted with DF_31_22. It is set in requestRecharge
	 * and kept across recreation.
	 */
	public String amountValue = "";
	public ThirdPayActivity thirdPayActivity;
	public String transactionText;
	/**
	 * Set to true only when the PAY_PASS request returns RESULT_OK.
	 */
	public boolean passwordVerified;
	/**
	 * Server transaction id from the last successful recharge request. updatePayResult sends it
	 * back with the outcome.
	 */
	public String txid = "";
    public String amountString;
	public String payResultTitle;
	public String payResultClass;
	public Bundle payResultBundle;

    @OnClickEvent("rl_layout_etailers")
    public void rl_layout_etailers(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }
        EtailersRechargeActivity.start(this);
    }

    /**
     * On OK, sends the pay broadcast and closes the screen without waiting for a result.
     */
    private void showPayConfirmDialog() {
    	DialogUtils.alert(this,
                "支付确认中",
                "请勿进行重复支付，并等待支付结果",
                "确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    	sendPayBroadcast();
                    	finish();
                    }
                });
    }

    /**
     * The parameter payWay is a server type code and shadows the field. The channel is chosen
     * from the field RechargeActivity.this.payWay as it was when the request was sent.
     */
    private void requestRecharge(final String amountString,final int payWay) {
        // Copying the field here means a row tap while the request is in flight does not change
        // which channel starts.
        final int requestedPayWay = RechargeActivity.this.payWay;
    	HttpClient.sendRequest(this,
    			new HttpServicesHolder<IRechargeService, PayRechargeResp>() {
					@Override
					public Observable<PayRechargeResp> getHttpObservable(IRechargeService service) {
						RechargeRequest rechargeRequest = new RechargeRequest();
						// The type code, not the local channel id, goes into the request body.
						rechargeRequest.from(payWay, amountString);
						return service.recharge(PayContextHolder.getUserId(),
								PayContextHolder.getUserType(),
								rechargeRequest);
					}
				},
    			new BaseHttpObserver<PayRechargeResp>() {
					@Override
					public void onNext(PayRechargeResp result) {
						// Only rescode 1200 starts a payment; any other code goes to onError with
						// the server's message.
						if(result.getRescode() == 1200) {
							double amount = result.getAmount();
							// The shown amount comes from the server response, not from the user's
							// input.
							amountValue = DataFormatUtil.DF_31_22.format(amount);
							String txid = result.getTxid();
							// Stored in the field so that updatePayResult and onSaveInstanceState
							// use this transaction.
							RechargeActivity.this.txid = txid;
							// the selected pay way decides the channel passed to startPay
                            int selectedPayWay = requestedPayWay;
                            if(selectedPayWay == PAY_WAY_WXPAY) {
								// startPay channel numbers map as follows: WXPAY→1, ALIPAY→2,
								// YJF→3, TFB→4, YINLIAN→5. PAY_WAY_OTHER matches no branch, so
								// nothing starts for it.
								thirdPayActivity.startPay(
										1, 
										txid, 
										amount, 
										"充值",
										"充值");
							} else if(selectedPayWay == PAY_WAY_PINGAN) {
								String orderTxid = result.getTxid();
								// The amount is passed as its String.valueOf text. The outcome
								// returns through onActivityResult with REQUST_CODE_PINGAN, and
								// the event title sent to handleTCEvent is "充值(平安支付)".
								startActivityForResult(RechargeOrderActivity.getIntent(getActivity(),orderTxid, String.valueOf(amount)), REQUST_CODE_PINGAN);
                                String payResultTitle = "充值";
                                payResultTitle += "(平安支付)";
                                app.handleTCEvent(getActivity(), payResultTitle);
							} else if(selectedPayWay == PAY_WAY_ALIPAY) {
								thirdPayActivity.startPay(
										2, 
										txid, 
										amount, 
										"充值",
										"充值");
							} else if(selectedPayWay == PAY_WAY_YINLIAN) {
								thirdPayActivity.startPay(
										5, 
										txid, 
										amount, 
										"充值",
										"充值");
							} else if(selectedPayWay == PAY_WAY_YJF) {
								thirdPayActivity.startPay(
										3, 
										txid, 
										amount, 
										"充值",
										"充值");
							} else if(selectedPayWay == PAY_WAY_TFB) {
                                thirdPayActivity.startPay(
                                        4,
                                        txid,
                                        amount,
                                        "充值",
                                        "充值");
                            }
						} else {
							onError(result.getMessage());
						}
					}
				});
    }

	/**
	 * Fetches the transaction detail by id and opens the result screen. Success means resultResp's
	 * rescode equals PASS_OK; on failure, resultResp's message is shown as the sub-message.
	 */
	private void handleTransactionResult(
            final BaseResp resultResp,
            final long transactionId) {
		HttpClient.sendRequest(this,
    			new HttpServicesHolder<IPayService, GetTransactionDetailResp>() {
					@Override
					public Observable<GetTransactionDetailResp> getHttpObservable(IPayService service) {
						return service.getTransactionDetail(transactionId);
					}
				},
				new BaseHttpObserver<GetTransactionDetailResp>() {
					@Override
					public void handleResultOkResp(GetTransactionDetailResp result) {
						KeyValuePayResultActivity.Builder builder  = new KeyValuePayResultActivity.Builder();
						// A LinkedHashMap keeps insertion order, so the rows show as order number,
						// payee, type, then amount.
						LinkedHashMap<String, String> params = new LinkedHashMap<>();
						params.put("订单编号", result.getOrderNo());
						params.put("收款对象", result.getUserDesc());
						params.put("支付类型", result.getTransactionDesc());
						params.put("支付金额", DataFormatUtil.RMB_Flex.format(result.getAmount()));
						boolean isSuccess = ResultCode.PASS_OK.getId() == resultResp.getRescode();
						if(!isSuccess)
							builder.payResultSubMsg(resultResp.getMessage());
						builder.isSucess(isSuccess)
								.payResultMsg(isSuccess ? "操作成功" : "操作失败")
								.params(params);
						KeyValuePayResultActivity.start(context,
								OrderType.PAY_ORDER,
								transactionId,
								builder);
					}
				});
    }

	/**
	 * Sends status 1 for success and 2 otherwise, so a cancel is reported the same way as a
	 * failure. The result screen opens only when showResult is true and the server returns a
	 * positive transaction id.
	 */
	private void updatePayResult(final boolean success,final boolean showResult){
		HttpClient.sendRequest(this,
				new HttpServicesHolder<IPayService, SimpleTransactionResp>() {
					@Override
					public Observable<SimpleTransactionResp> getHttpObservable(IPayService service) {
						return service.updatePayResult(txid, success ? 1 : 2);
					}
				},
				new BaseHttpObserver<SimpleTransactionResp>() {
					@Override
					public void onNext(SimpleTransactionResp result) {
						if(showResult && result.getTransactionId() > 0) {
							BaseResp baseResp = new BaseResp();
							baseResp.setRescode((success ? ResultCode.PASS_OK : ResultCode.OPERATE_ERROR).getId());
							// Because the message is empty, a failure reaches the result screen
							// with an empty sub-message.
							baseResp.setMessage("");
							handleTransactionResult(baseResp, result.getTransactionId());
						}
					}
					@Override
					public void onError(String msg) {
						// Errors are only toasted, and the screen stays as it is.
						ToastUtil.showMessage(msg);
					}
				});
	}


    public PingAnPayService pinganPayService = new PingAnPayServiceImpl();
    @ViewResource("rb_payway_pingan")
    public RadioButton pinganRadio;
    @ViewResource("rb_payway_tfb")
    public RadioButton tfbRadio;

    /**
     * Any exception is ignored, so the finish call that follows in both callers still runs.
     */
    private void sendPayBroadcast() {
        try {
            LocalBroadcastManager.getInstance(RechargeActivity.this).sendBroadcast(new Intent(ACTION_PAY));
        } catch (Exception e) {

        }
    }

}
