/*
 * Builds a tenant-picking panel. init inflates the layout and injects the annotated views, and
 * listTenant fetches tenants for a keyword through HttpClient with an ITenantService request. The
 * response decides the layout. Several tenants are copied into tenantList and drawn by
 * displayTenant as a row of selectable TextViews, a single tenant only becomes current if it is
 * flagged selected, and none hides the header and body. currentTenantObject and
 * currentSelectedTenantTextView are shared by displayTenant, TenantClickListener and btn_search,
 * and both click paths hand the current tenant plus the keyword text to the ICaller set through
 * setOnSearchListener.
 */
package com.belvaro.shipper.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.interfaces.ICaller;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.ShowInfoDialog;
import com.belvaro.common.views.edit.ClearEditText;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.TenantInfo;
import com.belvaro.shipper.service.api.ITenantService;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SignMainBodyView extends FrameLayout {
    @ViewResource("projectName")
    public TextView tv_projectName;

    @ViewResource("ll_project_info")
    public View ll_project_info;

    @ViewResource("hsv_sign_body")
    public View hsv_sign_body;

    @ViewResource("ll_sign_header")
    public View ll_sign_header;

    @ViewResource("ll_sign_company")
    public LinearLayout ll_sign_company;

    /**
     * Final list, refilled by CollectionUtil.copy only when a response has more than one tenant,
     * then read by displayTenant; a response with one or no tenants leaves it as it was.
     */
    public final List<TenantInfo> tenantList = new ArrayList<>();

    /**
     * Set from the tenantId passed to listTenant once its response arrives, and 0 when that id was
     * null.
     */
    public long currentTenantId = 0L;


    @ViewResource("et_search_keyword")
    public ClearEditText et_search_keyword;
    /**
     * Receives the current tenant and the keyword text from both the search button and a tenant
     * tap; while null, taps only change the selection.
     */
    public ICaller onClickListener;

    /**
     * Tenant handed to the listener. It is set by a selected single-tenant response, by
     * displayTenant for a flagged tenant, or by a tap, and otherwise left unchanged, so it can
     * still be null at the first search.
     */
    public TenantInfo currentTenantObject = null;
    /**
     * View whose selected state marks the current tenant, so the next tap can clear it before
     * selecting the new one.
     */
    public View currentSelectedTenantTextView = null;

    public SignMainBodyView(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public SignMainBodyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public SignMainBodyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SignMainBodyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Reads the project name from ProjectStore on every attach; an empty or null name leaves
     * whatever text the layout already shows.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        String projectName = ProjectStore.getProjectName(getContext());
        if (!TextUtils.isEmpty(projectName)) {
            tv_projectName.setText(projectName);
        }
    }

    public void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        View view = View.inflate(context, R.layout.frame_sign_main_body_conatiner, this);
        ViewInjector.inject(this, view);
    }

    /**
     * Header and horizontal body always change together; listTenant passes VISIBLE for several
     * tenants and GONE for none.
     */
    public void setSingBodyParamVisibility(int visibility) {
        this.ll_sign_header.setVisibility(visibility);
        this.hsv_sign_body.setVisibility(visibility);
    }

    public void setOnSearchListener(ICaller onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * When RepeatClickUtils.check() returns true the tap is dropped; otherwise the listener gets
     * currentTenantObject, which may be null, and the current text of et_search_keyword.
     */
    @OnClickEvent("btn_search")
    public void btn_search(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }
        if (null != this.onClickListener) {
            this.onClickListener.call(currentTenantObject, et_search_keyword.getText().toString());
        }
    }

    public ClearEditText getSearchKeyword() {
        return this.et_search_keyword;
    }

    public void setIsShowTitle(boolean show) {
        ViewUtil.setVisibility(this.ll_project_info, show);
    }

    /**
     * tenantId is passed to the service request, and its copy is read in onNext; keyword goes
     * through unchanged, so how a null is treated depends on ITenantService.
     */
    public void listTenant(INetObserver observer, String keyword, Long tenantId) {
        final Long tenantIdCopy = tenantId;
        HttpClient.sendRequest(observer, new HttpServicesHolder<ITenantService, EntityListResp<TenantInfo>>() {
                    @Override
                    public Observable<EntityListResp<TenantInfo>> getHttpObservable(ITenantService service) {
                        return service.listTenant(keyword, tenantId);
                    }
                },
                new BaseHttpObserver<EntityListResp<TenantInfo>>() {
                    @Override
                    public void handleResultOkResp(EntityListResp<TenantInfo> entityListResp) {
                        // Branches on the count from CollectionUtil.getSize. For example, three
                        // tenants show the row; one tenant flagged selected becomes current
                        // without any row being built; zero hides the panel.
                        List<TenantInfo> data = entityListResp.getData();
                        int size = CollectionUtil.getSize(data);
                        if (size > 1) {
                            setSingBodyParamVisibility(View.VISIBLE);
                            CollectionUtil.copy(tenantList, entityListResp.getData());
                            displayTenant();
                        } else if (size == 1) {
                            TenantInfo info = CollectionUtil.findFirstNotNullItem(data);
                            if (info != null && info.isSelected()) {
                                currentTenantObject = info;
                            }
                        } else {
                            setSingBodyParamVisibility(View.GONE);
                        }
                    }

                    // Records the requested tenant id before delegating to super.onNext, so
                    // currentTenantId matches the request whose response is being handled.
                    @Override
                    public void onNext(EntityListResp<TenantInfo> entityListResp) {
                        currentTenantId = tenantIdCopy != null ? tenantIdCopy : 0L;
                        super.onNext(entityListResp);
                    }
                });
    }

    /**
     * Rebuilds the row on each call. removeAllViews drops the earlier items, and the selected-view
     * reference is reassigned only for flagged tenants.
     */
    private void displayTenant() {
        this.ll_sign_company.removeAllViews();
        int size = this.tenantList.size();
        for (int index = 0; index < size; index++) {
            TextView ll_company = new TextView(getContext());
            ll_company.setBackgroundDrawable(ResourceUtil.getDrawable(getContext(), R.drawable.bg_blue_or_grey_selector));
            ll_company.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ll_company.setTextColor(ResourceUtil.getColor(this.getContext(), R.color.color_ffffff_white));
            TenantInfo tenantInfo = tenantList.get(index);
            // The label is the name followed by the project count in parentheses, so a tenant
            // named North with 4 projects reads North(4).
            ll_company.setText(tenantInfo.getTenantName() + "(" + tenantInfo.getProjectCounts() + ")");
            ll_company.setOnClickListener(new TenantClickListener(tenantInfo));
            // A flagged tenant is made current and its view is selected. If several are flagged,
            // the later one ends up in currentTenantObject and currentSelectedTenantTextView. If
            // none is flagged, currentTenantObject keeps its earlier value.
            if (isCurrentTenant(tenantInfo)) {
                this.currentTenantObject = tenantInfo;
                currentSelectedTenantTextView = ll_company;
                this.currentSelectedTenantTextView.setSelected(true);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The outer edges get no horizontal margin. With three items, the first has only a
            // 10dp right margin, the middle one has both, and the last has only a left margin, so
            // neighbours sit 20dp apart.
            if (index != 0) {
                params.leftMargin = ViewUtil.dp2px(getContext(), 10);
            }
            if (index != size - 1) {
                params.rightMargin = ViewUtil.dp2px(getContext(), 10);
            }

            params.topMargin = ViewUtil.dp2px(getContext(), 10);
            params.bottomMargin = ViewUtil.dp2px(getContext(), 10);

            this.ll_sign_company.addView(ll_company, params);
        }


    }

    /**
     * Selection comes only from the server's isSelected flag, not from currentTenantId.
     */
    private boolean isCurrentTenant(TenantInfo tenantInfo) {
        return tenantInfo != null && tenantInfo.isSelected();
    }

    /**
     * One listener per drawn tenant, holding that tenant so a tap can make it current.
     */
    class TenantClickListener implements View.OnClickListener {
        public TenantInfo tenantInfo;

        public TenantClickListener(TenantInfo tenantInfo) {
            this.tenantInfo = tenantInfo;
        }

        /**
         * Moves the selected state from the previous view to the tapped one and then fires the
         * listener straight away, so choosing a tenant runs a search with the current keyword.
         */
        @Override
        public void onClick(View v) {
            currentTenantObject = tenantInfo;
            if (null != currentSelectedTenantTextView) {
                currentSelectedTenantTextView.setSelected(false);
            }
            currentSelectedTenantTextView = v;
            currentSelectedTenantTextView.setSelected(true);
            if (null != onClickListener) {
                onClickListener.call(currentTenantObject,
                        et_search_keyword.getText().toString());
            }
        }
    }

    /**
     * Uses the same repeat-click guard as the search button; the help layout is inflated without a
     * parent, and its close button dismisses the dialog.
     */
    @OnClickEvent("img_show_help")
    public void img_show_help(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }
        final ShowInfoDialog dialog = new ShowInfoDialog(getContext());
        View helpView = LayoutInflater.from(getContext()).inflate(R.layout.help_view_change_sign_main_body, null);
        helpView.findViewById(R.id.closeBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showUserView(helpView);
    }
}
