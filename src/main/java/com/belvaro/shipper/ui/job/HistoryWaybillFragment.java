/*
 * Shows a shipper's waybill history as a paged, searchable list whose rows expand into a menu for
 * viewing a waybill, rating or viewing the rating of its driver, and discarding it. Each page
 * comes from getDispatchers with the user id, the project id and filter parameters built from the
 * current search. Rows are bound through an adapter over mDatas, the same list renderListDatas
 * appends each response to. Paging is cursor-like: the next offset is the id of the last loaded
 * bill. A refreshController must be set before any page is fetched, and ratingWaybillId carries
 * the rated bill from the rating launch to onActivityResult.
 */
package com.belvaro.shipper.ui.job;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.PageInfo;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.cityview.CargoCityLayout;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.expandListItemView.ItemExpandMenu;
import com.belvaro.common.widget.XListView;
import com.belvaro.rating.ui.RatingActivity;
import com.belvaro.rating.ui.ViewRatingActivity;
import com.belvaro.shipper.R;
import com.belvaro.shipper.adapter.MenuHolderAdapterImpl;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.resp.JobDispatcherResp;
import com.belvaro.shipper.service.api.IWaybillService;
import com.belvaro.shipper.ui.finance.FinanceUtils;
import com.belvaro.shipper.ui.project.holder.PlanInfoHolder;
import com.belvaro.shipper.ui.waybill.WaybillDetailActivity;
import com.belvaro.shipper.utils.RetrofitHelperUtils;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryWaybillFragment extends RefreshListRetrofitFragment<XListView, Bill, JobDispatcherResp> {

    /**
     * Used only for the discard request; page requests use the service instance the holder is
     * handed.
     */
    public IWaybillService waybillService = HttpClient.createService(IWaybillService.class);
    /**
     * Null until search is called; while null, buildRequestParams falls back to its default
     * filter.
     */
    public JobTransportSearchView.SearchData mSearchData;

    public BillHistoryActivity historyActivity;
    /**
     * Overwritten by every response that has dispatchers and shown on every row, so earlier pages
     * take the flag of the latest response once redrawn.
     */
    public boolean signAuth;
    /**
     * Waybill id of the bill last sent to the rating page; compared with equals against each
     * bill's id when the result returns.
     */
    private Object ratingWaybillId;

    @Override
    public HttpServicesHolder<?, JobDispatcherResp> getHttpServicesHolder(long pageIndex) {

        // The parameters are built only when the observable is requested, so they reflect
        // mSearchData at that moment, not when the holder was made.
        return new HttpServicesHolder<IWaybillService, JobDispatcherResp>() {
            @Override
            public Observable<JobDispatcherResp> getHttpObservable(IWaybillService service) {
                Map<String, Object> params = buildRequestParams(pageIndex);
                return service.getDispatchers(app.getUserId_2(),
                        ProjectStore.getProjectId(HistoryWaybillFragment.this.getActivity()), params);
            }
        };
    }

    /**
     * queryType 3 is sent on every request. Without search data only timeType 1 is sent as a
     * filter. Once a search is set, all its filters go with every later page, except those left
     * unset (null), which Retrofit would refuse.
     */
    private Map<String, Object> buildRequestParams(long pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("queryType", 3);
        // Carries the cursor from buildPageIndex, which is a bill id or 0, not a page count.
        params.put("offset", pageIndex);
        if (mSearchData != null) {
            params.put("prePayStatus", mSearchData.getPrepayStatus());
            params.put("programId", mSearchData.getPlanId());
            params.put("timeType", mSearchData.getWayBillTimeType());
            params.put("beginTime", mSearchData.getStartTime());
            params.put("endTime", mSearchData.getEndTime());
            params.put("searchName", mSearchData.getKeyData());
        } else {
            params.put("timeType", 1);
        }
        // Retrofit refuses null values in a @QueryMap: filters never set are left out.
        params.values().removeAll(Collections.singleton(null));
        return params;
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        // Binds to mDatas, so rows appended by renderListDatas and changes made in
        // onActivityResult show after a data-set notification.
        MenuHolderAdapterImpl mAdapter = new MenuHolderAdapterImpl<Bill>(getActivity(), mDatas) {
            @Override
            public MenuViewContainer<Bill> instanceViewContainer(View convertView) {
                return new JobDispatcherMenuView(convertView);
            }

            @Override
            public void onInitItemExpandMenu(ItemExpandMenu itemExpandMenu) {
                itemExpandMenu.setItemContentView(R.layout.fragment_bill_proc_item);
                itemExpandMenu.setItemMenuView(R.layout.frame_menu_history_layout);
            }

            @Override
            public boolean forceNewViewInstance() {
                return true;
            }

            class JobDispatcherMenuView extends MenuViewContainer<Bill> {
                public TextView ratingStatusView;
                public TextView cargoInfoView;
                public CargoCityLayout cargoCityView;

                public JobDispatcherMenuView(View view) {
                    super(view);
                    ratingStatusView = ((TextView) view.findViewById(R.id.tv_rating_status));
                    cargoInfoView = (TextView) view.findViewById(R.id.tv_cargo_info);
                    // Made visible on each new row; its text is filled per bill by
                    // formatTrasnportJob in onPrepareItemContent.
                    cargoInfoView.setVisibility(View.VISIBLE);
                    cargoCityView = (CargoCityLayout) getTypeView(R.id.view_cargo_city_layout);
                }

                @Override
                public void registerMenuItemClickListener(ItemExpandMenu itemExpandMenu) {
                    itemExpandMenu.registerMenuItemClickListener(R.id.gl_view_waybill, new ViewWaybillDetailListener());
                    itemExpandMenu.registerMenuItemClickListener(R.id.gl_rating_waybill, new RatingWaybillListener());
                    itemExpandMenu.registerMenuItemClickListener(R.id.gl_discard, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDiscardDialog(getData());
                        }
                    });
                }
                @Override
                public void onPrepareItemContent(Bill bill) {
                    setText(R.id.tv_waybill_no, "运单号: " + bill.getWaybillNo());
                    setText(R.id.tv_car_no, bill.getLicensePlateNo());
                    setText(R.id.tv_driver_name, bill.getDriverName());
                    setText(R.id.tv_plan_name, "计划: " + bill.getProgramName());

                    ViewUtil.setVisibility(ratingStatusView, View.VISIBLE);
                    // Only canRating 1 shows the red pending label; every other value, 2 included,
                    // shows the gray completed label.
                    if (bill.getCanRating() == 1) {
                        ratingStatusView.setText("待评价");
                        ratingStatusView.setTextColor(HistoryWaybillFragment.this.getResources().getColor(R.color.color_status_red));
                    } else {
                        ratingStatusView.setText("已完成");
                        ratingStatusView.setTextColor(HistoryWaybillFragment.this.getResources().getColor(R.color.color_status_gray));
                    }

                    // The current project's material type is written onto the bill before the bill
                    // is passed to formatTrasnportJob below.
                    bill.setMaterialType(ProjectStore.getMaterialType(HistoryWaybillFragment.this.context));
                    cargoCityView.setStartCity(bill.getDepartureCity());
                    cargoCityView.setEndCity(bill.getArrivalCity());
                    cargoCityView.setStartDetailedAddr(bill.getDeparturePoint());
                    cargoCityView.setEndDetailedAddr(bill.getArrivalPoint());
                    PlanInfoHolder.formatTrasnportJob((TextView)getTypeView(R.id.tv_cargo_info),bill,HistoryWaybillFragment.this.getActivity());
                    setText(R.id.tv_time, DateTimeUtils.format(bill.getCreateTime()));
                    // signAuth is one fragment-wide flag from the latest response, not a per-bill
                    // value.
                    PlanInfoHolder.showAuthAndContractState((ImageView) getView(R.id.ivDriverAuthStatus),
                            (ImageView) getView(R.id.ivDealAuthStatus), signAuth, bill);
                    FinanceUtils.setPrepayStatusTv(HistoryWaybillFragment.this.getContext(), bill.getWaybillId(), getContent(), bill.getPrePayStatus(), bill.isPrePayStatusWarning()
                            , bill.getPrePayAmount());
                }

                @Override
                public void onPrepareItemMenu(ItemExpandMenu menu, Bill data) {
                    super.onPrepareItemMenu(menu, data);
                    // canRating 1 enables rating, 2 enables viewing an existing rating, and any
                    // other value leaves the rating entry shown but disabled.
                    if (data.getCanRating() == 1) {
                        menu.setMenuText(R.id.tv_rating_waybill, "评价");
                        menu.setMenuAndParentEnabled(R.id.tv_rating_waybill, true);
                    } else if (data.getCanRating() == 2) {
                        menu.setMenuText(R.id.tv_rating_waybill, "查看评价");
                        menu.setMenuAndParentEnabled(R.id.tv_rating_waybill, true);
                    } else {
                        menu.setMenuText(R.id.tv_rating_waybill, "评价");
                        menu.setMenuAndParentEnabled(R.id.tv_rating_waybill, false);
                    }
                    // The discard entry is hidden for bills flagged isSpecialTSFWaybill and shown
                    // for all others.
                    menu.setMenuVisibility(R.id.gl_discard, data.isSpecialTSFWaybill() ? View.GONE : View.VISIBLE);
                }

                class ViewWaybillDetailListener implements View.OnClickListener {
                    @Override
                    public void onClick(View v) {
                        Bill data = getData();
                        int programType = ProjectStore.getMaterialType(HistoryWaybillFragment.this.context);
                        WaybillDetailActivity.openActivity(HistoryWaybillFragment.this.getActivity(), data.getWaybillId(),
                                data.getProgramId(),
                                programType, data.isSpecialTSFWaybill());
                    }
                }

                class RatingWaybillListener implements View.OnClickListener {
                    @Override
                    public void onClick(View v) {
                        // canRating is read again at click time; values other than 1 or 2 do
                        // nothing, matching the disabled menu entry.
                        if (getData().getCanRating() == 1) {
                            // 跳到评价页面
                            Bill data = getData();
                            Bundle bundle = RatingActivity.buildRatingArgs(getData().getWaybillId(),
                                    8, getData().getDriverId(),
                                    getData().getDriverName(), 1,
                                    data.getLicensePlateNo(), data.getDriverMobileNo(),
                                    data.getWaybillNo());
                            bundle.putInt("position", getPosition());
                            // Must be set before the launch, since onActivityResult finds the row
                            // to update by this id.
                            ratingWaybillId = data.getWaybillId();
                            // Started through the base fragment with request code 10 so the result
                            // comes back to this fragment's onActivityResult.
                            UIHelper.startActivityForResult(HistoryWaybillFragment.this.getBaseFragment(), 10, RatingActivity.class, bundle);
                        } else if (getData().getCanRating() == 2) {
                            Bundle args = ViewRatingActivity.makeBundle(getData().getWaybillId(),
                                    HistoryWaybillFragment.this.app.getUserId_2(),
                                    getData().getDriverId(),
                                    getData().getLicensePlateNo(),
                                    getData().getDriverMobileNo(),
                                    getData().getWaybillNo());
                            // Opened without a result request, so viewing a rating changes nothing
                            // in the list.
                            ActivityUtils.gotoModel(HistoryWaybillFragment.this.context, ViewRatingActivity.class, args);
                        }
                    }
                }
            }
        };
        return mAdapter;
    }

    /**
     * Replaces the whole filter and reloads from offset 0; passing null returns requests to the
     * default timeType 1 filter.
     */
    public void search(JobTransportSearchView.SearchData data) {
        mSearchData = data;
        requestPageData(0);
    }

    @Override
    public void renderListDatas(List<Bill> mDatas, JobDispatcherResp data) {
        // A null dispatcher list leaves both mDatas and signAuth unchanged.
        if (data.getDispatchers() != null) {
            signAuth = data.isSignAuth();
            mDatas.addAll(data.getDispatchers());
        }
    }

    @Override
    public long buildPageIndex(boolean isRefresh, PageInfo pageInfo) {
        // A refresh restarts the cursor at 0; otherwise the last loaded bill's id becomes the next
        // offset, e.g. bills ending with id 5231 request offset 5231. An empty list also yields 0,
        // the same as a refresh.
        if (isRefresh) {
            return 0L;
        }
        Bill lastItem = CollectionUtil.getLastItem(mDatas);
        return lastItem != null ? lastItem.getId() : 0L;
    }

    @Override
    public void requestPageData(long pageIndex, boolean isShowDialog) {
        // With no controller, or one that declines, no request is made; load and refresh are only
        // re-enabled so the list is not left waiting on a request that never started.
        if (refreshController != null && refreshController.shouldRefresh()) {
            super.requestPageData(pageIndex, isShowDialog);
        } else {
            setLoadAndRefreshEnable(true);
        }
    }

    private void showDiscardDialog(final Bill billData) {
        // The confirm button sends the discard request; the null listener means the other button
        // only closes the dialog.
        DialogUtils.alert(context,true,"提示","运单" + billData.getWaybillNo()+"作废后无法恢复请确认是否作废当前运单？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RetrofitHelperUtils.sendRequest(getActivity(),
                        waybillService.waybillDiscard(billData.getWaybillId(),app.getUserId_2()), false,
                        new ResponseListener<BaseResp>() {
                            @Override
                            public void onResponse(BaseResp baseResp) {
                                // On success the server's message is shown and the list reloads
                                // through refreshData.
                                ToastUtil.showMessage(baseResp.getMessage());
                                refreshData();
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                // On failure the server's error message is shown in an alert and
                                // the list is left as it is.
                                DialogUtils.alert(getActivity(),errorMessage);
                            }
                        });
            }
        },null);
    }

    @Override
    public void isRefresh(boolean isRefresh) {

    }

    /**
     * Request code 10 and the "position" extra pair with the launch in RatingWaybillListener. The
     * position is an index into mDatas taken when the rating page opened. The row is found again
     * by the waybill id of the rated bill, since the list may be reloaded meanwhile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("onActivityResult requestCode: " + requestCode);
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // -1 means the "position" extra is absent, in which case no row is updated.
            int position = data.getIntExtra("position", -1);

            if (position != -1) {
                for (Bill bill : mDatas) {
                    // Stops at the first bill with the matching waybill id; if the list no longer
                    // holds it, nothing changes.
                    if (ratingWaybillId != null && ratingWaybillId.equals(bill.getWaybillId())) {
                        // With canRating 2 the redrawn row shows the completed label and its menu
                        // offers viewing the rating instead of rating again.
                        bill.setCanRating(2);//评价完成
                        notifyListDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void updateXListViewAttribute(XListView xListView) {
        XListStyle.setXListNewStyleV1(xListView, getResources());
    }

    /**
     * Stays null until setRefreshController is called, and while null requestPageData never
     * fetches a page.
     */
    public RefreshController refreshController = null;

    public void setRefreshController(RefreshController refreshController) {
        this.refreshController = refreshController;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means the host must be a BillHistoryActivity; any other activity makes
        // attaching throw ClassCastException.
        historyActivity = (BillHistoryActivity) activity;
    }
}
