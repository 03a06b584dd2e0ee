/*
 * Shows the processed tab. It reuses the pending fragment's list query and status helpers, and
 * swaps in a row layout that also shows the review reason, the reviewer and the last update time.
 * Its rows get no click handler, so they do not open details.
 */
package com.belvaro.shipper.ui.finance.check;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import com.obnotia.engine.utils.util.TimeUtils;
import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.ShipperOrderType;
import com.belvaro.shipper.resp.GetRvListResp;

/**
 * Description: 已处理
 */
public class PayFlowWithOkHandleFragment extends PayFlowWithoutHandleFragment{

    /**
     * Hides the parent's static factory so the created fragment is this subclass; the inherited
     * onCreateView reads the status argument.
     */
    public static PayFlowWithOkHandleFragment newInstance(int status){
        PayFlowWithOkHandleFragment fragment = new PayFlowWithOkHandleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {

        return new CommonAdapter<GetRvListResp.Rv>(context, mDatas, R.layout.fragment_review_whit_handle) {

            @Override
            public void convert(final ViewHolder holder, final GetRvListResp.Rv item) {
                holder.setText(R.id.tv_project_name, item.getProjectName());
                holder.setText(R.id.tv_apply_money, NumberUtils.getMoneyWithUnitStrig(item.getAmount()));
                holder.setText(R.id.typeStringTv, " (" + ShipperOrderType.getAliasbycode(item.getType()) + ")");
                holder.setText(R.id.tv_apply_user, item.getApplyUserName());
                holder.setText(R.id.tv_apply_time, TimeUtils.millis2String(item.getCreateTime()));
                // The remark row is hidden for an empty reason and shown otherwise; both branches
                // set visibility because row views are reused.
                if (TextUtils.isEmpty(item.getReviewReason())){
                    holder.getView(R.id.tv_remark).setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.tv_remark, item.getReviewReason());
                    holder.getView(R.id.tv_remark).setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tv_status, getStatusString(item.getStatus()));
                holder.setTextColor(R.id.tv_status,getStatusColor(item.getStatus()));
                holder.setText(R.id.tv_review_user, item.getReviewUserName());
                // The last update time is shown as the review time.
                holder.setText(R.id.tv_review_time, TimeUtils.millis2String(item.getLastUpdateTime()));
            }
        };
    }
}
