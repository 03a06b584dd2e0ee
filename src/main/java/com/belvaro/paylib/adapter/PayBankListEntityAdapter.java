/*
 * Adapter that draws each bank card of type T into a bankcard_list_item row. convert resolves the
 * card's BankImage by bank code through a map filled in the constructor, then sets the row
 * background, logo, type label and number text. It also binds a click listener that forwards the
 * entity to the BackItemClickedListener. renderCheckbox is an empty hook that a subclass can
 * override to set each row's checkbox.
 */
package com.belvaro.paylib.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.paylib.R;
import com.belvaro.paylib.constant.CardType;
import com.belvaro.paylib.entity.BasicBankEntity;
import com.belvaro.paylib.ui.utils.PayUtils;

import java.util.HashMap;
import java.util.List;

import net.sourceforge.gallarel.BankImage;

public class PayBankListEntityAdapter<T extends BasicBankEntity> extends CommonAdapter<T> {

    public BackItemClickedListener mBackItemClickedListener;
    public HashMap<String, BankImage> bankImageHashMap = new HashMap<>();

    public PayBankListEntityAdapter(Context context, List<T> datas, BackItemClickedListener imageLoader
    ) {
        super(context, datas, R.layout.bankcard_list_item);
        this.mBackItemClickedListener = imageLoader;
        // The map is filled once per adapter, and convert reads from it on every bind.
        BankImage.putToHashMap(bankImageHashMap);
    }

    private void setBankNumber(ViewHolder holder,T bankCardBean){
        StringBuilder showStr = new StringBuilder();
        String bankName = bankCardBean.getBankNameString();
        showStr.append(StringUtils.isEmpty(bankName)?"未知银行":bankName);

        holder.setText(R.id.tv_bank_title,showStr.toString());

        // The card string goes through PayUtils.formatBankNameKeepLast4, unlike BankItemHelper,
        // which shows the account number unchanged.
        String bankCardString = PayUtils.formatBankNameKeepLast4(bankCardBean.getBankCardString());
        holder.setText(R.id.tv_bank_num,bankCardString);

        CheckBox checkBox = holder.getView(R.id.cb_checkbox);
        this.renderCheckbox(bankCardBean,checkBox);

    }
    /**
     * Does nothing here, so the checkbox keeps its layout state; setBankNumber calls it on every
     * bind, after the title and number are set.
     */
    public void renderCheckbox(T entity, CheckBox box){

    }

    private void setBankType(ViewHolder holder,T bankCardBean){
        String typeCode = bankCardBean.getBankCardTypeString();
        // The type code is compared as a string: "01" shows the debit label, "02" the credit
        // label, and any other value, null included, shows the unrecognised label.
        if("01".equals(typeCode)){
            holder.setText(R.id.tv_back_type,CardType.DEBIT_CARD_NAME.getName());
        }else if("02".equals(typeCode)){
            holder.setText(R.id.tv_back_type,CardType.CREDIT_CARD_NAME.getName());
        }else{
            holder.setText(R.id.tv_back_type,"未识别");
        }
    }


    @Override
    public void   convert(ViewHolder helper, T entity) {
        BankImage bankImage = bankImageHashMap.get(entity.getBankCodeString());
        // A bank code missing from the map falls back to BankImage.UNKNOW, so every row still gets
        // a background and a logo.
        if(bankImage==null){
            bankImage = BankImage.UNKNOW;
        }
        View rlContainer = helper.getView(R.id.rl_container);
        ViewUtil.setBackgroundResource(rlContainer,bankImage.getBackResId());

        ImageView bankImageView = helper.getView(R.id.bank_image);
        BankItemHelper.setBackImageDrawableRes(bankImageView,mContext,bankImage.getValue());

        setBankType(helper,entity);
        setBankNumber(helper,entity);

        View bankcardParent = helper.getView(R.id.ll_bankcard_parent);
        // A new listener is made on each bind and holds this row's entity, so a reused view
        // reports the card it currently shows.
        bankcardParent.setOnClickListener(new MyOnClickListener(entity));

    }


    private class MyOnClickListener implements View.OnClickListener {
        public BasicBankEntity entity;
        public MyOnClickListener(BasicBankEntity entity){
            this.entity = entity;
        }
        @Override
        public void onClick(View v) {

            // A tap that RepeatClickUtils.check flags as a repeat is dropped, and a null listener
            // also ignores the tap.
            if (RepeatClickUtils.check()){
                return;
            }
            if(mBackItemClickedListener != null ){
                mBackItemClickedListener.onBackItemClicked(entity);
            }

        }
    }
}
