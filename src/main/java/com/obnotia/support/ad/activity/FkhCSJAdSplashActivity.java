/*
 * CSJ splash screen that loads a splash ad into the container passed through loadAd and races it
 * against a main-thread timeout. bindaAdContainer first schedules the timeout message, then posts
 * the load. Each SDK callback cancels the timeout and is forwarded to the listener from
 * getSplashAdLister. If no callback arrives first, the handler reports loadFail itself. A
 * successful show also reveals the close button that the parent class wired up.
 */
package com.obnotia.support.ad.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.obnotia.support.ad.constants.FkhAdConstants;
import com.obnotia.support.ad.csj.FkhCsjAd;
import com.obnotia.support.ad.utils.FkhAdListener;
import com.belvaro.common.ui.CommonAbstractBaseActivity;

public abstract class FkhCSJAdSplashActivity extends FkhAdSplashActivity {

    public static final int MSG_LOAD_AD_TIMEOUT = 1;
    public static final int LOAD_AD_TIMEOUT_LIMIT = 7000;

    public static CommonAbstractBaseActivity toCommonActivity(FkhCSJAdSplashActivity activity) {
        return activity.getActivity();
    }

    @Override
    public void bindaAdContainer(final ViewGroup adContainer) {
        // Checked before anything is scheduled, because the callbacks and the timeout all call
        // this listener.
        if (getSplashAdLister() == null) {
            throw new RuntimeException("splashAdLister 不能为空");
        }
        if (adContainer != null) {
            // The timeout is 7000 ms once FkhCsjAd is initialized; before that, 2200 ms of
            // cold-start time is added, giving 9200 ms.
            handler.sendEmptyMessageDelayed(MSG_LOAD_AD_TIMEOUT, FkhCsjAd.getInstance().isInit ? LOAD_AD_TIMEOUT_LIMIT : (LOAD_AD_TIMEOUT_LIMIT + FkhAdConstants.CSJ_COLD_START_DELAY_TIME));
            adContainer.post(new Runnable() {
                @Override
                public void run() {
                    FkhCsjAd.loadSplashAd(toCommonActivity(FkhCSJAdSplashActivity.this), getAdCodeId(), adContainer, new FkhAdListener<CSJSplashAd>() {
                        @Override
                        public void showSuccess(CSJSplashAd ad) {
                            // The close view is shown only once the ad is on screen.
                            final View view = getCloseView();
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                            }
                            handler.removeMessages(MSG_LOAD_AD_TIMEOUT);
                            getSplashAdLister().showSuccess(ad);
                        }

                        @Override
                        public void loadFail(String msg) {
                            handler.removeMessages(MSG_LOAD_AD_TIMEOUT);
                            getSplashAdLister().loadFail(msg);
                        }

                        @Override
                        public void loadSuccess() {
                            handler.removeMessages(MSG_LOAD_AD_TIMEOUT);
                            getSplashAdLister().loadSuccess();
                        }

                        @Override
                        public void onClose() {
                            handler.removeMessages(MSG_LOAD_AD_TIMEOUT);
                            getSplashAdLister().onClose();
                        }
                    });
                }
            });
        }
    }

    public abstract FkhAdListener<CSJSplashAd> getSplashAdLister();

    /**
     * Bound to the main looper, so the timeout is handled on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_LOAD_AD_TIMEOUT) {
                printLog("加载超时：" + LOAD_AD_TIMEOUT_LIMIT);
                // Clears any further timeout messages left by repeated bindaAdContainer calls, so
                // loadFail is reported once.
                handler.removeMessages(MSG_LOAD_AD_TIMEOUT);
                getSplashAdLister().loadFail("加载超时：" + LOAD_AD_TIMEOUT_LIMIT);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        FkhCsjAd.destroyBannerAd();
    }
}
