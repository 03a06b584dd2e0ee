/*
 * Lets the user edit alarm search criteria held in an AlarmRequ and send them back to the caller.
 * The request arrives as the AlarmRequ_Bean extra, is drawn by bindAlarmRequToUi, and is kept
 * across recreation in the saved instance state. The alarm type is picked in AlarmConfigActivity
 * (request 10, result 20) and written into the request right away. The other fields are read back
 * from the views only when search is pressed, which returns the request under the same key with
 * result code 20 and finishes.
 */
package com.belvaro.shipper.ui.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.AlarmConfig;
import com.belvaro.shipper.entity.AlarmRequ;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AlarmConditionActivity extends CommonAbstractBaseActivity {

	/**
	 * Key used for the incoming extra, the saved-state entry and the returned extra;
	 * AlarmManageActivity reads the result under it too.
	 */
	public static final String AlarmRequ_Bean = "alarmRequ_bean";

	@ViewInject(R.id.sp_city_abbr)
	public CustomItemChosenButton cityAbbrButton;

	@ViewInject(R.id.sp_lpn_letter)
	public CustomItemChosenButton lpnLetterButton;

	@ViewInject(R.id.et_license_plate_num)
	public CustomItemChosenButton plateNumButton;

	@ViewInject(R.id.et_alarm_type)
	public TextView alarmTypeView;

	@ViewInject(R.id.et_alarm_source)
	public CustomItemChosenButton alarmSourceButton;


	@ViewInject(R.id.tv_title)
	public TextView titleView;

	public AlarmRequ alarmRequ;

	/**
	 * Fills the views from the alarmRequ field, creating an empty request first when it is null so
	 * that reset and search have an object to write into.
	 */
	public void bindAlarmRequToUi(AlarmRequ alarmRequ){
		if(this.alarmRequ == null){
			this.alarmRequ = new AlarmRequ();
		}
		// The stored plate has the form built in onSearchClicked: one city character, one letter,
		// a hyphen, then the number, so "京A-12345" splits into "京", "A" and "12345", skipping the
		// hyphen at index 2.
		String plateNo = this.alarmRequ.getPlateNo();
		if(StringUtils.isNotBlank(plateNo)){
			cityAbbrButton.setText(plateNo.substring(0,1));
			lpnLetterButton.setText(plateNo.substring(1,2));
			plateNumButton.setText(plateNo.substring(3));
		}else{
			// With no plate, the two prefix pickers fall back to fixed defaults and the number
			// field is cleared.
			cityAbbrButton.setText("京");
			lpnLetterButton.setText("A");
			plateNumButton.setText("");
		}

		alarmTypeView.setText(this.alarmRequ.getAlarmName());

		if(StringUtils.isNotBlank(this.alarmRequ.getAlarmSourceName())){
			alarmSourceButton.setText(this.alarmRequ.getAlarmSourceName());
		}else{
			// This placeholder is read back by onSearchClicked; it is not in the source-name
			// array, so it maps to an empty source code.
			alarmSourceButton.setText("请选择报警来源");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request 10, the alarm type picker, is handled; any result other than 20, such as
		// the 21 its back button sends, leaves the type unchanged.
		switch (requestCode){
			case 10:
				if(resultCode == 20){
					// Both the display name and the type code are stored, so the search carries
					// the code, not just the text shown.
					AlarmConfig alarmConfig = (AlarmConfig)data.getSerializableExtra("KV_1");
					if (alarmConfig != null) {
						alarmRequ.setAlarmName(alarmConfig.getName());
						alarmRequ.setAlarmType(alarmConfig.getAlarmType());
						alarmTypeView.setText(this.alarmRequ.getAlarmName());
					}
				}
				break;
		}
	}

	@OnClick(R.id.tv_clear)
	public void onAlarmTypeClicked(View view){
		Intent intent = new Intent();
		intent.setClass(this,AlarmConfigActivity.class);
		startActivityForResult(intent,10);
	}

	@OnClick(R.id.title_back_btn)
	public void onBackCLicked(View view){
		onBackEvent();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm_condition);
		// May be null when the caller sent no request; bindAlarmRequToUi then creates an empty
		// one.
		alarmRequ = (AlarmRequ)getIntent().getSerializableExtra(AlarmRequ_Bean);
		FunnyView.inject(this);
		titleView.setText("查询");

		// Must run after FunnyView.inject, which fills the view fields that binding writes to.
		bindAlarmRequToUi(alarmRequ);
		alarmSourceButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
			@Override
			public void onItemChoosenButtonClick(CustomItemChosenButton view, int which, CustomItemChoosenEntity choosenEntity) {
			}
		});
	}

	@OnClick(R.id.tv_reset)
	public void onResetClicked(View view){
		alarmRequ.reset();
		bindAlarmRequToUi(alarmRequ);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Replaces the request read from the intent in onCreate with the saved one and redraws the
		// views from it.
		alarmRequ = (AlarmRequ)savedInstanceState.getSerializable(AlarmRequ_Bean);
		bindAlarmRequToUi(alarmRequ);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(AlarmRequ_Bean,alarmRequ);
	}

	@OnClick(R.id.tv_search)
	public void onSearchClicked(View view){
		Intent intent = new Intent();

		try{
			// Names and codes are parallel arrays: the position of the chosen name in alram_source
			// picks the code at the same position in alram_source_name, and an unmatched name
			// gives an empty code.
			List<String> alarmSourceNames = Arrays.asList(getResources().getStringArray(R.array.alram_source));

			alarmRequ.setAlarmSourceName(alarmSourceButton.getText().toString());


			int index = alarmSourceNames.indexOf(this.alarmRequ.getAlarmSourceName());

			if(index != -1){
				alarmRequ.setAlarmSource(getResources().getStringArray(R.array.alram_source_name)[index]);
			}else{
				alarmRequ.setAlarmSource("");
			}
		}catch (Exception e){
			// A failure here is only logged; the search still goes on with whatever source values
			// were set.
			e.printStackTrace();
		}

		// The type name comes from the view, while the type code changes only when a type is
		// picked.
		alarmRequ.setAlarmName(alarmTypeView.getText().toString());

		String cityAbbr = cityAbbrButton.getText().toString();
		String lpnLetter = lpnLetterButton.getText().toString();
		String lpnNum = plateNumButton.getText().toString().toUpperCase(Locale.CHINA);

		// A blank number clears the plate, so the prefix pickers alone never filter; for example
		// "京", "A" and "ab12" give "京A-AB12".
		if(StringUtils.isNotBlank(lpnNum)){
			StringBuilder sb = new StringBuilder();
			sb.append(cityAbbr);
			sb.append(lpnLetter);
			sb.append("-");
			sb.append(lpnNum);

			alarmRequ.setPlateNo(sb.toString());
		}else{
			alarmRequ.setPlateNo(null);
		}

		intent.putExtra(AlarmRequ_Bean,alarmRequ);

		// Result code 20 is what AlarmManageActivity checks before applying the returned request.
		setResult(20,intent);
		finish();
	}

	@Override
	public void onUpdateUI(Object updator, boolean isLoadSucess) {

	}
}
