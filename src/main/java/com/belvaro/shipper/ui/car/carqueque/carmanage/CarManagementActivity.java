/*
 * Shows the cars of one fleet, whose number arrives as the "logisticId" intent extra, in a paged,
 * pull-to-refresh list where tapping a row expands one item with detail and remove buttons.
 * onCreate binds the shared cars list to the base list activity, which calls getData per page and
 * hands each page back through dealRecvData. A plate-number search panel sets plateNoKeyword and
 * the auth-status filter that getData sends. Add, import and register screens are opened for
 * REQUEST_CODE_ADD, and the list reloads through refreshData when they return, either from
 * onActivityResult or from onResume via needRefresh.
 */
package com.belvaro.shipper.ui.car.carqueque.carmanage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.obnotia.support.ui.activity.RefreshLoadListViewExpandOneItemActivity;
import com.obnotia.support.ui.widget.cptr.PtrFrameLayout;
import com.belvaro.authenticator.utils.AuthUtils;
import com.belvaro.authenticator.utils.CarUtils;
import com.belvaro.common.constant.AppCfgConstant;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.CommonDynamicUrlWebActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.common.views.edit.ClearEditText;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.searchview.SearchView;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.common.views.truck.TrailerVehicleLayout;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.VehicleDetailResp;
import com.belvaro.shipper.resp.FleetPayeeCar;
import com.belvaro.shipper.service.api.IcarqueueService;
import com.belvaro.shipper.ui.car.CarDetailActivity;
import com.belvaro.shipper.ui.car.carqueque.CarqueueUtils;
import com.belvaro.shipper.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车队车辆管理页面
 */
public class CarManagementActivity extends RefreshLoadListViewExpandOneItemActivity<FleetPayeeCar, CarManagementActivity.ItemViewHolder, CarManagementActivity.itemExpandViewHolder> {

	/**
	 * Backing list for the adapter, handed to bindView in onCreate; rows read it by position, so
	 * it must stay the same instance the base class was given.
	 */
	public List<FleetPayeeCar> cars = new ArrayList<FleetPayeeCar>();
	/**
	 * Read from the intent with default 0 and sent unchanged with the list query, the import
	 * screen, the web form and each row's trailer layout.
	 */
	public long logisticId;//车队编号
	public CommonBaseApplication app;
	public IcarqueueService carqueueService = HttpClient.createService(IcarqueueService.class);
	
	public TitleBar titleBar;
	public KeyValueView statusView;
	/**
	 * Set after opening the add or register form so onResume reloads once; it is cleared before
	 * refreshData so the reload does not repeat on later resumes.
	 */
	public boolean needRefresh = false;
	/**
	 * Only sent with the list query once a search has been run, because getData passes null
	 * instead while plateNoKeyword is null.
	 */
	public int authStatus = 1; //1已认证，0未认证
	public String plateNoKeyword;
	/**
	 * Shared by the add form, the register form and the import screen, so onActivityResult treats
	 * all three results the same way.
	 */
	public static final int REQUEST_CODE_ADD = 100;

	/**
	 * 显示右上角的筛选按钮
	 * @param viewGroup
	 * @param titleBar
	 * @param listener
	 */
	public void applyPlateNoSearchSupport(ViewGroup viewGroup,final TitleBar titleBar,
									   final SearchView.OnSearchBtnListener listener){
		// The panel is inflated hidden and appended as the last child of the given root, so it is
		// shown and hidden in place instead of opening a new screen.
		final View searchView = LayoutInflater.from(CarManagementActivity.this).inflate(R.layout.frame_special_car_search_layout, viewGroup, false);
		searchView.setVisibility(View.GONE);
		viewGroup.addView(searchView);

		statusView = (KeyValueView) searchView.findViewById(R.id.accountStatusKv);
		statusView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onStatusFilterClick(CarManagementActivity.this);
			}
		});

		final ClearEditText searchText = (ClearEditText) searchView.findViewById(R.id.searchPlateNo);
		searchView.findViewById(R.id.fl_search_root).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(RepeatClickUtils.check())
					return;
				// Passes 8, the value of View.GONE; the next line picks the title icon from the
				// resulting visibility, so the icon stays in step with whatever the helper did.
				ViewUtil.setViewVisibility(searchView,8);
				titleBar.setRightImg( (searchView.getVisibility() == View.GONE) ? R.drawable.title_search : R.drawable.close);
			}
		});
		searchView.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(RepeatClickUtils.check())
					return;
				try{
					ViewUtil.setViewVisibility(searchView,8);
					titleBar.setRightImg( (searchView.getVisibility()==View.GONE) ? R.drawable.title_search : R.drawable.close);
					// The search listener runs only after the panel is hidden; any exception from
					// it is shown in an alert with its message instead of ending the activity.
					listener.getSearchData(searchText.getText().toString());//  监听调用
				}catch (Exception e){
					String err = e.getMessage();
					DialogUtils.alert(CarManagementActivity.this,ViewUtil.getPrompt(),err,"确定",null);
				}
			}
		});
		titleBar.setRightImgOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Toggles the panel, then shows the search icon when it is hidden and the close
				// icon when it is shown.
				searchView.setVisibility((searchView.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
				titleBar.setRightImg( (searchView.getVisibility() == View.GONE) ? R.drawable.title_search : R.drawable.close);
			}
		});
	}

	/**
	 * Static forwarders let the anonymous listeners reach the private dialog and delete methods
	 * through an explicit activity reference.
	 */
	public static void onStatusFilterClick(CarManagementActivity activity) {
		activity.showAuthStatusDialog();
	}

	public static void removeCar(CarManagementActivity activity, FleetPayeeCar car) {
		activity.deleteCar(car);
	}

	/**
	 * Picking an entry only updates the shown value and authStatus; nothing reloads until the next
	 * search, which then sends the new status.
	 */
	private void showAuthStatusDialog() {
		List<String> itemlist = new ArrayList<String>();
		itemlist.add("已认证通过");
		itemlist.add("未认证通过");
		new ItemSelectDialog<String>(CarManagementActivity.this, itemlist, true, new ItemSelectDialog.OnItemSelectListener<String>() {
			@Override
			public void onSelect(String selectedItem) {
				statusView.setValue(selectedItem);
				if ("已认证通过".equals(selectedItem)) {
					authStatus = 1;
				} else if ("未认证通过".equals(selectedItem)) {
					authStatus = 0;
				}
			}
		}).show();
	}

	@Override
    public void initView(){}
    
    /**
     * Called per visible row with the row's position, so the listeners created here capture that
     * car and index. Binding also recreates every listener each time a row is reused.
     */
    @Override
    public void initializeViews(final int position,final FleetPayeeCar car, CarManagementActivity.ItemViewHolder holder, itemExpandViewHolder itemExpandViewHolder) {
        holder.plateNoText.setText(car.getLicensePlateNo());
        holder.axleNumText.setText(car.getAxleNum());
        holder.lengthText.setText(car.getCarLength());
        holder.tonnageText.setText(car.getCargoTonnage());
        holder.carTypeText.setText(car.getCarType());
        holder.typeDescText.setText(StringUtils.empty2NoLimitText(car.getVehicleTypeDesc()));
        holder.infoText.setText("所有人:"+car.getHolderName());
		itemExpandViewHolder.viewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fetches the full vehicle record by id first and opens the detail screen only
				// from the response callback.
				CommonUtils.getVehicleDetail(CarManagementActivity.this, car.getVehicleId(), new ResponseOkListener<VehicleDetailResp>() {
					@Override
					public void onResponse(VehicleDetailResp data) {
						CarDetailActivity.start(CarManagementActivity.this, data);
					}
				});
			}
		});
		itemExpandViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = "您确定要移除该车队车辆吗？\n"+car.getLicensePlateNo();
				DialogUtils.alert2(CarManagementActivity.this, true, "提示", content,"取消", "确定",null,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Runs only when the confirm button of the two-button alert is
								// pressed; cancel passes a null listener and does nothing.
								removeCar(CarManagementActivity.this, car);
							}
						});
			}
		});
		ViewUtil.hideTextDrawble(holder.overTimeText);
        holder.expireLayout.setVisibility(car.existLicenseExpire() ? View.VISIBLE:View.GONE);
        Long projectId = CarqueueUtils.getCarqueueProjectId();
        // The binding callback writes the new plate into cars at the captured position and redraws
        // the list, so the row shows the binding without a server reload.
        holder.guaOpLayout.setRoleType(4).setUserId(app.getUserId_2())
                .setOptionListener((type, plateNo) -> {
					cars.get(position).setBindingLicensePlateNo(plateNo);
					adapter.notifyDataSetChanged();
				}).setLicensePlateNo(car.getLicensePlateNo()).setBindingLicensePlateNo(car.getBindingLicensePlateNo())//加载已绑定的车牌号
        	.setProjectId(projectId).setLogisticId(logisticId);
        holder.guaOpLayout.setData(car.isQianYin(),car.isGua());
        // The bind-car action is offered only when isQianYin is true, isGua is false and
        // AuthUtils.isCheckPass accepts the car's authentication value.
        holder.guaOpLayout.setBindCarShow(car.isQianYin()&&!car.isGua()
        		&&AuthUtils.isCheckPass(car.getAuthentication()));
    }

	/**
	 * Unlike the import button, add and register also set needRefresh, so the list reloads on
	 * return even when the form reports no result.
	 */
	@OnClick(R.id.imgAddCar)
	public void onImgAddCarClicked(View view) {
		openCarForm("add");
		needRefresh = true;
	}

	@OnClick(R.id.imgAddOtherprojectCar)
	public void onImgAddOtherprojectCarClicked(View view) {
		Intent intent = new Intent(this, ImportOtherProjectCarsActivity.class);
		intent.putExtra("logisticId", logisticId);
		startActivityForResult(intent, REQUEST_CODE_ADD);
	}

	@OnClick(R.id.imgRegistCar)
	public void onImgRegistCarClicked(View view) {
		registerCar();
		needRefresh = true;
	}

	class ItemViewHolder{
		public TextView plateNoText;//车牌号
		public TextView infoText;//其他信息
		public TextView carTypeText;//车型名称
		public TextView axleNumText;//轴数编号
		public TextView lengthText;//车辆长度
		public TextView tonnageText;//车辆吨位
		public TextView typeDescText;//车型描述

		public TextView overTimeText;//过期时间
		public View expireLayout;//车辆过期标签

		public TrailerVehicleLayout guaOpLayout;//挂车操作布局

		public ItemViewHolder(View convertView) {
            plateNoText = (TextView) convertView.findViewById(R.id.tv_licence_plate);
			infoText = (TextView) convertView.findViewById(R.id.tv_info);

			carTypeText = (TextView) convertView.findViewById(R.id.tv_car_type);
			axleNumText = (TextView) convertView.findViewById(R.id.tv_car_alex);
			lengthText = (TextView) convertView.findViewById(R.id.tv_car_lenght);
			tonnageText = (TextView) convertView.findViewById(R.id.tv_car_tonnage);
            typeDescText = (TextView) convertView.findViewById(R.id.tv_car_type_desc);
            
            expireLayout = convertView.findViewById(R.id.expireLay);
            overTimeText = (TextView) convertView.findViewById(R.id.tvOverTime);    
            guaOpLayout = (TrailerVehicleLayout) convertView.findViewById(R.id.guaOpLay);
        }
	}
	
	class itemExpandViewHolder{
		public TextView viewButton;//详情
		public TextView deleteButton;//移除车队

		public itemExpandViewHolder(View convertView) {
			viewButton = (TextView) convertView.findViewById(R.id.tv_view);
			deleteButton = (TextView) convertView.findViewById(R.id.tv_delete);
		}
	}

    @Override
    public int getLayout() {
        return R.layout.activity_carqueue_carmanagement;
    }
    
    @Override
    public int getItemLayout() {
        return R.layout.item_carqueue_managecar;
    }
    
    @Override
    public int getItemExpandLayout() {
        return R.layout.item_carqueue_managecar_expand;
    }
       
    @Override
    public ItemViewHolder getItemViewHolder(View itemView) {
        return new CarManagementActivity.ItemViewHolder(itemView);
    }
    
    @Override
    public itemExpandViewHolder getItemExpandViewHolder(View itemExpandView) {
        return new itemExpandViewHolder(itemExpandView);
    }
    
    @Override
    public void getData(int page, final boolean isRefresh) {
        // Stays null until a search is run, and then holds the text exactly as typed, which may be
        // empty. The status picked in the search panel is sent only from then on.
        String plateNo = plateNoKeyword;
        
        long projectId = CarqueueUtils.getCarqueueProjectId();

		// Automatic error toasts are turned off so dealError alone reports a failed page; on
		// success, hasMore tells the base class whether more pages can load.
		HttpClient.sendRequest(carqueueService.listPageFleetPayeeCar(app.getMainAccountId(), projectId, logisticId, page, plateNo == null ? null : authStatus, plateNo, false, null), new BaseHttpObserver<EntityListResp<FleetPayeeCar>>() {

			@Override
			public void handleResultOkResp(EntityListResp<FleetPayeeCar> result) {
				super.handleResultOkResp(result);
				dealRecvData(result.getData(), result.hasMore());
			}

			@Override
			public void onError(String err) {
				super.onError(err);
				dealError(err);
			}
		}.setAutoErrorToast(false));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logisticId = getIntent().getLongExtra("logisticId", 0L);
        app = (CommonBaseApplication) getApplication();
        setContentView(getLayout());
        FunnyView.inject(this);
        swipeRefreshLayout = (PtrFrameLayout) findViewById(R.id.refreshLoadView);
		listView = (AbsListView) findViewById(R.id.list);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        this.setNoDataView(findViewById(R.id.noDataView));
        this.bindView(swipeRefreshLayout, listView, cars);

	    applyPlateNoSearchSupport((ViewGroup) findViewById(R.id.rootView),titleBar, new SearchView.OnSearchBtnListener() {
			@Override
			public void getSearchData(String searchText) {
				// Stores the typed text as given, even an empty string, which makes plateNoKeyword
				// non-null and turns on the status filter from then on.
				plateNoKeyword = searchText;
				refreshData();
			}
		});
    }
    
    /**
     * A loading dialog covers the request and is hidden in onCompleted. On success the list
     * reloads; on failure the server message is toasted here because automatic toasts are off.
     */
    private void deleteCar(final FleetPayeeCar car){
        LoadingDialog.show(CarManagementActivity.this);
		HttpClient.sendRequest(carqueueService.deleteFleetPayeeCar(car.getId(), app.getUserId_2(), CarqueueUtils.getCarqueueProjectId()), new BaseHttpObserver<BaseResp>() {

			@Override
			public void handleResultOkResp(BaseResp result) {
				super.handleResultOkResp(result);
				ToastUtil.showMessage("已删除车队车辆");
				CarManagementActivity.this.refreshData();
			}

			@Override
			public void onCompleted() {
				LoadingDialog.hide();
			}

			@Override
			public void onError(String err) {
				super.onError(err);
				ToastUtil.showMessage(err);
			}
		}.setAutoErrorToast(false));
    }

	/**
	 * Builds the form parameters: the token, encoded by AppCfgConstant.encode, plus fleet, project
	 * and shipper ids as strings. The title is "添加车辆" only when type is "add", otherwise "注册车辆".
	 */
	private void openCarForm(String type) {//打开添加或注册车辆页面
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", "" + AppCfgConstant.encode(app.getToken()));
		params.put("type", type);
		params.put("logisticId", "" + logisticId);
		params.put("projectId", "" + CarqueueUtils.getCarqueueProjectId());
		params.put("shipperUserId", "" + CarqueueUtils.getCarqueueTransportUserId());
		CommonDynamicUrlWebActivity.startForWithClearCacheResult(CarManagementActivity.this, REQUEST_CODE_ADD, params, "add".equals(type)?"添加车辆":"注册车辆", "REGISTER_MOTORCADE_VEHICLE_URL");
	}

	private void registerCar() {//注册车辆
		// The web form opens only after a plate color is picked in the dialog, always with type
		// "register".
		CarUtils.showSelectPlateColor(this, carNumberEngineEntity -> {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("token", "" + AppCfgConstant.encode(app.getToken()));
			params.put("type", "register");
			params.put("logisticId", "" + logisticId);
			params.put("projectId", "" + CarqueueUtils.getCarqueueProjectId());
			params.put("shipperUserId", "" + CarqueueUtils.getCarqueueTransportUserId());
			CommonDynamicUrlWebActivity.startForWithClearCacheResult(CarManagementActivity.this, REQUEST_CODE_ADD, params, "注册车辆", "REGISTER_MOTORCADE_VEHICLE_URL");
		}).setTitle("选择车牌颜色");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads at most once per add or register trip; other resumes leave the list as it was.
		if(needRefresh){
			needRefresh =false;
			refreshData();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A request REQUEST_CODE_ADD reloads the list on RESULT_OK or on result code 1001; any
		// other result code leaves it unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_ADD) {
				refreshData();
			}
		} else if (resultCode == 1001 && requestCode == REQUEST_CODE_ADD) {
			refreshData();
		}
	}
}
