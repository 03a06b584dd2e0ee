/*
 * Shows the fleets that can be linked to one project plan and lets the user tick or untick them
 * before saving the selection. The plan arrives as the serializable "data" intent extra, and its
 * id drives both the list request and the save request. Each row's isCorrelation flag (1 ticked, 0
 * not) is the only selection state; it lives in the loaded beans and is flipped in place by row or
 * radio taps. Saving joins the ids of the ticked rows into a comma-separated string, posts it, and
 * on success shows the server message and closes the screen.
 */
package com.belvaro.shipper.ui.project.plan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.PageInfo;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.entity.RelevanceFleetBean;
import com.belvaro.shipper.entity.RelevanceFleetBody;
import com.belvaro.shipper.service.api.IPlanService;

import io.reactivex.Observable;

import java.util.List;

public class RelevanceFleetUserActivity extends RefreshListRetrofitActivity<XListView, RelevanceFleetBean, EntityListResp<RelevanceFleetBean>> {

    /**
     * Read from the "data" intent extra in onCreate; its id is used by both the list request and
     * the save body, and initView reads its name.
     */
    public ProgramListBean program;

    @ViewInject(R.id.planName)
    public TextView planName;
    @ViewInject(R.id.saveInfo)
    public Button saveButton;

    @Override
    public BaseAdapter createTempBaseAdapter() {
        // Rows use list_item_relevance_fleet_user; the radio button and the whole row both call
        // flipCorrelation, so either tap toggles the same bean.
        return new CommonAdapter<RelevanceFleetBean>(this, mDatas, R.layout.list_item_relevance_fleet_user) {
            @Override
            public void convert(ViewHolder holder, final RelevanceFleetBean item) {
                if (null == item)
                    return;

                String fleetName = item.getCompanyName();
                // An empty company name hides the name view rather than showing a blank line; the
                // else branch shows it again because row views are reused.
                if( TextUtils.isEmpty(fleetName))
                    holder.getView(R.id.fleetNameTv).setVisibility(View.GONE);
                else {
                    holder.getView(R.id.fleetNameTv).setVisibility(View.VISIBLE);
                    holder.setText(R.id.fleetNameTv, fleetName);
                }

                String shipperName = item.getShipperName();
                String mobileNo = item.getMobileNo();
                // Builds the contact line from whichever parts exist: name and mobile give
                // "name,mobile", only one gives that one alone, and neither leaves the empty
                // string.
                String nameAndPhone = "";
                if( !TextUtils.isEmpty(shipperName) && TextUtils.isEmpty(mobileNo) )
                    nameAndPhone = shipperName;

                if( !TextUtils.isEmpty(shipperName) && !TextUtils.isEmpty(mobileNo) )
                    nameAndPhone = shipperName + "," + mobileNo;

                if( TextUtils.isEmpty(shipperName) && !TextUtils.isEmpty(mobileNo) )
                    nameAndPhone = mobileNo;

                RadioButton radioButton = (RadioButton) holder.getView(R.id.radioButton);
                // The radio is checked only when isCorrelation is exactly 1, and it is set again
                // on every bind so a reused row never keeps another bean's state.
                radioButton.setChecked(item.getIsCorrelation() == 1);
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flipCorrelation(item);
                    }
                });
                holder.setText(R.id.userNameAndPhoneTv, nameAndPhone);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flipCorrelation(item);
                    }
                });
            }
        };
    }

    @Override
    public HttpServicesHolder<?, EntityListResp<RelevanceFleetBean>> getHttpServicesHolder(int nextPageIndex) {
        // nextPageIndex is not used; each load asks for all fleets of the current plan by its id.
        return new HttpServicesHolder<IPlanService, EntityListResp<RelevanceFleetBean>>(){
            @Override
            public Observable<EntityListResp<RelevanceFleetBean>> getHttpObservable(IPlanService iPlanService) {
                return iPlanService.getPlanRelevanceFleet(program.getId());
            }
        };
    }

    @Override
    public boolean isLastPagerData(PageInfo pageInfo) {
        // A missing page info counts as the last page, so the list never tries to load more.
        if( null == pageInfo )
            return true;

        return super.isLastPagerData(pageInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The plan must be set here, before initView reads its name and before a request asks for
        // its id.
        program = (ProgramListBean) getIntent().getSerializableExtra("data");
        // Injection runs before initView because initView writes to the injected planName view.
        FunnyView.inject(this);
        initView();
    }

    @Override
    public void onCreateContentBody(ViewGroup inflater) {
        super.onCreateContentBody(inflater);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_relevance_fleet, inflater);
        xListView = (XListView) view.findViewById(R.id.xList);
        FunnyView.inject(view);
    }

    @Override
    public void onCreateContentTitle(ViewGroup inflater) {
        super.onCreateContentTitle(inflater);
        TitleBar titleBar = new TitleBar(this);
        titleBar.showNormTitleBar();
        titleBar.setTitleText("关联车队");
        inflater.addView(titleBar);
    }

    private void initView(){
        planName.setText(program.getProgramName());
    }

    @OnClick(R.id.saveInfo)
    public void saveInfo(View view){
        RelevanceFleetBody fleetBody = buildRelevanceFleetBody();

        sendRelevanceFleet(fleetBody);
    }

    @Override
    public void renderListDatas(List<RelevanceFleetBean> mDatas, EntityListResp<RelevanceFleetBean> resp) {
        // A null or empty response shows the no-fleet hint and disables saving, so an empty
        // selection cannot be posted for a plan with no fleets.
        if( null != resp && null != resp.getData() && !resp.getData().isEmpty()){
            mDatas.addAll(resp.getData());
            saveButton.setEnabled(true);
        }
        else{
            xListView.setHintContent("当前项目暂无可用车队");
            saveButton.setEnabled(false);
        }
    }

    @Override
    public void updateXListViewAttribute(XListView xListView) {
        super.updateXListViewAttribute(xListView);

        // Paging is turned off because the request returns the whole list at once.
        xListView.setPullLoadEnable(false);
    }

    private void flipCorrelation(RelevanceFleetBean relevanceFleetBean){
        // Any value other than 0 becomes 0, so an unexpected flag is cleared on the first tap; the
        // list is then redrawn so the radio matches.
        relevanceFleetBean.setIsCorrelation(relevanceFleetBean.getIsCorrelation() == 0 ? 1: 0);
        notifyListDataSetChanged();
    }

    private RelevanceFleetBody buildRelevanceFleetBody(){
        RelevanceFleetBody relevanceFleetBody = new RelevanceFleetBody();
        relevanceFleetBody.setProgramId(program.getId());

        String motorcadeIds = "";
        // Unticked rows are skipped. For example, rows with userId 5 (ticked), 7 (unticked) and 9
        // (ticked) give "5,9".
        for( RelevanceFleetBean userInfo :mDatas){
            if( userInfo.getIsCorrelation() == 0)
                continue;

            if( TextUtils.isEmpty(motorcadeIds))
                motorcadeIds = "" + userInfo.getUserId();
            else
                motorcadeIds += "," + userInfo.getUserId();
            // The field is written again after each ticked row, so it ends up holding the full
            // string; if no row is ticked it is never set.
            relevanceFleetBody.setMotorcadeIdsArr(motorcadeIds);
        }

        return relevanceFleetBody;
    }

    private void sendRelevanceFleet(final RelevanceFleetBody relevanceFleetBody){
        HttpClient.sendRequest(this, new HttpServicesHolder<IPlanService, BaseResp>() {
            @Override
            public Observable<BaseResp> getHttpObservable(IPlanService iPlanService) {
                return iPlanService.relevanceFleet(relevanceFleetBody);
            }
        }, new BaseHttpObserver<BaseResp>() {
            @Override
            public void handleResultOkResp(BaseResp resp) {
                // Closes only on an OK result; on failure the screen stays open and the ticks are
                // kept.
                ToastUtil.showMessage(resp.getMessage());
                finish();
            }
        });
    }
}
