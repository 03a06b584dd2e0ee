/*
 * Shows a refreshable list of past payment records for one receivable detail, which arrives as the
 * "rvDetailResp" intent extra. The base list activity drives the flow: it asks
 * getHttpServicesHolder for the request, hands each response to renderListDatas, and draws rows
 * through the adapter built in createTempBaseAdapter. The stored rvDetail decides whether the
 * history is fetched by payment or by bill, so it must be set before any request is built.
 */
package com.belvaro.shipper.ui.finance.check;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.stringUtils.SpannableStringUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.resp.GetRvDetailResp;
import com.belvaro.shipper.resp.OrsPhhistory;
import com.belvaro.shipper.service.api.IPaymentPublic;
import com.belvaro.shipper.utils.CommonUtils;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.util.List;

public class PayHistoryActivity extends RefreshListRetrofitActivity<XListView,OrsPhhistory,EntityListResp<OrsPhhistory>>{

    /**
     * Filled in onCreate from the intent extra and read by the request builder for every load.
     */
    public GetRvDetailResp.RvDetail rvDetail;

	@Override
    public BaseAdapter createTempBaseAdapter() {
        // Binds each OrsPhhistory in mDatas to one row of list_item_pay_history.
        return new CommonAdapter<OrsPhhistory>(mThisActivity, mDatas, R.layout.list_item_pay_history) {
            @Override
            public void convert(ViewHolder helper, OrsPhhistory bill) {
                // The user info area is shown only when the composed accepting company name is
                // non-empty, so rows without a receiver don't leave a blank block.
                ViewUtil.setVisibility((TextView) helper.getView(R.id.ll_user_info),!TextUtils.isEmpty(bill.getComposeAcceptCompanyName()));
                helper.setText(R.id.tv_recv_info, bill.getComposeAcceptCompanyName());
                helper.setText(R.id.tv_recv_account, bill.getAccInfo());
                // The raw pay amount is formatted as money with the yuan unit before display.
                helper.setText(R.id.tv_pay_amount, CommonUtils.prashMoneyWithYuan(bill.getPayAmount()));
                helper.setText(R.id.tv_pay_time, bill.getPayTime());
                // The status text is drawn in the colour the record itself supplies.
                helper.setText(R.id.tv_pay_status, SpannableStringUtil.buildColorText(bill.getStatusColor(), bill.getStatus()));
                helper.setText(R.id.tv_remark, bill.getRemark());
            }
        };
    }
    
    @Override
    public void onCreate(Bundle bundle) {
    	// Read before super.onCreate so the field is already set while the base class runs its own
    	// setup.
    	rvDetail = (GetRvDetailResp.RvDetail) getIntent().getSerializableExtra("rvDetailResp");
    	super.onCreate(bundle);
    	setTitle("历史支付");
    }
    
    @Override
    public HttpServicesHolder<?, EntityListResp<OrsPhhistory>> getHttpServicesHolder(int page) {
    	return new HttpServicesHolder<IPaymentPublic, EntityListResp<OrsPhhistory>>() {
    		@Override
    		public Observable<EntityListResp<OrsPhhistory>> getHttpObservable(IPaymentPublic request) {
    			// Without a payment and accept owner, query the history by bill (type 2); otherwise by payment (type 1)
    			if(rvDetail.getPaymentId() == 0 || rvDetail.getAcceptOwnerId() == 0) {
    				// For the bill query, the payment and owner arguments are null and only the
    				// bill id is sent.
    				return request.getHistorytlist(app.getUserId_2(), ProjectStore.getProjectId(context), 2, null, null, rvDetail.getBillId());	
    			}else {
    				// For the payment query, the bill id argument is null.
    				return request.getHistorytlist(app.getUserId_2(), ProjectStore.getProjectId(context), 1, rvDetail.getPaymentId(), rvDetail.getAcceptOwnerId(), null);
    			}
    		}
		};
    }
    
    @Override
    public void updateXListViewAttribute(XListView listView) {
    	// Applies the shared separator line style to the list.
    	XListStyle.setListViewSeparateLineStyle(listView, getResources());
    }
    
    @Override
    public void renderListDatas(List<OrsPhhistory> datas,EntityListResp<OrsPhhistory> resp) {
    	// Passes the response's data and the current render list to the base class helper that
    	// adds the new page to the list.
    	addListToRenderList(resp.getData(), datas);
    }
}
