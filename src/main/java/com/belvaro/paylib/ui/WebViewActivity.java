/*
 * Hosts a JavaScript-enabled WebView that renders HTML passed in the htmlData extra, and finishes
 * with RESULT_OK once the page navigates to a callback URL. getStartIntent builds the launching
 * Intent, and onCreate reads the extras and loads the markup with a null base URL.
 */
package com.belvaro.paylib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.paylib.R;

public class WebViewActivity extends Activity {

    public static Intent getStartIntent(Context context, String title, String url, String htmlData) {
        Intent i = new Intent(context, WebViewActivity.class);
        i.putExtra("title", title);
        i.putExtra("url", url);
        i.putExtra("htmlData", htmlData);
        return i;
    }

    private class WebViewController extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Both substrings must appear in the URL. A match ends the activity with RESULT_OK, so
            // a caller that started it for a result can treat the flow as complete. Any other URL
            // is loaded in this same WebView.
            if (url.contains("callback.action") && url.contains("transNumber")) {
                setResult(Activity.RESULT_OK);
                finish();
                return false;
            } else {
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    private TitleBar titleBar;
    private WebView webView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        titleBar = (TitleBar) findViewById(R.id.title);
        webView = (WebView) findViewById(R.id.webview);

        getIntent().getStringExtra("title");
        String htmlData = getIntent().getStringExtra("htmlData");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewController());
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
    }
}
