/*
 * Callback AdView calls when an ad is tapped, passing the ad and its index in the list given to
 * showAd.
 */
package com.belvaro.common.views.ads;

/**
 * 广告点击监听
 */
public interface IAdClickListener {

    void onAdClick(AdBean ad, int pos);
}
