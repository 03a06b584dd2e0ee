/*
 * Stubs out load and show success so subclasses implement only failure and close.
 */
package com.obnotia.support.ad.utils;

public abstract class FkhSimpleAdListener<T> implements FkhAdListener<T> {
    @Override
    public void loadSuccess() {
    }

    @Override
    public void showSuccess(T ad) {
    }
}
