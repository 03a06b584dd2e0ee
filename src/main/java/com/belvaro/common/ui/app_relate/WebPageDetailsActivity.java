/*
 * Shows a web page in a WebView under a title, both taken from the launching intent's pageName and
 * pageUrl extras. onCreate sets the layout, injects views and reads the extras before calling
 * initViews. initViews needs the extras for the title and URL and needs the injected WebView for
 * setup. The WebView clients hide the shared loading dialog once the page is far enough along and
 * show an error dialog on load errors. They also cancel pages with SSL errors and keep every
 * followed link inside this WebView.
 */
package com.belvaro.common.ui.app_relate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belvaro.common.R;
import com.belvaro.common.log.utils.Logger;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.common.views.funnyview.FunnyView;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

public class WebPageDetailsActivity extends CommonAbstractBaseActivity {


    @ViewResource(value = "tv_title")
    public TextView titleView;

    @ViewResource(value = "wv_html_details")
    public WebView webView;

    public String pageName;
    public String pageUrl;

    /**
     * Created on the first load error and reused afterwards, so repeated errors update one dialog
     * instead of stacking new ones.
     */
    public AlertDialog errorDialog = null;
    public static final String PAGE_NAME_KEY = "Page_Name_Key";


    private void initExtras() {
        this.pageName = getIntent().getStringExtra("pageName");
        this.pageUrl = getIntent().getStringExtra("pageUrl");
    }

    private void initWebView() {
        // Cached content and form data are cleared before loading; JavaScript and DOM storage are
        // turned on and zoom is turned off for the shown pages.
        webView.clearCache(true);
        webView.clearFormData();
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        WebViewClient client = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.log(Logger.LogLevel.w, "HelpActivity/initWebView # Finished loading URL: " + url);
                int p = view.getProgress();
                Logger.log(Logger.LogLevel.w, "HelpActivity/initWebView # progres_dialog, p=" + p);
                // The dialog is hidden here once progress reaches 70 and again by
                // onProgressChanged at 100. Exceptions from hide are swallowed, so either path can
                // run without the other.
                if (p >= 70) {
                    try {
                        LoadingDialog.hide();
                    } catch (Exception e) {
                        // ignore any exception
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                try {
                    // The message carries the WebView's failure description; any exception while
                    // building or showing the dialog is ignored.
                    if (errorDialog == null) errorDialog = new AlertDialog.Builder(WebPageDetailsActivity.this).create();
                    errorDialog.setTitle("Error");
                    errorDialog.setMessage(description);
                    errorDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (RepeatClickUtils.check()) return;
                        }
                    });
                    errorDialog.show();
                } catch (Exception e) {
                    // ignore
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Logger.log(Logger.LogLevel.e, "HelpActivity/initWebView # onReceivedSslError....");
                // Cancelling stops loading any page whose certificate check fails; apart from this
                // log line, the user is shown nothing.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.log(Logger.LogLevel.w, "HelpActivity/initWebView # shouldOverrideUrlLoading url=" + url);
                // Loading the URL here and returning true keeps every navigation in this WebView
                // rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }
        };

        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    try {
                        LoadingDialog.hide();
                    } catch (Exception e) {
                    }
                }
            }
        };

        webView.setWebViewClient(client);
        webView.setWebChromeClient(wvcc);
    }


    @OnClickEvent("btn_back")
    public void btnBackOnClickListener(View view) {
        if (RepeatClickUtils.check()) return;
        onBackEvent();
    }


    @Override
    public void initViews() {
        this.titleView.setText(this.pageName);
        this.initWebView();
        this.loadPageUrl(this.pageUrl);
    }

    @Override
    public void onUpdateUI(Object data, boolean isRefreshCache) {
    }

    @Override
    public void onBackEvent() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webpage);
        onInit();
        // Views are injected before initExtras and initViews, so titleView and webView are set
        // when initViews uses them.
        FunnyView.inject(this);
        this.initExtras();
        this.initViews();
    }

    private void loadPageUrl(String pageUrl) {
        webView.loadUrl(pageUrl);
    }
}
