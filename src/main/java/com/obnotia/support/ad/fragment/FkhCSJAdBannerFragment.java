/*
 * Loads a banner through FkhCsjAd into the subclass's container unless FkhCsjAd reports the code
 * id as disliked. It wires the close view to close the banner, and destroys the banner when the
 * fragment's view is destroyed.
 */
package com.obnotia.support.ad.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.obnotia.support.ad.csj.FkhCsjAd;

public abstract class FkhCSJAdBannerFragment extends FkhAdFragment {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Banner teardown is tied to the view rather than the fragment, so it runs on every view
        // destruction.
        FkhCsjAd.destroyBannerAd();
    }

    @Override
    public void loadAd() {
        if (FkhCsjAd.isDisLike(getAdCodeId())) {
            return;
        }

        setCloseClickListener();

        postLoadBanner(getAdContainer());
    }

    /**
     * 绑定关闭按钮事件
     */
    private void setCloseClickListener() {
        View ibClose = getCloseView();
        if (ibClose != null) {
            ibClose.setOnClickListener(v -> {
                FkhCsjAd.getInstance().closeBannerAdInner(getAdContainer());
                ibClose.setVisibility(View.GONE);
            });
        }
    }

    /**
     * 延迟加载广告
     */
    private void postLoadBanner(final ViewGroup container) {
        // 容器或当前上下文为null时，不加载广告
        if (container == null || getContext() == null) {
            return;
        }

        // Posting defers the load until work already queued on the container has run; getActivity,
        // getAdCodeId and getCloseView are read only at that point.
        container.post(new Runnable() {
            @Override
            public void run() {
                FkhCsjAd.loadBannerAd(getActivity(), getAdCodeId(), container, getCloseView(), null);
            }
        });
    }
}
