/*
 * Callbacks reporting an ad's load outcome, its display, and its close.
 */
package com.obnotia.support.ad.utils;

public interface FkhAdListener<TAD> {

    void loadSuccess();

    void showSuccess(TAD ad);

    void loadFail(String message);

    void onClose();
}
