/*
 * Binds a list of fragments and tab titles to a ViewPager and a LinePagerIndicatorView. The
 * adapter type is chosen by isNeedRenewPage and the indicator layout by the number of tabs.
 * notifyPageDataSetChanged uses the adapter created in bindPage, so bindPage must run first.
 */
package com.obnotia.support.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.obnotia.support.ui.adapter.IndicatorFragmentAdapter;
import com.obnotia.support.ui.adapter.IndicatorFragmentStatePagerAdapter;
import com.obnotia.support.ui.widget.LinePagerIndicatorView;

import java.util.List;

public abstract class IndicatorActivity<T extends Fragment> extends BaseActivity {
    public PagerAdapter pagerAdapter;
    public boolean isNeedRenewPage = false;

    public void bindPage(ViewPager viewPager, LinePagerIndicatorView linePagerIndicatorView, List<T> viewPagerContentFragment, List<String> tabTitles) {
        if (viewPager != null) {
            // isNeedRenewPage must be set before bindPage runs; when it is true,
            // IndicatorFragmentStatePagerAdapter is used instead of IndicatorFragmentAdapter.
            if(isNeedRenewPage) {
                pagerAdapter = new IndicatorFragmentStatePagerAdapter(getSupportFragmentManager(), viewPagerContentFragment, tabTitles);
            }else{
                pagerAdapter = new IndicatorFragmentAdapter(getSupportFragmentManager(), viewPagerContentFragment, tabTitles);
            }
            viewPager.setAdapter(pagerAdapter);
        }

        /**
         * 缓存全部页面
         */
        viewPager.setOffscreenPageLimit(viewPagerContentFragment.size() > 1 ? viewPagerContentFragment.size() - 1 : 1);

        linePagerIndicatorView.setViewPager(viewPager);
        /**
         * tab不少于5个时使用不平分宽度的显示模式
         */
        linePagerIndicatorView.setIndicatorMode(viewPagerContentFragment.size()>=5 ? LinePagerIndicatorView.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME : LinePagerIndicatorView.IndicatorMode.MODE_WEIGHT_NOEXPAND_NOSAME);
    }

    public void notifyPageDataSetChanged(){
        pagerAdapter.notifyDataSetChanged();
    }
}
