/*
 * Pager adapter that shows one fragment per page, in the order of the list given at construction.
 */
package com.belvaro.adapterlib;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 页面适配器, 一个 Fragment 一页
 */
public class FragmentContentAdatper extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public FragmentContentAdatper(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this when it needs to create the fragment for a page.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports no pages instead of failing.
        return fragments == null ? 0 : fragments.size();
    }
}
