/*
 * Shows a paged, refreshable list of waybill cars to grab, built on the base refresh-list
 * fragment. For each page number, getHttpServicesHolder builds a getAllGrabDrivers request, and
 * renderListDatas appends the response's list to the rendered data. The searchKeyword field is
 * shared state: searchProject sets it, a refresh clears it, and every page request passes it
 * along. Adapter callbacks and a return with request code 10 reload from page 1.
 */
package com.belvaro.shipper.ui.driver.fragment;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.entity.TsmWaybillCar;
import com.belvaro.shipper.entity.TsmWaybillCarListResp;
import com.belvaro.shipper.service.api.IWaybillService;
import com.belvaro.shipper.ui.driver.TsmWaybillCarAdapter;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.util.List;

public class GrabWaybillFragment extends RefreshListRetrofitFragment<XListView, TsmWaybillCar, TsmWaybillCarListResp> {
	public ImageDownLoader imageDownLoader;
	public boolean doItAlrady = false;
	/**
	 * Holds the current filter. It is read when each page's observable is built, so it applies to
	 * every later page until it is cleared.
	 */
	public String searchKeyword;


	@Override
	public void renderListDatas(List<TsmWaybillCar> tsmWaybillCars, TsmWaybillCarListResp tsmWaybillCarListResp) {
		// Adds the response items to the list the base class renders, rather than replacing that
		// list.
		addListToRenderList(tsmWaybillCarListResp.getTsmwaybillcarList(), tsmWaybillCars);
	}

	@Override
	public BaseAdapter createTempBaseAdapter() {
		// The adapter gets mDatas, the same list that renderListDatas appends to, so new pages
		// show up in it.
		TsmWaybillCarAdapter tsmWaybillCarAdapter = new TsmWaybillCarAdapter(context, GrabWaybillFragment.this, mDatas){
			@Override
			public void handleDefendResult(BaseResp resp) {
				// After a defend or accept result, the list restarts from page 1 so it matches the
				// server's current state.
				GrabWaybillFragment.this.requestPageData(1);
			}

			@Override
			public void handleAcceptResult(TsmWaybillCar waybillCar, BaseResp resp) {
				GrabWaybillFragment.this.requestPageData(1);
			}
		};

		return tsmWaybillCarAdapter;
	}

	@Override
	public void isRefresh(boolean isRefreshing){
		// a refresh drops the current search keyword
		if (isRefreshing){
			searchKeyword = null;
		}

	}

	@Override
	public HttpServicesHolder<?, TsmWaybillCarListResp> getHttpServicesHolder(final long pageNo) {
		return new HttpServicesHolder<IWaybillService, TsmWaybillCarListResp>() {
			@Override
			public Observable<TsmWaybillCarListResp> getHttpObservable(IWaybillService iWaybillService) {
				return iWaybillService.getAllGrabDrivers(app.getUserId_2(),
						ProjectStore.getProjectId(context), pageNo, searchKeyword);
			}
		};
	}

	@Override
	public void onInit(Context context) {
		this.imageDownLoader = new ImageDownLoader(context);
	}

	@Override
	public void updateXListViewAttribute(XListView listView) {
		XListStyle.setXListNewStyleV1(listView, this.getResources());
	}

	/**
	 * Setting the keyword and asking for page 1 restarts the list under the new filter.
	 */
	public void searchProject(String name){
		searchKeyword = name;
		requestPageData(1) ;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 10 triggers a reload. The result code is not checked, so a cancelled
		// return reloads too.
		if (requestCode == 10){
			requestPageData(1) ;
		}
	}
}
