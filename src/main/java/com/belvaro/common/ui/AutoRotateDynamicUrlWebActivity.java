/*
 * Web page whose address is fetched from server configuration by a key taken from the intent,
 * instead of being passed in directly. getBundleData reads the key and the title flag. When
 * getHtmlUrl is asked, it starts the fetch and returns an empty string; the real page is loaded
 * later in onFinish. A failed fetch shows a dialog that either repeats the same fetch or finishes
 * the activity. The config service is created in installAppContext before the base setup runs.
 */
package com.belvaro.common.ui;

import android.app.Application;
import android.content.DialogInterface;

import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.config.service.GetServerConfigServices;

public class AutoRotateDynamicUrlWebActivity extends CommonWebActivity implements GetServerConfigServices.IGetServerConfigListener {

    /**
     * serverUrl holds the last non-null URL delivered to onFinish; urlKey selects which
     * configuration entry to request.
     */
    public String serverUrl, urlKey;
    public boolean showTitle;

    public GetServerConfigServices serverConfigServices;

    private void getDynamicUrl(){
        // Sends the current title and key; a missing key is still sent, since getBundleData only
        // warns about it.
        serverConfigServices.getServerConfig(this.mTitle, this.urlKey);
    }

    @Override
    public void getBundleData() {
        super.getBundleData();
        if(getIntent() != null){
            urlKey = getIntent().getStringExtra("KV_2");
            // Defaults to true, so the title bar stays visible unless the intent explicitly passes
            // false.
            showTitle = getIntent().getBooleanExtra("is_show_title", true);
            if(!showTitle){
                hiddenTitle();
            }
        }

        // An empty key only shows a toast; the activity keeps running and still attempts the
        // fetch.
        if(StringUtils.isEmpty(urlKey)){
            ToastUtil.showMessage("获取Url的Key有误！");
        }
    }

    @Override
    public String getHtmlUrl() {
        // Returns an empty string at once; the page is loaded asynchronously from onFinish once
        // the server answers.
        getDynamicUrl();
        return "";
    }

    @Override
    public void installAppContext(Application applicationContext) {
        // Built before super.installAppContext so the service exists if base setup leads to
        // getHtmlUrl.
        serverConfigServices = new GetServerConfigServices(this, this);
        super.installAppContext(applicationContext);
    }

    @Override
    public void onError(String msg) {
        showErrorDialog(msg);

    }

    @Override
    public void onFinish(String url) {
        this.serverUrl = url;
        // The loading dialog is closed for every result; an empty URL leaves the page unloaded
        // with no message shown.
        dismissLoadingDialog();
        if(StringUtils.isNotEmpty(this.serverUrl)){
            mUrl = this.serverUrl;
            loadHtmlContent(mUrl);
        }
    }


    public void showErrorDialog(String msg){
        // The first listener retries the same fetch, the second closes the activity; the message
        // gets a retry question appended.
        DialogUtils.alert(this, true, ViewUtil.getPrompt(), msg+"，是否重试？"
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        retryGetDynamicUrl(AutoRotateDynamicUrlWebActivity.this);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AutoRotateDynamicUrlWebActivity.this.finish();
                    }
                });
    }

    /**
     * 重试获取动态Url
     */
    private static void retryGetDynamicUrl(AutoRotateDynamicUrlWebActivity activity){
        activity.getDynamicUrl();
    }
}
