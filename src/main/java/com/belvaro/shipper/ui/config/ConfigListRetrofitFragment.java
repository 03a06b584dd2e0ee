/*
 * Shows the user's saved entries for the factoryName configuration kind as a list, filtered by an
 * optional keyword and fetched page by page through IConfigService with the main account id.
 * Tapping an entry, or the guide layout's first function, opens CreateConfigActivity with request
 * code 10, passing the tapped entry for editing or nothing for a new one. A RESULT_OK reply to
 * that code reloads the list. selectByKey sets the keyword and reloads page 1, and both it and
 * paramterFoundError reject keywords shorter than two characters after trimming.
 */
package com.belvaro.shipper.ui.config;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.CommonAbstractBaseFragment;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.request.UserDictionarie;
import com.belvaro.shipper.request.UserDictionarieResp;
import com.belvaro.shipper.service.api.IConfigService;
import com.belvaro.shipper.utils.GuideLayoutHelper;

import io.reactivex.Observable;

import java.util.List;

public class ConfigListRetrofitFragment extends RefreshListRetrofitFragment<XListView, UserDictionarie, UserDictionarieResp> {
    public String keyword;
    public GuideLayoutHelper.GuideLayoutV1 guideLayout;

    public static CommonAbstractBaseFragment asBaseFragment(ConfigListRetrofitFragment fragment) {
        return fragment.getBaseFragment();
    }

    public static CommonBaseApplication getAppOf(ConfigListRetrofitFragment fragment) {
        return fragment.app;
    }

    public static CommonAbstractBaseFragment asBaseFragmentForResult(ConfigListRetrofitFragment fragment) {
        return fragment.getBaseFragment();
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<UserDictionarie>(getActivity(), mDatas, R.layout.list_item_config) {
            @Override
            public void convert(ViewHolder viewHolder, final UserDictionarie item) {
                viewHolder.setText(R.id.tv_config_kay, item.getParamVlue());
                viewHolder.setText(R.id.tv_time, DateTimeUtils.format(item.getCreateTime()));
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("UserDictionarie", item);
                        // The tapped entry is passed under the key UserDictionarie with request
                        // code 10, which is the code onActivityResult listens for.
                        UIHelper.startActivityForResult(asBaseFragmentForResult(ConfigListRetrofitFragment.this), 10, CreateConfigActivity.class, bundle);
                    }
                });
            }
        };
    }

    @Override
    public HttpServicesHolder<?, UserDictionarieResp> getHttpServicesHolder(final long pageNo) {
        return new HttpServicesHolder<IConfigService, UserDictionarieResp>() {
            @Override
            public Observable<UserDictionarieResp> getHttpObservable(IConfigService service) {
                // The keyword is read from the field when the request is built, so it is whatever
                // selectByKey last stored; the kind is always CONFIG_FACTORY_NAME.
                return service.getUserParamConfig(getAppOf(ConfigListRetrofitFragment.this).getMainAccountId(), ConfigEntity.CONFIG_FACTORY_NAME, ConfigListRetrofitFragment.this.keyword, pageNo);
            }
        };
    }

    @Override
    public void isRefresh(boolean isRefresh) {
        // Every refresh clears any keyword and reloads page 1, whatever the isRefresh flag says.
        selectByKey(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so only an OK reply to request code 10 triggers a reload.
        if ((resultCode == -1) && (requestCode == 10)) {
            refreshData();
        }
    }

    @Override
    public void onCreateContentBody(ViewGroup contentBody) {
        View v = View.inflate(context, R.layout.frame_project_list_body_layout, contentBody);
        xListView = ((XListView) v.findViewById(R.id.lv_list_coupon));
        xListView.setDivider(null);
        // After the cast, instanceof is false only when the list is null, so this acts as a null
        // check before pull-to-refresh and load-more are turned off.
        if ((xListView instanceof XListView)) {
            xListView.setPullRefreshEnable(false);
            xListView.setPullLoadEnable(false);
        }
        guideLayout = GuideLayoutHelper.createGuideLayoutHelper(v);
        guideLayout.setFunc1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null bundle opens the editor with no entry, for creating a new one.
                UIHelper.startActivityForResult(asBaseFragment(ConfigListRetrofitFragment.this), 10, CreateConfigActivity.class, null);
            }
        });
        // Forwards each visibility change of the guide layout's function group to its first
        // function.
        guideLayout.setVisibilityListener(new GuideLayoutHelper.IFunctionVisibilityFilter() {
            @Override
            public void filterFunGroupVisibility(GuideLayoutHelper.GuideLayoutV1 guideLayout, int visibility) {
                guideLayout.setFunction1Visibility(visibility);
            }
        });
    }

    @Override
    public boolean paramterFoundError() {
        // Blank input is allowed, but a non-empty keyword shorter than two characters once trimmed
        // is an error: "a" and "   " fail, while "ab" passes.
        if ((!TextUtils.isEmpty(keyword)) && (keyword.trim().length() < 2)) {
            return true;
        }
        return super.paramterFoundError();
    }

    public void selectByKey(String keyword) {
        // Applies the same rule as paramterFoundError. A rejected keyword shows a toast and leaves
        // the stored keyword and the list unchanged, while null or empty clears the filter.
        if ((!TextUtils.isEmpty(keyword)) && (keyword.trim().length() < 2)) {
            ToastUtil.showMessage(ResourceUtil.getString(context, R.string.please_input_more_than_2byte_addr));
            return;
        }
        this.keyword = keyword;
        requestPageData(1L);
    }

    @Override
    public void renderListDatas(List<UserDictionarie> datas, UserDictionarieResp resp) {
        addListToRenderList(resp.getUserDictionaries(), datas);
    }
}
