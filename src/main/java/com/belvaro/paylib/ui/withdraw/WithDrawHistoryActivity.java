/*
 * Shows a paged list of the user's withdrawals; each row gives the bank name, time, amount and a
 * coarse, coloured status. getHttpServicesHolder builds the request for one page, and
 * renderListDatas passes the withdrawals from each response to addListToRenderList; the adapter
 * binds rows from mDatas. Tapping a row opens the detail screen for that withdrawal's id. Status
 * codes are mapped to text and to colour by two separate switches, which must agree on the groups:
 * 1 to 3, 4 with 6, 5, and -1.
 */
package com.belvaro.paylib.ui.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.pay.api.ITradeService;
import com.belvaro.pay.domain.WithDrawHistoryEntity;
import com.belvaro.pay.domain.WithDrawHistoryListResp;
import com.belvaro.paylib.R;

import io.reactivex.Observable;

import java.util.List;

/**
 * @desciption 提现列表
 */
public class WithDrawHistoryActivity extends RefreshListRetrofitActivity<XListView,
        WithDrawHistoryEntity, WithDrawHistoryListResp> {


    @Override
    public void initViews() {
        TemplateTitleUtil.setTitle(this, "提现记录");
        TemplateTitleUtil.registerBackEnvent(this);
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<WithDrawHistoryEntity>(context,
                mDatas, R.layout.withdraw_list_item) {
            @Override
            public void convert(ViewHolder holder, final WithDrawHistoryEntity entity) {

                String bankName = entity.getBankName();
                if (StringUtils.isNotEmpty (bankName)) {
                    holder.setText (R.id.tv_bank_name,bankName);
                }

                if (entity.getCreateTime () != null) {
                    holder.setText (R.id.tv_withdraw_time, DateTimeUtils.formatDateTime (entity.getCreateTime (), "yyyy-MM-dd HH:mm"));
                }

                // A null amount shows "未知". Otherwise the value goes through String.valueOf and
                // NumberUtils.formatFloatString, and "元" is appended.
                String amount = entity.getAmount () == null ? "未知" :
                        NumberUtils.formatFloatString (String.valueOf (entity.getAmount ())) + "元";
                holder.setText (R.id.tv_withdraw_amount,amount);

                holder.setText (R.id.tv_withdraw_status,statusToText(entity.getStatus ()));

                holder.setTextColorRes (R.id.tv_withdraw_status,statusToColorRes(entity.getStatus ()));
                int position = holder.getPosition ();
                // The listener stores type 2 and the row position, but onClick uses only the
                // entity's id.
                holder.getView(R.id.ll_refund_pay_item).setOnClickListener(new MyOnClickListener(entity ,2,position));
            }
        };
    }

    @Override
    public HttpServicesHolder<?, WithDrawHistoryListResp> getHttpServicesHolder(final int pageIndex) {
        return new HttpServicesHolder<ITradeService, WithDrawHistoryListResp>() {

            @Override
            public Observable<WithDrawHistoryListResp> getHttpObservable(ITradeService iTradeService) {
                // pageIndex is captured from the enclosing call and sent together with
                // app.getUserId_2().
                return  iTradeService.getWithDrawHistoryList(app.getUserId_2(),pageIndex);
            }
        };
    }

    @Override
    public void renderListDatas(List<WithDrawHistoryEntity> lists, WithDrawHistoryListResp orgDatas) {
        // Only the getUserwithdraws list of the raw response is used; addListToRenderList combines
        // it with lists.
        addListToRenderList (orgDatas.getUserwithdraws (), lists);

    }

    private String statusToText(Integer status) {
        // Null is treated as -1, the cancelled state. Codes 1 to 3 share one in-progress label,
        // and 4 and 6 share the failure label. For example, 2 gives "处理中" and 6 gives "失败", while
        // 0 or 7 fall to "未知".
        int withDrawState = status == null ? -1 : status;
        String statusStr ;
        switch (withDrawState){
            case -1:
                statusStr = "已取消";
                break;
            case 1:
            case 2:
            case 3:
                statusStr = "处理中";
                break;
            case 4:
                statusStr = "失败" ;
                break;
            case 5:
                statusStr = "成功" ;
                break;
            case 6:
                statusStr = "失败" ;
                break;
            default:
                statusStr = "未知" ;
        }
        return statusStr;
    }

    private int statusToColorRes(Integer status) {
        // Grey is both the start value and the default. Only 5 (green) and 4 or 6 (red) differ
        // from it, and null, read as -1, stays grey.
        int statusColor = R.color.color_888888_grey;
        int withDrawState = status == null ? -1 : status;
        switch (withDrawState) {
            case 1:

            case 2:

            case 3:

                statusColor = R.color.color_888888_grey;
                break;
            case -1:

                statusColor = R.color.color_888888_grey;
                break;
            case 5:

                statusColor = R.color.color_11c90d_green;
                break;
            case 6:

            case 4:

                statusColor = R.color.color_ff3333_red;
                break;
            default:
                statusColor = R.color.color_888888_grey;
                break;
        }

        return statusColor;
    }

    public class MyOnClickListener implements View.OnClickListener {
        public WithDrawHistoryEntity entity ;
        public int type ;
        public int position ;

        public MyOnClickListener(WithDrawHistoryEntity entity, int type, int position) {
            this.entity = entity;
            this.type = type;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // When RepeatClickUtils.check returns true, this tap is ignored.
            if (RepeatClickUtils.check ()) {
                return;
            }
            Bundle bundle = new Bundle();
            // The detail screen reads this "withdrawId" extra in its initExtras.
            bundle.putString("withdrawId",entity.getId());
            ActivityUtils.gotoModel(context, WithProgressActivity.class, bundle);
        }
    }
}
