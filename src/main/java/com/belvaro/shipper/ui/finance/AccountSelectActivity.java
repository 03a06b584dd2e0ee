/*
 * Shows a pickable list of receiving accounts and hands the chosen one back to the caller through
 * setResult. The list comes either from a preset EntityListResp in the launch intent or from a
 * request that first loads a cached app config and then fetches accounts for the target, user,
 * project and waybill. Rendering puts an optional synthetic balance row first, then the fetched
 * accounts filtered by the search header's keyword. Tapping a row either warns that the current
 * channel does not support it or finishes with that account.
 */
package com.belvaro.shipper.ui.finance;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.obnotia.support.ui.widget.SearchView;
import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.config.domain.AppConfig;
import com.belvaro.config.domain.SingleAppConfigResp;
import com.belvaro.config.service.ConfigModel;
import com.belvaro.paylib.ui.utils.PayUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.BankInfo;
import com.belvaro.shipper.service.api.IPaymentPublic;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.gallarel.BankImage;

/**
 * "选择收款账户"页面
 */

public class AccountSelectActivity extends RefreshListRetrofitActivity<XListView, BankInfo, EntityListResp<BankInfo>> {
    public EntityListResp<BankInfo> presetResp; // 要显示的结果
    /**
     * Zero when the launch intent has no targetId; passed to the account list request.
     */
    public long                     targetId;
    public AppConfig                appConfig; // 总账户ID配置
    public BankInfo                 mBankInfo; // 当前选中的账户
    /**
     * Null or empty means no filtering; set by the search header and read on each render.
     */
    public String searchKeyword = null;

    /**
     * 进入本{@link AccountSelectActivity}的方法。
     *
     * @param activity    当前页面
     * @param requestCode int
     * @param mBankInfo   当前选中的账户
     */
    public static void start(Activity activity, int requestCode, long targetId, BankInfo mBankInfo) {
        // Chains through the overloads with no waybill, no position and the balance row turned
        // off.
        start(activity, requestCode, targetId, mBankInfo, null, null);
    }

    /**
     * 进入本{@link AccountSelectActivity}的方法。
     *
     * @param activity    当前页面
     * @param requestCode int
     * @param mBankInfo   当前选中的账户
     * @param waybillId   交易的运单ID
     * @param position    当前交易的运单在列表中的位置
     */
    public static void start(Activity activity, int requestCode, long targetId, BankInfo mBankInfo, Long waybillId,
                             Integer position
    ) {
        start(activity, requestCode, targetId, mBankInfo, waybillId, position, false);
    }

    /**
     * 进入本{@link AccountSelectActivity}的方法。
     *
     * @param activity       当前页面
     * @param requestCode    int
     * @param mBankInfo      当前选中的账户
     * @param waybillId      交易的运单ID
     * @param position       当前交易的运单在列表中的位置
     * @param isShowYuEColum 是否显示余额
     */
    public static void start(Activity activity, int requestCode, long targetId, BankInfo mBankInfo, Long waybillId,
                             Integer position, boolean isShowYuEColum
    ) {
        // A null waybillId or position leaves that extra out, and later reads of waybillId then
        // fall back to 0; addBalance is always written here, so the default of true in
        // addBalanceItem matters only for intents not built by this method.
        Intent intent = new Intent(activity, AccountSelectActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("BankInfo", (Serializable) mBankInfo);
        if (null != waybillId) {
            intent.putExtra("waybillId", waybillId); // 交易的运单ID
        }
        if (null != position) {
            intent.putExtra("position", position);
        }
        intent.putExtra("addBalance", isShowYuEColum); // 当前支付渠道下要不要显示"余额"支付
        activity.startActivityForResult(intent, requestCode);
    }
    
    @Override
    public void updateXListViewAttribute(XListView xListView) {
        xListView.setPullRefreshEnable(true);
    }

    @Override
    public void getIntentParamter(Intent intent) {
    	 // start never writes SerialData, so presetResp is set only for intents that carry it.
    	 presetResp = (EntityListResp<BankInfo>) intent.getSerializableExtra("SerialData");  // 要显示的结果
        targetId = intent.getLongExtra("targetId", 0);
        mBankInfo = (BankInfo) intent.getSerializableExtra("BankInfo"); // 调用方传入的当前选中账户
    }

    @Override
    public boolean checkExtraData() {
        // Yields true only when there is no preset response and targetId is 0, and then also
        // requires the superclass check to pass; any preset or nonzero targetId makes it false.
        boolean isChecked = false;
        if (presetResp == null && targetId == 0) {
            isChecked = true;
        }
        return isChecked && super.checkExtraData();
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<BankInfo>(context, mDatas, R.layout.list_item_account_select) {

            @Override
            public void convert(ViewHolder viewHolder, final BankInfo info) {
                ImageView ivBankImage = viewHolder.getView(R.id.bank_image);
                PayUtils.setBankIcon(info.getIcon(), info.getBankCode(), ivBankImage);
                showBlankInfo(viewHolder, info);
                showChecked(viewHolder, info);

                // 为列表项添加点击回调，回传选中的账户
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info.getIsPayChannel() == 0) { // 当前支付渠道是否支持该收款账户
                            alertMessage("当前渠道不支持该银行卡！");
                            return;
                        }

                        // Reusing the launching intent means the result also carries its extras,
                        // such as targetId and any waybillId, next to the chosen account.
                        Intent intent = getIntent(); // 获取启动本页面的Intent
                        intent.putExtra("SerialData", (Serializable) info); // 将选中的账户信息存入Intent
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }

        };
    }

    public void showChecked(ViewHolder viewHolder, BankInfo info) {
        CheckBox cbAnother = viewHolder.getView(R.id.checkbox);

        // Rows are matched to the caller's current account by bank id; with no current account
        // nothing is checked.
        boolean isChecked = mBankInfo != null && mBankInfo.getBankId() == info.getBankId();
        cbAnother.setChecked(isChecked);
    }

    @Override
    public void requestPageData(int tag) {
        // With a preset response no request is made: null data becomes an empty list, the code is
        // set to PASS_OK, or NO_DATA when the list is empty, and the response goes through the
        // same handling as a network reply.
        if (presetResp == null) {
            super.requestPageData(tag);
        } else {
            presetResp.setRescode(ResultCode.PASS_OK.getId());
            if (presetResp.getData() == null) {
                presetResp.setData(new ArrayList<BankInfo>());
            }
            if (CollectionUtil.isEmpty(presetResp.getData())) {
                presetResp.setRescode(ResultCode.NO_DATA.getId());
            }
            handleNetworkResponse(presetResp, true);
        }
    }

    @Override
    public HttpServicesHolder<?, EntityListResp<BankInfo>> getHttpServicesHolder(int tag) {
        HttpServicesHolder<IPaymentPublic, EntityListResp<BankInfo>> servicesHolder =
                new HttpServicesHolder<IPaymentPublic, EntityListResp<BankInfo>>() {
                    @Override
                    public Observable<EntityListResp<BankInfo>> getHttpObservable(final IPaymentPublic paymentService) {
                        // 先取缓存的配置，再请求收款账户列表
                        return ConfigModel.getCachedSingleAppConfigResp("JING_YE_FKH_SHIPPER_ID")
                                .flatMap(new Function<SingleAppConfigResp, Observable<EntityListResp<BankInfo>>>() {
                                    @Override
                                    public Observable<EntityListResp<BankInfo>> apply(SingleAppConfigResp singleAppConfigResp) {
                                        // appConfig is stored before the account request, so
                                        // addBalanceItem can compare it when rows render; a null
                                        // config response keeps the previous value.
                                        if (singleAppConfigResp != null) {
                                            appConfig = singleAppConfigResp.getAppConfig();
                                        }
                                        // waybillId defaults to 0 when the intent has none, and
                                        // the last argument comes from getTag.
                                        return paymentService.listbkc(targetId, app.getUserId_2(),
                                        		ProjectStore.getProjectId(context),
                                                getIntent().getLongExtra("waybillId", 0), getTag());
                                    }
                                });
                    }
                };
        return servicesHolder;
    }

    @Override
    public void renderListDatas(List<BankInfo> datas, EntityListResp<BankInfo> entityListResp) {
        // The balance row, when shown, is added before the server accounts, so it stays first and
        // the keyword filter never removes it.
        addBalanceItem(datas);
        List<BankInfo> data = entityListResp.getData();
        data = filterByKeyword(data);
        addListToRenderList(data, datas);
    }

    @Override
    public void renderEmptyResultDatas(List<BankInfo> result, boolean isRefresh) {
        super.renderEmptyResultDatas(result, isRefresh);
        // Even with no accounts the balance row can still appear after the empty-state handling.
        addBalanceItem(result);
    }

    /**
     * 该页面不显示自动加载下一页的样式
     */
    @Override
    public void setPullLoadEnable(boolean isLoadMore) {
        // The argument is ignored, so load-more stays off in every page state.
        xListView.setPullLoadEnable(false);
    }

    /**
     * 展示账户名称及是否支持当前渠道
     */
    public void showBlankInfo(ViewHolder holder, BankInfo bankInfo) {

        // isPayChannel 1 hides the unsupported tag and draws the name black; any other value shows
        // the tag and greys the name.
        holder.getView(R.id.tv_support).setVisibility(bankInfo.getIsPayChannel() == 1 ? View.GONE : View.VISIBLE);

        holder.setText(R.id.tv_bank_name, bankInfo.getComposeNameV2());
        int textColor = bankInfo.getIsPayChannel() == 1 ? getResources().getColor(R.color.color_000000_black) : getResources()
                                                                                                                    .getColor(R.color.color_AFAFAF);
        holder.setTextColor(R.id.tv_bank_name, textColor);
    }

    @Override
    public void onCreateContentHeader(ViewGroup parent) {
        View inflate = View.inflate(this, R.layout.view_common_search_header, parent);
        SearchView searchView = (SearchView) inflate.findViewById(R.id.searchView);
        // Each search stores the keyword and refreshes, so the full list is requested again and
        // filtered on the client during rendering.
        searchView.initView("请输入姓名/卡号后四位/银行名称", key -> {
            AccountSelectActivity.this.searchKeyword = key;
            refreshData();
        });
    }

    @Override
    public void initViews() {
        setTitle("选择收款账户");
    }

    private void addBalanceItem(List<BankInfo> datas) {
        // The balance row is skipped only when the loaded config value equals the main account id
        // as text, e.g. value "123" with id 123; without a config it is shown whenever the
        // addBalance extra is true, which is also the default when the extra is absent.
        if ((appConfig == null || !TextUtils.equals(appConfig.getConfigValue(), "" + app.getMainAccountId()))) {
            if (getIntent().getBooleanExtra("addBalance", true)) {
                BankInfo bankInfo = new BankInfo();
                bankInfo.setBankName("余额");
                bankInfo.setBankId(0L);
                bankInfo.setBankCode(BankImage.YUE.getKey());
                datas.add(bankInfo);
            }
        }
    }

    /**
     * Keeps items whose account name, bank name or bank number contains the keyword,
     * case-sensitively; chaining with else adds each item once, and a null or empty list with a
     * keyword gives an empty list, not null.
     */
    public List<BankInfo> filterByKeyword(List<BankInfo> data) {
        if (StringUtils.isEmpty(this.searchKeyword)) {
            return data;
        }

        List<BankInfo> result = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(data)) {
            for (BankInfo item : data) {
                if (StringUtils.isNotEmpty(item.getBankAccountName())
                        && item.getBankAccountName().contains(this.searchKeyword)) {
                    result.add(item);
                } else if (StringUtils.isNotEmpty(item.getBankName()) && item.getBankName().contains(this.searchKeyword)) {
                    result.add(item);
                } else if (StringUtils.isNotEmpty(item.getBankNo()) && item.getBankNo().contains(this.searchKeyword)) {
                    result.add(item);
                }
            }
        }

        return result;
    }

    /**
     * Supplies the final argument of the account list request, always null here.
     */
    public String getTag() {
        return null;
    }
}
