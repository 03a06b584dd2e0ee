/*
 * Pages through a project's past waybills from IWaybillService.getDispatchers and shows them in an
 * expandable XListView. For each page the base class asks buildPageIndex for an offset and
 * getHttpServicesHolder for the request. The request's query comes from buildQueryParams, which
 * reads searchData as set by search(). renderListDatas appends each response and records signAuth,
 * which every row reads when drawing its auth and contract icons. Loading is gated twice:
 * requestPageData asks the RefreshController, and paramterFoundError rejects a null projectline.
 */
package com.belvaro.shipper.ui.fleet.job;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.PageInfo;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.cityview.CargoCityLayout;
import com.belvaro.common.views.expandListItemView.ItemExpandMenu;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.adapter.MenuHolderAdapterImpl;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.resp.JobDispatcherResp;
import com.belvaro.shipper.service.api.IWaybillService;
import com.belvaro.shipper.ui.fleet.waybills.FleetWaybillDetailActivity;
import com.belvaro.shipper.ui.job.JobTransportSearchView;
import com.belvaro.shipper.ui.job.RefreshController;
import com.belvaro.shipper.ui.project.holder.PlanInfoHolder;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryWaybillFragment extends RefreshListRetrofitFragment<XListView,com.belvaro.shipper.entity.Bill,JobDispatcherResp> {
	/**
	 * Stays null until the first search, so buildQueryParams sends only the default time filter.
	 */
	public JobTransportSearchView.SearchData searchData;
	public FleetBillHistoryActivity historyActivity;
	public Projectline         projectline;
	/**
	 * Taken from the latest response that carried a list, and read whenever a row is bound.
	 */
	public          boolean signAuth       = false;
	public RefreshController refreshController = null;

	@Override
	public HttpServicesHolder<?,JobDispatcherResp> getHttpServicesHolder(long offset)
	{
		HttpServicesHolder<IWaybillService,JobDispatcherResp> holder = new HttpServicesHolder<IWaybillService,JobDispatcherResp>()
		{
			@Override
			public Observable<JobDispatcherResp> getHttpObservable(IWaybillService driverApi)
			{
				Map<String, Object> params   = buildQueryParams(offset);
				// The project id comes from ProjectStore, not from the projectline field, which
				// only gates the request in paramterFoundError.
				return driverApi.getDispatchers(app.getUserId_2(), ProjectStore.getProjectId(HistoryWaybillFragment.this.getActivity()), params);
			}
		};
		return holder;
	}

	@Override
	public void renderListDatas(List<com.belvaro.shipper.entity.Bill> renderBills, JobDispatcherResp dispatchers)
	{
		// A response without a list adds no rows and leaves signAuth as it was.
		if (dispatchers.getDispatchers() != null)
		{
			signAuth = dispatchers.isSignAuth();
			renderBills.addAll(dispatchers.getDispatchers());
		}
	}

	private Map<String, Object> buildQueryParams(long offset)
	{
		Map<String, Object> entityParams = new HashMap<String, Object>();
		// queryType 3 is sent with every request, searched or not.
		entityParams.put("queryType", 3);
		// Holds the value from buildPageIndex: 0 on refresh, otherwise the last loaded bill's id.
		entityParams.put("offset", offset);
		// Before any search, only timeType 1 is sent as a filter. After a search, every search
		// field that is set is sent; unset (null) fields are left out, as Retrofit refuses them.
		if (null != searchData)
		{
			entityParams.put("programId", searchData.getPlanId());
			entityParams.put("timeType", searchData.getWayBillTimeType());
			entityParams.put("beginTime", searchData.getStartTime());
			entityParams.put("endTime", searchData.getEndTime());
			entityParams.put("searchName", searchData.getKeyData());
		}
		else
		{
			entityParams.put("timeType", 1);
		}
		// Retrofit refuses null values in a @QueryMap: filters never set are left out.
		entityParams.values().removeAll(Collections.singleton(null));
		return entityParams;
	}

    @Override
    public long buildPageIndex(boolean refresh, PageInfo pageInfo) {
        // Pages are keyed by bill id, not by page number. If the last loaded bill has id 5120, the
        // next page request sends offset 5120. A refresh, or an empty list on load-more, sends 0.
        if (refresh) {
            return 0;
        } else {
            Bill bill = (Bill) CollectionUtil.getLastItem(mDatas);
            if (bill != null) {
				return bill.getId();
			}
        }
        return 0;
    }

	@Override
	public BaseAdapter createTempBaseAdapter()
	{
		return new MenuHolderAdapterImpl<Bill>(getActivity(), mDatas) {
			@Override
			public void onInitItemExpandMenu(ItemExpandMenu expandMenu) {
				expandMenu.setItemContentView(R.layout.fragment_bill_proc_item);
				expandMenu.setItemMenuView(R.layout.frame_menu_history_layout);
			}

			@Override
			public MenuViewContainer<Bill> instanceViewContainer(View contentView) {
				return new JobDispatcherMenuView(contentView);
			}

			@Override
			public boolean forceNewViewInstance() {
				return true;
			}

			class JobDispatcherMenuView extends MenuViewContainer<Bill>
			{
				public TextView ratingStatusView;
				public TextView cargoInfoView;
				public CargoCityLayout cargoCityLayout;

				public JobDispatcherMenuView(View view) {
					super(view);
					ratingStatusView = ((TextView) view.findViewById(R.id.tv_rating_status));
					cargoInfoView = ((TextView) view.findViewById(R.id.tv_cargo_info));
					// Forced visible because formatTrasnportJob fills this view for each row.
					cargoInfoView.setVisibility(View.VISIBLE);
					cargoCityLayout= (CargoCityLayout) getTypeView(R.id.view_cargo_city_layout);
				}

				@Override
				public void onPrepareItemContent(Bill waybill) {
					setText(R.id.tv_waybill_no, "运单号: " + waybill.getWaybillNo());
					setText(R.id.tv_car_no, waybill.getLicensePlateNo());
					setText(R.id.tv_driver_name,
							waybill.getDriverName());
					setText(R.id.tv_plan_name, "计划: " + waybill.getProgramName());

					ViewUtil.setVisibility(ratingStatusView, View.VISIBLE);
					// The rating view is shown with empty text in this list.
					ratingStatusView.setText("");

                    // Each bill is stamped with the project's stored material type before it goes
                    // to the formatting helpers below.
                    waybill.setMaterialType(ProjectStore.getMaterialType(HistoryWaybillFragment.this.context));
					cargoCityLayout.setStartCity(waybill.getDepartureCity());
					cargoCityLayout.setEndCity(waybill.getArrivalCity());
					cargoCityLayout.setStartDetailedAddr(waybill.getDeparturePoint());
					cargoCityLayout.setEndDetailedAddr(waybill.getArrivalPoint());
					PlanInfoHolder.formatTrasnportJob(((TextView) getTypeView(R.id.tv_cargo_info)), waybill, HistoryWaybillFragment.this.getActivity());
					setText(R.id.tv_time, DateTimeUtils.format(waybill.getCreateTime()));
					// The icons use the fragment-wide signAuth from the last response, not a
					// per-bill flag.
					PlanInfoHolder.showAuthAndContractState(((ImageView) getView(R.id.ivDriverAuthStatus)), (ImageView) this.getView(R.id.ivDealAuthStatus), HistoryWaybillFragment.this.signAuth, waybill);
				}

				@Override
				public void registerMenuItemClickListener(
						ItemExpandMenu expandMenu) {
					View groupMenuView = expandMenu
							.getMenuView(R.id.gl_rating_waybill);
					// The rating entry is hidden in the history list.
					groupMenuView.setVisibility(View.GONE);

					expandMenu.registerMenuItemClickListener(R.id.gl_view_waybill, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Opens details using this row's waybill and program ids plus the
							// stored material type.
							FleetWaybillDetailActivity.startActivity(HistoryWaybillFragment.this.getActivity(), getData().getWaybillId(), getData().getProgramId(), ProjectStore.getMaterialType(HistoryWaybillFragment.this.context));
						}
					});
				}
			}
		};
	}

	@Override
	public void isRefresh(boolean isRefresh) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.d("onActivityResult requestCode: " + requestCode);
		// Only request code 10 triggers a full reload. Other results are just logged.
		if (requestCode == 10) {
			refreshData();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast ties this fragment to FleetBillHistoryActivity. Any other host throws
		// ClassCastException here.
		historyActivity = (FleetBillHistoryActivity) activity;
	}

	@Override
	public boolean paramterFoundError() {
		// Without a project this reports a parameter error. Otherwise the base class's own check
		// decides.
		if (projectline == null)
		{
			return true;
		}
		else
		{
			return super.paramterFoundError();
		}
	}

	@Override
	public void requestPageData(long pageIndex, boolean isRefresh) {
		// Only load when the controller allows it; otherwise just keep pull/load enabled
		if (refreshController != null && refreshController.shouldRefresh()) {
			super.requestPageData(pageIndex, isRefresh);
		} else {
			setLoadAndRefreshEnable(true);
		}
	}

	public void search(JobTransportSearchView.SearchData searchData) {
		this.searchData = searchData;
		// A new search starts again from the first page, and buildQueryParams now reads this
		// searchData.
		requestPageData(0);
	}

	public void setProjectline(Projectline projectline) {
		// This only gates paramterFoundError. The request itself reads the project id from
		// ProjectStore.
		this.projectline = projectline;
	}

	public void setRefreshController(RefreshController refreshController) {
		// When this is left null, requestPageData never loads and only re-enables pull and load.
		this.refreshController = refreshController;
	}

	@Override
	public void updateXListViewAttribute(XListView xListView) {
		XListStyle.setXListNewStyleV1(xListView, getResources());
	}

}
