/*
 * Serves a fixed list of ready-made Views to a ViewPager. Each page View itself is added to the
 * container and returned as its key, so isViewFromObject is a plain identity check and destroyItem
 * removes the view found at the same position.
 */
package com.belvaro.common.views.guidepage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * viewpager适配器
 *@ClassName GuideViewPagerAdapter
 *@PackageName com.belvaro.common.views.guidepage
 *
 */
public class GuideViewPagerAdapter extends PagerAdapter {
    public List<View> pagerList;

    public GuideViewPagerAdapter(List<View> pagerList) {
        this.pagerList = pagerList;
    }

    @Override
    public int getCount() {
        // The page count follows the list's current size.
        return pagerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pagerList.get(position));
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pagerList.get(position);
        container.addView(page);
        return page;
    }

}
