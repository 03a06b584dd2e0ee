/*
 * Lists the drivers of a business area by specializing the driver list screen with its own row
 * layouts, a five-parameter request and a builder-made search panel. The audit and expiry filters
 * are written into fields as soon as a dialog choice is made. Name and phone are copied into
 * fields only when the panel's search button submits. All four fields are read when refreshData
 * leads to new page requests. Each row shows its qualification status and either a review or a
 * look action; edit, review and look open pages through a transport pool.
 */
package com.belvaro.shipper.ui.bizarea;

import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotia.support.ui.web.h5.FkhAppH5TransportPool;
import com.belvaro.authenticator.utils.AuthUtils;
import com.belvaro.common.constant.RegexFilters;
import com.belvaro.common.entity.EnumEntity;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.common.views.expandListItemView.ExpandListItemView;
import com.belvaro.common.views.imageviews.CheckImageViewWrapper;
import com.belvaro.common.views.keyvalueview.KeyValueView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.constant.Permission;
import com.belvaro.shipper.entity.Siji;
import com.belvaro.shipper.service.api.BizAreaService;
import com.belvaro.shipper.ui.driver.drivermanger.DriverListActivity;
import com.belvaro.shipper.utils.FunctionUtils;
import com.belvaro.shipper.widget.KeyValueSearchView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BizAreaDriverListActivity extends DriverListActivity
{
    /**
     * Read by getHttpServicesHolder. Name and phone stay null until the first submit; a null
     * status means the "全部" choice.
     */
    public String driverName, driverPhone;
    public Integer auditStatus = null;
    public Integer expireStatus = null; // 是否证照过期的状态
    /**
     * Both static accessors return the same activity, which serves as the context for the two
     * filter dialogs.
     */
    public static CommonAbstractBaseActivity getStatusDialogActivity(BizAreaDriverListActivity activity) {
        return activity.getActivity();
    }

    public static CommonAbstractBaseActivity getExpireDialogActivity(BizAreaDriverListActivity activity) {
        return activity.getActivity();
    }


    @Override
    public int getExpandLayout() {
        return R.layout.item_biz_area_driver_list_expand;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_biz_area_driver_list;
    }

    /**
     * Empty override; for this screen, all setup of the function view happens in
     * bindFunctionItemListener.
     */
    @Override
    public void bindFunctionView(ExpandListItemView.FunctionView mExpandView, int position, Siji data) {}

    @Override
    public void bindFunctionItemListener(ExpandListItemView.FunctionView mFunctionView, int position, Siji data) {
        Map<String,String> param = new HashMap<>();
        param.put("driverId", String.valueOf(data.getId()));
        // These handlers pass getSijiUserId, not getId. Edit and review use 1114 as the request
        // code.
        mFunctionView.getFunctionView(R.id.tv_edit).setOnClickListener(v-> transportPool.goEditDriver(getActivity(), 1114, app.getUserMobile(), data.getSijiUserId(), app.getAppChannelType()));
        mFunctionView.getFunctionView(R.id.tv_check).setOnClickListener(v-> transportPool.goReviewDriver(getActivity(), 1114, data.getSijiUserId()));
        mFunctionView.getFunctionView(R.id.tv_look).setOnClickListener(v-> transportPool.goLookDriver(getActivity(), data.getSijiUserId()));

        // Review shows only with the DRIVER_REVIEW function and when the qualification status is 0
        // or 1, or the authentication value is 4. Example: with the function, qualification 2 and
        // authentication 4, review shows.
        mFunctionView.getFunctionView(R.id.tv_check).setVisibility(FunctionUtils.hasFunction(app, Permission.DRIVER_REVIEW) && (data.getQualificationStatus() == 0 || data.getQualificationStatus() == 1 || data.getAuthentication() == 4) ? View.VISIBLE : View.GONE);
        // Must follow the line above: look is the inverse of review, so exactly one of them is
        // visible.
        mFunctionView.getFunctionView(R.id.tv_look).setVisibility(mFunctionView.getFunctionView(R.id.tv_check).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindItemViewData(ExpandListItemView.ItemView mItemView, int position, Siji item)
    {
        // Super binds first. The status label then comes from the qualification status, not the
        // authentication value.
        super.bindItemViewData(mItemView, position, item);
        TextView mAuthStateTv = mItemView.getTextView(R.id.authStateTv);
        mAuthStateTv.setVisibility(View.VISIBLE);
        mAuthStateTv.setText(AuthUtils.getAuthString(item.getQualificationStatus()));
        AuthUtils.setAuthTextViewTag(mAuthStateTv, item.getQualificationStatus());
    }

    @Override
    public boolean getRequestDateFlag() {
        return true;
    }

    @Override
    public HttpServicesHolder<?, EntityListResp<Siji>> getHttpServicesHolder(int page) {
        return new HttpServicesHolder<BizAreaService, EntityListResp<Siji>>() {
            @Override
            public Observable<EntityListResp<Siji>> getHttpObservable(BizAreaService httpService) {
                // The page is captured at creation; the four filter fields are read when this
                // runs.
                return httpService.bizAreaDriverList(page, driverName, driverPhone,auditStatus, expireStatus);
            }
        };
    }

    public KeyValueSearchView searchView;
    public FkhAppH5TransportPool transportPool = FkhAppH5TransportPool.create();

    @Override
    public void initSearchView(ViewGroup searchContainer) {
        // The labels act as keys, both for looking up rows later and in the map passed to
        // onSubmit. The two picker rows start out showing "全部".
        searchView = new KeyValueSearchView.Builder(this)
                .KeyValueEdit("司机姓名", null, "请输入司机姓名")
                .KeyValueEdit("司机手机号", null, "请输入司机手机号")
                .KeyValueText("审核状态", "全部", "请选择审核状态")
                .KeyValueText("是否证照过期", "全部", "请选择是否证照过期")
                .NegativeButton("搜索")
                .build();

        // Held in a local variable that onSubmit captures. It swaps the title bar's right image
        // and shows or hides the panel with it.
        CheckImageViewWrapper titleSearchToggle = new CheckImageViewWrapper(titleBar.getRightImg(), R.drawable.title_search, R.drawable.cha);
        titleSearchToggle.attachOtherToggleView(searchView);
        searchContainer.addView(searchView);
        // Input is capped at 20 characters for the name and 11 for the phone, which also uses a
        // numeric keyboard.
        searchView.getKvEditByKey("司机姓名").getClearEditText().setFilters(RegexFilters.getLengthFilter(20));
        searchView.getKvEditByKey("司机手机号").getClearEditText().setFilters(RegexFilters.getLengthFilter(11));
        searchView.getKvEditByKey("司机手机号").getClearEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        searchView.setVisibility(View.GONE);
        searchView.setOnClickListener(new KeyValueSearchView.OnClickListener() {
            @Override
            public void onKeyValueView(String key, KeyValueView kv) {
                if("审核状态".equals(key)) {
                    List<EnumEntity> entities = new ArrayList<>();
                    // Same label-to-value mapping as the vehicle screen's status dialog: null for
                    // all, then 0, 10, 11, 2 and 3. The result is stored in auditStatus.
                    entities.add(new EnumEntity("全部", null));
                    entities.add(new EnumEntity("待审核", 0));
                    entities.add(new EnumEntity("审核通过", 10));
                    entities.add(new EnumEntity("审核不通过", 11));
                    entities.add(new EnumEntity("认证通过", 2));
                    entities.add(new EnumEntity("认证不通过", 3));
                    new ItemSelectDialog<>(getStatusDialogActivity(BizAreaDriverListActivity.this), entities, true, selected -> {
                        kv.setValue(selected.getKey());
                        auditStatus = selected.getValue();
                    }).show();
                }else if ("是否证照过期".equals(key)) {
                    List<EnumEntity> entities = new ArrayList<>();
                    entities.add(new EnumEntity("全部", null));
                    entities.add(new EnumEntity("是", 1));
                    entities.add(new EnumEntity("否", 0));
                    new ItemSelectDialog<>(getExpireDialogActivity(BizAreaDriverListActivity.this), entities, true, selected -> onItemSelected(kv, selected)).show();
                }
            }

            // Stores the expiry value (null, 1 or 0) and then shows its label.
            public void onItemSelected(KeyValueView kv, EnumEntity selected) {
                expireStatus = selected.getValue();
                kv.setValue(selected.getKey());

            }

            @Override
            public void onSubmit(Map<String, Object> params) {
                // Only the two edit rows are read from the map, each cast to String. The status
                // filters were already stored by the dialogs.
                driverName = (String)params.get("司机姓名");
                driverPhone = (String)params.get("司机手机号");
                // Hides the panel and flips the captured toggle so the icon matches, then reloads
                // with the new fields.
                searchView.setVisibility(View.GONE);
                titleSearchToggle.toggle();
                refreshData();

            }
        });

    }

    @Override
    public void onCreateContentBody(ViewGroup viewGroup) {
        super.onCreateContentBody(viewGroup);
        // The add icon is always hidden. The register icon is shown only with the DRIVER_REGISTER
        // function.
        findViewById(R.id.addDriverImage).setVisibility(View.GONE);
        findViewById(R.id.icon_regist_driver).setVisibility(FunctionUtils.hasFunction(app, Permission.DRIVER_REGISTER) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreateContentTitle(ViewGroup viewGroup) {
        super.onCreateContentTitle(viewGroup);
        titleBar.setTitleText("业务区司机");
    }

    @Override
    public void registerOrAddDriver(int requestCode) {
        super.registerOrAddDriver(requestCode);
    }

}
