/*
 * Full-screen guide screen that shows a series of images and ends on a page with a start button,
 * gated on accepting a user agreement and privacy policy. The URLs for both documents come from
 * server configuration. onCreate sets full screen and the layout, runs onInit, injection and
 * initViews (which builds the guide pager), then getData. getData requests both config keys, and
 * getDataFinish stores any URLs found and always opens the agreement dialog. The start button
 * proceeds only once agreed is true and otherwise refetches or reshows the dialog. Subclasses
 * supply the images, the start action and setinitData, and may override saveAgree, the last page
 * and its button.
 */
package com.belvaro.common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.belvaro.common.R;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.appUtils.AndroidUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.ShowUserAgreementView;
import com.belvaro.common.views.dialog.ShowInfoDialog;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.guidepage.GuideContoler;
import com.belvaro.config.domain.AppConfig;
import com.belvaro.config.domain.AppConfigResp;
import com.belvaro.config.service.ConfigModel;

public abstract class BaseGuideActivity extends CommonAbstractBaseActivity {

    /**
     * Image resources for the guide pages, handed to GuideContoler.init together with the
     * last-page view.
     */
    public abstract int[] getImgIds();

    /**
     * Only the dialog buttons set this in this class, so every new instance starts not agreed.
     */
    public boolean agreed;

    public String userAgreementUrl;
    public String privacyPolicyUrl;

    public AppConfigResp appConfigResp;

    @Override
    public void onBackEvent() {
        finish();
        // System.exit(0) ends the whole process, not just this activity.
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags are applied before setContentView so the first layout is already full
        // screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guidepage);
        onInit();
        FunnyView.inject(this);
        initViews();
        // Called last so the pager exists before the loading dialog and agreement dialog appear.
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity.
        if (infoDialog != null) {
            infoDialog.dismiss();
            infoDialog = null;
        }
    }

    @Override
    public void initViews() {
        initGuideControler();
    }

    public ShowInfoDialog infoDialog;

    public void showAgreeDialog() {
        // One dialog instance is reused; an open one is dismissed and then shown again with a
        // fresh content view.
        if (infoDialog != null) {
            infoDialog.dismiss();
        } else {
            infoDialog = new ShowInfoDialog(this, false);
        }

        ShowUserAgreementView view = new ShowUserAgreementView(this);
        view.setOnBtnClickListener(new ShowUserAgreementView.OnBtnClickListener() {
            @Override
            public void onClick(int id) {
                // 1：用户协议，2：隐私政策，3：同意，4：不同意
                switch (id) {
                    case 3:
                        // setinitData runs before agreed is set and saved, so it sees agreed still
                        // false.
                        setinitData();
                        agreed = true;
                        saveAgree(true);
                        infoDialog.dismiss();
                        break;
                    case 4:
                        agreed = false;
                        saveAgree(false);
                        infoDialog.dismiss();
                        break;
                    case 1:
                        // Only null counts as missing; an empty string from the server is still
                        // opened.
                        if (userAgreementUrl == null) {
                            showFetchFailedMessage();
                        } else {
                            AndroidUtil.showHtml(getActivity(), userAgreementUrl);
                        }
                        break;
                    case 2:
                        if (privacyPolicyUrl == null) {
                            showFetchFailedMessage();
                        } else {
                            AndroidUtil.showHtml(getActivity(), privacyPolicyUrl);
                        }
                        break;
                }
            }
        });

        infoDialog.setContextView(view);
        infoDialog.show();

    }

    /**
     * Hook for persisting the choice; it does nothing here, so the choice lasts only as long as
     * this instance.
     */
    public void saveAgree(boolean isAgree) {

    }

    abstract public void setinitData();

    public View getContentView(){
        // Inflated with a null parent, so layout parameters on the root element of the last page
        // are ignored.
        return LayoutInflater.from(this).inflate(R.layout.guide_lastpage, null);
    }

    private void showFetchFailedMessage() {
        ToastUtil.showMessage("网络异常获取用户协议失败");
    }

    private void initGuideControler() {
        GuideContoler guideContoler = new GuideContoler(this);
        guideContoler.isShowIndicatorInLastPage(false);// 最后一页是否显示圆点指示器
        guideContoler.setShapeType(GuideContoler.ShapeType.OVAL);// 设置圆点指示器的样式
        final int[] imgIds = getImgIds();
        final View contentView = getContentView();
        guideContoler.init(imgIds, contentView);
        // The returned button must be non-null; overriding getContentView requires a layout with
        // bt_login or a matching override of getSubmitButton.
        Button bt_login = getSubmitButton(contentView);
        bt_login.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A true result drops this click as a repeat.
                if (RepeatClickUtils.check()) {
                    return;
                }
                if (agreed) {
                    onStartUseApp();
                    finish();
                } else if (userAgreementUrl == null || privacyPolicyUrl == null) {
                    getData();
                } else {
                    // 显示协议提醒
                    showAgreeDialog();
                }
            }
        });
    }

    public abstract void onStartUseApp();

    public void getData() {
        showLoadingDialog();
        ConfigModel.getServerConfig2ConfigManager(new IResultListener<AppConfigResp>() {
            @Override
            public void onResult(AppConfigResp appConfigResp) {
                // getDataFinish runs before the loading dialog closes, so the agreement dialog
                // opens while loading is still visible.
                getDataFinish(appConfigResp);
                dismissLoadingDialog();
            }
        }, "USER_AGREEMENT_FKH", "PRIVACY_POLICY_FKH");
    }

    public void getDataFinish(AppConfigResp appConfigResp) {
        this.appConfigResp = appConfigResp;
        // A null response or empty list leaves both URLs at their previous values.
        if (null != appConfigResp && appConfigResp.getAppConfigs() != null && !appConfigResp.getAppConfigs().isEmpty()) {
            for (AppConfig appConfig : appConfigResp.getAppConfigs()) {
                // If a key appears more than once, the last entry in the list wins.
                if ("USER_AGREEMENT_FKH".equals(appConfig.getConfigKey())) {
                    userAgreementUrl = appConfig.getConfigValue();
                }
                if ("PRIVACY_POLICY_FKH".equals(appConfig.getConfigKey())) {
                    privacyPolicyUrl = appConfig.getConfigValue();
                }
            }
        }
        // Shown whatever the result; missing URLs are handled inside the dialog by a toast.
        showAgreeDialog();
    }

    @Override
    public void onUpdateUI(Object data, boolean statusCode) {

    }

    /**
     * Looks up bt_login in the last-page view; the cast fails if that id is not a Button.
     */
    public Button getSubmitButton(View contentView){
        return (Button) contentView.findViewById(R.id.bt_login);
    }
}
