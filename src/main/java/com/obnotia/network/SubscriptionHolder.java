/*
 * Mutable box that lets the anonymous observer in sendRequest hand its Disposable back to the
 * enclosing method.
 */
package com.obnotia.network;

import io.reactivex.disposables.Disposable;

public class SubscriptionHolder {
    public Disposable subscription;

    public Disposable getSubscription() {
        return subscription;
    }

    public void setSubscription(Disposable subscription) {
        this.subscription = subscription;
    }
}
