/*
 * Shows an editable payment amount next to either an account balance or a bank card, and passes
 * each positive amount the user enters to BalanceChangedListener. Every constructor inflates the
 * layout, binds the public child fields, installs a regex input filter and a TextWatcher on the
 * amount field, and only then stores the context. The watcher only passes the amount on. The
 * low-balance warning ntTv is recalculated only when setBalance or showBalanceInfo runs, which
 * compares the current field text with the new balance.
 */
package com.belvaro.paylib.ui.pay.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.ui.input.RegexResultFilter;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.paylib.R;

public class PayInfoView extends LinearLayout
{

    public TextView balanceTv;
    public TextView ntTv;
    public TextView updateTv;
    public EditText inputDataE;
    public TextView titleTv;
    public View arrowImag;
    public ImageView moneyImage;
    public View balanceLin;
    public View bankLin;
    public Context context;
    /**
     * Must be set through setBalanceChangedListener before any positive amount reaches the field,
     * including amounts set by setInputAmount or showPayInsurance, because the watcher calls it
     * without a null check.
     */
    public BalanceChangedListener mBalanceChangedListener;
    public PayInfoView(Context context)
    {
        super(context);
        initView(context);
        this.context = context;
    }

    public PayInfoView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
        this.context = context;
    }

    public PayInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
        this.context = context;
    }

    private void initView(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.view_pay_info,this);
        // up to 7 integer digits and 2 decimals
        InputFilter[] filters = {new RegexResultFilter("^[\\d]{1,7}([.][\\d]{0,2})?$")};
        titleTv = (TextView) findViewById(R.id.titleTv);
        updateTv = (TextView) findViewById(R.id.updateTv);
        inputDataE = (EditText) findViewById(R.id.inputData);
        balanceTv = (TextView) findViewById(R.id.balanceTv);
        ntTv = (TextView) findViewById(R.id.ntTv);
        balanceLin = findViewById(R.id.balanceLin);
        bankLin = findViewById(R.id.bankLin);
        moneyImage = (ImageView) findViewById(R.id.moneyImage);
        arrowImag = findViewById(R.id.arrowImag);
        inputDataE.setFilters(filters);
        inputDataE.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // Empty text and values not above zero, such as "0" or "0.00", are not reported,
                // so the listener is never told that the amount was cleared.
                String content = editable.toString();
                if(!TextUtils.isEmpty(content)){
                    double money = DigitUtil.orgParseDouble(content);
                    if(money > 0){
                        mBalanceChangedListener.updateBalanceChanged(money);
                    }
                }
            }
        });
    }
    public void setMoneyImage(int res){
        moneyImage.setImageResource(res);
    }

    /**显示余额信息*/
    public void showBalanceInfo(double v){
        setBalance(v);
        // Sets a fixed balance icon; showBankInfo later overwrites both the text and the icon in
        // these same views.
        setMoneyImage(R.drawable.yunfei_qian_iamg);
    }
    /**显示银行卡信息*/
    public void showBankInfo(String bankInfo,int res){
        balanceTv.setText(bankInfo);
        setMoneyImage(res);
    }
    public void showPayInfoMoneyView(){
        titleTv.setText("运单信息费");
    }
    /**
     * type 2 selects the insured-amount title and any other value selects the policy-fee title.
     * The premium is formatted with DF_31_22, and this setText also runs the watcher, so a premium
     * above zero reaches the listener. The field is then disabled so the amount can't be edited.
     */
    public void showPayInsurance(int type,double premium){
        if(type==2){
            titleTv.setText("保险金额");
        }else {
            titleTv.setText("保单费用");
        }

        inputDataE.setText(DataFormatUtil.DF_31_22.format(premium));
        inputDataE.setEnabled(false);
    }
    public void setInputAmount(double payFee)
    {
        // Puts the two-decimal string from NumberUtils in the field and moves the cursor to its
        // end so further typing appends; the watcher fires for this text as well.
        String content =NumberUtils.getTwoBitString(payFee);
        inputDataE.setText(content);
        inputDataE.setSelection(content.length());
    }
    public String getAmount()
    {
        return inputDataE.getText().toString();
    }
    /**
     * true means the balance covers the amount and hides the ntTv warning; false shows it.
     */
    public void showBalanceIsEnoughView(boolean result){
        if(result){
            ntTv.setVisibility(GONE);
        }else {
            ntTv.setVisibility(VISIBLE);
        }
    }
    public void setArrowImagVisibility(int visibility){
        arrowImag.setVisibility(visibility);
    }
    public void setBalance(double balance){
        balanceTv.setText(String.format(context.getResources().getString(R.string.balance),"" + NumberUtils.getTwoBitString(balance)));
        // Compares the amount typed so far with the new balance: 50 against 80.5 hides ntTv, while
        // 100 against 80.5 shows it. context is read here, and the constructors set it right after
        // initView.
        showBalanceIsEnoughView(DigitUtil.parseDouble(ViewUtil.getText(inputDataE))<=balance);
    }
    public void setBalanceChangedListener(BalanceChangedListener balanceChangedListener)
    {
        this.mBalanceChangedListener = balanceChangedListener;
    }

    /**
     * Receives the parsed amount, always greater than zero, after each qualifying edit of the
     * amount field.
     */
    public interface BalanceChangedListener{
        void updateBalanceChanged(double money);
    }

}
