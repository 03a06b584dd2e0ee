/*
 * Shows a paged, pull-to-refresh list of transfer records grouped by month. The base list activity
 * fetches each page through getHttpServicesHolder(page) and passes the response to
 * renderListDatas. That method adds the page's items to the render list, and the adapter from
 * createTempBaseAdapter draws them from mDatas. The adapter derives month headers and footers by
 * comparing each record's createTime with the next record's. It fills each row with type, status,
 * time and signed amount, and opens RecordDetailActivity on tap. Small private accessors expose
 * inherited fields to the anonymous adapter.
 */
package com.belvaro.paylib.ui.transfer;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.belvaro.adapterlib.ObjectSortListAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.AppType;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.stringUtils.SpannableStringUtil;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.paylib.R;
import com.belvaro.paylib.constant.PayConstant;
import com.belvaro.paylib.entity.Transaction;
import com.belvaro.paylib.service.api.IPayService;
import com.belvaro.paylib.ui.record.RecordDetailActivity;

import io.reactivex.Observable;

import java.util.List;

public class TransferRecordsActivity extends
RefreshListRetrofitActivity<XListView, Transaction, EntityListResp<Transaction>>{
	
	/**
	 * Intent extra key whose value initViews uses as the screen title.
	 */
	public static final String TITLE_TEXT = "TITLE_TEXT";

	@Override
	public BaseAdapter createTempBaseAdapter(){
		return new ObjectSortListAdapter<Transaction>(this, mDatas, R.layout.transfer_record_list_item, null){

			@Override
			public String buildItemTitle(Transaction data) {
				// Builds the month title from createTime; convert also puts this title into each
				// row's label.
				return DateTimeUtils.buildYearMonthString(data.getCreateTime());
			}

			@Override
			public void setTitleVisibility(ViewHolder viewMap, Transaction data, int display) {
				viewMap.getView(R.id.ll_item_header)
				.setVisibility(display);
			}
			@Override
			public void setFooterVisibility(ViewHolder viewMap, Transaction data, int display) {
				viewMap.getView(R.id.ll_item_footer)
				.setVisibility(display);
			}

			// shouldDisplayHeader and shouldDisplayFooter always return opposite values for the
			// same pair. A March record followed by an April one yields header true and footer
			// false; two March records yield header false and footer true.
			@Override
			public boolean shouldDisplayHeader(int position, Transaction data, Transaction next) {
				return !DateTimeUtils.isSameMonth(data.getCreateTime(), next.getCreateTime());
			}

			@Override
			public boolean shouldDisplayFooter(int position, Transaction data, Transaction next) {
				return DateTimeUtils.isSameMonth(data.getCreateTime(), next.getCreateTime());
			}

			@Override
			public void convert(ViewHolder viewMap, final Transaction t) {
				viewMap.setText(R.id.tv_lable_text_di, getItemTitle(t));
				bindStatus(viewMap, t);
				bindTime(viewMap, t);

				bindAmount(viewMap, t);

				viewMap.getConvertView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						RecordDetailActivity.start(activityOf(),t.getId());
					}
				});
			}

			private void bindAmount(ViewHolder viewMap, Transaction t) {
				// Only the exact prefix "+" gets green; any other prefix, including an empty one,
				// is drawn black.
				String prefix = PayConstant.buildTransactionPrefix(t.getTransactionType());
				viewMap.setText(R.id.tv_pay_amount, prefix + DataFormatUtil.DF_31_22.format(t.getTransactionAmount()));
				if("+".equals(prefix)){
					viewMap.setTextColor(R.id.tv_pay_amount, ResourceUtil.getColor(contextForIncome(),R.color.color_00B350_green));
				}else{
					viewMap.setTextColor(R.id.tv_pay_amount, ResourceUtil.getColor(contextForExpense(),R.color.color_000000_black));

				}
			}

			private void bindTime(ViewHolder viewMap, final Transaction t) {
				viewMap.setText(R.id.tv_record_time, DateTimeUtils.formatDateTime(t.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
			}

			// The status label is wrapped in parentheses; its color always comes from
			// getTransactionColor of the raw status, even when the freight override replaces the
			// name.
			private void bindStatus(ViewHolder viewMap, final Transaction t) {
				viewMap.setText(R.id.tv_record_type, t.getTransactionShow());
				String name;
				// Freight-department app shows status 6 as "refunding"
				if(appForType().getAppType() == AppType.Freightdept.getType() && t.getTransactionStatus() == 6){
					name="退款中";
				}else{
					name = PayConstant.getPayStatus(t.getTransactionStatus());
				}
				viewMap.setText(R.id.tv_record_sec, SpannableStringUtil.buildSpannableString(new SpannableStringUtil.PartAppender("(" + name + ")") {
					@Override
					public int getColor() {
						return ResourceUtil.getColor(contextForStatusColor(),  PayConstant.getTransactionColor(t.getTransactionStatus()));
					}
				}));
			}
		};
	}

	/**
	 * These accessors return inherited fields so the anonymous adapter can reach the activity, app
	 * and context.
	 */
	private CommonAbstractBaseActivity activityOf() {
		return mThisActivity;
	}

	private CommonBaseApplication appForType() {
		return app;
	}

	private Context contextForStatusColor() {
		return context;
	}

	private Context contextForIncome() {
		return context;
	}
	private Context contextForExpense() {
		return context;
	}

	private CommonBaseApplication appForUser() {
		return app;
	}

	@Override
	public void initViews() {
		// If the extra is absent, getStringExtra returns null and that is what setTitle receives.
		setTitle(getIntent().getStringExtra(TITLE_TEXT));

		setText(tv_no_content,"暂无转账记录");
	}

	@Override
	public HttpServicesHolder<?, EntityListResp<Transaction>> getHttpServicesHolder(final int page) {
		return new HttpServicesHolder<IPayService, EntityListResp<Transaction>>(){
			@Override
			public Observable<EntityListResp<Transaction>> getHttpObservable(IPayService iService) {

				// The page number from the base class is passed unchanged, together with the user
				// id from getUserId_2 and the fixed argument 6.
				Observable<EntityListResp<Transaction>> observable = iService.getTransactions(appForUser().getUserId_2(), 6,page);
				return observable;
			}
		};
	}

	@Override
	public void renderListDatas(List<Transaction> renderList, EntityListResp<Transaction> result) {
		// Adds each fetched page's data to renderList through addListToRenderList.
		addListToRenderList(result.getData(),renderList);
	}
}
