/*
 * Filter screen for finding cars: it restores or creates a ConditionGroup, shows its values in the
 * views, and updates it as the user picks options. The group is taken from saved state first, then
 * from the "ConditionGroup" intent extra, and otherwise is built from the app's current address
 * and coordinates. The address comes from LocationActivity under request code 10 and is read back
 * in onActivityResult. Search needs a chosen point; it turns the group into a QueryHelper and
 * returns the built value under "result" with RESULT_OK.
 */
package com.belvaro.shipper.ui.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.entity.SelectPiontEntity;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.LocationActivity;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.car.entity.CarLenghtEntity;
import com.belvaro.shipper.ui.car.entity.CarTypeEntity;
import com.belvaro.shipper.ui.car.entity.CarWeightEntity;
import com.belvaro.shipper.ui.car.entity.ConditionGroup;
import com.belvaro.shipper.utils.QueryHelper;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

public class SocialCarConditionActivity extends CommonAbstractBaseActivity {
	@ViewResource("ccb_choosen_car_type")
	public CustomItemChosenButton carTypeButton;
	
	@ViewResource("ccb_choosen_car_length")
	public CustomItemChosenButton carLengthButton;
	
	@ViewResource("ccb_choosen_car_tong")
	public CustomItemChosenButton carWeightButton;
	
	@ViewResource("tv_address")
	public TextView addressText;

	@ViewResource("et_section_red")
	public EditText sectionRedEdit;
	
	/**
	 * Filter state shared by every handler here; it is assigned in onCreate before any listener or
	 * click handler can run, written by the three choice listeners and by onActivityResult, and
	 * saved in onSaveInstanceState.
	 */
	public ConditionGroup conditionGroup=null;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK){
			// 10 is the request code passed to startActivityForResult in onAddressClicked.
			if(requestCode==10){
				SelectPiontEntity entity = (SelectPiontEntity) data.getSerializableExtra("SelectPiontEntity");
				if (entity != null) {
					setText(addressText, entity.getAddress());
				}
				// The point is replaced even when the extra is absent, leaving it null, and
				// onSearchClicked then asks for an address instead of searching.
				conditionGroup.setEntity(entity);
			}
		}
	}

	@OnClickEvent("tv_address")
	public void onAddressClicked(View view){
		// When check() returns true the tap is dropped, so rapid double taps open only one
		// location screen.
		if(RepeatClickUtils.check()){return;}
		Bundle bundle = new Bundle();
		// The current point, if any, is passed under the same key that onActivityResult reads the
		// answer back from.
		if (conditionGroup != null) {
			bundle.putSerializable("SelectPiontEntity", conditionGroup.getEntity());
		}
		UIHelper.startActivityForResult(this,10, LocationActivity.class, bundle);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_social_car_condition);
		TemplateTitleUtil.setTitle(this, "筛选");
		TemplateTitleUtil.registerBackEnvent(this);
		ViewInjector.inject(this);
		// A saved state wins over the intent extra, so a recreated screen keeps the user's edits
		// rather than the caller's original values.
		if(savedInstanceState!=null){
			conditionGroup = (ConditionGroup) savedInstanceState.getSerializable("ConditionGroup");
		}else {
			conditionGroup = (ConditionGroup) getIntent().getSerializableExtra("ConditionGroup");
		}
		if(conditionGroup==null){
			// Default group: only the point is filled in, from the app's current detailed address
			// and coordinates; the car filters stay unset.
			conditionGroup = new ConditionGroup();
			SelectPiontEntity entity = new SelectPiontEntity();
			entity.setAddress(app.getCurrentDetailAddr());
			entity.setLatLng(app.getLatitude(), app.getLongitude());
			conditionGroup.setEntity(entity);
			setText(addressText, app.getCurrentDetailAddr());
		}else{
			if(conditionGroup.getmCarTypeEntity()!=null){
				setText(carTypeButton, conditionGroup.getmCarTypeEntity().getText());
			}
			// Unlike the other fields this is written unconditionally; appending "" turns the
			// value into text.
			setText(sectionRedEdit, conditionGroup.getSection_red()+"");
			if(conditionGroup.getmCarLenghtEntity()!=null){
				setText(carLengthButton, conditionGroup.getmCarLenghtEntity().getText());
			}
			if(conditionGroup.getmCarWeightEntity()!=null){
				setText(carWeightButton, conditionGroup.getmCarWeightEntity().getText());
			}
			if(conditionGroup.getEntity()!=null){
				setText(addressText,conditionGroup.getEntity().getAddress());
			}
		}
		
		// Each list is installed with the refresh flag cleared and the flag is set again
		// afterwards; the button texts restored above are applied before this.
		this.carTypeButton.setRefreshButtonTextFlag(false);
		this.carTypeButton.setCustomItemList(CarTypeEntity.getAllCarTypeEntity());
		this.carLengthButton.setRefreshButtonTextFlag(false);
		this.carLengthButton.setCustomItemList(CarLenghtEntity.getAllCarLenghtEntity());
		this.carWeightButton.setRefreshButtonTextFlag(false);
		this.carWeightButton.setCustomItemList(CarWeightEntity.getAllCarWeightEntity());
		
		this.carTypeButton.setRefreshButtonTextFlag(true);
		this.carLengthButton.setRefreshButtonTextFlag(true);
		this.carWeightButton.setRefreshButtonTextFlag(true);

		// Each listener casts the chosen item to its button's entity type, which holds because
		// each button is given only its own entity list.
		this.carTypeButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
			@Override
			public void onItemChoosenButtonClick(CustomItemChosenButton button, int index, CustomItemChoosenEntity entity) {
				conditionGroup.setmCarTypeEntity((CarTypeEntity) entity);
			}
		});

		this.carLengthButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
			@Override
			public void onItemChoosenButtonClick(CustomItemChosenButton button, int index, CustomItemChoosenEntity entity) {
				conditionGroup.setmCarLenghtEntity((CarLenghtEntity) entity);
			}
		});

		this.carWeightButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
			@Override
			public void onItemChoosenButtonClick(CustomItemChosenButton button, int index, CustomItemChoosenEntity entity) {
				conditionGroup.setmCarWeightEntity((CarWeightEntity) entity);
			}
		});
	}
	
	@OnClickEvent("btn_reset")
	public void onResetClicked(View view){
		if(RepeatClickUtils.check()){
			return;
		}
		setText(addressText, "");
		setText(sectionRedEdit, "");
		setText(carTypeButton, "");
		setText(carLengthButton, "");
		setText(carWeightButton, "");
		
		// Views are cleared first and then the group itself, so the screen and the state saved on
		// rotation both show the reset.
		conditionGroup.reset();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the key that onCreate checks first when the activity is recreated.
		outState.putSerializable("ConditionGroup",conditionGroup);
	}

	@OnClickEvent("btn_search")
	public void onSearchClicked(View view){
		if(RepeatClickUtils.check()){
			return;
		}
		// Address is the only required condition; without it the screen stays open.
		if(conditionGroup.getEntity()==null){
			DialogUtils.showDefaultHintCustomDialog(this, "请选择地址");
			return;
		}
		QueryHelper queryHelper = new QueryHelper();
		// Coordinates are added only when the point has them, and each car filter only when one
		// was chosen; for example, with only a car type picked, the builder gets the point's
		// coordinates and the type code.
		if(conditionGroup.getEntity().getFkhLatLng()!=null){
			queryHelper.setLatitude(conditionGroup.getEntity().getFkhLatLng().getLat())
			.setLongitude(conditionGroup.getEntity().getFkhLatLng().getLng());
		}
		if(conditionGroup.getmCarTypeEntity()!=null){
			queryHelper.setCarType(conditionGroup.getmCarTypeEntity().getType());
		}
		if(conditionGroup.getmCarLenghtEntity()!=null){
			queryHelper.setCarLenght(conditionGroup.getmCarLenghtEntity().getType());
		}
		if(conditionGroup.getmCarWeightEntity()!=null){
			queryHelper.setLoadSize(conditionGroup.getmCarWeightEntity().getType());
		}
		Intent intent = new Intent();
		// The caller receives the built query under "result"; finish() closes this screen right
		// after setting it.
		intent.putExtra("result", queryHelper.build());
		setResult(RESULT_OK, intent);
		finish();
	}
	
}
