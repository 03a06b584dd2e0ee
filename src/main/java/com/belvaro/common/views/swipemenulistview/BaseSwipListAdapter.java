package com.belvaro.common.views.swipemenulistview;

import android.widget.BaseAdapter;

/**
 * Basic Adapter for swipe list view.
 */
public abstract class BaseSwipListAdapter extends BaseAdapter {

    /**
     * Whether the item at the given position can be swiped.
     * 
     * @param position
     * @return true by default
     */
    public boolean getSwipEnableByPosition(int position) {
        // Override and return false for rows that must not open a swipe menu.
        return true;
    }

}
