/*
 * Shows an invoice's two amounts from the "data" extra, then asks the presenter for the external
 * and the internal print records. The presenter answers through updateView with the same type
 * constant, and each answer adds one item view to its own section.
 */
package com.belvaro.shipper.ui.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.InvoiceDetailResp;
import com.belvaro.shipper.entity.InvoiceEntity;
import com.belvaro.shipper.entity.InvoicePrintItem;
import com.belvaro.shipper.presenter.ShowIncoiceDetailActivityPre;
import com.belvaro.shipper.utils.Utils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

/**
 * 查看出票信息
 */
public class ShowInvoiceDetailActivity extends BaseTitleActivity {
    /**
     * Passed to the presenter and echoed back to updateView to pick the section: 1 fills lin1, 2
     * fills lin2.
     */
    public static final int TYPE_EXTERNAL = 1;
    public static final int TYPE_INTERNAL = 2;

    @ViewResource("tv_real_money")
    public TextView tv_real_money;
    @ViewResource("tv_should_money")
    public TextView tv_should_money;
    @ViewResource("lin1")
    public LinearLayout firstLLy;
    @ViewResource("lin2")
    public LinearLayout secondLLy;
    public View contentView;
    public ShowIncoiceDetailActivityPre presenter;

    public InvoiceEntity invoice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_invoice_detail);
        presenter = new ShowIncoiceDetailActivityPre(this);
        // The invoice extra is required, because initData and both requests dereference it.
        invoice = (InvoiceEntity) this.getIntent().getSerializableExtra("data");

        // Views are injected before initData writes the amounts.
        ViewInjector.inject(this);
        initData();

        showNormTitleBar("出票信息");
        // The two requests are independent, and each answer fills its own section whatever order
        // they arrive in.
        presenter.getIncoiceInfo(invoice.getId(), TYPE_EXTERNAL);
        presenter.getIncoiceInfo(invoice.getId(), TYPE_INTERNAL);
    }

    private void initData() {
        ViewUtil.setText(tv_real_money, Utils.formatTosepara3(invoice.getInvoiceMoney()));
        ViewUtil.setText(tv_should_money, Utils.formatTosepara3(invoice.getInvoiceOutMoney()));
    }

    /**
     * Shows only the first detail of a response; a null or empty response leaves the section
     * blank, and any other type is ignored. Each call appends a view, so two answers for one type
     * show two items.
     */
    public void updateView(int type, InvoiceDetailResp todos) {
        if (type == TYPE_EXTERNAL) {
            if (todos == null || todos.getDetails() == null || todos.getDetails().isEmpty()) {
                return;
            }

            ShowInvoiceItemView itemView = new ShowInvoiceItemView(this);
            itemView.showView((InvoicePrintItem) todos.getDetails().get(0), "对外出票");
            firstLLy.addView(itemView);

        } else if (type == TYPE_INTERNAL) {
            if (todos == null || todos.getDetails() == null || todos.getDetails().isEmpty()) {
                return;
            }

            ShowInvoiceItemView itemView = new ShowInvoiceItemView(this);
            itemView.showView((InvoicePrintItem) todos.getDetails().get(0), "对内出票");
            secondLLy.addView(itemView);
        }
    }

}
