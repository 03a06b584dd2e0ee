/*
 * Shows today's business statistics for the stored project: total transport, sent weight, received
 * weight, the difference amount and the vehicle count. refreshData sends a request only when a
 * UnitContainer has been set and a project is stored. The unit type is sent with the request and
 * also appended to the four weight-style values, while the vehicle count is shown bare. Both the
 * start and the end date are today, formatted as yyyy-MM-dd.
 */
package com.belvaro.shipper.ui.statistics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseFragment;
import com.belvaro.common.utils.ValueHelper;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.UnitConstant;
import com.belvaro.shipper.entity.BusinessStatisticsResp;
import com.belvaro.shipper.service.api.IStatisticsService;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

import io.reactivex.Observable;

import java.util.Date;

public class BusinessFragment extends CommonAbstractBaseFragment {

	@ViewResource("tv_total_count")
	public TextView totalCountView;
	@ViewResource("tv_send_count")
	public TextView sendCountView;
	@ViewResource("tv_recv_count")
	public TextView recvCountView;
	@ViewResource("tv_bund")
	public TextView bundView;
	@ViewResource("tv_car_send_count")
	public TextView carSendCountView;

	/**
	 * Supplies the unit type for the request and the suffix; while it is null, refreshData returns
	 * without sending a request.
	 */
	public UnitContainer unitContainer = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Refreshes once when the base-class flag is set, then clears it so this callback does not
		// repeat the request.
		if (mRefreshFlag) {
			refreshData();
			mRefreshFlag = false;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflates with no parent, then binds each @ViewResource field by its id name; the text
		// views must be bound before any response arrives.
		View view = inflater.inflate(R.layout.fragment_business_layout, null);

		ViewInjector.inject(this, view);

		return view;
	}

	@Override
	public void refreshData() {
		// Both guards return silently, leaving the previous values on screen.
		if (unitContainer == null)
			return;

		if (!ProjectStore.isStoredProject(getActivity())) {

			return;

		}

		HttpClient.sendRequest(this, new HttpServicesHolder<IStatisticsService, BusinessStatisticsResp>() {

			@Override
			public Observable<BusinessStatisticsResp> getHttpObservable(IStatisticsService iStatisticsService) {
				// The same date is used for start and end, so the range covers only today.
				String currentDateStr = DateTimeUtils.formatDateTime(new Date(), "yyyy-MM-dd");
				return iStatisticsService.getBusinessStatistics(app.getUserId_2(), ProjectStore
						.getProjectId(getActivity()), unitContainer.getUnitType(), currentDateStr, currentDateStr);
			}
		}, new BaseHttpObserver<BusinessStatisticsResp>() {
			@Override
			public void handleResultOkResp(BusinessStatisticsResp businessStatisticsResp) {
				// The four weight-style values get the unit suffix; the vehicle count below does
				// not.
				totalCountView.setText(appendUnit(ValueHelper
						.convertIntValue(businessStatisticsResp.getbTotalTransportation())));
				sendCountView.setText(appendUnit(ValueHelper.convertIntValue(businessStatisticsResp
						.getbSendWeight())));
				recvCountView.setText(appendUnit(ValueHelper.convertIntValue(businessStatisticsResp
						.getbRecevieWeight())));
				bundView.setText(appendUnit(ValueHelper.convertIntValue(businessStatisticsResp
						.getbDiffAmount())));
				carSendCountView.setText(ValueHelper.convertIntValue(businessStatisticsResp.getbTotalVehicle()));
			}
		});

	}

	public void setUnitContainer(UnitContainer unitContainer) {
		this.unitContainer = unitContainer;
	}

	/**
	 * Returns the value unchanged when no container is set; otherwise it appends UnitConstant's
	 * string for the current unit type, passing "" as the second argument.
	 */
	private String appendUnit(String unit) {
		if (unitContainer == null) {
			return unit;
		}
		return unit + UnitConstant.getUnitString(unitContainer.getUnitType(), "");
	}

	/**
	 * Implemented by the host, which decides the unit type that this fragment reads on each
	 * refresh and on each value it shows.
	 */
	public interface UnitContainer {

		int getUnitType();

	}

}
