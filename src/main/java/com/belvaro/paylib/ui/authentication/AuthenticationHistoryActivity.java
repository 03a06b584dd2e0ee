/*
 * Shows the user's identity-verification exchange transactions in a paged, refreshable list built
 * on RefreshListRetrofitActivity. getHttpServicesHolder builds the request for a given page, and
 * renderListDatas appends the data from each response. createTempBaseAdapter renders the rows held
 * in the shared mDatas list, and onCreateContentTitle adds a titled toolbar above the list.
 */
package com.belvaro.paylib.ui.authentication;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.common.widget.XListView;
import com.belvaro.paylib.R;
import com.belvaro.paylib.constant.PayConstant;
import com.belvaro.paylib.entity.Transaction;
import com.belvaro.paylib.service.api.IBalanceService;
import com.belvaro.paylib.ui.record.RecordDetailActivity;

import io.reactivex.Observable;

import java.util.List;

public class AuthenticationHistoryActivity extends RefreshListRetrofitActivity<XListView, Transaction, EntityListResp<Transaction>> {

    @Override
    public BaseAdapter createTempBaseAdapter() {
        // The adapter is bound to mDatas itself, so it draws whatever rows that list holds.
        return new CommonAdapter<Transaction>(this, this.mDatas, R.layout.list_authentication_history_item) {
            @Override
            public void convert(ViewHolder viewHolder, final Transaction transaction) {
                viewHolder.setText(R.id.contentTv, transaction.getTransactionShow());
                TextView stateTv = (TextView) viewHolder.getView(R.id.stateTv);
                // PayConstant sets the status text and its styling from the transaction status.
                PayConstant.updateExchangeTextView(stateTv, transaction.getTransactionStatus());

                // The creation time is shown as year-month-day with a 24-hour time to the second.
                viewHolder.setText(R.id.timeTv, DateTimeUtils.formatDateTime(transaction.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row opens the detail screen for that transaction id.
                        RecordDetailActivity.start(AuthenticationHistoryActivity.this.context, transaction.getTransactionId());
                    }
                });
            }
        };
    }

    @Override
    public HttpServicesHolder<?, EntityListResp<Transaction>> getHttpServicesHolder(final int pageIndex) {
        return new HttpServicesHolder<IBalanceService, EntityListResp<Transaction>>() {
            @Override
            public Observable<EntityListResp<Transaction>> getHttpObservable(IBalanceService iBalanceService) {
                // pageIndex is captured from the enclosing call, so each holder requests exactly
                // the page it was created for.
                return iBalanceService.getAuthenticationHistory(AuthenticationHistoryActivity.this.app.getUserId_2(), pageIndex);
            }
        };
    }

    @Override
    public void onCreateContentTitle(ViewGroup parent) {
        super.onCreateContentTitle(parent);

        ToolBar titleBar = new ToolBar(this);
        titleBar.setTitle("身份认证兑换记录");
        titleBar.setRightMode(0);

        parent.addView(titleBar);
    }

    @Override
    public void renderListDatas(List<Transaction> lists, EntityListResp<Transaction> listResponse) {
        // Only listResponse.getData() is used, and those rows are added to the lists argument
        // through addListToRenderList.
        addListToRenderList(listResponse.getData(), lists);
    }
}
