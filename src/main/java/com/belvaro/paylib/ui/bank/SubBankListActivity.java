/*
 * Lists the branches of one bank and returns the tapped branch as the activity result. bankCode
 * and bankName come from the launch intent and feed the branch query. The header search box can
 * replace bankName before a refresh. A row can be returned through the row's own click listener or
 * through onItemClickListener, and the two use different result extras.
 */
package com.belvaro.paylib.ui.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.widget.XListView;
import com.belvaro.paylib.R;
import com.belvaro.paylib.entity.BankEntity;
import com.belvaro.paylib.service.api.RPingAnPayService;

import io.reactivex.Observable;

import java.util.List;

/**
 * 选择支行界面
 *
 */
public class SubBankListActivity extends RefreshListRetrofitActivity<XListView, BankEntity, EntityListResp<BankEntity>>{
	
	public String bankName;
	public String bankCode;
	
	@Override
	public HttpServicesHolder<?, EntityListResp<BankEntity>> getHttpServicesHolder(
			int page) {
	    return new HttpServicesHolder<RPingAnPayService, EntityListResp<BankEntity>>(){
            @Override
            public Observable<EntityListResp<BankEntity>> getHttpObservable(RPingAnPayService service) {
                // The first argument is 1, and bankName acts as the name filter, so whatever the
                // search box last stored is sent with the next request.
                return service.queryBankCode(1, bankCode,bankName);
            }
        };
	}
	
	@Override
	public BaseAdapter createTempBaseAdapter() {
	    return new CommonAdapter<BankEntity>(this,mDatas,R.layout.bankcard_catagory_item) {
	        @Override
	        public void convert(ViewHolder helper, final BankEntity entity) {
	        	// Branch rows reuse the bank row layout but hide the icon and checkbox, leaving
	        	// only the name.
	        	ViewUtil.setVisibility(helper.getView(R.id.img_bank), View.GONE);
	        	ViewUtil.setVisibility(helper.getView(R.id.cb_checkbox), View.GONE);
	            helper.setText(R.id.tv_bank_name, entity.bankName);
	            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
	            	
	                @Override
	                public void onClick(View v) {
	                    // The result reuses the launch intent, so the returned data still holds
	                    // the original "bankName" and "bankCode" extras next to "BankEntity".
	                    Intent intent = getIntent();
	                    intent.putExtra("BankEntity", entity);
	                    setResult(RESULT_OK, intent);
	                    finish();
	                }
	            });
	        }
	        };
	}
    
	@Override
	public void renderListDatas( List<BankEntity> renderDatas, EntityListResp<BankEntity> respData ) {
		addListToRenderList(respData.getData(), renderDatas);
	}
	

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		// Both fields are set before super.onCreate, so any setup or request the base class starts
		// from there already sees them.
		bankName = getIntent().getStringExtra("bankName");
		bankCode = getIntent().getStringExtra("bankCode");
		super.onCreate( savedInstanceState );
	}

	@Override
	public void initViews() {
		setTitle("选择支行");
	}
	
    @Override
    public void onCreateContentHeader(ViewGroup rootViewContainer) {
    	
        View headView = ViewUtil.inflate(this,R.layout.frame_theme_search_layout,rootViewContainer);
        final EditText keywordEdit = (EditText) headView.findViewById(R.id.et_keywords);
        ViewUtil.setTextHint(keywordEdit, "请输入支行名称");
        ViewUtil.setOnClickListener(headView.findViewById(R.id.btn_search), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Overwrites the bankName from the launch intent; an empty box sends an empty name
				// on the next query.
				bankName = ViewUtil.getText(keywordEdit);
				refreshData();
			}
		});
    }
    
    @Override
    public void onItemClickListener(BankEntity item, int position) {
        super.onItemClickListener(item, position);
        // Unlike the row listener, this path returns a fresh intent with the item under
        // "selectBankSubCode" and no launch extras.
        Intent intent = new Intent();
        intent.putExtra("selectBankSubCode", item);
        setResult(RESULT_OK, intent);
        finish();
    }
}
