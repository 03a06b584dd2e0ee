package com.belvaro.shipper.contract.view;

import android.content.Context;

public interface BaseView {

    void showLoading(String loadingMsg);

    void hideLoading();

    /**
     * May return null or a non-Activity context; BasePresenter.runOnUiThread copes with both.
     */
    Context getContext();

}
