/*
 * Lets the user pick a bank from a server-loaded list, with the bank passed in via the "bankCode"
 * extra shown as checked, and returns the chosen entry as the activity result. The launch intent
 * supplies the preselected code, each row is built by the adapter, and the search bar stores a
 * keyword before refreshing. getHttpServicesHolder reads that keyword when it builds the query,
 * and each response's data is appended to the render list.
 */
package com.belvaro.paylib.ui.bank;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RegularListRetrofitActivity;
import com.belvaro.common.views.searchview.SearchTitleBarManager;
import com.belvaro.common.views.searchview.SearchView;
import com.belvaro.paylib.R;
import com.belvaro.paylib.entity.BankEntity;
import com.belvaro.paylib.service.api.RPingAnPayService;
import com.belvaro.paylib.ui.utils.PayUtils;

import io.reactivex.Observable;

import java.util.List;

/**
 * 选择银行界面
 *
 */
public class BankSelectListActivity extends
    RegularListRetrofitActivity<ListView, BankEntity, EntityListResp<BankEntity>>{

    
    public SearchTitleBarManager searchTitleBarManager = new SearchTitleBarManager();
    /**
     * Code of the currently checked bank; it starts as the "bankCode" launch extra and is replaced
     * when a row is tapped.
     */
    public String selectedBankCode;

	/**
	 * Search text from the title bar; null or empty means the unfiltered query.
	 */
	public String searchKeyword;

	@Override
	public void installAppContext(Application app) {
		super.installAppContext(app);
	}
	
	
	@Override
	public void getIntentParamter(Intent intent) {
		selectedBankCode = intent.getStringExtra( "bankCode" );
	}
	
	@Override
	public BaseAdapter createTempBaseAdapter() {
	    // The adapter keeps one CheckBox reference so that a new tap can uncheck the previous
	    // choice.
	    return new CommonAdapter<BankEntity>(this,mDatas,R.layout.bankcard_catagory_item) {
         public CheckBox selectedCheckBox = null;
        @Override
        public void convert(ViewHolder helper, final BankEntity entity) {
            helper.setImageResource(R.id.img_bank, PayUtils.getBankIconByCode(entity.getNameCode()));
            helper.setText(R.id.tv_bank_name, entity.bankName);
            final CheckBox view = helper.getView(R.id.cb_checkbox);
            // The checked state is recomputed from selectedBankCode on every bind, so a recycled
            // row view never keeps a stale tick; an empty nameCode never matches, even if
            // selectedBankCode is also empty.
            boolean isChecked = !TextUtils.isEmpty(entity.nameCode) && entity.nameCode.equals(selectedBankCode);
            view.setChecked(isChecked);
            if(view.isChecked()){
                selectedCheckBox = view;
            }
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                public CheckBox checkBox = view;
                @Override
                public void onClick(View v) {
                    // Unchecking the old box first keeps at most one visible tick before this row
                    // is checked.
                    if(selectedCheckBox != null){
                        selectedCheckBox.setChecked(false);
                    }
                    selectedCheckBox = checkBox;
                    selectedBankCode = entity.getNameCode();
                    checkBox.setChecked(true);
                    Intent intent = new Intent();
                    // Despite the key name, the extra carries the whole BankEntity, not just its
                    // code.
                    intent.putExtra("selectBankCode", entity);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
        };
	}
	
	@Override
	public HttpServicesHolder<?, EntityListResp<BankEntity>> getHttpServicesHolder(
			int page) {
	    return new HttpServicesHolder<RPingAnPayService, EntityListResp<BankEntity>>(){
            @Override
            public Observable<EntityListResp<BankEntity>> getHttpObservable(RPingAnPayService service) {
                // With a keyword the query passes 2 plus the keyword; for example "abc" becomes
                // queryBankCode(2, null, "abc"), while an empty keyword sends all three arguments
                // as null.
                if(!TextUtils.isEmpty(searchKeyword)){
                    return service.queryBankCode(2, null, searchKeyword);
                }
                return service.queryBankCode(null,null,null);
            }
        };
	}
	
	@Override
	public void onInitRootViewGroup(ViewGroup rootViewContainer) {
	    // The search title bar's input style is hidden with View.GONE; the hint only shows once it
	    // is made visible.
	    searchTitleBarManager.applyStyleVisibility(context, rootViewContainer, View.GONE, "请输入关键字");
	    searchTitleBarManager.setOnSearchBtnListener( new SearchView.OnSearchBtnListener(){
	
	        @Override
	        public void getSearchData( String searchContent ) {
	            // The keyword must be stored before refreshData, because getHttpServicesHolder
	            // reads searchKeyword when it creates the request.
	            searchKeyword = searchContent;
	            refreshData();
	            
	        }                       
	    });

	}
	
	@Override
	public void onCreateContentTitle(ViewGroup rootViewContainer) {
	    searchTitleBarManager.applyStyleBackAndSearchImg(context, rootViewContainer, "选择银行");
	}
	
	@Override
	public void renderListDatas(List<BankEntity> renderDatas,
			EntityListResp<BankEntity> respData) {
		// Only the response's data list is added to the rows; nothing else in the response is used
		// here.
		addListToRenderList(respData.getData(), renderDatas);
	}
	
	
}
