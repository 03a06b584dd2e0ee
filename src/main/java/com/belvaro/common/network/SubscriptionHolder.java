/*
 * Mutable box for one RxJava Disposable, so a subscription created inside a callback can be stored
 * and read back later; it starts null, and setSubscription overwrites any earlier value.
 */
package com.belvaro.common.network;

import io.reactivex.disposables.Disposable;

public class SubscriptionHolder {

    // ================================ Attribute ============================================
    public Disposable subscription;

    // ================================ Getters ==============================================

    public Disposable getSubscription() {
        return subscription;
    }

    // ================================ Setters ================================================

    public void setSubscription(Disposable subscription) {
        this.subscription = subscription;
    }
}
