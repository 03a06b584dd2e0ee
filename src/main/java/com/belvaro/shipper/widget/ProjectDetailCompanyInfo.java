/*
 * Card that shows the managing company's name, phone, address and contact name, the number of
 * people arranged, and an attachment count, with hooks for three clickable areas. initView
 * inflates the layout and then calls FunnyView.inject before it touches any @ViewInject field.
 * Taps on the user area go through the stored listener field, while the two contract areas take
 * their listeners directly. showInfo and showContractSize fill in the text from data.
 */
package com.belvaro.shipper.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProjectRelationShip;
import com.belvaro.shipper.entity.ShipperInfoEntity;

public class ProjectDetailCompanyInfo extends LinearLayout {

    @ViewInject(R.id.showUserRe)
    public View showUserRe;
    @ViewInject(R.id.tv_company_name)
    public TextView tv_company_name;
    @ViewInject(R.id.tv_company_phone)
    public TextView tv_company_phone;
    @ViewInject(R.id.tv_company_addr)
    public TextView tv_company_addr;
    @ViewInject(R.id.showContract)
    public View showContract;
    @ViewInject(R.id.userSize)
    public TextView userSize;
    @ViewInject(R.id.price)
    public TextView price;
    @ViewInject(R.id.contractSize)
    public TextView contractSize;
    @ViewInject(R.id.showContractInfo)
    public View showContractInfo;
    @ViewInject(R.id.tv_company_userName)
    public TextView tv_company_userName;
    @ViewInject(R.id.contract_lay)
    public View contract_lay;

    /**
     * Set by setOnClickListener and read when the click happens by the showUserRe handler, so
     * while it is null, taps on that area do nothing.
     */
    public OnClickListener listener;

    public ProjectDetailCompanyInfo(Context context) {
        super(context);
        initView(context);
    }

    public ProjectDetailCompanyInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化控件并且赋值
     *
     * @param context
     */
    private void initView(Context context) {
        // Inflating into this must come before FunnyView.inject(this), and the click handler below
        // is attached only after both.
        LayoutInflater.from(context).inflate(R.layout.include_project_company_info, this);
        FunnyView.inject(this);

        showUserRe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    public void setContractViewVisibility(int visisble) {
        contract_lay.setVisibility(visisble);
    }

    /**
     * Overridden to store the listener instead of attaching it to the card itself, so it is
     * reached only through taps on showUserRe and not through taps elsewhere on the card.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setShowContractViewListener(OnClickListener listener) {
        showContract.setOnClickListener(listener);

    }

    public void showContractInfoViewListener(OnClickListener listener) {
        showContractInfo.setOnClickListener(listener);
    }

    public void showContractSize(int size) {
        contractSize.setText("附件:" + size);
    }

    /**
     * A null bean leaves the company fields as they were but still clears the people count. The
     * phone falls back to the literal 未设置 when it is empty. A count of 0 shows 已安排0人, while a
     * negative count shows nothing.
     */
    public void showInfo(ProjectRelationShip bean) {

        if (bean != null) {
            ShipperInfoEntity shipperInfoBean = bean.getManager();
            tv_company_name.setText(shipperInfoBean.getCompanyName());
            if (TextUtils.isEmpty(shipperInfoBean.getCompanyTel())) {
                tv_company_phone.setText("未设置");
            } else {
                tv_company_phone.setText(shipperInfoBean.getCompanyTel());
            }

            tv_company_addr.setText(shipperInfoBean.getCompanyAddr());
            tv_company_userName.setText(shipperInfoBean.getShipperName());

        }
        if (bean != null && bean.getUserCount() >= 0) {
            userSize.setText("已安排" + bean.getUserCount() + "人");
        } else {
            userSize.setText("");
        }
    }
}
