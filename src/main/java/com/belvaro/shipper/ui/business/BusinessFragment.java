/*
 * Shows one list of per-project statistics whose content depends on type: send weight, receive
 * weight, or in-transit and finished waybill counts. BusinessMainFragment creates three instances
 * with different types. Each request first derives its date range from the hosting
 * BusinessActivity's picked month through initTime, then calls getStatisticsTransportInfo with the
 * user id, range, type and page index. Tapping a row acts only for the bill type, opening
 * BusinnessDatialActivity with the row and a Projectline built from it. updateData is the reload
 * entry used after a new month is picked.
 */
package com.belvaro.shipper.ui.business;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.BusinessBean;
import com.belvaro.shipper.service.api.IBusinessService;
import com.belvaro.shipper.utils.Utils;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.List;

public class BusinessFragment extends RefreshListRetrofitFragment<XListView, BusinessBean,EntityListResp<BusinessBean>> {


    public  static final int TYPE_REVICE = 2;
    public  static final int TYPE_SEND = 1;
    public static final int TYPE_BILL = 3;
    /**
     * A value of 0 matches no constant, so without setType the adapter takes the default send
     * branch and the request sends type 0.
     */
    public int type = 0;
    public BusinessActivity activity;
    /**
     * These values persist between requests. Once set, the null checks below keep them, and only
     * initTime replaces them when a month has been picked.
     */
    public String startDate,endDate;

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<BusinessBean>(getActivity(), mDatas, R.layout.list_item_business) {
            @Override
            public void convert(ViewHolder holder, BusinessBean data) {
                holder.setText(R.id.title, data.getProjectName() + "");
                String title = null, content = null;
                String title2 = null, content2 = null;
                switch (type) {
                    case TYPE_REVICE:
                        title = "收货量: ";
                        content = Utils.changeDataThreeFloat(data.getbRecevieWeight()) + "吨";
                        break;

                    case TYPE_BILL:
                        title = "运输中" + ": ";
                        content = data.getbWaybillGoingCount() + "单";
                        // Only the bill type fills the second pair. title2's text is never set
                        // here, so that view keeps the text from its layout.
                        title2 = "";
                        content2 = data.getbWaybillOverCount() + "单";
                        break;

                    case TYPE_SEND:
                    default:
                        title = "发货量: ";
                        content = Utils.changeDataThreeFloat(data.getbSendWeight()) + "吨";
                        break;
                }

                holder.setText(R.id.title1, "" + title);
                holder.setText(R.id.content1, content);
                // A fragment has a single type, so every row in one list takes the same branch,
                // and a view hidden here never needs to be shown again.
                if (title2 == null) {
                    holder.getView(R.id.title2).setVisibility(View.GONE);
                    holder.getView(R.id.content2).setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.content2, content2);
                }
            }
        };
    }

    @Override
    public HttpServicesHolder<?, EntityListResp<BusinessBean>> getHttpServicesHolder(final long index) {
        return new HttpServicesHolder<IBusinessService, EntityListResp<BusinessBean>>() {
            @Override
            public Observable<EntityListResp<BusinessBean>> getHttpObservable(IBusinessService httpServices) {
                // This runs on every request, so a picked month overrides both dates; with no pick
                // (0) the earlier values stay.
                initTime(activity.getCurrrentTime());
                long userId = app.getUserId_2();
                if (type != TYPE_BILL) {
                    if (startDate == null)
                        startDate = DateTimeUtils.getCurrentMouthStartDay();

                } else {
                    // For the bill type the start is always a fixed early date, so the counts span
                    // everything up to endDate rather than one month.
                    startDate = "1970-01-30";
                }
                if (endDate == null)
                    endDate = DateTimeUtils.getCurrentMouthEndDay();
                return httpServices.getStatisticsTransportInfo(userId, 1, startDate, endDate, type, index);
            }
        };
    }

    @Override
    public void renderListDatas(List<BusinessBean> target, EntityListResp<BusinessBean> source) {
        addListToRenderList(source.getData(),target);
    }
    @Override
    public void OnXListItemClickListener(BusinessBean item) {
        // Rows of the weight tabs ignore taps.
        if (type == TYPE_BILL) {
            Intent intent = new Intent();
            intent.putExtra("data", item);
            // The Projectline is rebuilt from the row's ids and project type and passed alongside
            // the row itself.
            Projectline projectline = new Projectline();
            projectline.setId(item.getProjectId());
            projectline.setTransportUserId(item.getTransportUserId());
            projectline.setConsigneeUserId(item.getConsigneeUserId());
            projectline.setSendUserId(item.getSendUserId());
            projectline.setGlobalProjectType(item.getGlobalProjectType());
            intent.putExtra("Projectline", projectline);
            intent.setClass(getActivity(), BusinnessDatialActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Calendar.MONTH is zero-based: a time in March gives 2, so month becomes 3 for the
     * DateTimeUtils helpers. A non-positive time leaves both dates untouched.
     */
    public void initTime(long date){
        if (date > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            startDate = DateTimeUtils.getFirstDayOfMonth(year, month);
            endDate = DateTimeUtils.getLastDayOfMonth(year, month);
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BusinessActivity; any other host makes this cast throw
        // ClassCastException.
        this.activity = ((BusinessActivity) activity);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void updateData() {
        onRefresh();
    }
}
