/*
 * Shows a searchable list of signing entities from the invoice service and returns the tapped one
 * to the caller. The header search button stores the typed text in searchKeyword and requests page
 * 0. getHttpServicesHolder reads that stored keyword, so the list follows the last search, not
 * text typed since. Tapping a row puts the item in the "SerialData" extra, sets RESULT_OK and
 * closes the screen.
 */
package com.belvaro.shipper.ui.invoice;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RegularListRetrofitActivity;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.SignFrame;
import com.belvaro.shipper.service.api.IInvoiceService;

import io.reactivex.Observable;

import java.util.List;

/**
 * 选择签约主体，选中后将其作为结果返回
 */
public class InvoiceMainRecvActivity extends RegularListRetrofitActivity<XListView, SignFrame, EntityListResp<SignFrame>>{
	
	/**搜索输入框*/
	public EditText searchEditText;
	
	/**搜索关键词*/
	public String searchKeyword;
	
	@Override
	public BaseAdapter createTempBaseAdapter() {
		return new CommonAdapter<SignFrame>(this, mDatas, R.layout.list_item_frame_project_select) {
			@Override
			public void convert(ViewHolder holder, final SignFrame item) {
				holder.setText(R.id.tv_project_name, item.getCompanyName());
				// The shared row layout has a transport line that this list does not use, so it is
				// hidden.
				holder.getView(R.id.tv_transport).setVisibility(View.GONE);
				holder.getConvertView().setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The starting intent is reused, so any extras the caller sent come back
						// together with the chosen item.
						Intent intent = getIntent();
						intent.putExtra("SerialData", item);
						setResult(RESULT_OK, intent);
						finish();
					}
				});
			}
		};
	}
	
	@Override
	public HttpServicesHolder<?, EntityListResp<SignFrame>> getHttpServicesHolder(final int lastId) {
		return new HttpServicesHolder<IInvoiceService, EntityListResp<SignFrame>>() {
			@Override
			public Observable<EntityListResp<SignFrame>> getHttpObservable(IInvoiceService api) {
				// Only the keyword is sent; lastId is not passed, so every page request for the
				// same keyword asks for the same list.
				return api.getSignFrameList(searchKeyword);
			}
		};
	}

	@Override
	public void initViews() {
		setTitle("选择签约主体");
	}

	@Override
	public void onCreateContentHeader(ViewGroup contentHeader) {
		View view = View.inflate(this, R.layout.search_layout, contentHeader);
		searchEditText = (EditText) view.findViewById(R.id.et_search_keyword);
		searchEditText.setHint("请输入签约主体名称");
		View button = view.findViewById(R.id.btn_search);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The keyword is captured only on this click, and that is the value the next
				// request uses.
				searchKeyword = ViewUtil.getText(searchEditText);
				requestPageData(0);
			}
		});
	}

	@Override
	public void renderListDatas(List<SignFrame> renderList, EntityListResp<SignFrame> entityListResp) {
		// The response's data list is appended to renderList as it is.
		addListToRenderList(entityListResp.getData(), renderList);
	}
}
