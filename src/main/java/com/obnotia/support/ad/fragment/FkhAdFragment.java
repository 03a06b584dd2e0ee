/*
 * Fragment base whose subclasses supply the ad slot, the container and the loading. The ad is
 * requested from onViewCreated, once for each view the fragment creates, and only while loadAdOpen
 * is true.
 */
package com.obnotia.support.ad.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for ad fragments (the fragment twin of FkhAdActivity). Subclasses supply the ad code ID, the
 * container and the loading; once the view exists, loadAd runs if loadAdOpen is on.
 */
public abstract class FkhAdFragment extends Fragment {

    public boolean loadAdOpen = true;  //广告开关

    public abstract String getAdCodeId();

    public abstract void loadAd();

    public abstract ViewGroup getAdContainer();

    /** 关闭按钮，没有则为 null。 */
    public View getCloseView() {
        return null;
    }

    /**
     * Only affects views created after this call, because an existing view has already passed
     * onViewCreated; switching it on later does not load an ad for that view.
     */
    public void setLoadAdOpen(boolean loadAdOpen) {
        this.loadAdOpen = loadAdOpen;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (loadAdOpen) {
            loadAd();
        }
    }
}
