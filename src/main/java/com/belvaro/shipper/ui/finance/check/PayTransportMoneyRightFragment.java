/*
 * Shows a paged, read-only list of transport-payment records with each row's review outcome,
 * reviewer and review time. Pages are requested through getHttpServicesHolder with a query built
 * from the filter fields, where status defaults to 1 and realStatus comes from initParmeter.
 * renderListDatas appends only rows that have a waybill number, and computeStatusText turns each
 * row's status and reason into the displayed result.
 */
package com.belvaro.shipper.ui.finance.check;

import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.service.api.IReviewService;
import com.belvaro.shipper.ui.finance.check.bean.PayTransportMoneyBean;
import com.belvaro.shipper.utils.CommonUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTransportMoneyRightFragment extends RefreshListRetrofitFragment<XListView, PayTransportMoneyBean,
        EntityListResp<PayTransportMoneyBean>> {
    /**
     * Extra filter set by initParmeter; left out of the query while null.
     */
    Integer realStatus;


    /**
     * 按照不同的搜索条件进行搜索
     */
    private String textSearch;
    /**
     * 按照时间进行排序
     */
    private String startTime;
    /**
     * 排序方式
     */
    private String sortType;
    /**
     * 1完结
     */
    private Integer type;
    /**
     * Sent with every request; stays 1 unless it is changed from outside.
     */
    int status = 1;
    private String reviewStartTime;
    private String reviewEndTime;
    private String acceptMethodDesc;
    private Long projectId;


    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<PayTransportMoneyBean>(getActivity(),mDatas,R.layout.list_pay_transport_money_history){
            @Override
            public void convert(ViewHolder viewHolder, final PayTransportMoneyBean bean) {


                viewHolder.setText(R.id.billNum,bean.getWaybillNo());

                TextView moneySizeTv= (TextView)viewHolder.getView(R.id.moneySizeTv);
                //1完结
                if(bean.getType() == 1){
                    moneySizeTv.setText("完结");
                    moneySizeTv.setTextColor(getResources().getColor(R.color.color_8b8b8b));
                    viewHolder.setText(R.id.accountNumber,"-");
                }else {
                    moneySizeTv.setText(CommonUtils.prashMoneyWithYuan(bean.getAmount()));
                    moneySizeTv.setTextColor(getResources().getColor(R.color.color_status_red));
                    viewHolder.setText(R.id.accountNumber,bean.getAcceptBankName()+" "+bean.getAcceptBankCard());
                }

                ViewUtil.setTextviewLine((TextView)viewHolder.getView(R.id.showDetailTv));
                viewHolder.setText(R.id.carInfo,bean.getLicensePlateNo()+" "+bean.getDriverName());
                viewHolder.setText(R.id.status,computeStatusText(bean));
                // Reviewer name, or a dash when it is empty, followed by the review time in
                // yyyy-MM-dd HH:mm:ss.
                viewHolder.setText(R.id.handelUser,"    "+StringUtils.empty2DefaultText(bean.getReviewUserName(),"-")+"   "+ DateTimeUtils.formatDateTime(bean.getReviewTime(),"yyyy-MM-dd HH:mm:ss"));



                viewHolder.getView(R.id.showDetailTv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Util.showViewDetail(getActivity(),bean);
                    }
                });
            }
        };
    }

    @Override
    public HttpServicesHolder<?, EntityListResp<PayTransportMoneyBean>> getHttpServicesHolder(final long page) {
        return new HttpServicesHolder<IReviewService, EntityListResp<PayTransportMoneyBean>>() {

            @Override
            public Observable<EntityListResp<PayTransportMoneyBean>> getHttpObservable(IReviewService service) {
                return service.getPayTransportMoneyReview(app.getUserId_2(), buildQueryParams(page));
            }
        };
    }

    /**
     * Sets projectId and realStatus; a later setSearchKey call overwrites projectId.
     */
    public void initParmeter(long id, Integer realStatus){
        this.projectId = id;
        this.realStatus = realStatus;
    }

    public void setAcceptMethodDesc(String acceptMethodDesc) {
        this.acceptMethodDesc = acceptMethodDesc;
    }

    public void setReviewEndTime(String reviewEndTime) {
        this.reviewEndTime = reviewEndTime;
    }

    public void setReviewStartTime(String reviewStartTime) {
        this.reviewStartTime = reviewStartTime;
    }

    /**
     * Replaces all five filters, projectId included, so a null argument drops that filter from
     * later queries.
     */
    public void setSearchKey(String textSearch, String startTime, String sortType, Integer type, Long projectId) {
        this.textSearch = textSearch;
        this.startTime = startTime;
        this.sortType = sortType;
        this.type = type;
        this.projectId = projectId;
    }

    @Override
    public void renderListDatas(List<PayTransportMoneyBean> allItems, EntityListResp<PayTransportMoneyBean> response) {

        // Only non-empty responses add rows, after filterValidBeans drops those without a waybill
        // number; an empty page leaves the list unchanged.
        if(response != null && response.getData() != null && !response.getData().isEmpty()){
            allItems.addAll(filterValidBeans(response.getData()));
        }
    }

    private String computeStatusText(PayTransportMoneyBean bean){
        // Statuses 1 and 3 read as passed; any other status reads as not passed, with the reason
        // in parentheses when present, e.g. status 5 with reason abc gives 复核不通过(abc).
        if( bean.getStatus() != 1 && bean.getStatus() != 3){
            String reason = bean.getReviewReason();
            return StringUtils.isNotEmpty(reason) ?"复核不通过("+reason+")" :"复核不通过";
        }
        return "复核通过";
    }

    /**
     * Search fields never set are left out of the query.
     */
    private Map<String, Object> buildQueryParams(long page) {
        Map<String,Object> map = new HashMap<>();
        map.put("pageNo",page);
        //按照不同的搜索条件进行搜索   模糊搜索 字符串
        map.put("textSearch",textSearch);
        //按照时间进行排序
        map.put("startTime",startTime);
        // pageNo and status are primitives and always sent; the object filters, realStatus
        // included, are removed below when null.
        map.put("status",status);
        //1完结
        map.put("type",type);
        //排序方式
        map.put("sortType",sortType);
        map.put("projectId",projectId);
        map.put("realStatus",realStatus);
        map.put("reviewStartTime",reviewStartTime);
        map.put("reviewEndTime",reviewEndTime);
        map.put("acceptMethodDesc",this.acceptMethodDesc);

        // Retrofit refuses null values in a @QueryMap: filters never set are left out.
        map.values().removeAll(Collections.singleton(null));
        return map;
    }

    /**
     * Returns null for a null source; otherwise it returns a new list, in the original order, of
     * the beans with a non-empty waybill number.
     */
    private List<PayTransportMoneyBean> filterValidBeans(List<PayTransportMoneyBean> source){
        List<PayTransportMoneyBean> result = new ArrayList<>();

        if(source ==null){
            return null;
        }
        for (PayTransportMoneyBean bean :source){
            if(!TextUtils.isEmpty(bean.getWaybillNo())){
                result.add(bean);
            }
        }
        return result;
    }
}
