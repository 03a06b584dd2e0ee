/*
 * Supplies a ViewPager with a fixed list of fragments and their page titles. The fragment and
 * title lists are kept by reference, and the titles are read by the same index as the fragments.
 * forceRefresh decides whether notifyDataSetChanged makes the pager rebuild every page or keep the
 * ones it already holds.
 */
package com.obnotia.support.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/********************************************
 * 功能说明: 用于 fragment 切换时的数据适配
 *****************************************/
public class IndicatorFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {
    public List<T> fragments;
    public List<String> titles;
    /**
     * When true, getItemPosition reports every page as gone, so each notifyDataSetChanged rebuilds
     * all pages.
     */
    public boolean forceRefresh = false;


    public IndicatorFragmentAdapter(FragmentManager fm, List<T> fragments, List<String> titles) {
        this(fm, fragments, titles, false);
    }

    /**
     * @param forceRefresh 是否强制刷新
     */
    public IndicatorFragmentAdapter(FragmentManager fm, List<T> fragments, List<String> titles, boolean forceRefresh) {
        super(fm);
        this.fragments = fragments;
        this.forceRefresh = forceRefresh;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null for a null or empty list; otherwise an index outside the list throws.
        if (fragments == null || fragments.size() == 0)
            return null;
        return fragments.get(position);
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
            // POSITION_NONE tells the pager the page no longer exists, so it removes the page and
            // asks getItem again.
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public CharSequence getPageTitle(int postion) {
        // titles must hold an entry for every fragment index; a null or shorter list throws here.
        return titles.get(postion);
    }
}
