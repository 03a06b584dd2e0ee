/*
 * Same page adapter as IndicatorFragmentAdapter, but built on FragmentStatePagerAdapter, which
 * removes fragments that move away from the current page and keeps only their saved state. That
 * suits long page lists, where keeping every fragment alive would cost more memory. The fragment
 * and title lists are read by the same index, and forceRefresh has the same meaning.
 */
package com.obnotia.support.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/********************************************
 * 功能说明: 更具有节约意义的适配器
 *****************************************/
public class IndicatorFragmentStatePagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {
    public List<T> fragments;
    public List<String> titles;

    public IndicatorFragmentStatePagerAdapter(FragmentManager fm, List<T> fragments, List<String> titles) {
        this(fm, fragments, titles, false);
    }


    /**
     * When true, getItemPosition returns POSITION_NONE for every page, so notifyDataSetChanged
     * rebuilds all pages from getItem.
     */
    public boolean forceRefresh = false;

    /**
     * @param forceRefresh 是否强制刷新
     */
    public IndicatorFragmentStatePagerAdapter(FragmentManager fm, List<T> fragments, List<String> titles, boolean forceRefresh) {
        super(fm);
        this.fragments = fragments;
        this.forceRefresh = forceRefresh;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int postion) {
        // A null or empty list gives null; any other index outside the list throws.
        if (fragments == null || fragments.size() == 0)
            return null;
        return fragments.get(postion);
    }

    @Override
    public int getCount() {
        if (fragments == null)
            return 0;
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        if (forceRefresh) {
            return POSITION_NONE;
        } else {
            // Without forceRefresh, the base class treats existing pages as unchanged, so swapping
            // list contents does not redraw pages already built.
            return super.getItemPosition(object);
        }
    }

    @Override
    public CharSequence getPageTitle(int postion) {
        // titles is indexed like fragments, so it needs at least as many entries.
        return titles.get(postion);
    }
}
