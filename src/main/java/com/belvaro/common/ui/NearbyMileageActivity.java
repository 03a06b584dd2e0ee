/*
 * Collects a start city, an end city and a calculation type, checks them, and opens
 * NearbyMileageResultActivity with the cities and a numeric policy value. The cities can come from
 * intent extras ("startCity", "endCity") or from saved instance state, and saved state is applied
 * last. On save, the displayed city text is stored under the two KEY_ constants.
 */
package com.belvaro.common.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.cityview.CityChoosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.map.impl.R;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import java.util.Arrays;

public class NearbyMileageActivity extends CommonAbstractBaseActivity {
	public static final String KEY_START_CITY = "key_start_city";
	public static final String KEY_END_CITY = "key_end_city";

	@ViewResource("nearby_mileage_start_choosenview")
	public CityChoosenButton startCityButton;
	@ViewResource("nearby_mileage_end_choosenview")
	public CityChoosenButton endCityButton;
	@ViewResource("ib_mile_calcu")
	public Button calcButton;
	@ViewResource("sp_mileage_calc_type")
	public CustomItemChosenButton calcTypeButton;

	public int policyState;// 计算类型
	/**
	 * Indexed by the selected entry's position in R.array.mileage_calc_type. For example, position
	 * 0 gives 2 and position 1 gives 1.
	 */
	public int policyValues[] = { 2, 1, 3, 4 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mile_calc);
		onInit();
		ViewInjector.inject(this);
		initExtras();
		initViews();
		// Runs after initExtras, so restored cities replace those from the intent.
		if (savedInstanceState != null) {
			String startCity = savedInstanceState.getString(KEY_START_CITY);
			String endCity = savedInstanceState.getString(KEY_END_CITY);
			startCityButton.initCity(startCity);
			endCityButton.initCity(endCity);
		}
	}

	private void initExtras() {
		if (getIntent() != null && getIntent().getExtras() != null) {
			String startCity = getIntent().getExtras()
					.getString("startCity");
			String endCity = getIntent().getExtras().getString(
					"endCity");
			if(StringUtils.isNotEmpty(startCity)) {
				startCityButton.initCity(startCity);
			}
			if(StringUtils.isNotEmpty(endCity)) {
				endCityButton.initCity(endCity);
			}
		}
	}

	@OnClickEvent("btn_back")
	public void btnBackOnClickListener(View view) {
		if (RepeatClickUtils.check())
			return;
		onBackEvent();
	}

	@OnClickEvent("ib_mile_calcu")
	public void btnMileCalcuOnClickListener(View view) {
		// 如果点击过快，则被拦截，不给予处理
		if (RepeatClickUtils.check())
			return;

		String startCity = startCityButton.getText().toString();
		if (StringUtils.isEmpty(startCity)) {
			DialogUtils.showDefaultHintCustomDialog(getActivity(),
					"请选择出发地");
			return;
		}
		String endCity = endCityButton.getText().toString();
		if (StringUtils.isEmpty(endCity)) {
			DialogUtils.showDefaultHintCustomDialog(getActivity(),
					"请选择目的地");
			return;
		}
		// The same city for both ends is rejected. The destination is then cleared, so the user
		// must choose it again.
		if (startCity.equals(endCity)) {
			DialogUtils.showDefaultHintCustomDialog(getActivity(),
					"出发地和目的地不能相同");
			endCityButton.setText("");
			endCityButton.setCounty(null, null, null);
			return;
		}
		calcTypeButton.hiddenTitle();
		String text = calcTypeButton.getText().toString();
		// Finds the selected text's position in the type array. Text not found gives -1, and the
		// policy then falls back to 1.
		int position = Arrays.asList(
				getResources().getStringArray(R.array.mileage_calc_type))
				.indexOf(text);
		if (position >= 0) {
			policyState = policyValues[position];
		} else {
			policyState = 1;
		}
		if (policyState <= 0) {
			policyState = 1;
		}
		app.handleTCEvent(this, "里程计算");
		Bundle bundle = new Bundle();
		bundle.putString("startCity", startCity.toString());
		bundle.putString("endCity", endCity.toString());
		bundle.putInt("policyState", policyState);
		ActivityUtils.gotoModel(context, NearbyMileageResultActivity.class,
				bundle);
	}

	@Override
	public void initViews() {
		startCityButton.setUnLimitedFlag(false);
		endCityButton.setUnLimitedFlag(false);
		// Preselects the second entry, which maps to policy value 1.
		calcTypeButton.choicePosition(1);
	}

	@Override
	public void onUpdateUI(Object result, boolean status) {
	}

	@Override
	public void onBackEvent() {
		finish();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_START_CITY, startCityButton.getText()
				.toString());
		outState.putString(KEY_END_CITY, endCityButton.getText().toString());
	}
}
