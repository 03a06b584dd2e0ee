/*
 * Shows a refreshable, paged list of advance payments for the current project, with most of the
 * loading flow driven by RefreshListRetrofitActivity. For each page, getHttpServicesHolder builds
 * the request, renderListDatas adds the response data to the list, and createTempBaseAdapter draws
 * each row. The add button opens AddNewPrePayActivity only when a project line is stored, and any
 * RESULT_OK result reloads the list through refreshData. A soft keyboard listener hides that
 * button while the keyboard is up. Tapping a row opens PrePayHistoryActivity with the tapped item.
 */
package com.belvaro.shipper.ui.finance.prepay;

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
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.keyboard.KeyboardMeasureLayout;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.PrePayInfo;
import com.belvaro.shipper.service.api.IPaymentAdvance;
import com.belvaro.shipper.utils.CommonUtils;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.util.List;

public class PrePayMainActivity extends RefreshListRetrofitActivity<XListView,PrePayInfo,EntityListResp<PrePayInfo>> {

	public ImageView addButton;
	/**
	 * Passed unchanged as the keyword argument of every list request.
	 */
	public String searchKeyword;

	@Override
	public void onCreateContentBody(ViewGroup contentBodyLayout) {
		// View.inflate with a non-null root attaches the layout and returns that root, so later
		// lookups search contentBodyLayout.
		View myRidLay =View.inflate(this, R.layout.frame_project_list_body_layout, contentBodyLayout);
		KeyboardMeasureLayout keyboardContainer = (KeyboardMeasureLayout) myRidLay.findViewById(R.id.keyboard_container);

		// These assign the inherited xListView and tv_no_content fields that the base list
		// template works with.
		xListView = (XListView) myRidLay.findViewById(R.id.lv_list_coupon);
		addButton = (ImageView) findViewById(R.id.img_createProject);
		addButton.setImageResource(R.drawable.add_btn);
		tv_no_content = (TextView) myRidLay.findViewById(R.id.tv_no_content);
		addButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Without a stored project line the button only shows a "please select a project
				// first" toast.
				if (null != ProjectStore.getProjectline(PrePayMainActivity.this))
				{
					// Request code 10 is not checked in onActivityResult, so any child result of
					// RESULT_OK triggers a reload.
					UIHelper.startActivityForResult(mThisActivity,
							10, AddNewPrePayActivity.class, null);
				}
				else
				{
					ToastUtil.showMessage("请先选择项目");
				}
			}
		});
		// Hide the add button while the soft keyboard is shown
		keyboardContainer.setOnSoftKeyboardListener(new KeyboardMeasureLayout.OnSoftKeyboardListener() {
			@Override
			public void onShown(int softKeyboardHeight) {
				setCreateVisibility(View.GONE);
			}

			@Override
			public void onHidden() {
				setCreateVisibility(View.VISIBLE);
			}

			@Override
			public void onMeasureFinished() {

			}
		});
		// Sets the starting state, since the keyboard callbacks only fire on later show or hide
		// events.
		setCreateVisibility(View.VISIBLE);
	}


	@Override
	public BaseAdapter createTempBaseAdapter() {
		return new CommonAdapter<PrePayInfo>(context,mDatas,R.layout.list_item_pay_pre){

			@Override
			public void convert(ViewHolder viewHolder, PrePayInfo couponInfo) {
				viewHolder.setText(R.id.tv_time,
						DateTimeUtils.formatDateTime(couponInfo.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
				// Shows the paid amount followed by the remaining balance in parentheses. For
				// example, payAmount 1000 and useAmount 300 give a balance of 700 through
				// NumberUtils.subDouble.
				viewHolder.setText(R.id.tv_pre_amount,
						CommonUtils.prashMoneyWithYuan(couponInfo.getPayAmount())+"（余额"+CommonUtils.prashMoneyWithYuan(NumberUtils.subDouble(couponInfo.getPayAmount(),couponInfo.getUseAmount()))+"）");
				viewHolder.setText(R.id.tv_pay_amount, DataFormatUtil.RMB_Simple.format(couponInfo.getPayAmount()));
				viewHolder.setText(R.id.tv_company_name,couponInfo.getAcceptCompanyName() );
				viewHolder.setText(R.id.tv_recv_account, couponInfo.getAcceptBankName());
				// The status text comes from the numeric status mapped by
				// PayStatus.formatPayStatus, with its flag set to true.
				viewHolder.setText(R.id.tv_status, IPaymentAdvance.PayStatus.formatPayStatus(couponInfo.getStatus(),true));
				viewHolder.setText(R.id.tv_remark, couponInfo.getRemark());
				viewHolder.setText(R.id.tv_apply_name,couponInfo.getPayUserName());

			}
		};
	}


	@Override
	public void initViews() {
	    setTitle("支付预付款");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The result code alone decides the reload; the request code and intent data are ignored.
		if(resultCode == RESULT_OK){
			refreshData();
		}
	}

	public void setCreateVisibility(int isVisibility) {
		addButton.setVisibility(isVisibility);
	}

	/**
	 * Returns 1 when ProjectStore.asMeSenderOrConsignee is true and 7 otherwise, and that value is
	 * sent as the user type argument of getLpre.
	 */
	private int resolveUserType() {
		if(ProjectStore.asMeSenderOrConsignee(app)){
			return 1;
		}else{
			return 7;
		}
	}

	@Override
	public void onItemClickListener(PrePayInfo listItemInfo, int position) {
		super.onItemClickListener(listItemInfo, position);
		// Passing listItemInfo through putExtra needs PrePayInfo to be Serializable or Parcelable,
		// and the history screen reads it under the "prePayInfo" key.
		Intent intent = new Intent(this,PrePayHistoryActivity.class);
		intent.putExtra("prePayInfo",listItemInfo);
	    startActivity(intent);
	}

	@Override
	public void updateXListViewAttribute(XListView listView) {
		XListStyle.setXListNewStyleV1(listView, getResources());
	}

	@Override
	public void renderListDatas(List<PrePayInfo> listDatas, EntityListResp<PrePayInfo> resultObject) {
		// Only the data list of the response is used; other fields of resultObject are ignored
		// here.
		addListToRenderList(resultObject.getData(),listDatas);	
	}

	@Override
	public HttpServicesHolder<?, EntityListResp<PrePayInfo>> getHttpServicesHolder(int tempPage) {
		return new HttpServicesHolder<IPaymentAdvance, EntityListResp<PrePayInfo>>() {

			@Override
			public Observable<EntityListResp<PrePayInfo>> getHttpObservable(IPaymentAdvance service) {
				// The anonymous holder captures tempPage, so each holder asks for the page it was
				// built for. resolveUserType and the project id are read when the observable is
				// built, not when the holder is created.
				return service.getLpre(app.getUserId_2(), ProjectStore.getProjectId(context),
						resolveUserType(), -1, searchKeyword, tempPage);
			}
		};
	}

}
