/*
 * Screen for changing the login password. onCreate reads the forced-change flag and the user id
 * from the intent, then sets the layout and binds views with FunnyView. submit validates the three
 * fields and sends digests of the old and new passwords through SecretModel. On success it wipes
 * stored credentials and restarts at the login route in a cleared task. The back key is
 * intercepted only in the forced case, where it also leads to login.
 */
package com.belvaro.common.ui.updatepassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.R;
import com.belvaro.common.constant.NameSpace;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.ICallBack;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.PasswordCheckUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;

/**
 * 修改登录密码。needChangePwd为true时（登录时服务端要求修改）不能跳过，返回即回到登录页。
 * 修改成功后清除保存的登录信息并重新登录。
 */
public abstract class BaseChangePwdActivity extends BaseTitleActivity {

    @ViewInject(R.id.et_old_pwd)
    public EditText et_old_pwd;
    @ViewInject(R.id.et_new_pwd)
    public EditText et_new_pwd;
    @ViewInject(R.id.et_confirm_pwd)
    public EditText et_confirm_pwd;

    public boolean needChangePwd;
    public long userId;

    /**
     * 清除本地保存的登录账号密码
     */
    public abstract void cleanLoginPassword();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needChangePwd = getIntent().getBooleanExtra(NameSpace.needChangePwd, false);
        // 0 means the extra was absent; any non-positive id falls back to the user id held by the
        // application.
        userId = getIntent().getLongExtra(NameSpace.userId, 0);
        if (userId <= 0) {
            userId = app.getUserId_2();
        }
        setContentView(R.layout.activity_change_password);
        showNormTitleBar("修改密码");
        // Binds the @ViewInject fields and @OnClick methods against the layout set just above.
        FunnyView.inject(this);
    }

    @OnClick(R.id.btn_submit)
    public void submit(View v) {
        // A true result ends the click with no validation and no request.
        if (RepeatClickUtils.check()) {
            return;
        }
        String oldPwd = ViewUtil.getText(et_old_pwd);
        String newPwd = ViewUtil.getText(et_new_pwd);
        String error = PasswordCheckUtil.checkUpdatePasswordInputData(app.getAppType(), oldPwd, newPwd,
                ViewUtil.getText(et_confirm_pwd));
        // An empty string from the checker means every input passed; otherwise its message is
        // shown as it is.
        if (!error.isEmpty()) {
            DialogUtils.showDefaultHintCustomDialog(context, error);
            return;
        }
        UpdatePasswordReq req = new UpdatePasswordReq();
        // Both passwords go through the same salted MD5 as the forgot-password flow, so only
        // digests are sent.
        req.setOldPasswd(BaseForgetPwdActivity.encodePassword(oldPwd));
        req.setPasswd(BaseForgetPwdActivity.encodePassword(newPwd));
        showLoadingDialog();
        // onFail dismisses the loading dialog as well as onCompleted, so both paths clear it.
        SecretModel.updatePassword(userId, req, new ICallBack<BaseResp>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(BaseResp obj) {
                ToastUtil.showMessage("密码修改成功，请重新登录");
                cleanLoginPassword();
                // Clears the application's already-checked-password flag before leaving the
                // screen.
                app.setAlreadyCheckPwd(false);
                gotoLogin();
            }

            @Override
            public void onFail(String message) {
                dismissLoadingDialog();
                DialogUtils.showDefaultHintCustomDialog(context, message);
            }
        });
    }

    private void gotoLogin() {
        // Calls the inherited sendBroadcast, then opens the login route with NEW_TASK|CLEAR_TASK,
        // which removes every activity in the task, and finishes this one.
        sendBroadcast();
        ARouter.getInstance().build("/login/activity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only in the forced case; otherwise normal back handling applies and the user can leave
        // without changing the password.
        if (needChangePwd && keyCode == KeyEvent.KEYCODE_BACK) {
            gotoLogin();
            // Returning true consumes the key, so the superclass never handles it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
