/*
 * Shows a paged list of project-driver transaction records by specializing TradeHistoryActivity,
 * whose inherited fields (mDatas, curProjectline, selectProjectline, type, startTime, endTime,
 * etOrderNo) hold the list data and filter state. The subclass supplies two things: the row
 * adapter, and the request that fetches each page using the current filters. Tapping a row sends a
 * second request for that record's pay details and, on success, opens TLProjectDriverActivity with
 * the result. The layout hooks show the project selector and order-number field and hide the type
 * chooser.
 */
package com.belvaro.shipper.ui.mywallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.ActivityUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.TransactionType;
import com.belvaro.shipper.entity.PayDetailsData;
import com.belvaro.shipper.entity.TradeHistoryBean;
import com.belvaro.shipper.entity.TradeHistoryData;
import com.belvaro.shipper.service.api.IPayInfoService;
import com.belvaro.shipper.ui.mywallet.tradelog.impl.TLProjectDriverActivity;
import com.belvaro.shipper.utils.Utils;

import io.reactivex.Observable;

/**
 * 项目用户分页日志
 *
 *
 */
public class TradeHistoryDriverActivity extends TradeHistoryActivity{

	@Override
	public BaseAdapter createTempBaseAdapter() {
		// Rows are bound from the inherited mDatas list with the driver item layout, and convert
		// fills each one.
		return new CommonAdapter<TradeHistoryBean>(this, mDatas, R.layout.item_project_trade_driver) {

			@Override
			public void convert(ViewHolder holder, final TradeHistoryBean bean) {

				holder.setText(R.id.waybillNo, "运单号："+bean.getWaybillNo());
				holder.setText(R.id.orderNo, "订单号："+bean.getOrderNo());
				holder.setText(R.id.driverInfo, bean.getDriverName() + "  " + bean.getLicensePlateNo());
				holder.setText(R.id.trade_num,Utils.formatTosepara3(bean.getTransactionAmount()) + "元");
				// Only PROJECT_OUT records pass their display text through changeContent; every
				// other type shows transactionShow unchanged.
				if (bean.getTransactionType() == TransactionType.PROJECT_OUT.getTypeCode()) {
					holder.setText(R.id.trade_content, changeContent(bean.getTransactionShow()));
				} else {
					holder.setText(R.id.trade_content, bean.getTransactionShow());
				}
				// The time column shows lastUpdateTime.
				holder.setText(R.id.trade_time, DateTimeUtils.formatDateTime(bean.getLastUpdateTime(),"yyyy-MM-dd HH:mm:ss"));
				// The listener is set again on every convert call, so a recycled row view always
				// captures the bean it currently shows.
				holder.getConvertView().setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HttpClient.sendRequest(TradeHistoryDriverActivity.this, new HttpServicesHolder<IPayInfoService, PayDetailsData>() {
							@Override
							public Observable<PayDetailsData> getHttpObservable(IPayInfoService iPayInfoService) {
								long userId = app.getUserId_2();
								// The detail lookup is keyed by the user id and this record's id.
								return iPayInfoService.getPayDetailsDriverLog(userId, bean.getId(),true);
							}
						}, new BaseHttpObserver<PayDetailsData>() {
							@Override
							public void handleResultOkResp(PayDetailsData data) {
								// The base observer's handling runs first, and only then does
								// navigation start.
								super.handleResultOkResp(data);
								Intent intent = new Intent(TradeHistoryDriverActivity.this, TLProjectDriverActivity.class);
								// The whole detail object travels as an extra, so PayDetailsData
								// must be storable in an Intent.
								intent.putExtra("payDetailsData", data);
								ActivityUtils.startActivity(TradeHistoryDriverActivity.this,intent);
							}
						});
					}
				});
			}
		};
	}

	@Override
	public HttpServicesHolder<?,TradeHistoryData> getHttpServicesHolder(final int page) {
		return new HttpServicesHolder<IPayInfoService, TradeHistoryData>() {
        @Override
        public Observable<TradeHistoryData> getHttpObservable(IPayInfoService iService) {
		long userId = app.getUserId_2();
		// With no current project, projectId falls back to 0, while the selected project id below
		// falls back to null.
		long projectId =  curProjectline !=null ?  curProjectline.getId() : 0;
		Integer paymentChannelId = type;
		String transactionTime = startTime;
		String transactionEndTime = endTime;
		// The page number comes from the base class's paging, and the trimmed order-number text is
		// sent as an extra filter.
		return iService.getTradeInfo(userId,projectId,paymentChannelId,transactionTime,transactionEndTime,1,
					selectProjectline!=null ? selectProjectline.getId() : null,page,true,ViewUtil.getText(etOrderNo));
        }
    };
	}

	@Override
	public void onCreateContentContainer(ViewGroup contentContainer) {
		super.onCreateContentContainer(contentContainer);
		// Project selection is shown for this screen, while the transaction-type chooser is
		// hidden.
		ViewUtil.setVisibility(ll_project_select, View.VISIBLE);
		ViewUtil.setVisibility(choiceTypeLay, View.GONE);
		choiceType.setVisibility(View.GONE);
		orderNoLay.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreateContentTitle(ViewGroup contentTitleContainer) {
		super.onCreateContentTitle(contentTitleContainer);
		titleBar.setCenterContentText("项目司机交易流水");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order-number field is made visible again after super.onCreate returns, so it is
		// shown whatever state base setup left it in.
		orderNoLay.setVisibility(View.VISIBLE);
	}
}
