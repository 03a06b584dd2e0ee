package com.belvaro.shipper.ui.finance.apply;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.common.network.HttpClient;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.expandListItemView.ItemExpandMenu;
import com.belvaro.shipper.R;
import com.belvaro.shipper.adapter.MenuHolderAdapterImpl;
import com.belvaro.shipper.entity.ApplyPayEntity;
import com.belvaro.shipper.service.api.IPaymentPublic;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import java.util.List;

/**
 * This is the row adapter for apply records. Each row has a content view and an expandable menu
 * holding the cancel and rollback entries.
 */
public class ApplyPayActivity$2 extends MenuHolderAdapterImpl<ApplyPayEntity> {
    public final ApplyPayActivity activity;

    public ApplyPayActivity$2(final ApplyPayActivity thisActivity, final Context context, final List list) {
        super(context, list);
        this.activity = thisActivity;
    }

    /**
     * All three accessors return mDatas. This is the activity's own list, passed in from
     * createTempBaseAdapter, so edits here change what the activity renders.
     */
    public static List getListForRemove(ApplyPayActivity$2 adapter) {
        return adapter.mDatas;
    }

    public static List getListForRollback(ApplyPayActivity$2 adapter) {
        return adapter.mDatas;
    }

    public static List getListForReplace(ApplyPayActivity$2 adapter) {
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
    
    /**
     * Returning true asks the base adapter for a new view instance for each item instead of
     * reusing one.
     */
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
        public final ApplyPayActivity$2 adapter = ApplyPayActivity$2.this;
        
        public ApplyPayEntityHolder(final View contentItemView) {
            super(contentItemView);
            ViewInjector.inject(this, contentItemView);
        }
        
        /**
         * When glpStatus is present it decides the status text, and status is used only when it is
         * null. The refresh icon is visible only when isUpdateBtn is true.
         */
        @Override
        public void onPrepareItemContent(final ApplyPayEntity applyPayEntity) {
            ViewUtil.setText(this.waybillNoView, applyPayEntity.getWaybillNo());
            ViewUtil.setText(this.payAmountView, DataFormatUtil.RMB_Flex.format(applyPayEntity.getApplyAmount()));
            ViewUtil.setText(this.carInfoView, applyPayEntity.getComposeCarInfo());
            if (applyPayEntity.getGlpStatus() != null) {
                ViewUtil.setText(this.statusView, IPaymentPublic.ApplyPayFormat.formatGLP(applyPayEntity.getGlpStatus().intValue()));
            }
            else {
                ViewUtil.setText(this.statusView, IPaymentPublic.ApplyPayFormat.format(applyPayEntity.getStatus()));
            }
            ViewUtil.setText(this.recvAccountView, applyPayEntity.getRecvAccountInfo());
            ViewUtil.setText(this.applyTimeView, DateTimeUtils.formatDateTime(applyPayEntity.getApplyTime(), "yyyy-MM-dd HH:mm:ss"));
            ViewUtil.setText(this.lastUpdateView, DateTimeUtils.formatDateTime(applyPayEntity.getLastUpdateTime(), "yyyy-MM-dd HH:mm:ss"));
            if (TextUtils.isEmpty(applyPayEntity.getRemark())) {
                ViewUtil.setVisibility(this.refundReasonView, true);
            }
            else {
                ViewUtil.setText(this.refundReasonView, applyPayEntity.getRemark());
                ViewUtil.setVisibility(this.refundReasonView, true);
            }
            ViewUtil.setVisibility(this.freshItemView, applyPayEntity.isUpdateBtn());
            ViewUtil.setText(this.payCompanyView, applyPayEntity.getCompanyName());
            ViewUtil.setText(this.payChannelView, applyPayEntity.getPaymentChannelDesc());
        }
        
        /**
         * Rows with no data send nothing. The entity is captured so that the result handler can
         * check the returned id against it.
         */
        @OnClickEvent("img_fresh_item")
        public void img_fresh_item(final View v) {
            final ApplyPayEntity entity = (ApplyPayEntity) getData();
            if (entity != null) {
                HttpClient.sendRequest(ApplyPayActivity.getActivityForUpdate(ApplyPayActivity$2.this.activity), new ApplyPayActivity$2$ApplyPayEntityHolder$1(this, entity), new ApplyPayActivity$2$ApplyPayEntityHolder$2(this, entity));
            }
        }
        
        /**
         * getData() must already be set, because it is dereferenced without a null check. The row
         * is intercepted when the refresh button shows, when ApplyPayFormat.interceptor accepts
         * the status, or when the base class does.
         */
        @Override
        public boolean interceptor(final int position) {
            final ApplyPayEntity order = (ApplyPayEntity) getData();
            return order.isUpdateBtn() || IPaymentPublic.ApplyPayFormat.interceptor(order.getStatus()) || super.interceptor(position);
        }
        
        @Override
        public void registerMenuItemClickListener(final ItemExpandMenu itemExpandMenu) {
            // Both listeners keep this holder, so they read the row's current data at click time,
            // not at registration.
            itemExpandMenu.registerMenuItemClickListener(R.id.gl_cancel, new ApplyPayActivity$2$ApplyPayEntityHolder$3(this));
            itemExpandMenu.registerMenuItemClickListener(R.id.gl_rollback, new ApplyPayActivity$2$ApplyPayEntityHolder$4(this));
        }
        
        @Override
        public void onPrepareItemMenu(final ItemExpandMenu itemExpandMenu, final ApplyPayEntity entity) {
            // In setVisibility, 0 is View.VISIBLE and 8 is View.GONE. Cancel shows only for status
            // 1. Rollback shows only when the status is 1 and isCallBackBtn is true.
            super.onPrepareItemMenu(itemExpandMenu, entity);
            if (entity.getStatus() == 1) {
                itemExpandMenu.getMenuView(R.id.gl_cancel).setVisibility(0);
                if (entity.isCallBackBtn()) {
                    this.setMenuITemsVisiable(itemExpandMenu, 0);
                }
                else {
                    this.setMenuITemsVisiable(itemExpandMenu, 8);
                }
            }
            else {
                itemExpandMenu.getMenuView(R.id.gl_cancel).setVisibility(8);
                this.setMenuITemsVisiable(itemExpandMenu, 8);
            }
        }
        
        /**
         * The separator line is toggled together with rollback, so it never shows without the
         * rollback entry.
         */
        private void setMenuITemsVisiable(final ItemExpandMenu itemExpandMenu, final int visiable) {
            itemExpandMenu.getMenuView(R.id.gl_rollback).setVisibility(visiable);
            itemExpandMenu.getMenuView(R.id.v_sparator_line).setVisibility(visiable);
        }
    }
}
