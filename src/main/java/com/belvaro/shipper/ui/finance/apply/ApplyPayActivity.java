/*
 * Shows a paged, refreshable list of payment applications for the current project, filtered by a
 * status code and a keyword taken from a search panel that toggles out of the title bar. Each row
 * can expand into a menu with cancel and rollback actions. Each action shows a confirm dialog and
 * then calls cancelPayApply, with a rollback flag of false or true; on success it removes the
 * entity from the shared list and redraws. A refresh icon on a row fetches that record again and
 * replaces it in place. The static nested classes reach the activity's context, app and list only
 * through the static accessor methods, by way of the chain holder.adapter.activity.
 */
package com.belvaro.shipper.ui.finance.apply;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntityImpl;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.expandListItemView.ItemExpandMenu;
import com.belvaro.common.views.searchview.SearchConditionToggleTitle;
import com.belvaro.common.widget.ProjectSwitcher;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.adapter.MenuHolderAdapterImpl;
import com.belvaro.shipper.entity.ApplyPayEntity;
import com.belvaro.shipper.service.api.IPaymentPublic;
import com.belvaro.shipper.utils.XListStyle;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请支付单列表界面
 */
public class ApplyPayActivity extends RefreshListRetrofitActivity<XListView,ApplyPayEntity,EntityListResp<ApplyPayEntity>> {
    /**       search     **/
    public ApplyPaySearchConditionToggleTitle 	searchConditionTitle = new ApplyPaySearchConditionToggleTitle();
    /**       切换项目     **/
    public ProjectSwitcher projectSwitcher;

    public Boolean flag;

    @Override
    public void onCreateContentContainer(ViewGroup mViewGroup) {
        // The base container is built first, then the search control view is attached to it.
        // onControlViewBind injects the keyword input and status chooser, and getKeyword and
        // getSelectedCode read them later.
        super.onCreateContentContainer(mViewGroup);
        searchConditionTitle.<com.belvaro.shipper.ui.finance.apply.ApplyPayActivity.ApplyPaySearchConditionToggleTitle>generateControlViewAndAttachToParent(this, R.layout.search_condition_apply_pay, mViewGroup);
    }

    @Override
    public void onCreateContentHeader(ViewGroup headerContainer) {
        // Every request in this file reads its project id from ProjectStore, and a project change
        // reported back through onActivityResult reloads the list.
        projectSwitcher = new ProjectSwitcher(this);
        headerContainer.addView(projectSwitcher);
        projectSwitcher.setActivity(this);
    }

    @Override
    public void onCreateContentTitle(ViewGroup mTitleContainer) {
        searchConditionTitle.setToggleResource(R.drawable.cha, R.drawable.title_search);
        searchConditionTitle.<com.belvaro.shipper.ui.finance.apply.ApplyPayActivity.ApplyPaySearchConditionToggleTitle>generateTitleViewAndAttachToParent(this, "申请支付记录", mTitleContainer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only when the switcher reports that it handled this result is the list reloaded; other
        // results pass through with no reload.
        if(projectSwitcher.handleActivityResult(requestCode, resultCode, data)){
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded on every resume, after the base activity's own resume handling.
        projectSwitcher.onResume();
    }

    @Override
    public void renderListDatas(List<ApplyPayEntity> mDatas, EntityListResp<ApplyPayEntity> baseResp) {
        // mDatas is the same list object handed to ApplyPayAdapter in createTempBaseAdapter, so
        // rows rendered here are the rows that the later remove and replace calls act on.
        addListToRenderList(baseResp.getData(), mDatas);
    }

    @Override
    public HttpServicesHolder<?, EntityListResp<ApplyPayEntity>> getHttpServicesHolder(
            final int page) {

        // The observable is built when a page is requested, so it carries the search state at that
        // moment. After btn_search confirms a new keyword or status, the next refreshData sends
        // the new filters.
        return new HttpServicesHolder<IPaymentPublic, EntityListResp<ApplyPayEntity>>(){
            @Override
            public Observable<EntityListResp<ApplyPayEntity>> getHttpObservable(IPaymentPublic iService) {
                // The status code is null until the user picks an entry, and -1 once the
                // all-statuses entry is picked. The keyword is null when ViewUtil.getText falls
                // back to its default.
                return iService.listPayApply(
                        app.getUserId_2(),
                        ProjectStore.getProjectId(context),
                        searchConditionTitle.getSelectedCode(),
                        searchConditionTitle.getKeyword(),
                        page
                );
            }
        };
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        // The adapter gets the activity itself, which the nested request and dialog classes reach
        // through holder.adapter.activity, and the same mDatas list that renderListDatas fills.
        return new ApplyPayAdapter(this, context, mDatas);
    }

    /**
     * The static accessors below hand the static nested classes the activity's context, app and
     * mThisActivity. Several of them return the same field under different names.
     */
    public static Context getContextForAdapter(ApplyPayActivity thisActivity) {
        return thisActivity.context;
    }

    public static Context getContextForList(ApplyPayActivity thisActivity) {
        return thisActivity.context;
    }

    public static CommonBaseApplication getAppForRequest(ApplyPayActivity thisActivity) {
        return thisActivity.app;
    }

    @Override
    public void updateXListViewAttribute(XListView mListView) {
        XListStyle.setListViewSeparateLineStyle(mListView,getResources());
    }

    public static Context getContextForCancel(ApplyPayActivity thisActivity) {
        return thisActivity.context;
    }

    public static CommonBaseApplication getAppForCancel(ApplyPayActivity thisActivity) {
        return thisActivity.app;
    }

    public static CommonAbstractBaseActivity getActivityForCancel(ApplyPayActivity thisActivity) {
        return thisActivity.mThisActivity;
    }

    public static CommonBaseApplication getAppForCancelRequest(ApplyPayActivity thisActivity) {
        return thisActivity.app;
    }

    public static CommonAbstractBaseActivity getActivityForCancelRequest(ApplyPayActivity thisActivity) {
        return thisActivity.mThisActivity;
    }

    /**
     * Called after the shared list has lost an item, so the list view redraws without it.
     */
    public static void notifyListChanged(ApplyPayActivity thisActivity) {
        thisActivity.notifyListDataSetChanged();
    }

    public static void notifyListChangedAfterRollback(ApplyPayActivity thisActivity) {
        thisActivity.notifyListDataSetChanged();
    }
    public static CommonAbstractBaseActivity getActivityForRollbackDialog(ApplyPayActivity thisActivity) {
        return thisActivity.mThisActivity;
    }
    public static CommonAbstractBaseActivity getActivityForRollbackRequest(ApplyPayActivity thisActivity) {
        return thisActivity.mThisActivity;
    }
    public static CommonAbstractBaseActivity getActivityForUpdate(ApplyPayActivity thisActivity) {
        return thisActivity.mThisActivity;
    }
    public static Context	getContextForUpdate(ApplyPayActivity thisActivity) {
        return thisActivity.context;
    }
    public static CommonBaseApplication	getAppForUpdate(ApplyPayActivity thisActivity) {
        return thisActivity.app;
    }
    public static void	   notifyListAfterUpdate(ApplyPayActivity activity) {
        activity.notifyListDataSetChanged();
    }
    /**
     * A non-static inner class, so btn_search can reach ApplyPayActivity.this.refreshData.
     */
    class ApplyPaySearchConditionToggleTitle extends SearchConditionToggleTitle {
        @ViewResource("et_keywords")
        public EditText keywordsInput;
        @ViewResource("custom_item")
        public CustomItemChosenButton customItemButton;
        /**
         * Null until the user picks an entry in customItemButton; set by the click listener in
         * onControlViewBind.
         */
        public CustomItemChoosenEntityImpl selectedItem;

        public String getKeyword(){
            return ViewUtil.getText(keywordsInput, null);
        }

        public Integer getSelectedCode(){
            // Every entry built in onControlViewBind stores an int under "code", so the cast reads
            // it back as an Integer. Example: picking the entry stored with 2 returns 2, and
            // picking the first entry returns -1, not null.
            return selectedItem != null  ? (Integer) selectedItem.getInfo("code") : null;
        }
        @OnClickEvent("btn_confirm")
        public void btn_search(final View v){
            // A click that RepeatClickUtils.check flags is dropped, so one tap cannot start two
            // reloads.
            if (RepeatClickUtils.check()){ return; }
            // The panel is hidden first and then the list reloads from the current keyword and
            // selected code.
            this.toggleVisibility();
            ApplyPayActivity.this.refreshData();
        }

        @Override
        public void onControlViewBind(View rootControlView) {
            // Injection has to come before the two lines below, which use keywordsInput and
            // customItemButton.
            ViewInjector.inject(this, rootControlView);
            keywordsInput.setHint("请输入运单号/驾驶员/车牌号");


            // Eight entries, codes -1 to 6 in display order. The code, not the label, is what
            // getSelectedCode sends to listPayApply.
            List<CustomItemChoosenEntity> datas = new ArrayList<>();
            datas.add(new CustomItemChoosenEntityImpl("全部状态").putInfo("code", -1));
            datas.add(new CustomItemChoosenEntityImpl("初始化").putInfo("code", 0));
            datas.add(new CustomItemChoosenEntityImpl("待复核").putInfo("code", 1));
            datas.add(new CustomItemChoosenEntityImpl("复核通过").putInfo("code", 2));
            datas.add(new CustomItemChoosenEntityImpl("复核不通过").putInfo("code", 3));
            datas.add(new CustomItemChoosenEntityImpl("处理中").putInfo("code", 4));
            datas.add(new CustomItemChoosenEntityImpl("支付失败").putInfo("code", 5));
            datas.add(new CustomItemChoosenEntityImpl("支付成功").putInfo("code", 6));

            customItemButton.setCustomItemList(datas);
            customItemButton.hiddenTitle();
            customItemButton.setOnCustomItemClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
                @Override
                public void onItemChoosenButtonClick(CustomItemChosenButton button, int position, CustomItemChoosenEntity data) {
                    // The choice is only stored here; it reaches the server at the next
                    // btn_search, not at once.
                    selectedItem = (CustomItemChoosenEntityImpl) data;
                }
            });
        }
    }

    /**
     * Each row is an ItemExpandMenu made of a content layout and a menu layout. The holder fills
     * the content and sets which menu items show.
     */
    public static class ApplyPayAdapter extends MenuHolderAdapterImpl<ApplyPayEntity> {
        public final ApplyPayActivity activity;

        public ApplyPayAdapter(final ApplyPayActivity thisActivity, final Context context, final List list) {
            super(context, list);
            this.activity = thisActivity;
        }

        /**
         * All three accessors return the same mDatas list the activity renders, so removals and
         * replacements made through them show after notifyListDataSetChanged.
         */
        public static List getListForRemove(ApplyPayAdapter adapter) {
            return adapter.mDatas;
        }

        public static List getListForRollback(ApplyPayAdapter adapter) {
            return adapter.mDatas;
        }

        public static List getListForReplace(ApplyPayAdapter adapter) {
            return adapter.mDatas;
        }

        @Override
        public void onInitItemExpandMenu(final ItemExpandMenu itemExpandMenu) {
            itemExpandMenu.setItemContentView(R.layout.list_item_apply_pay);
            itemExpandMenu.setItemMenuView(R.layout.popup_layout_menu_apply_pay);
        }

        @Override
        public MenuHolderAdapterImpl<ApplyPayEntity>.MenuViewContainer<ApplyPayEntity> instanceViewContainer(final View contentItemView) {
            return new ApplyPayEntityHolder(contentItemView);
        }

        @Override
        public boolean forceNewViewInstance() {
            return true;
        }

        class ApplyPayEntityHolder extends MenuViewContainer<ApplyPayEntity> {
            @ViewResource("tv_car_info")
            public TextView carInfoView;
            @ViewResource("tv_waybill_no")
            public TextView waybillNoView;
            @ViewResource("tv_pay_amount")
            public TextView payAmountView;
            @ViewResource("tv_recv_account")
            public TextView recvAccountView;
            @ViewResource("tv_apply_time")
            public TextView applyTimeView;
            @ViewResource("tv_status")
            public TextView statusView;
            @ViewResource("tv_last_update")
            public TextView lastUpdateView;
            @ViewResource("tv_refund_reson")
            public TextView refundReasonView;
            @ViewResource("img_fresh_item")
            public ImageView freshItemView;
            @ViewResource("tv_pay_company")
            public TextView payCompanyView;
            @ViewResource("tv_pay_channel")
            public TextView payChannelView;

            // Owning adapter, reached by the request and dialog callbacks of this item
            public final ApplyPayAdapter adapter = ApplyPayAdapter.this;

            public ApplyPayEntityHolder(final View contentItemView) {
                super(contentItemView);
                // Fields are injected straight after the base constructor, so they are bound
                // before onPrepareItemContent fills them.
                ViewInjector.inject(this, contentItemView);
            }

            @Override
            public void onPrepareItemContent(final ApplyPayEntity applyPayEntity) {
                ViewUtil.setText(this.waybillNoView, applyPayEntity.getWaybillNo());
                ViewUtil.setText(this.payAmountView, DataFormatUtil.RMB_Flex.format(applyPayEntity.getApplyAmount()));
                ViewUtil.setText(this.carInfoView, applyPayEntity.getComposeCarInfo());
                // A non-null glpStatus wins: it is formatted with formatGLP. Only when it is null
                // is the plain status formatted with format.
                if (applyPayEntity.getGlpStatus() != null) {
                    ViewUtil.setText(this.statusView, IPaymentPublic.ApplyPayFormat.formatGLP(applyPayEntity.getGlpStatus().intValue()));
                }
                else {
                    ViewUtil.setText(this.statusView, IPaymentPublic.ApplyPayFormat.format(applyPayEntity.getStatus()));
                }
                ViewUtil.setText(this.recvAccountView, applyPayEntity.getRecvAccountInfo());
                // Apply time and last update time use the same full date and time pattern.
                ViewUtil.setText(this.applyTimeView, DateTimeUtils.formatDateTime(applyPayEntity.getApplyTime(), "yyyy-MM-dd HH:mm:ss"));
                ViewUtil.setText(this.lastUpdateView, DateTimeUtils.formatDateTime(applyPayEntity.getLastUpdateTime(), "yyyy-MM-dd HH:mm:ss"));
                if (TextUtils.isEmpty(applyPayEntity.getRemark())) {
                    ViewUtil.setVisibility(this.refundReasonView, true);
                }
                else {
                    ViewUtil.setText(this.refundReasonView, applyPayEntity.getRemark());
                    ViewUtil.setVisibility(this.refundReasonView, true);
                }
                // The refresh icon shows only for entities whose isUpdateBtn is true, and its
                // click handler is img_fresh_item below.
                ViewUtil.setVisibility(this.freshItemView, applyPayEntity.isUpdateBtn());
                ViewUtil.setText(this.payCompanyView, applyPayEntity.getCompanyName());
                ViewUtil.setText(this.payChannelView, applyPayEntity.getPaymentChannelDesc());
            }

            @OnClickEvent("img_fresh_item")
            public void img_fresh_item(final View v) {
                // With no entity bound to the holder the click does nothing.
                final ApplyPayEntity entity = getData();
                if (entity != null) {
                    // Request and observer both get this holder and the entity read now. The
                    // observer later compares ids before writing the response into the list.
                    HttpClient.sendRequest(ApplyPayActivity.getActivityForUpdate(ApplyPayAdapter.this.activity), new UpdateRecordRequest(this, entity), new UpdateRecordObserver(this, entity));
                }
            }

            @Override
            public boolean interceptor(final int position) {
                final ApplyPayEntity order = getData();
                // Returns true when the entity has its refresh button, or when
                // ApplyPayFormat.interceptor accepts its status. Evaluation stops at the first
                // true, so super.interceptor runs only when neither entity check holds.
                return order.isUpdateBtn() || IPaymentPublic.ApplyPayFormat.interceptor(order.getStatus()) || super.interceptor(position);
            }

            @Override
            public void registerMenuItemClickListener(final ItemExpandMenu itemExpandMenu) {
                // One listener of each kind per holder. Each reads holder.getData only when the
                // user confirms, so it acts on the entity the holder shows at that moment.
                itemExpandMenu.registerMenuItemClickListener(R.id.gl_cancel, new CancelMenuClickListener(this));
                itemExpandMenu.registerMenuItemClickListener(R.id.gl_rollback, new RollbackMenuClickListener(this));
            }

            @Override
            public void onPrepareItemMenu(final ItemExpandMenu itemExpandMenu, final ApplyPayEntity entity) {
                // Cancel shows only for status 1. Rollback shows only when the status is 1 and
                // isCallBackBtn is true.
                super.onPrepareItemMenu(itemExpandMenu, entity);
                if (entity.getStatus() == 1) {
                    itemExpandMenu.getMenuView(R.id.gl_cancel).setVisibility(View.VISIBLE);
                    if (entity.isCallBackBtn()) {
                        // With isCallBackBtn true both the rollback item and its separator line
                        // show; with it false both are gone, while cancel stays visible.
                        this.setMenuITemsVisiable(itemExpandMenu, View.VISIBLE);
                    }
                    else {
                        this.setMenuITemsVisiable(itemExpandMenu, View.GONE);
                    }
                }
                else {
                    itemExpandMenu.getMenuView(R.id.gl_cancel).setVisibility(View.GONE);
                    this.setMenuITemsVisiable(itemExpandMenu, View.GONE);
                }
            }

            /**
             * The separator line is switched with the rollback item, so a hidden rollback leaves
             * no lone line beside cancel.
             */
            private void setMenuITemsVisiable(final ItemExpandMenu itemExpandMenu, final int visiable) {
                itemExpandMenu.getMenuView(R.id.gl_rollback).setVisibility(visiable);
                itemExpandMenu.getMenuView(R.id.v_sparator_line).setVisibility(visiable);
            }
        }
    }

    /**
     * Builds the single-record refresh call. It holds the holder to reach the activity's app and
     * context, and the entity whose waybill id and id it sends.
     */
    public static class UpdateRecordRequest extends HttpServicesHolder<IPaymentPublic, EntityResp<ApplyPayEntity>> {
        public final ApplyPayAdapter.ApplyPayEntityHolder holder;
        public final ApplyPayEntity entity;

        public UpdateRecordRequest(final ApplyPayAdapter.ApplyPayEntityHolder holder, final ApplyPayEntity entity) {
            super();
            this.holder = holder;
            this.entity = entity;
        }

        @Override
        public Observable<EntityResp<ApplyPayEntity>> getHttpObservable(final IPaymentPublic iService) {
            // Both ids come from the entity captured at click time, not from whatever the holder
            // shows when the call is built.
            return iService.getUpdatePayApply(ApplyPayActivity.getAppForUpdate(this.holder.adapter.activity).getUserId_2(), ProjectStore.getProjectId(ApplyPayActivity.getContextForUpdate(this.holder.adapter.activity)), this.entity.getWaybillId(), this.entity.getId());
        }
    }

    public static class UpdateRecordObserver extends BaseHttpObserver<EntityResp<ApplyPayEntity>> {
        public final ApplyPayAdapter.ApplyPayEntityHolder holder;
        public final ApplyPayEntity entity;

        public UpdateRecordObserver(final ApplyPayAdapter.ApplyPayEntityHolder holder, final ApplyPayEntity entity) {
            super();
            this.holder = holder;
            this.entity = entity;
        }

        @Override
        public void handleResultOkResp(final EntityResp<ApplyPayEntity> response) {
            // The server's message is shown whether or not the returned record matches.
            ToastUtil.showMessage(response.getMessage());
            final ApplyPayEntity curr = response.getData();
            // The list slot is replaced only when the response has data and its id equals the
            // clicked entity's id. Example: clicking entity 42 and getting back record 42 replaces
            // the slot; no data, or another id, leaves the list as it was.
            if (curr != null && curr.getId() == this.entity.getId()) {
                // The slot is taken from holder.getPosition at response time and filled with the
                // response's record, then the list is redrawn.
                CollectionUtil.replaceCollectionItem(ApplyPayAdapter.getListForReplace(this.holder.adapter), this.holder.getPosition(), response.getData());
                ApplyPayActivity.notifyListAfterUpdate(this.holder.adapter.activity);
            }
        }
    }

    /**
     * Starts the cancel chain: menu click, confirm dialog, CancelConfirmListener, CancelRequest,
     * and on success CancelObserver.
     */
    public static class CancelMenuClickListener implements View.OnClickListener {
        public final ApplyPayAdapter.ApplyPayEntityHolder holder;

        public CancelMenuClickListener(final ApplyPayAdapter.ApplyPayEntityHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(final View v) {
            // Only the yes button has a listener; the no button gets null.
            DialogUtils.showDialog(ApplyPayActivity.getActivityForCancelRequest(holder.adapter.activity), "提示", "是否取消申请", "是", "否", new CancelConfirmListener(this), null);
        }
    }

    public static class CancelConfirmListener implements DialogInterface.OnClickListener {
        public final CancelMenuClickListener outer;

        public CancelConfirmListener(final CancelMenuClickListener outer) {
            this.outer = outer;
        }

        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            // The entity is read at confirm time and passed to both request and observer, so the
            // observer removes the same object the request cancelled.
            final ApplyPayEntity entity = outer.holder.getData();
            HttpClient.sendRequest(ApplyPayActivity.getActivityForCancel(outer.holder.adapter.activity), new CancelRequest(this, entity), new CancelObserver(this, entity));
        }
    }

    public static class CancelRequest extends HttpServicesHolder<IPaymentPublic, BaseResp> {
        public final CancelConfirmListener outer;
        public final ApplyPayEntity entity;

        public CancelRequest(final CancelConfirmListener outer, final ApplyPayEntity entity) {
            super();
            this.outer = outer;
            this.entity = entity;
        }

        @Override
        public Observable<BaseResp> getHttpObservable(final IPaymentPublic iService) {
            // Same endpoint as RollbackRequest; the last argument false makes this a plain cancel,
            // and RollbackRequest passes true.
            return iService.cancelPayApply(ApplyPayActivity.getAppForCancelRequest(outer.outer.holder.adapter.activity).getUserId_2(), ProjectStore.getProjectId(ApplyPayActivity.getContextForAdapter(outer.outer.holder.adapter.activity)), this.entity.getId(), false);
        }
    }

    public static class CancelObserver extends BaseHttpObserver<BaseResp> {
        public final CancelConfirmListener outer;
        public final ApplyPayEntity entity;

        public CancelObserver(final CancelConfirmListener outer, final ApplyPayEntity entity) {
            super();
            this.outer = outer;
            this.entity = entity;
        }

        @Override
        public void handleResultOkResp(final BaseResp response) {
            ToastUtil.showMessage("取消申请成功");
            // The entity is removed by object from the shared list; the list is then redrawn
            // without it.
            ApplyPayAdapter.getListForRemove(outer.outer.holder.adapter).remove(this.entity);
            ApplyPayActivity.notifyListChanged(outer.outer.holder.adapter.activity);
        }
    }

    /**
     * Same chain as cancel, with RollbackConfirmListener, RollbackRequest and RollbackObserver,
     * and its own dialog text.
     */
    public static class RollbackMenuClickListener implements View.OnClickListener {
        public final ApplyPayAdapter.ApplyPayEntityHolder holder;

        public RollbackMenuClickListener(final ApplyPayAdapter.ApplyPayEntityHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(final View v) {
            DialogUtils.showDialog(ApplyPayActivity.getActivityForRollbackDialog(holder.adapter.activity), "提示", "是否取消申请并回滚单据", "是", "否", new RollbackConfirmListener(this), null);
        }
    }

    public static class RollbackConfirmListener implements DialogInterface.OnClickListener {
        public final RollbackMenuClickListener outer;

        public RollbackConfirmListener(final RollbackMenuClickListener outer) {
            this.outer = outer;
        }

        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            final ApplyPayEntity entity = outer.holder.getData();
            // As with cancel, the entity is read at confirm time and shared by request and
            // observer.
            HttpClient.sendRequest(ApplyPayActivity.getActivityForRollbackRequest(outer.holder.adapter.activity), new RollbackRequest(this, entity), new RollbackObserver(this, entity));
        }
    }

    public static class RollbackRequest extends HttpServicesHolder<IPaymentPublic, BaseResp> {
        public final RollbackConfirmListener outer;
        public final ApplyPayEntity entity;

        public RollbackRequest(final RollbackConfirmListener outer, final ApplyPayEntity entity) {
            super();
            this.outer = outer;
            this.entity = entity;
        }

        @Override
        public Observable<BaseResp> getHttpObservable(final IPaymentPublic iService) {
            // The last argument true asks cancelPayApply to cancel and also roll back the record.
            return iService.cancelPayApply(ApplyPayActivity.getAppForCancel(outer.outer.holder.adapter.activity).getUserId_2(), ProjectStore.getProjectId(ApplyPayActivity.getContextForCancel(outer.outer.holder.adapter.activity)), this.entity.getId(), true);
        }
    }

    public static class RollbackObserver extends BaseHttpObserver<BaseResp> {
        public final RollbackConfirmListener outer;
        public final ApplyPayEntity entity;

        public RollbackObserver(final RollbackConfirmListener outer, final ApplyPayEntity entity) {
            super();
            this.outer = outer;
            this.entity = entity;
        }

        @Override
        public void handleResultOkResp(final BaseResp response) {
            ToastUtil.showMessage("取消并回滚单据成功");
            // On success the row leaves the list just as a cancelled one does; only the toast text
            // differs.
            ApplyPayAdapter.getListForRollback(outer.outer.holder.adapter).remove(this.entity);
            ApplyPayActivity.notifyListChangedAfterRollback(outer.outer.holder.adapter.activity);
        }
    }
}
