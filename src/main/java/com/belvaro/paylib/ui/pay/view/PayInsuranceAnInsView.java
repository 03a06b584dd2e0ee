/*
 * Shows an insurance offer's title, description and optional logo from a PayInfoBean in an
 * inflated layout. The constructors bind the three child views, so showView works as soon as the
 * view is built.
 */
package com.belvaro.paylib.ui.pay.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.pay.bean.PayInfoBean;
import com.belvaro.paylib.R;

public class PayInsuranceAnInsView extends LinearLayout
{
    public ImageView mImageView;
    public TextView insuranceInfoTv;
    public TextView insuranceDescTv;
    public Context context;
    public PayInsuranceAnInsView(Context context)
    {
        super(context);
        initView(context);
        this.context = context;
    }

    public PayInsuranceAnInsView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
        this.context = context;
    }

    public PayInsuranceAnInsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
        this.context = context;
    }

    private void initView(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.view_pay_insurance,this);
        mImageView = (ImageView) findViewById(R.id.image);
        insuranceInfoTv = (TextView) findViewById(R.id.insuranceInfo);
        insuranceDescTv = (TextView) findViewById(R.id.insuranceDesc);

    }

    public void showView(PayInfoBean bean){
        insuranceInfoTv.setText(bean.getInsuranceTitle());
        insuranceDescTv.setText(bean.getInsuranceDesc());
        // A logo id above zero makes the image visible and sets it. Zero or less leaves the
        // image's visibility and drawable as the layout or an earlier call left them, so reusing
        // this view for a bean without a logo can still show the previous logo.
        if(bean.getInsuranceLogo()>0){
            mImageView.setVisibility(VISIBLE);
            mImageView.setImageResource(bean.getInsuranceLogo());
        }
    }
}
