/*
 * Compound view for one invoice print record: a label, processor name, invoice number, money and
 * date laid out from view_show_invoice_item.
 */
package com.belvaro.shipper.ui.invoice;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.InvoicePrintItem;
import com.belvaro.shipper.widget.itemview.TextviewItemView;

/**
 * All three constructors run initView, so the injected fields are set before showView can be
 * called.
 */
public class ShowInvoiceItemView extends LinearLayout {

    @ViewInject(R.id.lableTv)
    public TextView lableTv;

    @ViewInject(R.id.userName)
    public TextviewItemView userNameView;

    @ViewInject(R.id.tv_invoice_money)
    public TextView tv_invoice_money;

    @ViewInject(R.id.time)
    public TextviewItemView timeView;

    @ViewInject(R.id.numberView)
    public TextviewItemView numberView;

    public ShowInvoiceItemView(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_show_invoice_item, this);
        FunnyView.inject(view);
    }


    /**
     * Money goes through NumberUtils.getMoneyString and the invoice time is shown as yyyy-MM-dd
     * without the hour; the label is the section title chosen by the caller.
     */
    public void showView(InvoicePrintItem item, String lable) {
        lableTv.setText(lable);
        userNameView.setText(item.getProcessorUserName());
        numberView.setText(item.getInvoiceNo());
        tv_invoice_money.setText(NumberUtils.getMoneyString(item.getInvoiceMoney()));
        timeView.setText(DateTimeUtils.formatDateTime(item.getInvoiceTime(), "yyyy-MM-dd"));
    }

    public ShowInvoiceItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShowInvoiceItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

}
