/*
 * Lists pay-flow review records for one status, loading pages through the base refresh-list
 * fragment with a query built from its filter fields. The activity sets the filters through
 * setSearch before loads, and the status comes from the fragment arguments. Tapping a row fetches
 * that record's detail and, on success, opens the detail screen with a template number chosen from
 * the record type.
 */
package com.belvaro.shipper.ui.finance.check;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obnotia.engine.utils.util.TimeUtils;
import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.ShipperOrderType;
import com.belvaro.shipper.resp.GetRvDetailResp;
import com.belvaro.shipper.resp.GetRvListResp;
import com.belvaro.shipper.service.api.IReviewService;

import io.reactivex.Observable;

import java.util.List;

/**
 * Description:未处理
 */
public class PayFlowWithoutHandleFragment extends RefreshListRetrofitFragment<XListView,GetRvListResp.Rv,GetRvListResp>{
    /**
     * Read from the arguments in onCreateView; stays 0 when there are none.
     */
    public int status = 0;  //状态(0-待复核，1-通过，2-不通过)
    public Long projectId;
    public String applyDate = null;//申请时间
    public Integer payType;//支付类型（预付款复核）
    public Integer reviewType;//复核类型(2-转入，3-转出，4-预付款，5-提现)
    /**
     * Service created once per fragment and used for the row detail requests.
     */
    public IReviewService reviewService = HttpClient.createService(IReviewService.class);

    /**
     *   status 状态(0-待复核，1-通过，2-不通过)
     */
    public static PayFlowWithoutHandleFragment newInstance(int status){
        PayFlowWithoutHandleFragment fragment = new PayFlowWithoutHandleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super so the value is in place when the base class builds the view.
        if (getArguments() != null) {
            status = getArguments().getInt("status", 0);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Only stores the filters; nothing reloads until refreshData is called or the base class loads
     * again.
     */
    public void setSearch(Long projectId,Integer payType,Integer reviewType,String applyDate){
        this.projectId = projectId;
        this.payType = payType;
        this.applyDate = applyDate;
        this.reviewType = reviewType;
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {

        return new CommonAdapter<GetRvListResp.Rv>(context, mDatas, R.layout.fragment_review_whitout_handle) {

            @Override
            public void convert(final ViewHolder holder, final GetRvListResp.Rv item) {
                View projectNameView = holder.getView(R.id.projectNameView);
                // Withdrawal reviews hide the project row, as the activity hides its project
                // filter; both branches set visibility because rows are reused.
                if(reviewType != null && reviewType == 5){
                    projectNameView.setVisibility(View.GONE);
                } else {
                    projectNameView.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tv_project_name, item.getProjectName());
                holder.setText(R.id.tv_apply_money, NumberUtils.getMoneyWithUnitStrig(item.getAmount()));
                holder.setText(R.id.typeStringTv, " (" + ShipperOrderType.getAliasbycode(item.getType()) + ")");
                holder.setText(R.id.tv_apply_user, item.getApplyUserName());
                holder.setText(R.id.tv_apply_time, TimeUtils.millis2String(item.getCreateTime()));
                holder.setText(R.id.tv_status, getStatusString(item.getStatus()));
                holder.setTextColor(R.id.tv_status,getStatusColor(item.getStatus()));
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The dialog stays up until onCompleted dismisses it.
                        showLoadingDialog();
                        HttpClient.sendRequest(null,reviewService.getRvDetail(item.getId()),new BaseHttpObserver<GetRvDetailResp>() {
                            @Override
                            public void handleResultOkResp(GetRvDetailResp resp) {
                                // Only a successful response opens the detail screen; other
                                // responses show their message as a toast.
                                goToDetail(item, resp);
                            }

                            @Override
                            public void handleResultOtherResp(GetRvDetailResp resp) {
                                if (resp != null){
                                    ToastUtil.showMessage(resp.getMessage());
                                }
                            }

                            @Override
                            public void onCompleted() {
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtil.showMessage(msg);
                            }
                        });
                    }
                });
            }
        };
    }

    @Override
    public HttpServicesHolder<?, GetRvListResp> getHttpServicesHolder(final long userId) {
        return new HttpServicesHolder<IReviewService, GetRvListResp>() {

            @Override
            public Observable<GetRvListResp> getHttpObservable(IReviewService service) {

                // The filters go into the query as stored, so null fields are passed as null.
                return service.getRvList(app.getUserId_2(),userId,status,projectId,payType,reviewType,applyDate);
            }
        };
    }

    /**
     * Unknown status codes read as pending, the same as 0.
     */
    public String getStatusString(int status){
        switch (status) {
            case 0:
                return  "待处理";

            case 1:
                return "通过";

            case 2:
                return "不通过";

        }
        return "待处理";
    }

    /**
     * Colours follow the same codes: red for pending, green for passed, gray for failed, and red
     * for anything else.
     */
    public int getStatusColor(int status){
        switch (status) {
            case 0:
                return getResources().getColor(R.color.color_status_red);

            case 1:
                return getResources().getColor(R.color.color_status_green);

            case 2:
                return getResources().getColor(R.color.color_status_gray);

        }
        return getResources().getColor(R.color.color_status_red);
    }

    public void goToDetail(GetRvListResp.Rv item,GetRvDetailResp resp) {
        Bundle bundle = new Bundle();
        // The record type picks the detail template: project payout 3, project pay-in 4, public or
        // private pay 1, the two withdrawal types 2, sell pay 5, the two prepay types 6; any other
        // type puts no templateUI key.
        if (item.getType() == ShipperOrderType.PAYOUTFROMPROJECT.getTypeCode()){
            bundle.putInt("templateUI",3);
        } else if (item.getType() == ShipperOrderType.PAYTOPROJECT.getTypeCode()){
            bundle.putInt("templateUI",4);
        } else if (item.getType() == ShipperOrderType.PUBLICPAY.getTypeCode() || item.getType() == ShipperOrderType.PRIVATEPAY.getTypeCode()){
            bundle.putInt("templateUI",1);
        } else if (item.getType() == ShipperOrderType.PINGANWITHDRAW.getTypeCode()){
            bundle.putInt("templateUI",2);
        } else if (item.getType() == ShipperOrderType.SELLPAY.getTypeCode()){
            bundle.putInt("templateUI",5);
        } else if (item.getType() == ShipperOrderType.WAYBILLPREPAY.getTypeCode() || item.getType() == ShipperOrderType.TRANSPORTPREPAYTOLOGISTICS.getTypeCode()){
            bundle.putInt("templateUI",6);
        } else if (item.getType() == ShipperOrderType.WITHDRAW.getTypeCode()){
            bundle.putInt("templateUI",2);
        }
        // The detail data and the record's own status travel with the template number.
        bundle.putSerializable("rvDetailResp",resp.getData());
        bundle.putInt("status",item.getStatus());
        ActivityUtils.gotoModel(context, PayFlowDetailActivity.class,bundle);
    }

    @Override
    public void renderListDatas(List<GetRvListResp.Rv> mDatas, GetRvListResp resp) {
        // Appends the page's records to the shown list.
        addListToRenderList(resp.getData(), mDatas);
    }
}
