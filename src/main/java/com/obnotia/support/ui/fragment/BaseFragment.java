/*
 * Fragment base whose onCreateView inflates getLayoutId, binds ButterKnife fields to that view and
 * then passes the view to initView. Bound fields are therefore already set when initView runs, and
 * the binding is released in onDestroyView.
 */
package com.obnotia.support.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载 getLayoutId() 布局，ButterKnife 绑定后调用 initView(contentView)。
 */
public abstract class BaseFragment extends Fragment {

    public View contentView;
    public Unbinder butterKnifeUnbinder;

    public abstract int getLayoutId();

    public abstract void initView(View contentView);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        butterKnifeUnbinder = ButterKnife.bind(this, contentView);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields; the null check and the reset make a second
        // onDestroyView call harmless. contentView itself stays set.
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
            butterKnifeUnbinder = null;
        }
    }
}
