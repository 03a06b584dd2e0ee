/*
 * Records that an order or set of bills has been paid outside the app. Callers launch it for a
 * result through startPrivate or startPublic, which put extras that getIntentParamter reads into
 * fields. onCreate hides the amount row when "bills" holds more than one comma-separated id. The
 * finish button checks the amount, trade time and remark, then sends a FinishEntity to
 * finishOrder. After success it shows the server message, and only when that dialog is confirmed
 * does it set RESULT_OK and close, while the trade-time row opens a picker that fills the time the
 * finish branch parses.
 */
package com.belvaro.shipper.ui.finance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.obnotia.engine.utils.util.TimeUtils;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.timepicker.DateYyyyMmDdHhMmSsPickerDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.FinishEntity;
import com.belvaro.shipper.service.api.IPaymentPublic;

import io.reactivex.Observable;

import java.util.Date;

public class FinishOrderActivity extends CommonAbstractBaseActivity {

    /**
     * Private payment: isPublic false makes the request use paytoType 3, and "from" is only put
     * when source is non-null, so the screen otherwise reads 0.
     */
    public static void startPrivate(Activity activity, int resultCode, long orderId, String orderNos,Integer source){
        Intent intent = new Intent(activity, FinishOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isPublic", false);
        intent.putExtra("bills", orderNos);
        if (source!=null){
            intent.putExtra("from", source);
        }

        activity.startActivityForResult(intent, resultCode);
    }
    /**
     * Puts no "orderId" extra, so the request later skips setBillPaymentId even though the field
     * defaults to 0.
     */
    public static void startPrivate(Activity activity, int resultCode,String orderNos,Integer source){
        Intent intent = new Intent(activity, FinishOrderActivity.class);
        intent.putExtra("isPublic", false);
        intent.putExtra("bills", orderNos);
        if (source!=null){
            intent.putExtra("from", source);
        }

        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * Public payment: isPublic true makes the request use paytoType 1 and send acceptOwnerId.
     */
    public static void startPublic(Activity activity, int resultCode, long orderId, String acceptOwnerId, String orderIdArray,Integer source){
        Intent intent = new Intent(activity, FinishOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isPublic", true);
        intent.putExtra("bills", orderIdArray);
        intent.putExtra("acceptOwnerId", acceptOwnerId);
        if (source!=null){
            intent.putExtra("from", source);
        }
        activity.startActivityForResult(intent, resultCode);
    }
    /**
     * Overload without a source, so no "from" extra is put and source reads as 0.
     */
    public static void startPublic(Activity activity, int resultCode, long orderId, String acceptOwnerId, String orderIdArray){
       startPublic(activity,resultCode,orderId,acceptOwnerId,orderIdArray,null);
    }

    @ViewInject(R.id.et_amount)
    public EditText amountEditText;
    @ViewInject(R.id.et_mark)
    public EditText remarkEditText;
    @ViewInject(R.id.selectTradeTime)
    public KeyValueView tradeTimeView;

    /**
     * Filled from the launch extras, with 0, false or null when an extra is absent.
     */
    public long orderId;
    public boolean isPublic;
    public String bills;
    public String acceptOwnerId;
    /**
     * True when bills lists more than one id; then the amount is neither required nor sent.
     */
    public boolean multipleBills = false;
    public int source=0;

    @Override
    public void getIntentParamter(Intent intent) {
        orderId = intent.getLongExtra("orderId", 0L);
        bills = intent.getStringExtra("bills");
        isPublic = intent.getBooleanExtra("isPublic", false);
        acceptOwnerId = intent.getStringExtra("acceptOwnerId");
        source = intent.getIntExtra("from",0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_order);
        FunnyView.inject(this);

        // Both filters are set after FunnyView.inject, which must run first so the injected fields
        // are non-null.
        amountEditText.setFilters(RegexFilters.SInputFilter_number_82);
        remarkEditText.setFilters(RegexFilters.RemarkFilter);

        if(!TextUtils.isEmpty(bills)){
            // For example "12,15" splits into two ids, so multipleBills turns true and the amount
            // row is hidden, while "12" alone leaves both unchanged.
            String[] billArray = bills.split(",");
            if(billArray != null && billArray.length > 1){
                multipleBills = true;
                tradeAmountLayout.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.btn_cancle, R.id.btn_finish, R.id.selectTradeTime})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                onBackEvent();
                break;
            case R.id.btn_finish:
                final String amount = ViewUtil.getText(amountEditText);
                // The amount is mandatory only for a single bill, matching the hidden amount row
                // for several bills.
                if (multipleBills == false && TextUtils.isEmpty(amount)) {
                    ToastUtil.showMessage("请输入交易金额");
                    return;
                }
                // The trade time is the text the picker wrote in "yyyy-MM-dd HH:mm:ss" form, and
                // empty until a time is chosen.
                final String tradeDate = tradeTimeView.getValue().getText().toString();
                if(TextUtils.isEmpty(tradeDate)){
                    ToastUtil.showMessage("请选择交易时间");
                    return;
                }
                final String remark  = ViewUtil.getText(remarkEditText);
                if (TextUtils.isEmpty(remark)) {
                    ToastUtil.showMessage("请填写备注信息");
                    return;
                }else if (remark.length()<10 || remark.length()>50 ){
                    DialogUtils.alert(context,"提示","请输入10-50个字的备注信息！");
                    return;
                }

                //实际交易时间不能在当前时间之后
                if(TimeUtils.string2Date(tradeDate).after(new Date())){
                    DialogUtils.alert(context, "提示", "不能选择未来的时间", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            tradeTimeView.setValue("");
                        }
                    });
                    return;
                }

                HttpClient.sendRequest(this, new HttpServicesHolder<IPaymentPublic, BaseResp>() {
                    @Override
                    public Observable<BaseResp> getHttpObservable(IPaymentPublic httpService) {
                        // The entity is built when the request is created, using the values
                        // captured from the checks above.
                        FinishEntity entity = new FinishEntity();
                        entity.setUserId(FinishOrderActivity.this.app.getUserId_2());
                        if(!multipleBills){
                            entity.setAmount(amount);
                        }
                        entity.setProjectId(ProjectStore.getProjectId(FinishOrderActivity.this.context));
                        entity.setRemark(remark);
                        entity.setTradeDate(tradeDate);
                        entity.setFrom(source);

                        if(isPublic) {
                            entity.setPaytoType(1);
                            entity.setAcceptOwnerId(acceptOwnerId);
                        } else {
                            entity.setPaytoType(3);
                        }
                        entity.setBillIds(bills);
                        // Checks for the extra itself rather than the field value, so launches
                        // without "orderId" send no bill payment id.
                        if(getIntent().hasExtra("orderId")){
                            entity.setBillPaymentId(orderId);
                        }

                        return httpService.finishOrder(entity);
                    }
                }, new BaseHttpObserver<BaseResp>() {
                    @Override
                    public void handleResultOkResp(BaseResp resp) {
                        // The result is set only when the user confirms the success dialog, so the
                        // caller sees RESULT_OK only after that tap.
                        DialogUtils.showDefaultDriverCustomDialog(FinishOrderActivity.this.mThisActivity, resp.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                FinishOrderActivity.this.setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }
                });
                break;
            case R.id.selectTradeTime:
                Date curDate = null;
                String tradeTimeStr = tradeTimeView.getValue().getText()
                        .toString();
                // Reopening the picker starts from the time already chosen, parsed with the same
                // pattern; an empty field or a failed parse starts at now.
                if (StringUtils.isNotEmpty(tradeTimeStr)) {
                    curDate = DateTimeUtils.formatDateTime(tradeTimeStr,
                            "yyyy-MM-dd HH:mm:ss");
                }
                curDate = curDate == null ? new Date() : curDate;
                DateYyyyMmDdHhMmSsPickerDialog dialog = new DateYyyyMmDdHhMmSsPickerDialog(
                        this, curDate);
                dialog.setOnDateTimeSetListener(new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
                    @Override
                    public void OnDateTimeSet(AlertDialog dialog, long date) {
                        String startTime = DateTimeUtils.formatDateTime(date,
                                "yyyy-MM-dd HH:mm:ss");
                        tradeTimeView.setValue(startTime);
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Injected together with the other fields, so it is set before onCreate hides it for multiple
     * bills.
     */
    @ViewInject(R.id.tradeAmountLay)
    public RelativeLayout tradeAmountLayout;

}
