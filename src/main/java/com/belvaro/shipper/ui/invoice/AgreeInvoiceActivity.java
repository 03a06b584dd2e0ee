/*
 * Shows one invoice application, taken from the "SerialData" extra, and lets the user approve it.
 * getIntentParamter stores the entity, and fillInvoiceInfo in onCreate copies its companies, net
 * weight and amounts into the text views. Tapping agree opens a confirmation dialog. Its positive
 * button calls reviewedApplyInvoice. A successful response sets RESULT_OK on the launching intent
 * and closes the screen.
 */
package com.belvaro.shipper.ui.invoice;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.UnitConstant;
import com.belvaro.shipper.entity.InvoiceEntity;
import com.belvaro.shipper.service.api.IInvoiceService;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

public class AgreeInvoiceActivity extends CommonAbstractBaseActivity{

    @ViewResource("toolbar")
    public ToolBar toolBar;
    @ViewResource("tv_invoice_recv")
    public TextView recvText;
    @ViewResource("tv_invoice_print")
    public TextView printText;
    @ViewResource("tv_bill_count")
    public TextView billCountText;
    @ViewResource("tv_bill_money")
    public TextView billMoneyText;
    @ViewResource("tv_invoice_money")
    public TextView invoiceMoneyText;
    /**
     * Set by getIntentParamter. It is null when the extra is missing, and then the fields stay
     * blank and agree does nothing.
     */
    public InvoiceEntity invoiceEntity;

    @OnClickEvent("btn_agree")
    public void btn_agree(View v){
        // Without an entity the request cannot be built, because it reads invoiceEntity.getId().
        if (RepeatClickUtils.check() || invoiceEntity == null){
            return;
        }
        DialogUtils.showShipperCustomDialog(this, "是否同意开票?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestReviewInvoice();
            }
        });

    }

    @Override
    public void getIntentParamter(Intent intent) {
        invoiceEntity = (InvoiceEntity)intent.getSerializableExtra("SerialData");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree_invoice);
        // Injection must come before toolBar is used, because the annotated fields are empty until
        // then.
        ViewInjector.inject(this);
        toolBar.setLeftFunClickListener(this);
        fillInvoiceInfo(invoiceEntity);
    }


    private void fillInvoiceInfo(InvoiceEntity invoiceEntity) {
        if (invoiceEntity != null){
            ViewUtil.setText(recvText, invoiceEntity.getReceiveCompanyName());
            ViewUtil.setText(printText, invoiceEntity.getDrawerCompanyName());
            // Net weight is formatted with DF_41_22 and followed by the unit name for the
            // invoice's unit code. Both money fields add a yuan suffix.
            String weightNum = DataFormatUtil.DF_41_22.format(invoiceEntity.getInvoiceNetWeight()) + UnitConstant.getUnitString(invoiceEntity.getUnit());
            ViewUtil.setText(billCountText, weightNum);
            ViewUtil.setText(billMoneyText, DataFormatUtil.DF_41_22.format(invoiceEntity.getShipperBillMoney()) + "元");
            ViewUtil.setText(invoiceMoneyText, DataFormatUtil.DF_41_22.format(invoiceEntity.getInvoiceMoney()) + "元");
        }
    }

    private void requestReviewInvoice(){
        HttpClient.sendRequest(this, new HttpServicesHolder<IInvoiceService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IInvoiceService service) {
                // Sends the current project id, this user's id and the invoice id, with null and 1
                // as the last two arguments.
                return service.reviewedApplyInvoice(ProjectStore.getProjectId(AgreeInvoiceActivity.this.context), app.getUserId_2(), invoiceEntity.getId(), null, 1);
            }
        }, new BaseHttpObserver<BaseResp>() {

            @Override
            public void handleResultOkResp(BaseResp resp) {
                // Returns the launching intent unchanged, so the caller gets back whatever extras
                // it sent.
                setResult(Activity.RESULT_OK, getIntent());
                AgreeInvoiceActivity.this.finish();
            }
        });
    }

}
