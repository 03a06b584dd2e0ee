/*
 * Binds each PayBankListEntity to a row that shows the bank icon, bank name, account number and
 * account holder name. Tapping a row opens CardDetailActivity for a result, passing the card and
 * this adapter's publicType. The detail screen is started from the Activity given to the
 * constructor, so that Activity receives the result.
 */
package com.belvaro.shipper.ui.mywallet.card;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.paylib.entity.PayBankListEntity;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.shipper.R;

import java.util.List;

public class PayBankListAdapter extends CommonAdapter<PayBankListEntity> {
    public Activity activity;
    public int publicType;

    public PayBankListAdapter(Activity activity, int publicType, List<PayBankListEntity> datas) {
        super(activity, datas, R.layout.bankcard_list_item);
        this.activity = activity;
        this.publicType = publicType;
    }

    private int getPublicType() {
	    return this.publicType;
    }

	private Resources getResources() {
		return mContext.getResources();
	}

	@Override
	public void convert(ViewHolder viewHolder, final PayBankListEntity bankListEntity) {
        StringBuilder builder = new StringBuilder();
        // A missing bank name shows the placeholder "未知银行", and a missing account number below
        // shows "未知".
        builder.append(StringUtils.isEmpty(bankListEntity.getBankName())?"未知银行":bankListEntity.getBankName());
		String bankNum = bankListEntity.getBankAccountNo();
		bankNum = StringUtils.isEmpty(bankNum) ? "未知":bankNum;

        // Both the icon value and the bank code are passed in, and PayUtils sets the image on the
        // row's ImageView from them.
        PayUtils.setBankIcon(bankListEntity.getIcon(), bankListEntity.getBankCode(), (ImageView)viewHolder.getView(R.id.bank_image));

		viewHolder.setText(R.id.tv_bank_title, builder.toString());
		viewHolder.setText(R.id.tv_bank_num, bankNum);
        // A new listener is attached on every bind, so a recycled row always opens the card it
        // currently shows.
        viewHolder.getView(R.id.ll_bankcard_parent).setOnClickListener(new MyOnClickListener(bankListEntity));
        viewHolder.setText(R.id.accountName, bankListEntity.getBankAccountName());
    }

    private class MyOnClickListener implements View.OnClickListener {
        public PayBankListEntity bankCard;


        public MyOnClickListener(PayBankListEntity bankCard){
           this.bankCard = bankCard;
        }

        @Override
        public void onClick(View v) {
            if(RepeatClickUtils.check()){
	            return;
            }
            Bundle bundle = new Bundle();
            // These keys must match the extras CardDetailActivity reads in onCreate; without
            // "publicType", that screen falls back to 2.
            bundle.putSerializable("PayBankListEntity", bankCard);
            bundle.putInt("publicType", getPublicType());
            Intent intent = new Intent(PayBankListAdapter.this.mContext, CardDetailActivity.class);
            intent.putExtras(bundle);
            // Request code 0 is not checked by MyCreditCardActivity's onActivityResult, which
            // refreshes on any RESULT_OK.
            activity.startActivityForResult(intent,0);
        }
    }
}
