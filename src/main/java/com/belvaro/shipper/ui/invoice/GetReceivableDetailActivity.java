/*
 * Shows the detail of one receivable or refund record and lets its operator delete it. The intent
 * extras supply the item id, the project id and a summary bean. Before any network call, the
 * summary bean decides the delete wording, whether the delete button shows and whether the picture
 * row shows. The detail request then fills the text rows, the voucher picture and the refund list.
 * The acceptRecord field is shared with the picture URL provider methods, which return null until
 * that response arrives.
 */
package com.belvaro.shipper.ui.invoice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.widget.SinglePictureView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.entity.AcceptRecord;
import com.belvaro.shipper.entity.ReceivableHistoryBean;
import com.belvaro.shipper.entity.RefundRecord;
import com.belvaro.shipper.resp.FreightAcceptHistoryResp;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.service.api.IInvoiceService;
import com.belvaro.shipper.utils.FunctionUtils;
import com.belvaro.shipper.utils.Utils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

import io.reactivex.Observable;

import java.util.List;

public class GetReceivableDetailActivity extends CommonAbstractBaseActivity implements SinglePictureView.PictureUrlProvider{

	@ViewResource("tv_recv_payer")
	public TextView payerText;
	@ViewResource("tv_recv_recver")
	public TextView recverText;
	@ViewResource("tv_recv_amount")
	public TextView amountText;
	@ViewResource("tv_recv_time")
	public TextView timeText;
	@ViewResource("ll_hande_person")
	public View handePersonLayout;
	@ViewResource("tv_hande_person")
	public TextView handePersonText;
	@ViewResource("ll_recv_assiner")
	public View assignerLayout;
	@ViewResource("tv_recv_assiner")
	public TextView assignerText;
	@ViewResource("ll_recv_code")
	public View codeLayout;
	@ViewResource("tv_recv_code")
	public TextView codeText;
	@ViewResource("ll_recv_phone")
	public View phoneLayout;
	@ViewResource("tv_recv_phone")
	public TextView phoneText;
	@ViewResource("ll_recv_bussness")
	public View businessLayout;
	@ViewResource("tv_recv_bussness")
	public TextView businessText;
	@ViewResource("ll_recv_area")
	public View areaLayout;
	@ViewResource("tv_recv_area")
	public TextView areaText;
	@ViewResource("ll_recv_remark")
	public View remarkLayout;
    @ViewResource("tv_recv_remark")
	public TextView remarkText;
	@ViewResource("ll_recv_pic")
	public View picLayout;
    @ViewResource("spv_recv_pic")
	public SinglePictureView picView;
	@ViewResource("ll_refund_root")
	public LinearLayout refundRoot;

	@ViewResource("ll_recv_bank")
	public LinearLayout bankLayout;
	@ViewResource("tv_recv_bank")
	public TextView bankText;

	public AcceptRecord acceptRecord;
	public ReceivableHistoryBean receivableBean;
	public long itemId;
	public long projectId;
	public int enterFrom;

	@Override
	public void getIntentParamter(Intent intent) {
		// A missing extra leaves the id at 0; itemId keys both the detail fetch and the delete
		// request.
		this.itemId = intent.getLongExtra("ITEM_ID", 0);
		this.projectId = intent.getLongExtra("PROJECT_ID", 0);
		// onCreate reads this bean without a null check, so the "data" extra has to be supplied.
		receivableBean = (ReceivableHistoryBean) intent.getSerializableExtra("data");
		enterFrom = intent.getIntExtra("enterFrom", 1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_receivable);
		// Injection has to follow setContentView so that the annotated fields resolve to views in
		// the inflated layout, which later steps dereference.
		ViewInjector.inject(this);
		TemplateTitleUtil.setTitle(this, "收款详情");
		TemplateTitleUtil.registerBackEnvent(this);
		TemplateTitleUtil.setButtonText(this, "删除");
		TemplateTitleUtil.registerButtonEnvent(this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String message = null;
				// A payType of 1 gets the receivable wording; any other value is treated as a
				// refund.
				if(receivableBean.getPayType() == 1) {
					message = "是否删除当前收款记录?";
				} else {
					message = "是否删除当前退款记录?";
				}
				DialogUtils.showShipperCustomDialog(GetReceivableDetailActivity.this, "删除", message, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The confirm listener sends the delete request; cancelling the dialog
						// sends nothing.
						HttpClient.sendRequest(getActivity(), new HttpServicesHolder<IInvoiceService, BaseResp>() {

							@Override
							public Observable<BaseResp> getHttpObservable(
									IInvoiceService apis) {
								// Deletion is keyed by project, the current user's id and the item
								// id.
								return apis.deletePayMent(projectId, app.getUserId_2(), itemId);
							}
						}, new BaseHttpObserver<BaseResp>() {
							@Override
							public void handleResultOkResp(BaseResp response) {
								super.handleResultOkResp(response);
								ToastUtil.showMessage(response.getMessage());
								// RESULT_OK tells the calling screen that the record is gone
								// before this screen closes.
								setResult(RESULT_OK);
								finish();
							}

						});

					}
				});
			}
		});
		// The delete button shows only when the current user operated the record and the function
		// bitmask grants UPLOAD_RECEIPT.
		if(receivableBean.getOperatorUserId() == app.getUserId_2()
				&& FunctionUtils.hasFunction(((FkhApplication) app).getFunctionInt(), FunctionModel.UPLOAD_RECEIPT)) {
			TemplateTitleUtil.setButtonVisibility(getActivity(), View.VISIBLE);
		} else {
			TemplateTitleUtil.setButtonVisibility(getActivity(), View.GONE);
		}
		picView.setNetObserver(this);
		// The single picture uses position 0, and this activity answers its URL callbacks.
		picView.setPreviewParam(0, this);
		// Channel 5 in the summary bean decides whether the voucher picture row is shown.
		if(receivableBean.getAcceptChannel() == 5){
			ViewUtil.setVisibility(picLayout, View.VISIBLE);
		}else {
			ViewUtil.setVisibility(picLayout, View.GONE);
		}
		HttpClient.sendRequest(this, new HttpServicesHolder<IInvoiceService, FreightAcceptHistoryResp>() {
			@Override
			public Observable<FreightAcceptHistoryResp> getHttpObservable(IInvoiceService apis) {
				return apis.getFreightAcceptHistoryDetail(itemId);
			}
			
		}, new BaseHttpObserver<FreightAcceptHistoryResp>() {

			@Override
			public void handleResultOkResp(FreightAcceptHistoryResp resp) {
				// The record is stored before showAccept runs, because loadPictureByProvider calls
				// back into provideOriginalUrl, which reads this field.
				acceptRecord = resp.getAccept();
				showAccept(acceptRecord);
				//区域
				if(acceptRecord != null && !StringUtils.isEmpty(acceptRecord.getSaleClass())) {
					areaLayout.setVisibility(View.VISIBLE);
					ViewUtil.setText(areaText, acceptRecord.getSaleClass());
				}
				
				//银行
				if(!StringUtils.isEmpty(resp.bankName)) {
					bankLayout.setVisibility(View.VISIBLE);
					ViewUtil.setText(bankText, resp.bankName);
				}
				showRefunds(resp.getRefunds());
			}
			
			private void showAccept(AcceptRecord record) {
				if(record != null) {
					// A transType of "E" takes the payer from companyName; every other value, null
					// included, uses payCompanyName.
					if(StringUtils.equals("E", record.getTransType())) {
						ViewUtil.setText(payerText, record.getCompanyName());
					} else {
						ViewUtil.setText(payerText, record.getPayCompanyName());
					}
					
					ViewUtil.setText(recverText, record.getAcceptCompanyName());
					// The amount is formatted with the shared Utils.DF_41_22 formatter, the same
					// one the refund rows use.
					ViewUtil.setText(amountText, Utils.DF_41_22.format(record.getAcceptAmount()));
					ViewUtil.setText(timeText, DateTimeUtils.formatDateTime(record.getAcceptTime(), "yyyy-MM-dd"));
					
					// The operator row appears only for channel 5 records that have a non-empty
					// operator name.
					if(record.getAcceptChannel() == 5 && !StringUtils.isEmpty(record.getOperatorName())) {
						//运营人员
						handePersonLayout.setVisibility(View.VISIBLE);
						ViewUtil.setText(handePersonText, record.getOperatorName());
					}
					if(!StringUtils.isEmpty(record.getTransType())) {
						assignerLayout.setVisibility(View.VISIBLE);
						// "D" maps to one delivery label, and any other non-empty transType maps
						// to the second.
						if(StringUtils.equals("D", record.getTransType())) {
							ViewUtil.setText(assignerText, "一票送货");
						} else {
							ViewUtil.setText(assignerText, "二票送货");
						}
					}
					if(!StringUtils.isEmpty(record.getCustomerNo())) {
						//客户编号
						codeLayout.setVisibility(View.VISIBLE);
						ViewUtil.setText(codeText, record.getCustomerNo());
					}
					if(!StringUtils.isEmpty(record.getCustomerPhone())) {
						//号码
						phoneLayout.setVisibility(View.VISIBLE);
						ViewUtil.setText(phoneText, record.getCustomerPhone());
					}
					if(!StringUtils.isEmpty(record.getSalesMan())) {
						//跟单员
						businessLayout.setVisibility(View.VISIBLE);
						ViewUtil.setText(businessText, record.getSalesMan());
					}
					if(!StringUtils.isEmpty(record.getRemark())) {
						//备注
						remarkLayout.setVisibility(View.VISIBLE);
						ViewUtil.setText(remarkText, record.getRemark());
					}
					// The picture loads only after acceptRecord is set, so the providers return
					// the record's real voucher URLs.
					picView.loadPictureByProvider();
				}
			}
			
			private void showRefunds(List<RefundRecord> refunds) {
				// Clearing first keeps a repeated response from appending a second copy of the
				// refund rows.
				refundRoot.removeAllViews();
				if(refunds != null && refunds.size() > 0) {
					refundRoot.setVisibility(View.VISIBLE);
					RefundListAdapter adapter = new RefundListAdapter(context, refunds);
					// The adapter serves only as a row factory: each row is built with no recycled
					// view and added straight into the LinearLayout, so three refunds give three
					// child views.
					for(int i = 0, size = adapter.getCount(); i < size; ++i) {
						refundRoot.addView(adapter.getView(i, null, refundRoot));

					}
				} else {
					refundRoot.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public String provideOriginalUrl(int position) {
		// The position is ignored because this provider serves one picture; the result is null
		// while the detail response is pending.
		return (acceptRecord != null) ? acceptRecord.getAcceptVoucherUrl()  : null;
	}

	@Override
	public String provideThumbnailUrl(int position) {
		return (acceptRecord != null) ? acceptRecord.getAcceptVoucher()  : null;
	}
	
	@Override
	public int provideDefaultResId(int position) {
		return R.drawable.pic_upload_default;
	}

	
	/**
	 * Binds one refund row and also supplies that row's voucher URLs by list position to its
	 * picture view.
	 */
	class RefundListAdapter extends CommonAdapter<RefundRecord> implements SinglePictureView.PictureUrlProvider{
		
		public RefundListAdapter(Context context, List<RefundRecord> datas) {
			super(context, datas, R.layout.frame_refund_item_layout);
		}
		
		@Override
		public void convert(ViewHolder viewHolder, RefundRecord refundRecord) {
			viewHolder.setText(R.id.tv_refund_payer, refundRecord.getPayCompanyName());
			// For refunds, "E" changes the receiver column rather than the payer, the reverse of
			// showAccept.
			if(StringUtils.equals("E", refundRecord.getTransType())) {
				viewHolder.setText(R.id.tv_refund_recver, refundRecord.getCompanyName());
			} else {
				viewHolder.setText(R.id.tv_refund_recver, refundRecord.getAcceptCompanyName());
			}
			viewHolder.setText(R.id.tv_refund_amount, Utils.DF_41_22.format(refundRecord.getAcceptAmount()));
			viewHolder.setText(R.id.tv_refund_time,  DateTimeUtils.formatDateTime(refundRecord.getAcceptTime(), "yyyy-MM-dd"));
			viewHolder.setText(R.id.tv_refund_remark, refundRecord.getRemark());
			// Both branches set the visibility, so a row never keeps the operator state from an
			// earlier binding.
			if(refundRecord.getAcceptChannel() == 5 && !StringUtils.isEmpty(refundRecord.getOperatorName())) {
				//运营人员
				ViewUtil.setVisibility(viewHolder.getView(R.id.ll_hande_person), View.VISIBLE);
				viewHolder.setText(R.id.tv_hande_person, refundRecord.getOperatorName());
			} else {
				ViewUtil.setVisibility(viewHolder.getView(R.id.ll_hande_person), View.GONE);
			}
			SinglePictureView pictureView = (SinglePictureView)viewHolder.getView(R.id.spv_refund_pic);
			// Passing the row position lets the provider callbacks look up the same refund record.
			pictureView.setPreviewParam(viewHolder.getPosition(), this);
			pictureView.loadPictureByProvider();
		}

		@Override
		public String provideOriginalUrl(int position) {
			// Positions past the end return null; with two refunds, position 2 gets no URL.
			return (position < mDatas.size()) ? mDatas.get(position).getAcceptVoucherUrl() : null;
		}

		@Override
		public String provideThumbnailUrl(int position) {
			return (position < mDatas.size()) ? mDatas.get(position).getAcceptVoucher() : null;
		}

		@Override
		public int provideDefaultResId(int position) {
			return R.drawable.pic_upload_default;
		}
		
	}
}
