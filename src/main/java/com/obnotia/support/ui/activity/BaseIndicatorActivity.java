/*
 * Indicator activity over plain fragments that declares getLayout and initView abstract again,
 * sets the layout and binds views in its own onCreate, and keeps a separate LoadDialog for the
 * loading overrides.
 */
package com.obnotia.support.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnotia.support.ui.dialog.LoadDialog;

public abstract class BaseIndicatorActivity extends IndicatorActivity<Fragment> {
    public Unbinder indicatorUnbinder;

    public LoadDialog indicatorLoadDialog;

    @Override
    public abstract int getLayout();

    @Override
    public abstract void initView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());

        indicatorUnbinder = ButterKnife.bind(this);

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbinds the binder created in this class's onCreate; the base class releases its own
        // butterKnifeUnbinder separately.
        indicatorUnbinder.unbind();
    }

    @Override
    public void showLoading() {
        // Uses indicatorLoadDialog rather than the inherited loadDialog, so showLoading and
        // hideLoading on this class work only with each other.
        if (null == indicatorLoadDialog) {
            indicatorLoadDialog = new LoadDialog(this);
        }
        if (indicatorLoadDialog.isShow()) {
            return;
        }
        indicatorLoadDialog.show();
    }

    @Override
    public void hideLoading() {
        if (null != indicatorLoadDialog) {
            indicatorLoadDialog.cancel();
        }
    }
}
