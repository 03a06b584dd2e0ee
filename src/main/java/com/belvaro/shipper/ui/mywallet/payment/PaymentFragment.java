/*
 * Lists per-project payment totals for one month and one direction, income (type 1) or expense
 * (type 2), set by PayMainFragment through setType. Each request takes its month from the hosting
 * PayMainActivity at the moment the request is built. A new month picked there, followed by
 * updateData, therefore reloads page 1 for that month. Tapping a row opens PaymentDetailsActivity
 * with that row, the same date range and the type, so the details match the totals shown.
 */
package com.belvaro.shipper.ui.mywallet.payment;

import android.app.Activity;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.PaymentStatisticsBean;
import com.belvaro.shipper.entity.PaymentStatisticsData;
import com.belvaro.shipper.service.api.IPayInfoService;
import com.belvaro.shipper.utils.Utils;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.List;

public class PaymentFragment extends RefreshListRetrofitFragment<XListView, PaymentStatisticsBean, PaymentStatisticsData> {

    public static final int TYPE_INCOME=1;
    public static final int TYPE_PAY=2;
    public int type;
    public String startTime,endTime;

    /**
     * Set in onAttach by a cast, so this fragment can only be attached to a PayMainActivity.
     */
    public PayMainActivity mActivity;

    @Override
    public HttpServicesHolder<?, PaymentStatisticsData> getHttpServicesHolder(final long pageNum) {
        HttpServicesHolder<IPayInfoService, PaymentStatisticsData> httpServicesHolder = new HttpServicesHolder<IPayInfoService, PaymentStatisticsData>() {

            @Override
            public Observable<PaymentStatisticsData> getHttpObservable(
                    IPayInfoService service) {
                // Recomputed each time a request is built. When no month has been picked, the
                // range kept from the previous request stays, and the first request falls back to
                // the current month below.
                initTime(mActivity.getCurrentTime());
                long userId = app.getUserId_2();
                if (startTime == null) {
                    startTime = DateTimeUtils.getCurrentMouthStartDay();
                }
                if (endTime == null) {
                    endTime = DateTimeUtils.getCurrentMouthEndDay();
                }
                return service.getPayStatistics(userId, startTime, endTime, type, pageNum);
            }
        };
        return httpServicesHolder;
    }

    /**
     * Sets startTime and endTime to the first and last day of the month that holds toTime;
     * Calendar months count from 0, hence the +1, so a time in the third month yields month 3. A
     * zero or negative toTime leaves both fields untouched.
     */
    public void initTime(long toTime){
        if (toTime > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(toTime);
            startTime = DateTimeUtils.getFirstDayOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
            endTime = DateTimeUtils.getLastDayOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        }
    }

    @Override
    public void renderListDatas(List<PaymentStatisticsBean> datas, PaymentStatisticsData data) {
        // A null response appends nothing.
        if (data != null) {
            datas.addAll(data.getPaymentBeens());
        }
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        CommonAdapter<PaymentStatisticsBean> commonAdapter = new CommonAdapter<PaymentStatisticsBean>(getActivity(), mDatas, R.layout.list_item_pay) {

            @Override
            public void convert(ViewHolder holder, PaymentStatisticsBean item) {
                holder.setText(R.id.payName, item.getProjectName());
                if (type==TYPE_PAY) {
                    holder.setText(R.id.payType, "支出: ");
                }else {
                    holder.setText(R.id.payType, "收入: ");
                }
                holder.setText(R.id.payMoney, Utils.formatTosepara(item.getPayAmount())+"元");
            }
        };

        return commonAdapter;
    }

    @Override
    public void OnXListItemClickListener(PaymentStatisticsBean t) {
        super.OnXListItemClickListener(t);
        Intent intent = new Intent();
        intent.putExtra("data", t);
        intent.setClass(getActivity(),PaymentDetailsActivity.class);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        // Any type other than TYPE_PAY is sent as TYPE_INCOME.
        if (type==TYPE_PAY) {
            intent.putExtra("type", TYPE_PAY);
        }else {
            intent.putExtra("type", TYPE_INCOME);
        }
        startActivity(intent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (PayMainActivity) activity;
    }

    public void setType(int type){
        this.type=type;
    }

    public void updateData() {
        // Reloads from the first page through the base class's page request.
        requestPageData(1L);
    }
}
