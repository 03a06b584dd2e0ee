/*
 * Shows a paged, pull-to-refresh list of receivable history records for the current project. It
 * also has a hidden search panel for a date range and a record type, a project switcher header and
 * an optional add button. The base list activity calls getHttpServicesHolder for each page and
 * renderListDatas to append the response. The query reads selectedType, startDateText and
 * endDateText, which the search panel writes and isRefresh clears. Each row resolves a display
 * type from its channel and pay type, then either opens the detail screen directly or offers
 * detail and refund actions. Any child screen that returns RESULT_OK makes the list reload from
 * page 1.
 */
package com.belvaro.shipper.ui.invoice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntityImpl;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.expandListItemView.ItemExpandMenu;
import com.belvaro.common.views.timepicker.DateYyyyMmDdPickerDialog;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.common.widget.ProjectSwitcher;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.adapter.MenuHolderAdapterImpl;
import com.belvaro.shipper.constant.FunctionModel;
import com.belvaro.shipper.entity.ReceivabData;
import com.belvaro.shipper.entity.ReceivableHistoryBean;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.service.api.IInvoiceService;
import com.belvaro.shipper.utils.FunctionUtils;
import com.belvaro.shipper.utils.Utils;
import com.belvaro.shipper.utils.XListStyle;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReceivablesAcitivity extends RefreshListRetrofitActivity<XListView, ReceivableHistoryBean, ReceivabData> {
    /**
     * Built in onCreateContentTitle; its right icon is the search icon while the search panel is
     * hidden and the close icon while the panel is shown.
     */
    public TitleBar            titleBar;
    /**
     * Record-type filter sent to the server; -1 is the "all" choice, and the other values are the
     * codes 0, 1 and 2 listed in onCreateContentContainer.
     */
    public int selectedType        = -1;
    public View        searchConditionView;


    @ViewResource(value = "tv_accept_time_start")
    public TextView                 startTimeView;
    @ViewResource(value = "tv_accept_time_end")
    public TextView                 endTimeView;

    @ViewResource(value = "receivableType")
    public CustomItemChosenButton   typeButton;

    /**
     * 搜索条件
     */
    public String           startDateText;
    public String           endDateText;
    /**
     * Millisecond values picked in the date dialogs; only the range checks in btn_search read
     * them, while the server query uses the yyyy-MM-dd texts.
     */
    public long startTime;
    public long endTime;


    /**
     * Validates the picked range, then clears both date fields, closes the panel and loads page 1
     * with the captured texts and the current type filter; a repeated click caught by
     * RepeatClickUtils does nothing.
     */
    @OnClickEvent(value = "btn_search")
    public void btn_search(View view) {
        if (RepeatClickUtils.check()){
            return;
        }

        // Each flag is true when its field holds text, so the checks below run only for dates that
        // were actually picked.
        boolean startEmpty = false;
        boolean endEmpty = false;
        // The captured strings outlive the clearing of the views below and become the query
        // parameters of the request.
        startDateText = ViewUtil.getText(startTimeView, null);
        endDateText= ViewUtil.getText(endTimeView, null);
        startEmpty = StringUtils.isNotEmpty(startDateText);
        endEmpty = StringUtils.isNotEmpty(endDateText);

        // With neither date entered, validation is skipped and the search runs with only the type
        // filter.
        if(startEmpty || endEmpty){
            // A date after today shows a toast and stops the search before anything is requested.
            if(startEmpty && DateTimeUtils.afterToday(new Date(startTime))){
                ToastUtil.showMessage("开始时间必须在今天或之前");
                return;
            }

            if(endEmpty && StringUtils.isNotEmpty(endDateText)){
                if(DateTimeUtils.afterToday(new Date(endTime))){
                    ToastUtil.showMessage("结束时间必须在今天或之前");
                    return;
                }
            }

            // When both ends are set, the pair is rejected if isFirstLetterThanSecond holds for
            // (endTime, startTime); the toast states the rule that the start must be on or before
            // the end.
            if(startEmpty && endEmpty && DateTimeUtils.isFirstLetterThanSecond(endTime, startTime)){
                ToastUtil.showMessage("开始时间必须小于等于结束时间");
                return;
            }
        }

        // Clearing the views makes the panel start empty next time, while startDateText and
        // endDateText keep this search's values until isRefresh clears them.
        startTimeView.setText("");
        endTimeView.setText("");
        hideSearchCondition();
        // Starts again from page 1 so the list reflects the new filters.
        requestPageData(1);
    }

    /**
     * Hides the panel and restores the search icon, keeping the title icon in step with the
     * panel's visibility.
     */
    private void hideSearchCondition() {
        ViewUtil.setVisibility(searchConditionView, View.GONE);
        titleBar.setRightImg(R.drawable.title_search);
    }


    /**
     * Builds the row adapter over mDatas; each row has a content layout plus an expandable menu
     * with view-detail and apply-refund entries.
     */
    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new MenuHolderAdapterImpl<ReceivableHistoryBean>(getActivity(), mDatas) {
            @Override
            public void onInitItemExpandMenu(ItemExpandMenu itemExpandMenu) {
                final int layoutResId = R.layout.list_receivable_item;
                itemExpandMenu.setItemContentView(layoutResId);
                itemExpandMenu.setItemMenuView(R.layout.popup_layout_invoice_refund);
            }

            @Override
            public MenuViewContainer<ReceivableHistoryBean> instanceViewContainer(View contentView) {
                return new RecvHistroy(contentView);
            }

            // Per-row holder; stateView is looked up once in the constructor, while the other
            // fields are written by id through setText and getView.
            class RecvHistroy extends MenuViewContainer<ReceivableHistoryBean> {

                public TextView stateView;

                public RecvHistroy(View itemView) {
                    super(itemView);
                    stateView = (TextView) itemView.findViewById(R.id.state);
                }

                /**
                 * 初始化展现子view
                 *
                 * @param data
                 */
                @Override
                public void onPrepareItemContent(ReceivableHistoryBean data) {
                    // The amount is formatted with Utils.formatTosepara and suffixed with the yuan
                    // sign.
                    setText(R.id.title, data.getTitleText());
                    setText(R.id.userName, data.getOperatorName());
                    setText(R.id.money, Utils.formatTosepara(data.getAcceptAmount()) + "元");

                    // Maps the record to one of four display types: acceptChannel 5 with payType 1
                    // gives 1 (offline receipt), and any other channel with payType 2 gives 4
                    // (online refund). Offline rows show the date only; online rows also show hour
                    // and minute.
                    int type = resolveChannelType(data.getAcceptChannel(), data.getPayType());
                    // enable stays true, so the refund entry's state below depends only on
                    // maxEnableRefundMoney: it is disabled when that value is non-null and at most
                    // 0, and null or a positive amount such as 12.5 leaves it enabled.
                    boolean enable = true;
                    switch (type) {
                        case 1:
                            stateView.setText("线下收款");
                            stateView.setTextColor(ReceivablesAcitivity.this.getResources().getColor(R.color.color_status_green));
                            setText(R.id.time, DateTimeUtils.formatDateTime(data.getAcceptTime(), "yyyy-MM-dd"));
                            break;
                        case 2:
                            stateView.setText("线下退款");
                            stateView.setTextColor(ReceivablesAcitivity.this.getResources().getColor(R.color.color_status_red));
                            setText(R.id.time, DateTimeUtils.formatDateTime(data.getAcceptTime(), "yyyy-MM-dd"));
                            break;
                        case 3:
                            stateView.setText("线上收款");
                            stateView.setTextColor(ReceivablesAcitivity.this.getResources().getColor(R.color.color_status_blue));
                            setText(R.id.time, DateTimeUtils.formatDateTime(data.getAcceptTime(), "yyyy-MM-dd HH:mm"));
                            break;
                        case 4:
                            stateView.setText("线上退款");
                            stateView.setTextColor(ReceivablesAcitivity.this.getResources().getColor(R.color.black));
                            setText(R.id.time, DateTimeUtils.formatDateTime(data.getAcceptTime(), "yyyy-MM-dd HH:mm"));
                            break;
                        default:
                            break;
                    }

                    // 是否需要禁用 申请退款
                    getView(R.id.gl_apply_refund).setEnabled(data.maxEnableRefundMoney != null && 0.0 >= data.maxEnableRefundMoney.doubleValue() ? false : enable);
                }

                /**
                 * A row of any type other than 1 (offline receipt) opens the detail screen
                 * directly with enterFrom 2 and returns true without calling super; only offline
                 * receipts reach super.interceptor.
                 */
                @Override
                public boolean interceptor(int position) {

                    ReceivableHistoryBean historyBean = (ReceivableHistoryBean) getData();
                    int type = resolveChannelType(historyBean.getAcceptChannel(), historyBean.getPayType());
                    if (type != 1) {
                        // The listener never reads its View argument, so null is passed.
                        new ViewRecvDetailListener(2).onClick(null);
                        return true;
                    }
                    return super.interceptor(position);
                }

                /**
                 * Menu entries: view detail opens the detail screen with enterFrom 1, and apply
                 * refund opens the refund screen.
                 */
                @Override
                public void registerMenuItemClickListener(ItemExpandMenu itemExpandMenu) {
                    itemExpandMenu.registerMenuItemClickListener(R.id.gl_view_detail, new ViewRecvDetailListener(1));
                    itemExpandMenu.registerMenuItemClickListener(R.id.gl_apply_refund, new RefendListener());
                }

                /**
                 * Channel 5 is treated as offline and any other channel as online; payType 1 is a
                 * receipt and any other pay type a refund. The result is 1 offline receipt, 2
                 * offline refund, 3 online receipt, 4 online refund.
                 */
                private int resolveChannelType(int acceptChannel, int payType) {
                    if (acceptChannel == 5) {
                        return payType == 1 ? 1 : 2;
                    } else {
                        return payType == 1 ? 3 : 4;
                    }
                }

                /**
                 * Sends the row's record as the "SerialData" extra to ApplyRefundActivity with
                 * request code 0, so a RESULT_OK return reloads the list in onActivityResult.
                 */
                class RefendListener implements View.OnClickListener {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("SerialData", (Serializable) RecvHistroy.this.getData());
                        intent.setClass(getContextForRefund(ReceivablesAcitivity.this), ApplyRefundActivity.class);
                        ReceivablesAcitivity.this.startActivityForResult(intent, 0);
                    }

                }

                /**
                 * enterType is sent as "enterFrom": 1 from the expand menu, 2 from a direct tap in
                 * interceptor. The record, its project id and its id go along, and request code 0
                 * routes a RESULT_OK back to a reload.
                 */
                class ViewRecvDetailListener implements View.OnClickListener {

                    public int enterType;

                    public ViewRecvDetailListener(int enterType) {
                        this.enterType = enterType;
                    }

                    @Override
                    public void onClick(View v) {
                        ReceivableHistoryBean historyBean = (ReceivableHistoryBean) RecvHistroy.this.getData();

                        Intent intent = new Intent();
                        intent.putExtra("data", historyBean);
                        intent.putExtra("enterFrom", enterType);
                        intent.putExtra("PROJECT_ID", historyBean.getProjectId());
                        intent.putExtra("ITEM_ID", historyBean.getId());
                        intent.setClass(getContextForDetail(ReceivablesAcitivity.this), GetReceivableDetailActivity.class);
                        ReceivablesAcitivity.this.startActivityForResult(intent, 0);
                    }

                }
            }

        };
    }

    /**
     * page is fixed per call, but the project id, account id, type filter and date texts are read
     * when getHttpObservable runs, so they reflect the fields at request time.
     */
    @Override
    public HttpServicesHolder<?, ReceivabData> getHttpServicesHolder(final int page) {
        return new HttpServicesHolder<IInvoiceService, ReceivabData>() {
            @Override
            public Observable<ReceivabData> getHttpObservable(IInvoiceService service) {
                return service.getInvoiceHistory(ProjectStore.getProjectId(getCurrentActivity(ReceivablesAcitivity.this)),
                        getApp(ReceivablesAcitivity.this).getMainAccountId(),
                        page,
                        getSelectedType(ReceivablesAcitivity.this),
                        startDateText,
                        endDateText);
            }
        };
    }

    /**
     * Appends the page's records to the adapter's list; a null response leaves the list unchanged.
     */
    @Override
    public void renderListDatas(List<ReceivableHistoryBean> datas, ReceivabData retrofitResponseBean) {

        if (retrofitResponseBean != null) {
            datas.addAll(retrofitResponseBean.getHistoryBeens());
        }
    }

    /**
     * Inflates the list body into bodyContainer and assigns the base class's xListView and
     * tv_no_content fields.
     */
    @Override
    public void onCreateContentBody(ViewGroup bodyContainer) {
        View view = View.inflate(context, R.layout.frame_project_list_body_layout, bodyContainer);
        xListView = (XListView) view.findViewById(R.id.lv_list_coupon);
        tv_no_content = (TextView) view.findViewById(R.id.tv_no_content);

        // The add button opens UploadPaymentCertificateActivity with request code 10; it is shown
        // only when the app's function flags include UPLOAD_RECEIPT.
        createButton = (ImageView) view.findViewById(R.id.img_createProject);
        createButton.setImageResource(R.drawable.add_btn);
        createButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getBaseActivity(ReceivablesAcitivity.this), UploadPaymentCertificateActivity.class);
                startActivityForResult(intent, 10);
            }
        });
        if (!(FunctionUtils.hasFunction(((FkhApplication) getApplication()).getFunctionInt(),
                FunctionModel.UPLOAD_RECEIPT))) {
            setCreateVisibility(View.GONE);
        } else {
            setCreateVisibility(View.VISIBLE);
        }

    }

    /**
     * Add button, assigned in onCreateContentBody and shown or hidden through setCreateVisibility.
     */
    public ImageView createButton;

    private void setCreateVisibility(int visibility) {
        ViewUtil.setVisibility(createButton,visibility);
    }


    /**
     * The switcher is bound to this activity; onResume and onActivityResult forward to it.
     */
    @Override
    public void onCreateContentHeader(ViewGroup headerContainer) {
        View view = View.inflate(context, R.layout.frame_unit_project_switcher, headerContainer);
        projectSwitcher = (ProjectSwitcher) view.findViewById(R.id.projectSwitcher);
        projectSwitcher.setActivity(this);
    }
    public ProjectSwitcher projectSwitcher;

    /**
     * Back leaves through onBackEvent; the right icon toggles the search panel and swaps between
     * the search and close icons.
     */
    @Override
    public void onCreateContentTitle(ViewGroup titleContainer) {
        titleBar = new TitleBar(this);
        titleBar.showNormTitleBar();
        titleBar.setTitleText("收款历史");
        titleContainer.addView(titleBar);
        titleBar.setRightImg(R.drawable.title_search);
        titleBar.setBackImgOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitActivity(ReceivablesAcitivity.this);
            }
        });
        titleBar.setRightImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isViewVisible(searchConditionView)) {
                    closeSearchCondition(ReceivablesAcitivity.this);
                }else {
                    ViewUtil.setVisibility(searchConditionView, View.VISIBLE);
                    titleBar.setRightImg(R.drawable.cha);
                }
            }
        });
    }

    /**
     * After the base refresh handling, the type filter returns to -1 and both date texts to null,
     * so a refresh loads unfiltered data.
     */
    @Override
    public void isRefresh(boolean b) {
        super.isRefresh(b);
        selectedType = -1;
        startDateText = null;
        endDateText = null;
    }

    /**
     * If the switcher handled the result, the screen closes with RESULT_OK when
     * ProjectStore.asMeTransporter(app) is false and reloads page 1 otherwise. Any other
     * RESULT_OK, from the detail, refund or upload screens, reloads page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(projectSwitcher.handleActivityResult(requestCode, resultCode, data)){
            if(!ProjectStore.asMeTransporter(app)){
                setResult(RESULT_OK);
                finish();
            }else {
                requestPageData(1);
            }
        }else if(RESULT_OK == resultCode){
            requestPageData(1);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        projectSwitcher.onResume();
    }

    @Override
    public void updateXListViewAttribute(XListView mListView) {
        XListStyle.setXListNewStyleV1(mListView, getResources());
    }

    /**
     * Clears the end field first, so dismissing the picker leaves no end date and btn_search skips
     * its end checks. The picker opens at today; a chosen date fills the field as yyyy-MM-dd and
     * stores its millis in endTime.
     */
    @OnClickEvent(value = "tv_accept_time_end")
    public void tv_accept_time_end(View view) {
        if (RepeatClickUtils.check()){
            return;
        }
        endTimeView.setText("");
        Date currentDate = DateTimeUtils.parseTimeMillis2Date(System.currentTimeMillis(), "yyyy-MM-dd");
        DateYyyyMmDdPickerDialog pickerDialog = new DateYyyyMmDdPickerDialog(context, currentDate);
        pickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdPickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                endTimeView.setText(DateTimeUtils.formatDateTime(date, "yyyy-MM-dd"));
                endTime = date;
            }
        });
        pickerDialog.show();
    }

    /**
     * Same flow as the end picker, writing startTimeView and startTime instead.
     */
    @OnClickEvent(value = "tv_accept_time_start")
    public void tv_accept_time_start(View view) {
        if (RepeatClickUtils.check()){
            return;
        }
        startTimeView.setText("");
        Date currentDate = DateTimeUtils.parseTimeMillis2Date(System.currentTimeMillis(), "yyyy-MM-dd");
        DateYyyyMmDdPickerDialog pickerDialog = new DateYyyyMmDdPickerDialog(context, currentDate);
        pickerDialog.setOnDateTimeSetListener(new DateYyyyMmDdPickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                startTimeView.setText(DateTimeUtils.formatDateTime(date, "yyyy-MM-dd"));
                startTime = date;
            }
        });
        pickerDialog.show();
    }

    /**
     * The panel is inflated unattached and added by hand; a click on its background closes it.
     */
    @Override
    public void onCreateContentContainer(ViewGroup containerLayout) {
        searchConditionView = ViewUtil.inflate(this, R.layout.frame_recv_search_condition, containerLayout, false);
        searchConditionView.setVisibility(View.GONE);
        searchConditionView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeSearchCondition(ReceivablesAcitivity.this);
            }
        });
        containerLayout.addView(searchConditionView);
        // Injection binds the date views, typeButton and the @OnClickEvent handlers from the
        // panel, so it must come after inflation and before typeButton is used.
        ViewInjector.inject(this, searchConditionView);
        typeButton.hiddenTitle();
        typeButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton view, int type, CustomItemChoosenEntity choosenEntity) {
                CustomItemChoosenEntityImpl obj = (CustomItemChoosenEntityImpl) choosenEntity;
                // The chosen entry's "code" goes straight into selectedType and takes effect on
                // the next request.
                setSelectedType(ReceivablesAcitivity.this, ((Integer) obj.getInfo("code")).intValue());
            }
        });

        // Server filter codes: -1 all, 0 offline receipt, 1 online receipt, 2 offline refund.
        // These differ from the 1 to 4 display types of resolveChannelType.
        List<CustomItemChoosenEntity> items = new ArrayList<CustomItemChoosenEntity>();
        items.add(new CustomItemChoosenEntityImpl("全部").putInfo("code", -1));
        items.add(new CustomItemChoosenEntityImpl("线下收款").putInfo("code", 0));
        items.add(new CustomItemChoosenEntityImpl("线上收款").putInfo("code", 1));
        items.add(new CustomItemChoosenEntityImpl("线下退款").putInfo("code", 2));
        typeButton.setCustomItemList(items);
    }

    /**
     * The static helpers below give the anonymous and inner classes access to the activity's
     * members; each one only forwards to the given activity.
     */
    public static void exitActivity(ReceivablesAcitivity activity) {
        activity.onBackEvent();
    }

    public static void closeSearchCondition(ReceivablesAcitivity activity) {
        activity.hideSearchCondition();
    }

    public static CommonAbstractBaseActivity getBaseActivity(ReceivablesAcitivity context) {
        return context.getActivity();
    }

    public static int getSelectedType(ReceivablesAcitivity context) {
        return context.selectedType;
    }

    /**
     * Returns the value it stored.
     */
    public static int setSelectedType(ReceivablesAcitivity context, int selectedType) {
        context.selectedType = selectedType;
        return selectedType;
    }

    public static CommonAbstractBaseActivity getCurrentActivity(ReceivablesAcitivity context) {
        return context.getActivity();
    }

    public static CommonBaseApplication getApp(ReceivablesAcitivity context) {
        return context.app;
    }

    public static Context getContextForRefund(ReceivablesAcitivity context) {
        return context.context;
    }

    public static Context getContextForDetail(ReceivablesAcitivity context) {
        return context.context;
    }

}
