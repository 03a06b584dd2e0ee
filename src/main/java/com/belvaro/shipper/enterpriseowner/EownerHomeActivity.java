package com.belvaro.shipper.enterpriseowner;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnotia.support.ui.activity.BaseActivity;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.net.encrypt.TDESDigestUtils;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.utils.ActivityUtils;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.message.api.IMessageService;
import com.belvaro.message.domain.PushMsgCargoDetailResp;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.enterpriseowner.carmanager.EownerCarmanagerActivity;
import com.belvaro.shipper.enterpriseowner.finance.EownerfinanceManagerActivity;
import com.belvaro.shipper.enterpriseowner.waybillmanager.EownerWaybillmanagerActivity;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.fleet.main.UserInfoActivity;
import com.belvaro.shipper.ui.fleet.message.MainMessageActivity;
import com.belvaro.shipper.ui.user.SettingActivity;
import com.belvaro.shipper.utils.RetrofitHelperUtils;

/**
 * Home screen for the enterprise owner, showing the profile, the unread-message badge and entries
 * to the management screens.
 */
public class EownerHomeActivity extends BaseActivity implements INetObserver {
    /**
     * Set in onCreate and cleared in onDestroy, so it is null once this screen has been destroyed.
     */
    public static EownerHomeActivity activity;
    @BindView(R.id.showSetting)
    public TextView showSetting;
    @BindView(R.id.photoImg)
    public ImageView photoImg;
    @BindView(R.id.userName)
    public TextView userName;
    @BindView(R.id.companyName)
    public TextView companyName;
    @BindView(R.id.phoneNum)
    public TextView phoneNum;
    @BindView(R.id.showUserInfo)
    public LinearLayout showUserInfo;
    @BindView(R.id.msgLable)
    public TextView msgLable;
    @BindView(R.id.msgSizeTv)
    public TextView msgSizeTv;
    @BindView(R.id.showMessage)
    public RelativeLayout showMessage;
    @BindView(R.id.carManager)
    public TextView carManager;
    @BindView(R.id.waybillManager)
    public TextView waybillManager;
    @BindView(R.id.caiwuManager)
    public TextView caiwuManager;
    public FkhApplication app;

    @Override
    public int getLayout() {
        return R.layout.activty_enterprise_owner_home;
    }

    @Override
    public void initView() {
        app = (FkhApplication) getApplication();
    }

    @Override
    public Context getContent() {
        return EownerHomeActivity.this;
    }

    @Override
    public void showApiMessage(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public Dialog showLoadingDialog() {
        return LoadingDialog.show(this);
    }

    @Override
    public void dismissLoadingDialog() {
        LoadingDialog.hide();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. checkWeakPassword reads app, which initView assigns.
        activity = this;
        checkWeakPassword();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the badge and profile are refreshed after returning from
        // another screen.
        getUnReadMsgSize(app.getUserId_2());

        refreshUserInfo();
    }


    private void refreshUserInfo() {
        companyName.setText(app.getCompanyName());
        userName.setText(app.getUserName());
        phoneNum.setText(app.getUserMobile());
        // The avatar image is only replaced when a URL is present. With an empty URL the previous
        // image stays.
        if (!TextUtils.isEmpty(app.getUserAvatar())) {
            ImageUtils.showImage(photoImg, app.getUserAvatar(), 3);
        }
    }

    private void checkWeakPassword() {

        // The weak-password check runs at most once per flag state. Once app reports it has been
        // done, it is skipped.
        if (app.isAlreadyCheckPwd()) {
            return;
        }
        CommonUtils.detectWeakPassword(app, this, getDecPWd(this));
    }


    // Reads the stored encrypted password and decrypts it; returns "" when absent or undecryptable.
    public static String getDecPWd(Context ctx) {
        // The file and key names must match the ones used when the password was saved, or this
        // reads nothing and returns "".
        String shareServerPWd = SharePrefsFileUtils.getSharePrefsFileValue(ctx, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "b3e21fb97433f48616d1172655a2638a");
        if (StringUtils.isNotEmpty(shareServerPWd)) {
            String decServerPWd = TDESDigestUtils.decrypt("bab58ccfa2f2ba179b7475ebfb278b88", shareServerPWd);
            if (StringUtils.isNotEmpty(decServerPWd)) {
                return decServerPWd;
            }
        }
        return "";
    }


    public void getUnReadMsgSize(long lastPushTime) {
        RetrofitHelperUtils.sendRequest(true, this,
                HttpClient.createService(IMessageService.class).updateLatestMsgNum(lastPushTime),
                new ResponseOkListener<PushMsgCargoDetailResp>() {
                    @Override
                    public void onResponse(PushMsgCargoDetailResp response) {
                        // A null response leaves the badge as it was.
                        if (response != null) {
                            updateUnReadMsg(response);
                        }
                    }
                });
    }

    @OnClick({R.id.showSetting, R.id.showUserInfo, R.id.showMessage, R.id.carManager, R.id.waybillManager, R.id.caiwuManager})
    public void onViewClicked(View view) {
        // When check() reports a repeat, the click is dropped before any screen is opened.
        if (RepeatClickUtils.check()) {
            return;
        }
        switch (view.getId()) {
            case R.id.showSetting:
                ActivityUtils.startActivity(this, SettingActivity.class);
                break;
            case R.id.showUserInfo:
                ActivityUtils.startActivity(this, UserInfoActivity.class);
                break;
            case R.id.showMessage:
                startActivity(new Intent(this, MainMessageActivity.class));
                break;
            case R.id.carManager:
                ActivityUtils.startActivity(this, EownerCarmanagerActivity.class);
                break;
            case R.id.waybillManager:
                ActivityUtils.startActivity(this, EownerWaybillmanagerActivity.class);
                break;
            case R.id.caiwuManager:
                // The finance screen opens whenever the callback fires. The Boolean it receives is
                // not consulted.
                PayUtils.handleClickToOpenAccount(this, app.getUserId_2(), new IResultListener<Boolean>() {
                    @Override
                    public void onResult(Boolean bool) {
                        ActivityUtils.startActivity(EownerHomeActivity.this, EownerfinanceManagerActivity.class);
                    }
                });
                break;
        }
    }

    /**
     * Shows the unread count as "(n)", capped at "(99+)". For example "7" shows "(7)", "150" shows
     * "(99+)", and empty or "0" hides the badge.
     */
    public void updateUnReadMsg(PushMsgCargoDetailResp resp) {

        if (resp != null) {
            String cargoNotReadCount = resp.getNoReadCount();

            int unReadCount;

            if (StringUtils.isEmpty(cargoNotReadCount)) {
                unReadCount = 0;
            } else {
                // A non-numeric count makes Integer.parseInt throw NumberFormatException.
                unReadCount = Integer.parseInt(cargoNotReadCount);
            }

            if (unReadCount > 0) {
                msgSizeTv.setVisibility(View.VISIBLE);
                msgSizeTv.setText(String.format("(%s)", unReadCount > 99 ? "99+" : unReadCount));
            } else {
                msgSizeTv.setVisibility(View.GONE);
            }
        }
    }
}
