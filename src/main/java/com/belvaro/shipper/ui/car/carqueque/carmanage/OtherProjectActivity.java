/*
 * Searchable project picker that the car-import screen opens for a result. Tapping a row returns
 * that FleetPayeeProject under "fleetPayeeProject" with RESULT_OK and finishes. Automatic loading
 * is switched off through mAutoGetDataFlag, and paramterFoundError rejects keywords shorter than 5
 * characters. getHttpServicesHolder builds the project search request from the current car-queue
 * project id, logisticId, the user id and searchKeyword, and renderListDatas appends each page of
 * results.
 */
package com.belvaro.shipper.ui.car.carqueque.carmanage;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.views.searchview.SearchTitleBarManager;
import com.belvaro.common.views.searchview.SearchView;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.resp.FleetPayeeProject;
import com.belvaro.shipper.service.api.IcarqueueService;
import com.belvaro.shipper.ui.car.carqueque.CarqueueUtils;

import io.reactivex.Observable;

import java.util.List;

/**
 * 选择其他项目
 */
public class OtherProjectActivity extends RefreshListRetrofitActivity<XListView, FleetPayeeProject, EntityListResp<FleetPayeeProject>> {

	//头部搜索
	public SearchTitleBarManager searchTitleBar = new SearchTitleBarManager();
	/**
	 * Set by the search bar before refreshData runs, and reset to "" whenever isRefresh receives
	 * true.
	 */
	public String searchKeyword;
    public long  logisticId;//承运商id
	@Override
	public boolean getRequestDateFlag() {
		// Sets the flag to false before delegating, so the base result reflects disabled automatic
		// loading.
		mAutoGetDataFlag = false;
		return super.getRequestDateFlag();
	}
	
	@Override
	public boolean paramterFoundError() {
		// A blank keyword, or one shorter than 5 characters, shows a toast and reports an error.
		// For example, "abcd" is rejected and "abcde" falls through to the base check.
		if (StringUtils.isBlank(searchKeyword)
				|| searchKeyword.length() < 5) {
			ToastUtil.showMessage("至少输入5个字，才能搜索！");
			return true;
		}
		return super.paramterFoundError();
	}

	@Override
	public void onCreateContentHeader(ViewGroup header) {
		super.onCreateContentHeader(header);
        // Read here rather than in onCreate. It defaults to 0 if the caller passed no
        // "logisticId".
        logisticId = getIntent().getLongExtra("logisticId",0);
	}

	@Override
	public void onCreateContentTitle(ViewGroup header) {
		searchTitleBar.applyStyleBackAndSearchImg(context,header, "选择项目");
	}
	
	@Override
	public void onInitRootViewGroup(ViewGroup header) {
		searchTitleBar.applyStyleVisibility(context,header,View.GONE, "请搜索项目名称");
		searchTitleBar.setKeepSearchRecord(true);
		searchTitleBar.setOnSearchBtnListener(new SearchView.OnSearchBtnListener() {
			
			@Override
			public void getSearchData(String keyword) {
				// The keyword is stored before refreshData so that the request built in
				// getHttpServicesHolder uses it.
				searchKeyword = keyword;
				refreshData();
			}
		});
	}

	@Override
	public void isRefresh(boolean refresh) {
		if(refresh){
			searchKeyword = "";
		}
	}

	@Override
	public BaseAdapter createTempBaseAdapter() {
		return new CommonAdapter<FleetPayeeProject>(context,
				mDatas, R.layout.list_item_frame_project_select) {
			@Override
			public void convert(ViewHolder viewholder,final FleetPayeeProject flowInfo) {
				viewholder.setText(R.id.tv_project_name,flowInfo.getProjectName());
				// The transport field of the shared row layout is always hidden in this picker.
				viewholder.getView(R.id.tv_transport).setVisibility(View.GONE);
				viewholder.getConvertView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						// The import screen reads this extra back with getSerializable and casts
						// it to FleetPayeeProject.
						intent.putExtra("fleetPayeeProject",flowInfo);
						setResult(RESULT_OK,intent);
						finish();
					}
				});
			}
		};
	}

	@Override
	public void renderListDatas(List<FleetPayeeProject> renderListDatas,
			EntityListResp<FleetPayeeProject> entitys) {
		// Appends the page's projects to the list the adapter renders.
		addListToRenderList(entitys.getData(), renderListDatas);
	}

	@Override
	public HttpServicesHolder<?, EntityListResp<FleetPayeeProject>> getHttpServicesHolder(int requestCode) {
		return new HttpServicesHolder<IcarqueueService, EntityListResp<FleetPayeeProject>>() {
			@Override
			public Observable<EntityListResp<FleetPayeeProject>> getHttpObservable(IcarqueueService iservice) {
				return iservice.listPageFleetPayeeProject(CarqueueUtils.getCarqueueProjectId(),logisticId,app.getUserId_2()
						,searchKeyword);
			}
		};
	}
}
