/*
 * Single callback, disLike, for reacting when an ad is disliked.
 */
package com.obnotia.support.ad.utils;

public interface FkhDisLikeAdListener {
    void disLike();
}
