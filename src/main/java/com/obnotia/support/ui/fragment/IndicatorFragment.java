/*
 * Sets up a ViewPager of child fragments with a line indicator. bindPage builds one of two pager
 * adapters over the given fragments and titles, attaches it, keeps the other pages offscreen and
 * picks the indicator mode from the page count. The adapter is kept in pagerAdapter so
 * notifyPageDataSetChanged can refresh it later.
 */
package com.obnotia.support.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.obnotia.support.ui.adapter.IndicatorFragmentAdapter;
import com.obnotia.support.ui.adapter.IndicatorFragmentStatePagerAdapter;
import com.obnotia.support.ui.widget.LinePagerIndicatorView;

import java.util.List;

/**
 * 带指示条的Fragment配置
 */

public abstract class IndicatorFragment<T extends Fragment> extends BaseFragment {
    /**
     * Set only by bindPage, so notifyPageDataSetChanged needs bindPage to have run with a non-null
     * ViewPager first.
     */
    public PagerAdapter pagerAdapter;
    // If each fragment need to renew, here must be set to true.
    public boolean isNeedRenewPage = false;

    public void bindPage(ViewPager viewPager, LinePagerIndicatorView indicatorView, List<T> fragments, List<String> titles) {

        if (viewPager != null) {
            if (isNeedRenewPage) {
                pagerAdapter = new IndicatorFragmentStatePagerAdapter<>(getChildFragmentManager(), fragments, titles);
            } else {
                pagerAdapter = new IndicatorFragmentAdapter<>(getChildFragmentManager(), fragments, titles);
            }
            viewPager.setAdapter(pagerAdapter);
        }
        // Keeps every other page alive: 4 fragments give a limit of 3, while 0 or 1 fragment gives
        // 1.
        viewPager.setOffscreenPageLimit(fragments.size() > 1 ? fragments.size() - 1 : 1);

        indicatorView.setViewPager(viewPager);
        indicatorView.setIndicatorMode(fragments.size() >= 5 ? LinePagerIndicatorView.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME : LinePagerIndicatorView.IndicatorMode.MODE_WEIGHT_NOEXPAND_NOSAME);
    }

    public void notifyPageDataSetChanged() {
        pagerAdapter.notifyDataSetChanged();
    }
}
