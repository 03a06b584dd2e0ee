/*
 * Shows one invoice's details. It takes an InvoiceEntity from the intent and shows its reject
 * remark if present. It then fetches the full record by that entity's id and fills the labelled
 * rows through populateInvoice, which also replaces the stored entity. Two buttons open a detail
 * view and a waybill history. The detail view gets the current entity, while the history gets this
 * page's own intent extras unchanged.
 */
package com.belvaro.shipper.ui.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.baseactivity.BaseTitleActivity;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.SpannableStringUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.InvoiceEntity;
import com.belvaro.shipper.service.api.IInvoiceService;
import com.belvaro.shipper.widget.itemview.TextviewItemView;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票详情页面
 */
public class InvoiceDetailActivity extends BaseTitleActivity {

    @ViewResource("ll_refund_reason")
    public View refundReasonLayout;

    @ViewResource("tv_refund_reason_desc")
    public TextView refundReasonText;

    @ViewResource("tv_bill_recver")
    public TextviewItemView billRecverItem;

    @ViewResource("tv_bill_sender")
    public TextviewItemView billSenderItem;

    @ViewResource("tv_bill_size")
    public TextviewItemView billSizeItem;

    @ViewResource("tv_transport_money")
    public TextviewItemView transportMoneyItem;

    @ViewResource("tv_transport_price")
    public TextviewItemView transportPriceItem;

    @ViewResource("tv_agent_price")
    public TextviewItemView agentPriceItem;

    @ViewResource("tv_jiesuan_price")
    public TextviewItemView settlementPriceItem;

    @ViewResource("tv_neizhuan_price")
    public TextviewItemView innerTransferPriceItem;

    @ViewResource("tv_invoice_money")
    public TextviewItemView invoiceMoneyItem;

    @ViewResource("v_view_detail")
    public View viewDetailButton;

    @ViewResource("v_view_history")
    public View viewHistoryButton;

    public InvoiceEntity invoiceEntity;

    @Override
    public void getIntentParamter(Intent data) {
        invoiceEntity = (InvoiceEntity) data.getSerializableExtra("InvoiceEntity");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail, true);
        ViewInjector.inject(this);
        showNormTitleBar("发票详情");
        // Without an entity the page keeps only its title: the buttons stay at their layout
        // visibility and no request is sent.
        if (invoiceEntity == null) return;
        // The reject remark row is made visible only when a remark exists.
        if (!TextUtils.isEmpty(invoiceEntity.getRejectRemark())){
            ViewUtil.setVisibility(refundReasonLayout, View.VISIBLE);
            ViewUtil.setText(refundReasonText, invoiceEntity.getRejectRemark());
        }
        ViewUtil.setViewVisibility(viewDetailButton, View.VISIBLE);
        ViewUtil.setViewVisibility(viewHistoryButton, View.VISIBLE);
        HttpClient.sendRequest(this, new HttpServicesHolder<IInvoiceService, InvoiceEntity>() {
            @Override
            public Observable<InvoiceEntity> getHttpObservable(IInvoiceService service) {
                // The request uses the id from the intent entity; the response then replaces that
                // entity in populateInvoice.
                return service.getInvoiceDetail(invoiceEntity.getId());
            }
        }, new BaseHttpObserver<InvoiceEntity>() {
            @Override
            public void handleResultOkResp(InvoiceEntity data) {
                populateInvoice(data);
            }
        });
    }

    /**
     * 查看详情
     */
    @OnClickEvent(
            value = {"v_view_detail"}
    )
    public void v_view_default(View view){
        if (RepeatClickUtils.check()){
            return;
        }
        Intent intent = new Intent();
        // Before the detail response arrives this passes the intent entity; afterwards it passes
        // the fetched one.
        intent.putExtra("data", invoiceEntity);
        intent.setClass(this, ShowInvoiceDetailActivity.class);
        startActivity(intent);
    }

    /**
     * 查看历史
     */
    @OnClickEvent(
            value = {"v_view_history"}
    )
    public void v_view_history(View view){
        if (RepeatClickUtils.check()){
            return;
        }
        // Forwards the extras this page received, which still hold the intent entity rather than
        // the fetched one.
        ActivityUtils.gotoModel(this, InvoiceWaybillActivity.class, getIntent().getExtras());
    }

    private void populateInvoice(InvoiceEntity invoiceEntity){
        this.invoiceEntity = invoiceEntity;
        String unit = invoiceEntity.getUnitString();
        // A missing unit is shown as 吨.
        if (unit == null) {
            unit = "吨";
        }
        billRecverItem.setText(invoiceEntity.getReceiveCompanyName());
        billSenderItem.setText(invoiceEntity.getDrawerCompanyName());
        // For the three weight and volume units the amount goes through getFloatDataWithZero with
        // 3, and a space separates it from the unit. Any other unit goes through subZeroAndDot on
        // its string form, and the unit follows with no space.
        if (unit.equals("吨") || unit.equals("方") || unit.equals("立方米")){
            billSizeItem.setText(NumberUtils.getFloatDataWithZero(invoiceEntity.getInvoiceNetWeight(),3)+" "+unit);
        }else{
            String number = "" + invoiceEntity.getInvoiceNetWeight();
            billSizeItem.setText(NumberUtils.subZeroAndDot(number) + unit);
        }
        String cutshipperBillMoney = invoiceEntity.getCutShippperBillMoney();
        // Transport money is shipperBillMoney plus lastRemainingBalance added through addDouble,
        // then formatted with its unit.
        String shipperMoneyString = NumberUtils.getMoneyWithUnitStrig(NumberUtils.addDouble(invoiceEntity.getShipperBillMoney(),invoiceEntity.getLastRemainingBalance()));
        // The cut string is appended verbatim after the formatted amount, and only when it is
        // non-empty.
        if (!TextUtils.isEmpty(cutshipperBillMoney)) {
            shipperMoneyString = shipperMoneyString + cutshipperBillMoney;
		}
		transportMoneyItem.setText(shipperMoneyString);
		transportPriceItem.setText(NumberUtils.getMoneyWithUnitStrig(invoiceEntity.getTransportFeeMoney()));
		agentPriceItem.setText(NumberUtils.getMoneyWithUnitStrig(invoiceEntity.getAgencyFee()));

		String strInvoiceMoney = NumberUtils.getMoneyWithUnitStrig(invoiceEntity.getInvoiceMoney());
		String cutInvoiceMoney = invoiceEntity.getCutInvoiceMoney();
		// Same pattern as the transport row: the cut invoice money text is appended only when
		// present.
		if(!TextUtils.isEmpty(cutInvoiceMoney)){
			strInvoiceMoney = strInvoiceMoney + cutInvoiceMoney;
		}
		settlementPriceItem.setText(strInvoiceMoney);
		// Builds a two-part label: the invoice-out amount in red followed by " 元" in black.
		List<SpannableStringUtil.PartAppender> content = new ArrayList<>();
		content.add(SpannableStringUtil.buildPartAppender(context, NumberUtils.getMoneyString(invoiceEntity.getInvoiceOutMoney()), R.color.red));
		content.add(SpannableStringUtil.buildPartAppender(context, " 元", R.color.black));
		invoiceMoneyItem.setText(SpannableStringUtil.buildSpannableString(content));
		innerTransferPriceItem.setText(NumberUtils.getMoneyWithUnitStrig(invoiceEntity.getInvoiceInnerMoney()));
    }
}
