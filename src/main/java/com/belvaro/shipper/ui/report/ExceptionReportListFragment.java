/*
 * Lists a project's exception reports one page at a time. Each request is built from the project
 * id, the page number and a query map of search key and type. ExceptionReportActivity supplies the
 * projectline through setProjectline and the filters through setSearchKey, then asks for page 1. A
 * refresh clears those filters here and also in the activity's search view. Replies arrive nested
 * two levels deep, and their items are appended to mDatas for the adapter.
 */
package com.belvaro.shipper.ui.report;

import android.app.Activity;
import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.service.api.IExceptionReport;
import com.belvaro.shipper.ui.report.bean.ExceptionReportBean;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExceptionReportListFragment extends RefreshListRetrofitFragment<XListView, ExceptionReportBean, EntityResp<EntityListResp<ExceptionReportBean>>> {

    /**
     * Set in onAttach by casting, so attaching this fragment to any other activity class throws
     * ClassCastException.
     */
    public ExceptionReportActivity activity;

    /**
     * Must be set through setProjectline before any request, since getHttpObservable calls getId
     * on it.
     */
    public Projectline projectline;

    public String keyWords;

    public Integer type =-1;

    /**
     * keyWords goes in only when set (Retrofit refuses null query values), and type -1 stands for all types.
     */
    private Map<String,Object>buildQueryParams(){
        Map<String,Object> queryMap = new HashMap<>();
        if (keyWords != null) queryMap.put("keyWords",keyWords);
        // The default gives {type=-1}. A search for "A123" with type 3 gives {keyWords=A123,
        // type=3}.
        queryMap.put("type",type);
        return queryMap;
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<ExceptionReportBean>(getActivity(), mDatas, R.layout.list_exception_item) {
            @Override
            public void convert(ViewHolder helper, ExceptionReportBean item) {
                helper.setText(R.id.waybillNum, item.getWaybillNo());
                helper.setText(R.id.carNum, item.getVehicleLicenseNo());
                helper.setText(R.id.exceptionType, getExceptionTypeName(item.getType()));//1:异常卸货;2:异常停车;3:设备离线;4:运单超时
                // Prefixes the device number with a "device ID:" label.
                helper.setText(R.id.deviceNum, "设备ID:"+item.getDeviceNo());
                helper.setText(R.id.exceptionContent, item.getContent());
                helper.setText(R.id.time, DateTimeUtils.format(item.getCreateTime()));
                helper.setText(R.id.address, item.getAddress());
            }
        };
    }

    @Override
    public HttpServicesHolder<?, EntityResp<EntityListResp<ExceptionReportBean>>> getHttpServicesHolder(final long curPage) {
        return new HttpServicesHolder<IExceptionReport, EntityResp<EntityListResp<ExceptionReportBean>>>() {
            @Override
            public Observable<EntityResp<EntityListResp<ExceptionReportBean>>> getHttpObservable(IExceptionReport iExceptionReport) {
                // The map is rebuilt on every request, so each page uses the filters current at
                // that moment.
                return iExceptionReport.getExceptionReports(projectline.getId(), curPage, buildQueryParams());
            }
        };
    }

    @Override
    public void isRefresh(boolean isRefresh) {
        // A refresh drops the search filters both here and in the activity's search view, so the
        // reloaded list covers all types. A non-refresh call keeps the filters.
        if (isRefresh) {
            keyWords = null;
            type = -1;
            activity.reset();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (ExceptionReportActivity) activity;
    }

    public void setProjectline(Projectline projectline) {
        this.projectline = projectline;
    }

    public void setSearchKey(String keyWords,Integer type){
        this.keyWords = keyWords;
        this.type = type;
    }

    @Override
    public void updateXListViewAttribute(XListView xListView) {
        super.updateXListViewAttribute(xListView);
        // Runs after super, so the XListStyle settings are applied last.
        XListStyle.setXListNewStyleV1(xListView,getResources());
    }

    @Override
    public void renderListDatas(List<ExceptionReportBean> mDatas, EntityResp<EntityListResp<ExceptionReportBean>> entityListRespEntityResp) {
        // Each level of the reply is null-checked; a null at any level adds nothing to the list.
        if (entityListRespEntityResp != null&& entityListRespEntityResp.getData()!=null&&entityListRespEntityResp.getData().getData()!=null) {
            mDatas.addAll(entityListRespEntityResp.getData().getData());
        }
    }

    /**
     * Any code outside 1 to 4, such as 0 or 5, is shown as "其他".
     */
    private String getExceptionTypeName(int type) {
        switch (type) {
            case 1:
                return "异常卸货";
            case 2:
                return "异常停车";
            case 3:
                return "设备离线";
            case 4:
                return "运单超时";
        }

        return "其他";
    }
}
