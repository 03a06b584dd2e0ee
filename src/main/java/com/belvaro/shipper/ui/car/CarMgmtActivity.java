/*
 * Shows a list of vehicles whose plate matches a search string built from two prefix choosers and
 * a typed number. Each row opens the vehicle's detail screen, and in push mode its button assigns
 * a waybill to the vehicle's user. Launch extras read in initViews fill the mode fields that the
 * adapter and the push request read later. The search button rebuilds searchCarNo, and
 * getHttpServicesHolder reads it each time a page is requested. renderListDatas appends the
 * results and can show a guide overlay once, when the list comes back empty.
 */
package com.belvaro.shipper.ui.car;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.ui.CargoInfoFillUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.keyboard.KeyboardMeasureLayout;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.ConfigStore;
import com.belvaro.shipper.entity.PagedCarListResp;
import com.belvaro.shipper.entity.Vehicle;
import com.belvaro.shipper.service.api.ICarService;
import com.belvaro.shipper.service.api.ICargoService;
import com.tendcloud.tenddata.TCAgent;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.List;
import java.util.Locale;

/**
 * 车辆管理
 */
public class CarMgmtActivity extends RefreshListRetrofitActivity<XListView,Vehicle,PagedCarListResp> {

	public View guideView;
	public ImageView guideImage;
    /**
     * onActivityResult refreshes the list when a result with this request code comes back as
     * RESULT_OK.
     */
    public static final int REQUEST_CODE_CAR_DETAIL = 1001;
	/**
	 * Used when launching SocialCarActivity for a result; onActivityResult does nothing for this
	 * code.
	 */
	public static final int REQUEST_CODE_SOCIAL_CAR = 1002;
	public ImageView createProjectButton;
	@ViewResource("btn_search")
	public Button searchButton;
	@ViewResource("et_license_plate_num")
	public CustomItemChosenButton plateNumberChooser;
	@ViewResource("sp_city_abbr")
	public CustomItemChosenButton cityAbbrChooser;
	@ViewResource("sp_lpn_letter")
	public CustomItemChosenButton letterChooser;
	/**
	 * Comes from the "KV_1" extra and defaults to 0; the value 1 turns on the per-row push button
	 * and its state.
	 */
	public int displayMode = 0;
	/**
	 * Comes from the "KV_2" extra; a row whose vehicle user id equals it shows a disabled "已推送"
	 * button instead of "推送".
	 */
	public long assignedDriverId;
	public ImageDownLoader imageDownLoader;
	public long projectFreightDeptId;
	public long waybillId;
	/**
	 * Starts empty, so the first request from initViews searches with an empty plate string.
	 */
	public String searchCarNo="";
	public boolean enableFlag=false;
	public boolean vehicleMonitoringFlag;
	public KeyboardMeasureLayout keyboardContainer;
	/**
	 * Read before super.onCreate; when false, onCreateContentTitle skips the base title.
	 */
	public boolean showTitle  = true;

	@Override
	public HttpServicesHolder<?, PagedCarListResp> getHttpServicesHolder(int page) {
		return new HttpServicesHolder<ICarService, PagedCarListResp>(){
			@Override
			public Observable<PagedCarListResp> getHttpObservable(ICarService service) {
				return service.searchCarBylicensePlateNo(app.getUserId_2(),searchCarNo);
			}
		};
	}

	@Override
	public BaseAdapter createTempBaseAdapter() {
		return new CommonAdapter<Vehicle>(context, mDatas,
				R.layout.car_mgmt_list_item) {
			@Override
			public void convert(ViewHolder viewHolder, final Vehicle carVehicle) {
				viewHolder.setText(R.id.tv_car_no, carVehicle.getLicensePlateNo());
				viewHolder.setText(R.id.tv_car_type, CargoInfoFillUtils.convertCarTypeUI(carVehicle.getCarType()));
				viewHolder.setText(R.id.tv_car_axle_num, CargoInfoFillUtils.convertAxleNum(carVehicle.getAxleNum()));
				TextView tvCarLenght = (TextView) viewHolder.getView(R.id.tv_car_lenght);
				tvCarLenght.setVisibility(View.VISIBLE);
				tvCarLenght.setText(CargoInfoFillUtils.convertCarLenUI(carVehicle.getCarLength()));
				viewHolder.setText(R.id.tv_car_tonnage, CargoInfoFillUtils.convertCargoTonnageUI(carVehicle.getCargoTonnage()));
				// With the "SELECT_MODE" extra the row's arrow is hidden, because in that mode the
				// row's push button performs the assignment.
				if(getIntent().getBooleanExtra("SELECT_MODE", false))
					viewHolder.getView(R.id.rightJianTou).setVisibility(View.GONE);
				//推送模式下显示推送按钮
				if(displayMode==1) {
					viewHolder.getView(R.id.btn_push_group).setVisibility(View.VISIBLE);
					ImageView ivFreeFlag = (ImageView) viewHolder.getView(R.id.iv_free_flag);
					ivFreeFlag.setImageResource(carVehicle.getIsFree()==1?R.drawable.icon_free_true:R.drawable.icon_free_false);
					Button btnDriverFunction = (Button) viewHolder.getView(R.id.btn_driver_function);
					ivFreeFlag.setVisibility(View.GONE);
					if(carVehicle.getUserId().longValue()==assignedDriverId){
						btnDriverFunction.setText("已推送");
						btnDriverFunction.setEnabled(false);
						btnDriverFunction.setTextColor(getResources().getColor(R.color.font_content));
						btnDriverFunction.setBackgroundResource(R.drawable.department_btn_gone);
					}else{
						btnDriverFunction.setText("推送");
						btnDriverFunction.setEnabled(true);
						btnDriverFunction.setTextColor(getResources().getColorStateList(R.color.btn_textcolor_orange_white));
						btnDriverFunction.setBackgroundResource(R.drawable.btn_orange_line);
					}
					// Action 2 marks the push button and action 1 the whole row; ItemClickListener
					// dispatches on this number.
					btnDriverFunction.setOnClickListener(new ItemClickListener(carVehicle,2));
				}
				viewHolder.getConvertView().setOnClickListener(new ItemClickListener(carVehicle,1));
			}

			// Holds the bound vehicle and an action code; onClick ignores any code other than 1 or
			// 2.
			class ItemClickListener implements View.OnClickListener {
				public Vehicle vehicle;
				public int actionType;

				public ItemClickListener(Vehicle vehicle,int actionType) {
					this.vehicle = vehicle;
					this.actionType = actionType;
				}

				@Override
				public void onClick(View v) {
					switch (actionType){
						case 1:
							openDriverDetail();
							break;
						case 2:
							pushToSomeDriver();
							break;
					}
				}
				/**
				 * Passes the vehicle's user id as "key_driver_id" and forwards three flags
				 * unchanged from this screen's own launch intent; "isShow" is always true.
				 */
				private void openDriverDetail(){
					Bundle bundle = new Bundle();
					bundle.putLong("key_driver_id", vehicle.getUserId());
					bundle.putBoolean("isBuildCar", getIntent().getBooleanExtra("isBuildCar", false));
					bundle.putBoolean("KEY_HIDE_LOCATION", getIntent().getBooleanExtra("KEY_HIDE_LOCATION", false));
					bundle.putBoolean("KEY_HIDE_PUSH", getIntent().getBooleanExtra("KEY_HIDE_PUSH", false));
					bundle.putBoolean("isShow", true);
					ActivityUtils.gotoModel(CarMgmtActivity.this.context, CarDetailActivity.class, bundle);
				}

				/**
				 * Outside select mode this opens only the detail screen. In select mode,
				 * confirming the dialog sends the assignment with waybillId, projectFreightDeptId,
				 * the current user id, and the vehicle's user id as a string.
				 */
				private void pushToSomeDriver(){
					if (!getIntent().getBooleanExtra("SELECT_MODE", false)) {
						Bundle bundle = new Bundle();
						bundle.putLong("key_driver_id", vehicle.getUserId());
						ActivityUtils.gotoModel(CarMgmtActivity.this.context, CarDetailActivity.class, bundle);
					} else {
						DialogUtils.DoubleButtonStyle.showDialog(CarMgmtActivity.this.context
								, "是否确认指派?",new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog, int which) {
								HttpClient.sendRequest(CarMgmtActivity.this.getActivity(),
										new HttpServicesHolder<ICargoService, BaseResp>() {
											@Override
											public Observable<BaseResp> getHttpObservable(ICargoService service) {
												return service.pushCargoToSomeDrivers(CarMgmtActivity.this.waybillId,CarMgmtActivity.this.projectFreightDeptId,
														CarMgmtActivity.this.app.getUserId_2(),vehicle.getUserId()+"");
											}
										},
										new BaseHttpObserver<BaseResp>() {
											@Override
											public void handleResultOkResp(BaseResp baseResp) {
												Toast.makeText(CarMgmtActivity.this.context, "任务指派成功！", Toast.LENGTH_SHORT).show();
												// RESULT_OK, so the caller sees a successful
												// assignment before this screen closes.
												CarMgmtActivity.this.setResult(RESULT_OK);
												CarMgmtActivity.this.finish();
											}
										}
								);
							}
						});
					}
				}
			}
		};
	}

	@Override
	public void initViews() {
		ViewInjector.inject(this);
		setTitle("搜索车辆");
		setFunctionButtonText("地图找车");
		// The map-search function button is shown only when the "manage" extra is true.
		if(getIntent().getBooleanExtra("manage",false)){
			setFunctionButtonVisibility(View.VISIBLE);
		}else{
			setFunctionButtonVisibility(View.GONE);
		}
		imageDownLoader = new ImageDownLoader(this);
		// Missing extras fall back to 0 or false, so without them waybillId and
		// projectFreightDeptId are sent as 0.
		projectFreightDeptId = getIntent().getLongExtra("key_project_freightdept_id",0);
		waybillId = getIntent().getLongExtra("waybillId", 0);
		displayMode=getIntent().getIntExtra("KV_1",0);
		assignedDriverId = getIntent().getLongExtra("KV_2",0);
		enableFlag = getIntent().getBooleanExtra("KV_3",false);
		vehicleMonitoringFlag = getIntent().getBooleanExtra("key_vehicle_monitoring_flag",false);
		requestPageData(1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch(requestCode) {
				case REQUEST_CODE_CAR_DETAIL:
					onRefresh();//刷新列表
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both fields are set before super.onCreate so they already hold their values when the
		// base class runs its creation steps.
		showTitle = getIntent().getBooleanExtra("isShow", true);
		mAutoGetDataFlag = false;
		super.onCreate(savedInstanceState);
		// The two choosers are kept as a pair. Picking "不限" in one sets the other to "不限". Picking
		// a real value while the other shows "不限" sets the other to a default ("A" for the letter,
		// "京" for the city). This lets onSearchClick treat "both 不限" as the only unrestricted
		// case.
		cityAbbrChooser.setOnCustomItemClickListener(
				new CustomItemChosenButton.IOnCustomItemClickListener() {
					@Override
					public void onItemChoosenButtonClick(CustomItemChosenButton customItemChosenButton,
														 int position, CustomItemChoosenEntity customItemChoosenEntity) {
						if ("不限".equals(customItemChoosenEntity.getText())) {
							setText(letterChooser, "不限");
						} else {
							if ("不限".equals(letterChooser.getText().toString())) {
								setText(letterChooser, "A");
							}
						}
					}
				});
		letterChooser.setOnCustomItemClickListener(
				new CustomItemChosenButton.IOnCustomItemClickListener() {
					@Override
					public void onItemChoosenButtonClick(CustomItemChosenButton customItemChosenButton,
														 int position, CustomItemChoosenEntity customItemChoosenEntity) {
						if ("不限".equals(customItemChoosenEntity.getText())) {
							setText(cityAbbrChooser, "不限");
						} else {
							if ("不限".equals(cityAbbrChooser.getText().toString())) {
								setText(cityAbbrChooser, "京");
							}
						}
					}
				});
	}

	@Override
	public void onCreateContentBody(ViewGroup layout) {
		View.inflate(this, R.layout.frame_project_list_body_layout, layout);
		keyboardContainer = (KeyboardMeasureLayout)layout.findViewById(R.id.keyboard_container);
		createProjectButton = (ImageView)layout.findViewById(R.id.img_createProject);
		createProjectButton.setImageResource(R.drawable.user_add_car);
		xListView = (XListView)layout.findViewById(R.id.lv_list_coupon);
		xListView.setDivider(null);
		tv_no_content = (TextView) layout.findViewById(R.id.tv_no_content);
		guideView = layout.findViewById(R.id.img_project_guide);
		guideImage = (ImageView) layout.findViewById(R.id.img_guide);
		guideImage.setImageResource(R.drawable.car_guide);
		// A tap on the guide stores the seen flag, so renderListDatas will not show it again, and
		// then hides it.
		guideView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ConfigStore.setCarGuide(getActivity(),true);
				guideView.setVisibility(View.GONE);
			}
		});
		// The add-vehicle button is built but kept hidden on this screen.
		setVisibility(createProjectButton,View.GONE);
	}

	@Override
	public void onCreateContentHeader(ViewGroup headerLayout) {
		super.onCreateContentHeader(headerLayout);
		View.inflate(this, R.layout.layout_search_keyword_carno, headerLayout);
	}

	@Override
	public void onCreateContentTitle(ViewGroup titleLayout) {
		if(showTitle) {
			super.onCreateContentTitle(titleLayout);
		}
	}

    @Override
	public void onFunctionButtonClicked() {
		if (RepeatClickUtils.check()) {
			return;
		}
		startActivityForResult(new Intent(this,SocialCarActivity.class),REQUEST_CODE_SOCIAL_CAR);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (createProjectButton != null){
			createProjectButton.setImageResource(R.drawable.user_add_car);
		}
	}

	@OnClickEvent("btn_search")
	public void onSearchClick(View v) {
		if (RepeatClickUtils.check()) {
			return;
		}
		String cityAbbr = cityAbbrChooser.getText().toString();
		String letter = letterChooser.getText().toString();
		if("不限".equals(cityAbbr) && "不限".equals(letter)){
			searchCarNo = plateNumberChooser.getText().toString().toUpperCase(Locale.CHINA);
		}else{
			searchCarNo = plateNumberChooser.getText().toString().toUpperCase(Locale.CHINA);
			searchCarNo = cityAbbr + letter + "-" + searchCarNo;
		}
		requestPageData(1,true);
		TCAgent.onEvent(FkhApplicationHolder.getFkhApplication().getContext(),"搜索车辆");
	}
	@Override
	public void renderListDatas(List<Vehicle> objList, PagedCarListResp resp) {
		if(resp.getVehicles() != null){
			objList.addAll(resp.getVehicles());
			if(objList.isEmpty() && !ConfigStore.getCarGuide(getActivity())){
				if(guideView!=null){
					guideView.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
