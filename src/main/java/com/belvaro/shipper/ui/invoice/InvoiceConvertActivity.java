/*
 * Lets the user convert the invoice passed in the intent, as the class comment's 内转 (internal
 * transfer). The user picks a signing company from a screen opened for a result, enters a
 * percentage freight difference, and fills in one or more invoice rows. invoiceItems is the shared
 * state: renderInvoiceItems rebuilds the row views from it, ComputeFreeTask sums its amounts off
 * the main thread into the should-money text, and btn_agree validates it and joins its fields. The
 * percentage live-updates the real-money text. Confirming sends a single convert request, and on
 * success the page finishes with RESULT_OK.
 */
package com.belvaro.shipper.ui.invoice;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.textviews.TextWatcherImpl;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.InvoiceEntity;
import com.belvaro.shipper.entity.SignFrame;
import com.belvaro.shipper.service.api.IInvoiceService;
import com.belvaro.shipper.utils.Utils;
import com.belvaro.shipper.widget.InvoiceItemView;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 内转页面
 */
public class InvoiceConvertActivity extends CommonAbstractBaseActivity implements InvoiceItemView.OnItemClickedListener, InvoiceItemView.OnItemChangedListener {


    @ViewResource("toolbar")
    public ToolBar toolbar;

    @ViewResource("tv_invoice_main")
    public TextView invoiceMainText;

    @ViewResource("et_price_dalt")
    public EditText priceInput;

    @ViewResource("tv_real_money")
    public TextView realMoneyText;

    @ViewResource("tv_should_money")
    public TextView shouldMoneyText;

    @ViewResource("ll_invoice_container")
    public LinearLayout invoiceContainer;

    public InvoiceEntity invoiceEntity;

    public SignFrame signFrame;

    /**
     * Holds the rows in display order; views are discarded and rebuilt from these entities, so the
     * entities, not the views, carry the data. It is changed on the main thread and read by
     * ComputeFreeTask on a background thread.
     */
    public final List<InvoiceItemView.InvoiceItemEntity> invoiceItems = new ArrayList<>();

    /**
     * Keeps the most recent sum task so the next recompute can cancel it and only the latest total
     * reaches the screen.
     */
    public ComputeFreeTask computeTask = null;

    @Override
    public boolean checkExtraData() {
        // Reports true whenever no InvoiceEntity came in the intent, otherwise defers to the base
        // class check.
        return invoiceEntity == null || super.checkExtraData();
    }

    @Override
    public void getIntentParamter(Intent intent) {
        invoiceEntity = (InvoiceEntity) intent.getSerializableExtra("InvoiceEntity");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_convert);
        ViewInjector.inject(this);
        toolbar.setLeftFunClickListener(this);
        priceInput.setFilters(RegexFilters.SInputFilter_number_24);
        priceInput.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = ViewUtil.getText(priceInput);
                if (TextUtils.isEmpty(text)){
                    // An empty percentage means no deduction, so the full invoice money is shown.
                    ViewUtil.setText(realMoneyText, Utils.formatTosepara3(invoiceEntity.getInvoiceMoney()));
                } else {
                    BigDecimal invoiceMoney = new BigDecimal(invoiceEntity.getInvoiceMoney());
                    // Cost is money times percent over 100, with the division given scale 4 so a
                    // non-terminating quotient is rounded instead of throwing ArithmeticException.
                    // For example, 1000 and "2.5" give 25.0000, and realMoney becomes 975.00.
                    BigDecimal cost = invoiceMoney.multiply(new BigDecimal(text)).divide(new BigDecimal(100),4, RoundingMode.HALF_UP);
                    BigDecimal realMoney = invoiceMoney.subtract(cost).setScale(2, RoundingMode.HALF_UP);
                    ViewUtil.setText(realMoneyText, DataFormatUtil.format(realMoney,DataFormatUtil.DF_41_22));
                }
            }
        });
        if (invoiceEntity != null){
            ViewUtil.setText(realMoneyText, Utils.formatTosepara3(invoiceEntity.getInvoiceMoney()));
            // The should-money total starts at 0 until the first ComputeFreeTask posts a sum.
            ViewUtil.setText(shouldMoneyText, Utils.formatTosepara3(0.0));
        }
        // Seeds one empty row so the page always opens with invoice 1.
        invoiceItems.add(new InvoiceItemView.InvoiceItemEntity());
        renderInvoiceItems(invoiceItems);
    }

    /**
     * 选择签约主体
     */
    @OnClickEvent(
            value = {"tv_invoice_main"}
    )
    public void tv_invoice_main(View view){
        if (!RepeatClickUtils.check()){
            // onActivityResult does not check request code 10, so any RESULT_OK result is read as
            // the chosen signing company.
            UIHelper.startActivityForResult(this, 10, InvoiceMainRecvActivity.class, null);
        }
    }

    /**
     * 新增发票
     */
    @OnClickEvent(
            value = {"add_invoice"}
    )
    public void add_invoice(View view){
        if (!RepeatClickUtils.check()){
            invoiceItems.add(new InvoiceItemView.InvoiceItemEntity());
            renderInvoiceItems(invoiceItems);
        }
    }

    /**
     * 同意 按钮点击事件
     */
    @OnClickEvent(
            value = {"btn_agree"}
    )
    public void btn_agree(View view){
        // Checks run in order and stop at the first failure: signing company, percentage, then
        // each row's number, number uniqueness, amount, nonzero amount and date.
        if (RepeatClickUtils.check()){
            return;
        }
        if (signFrame == null){
            DialogUtils.alert(this,"提示", "请选择签约主体");
            return;
        }
        final String text = ViewUtil.getText(priceInput);
        if (TextUtils.isEmpty(text)){
            DialogUtils.alert(this,"提示", "请填写0-99.9999%之间的运费差");
            return;
        }
        // Collects numbers already seen so a repeated invoice number is rejected at the row where
        // it first repeats.
        Set<String> invoiceNos = new HashSet<>();
        final StringUtils.StringArrayBuilder stringArrayBuilder = StringUtils.getStringArrayBuilder();
        final StringUtils.StringArrayBuilder stringArrayBuilder1= StringUtils.getStringArrayBuilder();
        final StringUtils.StringArrayBuilder stringArrayBuilder2= StringUtils.getStringArrayBuilder();
        // Row counter is 1-based so hint messages match the "发票N" titles set in
        // renderInvoiceItems.
        int i = 1;
        for (InvoiceItemView.InvoiceItemEntity invoiceItem : invoiceItems){
            if (StringUtils.isEmpty(invoiceItem.getInvoiceNo())){
                showHint("请填写发票"+i+"的发票号码");
                return;
            }
            if (invoiceNos.contains(invoiceItem.getInvoiceNo())){
                showHint("发票"+i+"的发票号码重复");
                return;
            }
            invoiceNos.add(invoiceItem.getInvoiceNo());
            if (StringUtils.isEmpty(invoiceItem.getInvoiceMoeny())){
                showHint("请填写发票"+i+"的发票金额");
                return;
            }
            // Amounts below 0.001 count as zero.
            if (DigitUtil.parseDouble(invoiceItem.getInvoiceMoeny()) < 0.001){
                showHint("发票"+i+"的发票金额不能为0");
                return;
            }
            if (StringUtils.isEmpty(invoiceItem.getInvoiceTime())){
                showHint("请选择发票"+i+"的发票日期");
                return;
            }
            // The three builders are filled in lockstep, so position k in each joined string
            // belongs to the same invoice.
            stringArrayBuilder.addString(invoiceItem.getInvoiceNo());
            stringArrayBuilder1.addString(invoiceItem.getInvoiceMoeny());
            stringArrayBuilder2.addString(invoiceItem.getInvoiceTime());
            i++;
        }
        DialogUtils.showShipperCustomDialog(this, "是否确定内转?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                HttpClient.sendRequest(mThisActivity, new HttpServicesHolder<IInvoiceService, BaseResp>() {
                    @Override
                    public Observable<BaseResp> getHttpObservable(IInvoiceService iInvoiceService) {
                        // The percentage text captured at click time is sent as a fraction: "2.5"
                        // becomes 0.025000 at scale 6, then the double 0.025.
                        BigDecimal bigDecimal = new BigDecimal(text).divide(new BigDecimal(100),6,RoundingMode.HALF_UP);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("invoiceId", invoiceEntity.getId());
                        params.put("drawerComapanyId", signFrame.getId());
                        params.put("taxRate", bigDecimal.doubleValue());
                        params.put("invoiceMoney", stringArrayBuilder1.build(","));
                        params.put("invoiceNo", stringArrayBuilder.build(","));
                        params.put("invoiceTime", stringArrayBuilder2.build(","));
                        return iInvoiceService.InvoiceConvert(ProjectStore.getProjectId(mThisActivity), app.getUserId_2(), params);
                    }
                }, new BaseHttpObserver<BaseResp>() {
                    @Override
                    public void handleResultOkResp(BaseResp data) {
                        // Hands back the intent this page was started with, so the caller receives
                        // its own extras with RESULT_OK.
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            signFrame = (SignFrame) data.getSerializableExtra("SerialData");
            if (signFrame != null){
                ViewUtil.setText(invoiceMainText, signFrame.getCompanyName());
            }
        }
    }


    @Override
    public void onMoneyChanged(int position, float moeny) {
        // Position and amount are ignored; the whole list is summed again.
        recomputeFreeTotal();
    }

    @Override
    public void onDeleteClicked(final int position, View view) {
        // Position is the 0-based index set during the last render, so the title shown is 1-based.
        DialogUtils.showShipperCustomDialog(context, "是否确认删除发票" + (position + 1), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removing by index shifts later rows down; rendering again reassigns their
                // indices and titles so later delete prompts stay correct.
                invoiceItems.remove(position);
                renderInvoiceItems(invoiceItems);
            }
        });
    }

    private void renderInvoiceItems(List<InvoiceItemView.InvoiceItemEntity> list){
        // Every render drops all row views and builds new ones, so row view state lives only in
        // the restored entities.
        invoiceContainer.removeAllViews();
        if (!CollectionUtil.isEmpty(list)){
            final int size = CollectionUtil.getSize(list);
            int i=1;
            for (InvoiceItemView.InvoiceItemEntity entity : list){
                // Index is 0-based for removal, while titles count from 1.
                entity.setIndex(i - 1);
                if (size > 1){
                    entity.setTitle("发票" + i);
                    // The first row never gets a delete button in either branch, so the list
                    // cannot be emptied through these buttons.
                    if (i == 1){
                        entity.setDeleteStatus(View.GONE);
                    } else {
                        entity.setDeleteStatus(View.VISIBLE);
                    }
                } else {
                    entity.setTitle("发票" + 1);
                    entity.setDeleteStatus(View.GONE);
                }
                InvoiceItemView invoiceItemView = new InvoiceItemView(this);
                invoiceItemView.restoreInstance(entity);
                invoiceItemView.setOnItemClickedListener(this);
                invoiceItemView.setOnItemChangedListener(this);
                invoiceContainer.addView(invoiceItemView);
                i++;
            }
        }
        // Row count or content may have changed, so the total is recomputed after each render.
        recomputeFreeTotal();
    }

    private void showHint(final String hint){
        DialogUtils.showDefaultHintCustomDialog(this, hint);
    }

    /**
     * 计算发票金额合计
     */
    private void recomputeFreeTotal() {
        // Cancelling the previous task makes it return null from its loop, and AsyncTask skips
        // onPostExecute for a cancelled task, so a stale sum cannot overwrite a newer one.
        if (computeTask != null && !computeTask.isCancelled()){
            computeTask.cancel(true);
        }
        computeTask = new ComputeFreeTask();
        computeTask.execute();
    }

    /**
     * Sums all row amounts as doubles; for example, rows "100.5" and "200" give 300.5.
     */
    class ComputeFreeTask extends AsyncTask<Void, Void, Double> {

        @Override
        public Double doInBackground(Void... voids) {
            Double money = 0.0;
            for (InvoiceItemView.InvoiceItemEntity itemEntity : invoiceItems){
                // Checked once per row so a cancelled task stops early.
                if (isCancelled()){
                    return null;
                }
                money += DigitUtil.parseDouble(itemEntity.getInvoiceMoeny());
            }
            return money;
        }

        @Override
        public void onPostExecute(Double money) {
            // A null result comes only from cancellation and leaves the current text untouched.
            if (money != null){
                ViewUtil.setText(shouldMoneyText, Utils.formatTosepara3(money.doubleValue()));
            }
        }
    }
}
