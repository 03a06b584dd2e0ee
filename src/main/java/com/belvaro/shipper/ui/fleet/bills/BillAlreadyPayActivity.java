/*
 * Shows the fleet's paid bills as a paged, refreshable list, with a search panel above it that can
 * be folded away. The panel has a project picker, a status chooser, start and end time pickers and
 * a keyword field, and each one writes to the filter fields on the activity. getHttpServicesHolder
 * reads those fields again every time a page is requested. The confirm button checks the input,
 * folds the panel and reloads the list. onCreateContentContainer sets the toolbar icon, so
 * onCreateContentTitle must already have created toolBar when the container code runs.
 */
package com.belvaro.shipper.ui.fleet.bills;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntityImpl;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.textviews.StandardTextView;
import com.belvaro.common.views.timepicker.DateYyyyMmDdHhMmSsPickerDialog;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.Payment4Wait;
import com.belvaro.shipper.service.api.IPaymentPublic;
import com.belvaro.shipper.ui.finance.personal.PrivateOrderDetailActivity;
import com.belvaro.shipper.ui.project.ProjectManageActivity;
import com.belvaro.shipper.utils.XListStyle;
import com.belvaro.shipper.widget.itemview.ChoiceTextItemView;
import com.belvaro.shipper.widget.itemview.EditTextItemView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BillAlreadyPayActivity extends RefreshListRetrofitActivity<XListView, Payment4Wait, EntityListResp<Payment4Wait>> {


    /**
     * View references filled in by onCreateContentTitle (toolBar) and onCreateContentContainer
     * (the search panel and its child views).
     */
    public ToolBar     toolBar;
    public View        conditionView;
    public ChoiceTextItemView projectView;
    public CustomItemChosenButton statusButton;
    public ChoiceTextItemView  startTimeView;
    public ChoiceTextItemView  endTimeView;
    public EditTextItemView    keywordsView;

    /**
     * Filter state that the request builder reads each time a page loads. A null project means
     * nothing was restored or picked, or that the "all projects" entry was picked; a null
     * startTime or endTime leaves that bound unset.
     */
    public Projectline project;
    public Long        startTime;
    public Long        endTime;
    /**
     * Defaults to 3, the code carried by the first status option ("全部", all), which is selected
     * when the panel is built.
     */
    public Integer     status = 3;

    @Override
    public BaseAdapter createTempBaseAdapter() {
        // Binds each Payment4Wait in mDatas to one row of the paid-bill item layout.
        return new CommonAdapter<Payment4Wait>(BillAlreadyPayActivity.this, mDatas, R.layout.item_finance_paywaybill_fleet_payed) {
            @Override
            public void convert(ViewHolder holder, final Payment4Wait item) {
                holder.setText(R.id.tv_waybill_no, item.getWaybillNo());

                setStandardText(holder, R.id.st_program, item.getProgramName());
                setStandardText(holder, R.id.st_licence_plate, item.getLicensePlateNo());
                setStandardText(holder, R.id.st_recv_user, item.getFleetComposePayeeInfo());

                // The first money field shows the bill's total price and the second the amount
                // paid to the driver, both formatted with a currency unit.
                setStandardText(holder, R.id.st_pay_driver, NumberUtils.getMoneyWithUnitStrig(item.getTotalPrice()));
                setStandardText(holder, R.id.st_real_pay, NumberUtils.getMoneyWithUnitStrig(item.getPayDriverAmount()));
                setStandardText(holder, R.id.st_pay_time,
                        DateTimeUtils.formatDateTime(item.getPayFleetTime(), "yyyy-MM-dd HH:mm:ss"));

                setStatusText((TextView) holder.getView(R.id.tv_status), item.getPayDriverStatus());
                // Tapping a row opens the order detail screen, passing the waybill id and the
                // marker "fleet" as the source.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("waybillId", item.getWaybillId());
                        bundle.putString("from", "fleet");
                        ActivityUtils.gotoModel(mThisActivity, PrivateOrderDetailActivity.class, bundle);
                    }
                });

            }

            /*
             * 设置状态
             */
            private void setStatusText(TextView view, int status) {
                // Maps the payment status code to a label and colour: 0 is pending payment, 1 is
                // processing, and 2 and 5 are both shown as paid. Any other code, for example 3,
                // falls to the default "初始化" (initializing) label in red.
                switch (status) {
                    case 0:
                        view.setText("待支付");
                        ViewUtil.setTextViewColor(view,R.color.color_939393);
                        break;
                    case 1:
                        view.setText("处理中");
                        ViewUtil.setTextViewColor(view,R.color.color_0071db);
                        break;
                    case 2:
                        view.setText("已支付");
                        ViewUtil.setTextViewColor(view,R.color.color_10b13a);
                        break;
                    case 5:
                        view.setText("已支付");
                        ViewUtil.setTextViewColor(view,R.color.color_10b13a);
                        break;
                    default:
                        view.setText("初始化");
                        ViewUtil.setTextViewColor(view,R.color.color_ff0054);
                        break;
                }
            }

            // Fills the content part of a StandardTextView row field, so every id passed here must
            // be a StandardTextView in the item layout.
            private void setStandardText(ViewHolder holder, int rid, String value) {
                StandardTextView view = (StandardTextView) holder.getView(rid);
                view.setContentText(value);
            }
        };
    }

    @Override
    public HttpServicesHolder<?, EntityListResp<Payment4Wait>> getHttpServicesHolder(final int page) {
        return new HttpServicesHolder<IPaymentPublic, EntityListResp<Payment4Wait>>() {
            @Override
            public Observable<EntityListResp<Payment4Wait>> getHttpObservable(IPaymentPublic httpService) {
                // All values are taken when the observable is built, so edits in the panel change
                // nothing until the next load. compareFlg is always -1. The keyword text is read
                // with null as the fallback value.
                long fleetId     = app.getUserId_2();
                Long projectId   = project != null ? Long.valueOf(project.getId()) : null;
                Integer status   = BillAlreadyPayActivity.this.status;
                Integer compareFlg = -1;
                String keywords  = ViewUtil.getText(keywordsView.getEditText(),null);
                return httpService.logisticPayBill(fleetId,
                        projectId, null, 
                        status, compareFlg, null, keywords, 
                        startTime, endTime, page
                       );
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request code 0 with RESULT_OK, and only runs when a result intent carries a
        // "project" extra.
        if(requestCode == 0 && resultCode == Activity.RESULT_OK){
            project = (Projectline) IntentUtil.getSerializable(data,"project");
            if(project != null){
                projectView.setText(project.getProjectName());
                // The "全部项目" (all projects) entry keeps its name on screen but clears project to
                // null, and that null is what gets stored.
                if("全部项目".equals(project.getProjectName())){
                    project = null;
                }
                ProjectStore.saveProjectline(this,project);
            }
        }
    }

    @Override
    public boolean paramterFoundError() {
        // Reports a parameter error whenever no project is set, in addition to the base class's
        // own checks.
        return project == null || super.paramterFoundError();
    }

    @Override
    public void renderListDatas(List<Payment4Wait> resultList, EntityListResp<Payment4Wait> resultObject) {
        // Appends the data list from the response to the list being rendered.
        addListToRenderList(resultObject.getData(), resultList);
    }

    @Override
    public void updateXListViewAttribute(XListView listView) {
        XListStyle.setXListNewStyleV1(listView, getResources());
    }

    @Override
    public void onCreateContentContainer(ViewGroup mContentContainer) {

        // Restores the last stored project, if there is one, before the panel is built, so the
        // following branch can decide whether to show the panel.
        if(ProjectStore.isStoredProject(getActivity())){
            project = ProjectStore.getProjectline(BillAlreadyPayActivity.this);
        }

        conditionView = View.inflate(BillAlreadyPayActivity.this, R.layout.frame_search_condition_alreadypay_fleet, null);
        mContentContainer.addView(conditionView);

        projectView = (ChoiceTextItemView) conditionView.findViewById(R.id.kv_project);
        statusButton = (CustomItemChosenButton) conditionView.findViewById(R.id.cicb_status);
        startTimeView = (ChoiceTextItemView) conditionView.findViewById(R.id.kv_start_time);
        endTimeView = (ChoiceTextItemView) conditionView.findViewById(R.id.kv_end_time);
        keywordsView = (EditTextItemView) conditionView.findViewById(R.id.et_keywords);

        // With a project the panel starts folded and the toolbar shows the search icon; without
        // one the panel stays open and shows the close icon.
        if(project != null){
            projectView.setText(project.getProjectName());
            ViewUtil.setVisibility(conditionView,false);
            toolBar.setRightImageRes(R.drawable.title_search);
        }else {
            ViewUtil.setVisibility(conditionView,true);
            toolBar.setRightImageRes(R.drawable.cha);
        }

        projectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectManageActivity.start(mThisActivity, false, true, false, "", 2, false, 0);
            }
        });



        // Status filter codes sent to the server: "全部" (all) is 3, "已支付" (paid) is 1 and "处理中"
        // (processing) is 2.
        List<CustomItemChoosenEntity> list = new ArrayList<>();
        list.add(new CustomItemChoosenEntityImpl("全部").putInfo("status", 3));
        list.add(new CustomItemChoosenEntityImpl("已支付").putInfo("status", 1));
        list.add(new CustomItemChoosenEntityImpl("处理中").putInfo("status", 2));
        statusButton.setCustomItemList(list);
        statusButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton sourceView, int choosenItemPos, CustomItemChoosenEntity customEntity) {
                CustomItemChoosenEntityImpl entity = (CustomItemChoosenEntityImpl) customEntity;
                // Choosing a status only updates the field; the list reloads after confirm.
                status = (Integer) entity.getInfo("status");

            }
        });
        // Selects "全部", which matches the default status of 3.
        statusButton.choicePosition(0);

        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current startTime, which is null until the user first
                // picks a time; the chosen value is stored as epoch milliseconds and displayed as
                // yyyy-MM-dd HH:mm:ss.
                DialogUtils.displayPickFullTime(context,startTime,new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
                    @Override
                    public void OnDateTimeSet(AlertDialog dialog,long date) {
                        startTime = date;
                        startTimeView.setText(DateTimeUtils.formatDateTime(date,"yyyy-MM-dd HH:mm:ss"));
                    }
                });
            }
        });
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.displayPickFullTime(context,endTime,new DateYyyyMmDdHhMmSsPickerDialog.OnDateTimeSetListener() {
                    @Override
                    public void OnDateTimeSet(AlertDialog dialog,long date) {
                        endTime = date;
                        endTimeView.setText(DateTimeUtils.formatDateTime(date,"yyyy-MM-dd HH:mm:ss"));
                    }
                });
            }
        });

        // Restricts what characters can be typed into the keyword field.
        keywordsView.setFilters(RegexFilters.SEARCH_CONDITION);

        conditionView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation stops the reload. With no project a prompt asks the user to pick one
                // first. If both times are set and the start is later than the end, for example a
                // start of 10:00 and an end of 09:00 on the same day, a prompt says the start may
                // not be after the end.
                if(project == null){
                    ToastUtil.showMessage("请先选择项目");
                    return;
                }
                if(startTime != null && endTime != null && DateTimeUtils.after(new Date(startTime), new Date(endTime))){
                    ToastUtil.showMessage("开始时间不能大于结束时间");
                    return;
                }

                // Clicking the toolbar's right button folds the panel and switches its icon, then
                // the list reloads with the current filters.
                toolBar.performRightClick();
                refreshData();
            }
        });

    }

    @Override
    public void onCreateContentTitle(ViewGroup mContentTitle) {
        toolBar = new ToolBar(BillAlreadyPayActivity.this);
        toolBar.setTitle("已支付订单");
        // Right-side mode 1 is used together with an image resource and a click listener, so the
        // right side works as an image button.
        toolBar.setRightMode(1);
        toolBar.setRightImageRes(R.drawable.cha);
        toolBar.setRightFunClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the panel. The listener receives true when the panel ends up visible,
                // which shows the close icon; otherwise the search icon is shown.
                ViewUtil.toggleViewVisible(conditionView, new IResultListener<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        toolBar.setRightImageRes(result?R.drawable.cha:R.drawable.title_search);
					}
				});
            }
        });
        mContentTitle.addView(toolBar);



    }
}
