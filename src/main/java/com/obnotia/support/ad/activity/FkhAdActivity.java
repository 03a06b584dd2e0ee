/*
 * Base activity for ad screens. Subclasses supply the ad position id, the container and the
 * loading logic, and the public loadAdOpen flag lets callers switch loading off, either directly
 * or through loadAd(boolean).
 */
package com.obnotia.support.ad.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.belvaro.common.ui.CommonAbstractBaseActivity;

public abstract class FkhAdActivity extends CommonAbstractBaseActivity{

    public boolean loadAdOpen = true;  //广告开关

    public void setLoadAdOpen(boolean loadAdOpen) {
        this.loadAdOpen = loadAdOpen;
    }

    /**
     *
     * 广告的ID
     *
     */
    public abstract String getAdCodeId();

    /**
     *
     * 加载广告
     *
     */
    public abstract void loadAd();

    /**
     *
     * 加广告容器
     *
     */
    public abstract ViewGroup getAdContainer();

    /**
     * Stores the switch first so the subclass's loadAd reads the new value.
     */
    public void loadAd(boolean loadAdOpen) {
        this.loadAdOpen = loadAdOpen;
        loadAd();
    }

    public void printLog(String content){
        System.out.println(content);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackEvent() {
        hideKeyboard(this);
        finish();
    }

}
