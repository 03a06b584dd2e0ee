/*
 * Holds the context and a TransferProjectBalanceActivity cast from it and sends no requests. The
 * cast fails for any other context.
 */
package com.belvaro.shipper.presenter;

import android.content.Context;

import com.belvaro.shipper.ui.mywallet.TransferProjectBalanceActivity;

public class TransFerProjectBPresenter {

    public Context context;
    public TransferProjectBalanceActivity activity;

    public TransFerProjectBPresenter(Context context){
        this.context = context;
        activity = (TransferProjectBalanceActivity)context;
    }
}
