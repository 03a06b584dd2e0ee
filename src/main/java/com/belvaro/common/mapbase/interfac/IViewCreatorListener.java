/*
 * Callbacks that receive header, footer and floating container views to populate.
 */
package com.belvaro.common.mapbase.interfac;

import android.view.ViewGroup;

public interface IViewCreatorListener {
    void onCreateHeaderView(ViewGroup headView);
    void onCreateFooterView(ViewGroup footerView);
    void onCreateFloatView(ViewGroup floatView);
}
