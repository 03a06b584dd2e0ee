/*
 * Shows today's vehicle statistics: new vehicles, the turn rate, history vehicles and the keep
 * rate. refreshData runs only when a project is stored, although the request itself carries just
 * the user id and today's date as both start and end. The two rates are shown exactly as the
 * server returns them, and a blank rate is shown as "0%".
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
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.DrivingStatisticsResp;
import com.belvaro.shipper.service.api.IStatisticsService;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

import io.reactivex.Observable;

import java.util.Date;

public class DrivingFragment extends CommonAbstractBaseFragment {

	@ViewResource("tv_new_future")
	public TextView newFutureView;
	@ViewResource("tv_car_reback")
	public TextView carRebackView;
	@ViewResource("tv_car_history")
	public TextView carHistoryView;
	@ViewResource("tv_rate_of_leave")
	public TextView rateOfLeaveView;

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
		// Inflates with no parent and binds the @ViewResource text views by id name before any
		// response can set them.
		View view = inflater.inflate(R.layout.fragment_driving_layout, null);

		ViewInjector.inject(this, view);

		return view;
	}

	@Override
	public void refreshData() {
		// A stored project is required even though its id is not sent with this request.
		if (!ProjectStore.isStoredProject(getActivity())) {

			return;

		}

		HttpClient.sendRequest(this, new HttpServicesHolder<IStatisticsService, DrivingStatisticsResp>() {

			@Override
			public Observable<DrivingStatisticsResp> getHttpObservable(IStatisticsService iStatisticsService) {
				// The same date is used for start and end, so the statistics cover only today.
				String currentDateStr = DateTimeUtils.formatDateTime(new Date(), "yyyy-MM-dd");
				return iStatisticsService.getDrivingStatistics(app.getUserId_2(), currentDateStr, currentDateStr);
			}
		}, new BaseHttpObserver<DrivingStatisticsResp>() {
			@Override
			public void handleResultOkResp(DrivingStatisticsResp businessStatisticsResp) {
				// Vehicle counts pass through ValueHelper.convertIntValue; the rates below skip
				// that step.
				newFutureView.setText(ValueHelper.convertIntValue(businessStatisticsResp.getcVehicleNew()));
				// A blank turn rate is shown as "0%"; any other value is shown unchanged, with no
				// percent sign added.
				if (StringUtils.isBlank(businessStatisticsResp.getcVehicleTurns())) {
					carRebackView.setText("0%");
				} else {
					carRebackView.setText(businessStatisticsResp.getcVehicleTurns());
				}

				carHistoryView.setText(ValueHelper.convertIntValue(businessStatisticsResp.getcVehicleHistory()));
				// The keep rate follows the same rule: blank becomes "0%", anything else is shown
				// as returned.
				if (StringUtils.isBlank(businessStatisticsResp.getcVehicleKeep())) {
					rateOfLeaveView.setText("0%");
				} else {
					rateOfLeaveView.setText(businessStatisticsResp.getcVehicleKeep());
				}

			}
		});

	}

}
