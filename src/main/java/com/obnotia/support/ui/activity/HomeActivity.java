/*
 * Home screen whose initView looks up the bottom tabs, divider and pager. bindFragement then puts
 * a fixed list of fragments into the pager through a private adapter and links the tabs to that
 * pager.
 */
package com.obnotia.support.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obnotia.support.ui.R;
import com.obnotia.support.ui.widget.NoScrollViewPager;
import com.obnotia.support.ui.widget.tabbar.BottomTabsLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity {

	/**
	 * 底部菜单
	 */
	public BottomTabsLayout bottomTabs;

	/**
	 * 分隔线
	 */
	public View dividerLine;

	/**
	 * 内容区
	 */
	public NoScrollViewPager viewPager;

	/**
	 * Adapter that copies the given list, so later changes to the caller's list don't reach it;
	 * its page change callbacks do nothing.
	 */
	private class MainAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
		public List<Fragment> fragments = new ArrayList<>();

		public MainAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments.addAll(fragments);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	public void bindFragement(NoScrollViewPager viewPager, BottomTabsLayout bottomTabs, List<Fragment> fragments) {
		// The views passed in replace the ones found in initView.
		this.bottomTabs = bottomTabs;
		this.viewPager = viewPager;
		/**
		 * 缓存全部页面
		 */
		viewPager.setOffscreenPageLimit(fragments.size() - 1);

		MainAdapter mainAdapter = new MainAdapter(getSupportFragmentManager(), fragments);

		viewPager.setAdapter(mainAdapter);
		bottomTabs.setViewPager(viewPager);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_home;
	}

	@Override
	public void initView() {
		bottomTabs = (BottomTabsLayout) findViewById(R.id.alphaIndicator);
		dividerLine = findViewById(R.id.line1);
		viewPager = (NoScrollViewPager) findViewById(R.id.mViewPager);
	}
}
