/*
 * Shows a paged list of private-payment waybills for the current project, filtered by payment
 * status and keyword chosen in a search panel that starts hidden. The base refresh-list activity
 * asks getHttpServicesHolder for each page, and that request reads the shared statusValue and
 * keyword fields. renderListDatas then appends each response to the rendered list. Tapping a row
 * opens either the waybill payment screen or a detail screen. A project switch, or an OK result
 * from another screen, resets the filters and reloads.
 */
package com.belvaro.shipper.ui.finance.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.interfaces.EmptyClickListener;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntityImpl;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.keyvalueview.KeyValueEditText;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.common.views.titleview.ToolBar;
import com.belvaro.common.widget.ProjectSwitcher;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.PayPublicOrderStatus;
import com.belvaro.shipper.entity.PeyListEntity;
import com.belvaro.shipper.service.api.IPaymentPublic;
import com.belvaro.shipper.ui.finance.wait4pay.PayWaybillPrivatePluginActivity;
import com.belvaro.shipper.utils.XListStyle;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 对私支付
 */
public class PayPrivateOrderActivity extends RefreshListRetrofitActivity<XListView, PeyListEntity, EntityListResp<PeyListEntity>> {
    public View searchConditionView;
    public EditText searchEditText;
    public ProjectSwitcher projectSwitcher;
    public ToolBar toolBar;
    public CustomItemChosenButton statusChooser;
    /**
     * Sent as-is with every page request. The search button sets it, and a project switch or an OK
     * result resets it to null.
     */
    public String keyword;
    /**
     * Holds the "status" info of the chosen entry: null for 全部, 2 for 已支付, 5 for 已完结. Sent
     * unchanged with every page request.
     */
    public Integer statusValue;

    @Override
    public void onCreateContentContainer(ViewGroup containerView) {
        searchConditionView = View.inflate(this, R.layout.frame_search_condition_order4private, null);
        containerView.addView(searchConditionView);
        // The panel starts hidden. Only toggleSearchPanel shows or hides it, from the toolbar icon
        // or after a search.
        searchConditionView.setVisibility(View.GONE);
        // Setting any click listener makes the panel clickable, so taps on it are consumed there
        // and do not reach the views underneath.
        searchConditionView.setOnClickListener(new EmptyClickListener());
        final KeyValueView statusView = (KeyValueView) searchConditionView.findViewById(R.id.kv_status);
        statusChooser = (CustomItemChosenButton) searchConditionView.findViewById(R.id.custom_item);
        List<CustomItemChoosenEntity> entities = new ArrayList<CustomItemChoosenEntity>();

        // The chooser listener casts this info to Integer, so every entry must hold an Integer or
        // null.
        entities.add(new CustomItemChoosenEntityImpl("全部").putInfo("status", null));
        entities.add(new CustomItemChoosenEntityImpl("已支付").putInfo("status", 2));
        entities.add(new CustomItemChoosenEntityImpl("已完结").putInfo("status", 5));
        statusChooser.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton customItemChoosenButton, int i, CustomItemChoosenEntity customItemChoosenEntity) {
                CustomItemChoosenEntityImpl choic = (CustomItemChoosenEntityImpl) customItemChoosenEntity;
                // Changing the choice only stores the value and updates the label. It takes effect
                // at the next refresh, for example when the search button is pressed.
                statusValue = (Integer) choic.getInfo("status");
                statusView.setValue(choic.getText());
            }
        });
        statusChooser.setCustomItemList(entities);
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the status row forwards to the chooser button, which offers the entries
                // listed above.
                statusChooser.performClick();
            }
        });
        searchEditText = ((KeyValueEditText) searchConditionView.findViewById(R.id.kv_editText)).getEditText();
        searchEditText.setFilters(RegexFilters.SEARCH_CONDITION);
        searchConditionView.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is captured before the box is cleared. From then on the query uses
                // only this field, even though the box looks empty.
                keyword = ViewUtil.getText(searchEditText, null);
                ViewUtil.setText(searchEditText, "");
                toggleSearchPanel();
                refreshData();
            }
        });
    }

    @Override
    public void onCreateContentTitle(ViewGroup containerView) {
        toolBar = new ToolBar(this);
        containerView.addView(toolBar);
        toolBar.setTitle("对私支付订单");
        toolBar.setRightMode(1);
        toolBar.setRightImageRes(R.drawable.title_search);
        toolBar.setRightFunClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSearchPanel();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        projectSwitcher.onResume();
    }

    private void toggleSearchPanel() {
        // The icon is chosen from the visibility before the switch. A visible panel is about to
        // close, so the search icon returns; a hidden one is about to open, so the close icon
        // shows.
        toolBar.setRightImageRes(ViewUtil.isViewVisible(searchConditionView)?R.drawable.title_search:R.drawable.cha);
        ViewUtil.switchViewVisible(searchConditionView);
    }


    @Override
    public void updateXListViewAttribute(XListView listView) {
        XListStyle.setXListNewStyleV1(listView,getResources());
    }

    @Override
    public void onCreateContentHeader(ViewGroup containerView) {
        projectSwitcher = new ProjectSwitcher(this);
        containerView.addView(projectSwitcher);
        // The switcher works through this activity, and onActivityResult offers every result to it
        // before any other handling.
        projectSwitcher.setActivity(this);
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        // mDatas is the base class's list. renderListDatas appends each page to it, and this
        // adapter draws it.
        return new CommonAdapter<PeyListEntity>(this,mDatas, R.layout.list_item_order_for_private) {
            @Override
            public void convert(ViewHolder helper, final PeyListEntity entity) {

                helper.setText(R.id.tv_time, DateTimeUtils.formatDateTime(entity.getLastUpdateTime(),"yyyy-MM-dd HH:mm:ss"));
                helper.setText(R.id.tv_order_nu, entity.getWaybillNo());
                helper.setText(R.id.tv_plan_name, entity.getProgramName());
                helper.setText(R.id.tv_licence_plate, entity.getLicensePlateNo());
                // The raw pay-driver status code is mapped to a display name for the row.
                helper.setText(R.id.tv_status, PayPublicOrderStatus.getNamebyCode(entity.getPayDriverStatus()));

                helper.setText(R.id.tv_recv_info, entity.getComposeInfoPrivate());
                helper.setText(R.id.tv_recv_amount, DataFormatUtil.RMB_Simple.format(entity.getTotalPrice()));
                helper.setText(R.id.tv_real_pay, NumberUtils.getMoneyWithUnitStrig(entity.getPayDriverAmount()));
                helper.setText(R.id.tv_pre_pay_amount, NumberUtils.getMoneyWithUnitStrig(entity.getPrePayAmount()));
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The bundle is used only in the detail branch below.
                        bundle.putLong("waybillId",entity.getWaybillId());
                        //仍需支付且状态为0、2、3时跳转至运单支付页
                        if (entity.getNeedPay() > 0 && (entity.getPayDriverStatus() == 0
                                || entity.getPayDriverStatus() == 2
                                || entity.getPayDriverStatus() == 3)) {
                            // The id goes as a string under "billIds", with request code 10.
                            // onActivityResult does not check the code, so any OK result the
                            // switcher does not claim resets and reloads.
                            startActivityForResult(new Intent(mThisActivity, PayWaybillPrivatePluginActivity.class).putExtra("billIds", entity.getWaybillId() + "").putExtra("from", "privateOrder"), 10);
                        } else {//其他跳转至详情页
                            // Rows that need no payment, or have a status other than 0, 2 or 3,
                            // open the detail screen keyed by waybillId.
                            ActivityUtils.gotoModel(mThisActivity, PrivateOrderDetailActivity.class, bundle);
                        }
                    }
                });
            }
        };
    }

    @Override
    public HttpServicesHolder<?, EntityListResp<PeyListEntity>> getHttpServicesHolder(final int pageNum) {

        return new HttpServicesHolder<IPaymentPublic, EntityListResp<PeyListEntity>>() {
            @Override
            public Observable<EntityListResp<PeyListEntity>> getHttpObservable(IPaymentPublic serviceInterface) {
                // Built per page with the current user, project, statusValue, keyword and pageNum,
                // so filter changes apply to the next load.
                return serviceInterface.listsbpDriver(app.getUserId_2(), ProjectStore.getProjectId(context),statusValue,keyword,pageNum);
            }
        };
    }

    @Override
    public void renderListDatas(List<PeyListEntity> datas, EntityListResp<PeyListEntity> httpRespObj) {
        // Appends the response's data to datas instead of replacing it.
        addListToRenderList(httpRespObj.getData(),datas);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switcher claims results it started itself. Only unclaimed results fall through to
        // the RESULT_OK branch.
        if (projectSwitcher.handleActivityResult(requestCode, resultCode, data)) {
            // After a project switch, if this role check returns true the screen closes; otherwise
            // the list reloads for the new project.
            if (ProjectStore.judgeMeSenderOrConsignee(app)) {
                finish();
            } else {
                // Selects the first entry, 全部, and clears the keyword before reloading.
                statusChooser.choicePosition(0);
                keyword = null;
                refreshData();
            }
        } else {
            // A result is acted on only when RESULT_OK; cancelled screens leave the list and
            // filters as they were.
            if (resultCode == RESULT_OK) {
                statusChooser.choicePosition(0);
                keyword = null;
                refreshData();
            }
        }
    }
}
