/*
 * Lets the user enter one or more invoices (number, amount, date) against an InvoiceEntity passed
 * in the Intent, keeps a running total of the amounts, and submits them together. invoiceItems is
 * the model: adding or deleting a row changes the list, then refreshItems rebuilds every row view
 * from it and calls recomputeTotal. recomputeTotal cancels any running ComputeFreeTask and starts
 * a new one that sums a copy of the list in the background. btn_confirm checks the rows in order,
 * joins their fields with commas and sends a print request; on success the screen returns
 * RESULT_OK and closes.
 */
package com.belvaro.shipper.ui.invoice;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.util.ApiTaskSubmitter;
import com.belvaro.common.network.util.TaskSubmitter;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.stringUtils.StringUtils.StringArrayBuilder;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.InvoiceEntity;
import com.belvaro.shipper.entity.InvoicePrintRequ;
import com.belvaro.shipper.service.api.IInvoiceService;
import com.belvaro.shipper.utils.Utils;
import com.belvaro.shipper.widget.InvoiceItemView;
import com.belvaro.shipper.widget.InvoiceItemView.InvoiceItemEntity;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each InvoiceItemView built in refreshItems registers this activity, so deletes reach
 * onDeleteClicked and amount edits reach onMoneyChanged.
 */
public class InvoiceBillActivity extends CommonAbstractBaseActivity
        implements InvoiceItemView.OnItemClickedListener, InvoiceItemView.OnItemChangedListener {
    @ViewResource(value = "tv_real_money")
    public TextView realMoneyView;

    @ViewResource("tv_should_money")
    public TextView shouldMoneyView;

    @ViewResource("ll_invoice_container")
    public LinearLayout invoiceContainer;

    /**
     * Null when the Intent carries no "InvoiceEntity" extra; then the money views keep their
     * layout text and the request is sent without an invoice id.
     */
    public InvoiceEntity invoiceEntity;

    /**
     * The order of this list sets each row's index, its title and the 1-based row number used in
     * validation hints.
     */
    public final List<InvoiceItemEntity> invoiceItems = new ArrayList<>();

    /**
     * Set to false when a background sum starts and to true only when a sum that was not cancelled
     * is shown.
     */
    public boolean computeDone = false;
    /**
     * The most recently started sum; it is replaced on every recompute.
     */
    public ComputeFreeTask computeTask = null;

    @Override
    public void getIntentParamter(Intent data) {
        invoiceEntity = (InvoiceEntity)data.getSerializableExtra("InvoiceEntity");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_bill);

        ViewInjector.inject(this);

        TemplateTitleUtil.setTitle(this, "出票");
        TemplateTitleUtil.registerBackEnvent(this);

        if (invoiceEntity != null) {
            ViewUtil.setText(realMoneyView, Utils.formatTosepara3(invoiceEntity.getInvoiceMoney()));
            ViewUtil.setText(shouldMoneyView, Utils.formatTosepara3(0.0));
        }

        // Starts the screen with one blank row, which refreshItems titles "发票1" with its delete
        // button hidden.
        invoiceItems.add(new InvoiceItemEntity());
        refreshItems(invoiceItems);
    }

    @Override
    public void onDeleteClicked(final int position, View v) {
        // position was fixed when the row view was built; refreshItems rebuilds all views after
        // each removal, so positions stay matched to the list.
        DialogUtils.showShipperCustomDialog(context, "是否确认删除发票" + (position + 1), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                invoiceItems.remove(position);
                InvoiceBillActivity.this.refreshItems(invoiceItems);
            }
        });
    }

    /**
     * With three items the rows are titled 发票1 to 发票3 and only rows 2 and 3 show delete, so the
     * first row can never be removed; a single item gets the same title and state.
     */
    private void refreshItems(List<InvoiceItemEntity> invoiceItems) {
        invoiceContainer.removeAllViews();

        // An empty list still triggers a recompute, so the total goes back to zero.
        if (CollectionUtil.isEmpty(invoiceItems)) {
            recomputeTotal();
            return;
        }

        int pos = 1;
        int size = CollectionUtil.getSize(invoiceItems);
        for (InvoiceItemEntity item : invoiceItems) {
            // Stores the zero-based position, which is pos - 1 because pos counts from 1 for
            // titles.
            item.setIndex(pos - 1);
            if (size > 1) {
                item.setTitle("发票" + pos);
                if (pos == 1) {
                    item.setDeleteStatus(View.GONE);
                } else {
                    item.setDeleteStatus(View.VISIBLE);
                }
            } else {
                item.setTitle("发票1");
                item.setDeleteStatus(View.GONE);
            }

            // A new view is made for every item on every refresh, and both listeners are attached
            // to it again.
            InvoiceItemView itemView = new InvoiceItemView(this);
            itemView.restoreInstance(item);
            itemView.setOnItemClickedListener(this);
            itemView.setOnItemChangedListener(this);
            invoiceContainer.addView(itemView);
            pos += 1;
        }

        recomputeTotal();
    }

    private void recomputeTotal() {
        // A cancelled AsyncTask delivers its result to onCancelled instead of onPostExecute, so an
        // older sum cannot overwrite a newer total.
        if (computeTask != null && !computeTask.isCancelled()) {
            computeTask.cancel(true);
        }

        // An AsyncTask can run only once, so each recompute needs a new task; the task copies the
        // list when it is created.
        computeTask = new ComputeFreeTask();
        computeTask.execute();
    }

    @OnClickEvent(value = "add_invoice")
    public void add_invoice(View v) {
        // A true result ignores the click, so a fast double tap cannot add two rows.
        if (RepeatClickUtils.check()) {
            return;
        }

        invoiceItems.add(new InvoiceItemEntity());
        refreshItems(invoiceItems);
    }

    @OnClickEvent(value = "btn_confirm")
    public void btn_confirm(View v) {
        if (RepeatClickUtils.check()) {
            return;
        }

        // The set catches a number repeated across rows; the first failed check shows a hint with
        // the row number, and nothing is sent.
        Set<String> invoiceNos = new HashSet<>();
        StringArrayBuilder invoiceNoStringArray = StringUtils.getStringArrayBuilder();
        StringArrayBuilder invoiceMoneyStringArray = StringUtils.getStringArrayBuilder();
        StringArrayBuilder invoiceTimeStringArray = StringUtils.getStringArrayBuilder();

        int pos = 1;
        for (InvoiceItemEntity item : invoiceItems) {
            if (StringUtils.isEmpty(item.getInvoiceNo())) {
                showHint("请填写发票" + pos + "的发票号码");
                return;
            }

            if (invoiceNos.contains(item.getInvoiceNo())) {
                showHint("发票" + pos + "的发票号码重复");
                return;
            }
            invoiceNos.add(item.getInvoiceNo());

            if (StringUtils.isEmpty(item.getInvoiceMoeny())) {
                showHint("请填写发票" + pos + "的发票金额");
                return;
            }

            // Amounts below 0.001 after parsing count as zero and are rejected: "0.0001" fails and
            // "0.01" passes. Negative amounts fail too.
            if (DigitUtil.parseDouble(item.getInvoiceMoeny()) < 0.001) {
                showHint("发票" + pos + "的发票金额不能为0");
                return;
            }

            if (StringUtils.isEmpty(item.getInvoiceTime())) {
                showHint("请选择发票" + pos + "的发票日期");
                return;
            }

            // All three builders are filled in the same row order, so the nth entry of each joined
            // string belongs to the same invoice; for example, two rows give "A1,A2" and
            // "100,250".
            invoiceNoStringArray.addString(item.getInvoiceNo());
            invoiceMoneyStringArray.addString(item.getInvoiceMoeny());
            invoiceTimeStringArray.addString(item.getInvoiceTime());

            pos += 1;
        }

        InvoicePrintRequ requ = new InvoicePrintRequ();
        if (invoiceEntity != null) {
            requ.setInvoiceId(invoiceEntity.getId());
        }
        // The user id comes from the application object, not from the Intent.
        requ.setUserId(app.getUserId_2());
        requ.setInvoiceNo(invoiceNoStringArray.build(","));
        requ.setInvoiceMoney(invoiceMoneyStringArray.build(","));
        requ.setInvoiceTime(invoiceTimeStringArray.build(","));

        // createApiExecutor wraps the printInvoice call for the built request; the result handler
        // only takes a successful response, and failures go to the exception listener below.
        ApiTaskSubmitter.submitRequest(this,
                                       requ,
                                       new TaskSubmitter<IInvoiceService, InvoicePrintRequ, BaseResp>() {
                                           @Override
                                           public HttpServicesHolder<IInvoiceService, BaseResp> createApiExecutor(final
                                                                                                                  InvoicePrintRequ
                                                                                                                          payload) {
                                               return new HttpServicesHolder<IInvoiceService, BaseResp>() {
                                                   @Override
                                                   public Observable<BaseResp> getHttpObservable(IInvoiceService service) {
                                                       return service.printInvoice(payload);
                                                   }
                                               };
                                           }

                                           @Override
                                           public BaseHttpObserver<BaseResp> createResultHander() {
                                               return new BaseHttpObserver<BaseResp>() {
                                                   @Override
                                                   public void handleResultOkResp(BaseResp result) {
                                                       ToastUtil.showMessage("出票成功!");
                                                       // RESULT_OK tells the calling screen that the
                                                       // invoices were issued before this one closes.
                                                       InvoiceBillActivity.this.setResult(Activity.RESULT_OK);
                                                       InvoiceBillActivity.this.finish();
                                                   }
                                               };
                                           }
                                       },
                                       new IResultListener<Exception>() {
                                           @Override
                                           public void onResult(Exception result) {
                                               // Shows the exception's message in the same hint
                                               // dialog that validation errors use.
                                               showHint(result.getMessage());
                                           }
                                       }
        );
    }

    private void showHint(String msg) {
        DialogUtils.showDefaultHintCustomDialog(this, msg);
    }

    // Sums the entered invoice amounts off the UI thread.
    class ComputeFreeTask extends AsyncTask<Void, Void, Double> {
        // Copied on the UI thread when the task is created, so the background loop never sees
        // later adds or deletes.
        private final List<InvoiceItemEntity> items = new ArrayList<>(invoiceItems);

        @Override
        public Double doInBackground(Void... params) {
            // Cleared on the background thread as each new sum begins.
            computeDone = false;
            Double allMoney = 0.00;
            for (InvoiceItemEntity item : items) {

                // Checking before each item lets a sum that has been replaced stop early;
                // returning null marks it as abandoned.
                if (isCancelled()) {
                    return null;
                }

                // Amounts are stored as text and parsed here; "100" and "250.5" add up to 350.5.
                allMoney += DigitUtil.parseDouble(item.getInvoiceMoeny());
            }
            return allMoney;
        }

        @Override
        public void onPostExecute(Double result) {
            // A null result means the loop stopped because the task was cancelled, so the total
            // shown stays as it is.
            if (result != null) {
                computeDone = true;
                ViewUtil.setText(shouldMoneyView, Utils.formatTosepara3(result.doubleValue()));
            }
        }
    }

    @Override
    public void onMoneyChanged(int pos, float money) {
        // Each amount edit re-sums every row instead of applying the change, so pos and money are
        // not used.
        recomputeTotal();
    }
}
