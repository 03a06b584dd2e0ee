package com.belvaro.shipper.ui.finance.apply;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntityImpl;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.searchview.SearchConditionToggleTitle;
import com.belvaro.common.widget.ProjectSwitcher;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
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

    /**
     * The search panel is inflated from search_condition_apply_pay and attached under the list
     * container, after the base class has built that container.
     */
    @Override
    public void onCreateContentContainer(ViewGroup mViewGroup) {
        super.onCreateContentContainer(mViewGroup);
        searchConditionTitle.<com.belvaro.shipper.ui.finance.apply.ApplyPayActivity.ApplyPaySearchConditionToggleTitle>generateControlViewAndAttachToParent(this, R.layout.search_condition_apply_pay, mViewGroup);
    }

    /**
     * The project switcher sits in the header. It is also handed the activity, because its result
     * comes back through onActivityResult here.
     */
    @Override
    public void onCreateContentHeader(ViewGroup headerContainer) {
        projectSwitcher = new ProjectSwitcher(this);
        headerContainer.addView(projectSwitcher);
        projectSwitcher.setActivity(this);
    }

    @Override
    public void onCreateContentTitle(ViewGroup mTitleContainer) {
        searchConditionTitle.setToggleResource(R.drawable.cha, R.drawable.title_search);
        searchConditionTitle.<com.belvaro.shipper.ui.finance.apply.ApplyPayActivity.ApplyPaySearchConditionToggleTitle>generateTitleViewAndAttachToParent(this, "申请支付记录", mTitleContainer);
    }

    /**
     * The list is reloaded only when the switcher takes the result. Every page request reads
     * ProjectStore.getProjectId, so the new project applies from that reload on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(projectSwitcher.handleActivityResult(requestCode, resultCode, data)){
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        projectSwitcher.onResume();
    }

    /**
     * Each loaded page is added into mDatas, which the row adapter shares.
     */
    @Override
    public void renderListDatas(List<ApplyPayEntity> mDatas, EntityListResp<ApplyPayEntity> baseResp) {
        addListToRenderList(baseResp.getData(), mDatas);
    }

    /**
     * The filters are read when the observable is built, not when the holder is created. A change
     * made after a request has started applies only to the next page or refresh. The status code
     * is null until a status is picked, and -1 once "全部状态" is chosen.
     */
    @Override
    public HttpServicesHolder<?, EntityListResp<ApplyPayEntity>> getHttpServicesHolder(
            final int page) {

        return new HttpServicesHolder<IPaymentPublic, EntityListResp<ApplyPayEntity>>(){
            @Override
            public Observable<EntityListResp<ApplyPayEntity>> getHttpObservable(IPaymentPublic iService) {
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

    /**
     * The adapter gets the same mDatas list. The cancel, rollback and refresh callbacks edit that
     * list directly and then call notifyListDataSetChanged.
     */
    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new ApplyPayActivity$2(this, context, mDatas);
    }

    /**
     * These static accessors give the adapter and its callback classes the context, app and
     * mThisActivity of a given activity. Several of them return the same field.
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
     * This is an inner class, so a confirm tap can refresh the enclosing activity's list.
     */
    class ApplyPaySearchConditionToggleTitle extends SearchConditionToggleTitle {
        @ViewResource("et_keywords")
        public EditText keywordsInput;
        @ViewResource("custom_item")
        public CustomItemChosenButton customItemButton;
        public CustomItemChoosenEntityImpl selectedItem;

        public String getKeyword(){
            return ViewUtil.getText(keywordsInput, null);
        }

        /**
         * The cast holds because every entry in onControlViewBind stores its code as an int
         * literal, which is boxed to Integer.
         */
        public Integer getSelectedCode(){
            return selectedItem != null  ? (Integer) selectedItem.getInfo("code") : null;
        }
        @OnClickEvent("btn_confirm")
        public void btn_search(final View v){
            // A repeated tap caught by RepeatClickUtils is ignored, so one tap gives at most one
            // reload. The panel is closed before the reload starts.
            if (RepeatClickUtils.check()){ return; }
            this.toggleVisibility();
            ApplyPayActivity.this.refreshData();
        }

        @Override
        public void onControlViewBind(View rootControlView) {
            // Injection must run first, because keywordsInput and customItemButton are null until
            // it does.
            ViewInjector.inject(this, rootControlView);
            keywordsInput.setHint("请输入运单号/驾驶员/车牌号");


            // The codes 0 to 6 are sent as the status filter, and -1 asks for all statuses. Code 1
            // ("待复核") is the only status for which the row menu shows cancel.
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
                    // Choosing a status only stores it. The list reloads only when btn_confirm is
                    // tapped.
                    selectedItem = (CustomItemChoosenEntityImpl) data;
                }
            });
        }
    }


}
