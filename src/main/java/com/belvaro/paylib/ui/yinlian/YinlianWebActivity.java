/*
 * Loads a web payment page for the transaction id passed in the intent, and closes with RESULT_OK
 * as soon as the web view starts loading a URL containing a callback marker read from application
 * metadata. onCreate sets the layout, runs onInit, injects the annotated views and then calls
 * initViews, which checks the id and only then configures the web view and loads the page. A
 * shared LoadingDialog is shown while page progress is below 100 and hidden on completion, on a
 * finished page at 70% or more, and on destroy. A missing id shows an alert whose button finishes
 * the activity.
 */
package com.belvaro.paylib.ui.yinlian;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ManifestUtil;
import com.belvaro.common.utils.MetaDataHelper;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.paylib.R;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

/**
 * 银联在线支付界面
 */
public class YinlianWebActivity extends CommonAbstractBaseActivity{
	/**
	 * Intent extra key for the transaction id; without a non-empty string under it the activity
	 * only shows the error dialog.
	 */
	public final static String KEY_TXID = "key_txid";

	public static final String TITLE_SUCCEED = "支付成功";
	/** 支付回调页地址的元数据键 */
	public static final String URL_YINLIAN_CALLBACK = "FAPPCACHE5";
	/** 支付页地址的元数据键 */
	public static final String URL_YINLIAN_PAY = "FAPPCACHE4";

	@ViewResource("btn_back")
	public Button btnBack;
	@ViewResource("tv_title") 
	public TextView titleView;
	@ViewResource("wv_html_details")
	public WebView webView;
	@ViewResource("btn_function_button") 
	public TextView functionButton;
	@ViewResource("btn_close") 
	public TextView closeButton;

	@OnClickEvent("btn_back")
	public void btnBackOnClickListener(View v) {
		if(RepeatClickUtils.check()){
			return;
		}

		onBackEvent();
	}

	@OnClickEvent("btn_close")
	public void btnCloseOnClickListener(View v) {
		if(RepeatClickUtils.check()){
			return;
		}
		finish();
	}

	@Override
	public void initViews() {
		titleView.setText("银联支付");
		closeButton.setVisibility(View.GONE);

		// A null intent, null extras or an empty id all end in the same error dialog, and in those
		// cases the web view is never configured or loaded.
		if(getIntent()!=null && getIntent().getExtras() != null){
			String txId =getIntent().getExtras().getString(KEY_TXID);
			if(StringUtils.isEmpty(txId)){
				showErrorDialog("未获取到交易Id");
				return ;
			}
			// initWebView must run before loadPayUrl so the clients and the JavaScript and DOM
			// storage settings apply to the first request.
			initWebView();
			loadPayUrl(txId);
		}else{
			showErrorDialog("未获取到交易Id");
			return;
		}

	}

	@Override
	public void onBackEvent() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ViewInjector.inject binds the annotated fields, and
		// injection must come before initViews, which uses titleView, closeButton and webView.
		setContentView(R.layout.activity_common_web);
		onInit();
		ViewInjector.inject(this);
		initViews();
	}
		
	private void initWebView(){
		// Clears the cache and saved form data so each payment session starts without leftovers
		// from an earlier page.
		webView.clearCache(true);
		webView.clearFormData();
		webView.getSettings().setSupportZoom(false);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);

		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				// The dialog is hidden here only at 70% or more; below that it stays until
				// onProgressChanged reports 100.
				if(view.getProgress()>=70){//加载百分之70就可以消失了
					try{
						LoadingDialog.hide();
					}catch (Exception ex){}
				}
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				super.onPageStarted(view, url, favicon);
				functionButton.setVisibility(View.GONE);
				// The marker is looked up again on every page start; any URL containing it counts
				// as success, including redirects inside the web view.
				String succeedTag = ManifestUtil.getOS(YinlianWebActivity.this, MetaDataHelper.getApplicationMetaDataValue(YinlianWebActivity.this,URL_YINLIAN_CALLBACK));
				if(url.contains(succeedTag)){
					// The result is set before finish so the caller sees success; the back button,
					// the close button and the error dialog all finish without setting a result
					// here.
					YinlianWebActivity.this.setResult(RESULT_OK);
					finish();
					return ;
				}
			}
			/**
			 * ssl证书错误
			 */
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
			{
				// Any certificate error cancels the load, so the page is not shown over that
				// connection.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every navigation stays inside this web view; returning true tells WebView the
				// URL was handled here.
				view.loadUrl(url);
				return true;
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				try{
					showToast5(YinlianWebActivity.this, description);
				}catch (Exception ex){}
			}
		});
		webView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public void onProgressChanged(WebView view, int newProgress)
			{
				try{
					// Once the activity is finishing, the dialog is left alone so it is not shown
					// against a closing window.
					if(!YinlianWebActivity.this.isFinishing()){
						if(newProgress == 100){  
							LoadingDialog.hide();
						}else{

							LoadingDialog.show(getHostContext(YinlianWebActivity.this));
						}
					}
				}catch (Exception ex){}
			}
		});
	}

	/**
	 * Common failure path: the confirm button finishes the activity.
	 */
	private void showErrorDialog(String msg){
		DialogUtils.alert(this, "提示", msg, "确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				finish();
			}
		});
	}
	@Override
	public void onDestroy()
	{
		// The web view is destroyed and the loading dialog hidden before the base class teardown;
		// exceptions here are ignored.
		if(webView!=null){
			try{
				webView.destroy();
				LoadingDialog.hide();
			}catch (Exception ex){}
		}
		super.onDestroy();
	}	

	@Override
	public void onUpdateUI(Object result, boolean isSuccess) {

	}

	public static void showToast5(YinlianWebActivity activity,String string){
		activity.toast(string);
	}
	/**
	 * Builds base + "/" + txId + ".html"; for example a base of "B" and a txId of "42" gives
	 * "B/42.html".
	 */
	private void loadPayUrl(String txId){
		String webUrl = ManifestUtil.getOS(this, MetaDataHelper.getApplicationMetaDataValue(this,URL_YINLIAN_PAY));
		String url = webUrl+"/"+txId+".html";
		webView.loadUrl(url);
	}

	/**
	 * Returns the context field that the activity inherits from its base class; it is used as the
	 * host for the loading dialog.
	 */
	public static Context getHostContext(YinlianWebActivity ritem){
		return ritem.context;
	}
}
