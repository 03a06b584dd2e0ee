/*
 * Searches vehicles by licence plate and lets the user add each one to the project named by the
 * "projectId" extra. getData asks BizAreaService for vehicles matching the normalized plate and
 * hands the data and hasMore flag to the base class. Each row shows the plate and a join button. A
 * successful add records the vehicle id, sets RESULT_OK and redraws the list so that row's button
 * disappears. The search button refuses an empty plate.
 */
package com.belvaro.shipper.ui.car;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.obnotia.support.ui.activity.RefreshLoadListViewActivity;
import com.obnotia.support.ui.adapter.QuickListViewViewHolder;
import com.obnotia.support.ui.widget.cptr.PtrClassicFrameLayout;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.common.widget.InputCarNumberView;
import com.belvaro.common.widget.ProjectSwitcher;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.VehicleEx;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.service.api.BizAreaService;
import com.belvaro.shipper.utils.RetrofitHelperUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddProjectCarActivity extends RefreshLoadListViewActivity<VehicleEx, QuickListViewViewHolder> {
	/**
	 * Backing list handed to bindView, which the base class fills from the responses.
	 */
	public List<VehicleEx> vehicles = new ArrayList<VehicleEx>();
	public FkhApplication fkhApp;
	public BizAreaService bizAreaService = HttpClient.createService(BizAreaService.class);
	/**
	 * Falls back to 0 when the extra is missing.
	 */
	public Long projectId;
	@ViewInject(R.id.projectSwitcher)
	public ProjectSwitcher projectSwitcher;
	@ViewInject(R.id.mTitle)
	public TitleBar titleBar;

	@ViewInject(R.id.et_search_keyword)
	public EditText keywordInput;

	@ViewInject(R.id.et_search_plate_no)
	public InputCarNumberView plateNoInput;

	@ViewInject(R.id.btn_search)
	public Button searchButton;

	@ViewInject(R.id.list)
	public ListView listView;

	@ViewInject(R.id.refreshLoadView)
	public PtrClassicFrameLayout refreshLayout;

	@ViewInject(R.id.noDataView)
	public View noDataView;

    private void hideKeyboard() {
        if (null != plateNoInput) plateNoInput.hideKeyboardView(this);
    }

	public void onJoinPoolClick(final VehicleEx vehicleEx, View btnJoinPool) {
		addVehicleToProject(vehicleEx);
	}

	@Override
	public void getData(int pageNo, boolean isRefresh) {
		String plateNo = getLicensePlateNo();
		RetrofitHelperUtils.sendRequest(true, this, bizAreaService.getAllVehicle(fkhApp.getUserId_2(), plateNo), new ResponseListener<EntityListResp<VehicleEx>>() {
			@Override
			public void onResponse(EntityListResp<VehicleEx> entityListResp) {
				dealRecvData(entityListResp.getData(), entityListResp.hasMore());
			}

			@Override
			public void onError(String code, String message) {
				dealError(message);
			}
		});
	}

	@Override
	public void initBinder() {
		FunnyView.inject(this);
	}

	@Override
	public void initView() {
		// Only the plate input is shown; the keyword field stays hidden.
		plateNoInput.setVisibility(View.VISIBLE);
		keywordInput.setVisibility(View.GONE);
		keywordInput.setHint("请输入车牌号码");
		plateNoInput.init(this);

		bindView(refreshLayout, listView, vehicles);
		setNoDataView(noDataView);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		projectId = getIntent().getLongExtra("projectId", 0);
		fkhApp = (FkhApplication) getApplication();
		setAutoRefresh(false);
		super.onCreate(savedInstanceState);
		titleBar.setTitleText("添加项目车辆");
	}


	public void addVehicleToProject(VehicleEx vehicleEx) {
		// Acts only on success: RESULT_OK tells the caller that at least one vehicle was added,
		// and the id joins addedVehicleIds so that the row's button hides on redraw.
		RetrofitHelperUtils.sendRequest(this, bizAreaService.addVehicle(projectId, vehicleEx.getId()), voidBaseResp -> {
			setResult(RESULT_OK);
			ToastUtil.showMessage("车辆添加成功");
			addedVehicleIds.add(vehicleEx.getId());
			adapter.notifyDataSetChanged();
		});
	}

	@Override
	public int getLayout() {
		return R.layout.activity_car_driver_join_pool;
	}

	@Override
	public int getItemLayout() {
		return R.layout.item_join_pool;
	}

	@Override
	public QuickListViewViewHolder getViewHolder(View itemView) {
		return new QuickListViewViewHolder(itemView);
	}

	/**
	 * Ids added during this screen only; vehicles already in the project before it opened are not
	 * in the set.
	 */
	public Set<Long> addedVehicleIds = new HashSet<>();

	@Override
	public void initializeViews(int position, VehicleEx object, QuickListViewViewHolder holder) {
		holder.getTextView(R.id.infoText).setText(object.getPlateNo());
		holder.getTextView(R.id.joinPool).setVisibility(addedVehicleIds.contains(object.getId()) ? View.GONE : View.VISIBLE);
		holder.getTextView(R.id.joinPool).setOnClickListener(v -> onJoinPoolClick(object, v));
	}

	private String getLicensePlateNo() {
		return StringUtils.getLicensePlateNo(plateNoInput.getText().toString());
	}

	@OnClick(R.id.btn_search)
	private void onSearchClick(View v) {
		if (v.getId() == R.id.btn_search) {
			String licensePlateNo = getLicensePlateNo();
			if (StringUtils.isEmpty(licensePlateNo)) {
				ToastUtil.showMessage("请输入车牌号码");
				return;
			}
			hideKeyboard();
			refreshData();
		}
	}
}
