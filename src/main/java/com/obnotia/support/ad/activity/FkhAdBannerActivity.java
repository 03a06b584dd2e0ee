/*
 * Concrete FkhAdActivity with no ad id, no container and a loadAd that does nothing.
 */
package com.obnotia.support.ad.activity;

import android.view.ViewGroup;

public class FkhAdBannerActivity extends FkhAdActivity{
    @Override
    public String getAdCodeId() {
        return null;
    }

    @Override
    public void loadAd() {

    }

    @Override
    public ViewGroup getAdContainer() {
        return null;
    }
}
