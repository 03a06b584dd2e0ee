/*
 * Fragment-activity version of the CSJ banner screen. loadAd skips disliked positions and
 * otherwise loads a banner into the container the subclass supplies, and the banner is destroyed
 * in onDestroy.
 */
package com.obnotia.support.ad.activity;

import android.view.ViewGroup;

import com.obnotia.support.ad.csj.FkhCsjAd;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.baseactivity.BaseFragmentActivity;

public abstract class FkhCSJAdBannerFragmentActivity extends BaseFragmentActivity {

    /**
     * Converts to the common base activity that FkhCsjAd.loadBannerAd takes.
     */
    public static CommonAbstractBaseActivity toCommonActivity(FkhCSJAdBannerFragmentActivity activity) {
        return activity.getActivity();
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
    public void loadAd() {
        // Unlike FkhCSJAdBannerActivity there is no loadAdOpen switch here; only the dislike
        // record can stop loading.
        if(FkhCsjAd.isDisLike(getAdCodeId())){
            //广告不感兴趣就不在加载
            return;
        }
        ViewGroup view = getAdContainer();
        loadBannerInContainer(view);
    }

    /**
     *
     * 加广告容器
     *
     */
    public abstract ViewGroup getAdContainer();

    @Override
    public void onDestroy() {
        super.onDestroy();
        FkhCsjAd.destroyBannerAd();
    }

    private void loadBannerInContainer(final ViewGroup container) {
        if(container != null){
            // Posted so the load runs later on the UI thread; a null container skips loading
            // entirely.
            container.post(new Runnable() {
                @Override
                public void run() {
                    FkhCsjAd.loadBannerAd(toCommonActivity(FkhCSJAdBannerFragmentActivity.this), getAdCodeId(), container, null);
                }
            });
        }
    }

}
