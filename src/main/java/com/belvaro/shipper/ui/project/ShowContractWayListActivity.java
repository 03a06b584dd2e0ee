/*
 * Shows a paged list of contract lines for the project given in the "projectId" extra. Each row
 * shows a numbered label, line name, start and end points, prices, the execution date range and a
 * settlement label. The "projectType" extra read in initViews decides whether the cargo price
 * block is shown. Both pull-to-refresh and load-more are turned on.
 */
package com.belvaro.shipper.ui.project;

import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ContractWayBean;
import com.belvaro.shipper.service.api.IcontractSummary;

import io.reactivex.Observable;

import java.util.List;

public class ShowContractWayListActivity extends RefreshListRetrofitActivity<XListView, ContractWayBean,EntityResp<List<ContractWayBean>>> {
    /**
     * Read again from the intent on every page request. It is 0 if the extra is missing.
     */
    public long projectId;
    /**
     * Comes from the intent in initViews, defaulting to 0, which shows the cargo prices.
     */
    public int projectType;

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<ContractWayBean>(ShowContractWayListActivity.this, mDatas, R.layout.list_contract_way) {
            @Override
            public void convert(ViewHolder holder, ContractWayBean bean) {
                TextView lable_content = (TextView) holder.getView(R.id.lable);
                // The label counts from 1, so the row at position 0 reads "线路1" and position 4
                // reads "线路5".
                lable_content.setText("线路"+(holder.getPosition()+1));
                setHolderText(holder,R.id.wayName,bean.getLineName());
                setHolderText(holder,R.id.startAddress,bean.getDeparturePoint());
                setHolderText(holder,R.id.endAddress,bean.getArrivalPoint());
                View cargo_price_lay = holder.getView(R.id.cargo_price_lay);
                // project type 2 shows no cargo prices
                if(ShowContractWayListActivity.this.projectType==2){
                    cargo_price_lay.setVisibility(View.GONE);
                }else{
                    cargo_price_lay.setVisibility(View.VISIBLE);
                    // Each price goes through DigitUtil.parseDoubleString with argument 2 and gets
                    // the "元" suffix. The transport price below is handled the same way for every
                    // project type.
                    setHolderText(holder,R.id.goodPrice, DigitUtil.parseDoubleString(bean.getValuePrice(),2)+"元");
                    setHolderText(holder,R.id.goodPrice_cost, DigitUtil.parseDoubleString(bean.getCostPrice(),2)+"元");
                }
                setHolderText(holder,R.id.transportPrice,DigitUtil.parseDoubleString(bean.getUnitPrice(),2)+"元");
                // Both dates use the yyyy-MM-dd pattern and are joined with "到" into one range
                // text.
                final String str_date_from = DateTimeUtils.formatDateTime(bean.getExecutionStartTime(), "yyyy-MM-dd");
                final String str_date_to = DateTimeUtils.formatDateTime(bean.getExecutionEndTime(), "yyyy-MM-dd");
                final String date = str_date_from + "到" + str_date_to;
                setHolderText(holder,R.id.executeTime,date);
                // Types 1, 2 and 0 each select their own settlement label. Any other value keeps
                // "未知".
                String pay_type_name = "未知";
                int pay_type = bean.getType();
                if(pay_type==1){
                    pay_type_name = "以发货时间结算";
                }else if(pay_type==2){
                    pay_type_name = "以收货时间结算";
                }else if(pay_type==0){
                    pay_type_name = "以派车时间结算";
                }
                setHolderText(holder,R.id.payType,pay_type_name);
            }
        };
    }

    /**
     * 获取服务
     */
    @Override
    public HttpServicesHolder<?, EntityResp<List<ContractWayBean>>> getHttpServicesHolder(final int pageId) {
        // pageId is captured by the anonymous holder and sent together with an empty string as the
        // second argument.
        projectId = getIntent().getLongExtra("projectId",0);
        return new HttpServicesHolder<IcontractSummary, EntityResp<List<ContractWayBean>>>() {
            @Override
            public Observable<EntityResp<List<ContractWayBean>>> getHttpObservable(IcontractSummary apiService) {
                return apiService.getContractWays(ShowContractWayListActivity.this.projectId,"",pageId);
            }
        };
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle("合同线路");
        projectType = getIntent().getIntExtra("projectType",0);
    }
    /**
     * 设置 TextView 的文本
     */
    public void setHolderText(ViewHolder holder,int id,String text){
        // Empty or null text is written as an empty string, so a recycled row does not keep the
        // previous item's value.
        TextView tv = holder.getView(id);
        if(TextUtils.isEmpty(text)){
            tv.setText("");
        }else{
            tv.setText(text);
        }
    }

    @Override
    public void renderListDatas(List<ContractWayBean> allDatas, EntityResp<List<ContractWayBean>> response) {
        // A null response adds nothing. Otherwise its data list is appended to everything already
        // rendered.
        if(response!= null){
            allDatas.addAll(response.getData());
        }

    }


    @Override
    public void updateXListViewAttribute(XListView xListView) {
        // Both pull gestures are enabled for this list.
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
    }
}
