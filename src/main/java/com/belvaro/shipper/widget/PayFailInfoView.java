/*
 * Shows a title, a close icon and a list whose rows each display the amount, time and reason from
 * one PayFailInfoBean. Both constructors inflate the layout and look up the three views, and
 * showView then wires the close callback, sets the title and installs a fresh adapter built from
 * the given list.
 */
package com.belvaro.shipper.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaro.common.adapter.BaseCommAdapter;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.PayFailInfoBean;

import java.util.List;

public class PayFailInfoView extends LinearLayout {

    public Context context;
    public TextView mTitle;
    public ImageView closeImage;
    public ListView mContentListview;

    public PayFailInfoView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public PayFailInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * Writes the text when it is non-empty and an empty string otherwise, so a null or empty bean
     * field shows as a blank row cell.
     */
    private void setText(TextView textView, String text) {

        if (!TextUtils.isEmpty(text)) {
            textView.setText("" + text);
        } else {
            textView.setText("");
        }
    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pay_info_view, this);
        mTitle = (TextView) findViewById(R.id.title);
        closeImage = (ImageView) findViewById(R.id.closeImage);
        mContentListview = (ListView) findViewById(R.id.contentView);
    }

    public interface OnCloseOnclickListener {
        void onCloseImageClick();
    }

    /**
     * Each call replaces both the close click handler and the list adapter, so only the latest
     * listener and list are in effect.
     */
    public void showView(String title, List<PayFailInfoBean> mPayInfoList, OnCloseOnclickListener listender) {

        closeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listender.onCloseImageClick();
            }
        });
        mTitle.setText(title);
        BaseCommAdapter baseCommAdapter = new BaseCommAdapter<PayFailInfoBean>(context, mPayInfoList) {
            @Override
            public View getView(PayFailInfoBean itemBean, View convertView, int position) {

                // A new row is inflated for every position and convertView is not reused, so each
                // row starts from the layout's defaults before its three fields are set.
                View view = LayoutInflater.from(context).inflate(R.layout.list_item_payinfo_fail, null);
                TextView moneySize = (TextView) view.findViewById(R.id.moneySize);
                TextView time = (TextView) view.findViewById(R.id.time);
                TextView content = (TextView) view.findViewById(R.id.content);

               setText(moneySize, itemBean.getAmount());
               setText(time, itemBean.getTime());
               setText(content, itemBean.getReason());

                return view;
            }
        };
        mContentListview.setAdapter(baseCommAdapter);

    }
}
