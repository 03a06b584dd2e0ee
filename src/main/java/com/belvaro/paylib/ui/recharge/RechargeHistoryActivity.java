/*
 * Shows the current user's recharge records as a paged, refreshable list. The base class asks
 * getHttpServicesHolder for each page, and renderListDatas appends that page's payorders to the
 * shared data list. The adapter binds each record to a row showing its time, amount and coloured
 * status text. Tapping a row opens RechargeProgressActivity for that record's id.
 */
package com.belvaro.paylib.ui.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.paylib.R;
import com.belvaro.paylib.constant.RechargeStatus;
import com.belvaro.paylib.entity.RechargeHistoryEntity;
import com.belvaro.paylib.entity.RechargeHistoryResp;
import com.belvaro.paylib.paylogic.PayContextHolder;
import com.belvaro.paylib.service.api.IRechargeService;

import io.reactivex.Observable;

import java.util.List;

public class RechargeHistoryActivity extends
		RefreshListRetrofitActivity<XListView, RechargeHistoryEntity, RechargeHistoryResp> {

	@Override
	public BaseAdapter createTempBaseAdapter() {
		return new CommonAdapter<RechargeHistoryEntity>(context, mDatas,
				R.layout.recharge_history_list_item) {

			@Override
			public void convert(ViewHolder holder, RechargeHistoryEntity item) {
				// A null create time leaves the time text unset for that row.
				if(item.getCreateTime() != null) {
					holder.setText(R.id.tv_history_time,
							DateTimeUtils.formatDateTime(item.getCreateTime(),
									"yyyy-MM-dd HH:mm:ss"));
				}
				// Produces text such as "充值" + formatted amount + "元", with the amount formatted
				// by NumberUtils.formatFloatString.
				holder.setText(R.id.tv_history_desc,
						"充值"
								+ NumberUtils.formatFloatString(String.valueOf(item
										.getAmount())) + "元");
				holder.setText(R.id.tv_history_status,
						RechargeStatus.getStatusText(item.getStatus()));
				
				holder.setTextColor(R.id.tv_history_status, 
						RechargeStatus.getStatusColor(app.getContext(),
								item.getStatus()));
				
				// Each bind attaches a new listener that carries the current item's id, so a tap
				// opens the record shown in that row.
				holder.getConvertView().setOnClickListener(new MyOnClickListener(item.getId()));
			}
		};
	}

	@Override
	public HttpServicesHolder<?, RechargeHistoryResp> getHttpServicesHolder(
			final int pageNo) {
		return new HttpServicesHolder<IRechargeService, RechargeHistoryResp>() {
			@Override
			public Observable<RechargeHistoryResp> getHttpObservable(IRechargeService service) {
				// The page number from the base class is passed to the service unchanged, together
				// with the user id from PayContextHolder.
				return service.getRechargeHistory(
						PayContextHolder.getUserId(),
						pageNo);
			}
		};
	}

	@Override
	public void initViews() {
		TemplateTitleUtil.setTitle(this, "充值记录");
		TemplateTitleUtil.registerBackEnvent(this);
	}

	@Override
	public void renderListDatas(List<RechargeHistoryEntity> datas,
			RechargeHistoryResp jsonEntity) {
		// Appends rather than replaces; a null payorders list leaves datas unchanged.
		if(jsonEntity.getPayorders() != null) {
			datas.addAll(jsonEntity.getPayorders());
        }
	}

	/**
	 * Holds the id of the record for one row.
	 */
	private class MyOnClickListener implements View.OnClickListener {

		public long orderId;

		public MyOnClickListener(long orderId) {
			this.orderId = orderId;
		}

		@Override
		public void onClick(View v) {
			if(RepeatClickUtils.check()) return;
			Bundle bundle = new Bundle();
			// RechargeProgressActivity receives the id under "key_order_id".
			bundle.putLong("key_order_id", orderId);
			ActivityUtils.gotoModel(RechargeHistoryActivity.this,
					RechargeProgressActivity.class, bundle);
		}
	}
}
