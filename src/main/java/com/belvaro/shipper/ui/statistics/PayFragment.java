/*
 * Shows the stored project's payment totals for four kinds of charge: freight, oil card, ETC and
 * phone top-ups. refreshData runs only when a project is stored and requests the totals by user id
 * and project id, with no date range. Each amount is formatted with the pattern "%.2f元" and then
 * written to its text view.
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
import com.belvaro.shipper.entity.PayStatisticsResp;
import com.belvaro.shipper.service.api.IStatisticsService;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

import io.reactivex.Observable;

import java.util.Date;

public class PayFragment extends CommonAbstractBaseFragment {

	@ViewResource("tv_waybill_recharge")
	public TextView waybillRechargeView;
	@ViewResource("tv_oil_card_recharge")
	public TextView oilCardRechargeView;
	@ViewResource("tv_etc_recharge")
	public TextView etcRechargeView;
	@ViewResource("tv_phone_recharge")
	public TextView phoneRechargeView;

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
		View view = inflater.inflate(R.layout.fragment_pay_layout, null);

		ViewInjector.inject(this, view);

		return view;
	}

	@Override
	public void refreshData() {
		// Without a stored project no request is sent, and the views keep whatever they last
		// showed.
		if (!ProjectStore.isStoredProject(getActivity())) {

			return;

		}

		HttpClient.sendRequest(this, new HttpServicesHolder<IStatisticsService, PayStatisticsResp>() {

			@Override
			public Observable<PayStatisticsResp> getHttpObservable(IStatisticsService iStatisticsService) {
				DateTimeUtils.formatDateTime(new Date(), "yyyy-MM-dd");
				return iStatisticsService.getPayStatistics(app.getUserId_2(), ProjectStore.getProjectId(getActivity()));
			}
		}, new BaseHttpObserver<PayStatisticsResp>() {
			@Override
			public void handleResultOkResp(PayStatisticsResp payStatisticsResp) {
				// Each amount is formatted with two decimals and the yuan suffix, for example 12.5
				// as "12.50元", and written through the base-class setText helper.
				setText(waybillRechargeView, ValueHelper.convertValue("%.2f元", payStatisticsResp.getPayFreightAmount()));
				setText(oilCardRechargeView, ValueHelper.convertValue("%.2f元", payStatisticsResp.getPayOilAmount()));
				setText(etcRechargeView, ValueHelper.convertValue("%.2f元", payStatisticsResp.getPayEtcAmount()));
				setText(phoneRechargeView, ValueHelper.convertValue("%.2f元", payStatisticsResp.getPayTelephoneFareAmount()));

			}
		});

	}

}
