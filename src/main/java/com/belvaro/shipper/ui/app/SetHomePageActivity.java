/*
 * Lets the user choose one of three home-page layouts on a segmented radio group, previewing each
 * choice with an image and storing it under the key "home_page_type" in a shared-preferences file.
 * initViews restores the stored value by checking the matching button, and onCheckedChanged keeps
 * the type field and the preview image in step with the selection. onConfirmClicked writes type
 * back to the same file, records an analytics event through TCAgent and closes the screen.
 */
package com.belvaro.shipper.ui.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.tendcloud.tenddata.TCAgent;

import info.hoang8f.android.segmented.SegmentedGroup;

public class SetHomePageActivity extends CommonAbstractBaseActivity implements RadioGroup.OnCheckedChangeListener {
	@ViewInject(R.id.sg_home_page_type)
	public SegmentedGroup sg_home_page_type;

	@ViewInject(R.id.rb_home_page_type_1)
	public RadioButton rb_home_page_type_1;

	@ViewInject(R.id.rb_home_page_type_2)
	public RadioButton rb_home_page_type_2;

	@ViewInject(R.id.rb_home_page_type_3)
	public RadioButton rb_home_page_type_3;

	@ViewInject(R.id.btn_save_home_page_type)
	public Button btn_save_home_page_type;

	@ViewInject(R.id.iv_home_page)
	public ImageView iv_home_page;

	/**
	 * Holds the layout constant for the current selection; onConfirmClicked saves whatever it
	 * holds at that moment.
	 */
	public String type = null;

	public static final String HOME_PAGE_TYPE_CAR = "home_page_type_car";//首页车源列表

	public static final String HOME_PAGE_TYPE_SCHEDULE = "home_page_type_schedule";//首页调度页面

	public static final String HOME_PAGE_TYPE_FUNCTION = "home_page_type_function";//首页功能页面

	@OnClick(R.id.btn_back)
	public void btnBackOnClickListener(View view) {
		if(RepeatClickUtils.check()) {
			return;
		}
		onBackEvent();
	}

	@Override
	public void initViews() {
		final int checkedColor = getResources().getColor(R.color.title_text_color);
		final int defaultColor = getResources().getColor(R.color.white);
		sg_home_page_type.setTintColor(checkedColor, defaultColor);
		// The listener is registered before the stored selection is checked below, so that
		// onCheckedChanged can set type and the preview for it.
		sg_home_page_type.setOnCheckedChangeListener(this);

		// An unrecognised stored value matches no case, so no button is checked and type stays
		// null.
		String homePageType = SharePrefsFileUtils.getSharePrefsFileValue(context,"com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "home_page_type");
		if(StringUtils.isNotEmpty(homePageType)){
			switch (homePageType){
				case HOME_PAGE_TYPE_CAR: {
					rb_home_page_type_1.setChecked(true);
					break;
				}
				case HOME_PAGE_TYPE_SCHEDULE: {
					rb_home_page_type_2.setChecked(true);
					break;
				}
				case HOME_PAGE_TYPE_FUNCTION: {
					rb_home_page_type_3.setChecked(true);
					break;
				}
			}
		}else{
			// With nothing stored yet, the car-list layout is written as the default right away
			// and mirrored in type, without checking a button.
			SharePrefsFileUtils.setSharePrefsFileValue(context,"com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "home_page_type",HOME_PAGE_TYPE_CAR);
			type = HOME_PAGE_TYPE_CAR;
		}

	}

	@Override
	public void onBackEvent() {
		finish();
	}

	@Override
	public void onUpdateUI(Object result, boolean isUpdate) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_set_home_page);
		FunnyView.inject(this);
		onInit();
		initViews();
	}

	@OnClick(R.id.btn_save_home_page_type)
	public void onSaveClick(View view){
		if(RepeatClickUtils.check()){
			return;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An unexpected id keeps the first preview image and leaves type unchanged.
		int resId = R.drawable.home_page1;
		switch (checkedId) {
			case R.id.rb_home_page_type_1: {
				type = HOME_PAGE_TYPE_CAR;
				resId = R.drawable.home_page1;
				break;
			}
			case R.id.rb_home_page_type_2: {
				type = HOME_PAGE_TYPE_SCHEDULE;
				resId = R.drawable.home_page2;
				break;
			}
			case R.id.rb_home_page_type_3: {
				type = HOME_PAGE_TYPE_FUNCTION;
				resId = R.drawable.home_page3;
				break;
			}
		}
		iv_home_page.setImageResource(resId);
	}

	@OnClick(R.id.btn_confrim)
	public void onConfirmClicked(View view){
		// Saves type without a repeat-click check, then sends the analytics event on the
		// application context and finishes.
		SharePrefsFileUtils.setSharePrefsFileValue(context,"com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "home_page_type", type);
		TCAgent.onEvent(FkhApplicationHolder.getFkhApplication().getContext(), "设置首页");
		onBackEvent();
	}
}
