/*
 * Pages a fixed list of prebuilt views in a ViewPager, using each view itself as its page object.
 */
package com.belvaro.shipper.presenter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPageAdapter extends PagerAdapter {
    public List<View> views;

    public ViewPageAdapter(List<View> views){
        this.views = views;
    }

    @Override
    public int getCount() {
        // The count comes straight from the list, so views must be non-null.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the same view it added as the
        // page key.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(views.get(position));
    }

    /**
     * A view can have only one parent, so the same view instance must not appear twice in the
     * list.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(views.get(position), 0);
        return views.get(position);
    }
}
