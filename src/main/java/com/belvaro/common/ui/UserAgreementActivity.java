/*
 * Shows an agreement web page in a WebView built at runtime and decides from intent extras how the
 * screen is left. An optional class name in the extras is resolved to an Activity class. When that
 * works, only the next button shows: it records acceptance in shared preferences for the user id,
 * opens that Activity with the passed bundle and finishes. Otherwise only the back button shows,
 * and it simply finishes. The next button is enabled by the WebView callbacks once the page has
 * loaded far enough, or at once when no URL was given.
 */
package com.belvaro.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.belvaro.common.R;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

public class UserAgreementActivity extends CommonAbstractBaseActivity
{
    /**
     * These four keys name the intent extras read in initExtras (URL, bundle, class name, user
     * id), so callers must put their values under the same strings.
     */
    public static final String AGREEMENT_URL  = "param_3";
    public static final String HOME_BUNDLE = "param_2";
    public static final String HOME_CLASS_NAME = "param_1";
    public static final String USER_ID = "param_4";

    @ViewResource("fl_content")
    public FrameLayout contentLayout;

    @ViewResource("btn_back")
    public Button backButton;

    @ViewResource("btn_insurance_next")
    public Button insuranceNextButton;

    public String agreementUrl;
    public Bundle homeBundle;
    public String userId;
    /**
     * Stays null when no class name was passed, the name does not resolve, or the class is not an
     * Activity; that null hides the next button and lets back finish the screen.
     */
    public Class<? extends Activity> targetActivityClass;

    public WebView webView;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        onInit();
        // Injection has to come before initExtras, which changes the visibility of the injected
        // buttons.
        ViewInjector.inject(this);

        // The WebView is created in code and fills fl_content; it must exist before initViews
        // configures and loads it.
        webView = new WebView(this);
        contentLayout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        initExtras();
        initViews();
    }

    @SuppressWarnings("unchecked")
    private void initExtras()
    {
        Intent intent = getIntent();
        agreementUrl = intent.getStringExtra(AGREEMENT_URL);
        homeBundle = intent.getBundleExtra(HOME_BUNDLE);
        userId = intent.getStringExtra(USER_ID);
        String className = intent.getStringExtra(HOME_CLASS_NAME);

        // Example: a subclass of Activity is kept. A non-Activity class leaves the field null
        // without error. An unknown name makes Class.forName throw, is handed to
        // ExceptionCollecter, and also leaves it null.
        if(!TextUtils.isEmpty(className))
        {
            try
            {
                Class<? extends Activity> targetActivityClass = Activity.class;
                Class<?> clazz = Class.forName(className);

                if(targetActivityClass.isAssignableFrom(clazz))
                {
                    this.targetActivityClass = (Class<? extends Activity>) clazz;
                }
            }
            catch (Exception ex)
            {
                ExceptionCollecter.collect(ex);
            }
        }

        // Exactly one of the two buttons is hidden, so the screen offers either back or next,
        // never both.
        if(targetActivityClass == null)
        {
            insuranceNextButton.setVisibility(View.GONE);
        }
        else
        {
            backButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews()
    {
        initWebView();
        loadAgreement();
    }

    private void loadAgreement()
    {
        if(StringUtils.isNotEmpty(agreementUrl))
        {
            webView.loadUrl(agreementUrl);
        }
        else
        {
            // With no URL nothing loads, so no page callback would ever enable the next button; it
            // is enabled here instead.
            insuranceNextButton.setEnabled(true);
        }
    }

    @OnClickEvent("btn_insurance_next")
    public void onInsuranceNextClick(View view)
    {
        if(RepeatClickUtils.check())
        {
            return;
        }

        // Stores "1" under the user id as key in the preference file named by this string, then
        // opens the target with the home bundle and finishes so this screen is not returned to.
        SharePrefsFileUtils.setSharePrefsFileValue(this, "eb40540cbe7d347d15221d7bd0c69ba1",
                userId, "1");

        ActivityUtils.gotoModel(context, targetActivityClass, homeBundle);

        finish();
    }

    @OnClickEvent("btn_back")
    public void btnBackOnClickListener(View view)
    {

        if (RepeatClickUtils.check())
        {
            return;
        }
        onBackEvent();
    }

    @Override
    public void onBackEvent()
    {
        // When a target is set, back does nothing, keeping the user here until next is pressed.
        if(targetActivityClass == null)
        {
            finish();
        }
    }

    @Override
    public void onUpdateUI(Object data, boolean flag)
    {

    }

    private void initWebView()
    {
        webView.clearCache(true);
        webView.clearFormData();
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                // Progress can be below 100 when a page finishes. At 70 or more the dialog is
                // hidden and next enabled; below that the dialog is shown, and onProgressChanged
                // hides it at 100. Exceptions from the dialog or button are swallowed.
                int progress = view.getProgress();

                try
                {
                    if(progress >= 70)
                    {
                        LoadingDialog.hide();
                        insuranceNextButton.setEnabled(true);
                    }
                    else
                    {
                        LoadingDialog.show(context);
                    }
                }
                catch (Exception ignored)
                {

                }
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error)
            {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl)
            {
                try
                {
                    toast(description);
                }
                catch (Exception ignored)
                {

                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Each link is loaded into this same WebView and true is returned, so navigation
                // stays inside the app.
                view.loadUrl(url);
                return true;
            }

        });

        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                if(newProgress == 100)
                {
                    try
                    {
                        LoadingDialog.hide();
                        insuranceNextButton.setEnabled(true);
                    }
                    catch (Exception ignored)
                    {

                    }
                }
            }
        });
    }
}
