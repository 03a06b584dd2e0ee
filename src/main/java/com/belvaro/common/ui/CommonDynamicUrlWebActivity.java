/*
 * Opens a web page whose address is not passed in but fetched from the server's app configuration
 * by a key. Callers launch it through one of the two static starters, which pack the title, the
 * key under "KV_2" and the parameter map into the intent. getBundleData reads the key back, and
 * getHtmlUrl starts the config request instead of returning an address. A reply whose entry
 * matches the key and has a non-empty value is stored in mDynamicUrl and mUrl and then loaded. Any
 * other outcome shows a dialog that either retries the same request or finishes the activity.
 */
package com.belvaro.common.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.config.api.IConfigService;
import com.belvaro.config.domain.AppConfig;
import com.belvaro.config.domain.SingleAppConfigResp;

import io.reactivex.Observable;

import java.util.HashMap;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 可以从服务器获取url地址
 */
@Route(path="/public/web/dynamic/display")
public class CommonDynamicUrlWebActivity extends CommonWebActivity
{
    /**
     * 地址标识
     */
    public String mKey;

    /**
     * 动态地址
     */
    public String mDynamicUrl;


    /**
     * Starts the page for a result. param must not be null, because it is read before it is
     * stored. The file-store flag depends only on the value being non-empty, so a value of "0"
     * under has_check_filestore_permiss still yields true.
     */
    public static void startForResult(Activity activity, int requestCode, HashMap<String, String> param, String name, String key)
    {
        final Bundle bundle = new Bundle();
        bundle.putString("key_title", name);
        bundle.putString("KV_2", key);

        bundle.putBoolean("close_button_mask",false);

        if (!TextUtils.isEmpty(param.get("has_check_filestore_permiss")))
        {
            bundle.putBoolean("has_check_filestore_permiss", true);
        }
        bundle.putSerializable("key_param", param);
        Intent intent = new Intent();
        intent.setClass(activity, CommonDynamicUrlWebActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startForResult, except that it also puts "clearCache" with the value "1" into the
     * extras.
     */
    public static void startForWithClearCacheResult(Activity activity, int requestCode, HashMap<String, String> param, String name, String key)
    {
        final Bundle bundle = new Bundle();
        bundle.putString("clearCache", "1");
        bundle.putString("key_title", name);
        bundle.putString("KV_2", key);

        bundle.putBoolean("close_button_mask",false);

        if (!TextUtils.isEmpty(param.get("has_check_filestore_permiss")))
        {
            bundle.putBoolean("has_check_filestore_permiss", true);
        }
        bundle.putSerializable("key_param", param);
        Intent intent = new Intent();
        intent.setClass(activity, CommonDynamicUrlWebActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }
    @Override
    public void getBundleData()
    {
        super.getBundleData();
        if (getIntent() != null)
        {
            // The key under "KV_2" names the config entry that holds the address. A missing key
            // only triggers the warning toast below and does not stop the activity.
            mKey = getIntent().getStringExtra("KV_2");

            getIntent().getIntExtra("KV_5", 0);

        }

        if (StringUtils.isEmpty(mKey)){
            ToastUtil.showMessage("获取Url的Key有误！");
        }
    }

    /**
     * Returns an empty address because the real one is not known yet. The call only fires the
     * config request, and the page is loaded later from handleResultOkResp.
     */
    @Override
    public String getHtmlUrl()
    {
        getDynamicUrl();
        return  "";
    }

    @Override
    public void initWebView()
    {
        super.initWebView();
    }

    /**
     * 获取动态地址
     */
    private void getDynamicUrl(){
        // Each call sends a new request for mKey. Retries from showErrorDialog come back through
        // here, so the lookup repeats as often as the user chooses.
        HttpClient.sendRequest(this,
                new HttpServicesHolder<IConfigService, SingleAppConfigResp>()
                {
                    @Override
                    public Observable<SingleAppConfigResp> getHttpObservable(IConfigService iHttpService)
                    {
                        return iHttpService.getAppConfigValue(mKey);
                    }
                },
                new BaseHttpObserver<SingleAppConfigResp>()
                {

                    @Override
                    public void handleResultOtherResp(SingleAppConfigResp apiResult)
                    {
                        // A reply that is neither OK nor no-data lands here, and the server's own
                        // message becomes the dialog text.
                        dismissLoadingDialog();
                        showErrorDialog(apiResult.getMessage());
                    }

                    @Override
                    public void handleResultOkResp(SingleAppConfigResp apiResult)
                    {
                        final AppConfig appConfig = apiResult.getAppConfig();
                        //配置为空、key不匹配或地址为空
                        if (appConfig == null || !mKey.equals(appConfig.getConfigKey()) || StringUtils.isEmpty(appConfig.getConfigValue()))
                        {
                            showErrorDialog("未获取到" + mTitle + "的地址信息");
                            return;
                        }

                        mDynamicUrl = appConfig.getConfigValue();

                        dismissLoadingDialog();

                        //加载网页执行
                        if (StringUtils.isNotEmpty(mDynamicUrl))
                        {
                            // Copying into the inherited mUrl keeps that field in step with the
                            // address that is actually loaded.
                            mUrl = mDynamicUrl;
                            loadHtmlContent(mUrl);
                        }
                    }

                    @Override
                    public void handleResultNoDataResp(SingleAppConfigResp apiResult)
                    {
                        dismissLoadingDialog();

                        showErrorDialog("未获取到" + mTitle + "的地址信息");
                    }
                }, false, false);
    }

    /**
     * Appends a retry question to the message. Confirming calls getDynamicUrl again and the other
     * button finishes the activity, so the user can only retry or leave.
     */
    public void showErrorDialog(String errorMessage){
        DialogUtils.alert(CommonDynamicUrlWebActivity.this,true,
                ViewUtil.getPrompt(),errorMessage + "，是否重试？",
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        //重试获取动态地址
                        getDynamicUrl();
                    }
                },
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        finish();
                    }
                });
    }

    /**
     * 调用相机、相册权限检查成功
     */
    @Override
    @PermissionSuccess(requestCode = 1001)
    public void handleSuccess()
    {
        // PermissionGen routes the outcome of permission request 1001 to these two annotated
        // methods, which pass it on to the photo handlers.
        onTakePhotoOk();
    }

    /**
     * 调用相机、相册权限检查失败
     */
    @Override
    @PermissionFail(requestCode = 1001)
    public void handleFailure()
    {
        onTakePhotoFail();
    }
}
