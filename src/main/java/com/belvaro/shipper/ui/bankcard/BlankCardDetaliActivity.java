/*
 * Screen that shows a saved bank card and deletes it after SMS verification. The card arrives as a
 * ReviceMoneyUserBean under "data". Tapping delete requests a code, a successful request opens a
 * PayPassDialog naming the target phone, and the code entered there drives the delete call. On
 * success the screen returns DELETE_BLANK_SUCCESS with the list position so the caller can drop
 * that entry; other server replies leave the dialog open with an error.
 */
package com.belvaro.shipper.ui.bankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obnotia.engine.utils.util.LogUtils;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.paylib.entity.response.SysSMSCodeResp;
import com.belvaro.paylib.paylogic.PayContextHolder;
import com.belvaro.paylib.service.api.ICreditCardService;
import com.belvaro.paylib.view.PayPassDialog;
import com.belvaro.paylib.view.PayPassDialogListener;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ReviceMoneyUserBean;
import com.belvaro.shipper.model.PublicModel;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

public class BlankCardDetaliActivity extends BaseTitleActivity {
    @ViewResource(value = "tv_bank_name")
    public TextView bankNameText;
    @ViewResource(value = "tv_credit_card_num")
    public TextView cardNumText;
    @ViewResource(value = "tv_user_name")
    public TextView userNameText;
    public ReviceMoneyUserBean userBean;
    public PayPassDialog payPassDialog;
    public int position;
    /**
     * -100 differs from Android's RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell a
     * deletion from a normal return; the result Intent carries only "pos".
     */
    public static final int DELETE_BLANK_SUCCESS = -100;


    /**
     * Requires userBean to be set, so it runs after the Intent extras are read in onCreate.
     */
    private void initData() {
        setText(bankNameText, userBean.getBankName());
        setText(cardNumText, userBean.getBankAccountNo());
        setText(userNameText, userBean.getBankAccountName());
    }

    @OnClickEvent("deleteCard")
    public void deleteCard(View v) {
        // 获取验证码
        sendSmsCode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank_card_detail);
        ViewInjector.inject(this);
        showNormTitleBar("银行卡");
        userBean = (ReviceMoneyUserBean) getIntent().getSerializableExtra("data");
        // The default is the field's current value, which is 0 on a fresh instance, so a missing
        // "pos" yields 0.
        position = getIntent().getIntExtra("pos",position);
        initData();
    }


    public void showDialog(final Context context, String mobile) {
        // Resending a code calls sendSmsCode again, and then showDialog. This guard keeps the
        // existing dialog instead of stacking a second one; a dismissed one is replaced.
        if (payPassDialog != null && payPassDialog.isShowing()) return;
        payPassDialog = new PayPassDialog(context);
        payPassDialog.show();
        String hindPhoneNumerString = NumberUtils.getHindPhoneNumerString(mobile);
        payPassDialog.showIdentifyDialog("请输入验证码", "验证码已发送至" + hindPhoneNumerString + "手机号上，请查收");
        // Only onIdentifyCode and onReSendIdentifyCode act; a pass entry or a cancel is only
        // logged.
        payPassDialog.setPayPassDialogListener(new PayPassDialogListener() {

            @Override
            public void onPass(PayPassDialog dialog, String password) {
                LogUtils.d("onPass");
            }

            @Override
            public void onIdentifyCode(PayPassDialog dialog, String code) {
                LogUtils.d("onIdentifyCode");
                // The dialog stays open during the request so deleteAccount can show an error on
                // it or dismiss it.
                deleteAccount(code);
            }

            @Override
            public void onCancle(PayPassDialog dialog) {
                LogUtils.d("dialog: ");

            }

            @Override
            public void onReSendIdentifyCode(PayPassDialog dialog) {
                LogUtils.d("onReSendIdentifyCode: ");
                sendSmsCode();
            }

        });
    }

    private void sendSmsCode() {
        showLoadingDialog();
        // Passes type 2 where the add-card screen passes 1, with the bean id naming the card; the
        // loading dialog shown above is closed in onCompleted.
        PublicModel.getsmsCode(PayContextHolder.getUserId(), 2, userBean.getId(), new ICallBack<SysSMSCodeResp>() {
            @Override
            public void onSuccess(SysSMSCodeResp sysSMSCodeResp) {
                // The mobile number shown in the dialog comes from the SMS response, not from the
                // bean.
                showDialog(BlankCardDetaliActivity.this, sysSMSCodeResp.getUserMobileNo());
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onFail(String errorMsg) {
                // Falls back to a fixed message when the server gives none, so the user still sees
                // why no code arrived.
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showMessage(errorMsg);
                } else {
                    ToastUtil.showMessage("获取验证码失败");
                }
            }
        });
    }

    private void deleteAccount(final String code) {
        HttpClient.sendRequest(this, new HttpServicesHolder<ICreditCardService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(ICreditCardService iCreditCardService) {
                // The card is identified by the bean id and the operator by app.getUserId_2(),
                // together with the code typed into the dialog.
                return iCreditCardService.delFleetPayeeAccount(userBean.getId(), code, app.getUserId_2());
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp baseResp) {
                // payPassDialog is set here because deleteAccount is only called from that
                // dialog's listener.
                payPassDialog.dismiss();
                ToastUtil.showMessage(baseResp.getMessage());
                Intent mIntent = new Intent();
                mIntent.putExtra("pos", position);
                BlankCardDetaliActivity.this.setResult(DELETE_BLANK_SUCCESS, mIntent);
                finish();
            }

            @Override
            public void handleResultOtherResp(BaseResp baseResp) {
                // Keeps the dialog open with the server message so the user can re-enter or resend
                // the code.
                payPassDialog.setError(baseResp.getMessage());
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                // A transport error closes the dialog after the base observer's own handling; the
                // screen stays open, so delete can be tapped again.
                payPassDialog.dismiss();
            }
        });
    }
}
