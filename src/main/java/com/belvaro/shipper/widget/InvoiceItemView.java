/*
 * Shows one invoice row: it inflates frame_item_invoice, binds the annotated fields through
 * ViewInjector, and keeps mInvoiceItemEntity in step with the number and amount inputs through
 * text watchers. The date field opens a day picker and writes back only dates that are not after
 * today. Money edits and delete taps go out to the parent through the two listener interfaces,
 * tagged with index. saveInstance copies the visible values into the entity and puts it in a
 * Bundle under a key built from index. restoreInstance pushes an entity back into the views while
 * ignoreInputChanged silences the watchers.
 */
package com.belvaro.shipper.widget;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.interfaces.ITaskCaller;
import com.belvaro.common.utils.TaskManager;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.textviews.TextWatcherImpl;
import com.belvaro.common.views.timepicker.DateYyyyMmDdPickerDialog;
import com.belvaro.shipper.R;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import java.io.Serializable;
import java.util.Date;

public class InvoiceItemView extends LinearLayout {

    /**
     * Serializable so that saveInstance can store a whole row in a Bundle. invoiceTime holds
     * yyyy-MM-dd text as written by the date picker. deleteStatus holds the delete button's
     * visibility as read by ViewUtil.getVisibility and fed back to ViewUtil.setViewVisibility.
     * index mirrors the owning view's index.
     */
    public static class InvoiceItemEntity implements Serializable{
        public String                    localUrl;
        public String                    serverUrl;
        public String                    title;
        public String                    invoiceTime;
        public String                    invoiceMoney;

        public int getDeleteStatus() {
            return deleteStatus;
        }

        public void setDeleteStatus(int deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public int deleteStatus;
        public int                       index;
        public String invoiceNo;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setLocalUrl(String localUrl) {
            this.localUrl = localUrl;
        }

        public void setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        public void setInvoiceTime(String invoiceTime) {
            this.invoiceTime = invoiceTime;
        }

        public void setInvoiceMoeny(String invoiceMoeny) {
            this.invoiceMoney = invoiceMoeny;
        }

        public void setInvoiceNo(String invoiceNo) {
            this.invoiceNo = invoiceNo;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public String getLocalUrl() {
            return localUrl;
        }

        public String getServerUrl() {
            return serverUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getInvoiceTime() {
            return invoiceTime;
        }

        public String getInvoiceMoeny() {
            return invoiceMoney;
        }

    }

    /**
     * Fired on each money edit made outside a restore, with the row index and the parsed amount.
     */
    public interface OnItemChangedListener {
        void onMoneyChanged(int index, float value);
    }

    public interface OnItemClickedListener {
        void onDeleteClicked(int index, View view);
    }

    @ViewResource("tv_invoice_title")
    public TextView               tv_invoice_title;

    @ViewResource("tv_invoice_delete")
    public TextView               tv_invoice_delete;


    @ViewResource("et_invoice_no")
    public TextView               et_invoice_no;

    @ViewResource("et_invoice_time")
    public TextView               et_invoice_time;

    @ViewResource("et_invoice_money")
    public TextView               et_invoice_money;

    public ImageDownLoader        imageDownLoader;
    public int                    index;
    /**
     * True only inside restoreInstance, so that the watchers neither rewrite the entity nor fire
     * onMoneyChanged while restored values are being set.
     */
    public boolean                ignoreInputChanged = false;
    public OnItemClickedListener  mOnItemClickedListener;
    public OnItemChangedListener  mOnItemChangedListener;

    /**
     * Starts as an empty entity; restoreInstance replaces it with the caller's object, so later
     * edits change that object itself.
     */
    public InvoiceItemEntity mInvoiceItemEntity = new InvoiceItemEntity();

    public InvoiceItemView(Context context) {
        super(context);
        initView(context, null, 0,0);
    }

    public InvoiceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0,0);
    }

    @TargetApi(11)
    public InvoiceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }


    @TargetApi(21)
    public InvoiceItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        imageDownLoader = new ImageDownLoader(context);

        View contentView = View.inflate(context, R.layout.frame_item_invoice, this);
        ViewInjector.inject(this,contentView);

        et_invoice_no.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each text change stores the whole current text as the invoice number.
                if (!ignoreInputChanged && mInvoiceItemEntity != null) {
                    mInvoiceItemEntity.setInvoiceNo(ViewUtil.getText(et_invoice_no));
                }
            }
        });

        et_invoice_money.setFilters(RegexFilters.SInputFilter_apply_invoice);
        et_invoice_money.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable s) {
                // The entity receives the raw text, while the listener receives it converted by
                // DigitUtil.parseFloat.
                if (!ignoreInputChanged) {
                    String num = ViewUtil.getText(et_invoice_money);
                    if (mInvoiceItemEntity != null) {
                        mInvoiceItemEntity.setInvoiceMoeny(num);
                    }

                    if (mOnItemChangedListener != null) {
                        mOnItemChangedListener.onMoneyChanged(index, DigitUtil.parseFloat(num));
                    }
                }
            }
        });

        //发票日期
        et_invoice_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Date defalutDate = new Date();
                // falls back to the current time when no invoice date is set
                long time = TaskManager.executeCall(mInvoiceItemEntity.getInvoiceTime(),Long.valueOf(System.currentTimeMillis()),new ITaskCaller<String,Long>(){
                    @Override
                    public Long callTask(String invoiceTime,Long defaultTime) {
                        if(!TextUtils.isEmpty(mInvoiceItemEntity.getInvoiceTime())){
                            // Expects the same yyyy-MM-dd pattern that the picker callback below
                            // writes, so a date chosen earlier round-trips into the picker's start
                            // date.
                            return DateTimeUtils.toLongDateTime(invoiceTime, "yyyy-MM-dd").getTime();
                        }
                        return defaultTime;
                    }
                }).longValue();
                defalutDate.setTime(time);

                // This is the plain shared day picker with no upper cap, so later dates can be
                // chosen and are only rejected in the callback.
                DateYyyyMmDdPickerDialog datePickerDialog = new DateYyyyMmDdPickerDialog(getContext(),defalutDate);
                datePickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdPickerDialog.OnDateTimeSetListener() {
                    @Override
                    public void OnDateTimeSet(AlertDialog dialog, long date) {
                        // A date after today shows a toast and leaves both the entity and the
                        // field unchanged.
                        boolean afterToday = DateTimeUtils.afterToday(new Date(date));
                        if(afterToday){
                            ToastUtil.showMessage("不能选择今天之后的发票日期");
                        }else {
                            // The entity is the source of the date; the field has no text watcher,
                            // so setting its text does not feed back into the entity.
                            mInvoiceItemEntity.setInvoiceTime(DateTimeUtils.formatDateTime(date, "yyyy-MM-dd"));
                            et_invoice_time.setText(mInvoiceItemEntity.getInvoiceTime());
                        }
                    }
                });
                datePickerDialog.show();

            }
        });
    }

    @OnClickEvent("tv_invoice_delete")
    public void tv_invoice_delete(View view){
        // Drops the tap when RepeatClickUtils.check() returns true.
        if(RepeatClickUtils.check()){
            return;
        }
        if(mOnItemClickedListener != null){
            mOnItemClickedListener.onDeleteClicked(index, view);
        }
    }

    /**
     * 可用性设置
     *
     * @param editable
     */
    public void setEditable(boolean editable) {
        // Only the three inputs change; the title and the delete button keep their state.
        ViewUtil.enableView(et_invoice_no, editable);
        ViewUtil.enableView(et_invoice_money, editable);
        ViewUtil.enableView(et_invoice_time, editable);
    }

    public void setOnItemChangedListener(OnItemChangedListener listener) {
        mOnItemChangedListener = listener;
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        mOnItemClickedListener = listener;
    }

    /**
     * Keeps the view's index and the entity's index equal. index is both the value passed to the
     * listeners and the suffix of the Bundle key used in saveInstance.
     */
    public void setIndex(int index) {
        this.index = index;
        mInvoiceItemEntity.setIndex(index);
    }

    /**
     * Copies the current texts and the delete visibility into the entity before storing it; the
     * invoice time needs no copy because the picker already wrote it there. Rows 0 and 1 use keys
     * invoice_title_0 and invoice_title_1, so rows with equal indices overwrite each other in one
     * Bundle. A null Bundle saves nothing.
     */
    public void saveInstance(Bundle outState) {
        if(outState != null){
            mInvoiceItemEntity.setInvoiceMoeny(ViewUtil.getText(et_invoice_money));
            mInvoiceItemEntity.setInvoiceNo(ViewUtil.getText(et_invoice_no));
            mInvoiceItemEntity.setTitle(ViewUtil.getText(tv_invoice_title));
            mInvoiceItemEntity.setDeleteStatus(ViewUtil.getVisibility(tv_invoice_delete));

            outState.putSerializable("invoice_title_" + index, mInvoiceItemEntity);
        }
    }

    /**
     * A null entity changes nothing. Otherwise the given entity becomes the row's own object
     * before the views are filled. The finally block clears ignoreInputChanged even if a setter
     * throws, so later typing is tracked again.
     */
    public void restoreInstance(InvoiceItemEntity invoiceItemEntity) {
        if (null != invoiceItemEntity) {
            mInvoiceItemEntity = invoiceItemEntity;
            try{
                ignoreInputChanged = true;
                setIndex(invoiceItemEntity.getIndex());
                setTitle(invoiceItemEntity.getTitle());
                setInvoiceNo(invoiceItemEntity.getInvoiceNo());
                setInvoiceMoney(invoiceItemEntity.getInvoiceMoeny());
                setInvoiceTime(invoiceItemEntity.getInvoiceTime());
                setDeleteVisibility(invoiceItemEntity.getDeleteStatus());
            } finally {
                ignoreInputChanged = false;
            }
        }
    }

    public void setDeleteVisibility(int deleteVisibility){
        ViewUtil.setViewVisibility(tv_invoice_delete, deleteVisibility);
    }

    public void setInvoiceNo(String mInvoiceNo) {
        ViewUtil.setText(et_invoice_no, mInvoiceNo);
    }

    /**
     * The URL setters touch only the entity; no view shows these values.
     */
    public void setServerUrl(String url) {
        mInvoiceItemEntity.setServerUrl(url);
    }

    public void setLocalUrl(String url) {
        mInvoiceItemEntity.setLocalUrl(url);
    }

    /**
     * Changes only the view; saveInstance copies the title into the entity when state is saved.
     */
    public void setTitle(String title) {
        ViewUtil.setText(tv_invoice_title, title);
    }

    /**
     * Changes only the field; the entity's invoiceTime is written by the picker callback or
     * arrives with restoreInstance.
     */
    public void setInvoiceTime(String invoiceTime){
        ViewUtil.setText(et_invoice_time, invoiceTime);
    }

    public void setInvoiceMoney(String invoiceMoney){
        ViewUtil.setText(et_invoice_money, invoiceMoney);
    }
}
