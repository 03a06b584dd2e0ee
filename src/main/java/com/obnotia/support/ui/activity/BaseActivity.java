/*
 * Base activity that sets the subclass layout, binds views with ButterKnife and then calls
 * initView. It optionally applies an immersive status bar, and reports page start and end to
 * TCAgent under getPageTitle. onDestroy undoes the binding, status bar and page tracking in the
 * same order. One LoadDialog is created on first use and shared by showLoading and hideLoading.
 */
package com.obnotia.support.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnotia.support.ui.R;
import com.obnotia.support.ui.dialog.LoadDialog;
import com.belvaro.common.utils.AppUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.tendcloud.tenddata.TCAgent;

public abstract class BaseActivity extends AppCompatActivity {
    public Unbinder butterKnifeUnbinder;
    public LoadDialog loadDialog;

    /**
     * 是否用启用沉浸式状态栏
     */
    public boolean useImmersionStatusBar = false;
    
    public abstract int getLayout();

    /**
     * Empty hook called after setContentView and before initBinder.
     */
    public void initBinderPre() { }

    public void initBinder() {
        butterKnifeUnbinder = ButterKnife.bind(this);

    }

    public abstract void initView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());

        initBinderPre();
        initBinder();
        initView();

        // initView runs before this check, so a subclass can set useImmersionStatusBar in a field
        // initialiser or in initView and still have it applied.
        if (useImmersionStatusBar) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.colorTheme)     //状态栏颜色
                    .statusBarDarkFont(false)   //状态栏字体为亮色
                    .init();
        }

        // getPageTitle defaults to the simple class name, so every subclass is tracked unless it
        // overrides it to return an empty title.
        if (StringUtils.isNotEmpty(getPageTitle())) {
            TCAgent.onPageStart(this, getPageTitle());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
        }

        if (useImmersionStatusBar) {
            ImmersionBar.with(this).destroy();
        }

        if (StringUtils.isNotEmpty(getPageTitle())) {
            TCAgent.onPageEnd(this, getPageTitle());
        }
    }

    public Activity getActivity() {
        return this;
    }

    public String getPageTitle() {
        return this.getClass().getSimpleName();
    }

    public void showLoading() {
        if(null == loadDialog) {
            loadDialog = new LoadDialog(this);
        }
        // Calls made while the dialog is showing do nothing, and the same dialog instance is
        // reused.
        if(loadDialog.isShow()) return;
        loadDialog.show();
    }

    public void hideLoading() {
        if(null != loadDialog){
            loadDialog.cancel();
        }
    }

    public String getAppCacheUrl(){
        return AppUtils.getExternalCacheDir(this);
    }
}
