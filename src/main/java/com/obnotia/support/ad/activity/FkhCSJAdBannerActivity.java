/*
 * Banner screen whose loadAd skips positions the user marked as disliked, honours the loadAdOpen
 * switch and loads a CSJ banner into the container; the banner is destroyed with the activity.
 */
package com.obnotia.support.ad.activity;

import android.view.ViewGroup;

import com.obnotia.support.ad.csj.FkhCsjAd;
import com.belvaro.common.ui.CommonAbstractBaseActivity;

public abstract class FkhCSJAdBannerActivity extends FkhAdActivity {

    public static CommonAbstractBaseActivity toCommonActivity(FkhCSJAdBannerActivity activity){
        return activity.getActivity();
    }

    @Override
    public void loadAd() {
        // The dislike check comes before the switch, so a disliked position stays empty even when
        // loadAdOpen is true.
        if(FkhCsjAd.isDisLike(getAdCodeId())){
            //广告不感兴趣就不在加载
            return;
        }
        if (loadAdOpen) {
            ViewGroup view = getAdContainer();
            loadBannerInContainer(view);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FkhCsjAd.destroyBannerAd();
    }

    private void loadBannerInContainer(final ViewGroup container) {
        if(container != null){
            // Deferred with post so the load runs later on the UI thread; a null container loads
            // nothing.
            container.post(new Runnable() {
                @Override
                public void run() {
                    FkhCsjAd.loadBannerAd(toCommonActivity(FkhCSJAdBannerActivity.this), getAdCodeId(), container, null);
                }
            });
        }
    }

}
