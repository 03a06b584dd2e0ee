/*
 * Hosts a two-tab pager, a map fragment and a list fragment, with swiping disabled so only the tab
 * headers change pages. Both fragments receive this activity's queryMap, which is seeded from the
 * device position and later replaced by the filter screen's result. The filter button opens
 * SocialCarConditionActivity with request code 10 and the current ConditionGroup. onActivityResult
 * stores the returned conditions and query, then calls refresh. conditions is also saved and
 * restored with the instance state.
 */
package com.belvaro.shipper.ui.car;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.entity.mapentity.LocationHolder;
import com.belvaro.common.interfaces.locationImp.ILocationResult;
import com.belvaro.common.location.BDLocationService;
import com.belvaro.common.ui.PagerSelectActivity;
import com.belvaro.common.utils.LatLngConvert;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.views.viewpager.ControledViewPager;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.car.entity.ConditionGroup;
import com.belvaro.shipper.utils.QueryHelper;

import java.util.HashMap;

public class SocialCarActivity extends PagerSelectActivity<SocialCarLocationFragment, SocialCarFragment> {
	public ControledViewPager controlledPager;
	public HashMap<String, String> queryMap = new HashMap<String, String>();

	public ConditionGroup conditions = null;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 10 matches the filter launch; conditions is taken even when the returned
		// map is empty.
		if (resultCode == RESULT_OK && requestCode == 10) {
			conditions = (ConditionGroup) data.getSerializableExtra("ConditionGroup");
			HashMap<String, String> map = (HashMap<String, String>) data.getSerializableExtra("result");
			if (map != null && !map.isEmpty()) {
				// Cleared and refilled in place rather than reassigned; an empty or null result
				// leaves the previous query untouched and skips refresh.
				queryMap.clear();
				queryMap.putAll(map);
				refresh();
			}
		}
	}

	@Override
	public void onCreateBodyPart(ViewGroup bodyPartContainer) {
		View layout = View.inflate(this, R.layout.frame_controlable_view_pager, bodyPartContainer);
		viewpager = (ViewPager) layout.findViewById(R.id.viewpager);
		controlledPager = (ControledViewPager) viewpager;
		// Disables swiping, so pages change only through the tabs.
		controlledPager.setPagingEnabled(false);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("ConditionGroup", conditions);
	}

	@Override
	public void onTitleInflated(ViewGroup titleContainer) {
		View.inflate(this, R.layout.frame_title_with_white_width_wrap_button, titleContainer);
		TemplateTitleUtil.setTitle(this, "地图找车");
		TemplateTitleUtil.setButtonVisibility(this, View.VISIBLE);
		TemplateTitleUtil.setButtonText(this, "筛选");

		TemplateTitleUtil.registerBackEnvent(this);
		TemplateTitleUtil.registerButtonEnvent(this, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("ConditionGroup", conditions);
				UIHelper.startActivityForResult(getActivity(), 10, SocialCarConditionActivity.class, bundle);
			}
		});

		setLeftTabText("地图");
		setRightTabText("列表");

		queryMap.clear();
		// Stored coordinates count only when the latitude is non-zero and the longitude's
		// magnitude exceeds 0.1; otherwise a fresh fix is requested.
		boolean hasLoc = Math.abs(app.getLatitude()) > 0.0 && Math.abs(app.getLongitude()) > 0.1;
		if (hasLoc) {
			QueryHelper builder = new QueryHelper();
			builder.setLatitude(app.getLatitude()).setLongitude(app.getLongitude());
			queryMap.putAll(builder.build());
		} else {
			// 获取位置信息
			BDLocationService.startLocation(this, new ILocationResult() {
				@Override
				public void onLocationFinished(LocationHolder location) {
					if (location.isLocationSuccess()) {
						// Converted with locationToBd0911 before the query is built; a failed fix
						// leaves queryMap empty and triggers no refresh.
						LatLngConvert.locationToBd0911(location);
						QueryHelper builder = new QueryHelper();
						builder.setLatitude(location.getLatitude()).setLongitude(location.getLongitude());
						queryMap.putAll(builder.build());
						refresh();
					}

				}
			});
		}
	}

	@Override
	public void restoreInstanceState(Bundle savedInstanceState) {
		super.restoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			conditions = (ConditionGroup) savedInstanceState.getSerializable("ConditionGroup");
		}
	}

	@Override
	public void setTabMenuBackground(int position) {
		setTabBackground(position);
	}

	/**
	 * 初始化左边ViewPager
	 */
	@Override
	public SocialCarLocationFragment initLeftPagerFragment() {
		SocialCarLocationFragment mapFragment = new SocialCarLocationFragment();
		// Receives queryMap before any position or filter has been added to it.
		mapFragment.setQueryMap(queryMap);
		return mapFragment;
	}

	/**
	 * 初始化右边ViewPager 
	 */
	@Override
	public SocialCarFragment initRightPagerFragment() {
		SocialCarFragment fragment = new SocialCarFragment();
		fragment.setQueryMap(queryMap);
		return fragment;
	}
}
