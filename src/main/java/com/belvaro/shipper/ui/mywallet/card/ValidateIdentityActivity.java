/*
 * Runs an SMS-code identity check before a bank card is bound or deleted. On create it reads the
 * operation from the intent, sets up the code field and the tip, and asks the server for an SMS
 * code right away. The reply sets countdownSeconds, and the handler then ticks once a second to
 * show the remaining wait on the resend button. Submitting a non-blank code either puts it into
 * the intent's card request and binds the card, or deletes the card by id. Success returns
 * RESULT_OK and closes the screen.
 */
package com.belvaro.shipper.ui.mywallet.card;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.paylib.entity.response.SysSMSCodeResp;
import com.belvaro.paylib.payentity.CreditCardRequ;
import com.belvaro.paylib.paylogic.PayContextHolder;
import com.belvaro.paylib.service.api.ICreditCardService;
import com.belvaro.paylib.service.api.IGetSMSCodeService;
import com.belvaro.shipper.R;
import com.tendcloud.tenddata.TCAgent;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

public class ValidateIdentityActivity extends CommonAbstractBaseActivity {
    /**
     * Values of the intent's "type" extra; they choose between deleting a card by id and binding
     * the card request passed in.
     */
    public static final int TYPE_DELETE_CARD = 1;
    public static final int TYPE_ADD_CARD = 2;
    /**
     * Result code on which requestSmsCode counts down from the response's waitTime instead of the
     * default 60 seconds.
     */
    public static final int SUCCESS_WAIT_CODE = 2074;
    @ViewResource("nt") public TextView tipTv;
    @ViewResource("inputValite") public EditText codeInput;
    @ViewResource("resetGetBt") public Button resetGetButton;
    @ViewResource("timingTv") public TextView timingTv;

    /**
     * Card details from the "data" extra, read only when the type is not TYPE_DELETE_CARD; submit
     * writes the SMS code into it before binding.
     */
    public CreditCardRequ cardRequest;
    public int type;
    public int operationType;//短信的类型， 2删除卡，1 绑定卡
    /**
     * Seconds left before the resend button is enabled again; the requestSmsCode callbacks set it
     * and handler decrements it.
     */
    public int countdownSeconds;
    /**
     * Card to delete, from the "bankCadId" extra, defaulting to 0 when the extra is absent.
     */
    public Long bankCardId;

    /**
     * Drives the resend countdown. Each message is a one-second tick that decrements
     * countdownSeconds, relabels the button and schedules the next tick, until the count is at or
     * below zero; the button is then re-enabled and the chain ends. Example: from 60 the first
     * tick shows 59, the 60th tick reaches 0, and the 61st re-enables the button.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countdownSeconds <= 0) {
                resetGetButton.setEnabled(true);
                resetGetButton.setVisibility(View.VISIBLE);
                resetGetButton.setText("获取验证码");
            } else {
                resetGetButton.setVisibility(View.VISIBLE);
                resetGetButton.setEnabled(false);
                --countdownSeconds;
                resetGetButton.setText(countdownSeconds + "秒后重新获取");
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_identity);
        // initView and the handler use the ViewResource fields, so injection runs first; initData
        // must also precede requestSmsCode, which sends operationType.
        ViewInjector.inject(this);
        initData();
        initView();
        requestSmsCode();
    }

    private void initData() {
        type = getIntent().getIntExtra("type", 0);
        if (type == TYPE_DELETE_CARD) {
            bankCardId = getIntent().getLongExtra("bankCadId", 0);
            operationType = 2;
        } else {
            cardRequest = (CreditCardRequ) getIntent().getSerializableExtra("data");
            operationType = 1;
        }
    }

    private void initView() {
        TemplateTitleUtil.setTitle(this, "验证身份");
        TemplateTitleUtil.registerBackEnvent(this);
        // Limits the code to 6 characters and adds two RegexInputFilter rules, a digits-only
        // pattern and a line-break pattern; how each boolean flag treats a match is decided inside
        // RegexInputFilter.
        codeInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(6),
                new RegexInputFilter("^\\d+$", true),
                new RegexInputFilter("(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)", false)});
        // The tip shows the main mobile number as formatted by SystemUtils.getPhoneAddStart.
        String text = "验证码已发送到尾号" + SystemUtils.getPhoneAddStart(PayContextHolder.getMainMobile()) + ",请验证身份";
        tipTv.setText(text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending tick so the countdown chain stops touching the views once the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClickEvent("resetGetBt")
    public void resetGetBt(View view) {
        // Sends a fresh code request; its reply sets countdownSeconds again and starts a new tick
        // chain.
        requestSmsCode();
    }

    @OnClickEvent("submit")
    public void submit(View view) {
        String verification = codeInput.getText().toString();
        // Rejects empty and whitespace-only input; the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(verification) || TextUtils.isEmpty(verification.trim())) {
            ToastUtil.showMessage("验证码不能为空");
            return;
        }
        // Any type other than TYPE_ADD_CARD takes the delete path.
        if (type == TYPE_ADD_CARD) {
            cardRequest.setSmsCode(verification);
            bindCard(cardRequest);
        } else {
            deleteCard(verification);
        }
    }

    /**
     * On success reports RESULT_OK to the caller and closes; a no-data reply is passed to onError
     * with the server message.
     */
    private void bindCard(final CreditCardRequ request) {
        HttpClient.sendRequest(this, true, new HttpServicesHolder<ICreditCardService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(ICreditCardService service) {
                return service.sendCreditCardRequest(app.getUserId_2(), app.getUserType(), request);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp response) {
                toast("绑卡成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void handleResultNoDataResp(BaseResp response) {
                onError(response.getMessage());
            }
        });
    }

    /**
     * Asks for an SMS code of operationType and sets the countdown from the reply. In an OK reply,
     * rescode SUCCESS_WAIT_CODE gives waitTime + 1 seconds (30 becomes 31, so the first tick shows
     * 30), and any other code gives 60. In an other-result reply only SUCCESS_WAIT_CODE keeps the
     * screen open, counting from waitTime itself; other codes and no-data replies show the message
     * and finish the activity.
     */
    private void requestSmsCode() {
        HttpClient.sendRequest(this, true, new HttpServicesHolder<IGetSMSCodeService, SysSMSCodeResp>() {
            @Override
            public Observable<SysSMSCodeResp> getHttpObservable(IGetSMSCodeService service) {
                return service.getSMSCodeService(PayContextHolder.getUserId(), operationType, null);
            }
        }, new BaseHttpObserver<SysSMSCodeResp>() {

            @Override
            public void handleResultOkResp(SysSMSCodeResp response) {
                if (response != null) {
                    if (response.getRescode() == SUCCESS_WAIT_CODE) {
                        countdownSeconds = response.getWaitTime() + 1;
                    } else {
                        countdownSeconds = 60;
                    }
                    // The first tick fires one second later, so the button label changes only
                    // then.
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    ToastUtil.showMessage(response.getMessage());
                    finish();
                }
            }

            @Override
            public void handleResultOtherResp(SysSMSCodeResp response) {
                if (response != null) {
                    if (response.getRescode() == SUCCESS_WAIT_CODE) {
                        countdownSeconds = response.getWaitTime();
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        ToastUtil.showMessage(response.getMessage());
                        finish();
                    }
                } else {
                    ToastUtil.showMessage(response.getMessage());
                    finish();
                }
            }

            @Override
            public void handleResultNoDataResp(SysSMSCodeResp response) {
                if (response != null) {
                    ToastUtil.showMessage(response.getMessage());
                }
                finish();
            }
        });
    }

    private void deleteCard(final String smsCode) {
        // Records an analytics event through TCAgent before the delete request is sent.
        TCAgent.onEvent(this, "删除银行卡");
        // Uses the sendRequest overload without the boolean flag that bindCard and requestSmsCode
        // pass.
        HttpClient.sendRequest(this, new HttpServicesHolder<ICreditCardService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(ICreditCardService service) {
                return service.deleteCreditCard(app.getUserId_2(), bankCardId, smsCode);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp response) {
                toast("删除成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void handleResultNoDataResp(BaseResp response) {
                onError(response.getMessage());
            }
        });
    }
}
