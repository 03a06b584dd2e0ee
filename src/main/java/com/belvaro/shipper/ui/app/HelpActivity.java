/*
 * Shows a help page in an embedded WebView, with an optional title and address passed as intent
 * extras under KEY_TITLE and KEY_URL. initViews reads the extras, configures the WebView through
 * initWebView and only then loads the page through loadHelpUrl. During a load the chrome client
 * shows the shared LoadingDialog, and both clients can hide it; load and SSL errors end up as
 * toasts or log lines.
 */
package com.belvaro.shipper.ui.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.logUtils.LoggerCapture;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;

/**
 * 帮助页面Activity
 */
public class HelpActivity extends CommonAbstractBaseActivity {

	@ViewInject(R.id.btn_back)
	public Button backButton;
	@ViewInject(R.id.tv_title)
	public TextView titleText;
	@ViewInject(R.id.wv_html_details)
	public WebView webView;
	
	public String title;
	/**
	 * Stays null unless the KEY_URL extra is non-empty, in which case loadHelpUrl falls back to
	 * its built-in help address.
	 */
	public String url = null;
	
	public static final String KEY_TITLE = "key_title";

	public static final String KEY_URL = "key_url";	
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		// Cache and form data are wiped on every setup, so each visit fetches the page afresh;
		// JavaScript and DOM storage are enabled for the page's scripts.
		webView.clearCache(true);
		webView.clearFormData();
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient(){
			// 页面加载结束
			@Override
			public void onPageFinished(WebView view, String url) {
				LoggerCapture.w("HelpActivity/initWebView # Finished loading URL: " + url);
				int p = view.getProgress();
				LoggerCapture.w("HelpActivity/initWebView # progres_dialog, p=" + p);
				// Hides the dialog only at 70 percent or more: a finish reported at progress 65
				// leaves it shown until onProgressChanged reaches 100 and hides it.
				if (p >= 70) {
					try {
						LoadingDialog.hide();
					} catch (Exception e) {

					}
				}
			}

			// WebView calls this request-based overload on API 23 and later; the toast includes
			// the error description there and is plain text otherwise.
			@TargetApi(Build.VERSION_CODES.M)
			@Override
		    public void onReceivedError(WebView view, WebResourceRequest request,
					WebResourceError error) {
		        try {
					String sError = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M?"加载失败:"+error.getDescription().toString():"加载失败";
					ToastUtil.showMessage(sError);
				} catch(Exception ex) {
					ex.printStackTrace();
				}
		    }

			// 页面加载错误
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// This older overload is the one WebView calls before API 23; its description is
				// toasted as-is.
				try {
					toast(description);
				} catch (Exception e) {

				}
			}

			// 页面加载https请求错误
			@Override
			public void onReceivedSslError(WebView view,
										   SslErrorHandler handler, SslError error) {
				LoggerCapture.e("HelpActivity/initWebView # onReceivedSslError....");
				// Any SSL error cancels the load rather than proceeding, so the page is not shown
				// over a connection that failed SSL validation.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LoggerCapture.w("HelpActivity/initWebView # shouldOverrideUrlLoading url=" + url);
				view.loadUrl(url); // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				try {
					// Every progress update below 100 calls show and 100 hides the dialog;
					// exceptions from either call are ignored.
					if (newProgress == 100) {
						LoadingDialog.hide();
					} else {
						LoadingDialog.show(context);
					}
				} catch (Exception err) {

				}
			}
		});
	}
	
	@OnClick(R.id.btn_back)
	public void btnBackOnClickListener(View v){
		// A true result from RepeatClickUtils.check drops a rapid repeated tap.
		if(RepeatClickUtils.check())
			return;
		this.onBackEvent();
	}

	@Override
	public void initViews() {
		// Extras are optional: without them the title keeps its layout text and url stays null.
		if (getIntent().getExtras() != null) {
			this.title = getIntent().getExtras().getString(KEY_TITLE);
			if(StringUtils.isNotEmpty(this.title)){
				titleText.setText(title);
			}
			String url = getIntent().getExtras().getString(KEY_URL);
			if(StringUtils.isNotEmpty(url)){
				this.url = url;
			}
		}
		// The clients must be attached before loading starts so that the first progress and finish
		// callbacks reach them.
		this.initWebView();
		this.loadHelpUrl();
	}

	@Override
	public void onBackEvent() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		onInit();
		// Injection has to come before initViews, which uses the injected titleText and webView.
		FunnyView.inject(this);
		initViews();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onUpdateUI(Object result, boolean isUpdate) {
		
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void loadHelpUrl(){
		String loadUrl = StringUtils.isNotEmpty(url) ? url : "http://www.logistics-app.example/help/shipper/";
        webView.loadUrl(loadUrl);
	}
}
