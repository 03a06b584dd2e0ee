/*
 * Callback that BottomTabsLayout asks before switching tabs on a click; returning true cancels the
 * switch.
 */
package com.obnotia.support.ui.widget.tabbar;

public interface OnTabChangedListner {
    boolean onTabSelected(int selected,int currently);
}
