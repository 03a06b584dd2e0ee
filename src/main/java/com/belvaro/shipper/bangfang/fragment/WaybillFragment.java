/*
 * Shows a paged, pull-to-refresh list of waybills fetched from the server, and opens a waybill's
 * detail screen when a row is tapped. getData builds one request map from the query type, an
 * offset taken from the last loaded bill's id, the chosen plan, the search box text and, in mode
 * 2, the status filter; the list result goes to dealRecvData or dealError of the base list
 * fragment. The search box, the status dialog and setPlanData each change that filter state and
 * then call refreshData. queryType is read in initView, so it must be set through the chainable
 * setQueryType before the view is created.
 */
package com.belvaro.shipper.bangfang.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnotia.support.ui.adapter.QuickListViewViewHolder;
import com.obnotia.support.ui.fragment.RefreshLoadListViewFragment;
import com.obnotia.support.ui.widget.cptr.PtrClassicFrameLayout;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.shipper.R;
import com.belvaro.shipper.bangfang.activity.BFWaybillDetailActivity;
import com.belvaro.shipper.bangfang.activity.BFWaybillHomeActivity;
import com.belvaro.shipper.bangfang.entity.WaybillCountEntitiy;
import com.belvaro.shipper.bangfang.service.BFWaybillService;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.entity.ProgramListBean;
import com.belvaro.shipper.resp.JobDispatcherResp;
import com.belvaro.shipper.service.api.IWaybillService;
import com.belvaro.shipper.ui.project.plan.PlanSelectActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaybillFragment extends RefreshLoadListViewFragment<Bill, QuickListViewViewHolder> {
    /**
     * Request code for the detail screen; goDetail starts it through the host activity, so the
     * result reaches the activity's onActivityResult, not this fragment's.
     */
    public static final int GO_WAYBILL_OP_OK = 10000;

    public CommonBaseApplication app;
    /**
     * Both service proxies are created when the fragment is constructed; the count call uses
     * bfWaybillService and the list call uses waybillService.
     */
    public BFWaybillService bfWaybillService = HttpClient.createService(BFWaybillService.class);
    public IWaybillService waybillService = HttpClient.createService(IWaybillService.class);


    @BindView(R.id.searchImg)
    public ImageView searchImg;
    @BindView(R.id.inputData)
    public EditText inputData;
    @BindView(R.id.deleteImg)
    public ImageView deleteImg;
    @BindView(R.id.search_part)
    public RelativeLayout searchPart;
    @BindView(R.id.searchTv)
    public TextView searchTv;
    @BindView(R.id.statusTv)
    public TextView statusTv;
    @BindView(R.id.statusLay)
    public View statusLay;
    @BindView(R.id.rightLay)
    public LinearLayout rightLay;
    @BindView(R.id.list)
    public ListView list;
    @BindView(R.id.refreshLoadView)
    public PtrClassicFrameLayout refreshLoadView;
    @BindView(R.id.noDataView)
    public TextView noDataView;

    public ProgramListBean program;
    public List<Bill> bills = new ArrayList<>();

    /**
     * Filter state read by getData on each request; a null programId keeps that key out of the
     * map, while a null statusFilter is still put as a null waybillStatus in mode 2.
     */
    public Long programId = null;
    public String searchName = null;
    public Integer statusFilter = null;

    /**
     * Mode switch: 2 shows the status selector, sends the status keys and fetches the total count
     * on refresh; other values send only the shared keys.
     */
    public int queryType;

    public WaybillFragment setQueryType(int queryType) {
        this.queryType = queryType;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bf_fragment_waybill;
    }

    @Override
    public void initView(View view) {
        // The cast requires the application to extend CommonBaseApplication; app supplies the user
        // id sent with both requests.
        this.app = (CommonBaseApplication) getActivity().getApplication();
        // Registers the pull-to-refresh layout, the list view and the bills list with the base
        // list fragment.
        bindView(refreshLoadView, list, bills);
        setNoDataView(noDataView);

        // The search box refreshes on the search action, or on IME_NULL when a key event comes
        // with it. Otherwise it returns false, so the editor keeps its default handling.
        inputData.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        refreshData();
                        return true;
                    } else {
                        return false;
                    }

                } else {
                    return false;
                }
            }

        });


        // Only mode 2 offers the status filter, matching getData, which sends the status keys only
        // in that mode.
        statusLay.setVisibility(queryType == 2 ? View.VISIBLE : View.GONE);

        list.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
    }


    @Override
    public void getData(int page, boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();

        params.put("queryType", queryType);
        // Keyset paging: page 1 starts from offset 0 and later pages pass the id of the last
        // loaded bill, e.g. rows ending with id 8812 ask for the page after 8812; an empty list
        // also falls back to 0.
        long offset = 0;
        if (page != 1 && !CollectionUtil.isEmpty(mData)) {
            offset = mData.get(mData.size() - 1).getId();
        }

        params.put("offset", offset);
        if (programId!=null) params.put("programId", programId);

        // The box is read on every request, so typed text also applies to paging and refresh
        // without a search action; blank text leaves the key out.
        searchName = inputData.getText().toString();
        if (StringUtils.isNotBlank(searchName))
            params.put("searchName", searchName);

        params.put("timeType", 1);

        // statusFilter feeds two keys, waybillStatus as chosen and runningStatus one higher, e.g.
        // the third dialog option sets 1, sending waybillStatus 1 and runningStatus 2, which
        // setStatusImage shows as the running icon.
        if (queryType == 2) {
            params.put("waybillStatus", statusFilter);
            if (statusFilter != null)
                params.put("runningStatus", statusFilter + 1);
        }

        // The total count is requested only when page 1 loads with isRefresh set in mode 2; it
        // runs alongside the list request and is shown in the host activity's title.
        if(queryType == 2 && page==1 && isRefresh) {

            HttpClient.sendRequest(bfWaybillService.getDispatchersCount(app.getUserId_2(), ProjectStore.getProjectId(getContext()), params), new BaseHttpObserver<WaybillCountEntitiy>() {
                @Override
                public void handleResultOkResp(WaybillCountEntitiy resp) {
                    super.handleResultOkResp(resp);
                    // The cast assumes the host is BFWaybillHomeActivity; the null check skips the
                    // update when the fragment is detached before the response arrives.
                    BFWaybillHomeActivity activity = (BFWaybillHomeActivity) getActivity();
                    if (activity != null && resp!=null)
                        activity.updateTitle(resp.getTotalCount());
                }
            });
        }

        // Automatic error toasts are turned off below; a non-OK result, an empty result and a
        // transport error each go to dealError with their message instead.
        HttpClient.sendRequest(waybillService.getDispatchers(app.getUserId_2(), ProjectStore.getProjectId(getContext()),params),
                new BaseHttpObserver<JobDispatcherResp>() {
                    @Override
                    public void handleResultOkResp(JobDispatcherResp resp) {
                        super.handleResultOkResp(resp);
                        // hasMore tells the base fragment whether another page may be loaded.
                        dealRecvData(resp.getDispatchers(), resp.hasMore());
                    }

                    @Override
                    public void handleResultOtherResp(JobDispatcherResp resp) {
                        super.handleResultOtherResp(resp);
                        dealError(resp.getMessage());
                    }

                    @Override
                    public void handleResultNoDataResp(JobDispatcherResp resp) {
                        super.handleResultNoDataResp(resp);
                        dealError(resp.getMessage());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dealError(t.getMessage());
                    }
                }.autoErrorToast(false));
    }

    @Override
    public void initializeViews(final int position, final Bill bill, QuickListViewViewHolder holder) {
        ViewUtil.setText(holder.getTextView(R.id.waybillNo), "运单号: " + bill.getWaybillNo());
        ViewUtil.setText(holder.getTextView(R.id.plateNo), bill.getLicensePlateNo());

        ViewUtil.setText(holder.getTextView(R.id.timeCreate), DateTimeUtils.format(bill.getCreateTime()));

        ViewUtil.setText(holder.getTextView(R.id.start_name), bill.getDeparturePoint());
        ViewUtil.setText(holder.getTextView(R.id.end_name), bill.getArrivalPoint());

        // Only the first row shows its emptyView, so that view appears once, at the top of the
        // list.
        ViewUtil.setVisibility(holder.getView(R.id.emptyView), position == 0 ? View.VISIBLE : View.GONE);
        setStatusImage(holder.getImageView(R.id.wayBillStatusImage), bill);

        // The listener captures this row's bill, so it is set again on every bind and follows
        // recycled rows.
        holder.getView(R.id.rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDetail(bill);
            }
        });

    }

    public void goDetail(Bill bill) {

        // Detail opens only for bills whose units equal the one accepted unit string or are empty;
        // any other unit shows an alert instead.
        if ("吨".equals(bill.getUnits()) || StringUtils.isEmpty(bill.getUnits())) {
            Intent intent = new Intent(getActivity(), BFWaybillDetailActivity.class);
            // The waybill id and program id travel under keys KV_1 and KV_2; the receiving
            // activity must read the same keys.
            intent.putExtra("KV_1", bill.getWaybillId());
            intent.putExtra("KV_2", bill.getProgramId());
            intent.putExtra(ProjectStore.KEY_PROJECT_TYPE, bill.getMaterialType());
            getActivity().startActivityForResult(intent, GO_WAYBILL_OP_OK);
        } else {
            DialogUtils.alert(getActivity(), "只支持单位为吨的运单操作上传磅单");
        }

    }


    // Picks the status icon by the bill's running status; unknown statuses show the dispatching icon
    public void setStatusImage(ImageView wayBillStatusImage, Bill bill) {
        switch (bill.getRunningStatus()) {
            case 1:
                wayBillStatusImage.setImageResource(R.drawable.bf_waybill_pei);
                break;
            case 2:
                wayBillStatusImage.setImageResource(R.drawable.bf_waybill_run);
                break;
            case 3:
                wayBillStatusImage.setImageResource(R.drawable.bf_waybill_finish);
                break;
            case 9:
                wayBillStatusImage.setImageResource(R.drawable.bf_waybill_close);
                break;
            default:
                wayBillStatusImage.setImageResource(R.drawable.bf_waybill_pei);
        }

    }

    @Override
    public QuickListViewViewHolder getViewHolder(View view) {
        return new QuickListViewViewHolder(view);
    }


    @Override
    public int getItemLayout() {
        return R.layout.bf_item_waybill;
    }


    /**
     * Wired by WaybillFragment_ViewBinding through debouncing listeners; the status layout opens
     * the filter dialog and the search layout opens plan selection.
     */
    @OnClick({R.id.deleteImg, R.id.statusLay, R.id.searchLay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deleteImg:
                break;
            case R.id.statusLay:
                showStatusDialog();
                break;

            case R.id.searchLay:
                startChoicePlanActivity();
                break;
        }
    }

    /**
     * Offers three labels; the chosen one is written to statusTv and mapped to statusFilter, the
     * first clearing it, the second setting 0 and the third setting 1.
     */
    private void showStatusDialog() {
        final List<String> titleList = new ArrayList<String>();
        titleList.add("全部");
        titleList.add("配货中");
        titleList.add("运输中");

        ItemSelectDialog<String> dialog = new ItemSelectDialog<String>(getActivity(), titleList, true, new ItemSelectDialog.OnItemSelectListener<String>() {
            @Override
            public void onSelect(String item) {

                statusTv.setText(item);
                if ("全部".equals(item)) {
                    statusFilter = null;
                } else if ("配货中".equals(item)) {
                    statusFilter = 0;
                } else if ("运输中".equals(item))
                    statusFilter = 1;

                // Every selection reloads, including picking the label already shown.
                refreshData();
            }
        });
        dialog.show();
    }

    /**
     * A null plan clears the plan filter and its label; either way the list reloads.
     */
    public void setPlanData(ProgramListBean programListBean) {
        if (programListBean != null) {
            this.program = programListBean;
            programId = program.getId();

            searchTv.setText(programListBean.getProgramName());
        } else {
            this.program = null;
            programId = null;
            searchTv.setText("");
        }
        // The refresh is posted to the view's message queue, so it runs on the UI thread after the
        // current call returns.
        searchTv.post(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });

    }

    /**
     * Asks plan selection for plans with status 3, plus an all-plans entry, under the current
     * project; request code 200 goes through the host activity, so the chosen plan comes back to
     * the activity.
     */
    public void startChoicePlanActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PlanSelectActivity.class);
        intent.putExtra("plan_status", 3);
        intent.putExtra("add_all_plan", true);
        intent.putExtra("parentId", ProjectStore.getProjectId(getContext()));
        getActivity().startActivityForResult(intent, 200);
    }

}
