/*
 * Pages through the payment records of one project for the date range and the income or expense
 * type passed in by PaymentFragment. initViews reads the intent extras that the request in
 * getHttpServicesHolder and the row rendering depend on. renderListDatas appends each response
 * page to the list, and the adapter turns every record into a labelled, signed and coloured row.
 */
package com.belvaro.shipper.ui.mywallet.payment;

import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.PaymentDetailBean;
import com.belvaro.shipper.entity.PaymentDetailData;
import com.belvaro.shipper.entity.PaymentStatisticsBean;
import com.belvaro.shipper.service.api.IPayInfoService;
import com.belvaro.shipper.utils.Utils;

import io.reactivex.Observable;

import java.util.List;

public class PaymentDetailsActivity extends RefreshListRetrofitActivity<XListView, PaymentDetailBean, PaymentDetailData>{

	public static final int TYPE_PAY=2;
	public int type;
	
	/**
	 * Codes of item.getPayType(); the adapter maps each code to a row label, and codes 2, 4 and 5
	 * also force a minus sign.
	 */
	public static final int paytype_outLine = 1;
	public static final int paytype_outLine_refund = 2;
	public static final int paytype_project_in = 3;
	public static final int paytype_withdraw_tocard = 4;//提现
    public static final int paytype_project_out = 5;//项目转出
    public static final int paytype_waybillpay = 6;  //运费支付
    public static final int paytype_waybillprepay = 7;  //预付费 
	
	public PaymentStatisticsBean statistics;
	public String startTime,endTime;
	@Override
	public void initViews() {
		// The statistics extra must be present, since its project name titles the screen and its
		// project id goes into every request; type defaults to 1 when the extra is absent.
		statistics = (PaymentStatisticsBean) getIntent().getSerializableExtra("data");
		startTime=getIntent().getStringExtra("startTime");
		endTime=getIntent().getStringExtra("endTime");
		type=getIntent().getIntExtra("type", 1);
		TemplateTitleUtil.setTitle(this, statistics.getProjectName());
		TemplateTitleUtil.registerBackEnvent(this); 
	}
	
	@Override
	public BaseAdapter createTempBaseAdapter() {
		CommonAdapter<PaymentDetailBean> commonAdapter=new CommonAdapter<PaymentDetailBean>(this, mDatas, R.layout.list_item_pay_detail) {
			@Override
			public void convert(ViewHolder holder, PaymentDetailBean item) {
				String name = "";
				int payType = item.getPayType();
				// Any code outside 1 to 7 gets the fallback label.
				switch (payType)
				{
					case paytype_outLine:
						name = "线下收款";
						break;
					case paytype_outLine_refund:
						name = "线下退款";
						break;
					case paytype_project_in:
						name = "项目充值";
						break;
					case paytype_withdraw_tocard:
						name = "项目提现";
						break;
					case paytype_project_out:
						name = "项目余额转出";
						break;
					case paytype_waybillpay:
						name = "运费支付";
						break;
					case paytype_waybillprepay:
						name = "运费预付款";
						break;
					default:
						name = "其他";
						break;

				}
				holder.setText(R.id.pay_d_title, name);
				TextView money = holder.getView(R.id.pay_d_money);
				// In the expense list (type 2) every row is negative; in any other list, codes 2,
				// 4 and 5 are still shown as negative. For example, type 1 with payType 4 gives a
				// red "-" amount with the accept name, while type 1 with payType 3 gives a green
				// "+" amount with the operator name.
				if (type==TYPE_PAY||payType==paytype_project_out||payType==paytype_withdraw_tocard||payType==paytype_outLine_refund) {
					holder.setText(R.id.pay_d_money, "-"+Utils.formatTosepara(item.getPayAmount())+"元");
					money.setTextColor(getResources().getColor(R.color.color_ff3c3c));
					holder.setText(R.id.pay_d_content, item.getAcceptName());
				} else {
					holder.setText(R.id.pay_d_money, "+"+Utils.formatTosepara(item.getPayAmount())+"元");
					money.setTextColor(getResources().getColor(R.color.color_49d442));
					holder.setText(R.id.pay_d_content, item.getOperatorName());
				}
				holder.setText(R.id.pay_d_time, DateTimeUtils.parseTimeMillis2DateString(item.getPaymentTime()));
			}
		};
		return commonAdapter;
	}

	@Override
	public HttpServicesHolder<?, PaymentDetailData> getHttpServicesHolder(final int page) {
		HttpServicesHolder<?, PaymentDetailData> holder=new HttpServicesHolder<IPayInfoService, PaymentDetailData>() {
			@Override
			public Observable<PaymentDetailData> getHttpObservable(IPayInfoService iPayInfoService) {
				// The page argument is captured by the anonymous holder, so each call builds a
				// request for its own page.
				return iPayInfoService.getPayDetailsOfProject(app.getUserId_2(), statistics.getProjectId(), startTime, endTime, type, page);
			}
		};
		return holder;
	}

	@Override
	public void renderListDatas(List<PaymentDetailBean> datas, PaymentDetailData data) {
		// A null page adds nothing; otherwise its records are appended after those already loaded.
		if(data!=null){
			datas.addAll(data.getDatas());
		}
	}
}
