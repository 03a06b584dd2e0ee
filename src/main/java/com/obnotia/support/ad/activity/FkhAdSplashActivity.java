/*
 * Splash-screen base class. loadAd marks the ad as loaded, hands the container to the
 * bindaAdContainer hook and wires the optional close button; tapping that button closes the CSJ
 * splash ad and calls forceGoMain.
 */
package com.obnotia.support.ad.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obnotia.support.ad.csj.FkhCsjAd;

public abstract class FkhAdSplashActivity extends FkhAdActivity {

    public boolean mForceGoMain = true;
    public boolean isLoadAd = false;

    public abstract void forceGoMain();

    /**
     * 获取关闭按钮的View
     *
     */
    public View getCloseView() {
        return null;
    }

    /**
     * Does nothing here; subclasses override it to start the actual ad load.
     */
    public void bindaAdContainer(ViewGroup adContainer) {

    }

    private void bindCloseListener() {
        final View view = getCloseView();
        if (view != null) {
            view.setOnClickListener(v -> {
                FkhCsjAd.getInstance().closeSplashAdInner(getAdContainer());
                // Hidden with GONE so the view stops receiving taps and cannot close the ad and
                // navigate a second time.
                view.setVisibility(View.GONE);
                forceGoMain();
            });
        }
    }

    @Override
    public void loadAd() {
        isLoadAd = true;
        bindaAdContainer(getAdContainer());
        bindCloseListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After loadAd has run, each resume leaves for the main screen unless mForceGoMain has
        // been set to false.
        if (mForceGoMain && isLoadAd) {
            forceGoMain();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isLoadAd = false;
    }
}
