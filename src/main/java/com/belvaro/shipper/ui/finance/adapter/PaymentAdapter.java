/*
 * Shows a payment-history list in a RecyclerView: the caller hands in the records with
 * setEntityTypeList, getItemCount reports their count, and each row is inflated once per holder
 * and filled by PaymentHolder.bind. Rows for the receiving company and account are hidden when
 * that text is empty, and the amount goes through a currency formatter. A null list shows zero
 * rows.
 */
package com.belvaro.shipper.ui.finance.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaro.common.utils.stringUtils.SpannableStringUtil;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.resp.OrsPhhistory;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Held as given; setEntityTypeList only swaps the reference, so the caller must notify the
	 * adapter afterwards for rows to change.
	 */
	public List<OrsPhhistory> list;
	public Context context;

	public PaymentAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		((PaymentHolder) holder).bind(list.get(position));
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
	                                                  int viewType) {
		return new PaymentHolder(ViewUtil.inflate(context, R.layout.payment_history_list_item, parent, false));
	}

	class PaymentHolder extends RecyclerView.ViewHolder {
		public View llUserInfo;
		public TextView tvUserInfo;
		public View			llRecvAccount;
		public TextView		tvRecvAccount;

		public TextView tvApplyMoney;
		public TextView tvPayType;
		public TextView tvPayTime;
		public TextView tvPayStatus;
		public TextView tvRemark;
		public TextView tvPayChannel;
		public TextView tvPayCompany;

		public PaymentHolder(View itemView) {
			super(itemView);

			llUserInfo = itemView.findViewById(R.id.ll_user_info);
			tvUserInfo = (TextView) itemView.findViewById(R.id.tv_user_info);
			llRecvAccount = itemView.findViewById(R.id.ll_recv_account);
			tvRecvAccount = (TextView) itemView.findViewById(R.id.tv_recv_account);
			tvApplyMoney = (TextView) itemView.findViewById(R.id.tv_apply_money);
			tvPayType = (TextView) itemView.findViewById(R.id.tv_pay_type);
			tvPayTime = (TextView) itemView.findViewById(R.id.tv_pay_time);
			tvPayStatus = (TextView) itemView.findViewById(R.id.tv_pay_status);
			tvRemark = (TextView) itemView.findViewById(R.id.tv_remark);
			tvPayChannel = (TextView) itemView.findViewById(R.id.tv_pay_channel);
			tvPayCompany = (TextView) itemView.findViewById(R.id.tv_pay_company);
		}

		/**
		 * Both the text and the visibility of each optional row are set on every bind, because
		 * recycled holders keep the state of the record they showed last. The status is coloured
		 * with the record's own status colour.
		 */
		public void bind(OrsPhhistory phhistory) {
			ViewUtil.setText(tvUserInfo, phhistory.getComposeAcceptCompanyNameV2());
			// With an empty or null company name the whole user-info row is hidden, not only its
			// text.
			ViewUtil.setVisibility(llUserInfo, !TextUtils.isEmpty(phhistory.getComposeAcceptCompanyNameV2()));
			ViewUtil.setVisibility(llRecvAccount, !TextUtils.isEmpty(phhistory.getAccInfo()));
			ViewUtil.setText(tvRecvAccount, phhistory.getAccInfo());
			ViewUtil.setText(tvApplyMoney, DataFormatUtil.RMB_Flex.format(phhistory.getPayAmount()));
			ViewUtil.setText(tvPayType, phhistory.getPayTypeString());
			ViewUtil.setText(tvPayTime, phhistory.getPayTime());
			ViewUtil.setText(tvPayStatus, SpannableStringUtil.buildColorText(phhistory.getStatusColor(), phhistory.getStatus()));
			ViewUtil.setText(tvPayChannel, phhistory.getPaymentChannelDesc());
			ViewUtil.setText(tvPayCompany, phhistory.getCompanyName());
			ViewUtil.setText(tvRemark, phhistory.getRemark());
		}
	}

	/**
	 * Does not call notifyDataSetChanged.
	 */
	public void setEntityTypeList(List<OrsPhhistory> list) {
		this.list = list;
	}
}
