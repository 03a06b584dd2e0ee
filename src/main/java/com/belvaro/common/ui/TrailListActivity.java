/*
 * Screen that lists a location trail passed in through RunTimeCache under KEY_ROUTERESP. onCreate
 * takes the list from the cache, then initView configures the TrailListFragment placed in the
 * layout from the intent extras. It then either shows the empty view or passes the list on.
 */
package com.belvaro.common.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvaro.common.cache.RunTimeCache;
import com.belvaro.common.entity.GpsInfo;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.map.impl.R;
import com.elmeno.ViewInjector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 司机轨迹(列表)
 */

public class TrailListActivity extends CommonAbstractBaseActivity {

	/**
	 * Intent extras read in initView: whether the location icon shows, and its image resource (0
	 * when the extra is missing).
	 */
	public static final String OPEN_LOCATION_MASK = "OPEN_LOCATION_MASK";
	public static final String OPEN_LOCATION_ID = "OPEN_LOCATION_ID";

	/**
	 * 路线
	 */
	public static final String KEY_ROUTERESP = "routeResp";

	public TrailListFragment trailListFragment;
	public TextView emptyView;
	/**
	 * 航迹点
	 */
	public List<GpsInfo> gpsInfos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trail_list);
		ViewInjector.inject(this);
		// Read once in onCreate, so the list must be in the cache before the activity starts; a
		// missing entry leaves gpsInfos null and shows the empty view.
		gpsInfos = (List<GpsInfo>) RunTimeCache.instance.getOnce(KEY_ROUTERESP);
		initView();
	}

	private void initView() {
		TemplateTitleUtil.setTitle(this, "定位轨迹");
		TemplateTitleUtil.registerBackEnvent(this);
		trailListFragment=(TrailListFragment) this.getSupportFragmentManager().findFragmentById(R.id.trailList);
		trailListFragment.setLocationVisible(this.getIntent().getBooleanExtra(OPEN_LOCATION_MASK, false));
		trailListFragment.setLocationImageResId(this.getIntent().getIntExtra(OPEN_LOCATION_ID, 0));
		emptyView = (TextView) findViewById(R.id.empty);
		// allInfos collects only entries whose location is neither empty nor the text "null"; it
		// decides whether the empty view is shown.
		List<GpsInfo> allInfos=new ArrayList<GpsInfo>();
		if(gpsInfos==null){
			emptyView.setVisibility(View.VISIBLE);
		}else{
			for (GpsInfo gpsInfo : gpsInfos) {
				String location=gpsInfo.getLocation();
				if(TextUtils.isEmpty(location)||"null".equals(location)){
					continue;
				}
				allInfos.add(gpsInfo);
			}
			if(allInfos.isEmpty()){
				emptyView.setVisibility(View.VISIBLE);
			}else{
				// Reverses the cached list in place before handing it over, so its last entry
				// appears first.
				Collections.reverse(gpsInfos);
				trailListFragment.updateView(gpsInfos);
			}
			
		}
	
		
	}

	
	
	
}
