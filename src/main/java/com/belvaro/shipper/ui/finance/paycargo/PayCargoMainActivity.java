/*
 * Shows the paged list of cargo payments for the current user and project. It builds on
 * RefreshListRetrofitActivity, which asks for a request per page and hands each response to
 * renderListDatas. A floating add button opens AddNewCargoPayActivity with request code 10, and a
 * RESULT_OK back from it triggers refreshData. The add button is hidden while the soft keyboard is
 * shown and restored when the keyboard hides.
 */
package com.belvaro.shipper.ui.finance.paycargo;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.keyboard.KeyboardMeasureLayout;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.PrePayInfo;
import com.belvaro.shipper.service.api.IPaymentAdvance;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.util.List;

public class PayCargoMainActivity extends RefreshListRetrofitActivity<XListView, PrePayInfo, EntityListResp<PrePayInfo>> {
	/**
	 * Found in the activity layout rather than in the inflated body, then given the add icon.
	 */
	public ImageView addCargoButton;
	/**
	 * Sent as the keyword of each page request. Nothing in this class assigns it, so here it stays
	 * null.
	 */
	public String searchKeyword;

	@Override
	public void initViews() {
		setTitle("支付货款");
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches the code 10 used by the add button; cancelled results and other request codes
		// skip the reload.
		if(resultCode == RESULT_OK && 10 == requestCode){
			refreshData();
		}
	}

	@Override
	public void onCreateContentBody(ViewGroup parent) {
		// Inflating with parent as root attaches the body to parent and returns parent, so the
		// lookups below search the whole attached body.
		View containView = View.inflate(this, R.layout.frame_project_list_body_layout, parent);

		KeyboardMeasureLayout keyboardLayout = (KeyboardMeasureLayout) containView.findViewById(R.id.keyboard_container);

		xListView = (XListView) containView.findViewById(R.id.lv_list_coupon);
		addCargoButton = (ImageView) findViewById(R.id.img_createProject);
		addCargoButton.setImageResource(R.drawable.add_btn);
		tv_no_content = (TextView) containView.findViewById(R.id.tv_no_content);

		addCargoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UIHelper.startActivityForResult(PayCargoMainActivity.this.mThisActivity, 10, AddNewCargoPayActivity.class,null);
			}
		});

		// Hides the add button while the keyboard is shown so it does not sit above the input, and
		// brings it back on hide.
		keyboardLayout.setOnSoftKeyboardListener(new KeyboardMeasureLayout.OnSoftKeyboardListener() {
			@Override
			public void onShown(int keyboardSize) {
				setCreateVisibility(View.GONE);
			}
			@Override
			public void onMeasureFinished() {
			}
			@Override
			public void onHidden() {
				setCreateVisibility(View.VISIBLE);
			}
		});

		setCreateVisibility(View.VISIBLE);
	}

	public void setCreateVisibility(int isVisible) {
		addCargoButton.setVisibility(isVisible);
	}

	@Override
	public BaseAdapter createTempBaseAdapter() {
		// Binds each PrePayInfo: the creation time is formatted as yyyy-MM-dd HH:mm:ss, the amount
		// goes through the RMB format, and the status text comes from formatPayStatus with false.
		return new CommonAdapter<PrePayInfo>(context, mDatas, R.layout.list_item_pay_cargo) {
			@Override
			public void convert(ViewHolder helper, PrePayInfo item) {
				helper.setText(R.id.tv_time,DateTimeUtils.formatDateTime(item.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
				helper.setText(R.id.tv_pay_amount, DataFormatUtil.RMB_Simple.format(item.getPayAmount()));
				helper.setText(R.id.tv_company_name, item.getAcceptCompanyName());
				helper.setText(R.id.tv_recv_account, item.getAcceptBankName());
				helper.setText(R.id.tv_status, IPaymentAdvance.PayStatus.formatPayStatus(item.getStatus(), false));
				helper.setText(R.id.tv_remark, item.getRemark());
				helper.setText(R.id.tv_apply_name, item.getPayUserName());
			}
		};
	}

	@Override
	public void renderListDatas(List<PrePayInfo> listDatas, EntityListResp<PrePayInfo> data) {
		// Each page response's data is added to the rendered list through addListToRenderList.
		addListToRenderList(data.getData(), listDatas);
	}

	@Override
	public void updateXListViewAttribute(XListView xlistView) {
		// 设置列表样式
		XListStyle.setXListNewStyleV1(xlistView, getResources());
	}

	@Override
	public HttpServicesHolder<?, EntityListResp<PrePayInfo>> getHttpServicesHolder(final int pageNum) {
		return new HttpServicesHolder<IPaymentAdvance, EntityListResp<PrePayInfo>>() {
			@Override
			public Observable<EntityListResp<PrePayInfo>> getHttpObservable(IPaymentAdvance service) {
				// pageNum is supplied by the base class per load; the constants 2 and -1 are sent
				// unchanged with every page.
				return service.getLpre(PayCargoMainActivity.this.app.getUserId_2(), ProjectStore.getProjectId(PayCargoMainActivity.this.context), 2, -1, searchKeyword, pageNum);
			}
		};
	}
}
