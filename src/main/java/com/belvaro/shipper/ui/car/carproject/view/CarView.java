/*
 * Shows one car's summary as a row. Both constructors inflate the car layout into this
 * LinearLayout and then let FunnyView bind the annotated TextView fields to its children. showView
 * must only be called after that binding, because the four fields stay null until inject runs.
 */
package com.belvaro.shipper.ui.car.carproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProgramCarcfgBean;
import com.belvaro.shipper.utils.Utils;

public class CarView extends LinearLayout {
    @ViewInject(R.id.carPrice)
    public TextView carPrice;
    @ViewInject(R.id.carNum)
    public TextView carNum;
    @ViewInject(R.id.carDes)
    public TextView carDesTv;
    @ViewInject(R.id.carLable)
    public TextView carLable;
    public CarView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_projcet_car_view, this);
        FunnyView.inject(this);
    }

    public void showView(ProgramCarcfgBean bean, int position) {
        carNum.setText(bean.getCarFrameNum() + "");
        carLable.setText("车辆" + position);
        // Joins type, color and brand with single spaces; a null part prints as the word null.
        String des = bean.getCarType() + " "
                + bean.getColor() + " "
                + bean.getBrand();
        carDesTv.setText(des);
        // The price goes through Utils.formatTosepara and then gets the yuan sign appended.
        carPrice.setText(Utils.formatTosepara(bean.getPrice()) + "元");
    }

    public CarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}
