/*
 * Runs a batch review screen for a set of bills passed in by Intent. A background task sums their
 * quantities and gathers their waybill car ids into one shared BatchCheckBillRequ. Then, on the UI
 * thread, the unit labels and the starting unit price are filled from the first bill the set
 * yields. Editing the price field updates the request's unit price and the shown total, which is
 * the price times the summed quantity. Pressing confirm checks the price and sends the request
 * with the project id from the Intent; on success it returns RESULT_OK and closes.
 */
package com.belvaro.shipper.ui.bill;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.KeyboardUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.textviews.TextWatcherImpl;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.UnitConstant;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.request.BatchCheckBillRequ;
import com.belvaro.shipper.service.api.IBillService;
import com.belvaro.shipper.utils.Utils;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class PatchProcWaybillCertificateActivity extends CommonAbstractBaseActivity {

    @ViewResource("et_waybill_price")
    public EditText priceEdit;
    @ViewResource("tv_car_sequence")
    public TextView carSequenceText;
    @ViewResource("tv_waybill_price")
    public TextView waybillPriceText;
    @ViewResource("tv_total_price")
    public TextView totalPriceText;
    @ViewResource("tv_unit")
    public TextView unitText;
    @ViewResource("tv_unit_1")
    public TextView unitPriceLabel;

    @ViewResource("btn_confirm")
    public View confirmButton;

    /**
     * Filled from the Intent in getIntentParamter; it stays null when the extra is missing, and
     * onCreate then skips the summing task.
     */
    public HashSet<Bill> selectedBills;

    public long projectId;

    /**
     * Passed as the second argument to DigitUtil.parseDouble whenever a price string is turned
     * into a number for the total.
     */
    public final int precision = 4;


    /**
     * One request object shared by the whole screen: the background task sets its id list, the
     * price watcher and onPostExecute set its unit price, and confirm sets agree and sends it.
     */
    public final BatchCheckBillRequ batchRequest = new BatchCheckBillRequ();
    /**
     * Sum of getCarSequnce over the selected bills; it starts at 0, so the first shown value and
     * any total computed before the task ends use zero.
     */
    public double totalCarSequence = 0;


    @OnClickEvent("btn_confirm")
    public void btn_confirm(View v){
        // When RepeatClickUtils.check() reports a repeated tap, the press is dropped before
        // anything is changed or sent.
        if (RepeatClickUtils.check()) {
            return;
        }
        batchRequest.setAgree(1);

        // The price is read from the request, not the field; it was last stored by the text
        // watcher or onPostExecute, and an emptied field does not overwrite it.
        String price = batchRequest.getUnitPrice();
        if (StringUtils.isEmpty(price)) {
            DialogUtils.showNewStyleDialog(this, ResourceUtil.getString(context, R.string.transport_unit_price_input_zero_to_max), "确定");
            return;
        }

        double value = DigitUtil.parseDouble(price);
        // Anything below 0.01 is rejected: 0.005 shows the dialog, while 0.01 goes through to the
        // request.
        if (value < 0.01) {
            DialogUtils.showNewStyleDialog(this, ResourceUtil.getString(context, R.string.transport_unit_price_input_zero_to_max), "确定");
            return;
        }

        HttpClient.sendRequest(this, new HttpServicesHolder<IBillService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IBillService service) {
                // The org id comes from the app's getUserId_2 at send time, not from the Intent.
                long orgId = app.getUserId_2();
                return service.batchCheckBills(orgId,projectId,batchRequest);
            }
        }, new BaseHttpObserver<BaseResp>() {

            @Override
            public void handleResultOkResp(BaseResp resp) {
                // Success shows the server message, and only after the user confirms it does the
                // activity report RESULT_OK and finish.
                DialogUtils.alertSure(PatchProcWaybillCertificateActivity.this.getActivity(), "提示", resp.getMessage(),
                        (dialog, which) -> {
                            PatchProcWaybillCertificateActivity.this.setResult(RESULT_OK);
                            finish();
                        }
                );
            }
            @Override
            public void onError(String errorStr) {
                // Because autoErrorToast(false) is set on this observer, the error text is shown
                // to the user through this dialog.
                super.onError(errorStr);
                DialogUtils.alert(PatchProcWaybillCertificateActivity.this.getActivity(),errorStr);
            }



        }.autoErrorToast(false));
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is handed to KeyboardUtils first; the super call still dispatches it to the
        // views as usual.
        KeyboardUtils.handleEmptySpaceClickedEvent(this,ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void getIntentParamter(Intent intent) {
        // The cast expects the caller to put a HashSet<Bill> under "SerialData"; PROJECT_ID falls
        // back to 0 when absent.
        this.selectedBills = (HashSet<Bill>) intent.getSerializableExtra("SerialData");
        this.projectId = intent.getLongExtra("PROJECT_ID",0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patch_proc_certificate);
        TemplateTitleUtil.setTitle(PatchProcWaybillCertificateActivity.this, "批量复核");
        TemplateTitleUtil.registerBackEnvent(this);

        ViewInjector.inject(this);

        // Shows 0.0 at this point; the real summed quantity is written later by onPostExecute.
        carSequenceText.setText(String.valueOf(totalCarSequence));

        // Runs on every edit, including the setText done in onPostExecute; for example, price 12.5
        // with a summed quantity of 4 gives 50.0 before DF_41_22 formatting.
        priceEdit.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable s) {
                String priceStr = ViewUtil.getText(priceEdit);
                // An empty field disables confirm and clears both price displays, but it leaves
                // the request's previous unit price in place.
                if (StringUtils.isEmpty(priceStr)) {
                    ViewUtil.enableView(confirmButton, false);
                    waybillPriceText.setText("");
                    totalPriceText.setText("");
                } else {
                    batchRequest.setUnitPrice(priceStr);
                    ViewUtil.enableView(confirmButton, true);
                    waybillPriceText.setText(priceStr);
                    double sum = DigitUtil.parseDouble(priceStr, precision);
                    sum *= totalCarSequence;
                    totalPriceText.setText(Utils.DF_41_22.format(sum));
                }

            }
        });

        if(selectedBills!=null) {
            totalCarSequence = 0;

            // Summing runs off the UI thread, and AsyncTask runs onPostExecute on the UI thread
            // only after doInBackground has returned, so the views are updated with the finished
            // sum.
            new AsyncTask<Void, Void, Boolean>() {

                // Sums the quantities of the selected bills and collects their waybill car ids
                @Override
                public Boolean doInBackground(Void... params) {
                    boolean isDestDiffent = false;
                    Long destId = null;

                    List<Long> waybillIdList = new ArrayList<>();
                    for (Bill item : selectedBills) {
                        totalCarSequence += item.getCarSequnce();
                        waybillIdList.add(item.getWaybillCarId());
                        if (destId != null ) {
                            if(destId != item.getProgramId()){
                                isDestDiffent = true;
                            }
                        } else {
                            destId = item.getProgramId();
                        }

                    }
                    // The id list is set only here, so the request carries no waybill car ids
                    // unless this task has run.
                    batchRequest.setWaybillCarIdList(waybillIdList);
                    return isDestDiffent;
                }

                @Override
                public void onPostExecute(Boolean isDestDiffent) {
                    Bill bill = null;
                    // A HashSet has no fixed order, so the labels and starting price come from
                    // whichever bill it iterates first; an empty set leads to the default branch.
                    Iterator<Bill> iterator = selectedBills.iterator();
                    if (iterator.hasNext()) {
                        bill = iterator.next();
                    }
                    if (bill != null) {

                        ViewUtil.setText(unitText, UnitConstant.getUnitString(bill.getUnit()));
                        ViewUtil.setText(unitPriceLabel, "元/" + UnitConstant.getUnitString(bill.getUnit()));

                        carSequenceText.setText(UnitConstant.parseUnitValueWithoutSuffix(bill.getUnit(), totalCarSequence));
                        String price = DataFormatUtil.format(bill.getUnitPrice(), DataFormatUtil.DF_31_44);

                        // Setting the text fires the price watcher, which also enables confirm and
                        // updates the request and totals from this price.
                        priceEdit.setText(price);
                        // The money input filter is attached only in the editable case and after
                        // the setText above, so the starting price itself is not passed through
                        // it.
                        if(bill.isCorrelationLine()){
                            ViewUtil.setViewClickable(priceEdit,false);
                        }else {
                            priceEdit.setFilters(RegexFilters.SInputFilter_MAX_MONEY_VALUE_74);
                            ViewUtil.setViewClickable(priceEdit,true);
                        }

                        // Sets the request price and both displays directly from the formatted
                        // price, with the same arithmetic as the watcher.
                        batchRequest.setUnitPrice(price);
                        waybillPriceText.setText(price);
                        double sum = DigitUtil.parseDouble(price, precision);
                        sum *= totalCarSequence;
                        totalPriceText.setText(Utils.DF_41_22.format(sum));

                    } else {
                        // With no bill to take a unit from, generic labels are shown and unit code
                        // 1 formats the total, which is 0 because the loop summed nothing.
                        ViewUtil.setText(unitText, "数量");
                        ViewUtil.setText(unitPriceLabel, "元");
                        carSequenceText.setText(UnitConstant.parseUnitValueWithoutSuffix(1, totalCarSequence));
                    }
                }

            }.execute();


        }

    }

}
