/*
 * Lists shipper companies from the server, paged and requested with a search keyword, and returns
 * the user's pick to the caller. onCreate injects views, runs initViews, reads the preselected
 * company, index and mode from the intent, builds the adapter over companies, then loads page 1.
 * requestPageData is the single loading path for first load, search, pull refresh and load more;
 * it disables pulling while a request runs and re-enables it in onCompleted. Results go back with
 * code 20 on a row tap or confirm, 21 on back, or RESULT_OK forwarding a newly added company.
 */
package com.belvaro.shipper.ui.company;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaro.adapterlib.ListViewSMModeChoiceAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.PageInfo;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.CompanyListResp;
import com.belvaro.shipper.entity.ShipperInfoEntity;
import com.belvaro.shipper.service.api.IProjectService;
import com.belvaro.shipper.ui.certificates.documents.ViewUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CompanyListActivity extends CommonAbstractBaseActivity implements XListView.IXListViewListener {

    /**
     * Intent extra key choosing single or multi selection; its value is one of the two constants
     * below.
     */
    public static final String Select_Mode = "Select_Mode";
    /* 单选*/
    public static final String Select_Mode_Signal = "Select_Mode_Signal";

    /* 多选 */
    public static final String Select_Mode_Multi = "Select_Mode_Multi";

    /**
     * Here the extra holds a single ShipperInfoEntity, whereas CarrierCompanyActivity reads the
     * same key as an ArrayList.
     */
    public static final String PARAM_SELECTED_LIST = "PARAM_SELECTED_LIST";

    public static final String Enterprise_Array = "Enterprise_Array";  // 选择器回传的公司返回Key

    public static final String PARAM_NEW_COMPANY = "param_new_company";

    /**
     * Request code 0x6e (110) for launching FillCompanyActivity, matched again in
     * onActivityResult.
     */
    public static final int ADD_COMPANY = 0x6e; // 添加一家新公司请求码

    /**
     * Paging state from the latest successful response; null until one arrives, which onLoadMore
     * treats as needing page 1.
     */
    public PageInfo pageInfo = null;

    @ViewInject(R.id.tv_title)
    public TextView titleView;

    @ViewInject(R.id.btn_top_right)
    public TextView topRightButton;
    @ViewInject(R.id.et_search_keyword)
    public EditText searchEditText;

    @ViewInject(R.id.lv_list_coupon)
    public XListView listView;

    @ViewInject(R.id.tv_no_content)
    public TextView emptyView;

    public ListViewSMModeChoiceAdapter<ShipperInfoEntity> companyAdapter;

    /**
     * Passed to companyAdapter at construction and changed in place, each change followed by
     * notifyDataSetChanged.
     */
    public List<ShipperInfoEntity> companies = new ArrayList<ShipperInfoEntity>();
    /** 已经选择的公司列表 */
    public final Set<ShipperInfoEntity> selectedCompanies = new HashSet<ShipperInfoEntity>();

    /** 开启的选择模式 */
    public String selectMode = Select_Mode_Signal;

    public int selectedIndex = -1;
    /** 被选择的文字颜色 */
    public int selectedTextColor = 0;
    /** 普通文字颜色 */
    public int normalTextColor = 0;

    /**
     * Sent with every company list request; 0 when the intent has no "type" extra.
     */
    public int companyType;

    @Override
    public void initViews() {
        // Optional caller-supplied title; an empty or missing extra falls back to the default
        // heading.
        String templateTitle = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(templateTitle)) {
            titleView.setText(templateTitle);
        } else {
            titleView.setText("企业列表");
        }
        searchEditText.setHint("请输入最少5个字的公司名称");
        searchEditText.setFilters(new InputFilter[]{new RegexInputFilter("(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)", false),
                new RegexInputFilter(" ", false)});

        ViewUtil.setText(emptyView, "暂无内容");
        listView.setEmptyView(emptyView);
        listView.setDividerHeight((int) getResources().getDimension(R.dimen.lenght_pix_2));
        listView.setXListViewListener(this);

        // The add button and its handlers are set up only when the caller sets "isShowAddBtn".
        boolean addBtnEnable = getIntent().getBooleanExtra("isShowAddBtn", false);
        if (addBtnEnable) {
            /* 沿用标题模板 */
            TemplateTitleUtil.setButtonText(this, "添加");
            TemplateTitleUtil.setButtonVisibility(this, View.VISIBLE);
            TemplateTitleUtil.registerBackEnvent(this);
            TemplateTitleUtil.registerButtonEnvent(this, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle param = new Bundle();
                    // The new company comes back through onActivityResult under ADD_COMPANY.
                    param.putSerializable("NewCompanyInfo", null);
                    UIHelper.startActivityForResult(CompanyListActivity.this, ADD_COMPANY, FillCompanyActivity.class, param);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ADD_COMPANY:
                // Any other result code, such as RESULT_CANCELED from the form, leaves this list
                // open.
                if (resultCode == RESULT_OK) {
                    // The new company is passed straight through to this screen's caller under the
                    // same "NewCompanyInfo" key, and the list closes.
                    Intent result = new Intent();
                    result.putExtra("NewCompanyInfo", data.getSerializableExtra("NewCompanyInfo"));
                    setResult(RESULT_OK, result);
                    // 关闭当前界面
                    finish();
                }
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_company_list);
        // Injection must come after setContentView and before initViews, which reads titleView,
        // searchEditText, listView and emptyView.
        FunnyView.inject(this);
        companyType = getIntent().getIntExtra("type", 0);
        selectedTextColor = getResources().getColor(R.color.color_cecece_grey);
        normalTextColor = getResources().getColor(R.color.color_1d1d1d_black);
        initViews();
        // 将已经选择的公司放入到selectedCompanies中
        ShipperInfoEntity shipperInfoEntity = (ShipperInfoEntity) this.getIntent().getSerializableExtra(PARAM_SELECTED_LIST);
        // Only one preselected company is taken here; it is drawn in the selected colour and
        // refused if checked.
        if (shipperInfoEntity != null) {
            selectedCompanies.add(shipperInfoEntity);
        }
        selectedIndex = this.getIntent().getIntExtra("index", -1);
        //单选：Select_Mode_Signal
        //多选：Select_Mode_Multi
        selectMode = this.getIntent().getStringExtra(Select_Mode);
        // Unknown or missing modes default to single selection.
        if (selectMode == null || !(selectMode.equals(Select_Mode_Signal) || selectMode.equals(Select_Mode_Multi))) {
            selectMode = Select_Mode_Signal;
        }
        companyAdapter = new ListViewSMModeChoiceAdapter<ShipperInfoEntity>(this, companies, R.layout.list_company_item) {
            @Override
            public void convert(ViewHolder viewHolder, int position, ShipperInfoEntity item) {
                TextView nameText = (TextView) viewHolder.getView(R.id.tv_company_name);
                nameText.setText(item.getCompanyName());
                if (selectedCompanies.contains(item)) {
                    nameText.setTextColor(selectedTextColor);
                } else {
                    nameText.setTextColor(normalTextColor);
                }
            }

            @Override
            public boolean isItemCheckable(int position) {
                ShipperInfoEntity company = companyAdapter.getItem(position);
                if (selectedCompanies.contains(company)) {
                    // Besides refusing the check, an already chosen company shows a one-button
                    // dialog telling the user so.
                    DialogUtils.SingleButtonStyle.showNegativeButton(CompanyListActivity.this.context, "该公司已选择");
                    return false;
                } else {
                    return true;
                }
            }
        };
        companyAdapter.setAdapterView(listView);
        companyAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Returns only the tapped company, with the position shifted down by one before
                // indexing, so position 1 maps to companies.get(0).
                ShipperInfoEntity selectResult = companies.get(position-1);
                Intent intent = new Intent();
                intent.putExtra(Enterprise_Array, selectResult);
                intent.putExtra("index", selectedIndex);
                setResult(20, intent);
                finish();
            }
        });
        // false switches the adapter to multi mode and true to single mode.
        if (selectMode.equals(Select_Mode_Multi)) {
            companyAdapter.changeSelectMode(false);
        } else {
            companyAdapter.changeSelectMode(true);
        }

        // The first load shows the layout loading indicator because the one-argument overload
        // passes true.
        requestPageData(1);
    }

    @OnClick(R.id.btn_left)
    public void onBackClicked(View v) {
        // Code 21 with an empty intent sets backing out apart from the code-20 results.
        setResult(21, new Intent());
        this.onBackEvent();
    }

    @OnClick(R.id.btn_top_right)
    public void onConfirmClicked(View v) {
        // Unlike a row tap, this returns every checked company as an ArrayList under
        // Enterprise_Array.
        ArrayList<ShipperInfoEntity> companies = companyAdapter.getCheckedRealItems();
        Intent intent = new Intent();
        intent.putExtra(Enterprise_Array, companies);
        intent.putExtra("index", selectedIndex);
        setResult(20, intent);
        finish();
    }

    @OnClick(R.id.topii_left_ly)
    public void onSearchClicked(View v) {
        String searchKeyowrd=searchEditText.getText().toString().trim();
        // The keyword must be at least 5 characters after trimming; "abcd" only shows a toast and
        // sends nothing.
        if(!TextUtils.isEmpty(searchKeyowrd)&&searchKeyowrd.length()>=5) {
            requestPageData(1);
        }else{
            ToastUtil.showMessage("请输入最少5个字的公司名称");
        }
    }


    @Override
    public void onRefresh() {

        // Pull refresh reloads page 1 with the layout loader, keeping whatever search text is in
        // the field.
        requestPageData(1);
    }

    @Override
    public void onLoadMore() {
        // Stops at the last page: with current page 3 of 3 it stops the footer and shows a toast,
        // with 2 of 3 it requests page 3 without the layout loader.
        if (pageInfo != null) {
            if (pageInfo.getCurrentPage() == pageInfo.getTotalPages()) {
                listView.stopLoadMore();
                ToastUtil.showMessage(R.string.already_last_page);
            } else {
                requestPageData(pageInfo.getCurrentPage() + 1, false);
            }
        } else {
            // No paging info yet, e.g. before any successful response, so loading starts again
            // from page 1.
            requestPageData(1, false);
        }
    }


    public void requestPageData(int pageNo) {
        requestPageData(pageNo, true);
    }


    public void requestPageData(final int pageNo, boolean isShowLayoutLoading) {
        // Pulling is turned off for the duration of the request so no second refresh or load more
        // can be started by gesture; onCompleted turns it back on.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        HttpClient.sendRequest(this, isShowLayoutLoading, new HttpServicesHolder<IProjectService, CompanyListResp>() {

            @Override
            public Observable<CompanyListResp> getHttpObservable(IProjectService service) {
                // Search text is read when the request is built, so refresh and load more also
                // send whatever is currently typed, even under 5 characters.
                return service.getCompanyList(CompanyListActivity.this.app.getMainAccountId(), pageNo, searchEditText.getText().toString().trim(), companyType);
            }
        }, new BaseHttpObserver<CompanyListResp>() {

            @Override
            public void handleResultNoDataResp(CompanyListResp resp) {
                // An empty response clears the list only when isRefresh is set; otherwise the rows
                // already loaded stay.
                if (isRefresh) {
                    companies.clear();
                }
                companyAdapter.notifyDataSetChanged();
            }

            @Override
            public void handleResultOkResp(CompanyListResp result) {
                pageInfo = result.getPageinfo();
                // shouldCleanListPageInfo decides from the returned page info whether earlier rows
                // are dropped before this page's shippers are appended.
                if (shouldCleanListPageInfo(pageInfo)) {
                    companies.clear();
                }
                companies.addAll(result.getShippers());
                companyAdapter.notifyDataSetChanged();

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Refresh is always re-enabled; load more stays off when isListPageDate reports
                // true for the page info and is on otherwise, including when no page info has
                // arrived.
                listView.setPullRefreshEnable(true);
                if (pageInfo != null) {
                    if (isListPageDate(pageInfo)) {
                        listView.setPullLoadEnable(false);
                    } else {
                        listView.setPullLoadEnable(true);
                    }
                } else {
                    listView.setPullLoadEnable(true);
                }
                // Both indicators are stopped whichever gesture started the request, and the
                // refresh time is stamped.
                listView.stopRefresh();
                listView.stopLoadMore();
                listView.setRefreshTime(DateTimeUtils.getLongDateTime());
            }
        });
    }
}
