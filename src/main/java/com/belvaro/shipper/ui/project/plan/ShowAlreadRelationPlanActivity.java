/*
 * Shows the list of plans already linked to one project and group, built on a refreshing list base
 * class that drives loading and paging. onCreate reads the project and group ids from the intent.
 * getHttpServicesHolder sends those ids, together with the start value the base class supplies, to
 * IPlanService for each load. renderListDatas appends each reply's entries to the shared list that
 * the adapter renders. Each row shows the plan name, its departure and arrival cities and an
 * open/closed status, and a header row shows the configuration name passed in the intent.
 */
package com.belvaro.shipper.ui.project.plan;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.views.cityview.CargoCityLayout;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.service.api.IPlanService;
import com.belvaro.shipper.ui.project.plan.bean.RelationPlanBean;
import com.belvaro.shipper.widget.itemview.TextviewItemView35;

import io.reactivex.Observable;

import java.util.List;

/**
 * 已关联计划
 */
public class ShowAlreadRelationPlanActivity extends RefreshListRetrofitActivity<XListView,RelationPlanBean,EntityListResp<RelationPlanBean>>{
	public long projectId;
	public String configName;
	public long groupId;
	public static final String PROJECTID = "projectId";
	public static final String GROUPID = "groupId";
	public static final String CONFIG_NAME = "config_name";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing extras default to 0, and that 0 is then sent as the id in every list request.
		projectId = getIntent().getLongExtra(PROJECTID, 0);
		groupId = getIntent().getLongExtra(GROUPID, 0);
	}

	@Override
	public BaseAdapter createTempBaseAdapter() {
		// mDatas is the list that renderListDatas fills, so rows appear only after a reply has
		// been appended there.
		BaseAdapter baseAdapter = new CommonAdapter<RelationPlanBean>(this, mDatas, R.layout.list_view_relation_plan_item) {

			@Override
			public void convert(ViewHolder holder, RelationPlanBean item) {
				holder.setText(R.id.planName, item.getProgramName());
				CargoCityLayout addressView = (CargoCityLayout) holder.getView(R.id.addressView);
				addressView.setStartCity(item.getDepartureCity());
				addressView.setStartDetailedAddr(item.getDepartureCity());
				addressView.setEndCity(item.getArrivalCity());
				addressView.setEndDetailedAddr(item.getArrivalCity());
				TextView stateTv = (TextView) holder.getView(R.id.stateTv);
				// Only a status of exactly 1 shows "开启" in blue; 0 or any other value falls to
				// "关闭" in gray.
				if(item.getDeliveryStatus() == 1){
					stateTv.setText("开启");
					stateTv.setTextColor(getResources().getColor(R.color.color_status_blue));
				}else{
					stateTv.setText("关闭");
					stateTv.setTextColor(getResources().getColor(R.color.color_status_gray));
				}
			}
			
		}; 
		return baseAdapter;
	}

	@Override
	public HttpServicesHolder<?, EntityListResp<RelationPlanBean>> getHttpServicesHolder(int start) {
		return new HttpServicesHolder<IPlanService, EntityListResp<RelationPlanBean>>(){

			@Override
			public Observable<EntityListResp<RelationPlanBean>> getHttpObservable(IPlanService service) {
				// The third argument is always null here; start is the value passed in for the
				// load being made.
				return service.getRelationPlans(projectId, groupId, null, start);
			}
			
		};
	}

	@Override
	public void onCreateContentHeader(ViewGroup contentHeader) {
		super.onCreateContentHeader(contentHeader);
		// If the intent carries no config name, getStringExtra gives null and that null is handed
		// to setContent.
		configName = getIntent().getStringExtra(CONFIG_NAME);
		TextviewItemView35 itemView = new TextviewItemView35(this);
		itemView.setTitleWith(-2);
		itemView.setContentGravity(Gravity.LEFT);
		itemView.setTitleLeftPaddingLeft(5);
		itemView.setTitle("当前配置:");
		itemView.setContent(configName);
		contentHeader.addView(itemView);
	}

	@Override
	public void onCreateContentTitle(ViewGroup contentTitle) {
		TitleBar titleBar = new TitleBar(this);
		titleBar.showNormTitleBar();
		titleBar.setTitleText("已关联计划");
		contentTitle.addView(titleBar);
	}

	@Override
	public void renderListDatas(List<RelationPlanBean> listDatas,
								EntityListResp<RelationPlanBean> datas) {
		// A null reply or a reply with null data adds nothing, so rows already in the list stay;
		// this method only appends and never clears the list itself.
		if(datas != null && datas.getData() != null){
			listDatas.addAll(datas.getData());
		}
	}
}
