/*
 * PagerAdapter over a prebuilt list of views. instantiateItem adds the view at a position to the
 * ViewPager and returns that view as the page key, which isViewFromObject matches by identity;
 * destroyItem removes it again. The list is kept by reference, so the count follows changes to it.
 */
package com.belvaro.common.views.ads;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class AdViewPageAdpter extends PagerAdapter {

	public List<View> views;

	public AdViewPageAdpter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position),0);
		return views.get(position);
	}

}
