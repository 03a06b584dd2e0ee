package com.belvaro.shipper.contract.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belvaro.shipper.contract.view.BaseView;

/**
 * Holds the view and moves callbacks onto the main thread for it.
 */
public abstract class BasePresenter<T extends BaseView> {
    public T view;

    public BasePresenter(T view) {
        this.view = view;
    }

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * built the presenter.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public void runOnUiThread(Runnable runnable) {
        Context context = view.getContext();
        // A null or non-Activity context falls back to the handler, which always queues the
        // runnable. Activity.runOnUiThread runs it at once when already on the UI thread.
        if (context == null || !(context instanceof Activity)) {
            handler.post(runnable);
        } else {
            ((Activity) context).runOnUiThread(runnable);
        }
    }
}
