/*
 * Two-step password reset. getCode validates the account, starts a 60-second countdown on the code
 * button and requests an SMS code. submit validates account, code and new password, verifies the
 * code with the server, and only after that succeeds submits the new password digest. PwdCallBack
 * shares loading and error-dialog handling between both requests, and TimeCount drives the code
 * button's label and enabled state. encodePassword is static and the change-password screen uses
 * it too.
 */
package com.belvaro.common.ui.updatepassword;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belvaro.common.R;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.net.encrypt.DigestUtils;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.PasswordCheckUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;

/**
 * 忘记登录密码：输入账号获取短信验证码，验证通过后设置新密码
 */
public class BaseForgetPwdActivity extends BaseTitleActivity {

    @ViewInject(R.id.et_account)
    public EditText et_account;
    @ViewInject(R.id.et_sms_code)
    public EditText et_sms_code;
    @ViewInject(R.id.btn_get_code)
    public Button btn_get_code;
    @ViewInject(R.id.et_new_pwd)
    public EditText et_new_pwd;
    @ViewInject(R.id.et_confirm_pwd)
    public EditText et_confirm_pwd;

    /**
     * Runs for 60000 ms with a tick every 1000 ms, so it ticks about once a second for a minute.
     */
    public TimeCount timeCount = new TimeCount(60000, 1000);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        showNormTitleBar("忘记密码");
        FunnyView.inject(this);
    }

    @Override
    public void onDestroy() {
        // Stops ticks from touching btn_get_code after the activity is gone.
        timeCount.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.btn_get_code)
    public void getCode(View v) {
        if (RepeatClickUtils.check()) {
            return;
        }
        String account = ViewUtil.getText(et_account);
        String error = PasswordCheckUtil.checkoutForgetPwdForGetCode(app.getAppType(), account);
        if (!error.isEmpty()) {
            DialogUtils.showDefaultHintCustomDialog(context, error);
            return;
        }
        // The countdown starts before the request, so the button locks at once; onFail undoes it.
        timeCount.start();
        SecretModel.forgotPasswordGetCode(account, app.getAppType(), null, CommonUtils.getImei(this),
                new SecretModel.ICallBackEx<BaseResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(BaseResp obj) {
                        ToastUtil.showMessage("验证码已经发送到您手机，请注意查收！");
                    }

                    @Override
                    public void onFail(String message) {
                        // cancel stops the timer, and because CountDownTimer.cancel does not
                        // invoke onFinish, the direct call restores the button's text and enabled
                        // state.
                        timeCount.cancel();
                        timeCount.onFinish();
                        DialogUtils.showDefaultHintCustomDialog(context, message);
                    }

                    @Override
                    public void onFail(Integer errorCode, String obj) {
                        // 信息已由onFail(String)提示
                    }
                });
    }

    @OnClick(R.id.btn_submit)
    public void submit(View v) {
        if (RepeatClickUtils.check()) {
            return;
        }
        final String account = ViewUtil.getText(et_account);
        final String code = ViewUtil.getText(et_sms_code);
        final String pwd = ViewUtil.getText(et_new_pwd);
        final int type = app.getAppType();
        // Account and code are checked first, and the password checker runs only if they passed,
        // so one message is shown at a time.
        String error = PasswordCheckUtil.checkForgetPwdSubMitCode(type, account, code);
        if (error.isEmpty()) {
            error = PasswordCheckUtil.checkSetNewPwd(type, pwd, ViewUtil.getText(et_confirm_pwd));
        }
        if (!error.isEmpty()) {
            DialogUtils.showDefaultHintCustomDialog(context, error);
            return;
        }
        showLoadingDialog();
        // The new password is not part of this request; it is hashed and sent only in the nested
        // call after the code is accepted.
        SecretModel.forgetPwdValidateCode(account, type, code, CommonUtils.getImei(this), new PwdCallBack() {
            @Override
            public void onSuccess(BaseResp obj) {
                UpdatePasswordReq req = new UpdatePasswordReq();
                req.setPasswd(encodePassword(pwd));
                // The same code the server just accepted is sent with the new digest and the app
                // type.
                req.setValidateCode(code);
                req.setType(type);
                // Shown again for the second request; the outer callback's onCompleted also
                // dismisses the dialog.
                showLoadingDialog();
                SecretModel.subMitNewPassword(account, type, req, new PwdCallBack() {
                    @Override
                    public void onSuccess(BaseResp obj) {
                        ToastUtil.showMessage("密码设置成功，请使用新密码登录");
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 与登录时相同的密码摘要
     */
    public static String encodePassword(String pwd) {
        // The password sits between two copies of the same constant and is hashed as one string,
        // giving 32 lowercase hex characters; login must build the digest the same way for the new
        // password to match.
        return DigestUtils.encode("<PASSWORD_SALT>" + pwd + "<PASSWORD_SALT>", DigestUtils.ALGORITHM.MD5);
    }

    /**
     * Supplies onCompleted and onFail for both reset requests, so each anonymous subclass
     * implements only onSuccess.
     */
    abstract class PwdCallBack implements ICallBack<BaseResp> {
        @Override
        public void onCompleted() {
            dismissLoadingDialog();
        }

        @Override
        public void onFail(String message) {
            dismissLoadingDialog();
            DialogUtils.showDefaultHintCustomDialog(context, message);
        }
    }

    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btn_get_code.setText("获取验证码");
            btn_get_code.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick keeps the button locked for the whole countdown.
            btn_get_code.setEnabled(false);
            // Example: 45300 ms remaining gives 45 by integer division, shown as "45秒 重新获取".
            btn_get_code.setText((millisUntilFinished / 1000) + "秒 重新获取");
        }
    }
}
