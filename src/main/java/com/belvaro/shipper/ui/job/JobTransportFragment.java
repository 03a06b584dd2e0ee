/*
 * Shows a pageable list of in-transport waybills for one project line and lets the user act on
 * each one from an expandable menu. Each request comes from getHttpServicesHolder with parameters
 * from buildSearchParams, and its offset is the id of the last loaded bill. renderListDatas copies
 * the material type, sign-auth and upload-time flags from each response into fields before
 * appending its bills to mDatas. getItemView draws each row through renderItemView and picks the
 * menu actions from materialType and the bill's running status; its listener classes open detail,
 * upload, split, comment, exception and route screens or run status updates. Replies come back
 * through onActivityResult and the dialog callbacks, which replace, edit or remove bills in mDatas
 * and reload when the list becomes empty.
 */
package com.belvaro.shipper.ui.job;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.PageInfo;
import com.belvaro.common.interfaces.DataClickListener;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.ShipperViewItineraryActivity;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.cityview.CargoCityLayout;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.expandListItemView.BaseExpandListListener;
import com.belvaro.common.views.expandListItemView.ExpandListItemView;
import com.belvaro.common.views.expandListItemView.ExpandListItemViewBuilder;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.constant.RunningStatus;
import com.belvaro.shipper.entity.Bill;
import com.belvaro.shipper.entity.BillData;
import com.belvaro.shipper.resp.JobDispatcherResp;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.service.api.IWaybillService;
import com.belvaro.shipper.ui.finance.FinanceUtils;
import com.belvaro.shipper.ui.job.carjob.DismantlingActivity;
import com.belvaro.shipper.ui.job.handler.WaybillProc;
import com.belvaro.shipper.ui.map.cargoflow.FlowMapActivity;
import com.belvaro.shipper.ui.project.holder.PlanInfoHolder;
import com.belvaro.shipper.ui.waybill.WaybillDetailActivity;
import com.belvaro.shipper.ui.waybill.WaybillStatusUpdateLogic;
import com.belvaro.shipper.upload.InvoiceType;
import com.belvaro.shipper.upload.UploadWaybillActivity;
import com.belvaro.shipper.utils.FunctionUtils;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base class supplies mDatas, xListView, context, app and the paging and network plumbing; the
 * type arguments fix the list widget, Bill as the row type and JobDispatcherResp as the response.
 */
public class JobTransportFragment extends RefreshListRetrofitFragment<XListView, Bill, JobDispatcherResp> {

    /**
     * Request code shared by the upload and comment screens; onActivityResult never checks it and
     * tells their replies apart by result code only.
     */
    public static final int UPDATE = 1; //修改
    /**
     * Request code for the split screen; only a RESULT_OK reply carrying this code reloads the
     * whole list.
     */
    public static final int DIVIDEWAYBILL = 100; //拆单
    /**
     * Request code for the detail screen; a RESULT_OK reply removes the row whose position the
     * detail screen sends back.
     */
    public static final int SHOW_WAYBILLDETAILACTIVITY = 108; // 打开运单详情界面

    /**
     * Set in onAttach only when the host is a BillRunningActivity, otherwise it stays null.
     */
    public BillRunningActivity billRunningActivity;

    /**
     * Copied from every non-null response; 1 turns the main menu action into splitting, 2 into
     * load or unload confirmation, and any other value into the bill-type driven flow. It is also
     * sent to the detail screen and stamped onto each rendered bill.
     */
    public int materialType;

    /**
     * Forwarded unchanged to the upload screen as the showUploadTime extra.
     */
    public boolean showUploadTime;// 是否显示运输时间

    /**
     * Passed to renderItemView, where it drives the auth and contract state icons of each row.
     */
    public boolean signAuth;
    /**
     * Null until the first search; while null, only the default timeType 1 is sent with each
     * request.
     */
    public JobTransportSearchView.SearchData searchData;

    /**
     * In the shown code this is only written back from saved state and saved again.
     */
    public int currentOpItemIndex;

    /**
     * While this is null, requestPageData never reaches the base class request.
     */
    public RefreshController refreshController = null;
    /**
     * When false, every row's function menu is hidden.
     */
    public boolean displayMenu = true;

    /**
     * Must be set before the first request or row render, because getId and getGlobalProjectType
     * are called on it without a null check.
     */
    public Projectline projectline;


    /**
     * Runs once per response, storing the response flags before any row of the new page is drawn.
     * Bills with running status 1 get their prepay status cleared, so their prepay badge later
     * receives null. The bills are appended to the given list; a null response or a null
     * dispatcher list adds nothing.
     */
    @Override
    public void renderListDatas(List<Bill> list, JobDispatcherResp jobDispatcherResp) {
        if (jobDispatcherResp != null) {
            materialType = jobDispatcherResp.getMaterialType();
            signAuth = jobDispatcherResp.isSignAuth();
            showUploadTime = jobDispatcherResp.getShowUploadTime();
            List<Bill> dispatchers = jobDispatcherResp.getDispatchers();
            // Bills are appended to what the list already holds, so paging adds rows after the
            // existing ones.
            if (dispatchers != null) {
                for (Bill bill : dispatchers) {
                    if (bill.getRunningStatus() == 1) {
                        bill.setPrePayStatus(null);
                    }
                }
                list.addAll(dispatchers);
            }

        }
    }

    /**
     * Supplies the base class with the waybill call for one page; the captured offset goes into
     * the query map, and searchData is read when the observable is built, so a new search applies
     * from the next request on.
     */
    @Override
    public HttpServicesHolder<?, JobDispatcherResp> getHttpServicesHolder(final long offset) {
        return new HttpServicesHolder<IWaybillService, JobDispatcherResp>() {
            @Override
            public Observable<JobDispatcherResp> getHttpObservable(IWaybillService service) {
                Map<String, Object> map = buildSearchParams(offset);
                // The user id and the project line id go as separate arguments; every other filter
                // travels in the map.
                return service.getDispatchers(
                        app.getUserId_2(),
                        projectline.getId(),
                        map);
            }
        };
    }

    @Override
    public void isRefresh(boolean isRefresh) {

    }

    /**
     * Cursor-style paging keyed on bill ids rather than page numbers. Example: if mDatas ends with
     * a bill whose id is 5321, the next page is requested with offset 5321; an empty list falls
     * back to 0 like a refresh does.
     */
    @Override
    public long buildPageIndex(boolean refresh, PageInfo paginator) {
        if (refresh) return 0;  // 刷新时从头开始查询
        Bill last = CollectionUtil.getLastItem(mDatas);
        return last != null ? last.getId() : 0;   // 以列表最后一条数据的id作为下一页的偏移
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return super.createDefaultTempBaseAdapter();
    }

    /**
     * Loads only when a refresh controller is set and its shouldRefresh returns true.
     */
    @Override
    public void requestPageData(long idx, boolean isRefresh) {
        if (null != refreshController && refreshController.shouldRefresh()) {
            super.requestPageData(idx, isRefresh);
        } else {
            // Without a load, the load and refresh gestures are simply re-enabled.
            setLoadAndRefreshEnable(true);
        }
    }

    /**
     * Stores the filters and restarts from offset 0; buildSearchParams reads searchData on each
     * later page too, so the filters stay in force until the next search.
     */
    public void search(JobTransportSearchView.SearchData searchData) {
        this.searchData = searchData;
        requestPageData(0);
    }

    /**
     * The detail menu entry opens whatever activity class this returns.
     */
    public Class getWaybillDetailActivityClass() {
        return WaybillDetailActivity.class;
    }

    /**
     * Builds each row as an expandable item: the body comes from list_certificates_item and the
     * function menu from popup_layout_job_transport, and the listener below fills both and wires
     * the menu buttons.
     */
    @Override
    public View getItemView(final int position, final Bill bill) {

        return new ExpandListItemViewBuilder<Bill>().build(getActivity(),
                position,
                R.layout.list_certificates_item,
                R.layout.popup_layout_job_transport, mDatas.size(),
                xListView,
                bill, new BaseExpandListListener<Bill>() {
                    @Override
                    public boolean isHiddenFunctionView() {
                        // A false displayMenu overrides whatever the base listener decides.
                        if (!displayMenu) return true;
                        return super.isHiddenFunctionView();
                    }

                    @Override
                    public void bindItemViewData(ExpandListItemView.ItemView itemView, int position,
                                                 Bill data) {
                        // Uses the flags from the latest response, not values stored per bill.
                        renderItemView(context, itemView, position, data, materialType, signAuth);
                    }

                    @Override
                    public void setFunctionView(ExpandListItemView.FunctionView functionView,
                                                   int position, final Bill data) {
                        final FkhApplication application = (FkhApplication) app;

                        // Flow bills get the exception entry in place of the comment entry; for
                        // other bills the comment entry's enable state comes from
                        // handleMarkBtnEnable.
                        if (data.isFlowBill()) {
                            functionView.hindFunctionView(R.id.gl_transport_comment);
                            functionView.showFunctionView(R.id.gl_exception);
                        } else {
                            functionView.showFunctionView(R.id.gl_transport_comment);
                            functionView.hindFunctionView(R.id.gl_exception);
                            handleMarkBtnEnable(functionView, data);
                        }

                        // Material type 1 makes the tv_upload and gl_transport_bill slot a split
                        // action; 2 and every other value make it an upload or confirm action.
                        if (materialType == 2) {
                            setUploadFunction(functionView, data, application);
                        } else if (materialType == 1) {
                            setDivideFunction(functionView, data, application);
                        } else {
                            setUploadFunction(functionView, data, application);
                        }
                    }

                    @Override
                    public void onItemViewClickListener(ExpandListItemView.ItemView itemView, int position, Bill bill) {

                    }

                    @Override
                    public void initFunctionItemListener(ExpandListItemView.FunctionView functionView, int position, final Bill data) {
                        functionView.bindListener(R.id.gl_transport_view,
                                new ViewTransportDetailListener(data));
                        functionView.bindListener(R.id.gl_transport_bill,
                                new ViewTransportBillListener(data));
                        functionView.bindListener(R.id.gl_transport_comment,
                                new CommentTransportBillListener(data));
                        functionView.bindListener(R.id.gl_exception, new ExceptionListener(data));
                        functionView.bindListener(R.id.gl_showway, new ShowRouteListener(data));
                    }

                    // Relabels the slot as split and enables it only when the bill allows dividing
                    // and the user acts as transporter on this project line.
                    private void setDivideFunction(final ExpandListItemView.FunctionView functionView, final Bill data, final FkhApplication application) {
                        functionView.setFunctionItemImage(R.id.tv_upload, "拆单", R.drawable.chaidan);
                        if (data.isCanDivideWaybill() && ProjectStore.asMeTransporter(projectline.getGlobalProjectType())) {
                            functionView.setFunctionViewEnable(R.id.gl_transport_bill, true);
                        } else {
                            functionView.setFunctionViewEnable(R.id.gl_transport_bill, false);
                        }
                    }

                    // The enable state comes from handleUploadBtnEnable, and the label from the
                    // bill type WaybillProc reports for the bill's running status and pound data;
                    // a result other than 1, 2, 3 or 13 leaves the label unchanged.
                    private void setUploadFunction(final ExpandListItemView.FunctionView functionView, final Bill data, final FkhApplication application) {
                        TextView uploadTV = (TextView) functionView.getFunctionView(R.id.tv_upload);
                        ViewUtil.setCompoundDrawables(
                                getActivity(),
                                uploadTV,
                                2,
                                R.drawable.uploadimg);
                        handleUploadBtnEnable(functionView, data);
                        handleBillType(data, new IResultListener<Integer>() {
                            @Override
                            public void onResult(Integer result) {
                                // The labels mirror the click handling: 1 confirms loading, 2
                                // confirms unloading, and 3 means upload a voucher for material
                                // type 0, otherwise load or unload by running status just as
                                // chooseConfirmDialog picks.
                                switch (result) {
                                    case 1:
                                        functionView.setText(R.id.tv_upload, "确认装货");
                                        functionView.setFunctionItemImage(R.id.tv_upload, R.drawable.item_menu_upload_confirm);
                                        break;
                                    case 2:
                                        functionView.setText(R.id.tv_upload, "确认卸货");
                                        functionView.setFunctionItemImage(R.id.tv_upload, R.drawable.item_menu_upload_confirm);
                                        break;
                                    case 3:
                                        if(materialType == 0) {
                                            functionView.setText(R.id.tv_upload, "上传凭证");
                                            functionView.setFunctionItemImage(R.id.tv_upload, R.drawable.item_menu_upload);
                                        }else{
                                            if(data.getRunningStatus() == 2) {
                                                functionView.setText(R.id.tv_upload, "确认卸货");
                                            }else{
                                                functionView.setText(R.id.tv_upload, "确认装货");
                                            }
                                            functionView.setFunctionItemImage(R.id.tv_upload, R.drawable.sure_loding);
                                        }
                                        break;
                                    // Result 13 disables the slot and sets only its text; the icon
                                    // stays as before.
                                    case 13:
                                        functionView.setFunctionViewEnable(R.id.gl_transport_bill, false);
                                        if (materialType == 2) {
                                            functionView.setText(R.id.tv_upload, "确认装货");
                                        } else {
                                            functionView.setText(R.id.tv_upload, "上传凭证");
                                        }
                                        break;
                                }
                            }
                        });
                    }

                    // Opens the detail screen with the waybill and program ids, the material type,
                    // the bill and the row position; the position is getItemView's parameter,
                    // which lets a RESULT_OK reply remove this row.
                    class ViewTransportDetailListener extends DataClickListener<Bill> {

                        public ViewTransportDetailListener(Bill data) {
                            super(data);
                        }

                        /**
                         * @param view 运单详情
                         */
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.putExtra("KV_1", getData().getWaybillId());
                            intent.putExtra("KV_2", getData().getProgramId());
                            intent.putExtra(ProjectStore.KEY_PROJECT_TYPE, materialType);
                            intent.setClass(getActivity(), getWaybillDetailActivityClass());
                            intent.putExtra("bill", getData());
                            intent.putExtra("position", position);
                            startActivityForResult(intent, SHOW_WAYBILLDETAILACTIVITY);
                        }
                    }

                    // Opens the exception screen for the bill without expecting a result back.
                    class ExceptionListener extends DataClickListener<Bill> {

                        public ExceptionListener(Bill data) {
                            super(data);
                        }

                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.putExtra("data", getData());
                            intent.setClass(getActivity(), HandleExceptionActivity.class);
                            startActivity(intent);
                        }
                    }

                    /**
                     * 查看运单
                     */
                    class ViewTransportBillListener extends DataClickListener<Bill> {

                        public ViewTransportBillListener(Bill data) {
                            super(data);
                        }

                        /**
                         * A RESULT_OK reply from the split screen reloads the whole list rather
                         * than patching one row.
                         */
                        public void startDismantling() {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), DismantlingActivity.class);
                            intent.putExtra("data", getData());
                            startActivityForResult(intent, DIVIDEWAYBILL);
                        }

                        /**
                         * After the user confirms, asks the server to set the waybill to status 1
                         * and swaps the returned bill into the row; the negative button does
                         * nothing.
                         */
                        private void showLoadDialog() {
                            DialogUtils.alert(context,
                                    true,
                                    ViewUtil.getPrompt(),
                                    "确认车辆已装货完毕？",
                                    "是",
                                    "否",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            WaybillStatusUpdateLogic.updateWaybillStatus(getBaseFragment(),
                                                    app.getUserId_2(), getData().getWaybillId(), 1,
                                                    null,
                                                    new IResultListener<BillData>() {
                                                        @Override
                                                        public void onResult(BillData result) {
                                                            // replaceBill ignores a null bill in the reply,
                                                            // leaving the row as it was.
                                                            replaceBill(result.getBill(), getData());
                                                        }
                                                    });
                                        }
                                    },
                                    null);
                        }

                        /**
                         * Same flow with status 2, but afterwards the bill is removed from the
                         * list; when it was the last row the list is reloaded, otherwise only
                         * redrawn.
                         */
                        private void showUnloadDialog() {
                            DialogUtils.alert(context,
                                    true,
                                    ViewUtil.getPrompt(),
                                    "确认车辆已卸货完毕？",
                                    "是",
                                    "否",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            WaybillStatusUpdateLogic.updateWaybillStatus(getBaseFragment(),
                                                    app.getUserId_2(), getData().getWaybillId(), 2,
                                                    null,
                                                    new IResultListener<BillData>() {
                                                        @Override
                                                        public void onResult(BillData result) {
                                                            mDatas.remove(getData());
                                                            if (mDatas.isEmpty()) {
                                                                refreshData();
                                                            } else {
                                                                notifyListDataSetChanged();
                                                            }
                                                        }
                                                    });
                                        }
                                    },
                                    null);

                        }

                        public void chooseConfirmDialog() {
                            // Running status 2 leads to the unload confirmation; any other status
                            // leads to the load confirmation.
                            if (getData().getRunningStatus() == 2) {
                                showUnloadDialog();
                            } else {
                                showLoadDialog();
                            }
                        }

                        /**
                         * The action follows the material type of the latest response, matching
                         * how setFunctionView labelled the slot.
                         */
                        @Override
                        public void onClick(View view) {
                            if (materialType == 1) { // 拆单
                                startDismantling();
                            } else if (materialType == 2) {
                                chooseConfirmDialog();
                            } else {
                                handleBillAction();
                            }
                        }

                        /**
                         * Asks WaybillProc for the bill type and acts on it; any other result, 13
                         * among them, does nothing on click.
                         */
                        public void handleBillAction() {
                            handleBillType(getData(), new IResultListener<Integer>() {
                                @Override
                                public void onResult(Integer result) {
                                    switch (result) {
                                        case 1:
                                            showLoadDialog();
                                            break;
                                        case 2:
                                            showUnloadDialog();
                                            break;
                                        case 3:
                                            openUploadWaybill();
                                            break;
                                    }
                                }

                                // Passes the waybill, vehicle, driver, project and the bill itself
                                // to the upload screen.
                                private void openUploadWaybill() {
                                    Bill data = getData();
                                    Intent intent = new Intent();
                                    intent.setClass(getBaseContext(), UploadWaybillActivity.class);
                                    intent.putExtra("waybillCarId", data.getWaybillId());
                                    intent.putExtra("licensePlate", data.getLicensePlateNo());
                                    intent.putExtra("userName", data.getDriverName());
                                    intent.putExtra("carInfoId", data.getVehicleId());
                                    intent.putExtra("currentBill", data);
                                    intent.putExtra("showUploadTime", showUploadTime);
                                    intent.putExtra("PROJECT_ID", data.getProjectId());
                                    // The invoice type extra is set only for running statuses 2
                                    // and 1; for any other status the upload screen receives none.
                                    int rs = data.getRunningStatus();
                                    if (rs == 2) {
                                        intent.putExtra("invoiceType", InvoiceType.RecvInvoice.value());
                                    } else if (rs == 1) {
                                        intent.putExtra("invoiceType", InvoiceType.SendInvoice.value());
                                    }

                                    // The reply comes back with request code UPDATE and is sorted
                                    // out by result code in onActivityResult.
                                    startActivityForResult(intent, UPDATE);
                                }
                            });
                        }
                    }

                    // Opens the comment screen with the waybill id, the current remark and the
                    // bill; a reply with result code 109 writes the new remark into the matching
                    // row.
                    class CommentTransportBillListener extends DataClickListener<Bill> {

                        public CommentTransportBillListener(Bill data) {
                            super(data);
                        }

                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("waybillId", getData().getWaybillId());
                            bundle.putString("remark", getData().getRemark());
                            bundle.putSerializable("currentBill", getData());
                            bundle.putString("comment_empty_pro", "备注内容不能为空!");
                            UIHelper.startActivityForResult(getBaseFragment(), UPDATE, SaveWaybillCommentActivity.class, bundle);
                        }
                    }


                    // Flow bills open the cargo-flow map, others the vehicle itinerary page.
                    class ShowRouteListener extends DataClickListener<Bill> {

                        public ShowRouteListener(Bill data) {
                            super(data);
                        }

                        @Override
                        public void onClick(View view) {
                            // The flow check reads the bill getItemView was called with, while the
                            // opened screens get the listener's own data.
                            if (bill.isFlowBill()) {
                                openFlowMap();
                            } else {
                                openItineraryPage();
                            }
                        }

                        private void openItineraryPage() {
                            // When RepeatClickUtils.check returns true, this click is dropped
                            // before anything is built.
                            if (RepeatClickUtils.check()) return;
                            Bundle param = new Bundle();
                            param.putLong("CAR_ID", getData().getWaybillCarId());
                            param.putLong("WAYBILL_ID", getData().getWaybillId());
                            param.putInt("type", 3);
                            param.putBoolean("buildLineMarker", true);
                            param.putInt("buildLineMarkerID", R.drawable.icon_gps_line_node);
                            param.putBoolean("OPEN_LOCATION_MASK", true);
                            param.putInt("OPEN_LOCATION_ID", R.drawable.icon_gps_location);

                            ActivityUtils.gotoModel(getActivity(),
                                    ShipperViewItineraryActivity.class,
                                    param);
                        }

                        private void openFlowMap() {
                            Intent intent = new Intent();
                            intent.putExtra("bill", getData());
                            intent.putExtra("WAYBILL_ID", getData().getWaybillId());
                            intent.putExtra("waybillNo", getData().getWaybillNo());
                            intent.setClass(mActivity, FlowMapActivity.class);
                            startActivity(intent);
                        }


                    }
                });
    }

    /**
     * Dereferences the response at once, so it expects a non-null one; a null dispatcher list
     * switches the footer to the all-loaded text, any list to the load-more text, and then the
     * base handling runs.
     */
    @Override
    public void onHandleResult(JobDispatcherResp jobDispatcherResp, boolean isRefresh) {
        if (jobDispatcherResp.getDispatchers() == null) {  //当无数据时，显示没有更多了
            xListView.getFooterView().setmFooterNormal("已经全部加载完毕");
        } else {
            xListView.getFooterView().setmFooterNormal("查看更多");
        }
        super.onHandleResult(jobDispatcherResp, isRefresh);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bills are kept through ResourceUtil under the key waybill_resp, not in the Bundle;
        // only the scroll position and open item index go into outState.
        ResourceUtil.cacheObject(context, "waybill_resp", mDatas);
        outState.putInt("position", xListView.getFirstVisiblePosition());
        outState.putInt("currentOpItemIndex", currentOpItemIndex);
        LogUtil.d("保存列表数据成功!");
    }

    /**
     * Restores only when the fragment holds no data yet: the cached bills are re-added, the list
     * is redrawn and scrolled back to the saved first visible row. A missing cache leaves mDatas
     * empty.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            currentOpItemIndex = savedInstanceState.getInt("currentOpItemIndex");
            if (mDatas.isEmpty()) {
                List<Bill> cache = (List<Bill>) ResourceUtil.fetchObject(context, "waybill_resp");
                if (null != cache) {
                    addListToRenderList(cache, mDatas);
                    notifyListDataSetChanged();
                    xListView.smoothScrollToPosition(savedInstanceState.getInt("position"));
                }
                LogUtil.d("恢复列表数据成功!");
            }
        }
    }

    /**
     * Static, so it works only from its arguments: it stamps materialType onto the bill, fills the
     * text fields and city layout, and colours the status label by running status, 1 green, 2
     * blue, 13 red and anything else gray.
     */
    public static void renderItemView(Context context, ExpandListItemView.ItemView itemView, int position, Bill data, int materialType, boolean signAuth) {
        data.setMaterialType(materialType);
        itemView.setText(R.id.tv_waybill_no, "运单号: " + data.getWaybillNo());
        itemView.setText(R.id.tv_car_no, data.getLicensePlateNo());
        itemView.setText(R.id.tv_driver_name, data.getDriverName());
        itemView.setText(R.id.tv_plan_name, "计划: " + data.getProgramName());

        CargoCityLayout cargoCityLayout = (CargoCityLayout) itemView.getItemView(R.id.view_cargo_city_layout);
        cargoCityLayout.setStartCity(data.getDepartureCity());
        cargoCityLayout.setEndCity(data.getArrivalCity());
        cargoCityLayout.setStartDetailedAddr(data.getDeparturePoint());
        cargoCityLayout.setEndDetailedAddr(data.getArrivalPoint());

        TextView cargoInfo = (TextView) itemView.getItemView(R.id.tv_cargo_info);
        PlanInfoHolder.formatTrasnportJob(cargoInfo, data, context);
        itemView.setText(R.id.tv_time, DateTimeUtils.format(data.getCreateTime()));

        TextView mRatingStatus = (TextView) itemView.getItemView(R.id.tv_rating_status);
        mRatingStatus.setVisibility(View.VISIBLE);
        // The status text comes from RunningStatus for the same code that picks the colour below.
        mRatingStatus.setText(RunningStatus.getWaybillStatus(data.getRunningStatus()));
        switch (data.getRunningStatus()) {
            case 1:
                mRatingStatus.setTextColor(ResourceUtil.getColor(context, R.color.color_status_green));
                break;
            case 2:
                mRatingStatus.setTextColor(ResourceUtil.getColor(context, R.color.color_status_blue));
                break;
            case 13:
                mRatingStatus.setTextColor(ResourceUtil.getColor(context, R.color.color_status_red));
                break;
            default:
                mRatingStatus.setTextColor(ResourceUtil.getColor(context, R.color.color_status_gray));
                break;
        }
        PlanInfoHolder.showAuthAndContractState((ImageView) itemView.getItemView(R.id.ivDriverAuthStatus),
                (ImageView) itemView.getItemView(R.id.ivDealAuthStatus), signAuth, data);
        // For bills that went through renderListDatas with running status 1, the prepay status
        // passed here is null.
        FinanceUtils.setPrepayStatusTv(context, data.getWaybillId(), itemView.getRootView(), data.getPrePayStatus(), data.isPrePayStatusWarning(), data.getPrePayAmount());

    }

    /**
     * The bill type is delivered to the listener, not returned; 1, 2, 3 and 13 are the values
     * setUploadFunction and handleBillAction switch on.
     */
    private void handleBillType(Bill bill, IResultListener<Integer> listener) {
        WaybillProc.handleWaybillType(context, bill.getRunningStatus(), bill.getPoundKey(), bill.getPoundValue(), listener);
    }

    /**
     * Always sends queryType 2 and the offset; with a search the seven filters are added, without
     * one only timeType 1. Example: a search where only the keyword getter returns a value leaves
     * queryType, offset and searchName after the null removal below.
     */
    private Map<String, Object> buildSearchParams(long idx) {
        Map<String, Object> map = new HashMap<>();
        map.put("queryType", 2);
        map.put("offset", idx);
        if (null != searchData) {
            map.put("prePayStatus", searchData.getPrepayStatus());
            map.put("runningStatus", searchData.getWaybillState());
            map.put("programId", searchData.getPlanId());
            map.put("timeType", searchData.getWayBillTimeType());
            map.put("beginTime", searchData.getStartTime());
            map.put("endTime", searchData.getEndTime());
            map.put("searchName", searchData.getKeyData());
        } else {
            map.put("timeType", 1);
        }
        // Retrofit refuses null values in a @QueryMap: filters never set are left out.
        map.values().removeAll(Collections.singleton(null));
        return map;
    }


    /**
     * Matches by Bill.equals through indexOf; a null on either side, or an old bill no longer in
     * the list, changes nothing.
     */
    private void replaceBill(Bill newBill, Bill oldBill) {
        if (newBill == null || oldBill == null) return;
        int index = mDatas.indexOf(oldBill);
        if (index >= 0) {
            mDatas.set(index, newBill);
            notifyListDataSetChanged();
        }

    }

    /**
     * At most one branch runs, checked in order. Result codes 3, 5, 2 and 109 are acted on for any
     * request code; the split and detail replies need RESULT_OK with their own request code; the
     * last branch takes any other reply that carries data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DIVIDEWAYBILL && resultCode == Activity.RESULT_OK) { //拆单
            refreshData();
        } else if (resultCode == 3
                || resultCode == 5) {
            // Codes 3 and 5 remove the old bill; a list emptied this way is reloaded, otherwise
            // only redrawn.
            Bill oldBill = (Bill) data.getSerializableExtra("oldBill");
            mDatas.remove(oldBill);
            if (mDatas.isEmpty()) {
                refreshData();
            } else {
                notifyListDataSetChanged();
            }
        } else if (resultCode == 2) {
            // Code 2 swaps the updated bill in place of the old one.
            replaceBill((Bill) data.getSerializableExtra("newBill"),
                    (Bill) data.getSerializableExtra("oldBill"));
        } else if (resultCode == 109) { // 备注
            String remark = data.getStringExtra("mark");
            Bill bill = (Bill) data.getSerializableExtra("bill");
            // The row is found by equals on the bill copy sent back, and only its remark is
            // changed in place.
            int index = mDatas.indexOf(bill);
            Bill bill1 = mDatas.get(index);
            bill1.setRemark(remark);
            notifyListDataSetChanged();
        } else if (requestCode == SHOW_WAYBILLDETAILACTIVITY && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The detail screen sends back the position it was opened with; -1 or a missing
                // extra removes nothing.
                int deletePosition = data.getIntExtra("position", -1);
                if (deletePosition != -1) {
                    mDatas.remove(deletePosition);
                    notifyListDataSetChanged();
                }
            }
        } else if ((resultCode == 120 || data != null) && data != null) {
            // Any other reply with data: a new bill with running status 3 leaves the list,
            // otherwise it replaces the old one; a reply without newBill changes nothing.
            Bill oldBill = (Bill) data.getSerializableExtra("oldBill");
            Bill newBill = (Bill) data.getSerializableExtra("newBill");

            if (newBill != null) {
                if (newBill.getRunningStatus() == 3) {
                    mDatas.remove(oldBill);
                    if (mDatas.isEmpty()) {
                        refreshData();
                    } else {
                        notifyListDataSetChanged();
                    }
                } else {
                    replaceBill(newBill, oldBill);
                }
            }
        }
    }

    /**
     * The comment entry is enabled only when the bill has no remark yet, the user acts as
     * transporter on this project line and holds the INVOICE_MGMT function.
     */
    public void handleMarkBtnEnable(ExpandListItemView.FunctionView functionView, final Bill data) {
        if (StringUtils.isBlank(data.getRemark())
                && ProjectStore.asMeTransporter(projectline.getGlobalProjectType())
                && FunctionUtils.hasFunction(app.getFunctionInt(), FunctionModel.INVOICE_MGMT)) {
            functionView.setFunctionViewEnable(R.id.gl_transport_comment, true);
        } else {
            functionView.setFunctionViewEnable(R.id.gl_transport_comment, false);
        }
    }

    /**
     * WaybillProc decides from the app, the project type and the running status; the answer
     * arrives through the listener and sets gl_transport_bill's enable state.
     */
    public void handleUploadBtnEnable(final ExpandListItemView.FunctionView functionView, final Bill data) {
        WaybillProc.handleUploadEnable(app, projectline.getGlobalProjectType(), data.getRunningStatus(), new IResultListener<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                functionView.setFunctionViewEnable(R.id.gl_transport_bill, result);
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps a typed reference only for a BillRunningActivity host; other hosts leave the field
        // untouched.
        if (activity instanceof BillRunningActivity) {
            billRunningActivity = (BillRunningActivity) activity;
        }
    }


    /**
     * Only refresh responses update the host's send-car failure count, so loading further pages
     * leaves it as it was.
     */
    @Override
    public void onNext(JobDispatcherResp jobDispatcherResp) {
        if (jobDispatcherResp != null && isRefresh()) {
            updateSendCarFail(jobDispatcherResp.getSendCarFailCount());
        }
    }

    /**
     * A failed request resets the host's failure count to 0 after the base error handling.
     */
    @Override
    public void onError(String message) {
        super.onError(message);
        updateSendCarFail(0);
    }


    /**
     * Does nothing when the fragment is detached or hosted by any other activity.
     */
    private void updateSendCarFail(long failNum) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BillRunningActivity) {
            ((BillRunningActivity) getActivity()).updateSendCarFailImageView(failNum);

        }
    }

    public void setDisplayMenu(boolean displayMenu) {
        this.displayMenu = displayMenu;
    }

    /**
     * Until this is called with a controller, requestPageData never loads data.
     */
    public void setRefreshController(RefreshController refreshController) {
        this.refreshController = refreshController;
    }

    /**
     * Must run before the first request or row render; see the projectline field.
     */
    public void setProjectline(Projectline projectline) {
        this.projectline = projectline;
    }
}
