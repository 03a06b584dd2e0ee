/*
 * Draw callback that OverlayAdapter calls with each holder to put on the map.
 */
package com.belvaro.common.mapbase.interfac;

import com.belvaro.common.mapbase.core.AbsOverlayOptionsHolder;

public interface OptionsHolderAdapter {
    void adapter(AbsOverlayOptionsHolder optionsHolder);
}
