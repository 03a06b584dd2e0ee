/*
 * Verifies the user with an SMS code before either binding a credit card or deleting a bank card,
 * chosen by the "type" intent extra. onCreate reads the extras, sets up the code input and
 * requests a code at once. Each code response starts a one-second Handler countdown that keeps the
 * resend button disabled until it reaches zero. Submitting sends the code, with the card data, to
 * sendCreditCardRequest, or, with the card id, to deleteCreditCard. On success the page returns
 * RESULT_OK and closes.
 */
package com.belvaro.paylib.ui.card;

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
import com.belvaro.paylib.R;
import com.belvaro.paylib.entity.response.SysSMSCodeResp;
import com.belvaro.paylib.payentity.CreditCardRequ;
import com.belvaro.paylib.paylogic.PayContextHolder;
import com.belvaro.paylib.service.api.ICreditCardService;
import com.belvaro.paylib.service.api.IGetSMSCodeService;
import com.tendcloud.tenddata.TCAgent;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

/**
 * 验证身份页面
 */

public class ValidateIdentityActivity extends CommonAbstractBaseActivity{

    public static final int TYPE_DELETE_CARD = 1;
    public static final int TYPE_ADD_CARD = 2;
    /**
     * 短信验证码请求类型
     */
    public int requestType;
    /**
     * 短信验证码发送后剩余
     */
    public int countdown;
    /**
     * 添加卡片需要的卡信息的数据
     */
    public CreditCardRequ cardRequest;
    /**
     * 当前页面操作类型
     */
    public int type;
    /**
     * 删除银行卡需要绑定卡的id
     */
    public Long bankCardId;
    /**
     * Response code whose waitTime sets the countdown instead of the default 60 seconds.
     */
    public static final int RESCODE_WAIT=2074;
    /**
     * 提示类型文本
     */
    @ViewResource("nt")
    public TextView tipText;

    /**
     * 输入验证码输入框
     */
    @ViewResource("inputValite")
    public EditText codeInput;
    /**
     * 重新发送验证码按钮
     */
    @ViewResource("resetGetBt")
    public Button resendButton;
    /**
     * 验证码重新发送倒计时显示文本
     */
    @ViewResource("timingTv")
    public TextView timingText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_identity);
        ViewInjector.inject(this);
        initData();
        initView();
        requestSmsCode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the Handler stops touching the views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    private void initData() {
        type = getIntent().getIntExtra("type", 0);
        // Only TYPE_DELETE_CARD reads the card id; any other type, 0 included, reads the card
        // request from "data". requestType gets TYPE_ADD_CARD here and TYPE_DELETE_CARD in the
        // else branch, and it is only passed on to getSMSCodeService.
        if (type == TYPE_DELETE_CARD) {
            // A missing extra gives 0.
            bankCardId  = getIntent().getLongExtra("bankCadId", 0);
            requestType = TYPE_ADD_CARD;
        } else {
            cardRequest = (CreditCardRequ) getIntent().getSerializableExtra("data");
            requestType = TYPE_DELETE_CARD;
        }
    }

    private void initView() {
        TemplateTitleUtil.setTitle(this, "验证身份");
        TemplateTitleUtil.registerBackEnvent(this);
        // Caps input at six characters and adds two RegexInputFilter rules, one with a digits-only
        // pattern and one with a line-break pattern, each with the flag shown.
        codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6),
                new RegexInputFilter("^\\d+$", true),
                new RegexInputFilter("(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)", false)});
        // Builds the tip from the main mobile number as formatted by SystemUtils.getPhoneAddStart.
        String text = "验证码已发送到尾号" + SystemUtils.getPhoneAddStart(PayContextHolder.getMainMobile()) + ",请验证身份";

        tipText.setText(text);
    }


    @OnClickEvent("resetGetBt")
    public void resetGetBt(View v) {
        requestSmsCode();
    }

    @OnClickEvent("submit")
    public void submit(View v) {
        String code=codeInput.getText().toString();
        // Rejects empty and whitespace-only input; a non-blank code is then sent untrimmed.
        if(TextUtils.isEmpty(code)||TextUtils.isEmpty(code.trim())){
            ToastUtil.showMessage("验证码不能为空");
            return;
        }
        // Only TYPE_ADD_CARD binds; every other type, including 0, takes the delete path.
        if (type == TYPE_ADD_CARD) {//绑定信用卡
            cardRequest.setSmsCode(code);
            bindCreditCard(cardRequest);
        } else {//删除银行卡
            deleteBankCard(code);
        }
    }
    /**
     * 绑定信用卡
     */
    private void bindCreditCard(final CreditCardRequ request) {
        HttpClient.sendRequest(this, true, new HttpServicesHolder<ICreditCardService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(ICreditCardService iCreditCardService) {
                return iCreditCardService.sendCreditCardRequest(app.getUserId_2(), app.getUserType(), request);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultNoDataResp(BaseResp baseResp) {
                // Passes a no-data response to onError, so it is reported like a failure rather
                // than a success.
                onError(baseResp.getMessage());
            }

            @Override
            public void handleResultOkResp(BaseResp bankInfoResp) {
                toast("绑卡成功");
                // RESULT_OK tells the screen that started this page that the card was bound before
                // the page closes.
                setResult(Activity.RESULT_OK);
                ValidateIdentityActivity.this.finish();
            }
        });
    }
    /**
     * 获取短信验证码
     */
    private void requestSmsCode() {
        HttpClient.sendRequest(this, true, new HttpServicesHolder<IGetSMSCodeService, SysSMSCodeResp>() {
            @Override
            public Observable<SysSMSCodeResp> getHttpObservable(IGetSMSCodeService iGetSMSCodeService) {
                // The third argument is passed as null.
                return iGetSMSCodeService.getSMSCodeService(PayContextHolder.getUserId(), requestType, null);
            }
        }, new BaseHttpObserver<SysSMSCodeResp>() {
            @Override
            public void handleResultOkResp(final SysSMSCodeResp sysSMSCodeResp) {
                ToastUtil.showMessage(sysSMSCodeResp.getMessage());
                handleSmsCodeResult(sysSMSCodeResp);
            }

            @Override
            public void handleResultOtherResp(final SysSMSCodeResp sysSMSCodeResp) {
                handleSmsCodeResult(sysSMSCodeResp);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showMessage(msg);
            }
        });
    }

    private void handleSmsCodeResult(SysSMSCodeResp resp) {
        // A null response closes the page, since no countdown can be derived from it.
        if (resp != null) {
            if (resp.getRescode() == RESCODE_WAIT) {
                // The +1 offsets the decrement on the first tick: a waitTime of 30 gives 31, and
                // the first tick a second later shows 30; other codes start from 60 and first show
                // 59.
                countdown = resp.getWaitTime() + 1;
            } else {
                countdown = 60;
            }
            scheduleCountdownTick();
        }else{
            ValidateIdentityActivity.this.finish();
        }
    }


    private void deleteBankCard(final String verificateCode) {
        TCAgent.onEvent(this, "删除银行卡");
        HttpClient.sendRequest(this, new HttpServicesHolder<ICreditCardService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(ICreditCardService creditCardService) {
                return creditCardService.deleteCreditCard(app.getUserId_2(), bankCardId, verificateCode);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultNoDataResp(BaseResp baseResp) {
                onError(baseResp.getMessage());
            }

            @Override
            public void handleResultOkResp(BaseResp baseResp) {
                toast("删除成功");
                setResult(Activity.RESULT_OK);
                ValidateIdentityActivity.this.finish();
            }
        });

    }

    /**
     * 定时任务Handler
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick decrements and reschedules itself while countdown is above 0; the tick
            // after the one that showed 0 re-enables the button with 重新获取.
            if (countdown <= 0) {
                resendButton.setEnabled(true);
                resendButton.setVisibility(View.VISIBLE);
                resendButton.setText("重新获取");
            } else {
                resendButton.setVisibility(View.VISIBLE);
                resendButton.setEnabled(false);
                resendButton.setText(--countdown + "秒后重新获取");
                scheduleCountdownTick();
            }
        }

    };

    /**
     * 定时任务
     */
    private void scheduleCountdownTick() {
        // Posts an empty message with what 0 one second later; the Handler runs it on the thread
        // it was created on.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

}
