/*
 * Callback receiving an item's position and its layout when that layout loads.
 */
package com.belvaro.common.interfac;

import android.view.ViewGroup;

public interface ILayoutLoadListener {

    void onLoadLayout(int position, ViewGroup itemLayout);
}
