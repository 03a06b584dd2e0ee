/*
 * Binds each PayBankListEntity to a bank_card_list_item row with a default tag, bank name, card
 * number and icon. Tapping a row opens CreditCardDetailActivity for that card. The result comes
 * back to the activity passed to the constructor, with request code 0.
 */
package com.belvaro.paylib.ui.card;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.paylib.R;
import com.belvaro.paylib.entity.PayBankListEntity;
import com.belvaro.paylib.ui.utils.PayUtils;

import java.util.List;

public class PayBankListEntityAdapter extends CommonAdapter<PayBankListEntity> {
    public Activity activity;
    public int publicType;
	public CommonBaseApplication application;

	public PayBankListEntityAdapter(Activity activity, CommonBaseApplication application, int type, List<PayBankListEntity> datas) {
		super(activity, datas, R.layout.bank_card_list_item);
		this.activity = activity;
		publicType = type;
		this.application = application;
	}

    private int getPublicType() {
        return publicType;
    }
	private Resources getResources(){
		return mContext.getResources();
	}

    public void onBankItemClicked(PayBankListEntity entity){
        Bundle bundle = new Bundle();
        // These keys must match what CreditCardDetailActivity reads: the entity's simple class
        // name and "publicType".
        bundle.putSerializable(PayBankListEntity.class.getSimpleName(), entity);
        bundle.putInt("publicType", getPublicType());
        Intent intent = new Intent(mContext, CreditCardDetailActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 0);
    }


	@Override
	public void convert(ViewHolder helper, final PayBankListEntity entity) {
		TextView defaultTag = helper.getView(R.id.tv_default);
		// The default tag only shows when the app type is 1 and the card's isDefault is 1; in
		// every other case it is hidden.
		if(application.getAppType() == 1){
			if(entity.getIsDefault()==1){
				defaultTag.setVisibility(View.VISIBLE);
			}
			else{
				defaultTag.setVisibility(View.GONE);
			}
		}
		else{
			defaultTag.setVisibility(View.GONE);
		}

		StringBuilder titleBuilder = new StringBuilder();
		String bankName = entity.getBankName();
		// An empty bank name is shown as a fixed placeholder name.
		bankName = StringUtils.isEmpty(bankName) ? "未知银行" : bankName;
		titleBuilder.append(bankName);
		String cardNum = entity.getBankAccountNo();
		// An empty number is replaced with a masked placeholder; a non-empty number is shown
		// exactly as the server sent it.
		cardNum = StringUtils.isEmpty(cardNum) ? "**** **** **** ****" : cardNum;

		PayUtils.setBankIcon(entity.getIcon(), entity.getBankCode(),
				helper.<ImageView>getView(R.id.bank_image));

		helper.setText(R.id.tv_bank_title, titleBuilder.toString());
		helper.setText(R.id.tv_bank_num, cardNum);

		// Each bind attaches a new listener that holds the row's current entity, so a recycled
		// view opens the card it now shows.
		helper.getView(R.id.ll_bankcard_parent).setOnClickListener(new MyOnClickListener(entity));
	}

	private class MyOnClickListener implements View.OnClickListener {
		public PayBankListEntity entity;
		public MyOnClickListener(PayBankListEntity entity) {
			this.entity = entity;
		}

		@Override
		public void onClick(View view) {
			// Repeated taps are dropped so the detail screen is not opened twice.
			if(RepeatClickUtils.check()){return;}
			onBankItemClicked(entity);
		}
	}

}
