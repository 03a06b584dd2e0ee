/*
 * Loads one user's bank cards of a single publicType into a pull-to-refresh list and can narrow
 * them by a keyword. The base fragment fetches data through getHttpServicesHolder, then calls
 * renderListDatas to append the filtered cards to mDatas, which PayBankListAdapter displays. The
 * host sets publicType before the list loads, and the value is saved and restored with the
 * instance state. The keyword takes effect on the next load. Pull-up loading is turned off.
 */
package com.belvaro.shipper.ui.mywallet.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.paylib.entity.PayBankListEntity;
import com.belvaro.paylib.entity.PayBankListResp;
import com.belvaro.paylib.service.api.ICreditCardService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CreditCardFragment extends RefreshListRetrofitFragment<XListView,PayBankListEntity, PayBankListResp> {
	/**
	 * Stays 0 until setPublicType is called; MyCreditCardActivity sets 2 for the left tab and 1
	 * for the right tab.
	 */
	public int publicType = 0;
	public String keywords = null;
	
	@Override
	public BaseAdapter createTempBaseAdapter() {
        return new PayBankListAdapter(getActivity(), getPublicType(), mDatas);
    }

	@Override
	public HttpServicesHolder<?, PayBankListResp> getHttpServicesHolder(long userId) {
		return new HttpServicesHolder<ICreditCardService, PayBankListResp>() {
			@Override
			public Observable<PayBankListResp> getHttpObservable(ICreditCardService iCreditCardService) {
				// Each request asks only for cards of this fragment's publicType, so the two tabs
				// load separate lists.
				return iCreditCardService.getCreditCardList(CreditCardFragment.this.app.getUserId_2(),CreditCardFragment.this.getPublicType());
			}
		};
	}
	
	public int getPublicType() {
		return publicType;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloading from page 1 rebuilds the list and applies the current keyword filter again.
		if(resultCode == Activity.RESULT_OK) {
			// 这里不管是添加还是编辑，都刷新界面
			requestPageData(1);
		}
	}
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("publicType", publicType);
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {
        super.restoreInstanceState(savedInstanceState);
        if(savedInstanceState != null) {
	        // getInt returns 0 when the key is absent.
	        publicType = savedInstanceState.getInt("publicType");
	    }
    }
	
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setPublicType(int publicType) {
	    this.publicType = publicType;
    }

    @Override
    public void setPullLoadEnable(boolean enable) {
        // 不需要上拉加载更多
    	super.setPullLoadEnable(false);
    }

    @Override
    public void updateXListViewAttribute(XListView xListView) {
        xListView.setHintContent("您还未添加提现银行卡");
    }

    @Override
	public void renderListDatas(List<PayBankListEntity> dataList, PayBankListResp nData) {
		// A null card list in the response leaves dataList unchanged, and the list shows its empty
		// hint.
		if(nData.getUserbankcards() != null) {
			dataList.addAll(filterByKeywords(nData.getUserbankcards()));
		}
	}
	
	/**
	 * With a null or empty keyword, the input list is returned as is. Otherwise a new list keeps
	 * each card whose account name, bank name or account number contains the keyword as a
	 * case-sensitive substring. The else-if chain adds each card at most once. For example, the
	 * keyword "1234" keeps a card numbered "6222001234" even if neither name matches. A null or
	 * empty input returns an empty list.
	 */
	public List<PayBankListEntity> filterByKeywords(List<PayBankListEntity> datas) {
		if(StringUtils.isEmpty(keywords)) {
			return datas;
		}
		List<PayBankListEntity> models = new ArrayList<PayBankListEntity>();
		if(CollectionUtil.isNotEmpty(datas)) {
			for(PayBankListEntity entity : datas) {
				if(StringUtils.isNotEmpty(entity.getBankAccountName()) && entity.getBankAccountName().contains(keywords))
					models.add(entity);
				else if(StringUtils.isNotEmpty(entity.getBankName()) && entity.getBankName().contains(keywords))
					models.add(entity);
				else if(StringUtils.isNotEmpty(entity.getBankAccountNo()) && entity.getBankAccountNo().contains(keywords))
					models.add(entity);
			}
		}
		return models;
	}
}
