/*
 * Base screen for the details of one wallet transaction, with one subclass per kind of
 * transaction. The static start method picks the subclass from the transaction type code, puts the
 * trade history bean in the intent, and passes the payment details through the static
 * payDetailsData field. onCreate binds the views, sets up the trade log list, adds a receipt
 * button when the details carry a receipt URL, and then calls the onDetail hook, which does
 * nothing in this class and which subclasses can override.
 */
package com.belvaro.shipper.ui.mywallet.tradelog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnotia.support.ui.adapter.BaseListAdapter;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.keyvalueview.KeyValueListView;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.listviews.MyListView;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.TransactionType;
import com.belvaro.shipper.entity.PayDetailsData;
import com.belvaro.shipper.entity.TradeHistoryBean;
import com.belvaro.shipper.ui.mywallet.tradelog.impl.GLPActivity;
import com.belvaro.shipper.ui.mywallet.tradelog.impl.TLPayActivity;
import com.belvaro.shipper.ui.mywallet.tradelog.impl.TLProjectInActivity;
import com.belvaro.shipper.ui.mywallet.tradelog.impl.TLProjectOutActivity;
import com.belvaro.shipper.ui.mywallet.tradelog.impl.TLRechargeActivity;
import com.belvaro.shipper.ui.mywallet.tradelog.impl.TLRecieveActivity;
import com.belvaro.shipper.ui.mywallet.tradelog.impl.TLWithdrawActivity;
import com.belvaro.shipper.ui.mywallet.tradelog.impl.TLWithdrawFeeActivity;

import java.util.ArrayList;
import java.util.List;

public class TradeLogDetailActivity extends CommonAbstractBaseActivity {

    @BindView(R.id.titleBar)
    public TitleBar     titleBar;
    @BindView(R.id.stateImage)
    public ImageView    stateImage;
    @BindView(R.id.statusLay)
    public LinearLayout statusLay;
    @BindView(R.id.tradeLogList)
    public MyListView   tradeLogListView;
    @BindView(R.id.logLay)
    public LinearLayout logLay;
    @BindView(R.id.keyValueListView)
    public KeyValueListView keyValueListView;

    /**
     * Rows shown by the trade log list; this list is handed to the adapter in onCreate.
     */
    public List<TradeLog> tradeLogList = new ArrayList<>();
    /**
     * Static, so it carries the details from start into the new screen without going through the
     * intent; it is shared by every detail screen in the process and holds only the value from the
     * last start call.
     */
    public static PayDetailsData payDetailsData;
    public TradeHistoryBean tradeHistoryBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_history_detail);
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this);
        this.tradeHistoryBean = (TradeHistoryBean) getIntent().getSerializableExtra("tradeHistoryBean");
        tradeLogListView.setFocusable(false);
        tradeLogListView.setAdapter(new TradeLogAdapter(tradeLogList,this));

        // With no details, or details without a receipt URL, no receipt button is set up.
        if (payDetailsData != null) {
            if (!TextUtils.isEmpty(payDetailsData.getElectronicReceiptUrl())) {
                titleBar.setRightBtnVisibility(View.VISIBLE);
                titleBar.setRightBtnText("电子回单");
                titleBar.setRightBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getBaseContext(), ShowReceiptBillActivity.class);
                        // The URL is read again from the static field at click time.
                        intent.putExtra("url", payDetailsData.getElectronicReceiptUrl());
                        startActivity(intent);
                    }
                });
            }
        }

        // A failure inside a subclass's onDetail is printed and swallowed, so the screen still
        // opens with whatever was filled before the error.
        try {
            onDetail(payDetailsData);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared static data when a detail screen really ends. A screen recreated for a
        // configuration change (rotation) reads it again, so it stays.
        if (!isChangingConfigurations())
            payDetailsData = null;
    }

    /**
     * Applies a padding of 40 on all four sides, right-aligned multi-line values at text size 15,
     * and a divider line with the value 40.
     */
    public void setKeyValueView(KeyValueView keyValueView) {
        keyValueView.setItemPadding(40, 40, 40, 40);
        keyValueView.setValueSingleLine(false)
                .setValueGravity(KeyValueView.ValueGravity.RIGHT)
                .setKeyTextSize(15)
                .setValueTextSize(15);
        keyValueView.showLineView(40);
    }
    /**
     * Maps the transaction type code to a screen: four withdraw codes and WITHDRAW_YJF share
     * TLWithdrawActivity, three withdraw-fee codes share TLWithdrawFeeActivity, and each other
     * listed code has its own screen.
     */
    public static void start(Context context, TradeHistoryBean tradeHistoryBean, PayDetailsData paydetail) {
        Intent intent = new Intent();
        if (tradeHistoryBean.getTransactionType() == TransactionType.PROJECT_IN.getTypeCode()) {
            intent.setClass(context, TLProjectInActivity.class);
        } else if (tradeHistoryBean.getTransactionType() == TransactionType.PROJECT_OUT.getTypeCode()) {
            intent.setClass(context, TLProjectOutActivity.class);
        } else if (tradeHistoryBean.getTransactionType() == TransactionType.PAY.getTypeCode()) {
            intent.setClass(context, TLPayActivity.class);
        } else if (tradeHistoryBean.getTransactionType() == TransactionType.WITHDRAW.getTypeCode() ||
                tradeHistoryBean.getTransactionType() == TransactionType.BYLX_WITHDRAW.getTypeCode() ||
                tradeHistoryBean.getTransactionType() == TransactionType.MYBANK_WITHDRAW.getTypeCode() ||
                tradeHistoryBean.getTransactionType() == TransactionType.CEB_WITHDRAW.getTypeCode()) {
            intent.setClass(context, TLWithdrawActivity.class);
        } else if (tradeHistoryBean.getTransactionType() == TransactionType.RECHARGE.getTypeCode()) {
            intent.setClass(context, TLRechargeActivity.class);
        } else if (tradeHistoryBean.getTransactionType() == TransactionType.RECIEVE.getTypeCode()) {
            intent.setClass(context, TLRecieveActivity.class);
        } else if (tradeHistoryBean.getTransactionType() == TransactionType.YJF_WITHDRAW_CHARGE.getTypeCode() ||
                tradeHistoryBean.getTransactionType() == TransactionType.BYLX_WITHDRAW_CHARGE.getTypeCode() ||
                tradeHistoryBean.getTransactionType() == TransactionType.MYBANK_WITHDRAW_CHARGE.getTypeCode()) {
            intent.setClass(context, TLWithdrawFeeActivity.class);
        } else if (tradeHistoryBean.getTransactionType() == TransactionType.WITHDRAW_YJF.getTypeCode()) {
            intent.setClass(context, TLWithdrawActivity.class);
        }else if (tradeHistoryBean.getTransactionType() == TransactionType.GLP_PAY.getTypeCode()){
            intent.setClass(context, GLPActivity.class);
        }else {
            // An unlisted type code starts nothing and leaves payDetailsData unchanged.
            return;
        }
        // Stored before startActivity so the new screen's onCreate finds it.
        payDetailsData = paydetail;
        intent.putExtra("tradeHistoryBean",tradeHistoryBean);
        context.startActivity(intent);
    }

    /**
     * Hook called once from onCreate with the static details, which may be null; the base version
     * does nothing.
     */
    public void onDetail(PayDetailsData paydetail) {
    }

    /**
     * Styles each row of a key-value list with multi-line, right-aligned values at size 16; the
     * padding is converted from dp, 10 for the first and last two arguments and 20 for the second.
     */
    public class TKeyValueListViewListener implements KeyValueListView.KeyValueListViewListener{
        @Override
        public void onKeyValueView(String key, String value, KeyValueView keyValueView) {
            int padding = ViewUtil.dp2px(TradeLogDetailActivity.this, 20);
            int top = ViewUtil.dp2px(TradeLogDetailActivity.this, 10);
            keyValueView.setValueSingleLine(false).setValueGravity(KeyValueView.ValueGravity.RIGHT).setKeyTextSize(16).setValueTextSize(16).setItemPadding(top, padding,top,top);

        }
    }


    /**
     * One entry of the trade log: an event text and its time text, both shown as given.
     */
    public class TradeLog {
        public String event;
        public String time;

        public TradeLog(String event, String time) {
            this.event = event;
            this.time = time;
        }
    }

    /**
     * Binds each TradeLog to an item_trade_log row, putting the time and the event into their own
     * text views.
     */
    protected class TradeLogAdapter extends BaseListAdapter<TradeLog, TradeLogAdapter.ViewHolder> {

        public TradeLogAdapter(List<TradeLog> datas, Context context) {
            super(datas, context);
        }

        /**
         * Holds the row's title and time views, looked up once from the row view.
         */
        public class ViewHolder {
            public TextView tvTitle;
            public TextView tvTime;
            public View     itemView;

            public ViewHolder(View itemView) {
                this.itemView = itemView;
                this.tvTitle = (TextView) itemView.findViewById(R.id.title);
                this.tvTime = (TextView) itemView.findViewById(R.id.time);
            }
        }

        @Override
        public int getItemLayout() {
            return R.layout.item_trade_log;
        }

        @Override
        public ViewHolder getViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void initializeViews(int position, TradeLog tradeLog, ViewHolder holder) {
            holder.tvTime.setText(tradeLog.time);
            holder.tvTitle.setText(tradeLog.event);
        }

    }


}
