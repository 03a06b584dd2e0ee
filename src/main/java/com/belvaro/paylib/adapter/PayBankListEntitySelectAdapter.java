/*
 * Adapter for a card-picking screen. Each bank_card_list_item row shows a card, has a checkbox
 * when multi-select is on, and is greyed when the payment channel does not support that card.
 * Tapping a supported row runs errorCheck, lets attachParam add extras, then returns the entity
 * under the "PayBankListEntity" key with RESULT_OK and finishes the activity. Here errorCheck
 * returns null and attachParam does nothing, so a subclass overrides them to add checks or extras.
 */
package com.belvaro.paylib.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.paylib.R;
import com.belvaro.paylib.entity.PayBankListEntity;
import com.belvaro.paylib.ui.utils.PayUtils;

import java.util.HashSet;
import java.util.List;

public  class PayBankListEntitySelectAdapter extends CommonAdapter<PayBankListEntity> {

    public Activity activity ;
    public int publicType ;

    public HashSet<PayBankListEntity> selectedSet = new HashSet<>();

    public PayBankListEntitySelectAdapter(Activity activity, HashSet<PayBankListEntity> selectedSetParam, int publicType, List<PayBankListEntity> datas){
        super(activity, datas, R.layout.bank_card_list_item);
        // A null set hides the checkbox on every row. A non-null set shows it and checks the rows
        // whose entities the set contains, using the entity's equals and hashCode.
        this.selectedSet = selectedSetParam;
        this.activity = activity;
        this.publicType = publicType;
    }

    public void attachParam(Intent resultIntent){

    }

    public String errorCheck(){
        return null;
    }

    private int getPublicType(){
        return publicType;
    }

    private Resources getResources() {
        return mContext.getResources();
    }

    @Override
    public void convert(ViewHolder helper, PayBankListEntity entity) {

        StringBuilder showStr = new StringBuilder();
        String bankName = entity.getBankName();
        showStr.append(StringUtils.isEmpty(bankName)?"未知银行":bankName);
        String bankAccountNo = entity.getBankAccountNo();
        // Unlike PayBankListEntityAdapter, the account number is shown unformatted, and the masked
        // placeholder is used only when it is empty.
        String bankCardString = StringUtils.isEmpty(bankAccountNo)?"**** **** **** ****":bankAccountNo;
        ImageView bankImage = (ImageView)helper.getView(R.id.bank_image);
        PayUtils.setBankIcon(entity.getIcon(),entity.getBankCode(),bankImage);
        helper.setText(R.id.tv_bank_title,showStr.toString());
        helper.setText(R.id.tv_bank_num,bankCardString);
        helper.getView(R.id.arrow).setVisibility(View.GONE);

        CheckBox checkBox = helper.getView(R.id.cb_checkbox);
        if(selectedSet!=null){
            // 可多选
            checkBox.setVisibility(View.VISIBLE);
            if(selectedSet.contains(entity)){
                checkBox.setChecked(true);
            }else{
                checkBox.setChecked(false);
            }
        }else{
            // 不可多选
            checkBox.setVisibility(View.GONE);
        }

        // An isPayChannel value of 1 hides tv_support and uses the dark text colours; any other
        // value shows tv_support and greys both texts.
        helper.getView(R.id.tv_support).setVisibility(entity.getIsPayChannel() == 1 ? View.GONE : View.VISIBLE);

        helper.setTextColor(R.id.tv_bank_title,entity.getIsPayChannel() == 1 ? getResources().getColor(R.color.color_333333_black) : getResources().getColor(R.color.color_AFAFAF));
        helper.setTextColor(R.id.tv_bank_num,entity.getIsPayChannel() == 1 ? getResources().getColor(R.color.color_000000_black) : getResources().getColor(R.color.color_AFAFAF));

        View bankcardParent = helper.getView(R.id.ll_bankcard_parent);
        bankcardParent.setOnClickListener(new MyOnClickListener(entity));
    }

    private class MyOnClickListener implements View.OnClickListener {
        public PayBankListEntity entity;
        public MyOnClickListener(PayBankListEntity entity){
            this.entity = entity;
        }
        @Override
        public void onClick(View v) {
            if (RepeatClickUtils.check()){
                return;
            }
            // 选择场景
            if(entity.getIsPayChannel() == 0){
                // A card flagged 0 gets an alert and the method returns, so no result is set and
                // the screen stays open.
                DialogUtils.alert(activity,"当前渠道不支持该银行卡！");
                return;
            }
            String errorStr = errorCheck();
            // A non-empty message from errorCheck blocks the selection in the same way; the
            // default null always lets it through.
            if(StringUtils.isNotEmpty(errorStr)) {
                DialogUtils.alert(activity,errorStr);
                return;
            }

            Intent intent = new Intent();
            // attachParam runs before the entity is added, so if a hook writes the same key, the
            // selected card replaces its value.
            attachParam(intent);
            intent.putExtra("PayBankListEntity", entity);
            // The result is set before finish so that the calling activity receives it in
            // onActivityResult.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
