/*
 * A two-tab screen that shows personal cards (left tab, publicType 2) and business cards (right
 * tab, publicType 1), each in its own CreditCardFragment. The title bar gets a custom search view
 * and an add button. A search pushes the keyword into both fragments and refreshes both. The add
 * button opens AddBlankCardActivity with the card type of the selected tab. A RESULT_OK from any
 * child activity triggers refresh(), for example after a card is deleted on the detail screen.
 */
package com.belvaro.shipper.ui.mywallet.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.obnotia.support.ui.widget.SearchView;
import com.belvaro.common.ui.PagerSelectActivity;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.shipper.R;

public class MyCreditCardActivity extends PagerSelectActivity<CreditCardFragment, CreditCardFragment> {
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK) {
			refresh();
		}
	}
	
	@Override
    public void onTitleInflated(ViewGroup titleGroup) {
        View view = View.inflate(this, R.layout.view_user_bank_card_title, titleGroup);

        TemplateTitleUtil.setTitle(this, getTitleOrDefault(getIntent().getStringExtra("TITLE_TEXT")));
        TemplateTitleUtil.registerBackEnvent(this);
        TemplateTitleUtil.setButtonText(this, "添加");
		TemplateTitleUtil.setButtonVisibility(this, View.VISIBLE);
		TemplateTitleUtil.registerButtonEnvent(this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// Maps the selected tab to the card type: index 0 (personal tab) gives 2, and any
				// other index gives 1, matching the types set in initLeftPagerFragment and
				// initRightPagerFragment.
				bundle.putInt("publicType", mCurrentIndex == 0 ? 2 : 1);
				// Builds the add screen's title from this screen's title. With no TITLE_TEXT
				// extra, "添加" is prefixed to the default "银行卡" to give "添加银行卡".
				bundle.putString("TITLE_TEXT", "添加" + getTitleOrDefault(getIntent().getStringExtra("TITLE_TEXT")));
				bundle.putBoolean("hide_checkbox_mask",false);
				UIHelper.startActivityForResult(getActivity(), 10, AddBlankCardActivity.class, bundle);
			}
		});
        
        setLeftTabText("个人卡");
        setRightTabText("企业卡");
        
        SearchView searchView = ((SearchView) view.findViewById(R.id.searchView));
        searchView.initView("请输入姓名/卡号后四位/银行名称", new SearchView.OnSearchListenter() {
			@Override
			public void search(String keyword) {
				// Both fragments get the keyword and reload together, so switching tabs shows the
				// same filter on each tab.
				getLeftFragment().setKeywords(keyword);
				getRightFragment().setKeywords(keyword);
				getLeftFragment().refreshData();
				getRightFragment().refreshData();
			}
		});
    }
	
	@Override
    public void setTabMenuBackground(int position) {
        setTabBackground(position);
    }

	@Override
	public CreditCardFragment initLeftPagerFragment() {
		CreditCardFragment fragment = new CreditCardFragment();
        fragment.setPublicType(2);
        return fragment;
	}

	@Override
	public CreditCardFragment initRightPagerFragment() {
		CreditCardFragment fragment = new CreditCardFragment();
        fragment.setPublicType(1);
        return fragment;
	}
	
	/**
	 * Returns the default title "银行卡" for a null or empty title; otherwise returns the title
	 * unchanged.
	 */
	private String getTitleOrDefault(String title) {
		if(TextUtils.isEmpty(title)) {
			return "银行卡";
		}
		return title;
	}

}
