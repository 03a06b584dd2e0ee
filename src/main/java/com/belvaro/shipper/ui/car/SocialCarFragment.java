/*
 * Paged car list whose server query is the current user id plus a filter map supplied through
 * setQueryMap. Until a map is set, paramterFoundError reports an error, which the base list
 * fragment uses to gate loading. Each response's items are appended to mDatas, which backs the
 * adapter; tapping a row opens SocialCarDetailActivity with the full item, and its push button
 * opens PushCargosToSocialUserActivity with the car's vid.
 */
package com.belvaro.shipper.ui.car;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.SocialCarItem;
import com.belvaro.shipper.entity.SocialCarResp;
import com.belvaro.shipper.service.api.ICarService;
import com.belvaro.shipper.ui.cargos.PushCargosToSocialUserActivity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class SocialCarFragment extends RefreshListRetrofitFragment<XListView, SocialCarItem, SocialCarResp> {

	@Override
	public BaseAdapter createTempBaseAdapter() {
		// Bound to the inherited mDatas list, so rows reflect whatever renderListDatas has
		// appended.
		return new CommonAdapter<SocialCarItem>(getActivity(), mDatas, R.layout.car_mgmt_list_item) {
			@Override
			public void convert(ViewHolder viewHolder, final SocialCarItem item) {
				viewHolder.getView(R.id.carImage).setVisibility(View.VISIBLE);
				viewHolder.setText(R.id.tv_car_no, item.getVno());
				viewHolder.setText(R.id.tv_car_type, item.getVcltype());
				TextView carLenghtView = viewHolder.getView(R.id.tv_car_lenght);
				carLenghtView.setText(item.getVehicleLength());
				carLenghtView.setVisibility(View.VISIBLE);
				viewHolder.setText(R.id.tv_car_tonnage, item.getRatifyLoad());
				viewHolder.getView(R.id.btn_group).setVisibility(View.VISIBLE);
				viewHolder.getView(R.id.btn_pubcargo).setVisibility(View.VISIBLE);
				// Only the vid is passed, under "KEY_VID", unlike the row tap, which passes the
				// whole item.
				viewHolder.getView(R.id.btn_pubcargo).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(RepeatClickUtils.check()){return;}
						Bundle bundle = new Bundle();
						bundle.putString("KEY_VID", item.getVid());
						ActivityUtils.gotoModel(getActivity(), PushCargosToSocialUserActivity.class, bundle);
					}
				});

				viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("SocialCarItem", item);
						ActivityUtils.gotoModel(getActivity(), SocialCarDetailActivity.class, bundle);
					}
				});
			}
		};
	}

	@Override
	public HttpServicesHolder<?, SocialCarResp> getHttpServicesHolder(
			long operType) {
		return new HttpServicesHolder<ICarService, SocialCarResp>() {
			@Override
			public Observable<SocialCarResp> getHttpObservable(
					ICarService carService)
					 {
				// getQueryMap is read when each request is built, so a map set later applies to
				// the next load.
				return carService.getUserAllCarList(app.getUserId_2(), getQueryMap());
			}
		};
	}
	/**
	 * Null until setQueryMap is called; while null, loading is reported as a parameter error.
	 */
	public HashMap<String, String> queryMap=null;
	public HashMap<String, String> getQueryMap() {
		return queryMap;
	}
	@Override
	public boolean paramterFoundError() {
		if(getQueryMap()==null){return true;}
		return super.paramterFoundError();
	}
	public void setQueryMap(HashMap<String, String> queryMap) {
		this.queryMap = queryMap;
	}
	@Override
	public void renderListDatas(List<SocialCarItem> mDatas, SocialCarResp response) {
		// Items are appended, never cleared here; a null response or item list leaves the data
		// unchanged.
		if(response!=null && response.getItems()!=null){
			mDatas.addAll(response.getItems());
		}
	}
}
