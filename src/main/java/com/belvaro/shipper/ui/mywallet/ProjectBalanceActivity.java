/*
 * Shows each project's balance in a paged, pull-to-load list. The refresh-list base class calls
 * getHttpServicesHolder with the page to request. It passes each reply to renderListDatas, which
 * appends it to mDatas, and the adapter made in createTempBaseAdapter displays mDatas.
 */
package com.belvaro.shipper.ui.mywallet;

import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProjectBalanBean;
import com.belvaro.shipper.entity.ProjectBalanData;
import com.belvaro.shipper.service.api.IPayInfoService;
import com.belvaro.shipper.utils.Utils;

import io.reactivex.Observable;

import java.util.List;

public class ProjectBalanceActivity extends RefreshListRetrofitActivity<XListView, ProjectBalanBean, ProjectBalanData> {

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<ProjectBalanBean>(this, mDatas, R.layout.list_project_balance_item) {
            @Override
            public void convert(ViewHolder holder, ProjectBalanBean item) {
                // The shown amount is the recharge balance plus the trade balance, for example
                // 100.5 + 20 = 120.5, formatted and followed by "元".
                double amount = item.getRechargeBalance() + item.getTradeBalance();
                String moneyText = Utils.formatTosepara3(amount)+"元";
                holder.setText(R.id.balance_num,moneyText);
                holder.setText(R.id.balance_content, item.getProjectName());
            }
        };
    }

    @Override
    public void renderListDatas(List<ProjectBalanBean> list, ProjectBalanData result) {
        // A null reply adds no rows, leaving the rows already loaded in place.
        if (null != result) {
            list.addAll(result.getDatas());
        }
    }

    @Override
    public HttpServicesHolder<?, ProjectBalanData> getHttpServicesHolder(final int page) {
        return new HttpServicesHolder<IPayInfoService, ProjectBalanData>() {
            @Override
            public Observable<ProjectBalanData> getHttpObservable(IPayInfoService service) {
                // Asks for the current user's project balances for the page number handed in by
                // the base class.
                return service.getProjectBalance(applicationOf(ProjectBalanceActivity.this).getUserId_2(), page);
            }
        };
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle("项目余额");
        // Enables pull-up loading, so later pages are requested as the user scrolls.
        xListView.setPullLoadEnable(true);
    }

    private static CommonBaseApplication applicationOf(ProjectBalanceActivity activity) {
        return activity.app;
    }
}
