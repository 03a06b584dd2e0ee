/*
 * Wraps the ad SDK as a lazily created shared instance that loads splash and banner ads into
 * caller-supplied containers. init starts the SDK once, and its success callback sets sdkReady,
 * which every load checks first. Splash loads can be deferred so the asynchronous startup has time
 * to finish. Banner loads skip slot ids the user has disliked, and they keep only the latest
 * banner in bannerAd, destroying the previous one whenever a new one arrives. Results go back
 * through FkhAdListener, while containers are cleared and hidden on failure, dismiss or close.
 */
package com.obnotia.support.ad.csj;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obnotia.support.ad.constants.FkhAdConstants;
import com.obnotia.support.ad.utils.FkhAdListener;
import com.obnotia.support.ad.utils.FkhAdModulesListener;
import com.obnotia.support.ad.utils.FkhDisLikeAdListener;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FkhCsjAd implements FkhAdModulesListener {
    /**
     * Created on the first getInstance call and then reused; the static helpers below all route
     * through it, so the sdkReady, bannerAd and dislike state is shared by every caller.
     */
    public static FkhCsjAd instance;
    /**
     * Passed as the timeout argument of each splash load request.
     */
    public static final Integer FETCH_TIMEOUT = 4000;
    public static final String TAG = "fkhCsjAd";
    /**
     * Becomes true only in the SDK init success callback, never in init itself, so loads can be
     * refused while initialization is still running asynchronously.
     */
    public boolean sdkReady = false;
    /**
     * Set before the SDK is started, so a second init call does nothing, even when the first
     * attempt reported failure.
     */
    public boolean isInit = false;
    /**
     * The single banner currently held; a newly loaded banner replaces it after destroyBannerAd
     * frees the old one.
     */
    public TTNativeExpressAd bannerAd;

    /**
     * 不喜欢的广告位
     */
    public Set<String> disLikeAdCodeId = new HashSet<>();

    /**
     * Lazy creation with no locking; the first caller creates the instance and later callers get
     * the same object.
     */
    public static FkhCsjAd getInstance() {
        if (instance == null) {
            instance = new FkhCsjAd();
        }
        return instance;
    }

    @Override
    public void unInit() {

    }

    /**
     * Checked by loadBannerAdInner before any request, so a slot id stays blocked until
     * clearDisLike empties the set.
     */
    public static boolean isDisLike(String codeId) {
        return getInstance().containsDisLike(codeId);
    }

    public void clearDisLike() {
        disLikeAdCodeId.clear();
    }

    @Override
    public void init(Application application, String appId, String appName, boolean enableDebug) {
        // Guard so repeated init calls build no second config and start no second SDK init.
        if (!isInit) {
            isInit = true;
            printLog(TAG, "穿山甲SDK初始化开始，appId:" + appId);
            TTAdConfig config = new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .appName(appName)
                    .titleBarTheme(1)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .debug(enableDebug)  //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                    .directDownloadNetworkType(4, 5, 6) //允许直接下载的网络状态集合
                    .supportMultiProcess(false)//是否支持多进程，true支持
                    .needClearTaskReset() //声明activity被声明为多页面或者多进程时需要设置， 为解决每次点击的广告是新的落地页面
                    .asyncInit(true)
                    .build();

            config.setCustomController(new TTCustomController() {
                @Override
                public boolean alist() {
                    return false;
                }

            });

            // The callback runs after init returns because asyncInit is enabled; only success
            // opens the sdkReady gate, and fail just logs the message.
            TTAdSdk.init(application, config, new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    sdkReady = true;
                    printLog("穿山甲SDK初始化成功");
                }

                @Override
                public void fail(int code, String msg) {
                    printLog("穿山甲SDK初始化失败：s = " + msg);
                }
            });
        }
    }

    /**
     * Empty or null ids are ignored, so they can never block a banner slot.
     */
    public void putDisLike(String codeId) {
        if (StringUtils.isNotEmpty(codeId) && !disLikeAdCodeId.contains(codeId)) {
            disLikeAdCodeId.add(codeId);
        }
    }

    private boolean containsDisLike(String codeId) {
        return disLikeAdCodeId.contains(codeId);
    }

    /**
     * 创建用于请求广告的TTAdNative对象
     */
    public TTAdNative createTTAdNative(Context context) {
        // A fresh native loader is created for every load request rather than cached.
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    public static void loadSplashAd(Context context, String codeId, ViewGroup container, FkhAdListener<CSJSplashAd> listener) {
        getInstance().loadSplashAdInner(context, codeId, container, listener);
    }

    /**
     * @param context 上下文，Activity
     * @param codeId  广告位置ID
     */
    public void loadSplashAdInner(final Context context, final String codeId, final ViewGroup container, final FkhAdListener<CSJSplashAd> listener) {
        // When the SDK is not ready yet, the load waits CSJ_COLD_START_DELAY_TIME and then checks
        // sdkReady again, giving the asynchronous init a chance to finish; if it is still not
        // ready, the container is hidden and loadFail is reported.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!sdkReady) {
                    printLog("穿山甲SDK未初始化");
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                    if (listener != null) {
                        listener.loadFail("穿山甲SDK未初始化");
                    }
                    return;
                }
                TTAdNative ttAdNative = createTTAdNative(context);
                // Read inside the posted runnable so the container has gone through layout; an
                // unmeasured container would report 0 by 0.
                int width = container.getMeasuredWidth();
                int height = container.getMeasuredHeight();
                loadSplashSlot(ttAdNative, codeId, container, width, height, listener);
            }
        }, sdkReady ? 0 : FkhAdConstants.CSJ_COLD_START_DELAY_TIME);
    }

    /**
     * Requests one splash ad sized to the container. The image size is given in pixels and the
     * express size in dp, so for a 1080 by 1920 px container at density 3 it asks for 360 by 640
     * dp. From here on the callbacks call listener without a null check, so a listener must be
     * supplied.
     */
    private void loadSplashSlot(TTAdNative ttAdNative, String codeId, final ViewGroup container, int width, int height, final FkhAdListener<CSJSplashAd> listener) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(px2dp(width), px2dp(height))
                .build();
        printLog(TAG, "---splashLoad start---");
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {

            /**
             * 开屏广告加载失败回调
             */
            @Override
            public void onSplashLoadFail(CSJAdError adError) {
                printLog(TAG, "---onSplashLoadFail---" + adError.getMsg());
                listener.loadFail(adError.getMsg());
            }

            /**
             * 开屏广告渲染成功回调
             * 建议：在这个回调，处理开屏广告的业务代码，避免在回调里写耗时逻辑
             */
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // Render success is where the ad is placed in the container; showSuccess is
                // reported only when the SDK later fires onSplashAdShow, and onClose after the ad
                // is closed.
                if (ad != null && container != null) {
                    container.removeAllViews();
                    ad.showSplashView(container);
                    ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdClick(CSJSplashAd ad) {
                        }

                        @Override
                        public void onSplashAdShow(CSJSplashAd ad) {
                            listener.showSuccess(ad);
                        }

                        @Override
                        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                            container.removeAllViews();
                            listener.onClose();
                        }
                    });
                } else {
                    listener.loadFail("ad is null");
                }
            }

            /**
             * 开屏广告渲染失败回调
             */
            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError adError) {
                printLog(TAG, "---onSplashRenderFail---");
                listener.loadFail(adError.getMsg());
            }

            /**
             * 开屏广告加载成功回调
             */
            @Override
            public void onSplashLoadSuccess() {
                // Loading success comes before rendering, so callers see loadSuccess first and
                // then either showSuccess or loadFail from a render failure.
                listener.loadSuccess();
            }
        }, FETCH_TIMEOUT);
    }

    public void closeSplashAdInner(ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    /**
     * 返回dp值
     *
     * @param pxVal 要转换的px值
     * @return 四舍五入后的dp值
     */
    public int px2dp(float pxVal) {
        // Adding 0.5 before the int cast rounds to nearest: at density 3, 1081 px gives 360.33 +
        // 0.5, which truncates to 360, while 1082 px gives 361.17, which truncates to 361.
        return (int) (pxVal / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }


    /**
     * Convenience overload with no anchor view, so no sibling view is shown or hidden together
     * with the banner.
     */
    public static void loadBannerAd(Activity mActivity, final String codeId, final ViewGroup container, final FkhAdListener<TTNativeExpressAd> listener) {
        loadBannerAd(mActivity, codeId, container, null, listener);
    }

    public static void loadBannerAd(Activity mActivity, final String codeId, final ViewGroup container, final View anchorView, final FkhAdListener<TTNativeExpressAd> listener) {
        // The dislike listener is always null on this path, so a dislike only hides the container
        // and records the slot id.
        getInstance().loadBannerAdInner(mActivity, codeId, container, anchorView, listener, null);
    }

    public void loadBannerAdInner(final Activity mActivity, final String codeId, final ViewGroup container, final View anchorView, final FkhAdListener<TTNativeExpressAd> listener, final FkhDisLikeAdListener disLikeListener) {
        // Unlike splash, banner loading does not wait for init; if the SDK is not ready, it fails
        // immediately.
        if (!sdkReady) {
            printLog("穿山甲SDK未初始化");
            container.removeAllViews();
            container.setVisibility(View.GONE);
            if (listener != null) {
                listener.loadFail("穿山甲SDK未初始化");
            }
            return;
        }

        if (isDisLike(codeId)) {
            printLog("不喜欢广告，不加载");
            container.removeAllViews();
            container.setVisibility(View.GONE);
            if (listener != null) {
                listener.loadFail("不喜欢广告，不加载");
            }
            return;
        }
        //创建TTAdNative对象,用于调用广告请求接口
        final TTAdNative ttAdNative = createTTAdNative(mActivity);
        //需要注意的是，在加载前需要预先测量父容器的宽高
        container.post(new Runnable() {
            @Override
            public void run() {
                int width = container.getMeasuredWidth();
                int height = container.getMeasuredHeight();
                final AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(codeId) //广告位id
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setImageAcceptedSize(width, height) //这个参数设置即可，不影响模板广告的size
                        .setExpressViewAcceptedSize(px2dp(width), px2dp(height))
                        .setAdLoadType(TTAdLoadType.PRELOAD)//用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载
                        .build();

                printLog(TAG, "---bannerLoad start---");
                ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        printLog(TAG, "---bannerLoad onError---" + message);
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                        if (listener != null) {
                            listener.loadFail(message);
                        }
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // An empty result returns without calling the listener, so the caller gets
                        // neither loadSuccess nor loadFail.
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        // Frees the previously held banner before replacing it; a banner showing
                        // in another container is destroyed too.
                        destroyBannerAd();
                        bannerAd = ads.get(0);
                        // Carousel interval of 30 * 1000 = 30000, set before render.
                        bannerAd.setSlideIntervalTime(30 * 1000);
                        // The interaction listener and the dislike callback are attached before
                        // render, because render triggers onRenderSuccess, which swaps the
                        // container contents for the rendered view.
                        bannerAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                            @Override
                            public void onAdDismiss() {
                                printLog(TAG, "---banner onAdDismiss---");
                                container.removeAllViews();
                                container.setVisibility(View.GONE);
                                // The anchor view follows the banner's visibility: shown on render
                                // success and hidden again when the ad is dismissed.
                                if (anchorView != null) {
                                    anchorView.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onAdClicked(View view, int type) {
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                printLog(TAG, "---banner RenderFail---" + msg);
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                printLog(TAG, "---banner onRenderSuccess---");
                                if (container != null) {
                                    container.removeAllViews();
                                    container.addView(view);
                                }
                                if (anchorView != null) {
                                    anchorView.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        bindDislike(mActivity, bannerAd, container, codeId, disLikeListener);
                        if (bannerAd != null) {
                            bannerAd.render();
                        }
                        // Reported right after render is requested, so loadSuccess can arrive
                        // before the view is actually in the container, or even when rendering
                        // later fails.
                        if (listener != null)
                            listener.loadSuccess();
                    }
                });
            }
        });
    }

    /**
     * Any dislike choice hides the container and records codeId, so later loadBannerAdInner calls
     * for that slot fail until clearDisLike runs.
     */
    private void bindDislike(Activity mActivity, TTNativeExpressAd ad, final ViewGroup container, final String codeId, final FkhDisLikeAdListener listener) {
        //使用默认个性化模板中默认dislike弹出样式
        ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
                putDisLike(codeId);
                if (listener != null) {
                    listener.disLike();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }

    public void closeBannerAdInner(ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry that also runs before every new banner is stored; it is safe to call when no
     * banner is held.
     */
    public static void destroyBannerAd() {
        getInstance().destroyBannerAdInner();
    }

    public void destroyBannerAdInner() {
        // Clearing the field after destroy stops a later call from destroying the same ad twice.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    /**
     * Uses the class TAG for messages logged without a tag.
     */
    public static void printLog(String message) {
        printLog(TAG, message);
    }

    public static void printLog(String tag, String message) {
    }
}
