/*
 * Shows the printed-invoice lines of one invoice as a read-only list, with a header that holds the
 * invoice amount. getIntentParamter stores the intent's invoice in invoiceEntity, and its id
 * drives the detail request built in getHttpServicesHolder. Each response's details are appended
 * to the list by renderListDatas. The header is created hidden and is shown once the list holds at
 * least one line. Every row shows its number, money and date in disabled fields with their hints
 * cleared.
 */
package com.belvaro.shipper.ui.invoice;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.InvoiceDetailResp;
import com.belvaro.shipper.entity.InvoiceEntity;
import com.belvaro.shipper.entity.InvoicePrintItem;
import com.belvaro.shipper.service.api.IInvoiceService;
import com.belvaro.shipper.utils.Utils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

import io.reactivex.Observable;

import java.util.List;

/**
 * 查看发票详情界面
 */
public class ViewInvoiceDetailActivity
		extends
		RefreshListRetrofitActivity<XListView, InvoicePrintItem, InvoiceDetailResp> {
	/**
	 * Filled from the "InvoiceEntity" intent extra; the request id and both header amounts are
	 * read from it.
	 */
	public InvoiceEntity invoiceEntity;

	@Override
	public boolean checkExtraData() {
		// With no invoice this returns true at once, so the base class check runs only when an
		// invoice was passed in.
		if (invoiceEntity == null)
			return true;
		return super.checkExtraData();
	}

	@Override
	public BaseAdapter createTempBaseAdapter() {
		return new CommonAdapter<InvoicePrintItem>(context, mDatas,
				R.layout.frame_item_invoice) {
			@Override
			public void convert(ViewHolder holder, InvoicePrintItem item) {
				// The adapter position gives the 1-based title, e.g. position 0 shows "发票1" and
				// position 2 shows "发票3".
				int index = holder.getPosition();

				holder.setText(R.id.tv_invoice_title, "发票" + (index + 1));

				TextView et_invoice_no = holder.getView(R.id.et_invoice_no);
				ViewUtil.setText(et_invoice_no, item.getInvoiceNo());
				// Clearing the hint and disabling the field turns an input widget into a plain
				// display of the stored value.
				ViewUtil.setHint(et_invoice_no, "");
				ViewUtil.enableView(et_invoice_no, false);

				TextView et_invoice_money = holder.getView(R.id.et_invoice_money);
				// The money is formatted by Utils.formatTosepara3 before it is shown.
				ViewUtil.setText(et_invoice_money, Utils.formatTosepara3(item.getInvoiceMoney()));
				ViewUtil.setHint(et_invoice_money, "");
				ViewUtil.enableView(et_invoice_money, false);
				

				TextView et_invoice_time =  holder.getView(R.id.et_invoice_time);
				// A time of 0 is treated as unset and shown blank, instead of being formatted as a
				// date.
				if (item.getInvoiceTime() == 0) {
					ViewUtil.setText(et_invoice_time, "");
				} else {
					ViewUtil.setText(et_invoice_time, DateTimeUtils.formatDateTime(
							item.getInvoiceTime(), "yyyy-MM-dd"));
				}
				ViewUtil.setHint(et_invoice_time, "");
				ViewUtil.enableView(et_invoice_time, false);
				// The date field also has its drawable cleared, so it shows no picker decoration.
				ViewUtil.cleanDrawable(et_invoice_time);
			}
		};
	}

	@Override
	public HttpServicesHolder<?, InvoiceDetailResp> getHttpServicesHolder(
			final int requestType) {
		return new HttpServicesHolder<IInvoiceService, InvoiceDetailResp>() {
			@Override
			public Observable<InvoiceDetailResp> getHttpObservable(IInvoiceService services) {
				// requestType is final so the anonymous holder can forward the value the base
				// class passed in, next to the invoice id and a fixed 1.
				return services.getInvoiceDetailResp(invoiceEntity.getId(), 1, requestType);
			}
		};
	}

	@Override
	public void getIntentParamter(Intent intent) {
		invoiceEntity = (InvoiceEntity) intent.getSerializableExtra("InvoiceEntity");
	}

	@ViewResource("tv_real_money")
	public TextView realMoneyView;
	@ViewResource("tv_should_money")
	public TextView shouldMoneyView;
	@Override
	public void initViews() {
		super.initViews();
		setTitle("出票详情");

		// Both the real and the expected amount show the same invoiceMoney value from the
		// passed-in invoice.
		ViewUtil.setText(realMoneyView, Utils.formatTosepara3(invoiceEntity.getInvoiceMoney()));
		ViewUtil.setText(shouldMoneyView, Utils.formatTosepara3(invoiceEntity.getInvoiceMoney()));
	}

	public View headerView;
	@Override
	public void onCreateContentHeader(ViewGroup container) {
		headerView = View.inflate(context, R.layout.frame_view_invoice_header,
				container);

		// Binds the @ViewResource fields to views found inside the inflated header.
		ViewInjector.inject(this, headerView);

		// Kept hidden until a response fills the list, so an empty result shows no header.
		headerView.setVisibility(View.GONE);
	}

	@Override
	public void renderListDatas(List<InvoicePrintItem> targetList,
								InvoiceDetailResp resp) {
		// The new details are appended to targetList rather than replacing it.
		addListToRenderList(resp.getDetails(), targetList);

		// The header is only ever made visible here and is never hidden again once shown.
		if(!targetList.isEmpty()){
			ViewUtil.setViewVisibility(headerView, View.VISIBLE);
		}
	}
}
