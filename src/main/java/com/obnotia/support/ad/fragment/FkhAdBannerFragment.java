/*
 * Banner fragment that supplies no ad code id or container and whose load does nothing.
 */
package com.obnotia.support.ad.fragment;

import android.view.ViewGroup;

public class FkhAdBannerFragment extends FkhAdFragment {
    @Override
    public String getAdCodeId(){ return null; }

    @Override
    public ViewGroup getAdContainer() {
        return null;
    }

    @Override
    public void loadAd() {
    }
}
