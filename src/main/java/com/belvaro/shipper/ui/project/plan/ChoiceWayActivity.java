/*
 * Shows the project's contract routes as a single-choice list and hands the tapped route back to
 * the caller. The route id passed in marks the currently selected row. Both renderListDatas and
 * updateUI put a built-in "no route" entry with id 0 at the top of the list. Paging and
 * pull-to-refresh are forced off, so rows come only from the request and from keyword searches
 * through the presenter. A tap closes the screen with result code 400 and the chosen bean under
 * "data".
 */
package com.belvaro.shipper.ui.project.plan;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitActivity;
import com.belvaro.common.widget.XListView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ContractWayBean;
import com.belvaro.shipper.presenter.ChoiceWayPresenter;
import com.belvaro.shipper.service.api.IcontractSummary;
import com.belvaro.shipper.utils.InputFilterEmoji;

import io.reactivex.Observable;

import java.util.List;

/**
 * 选择线路界面类
 */

public class ChoiceWayActivity extends RefreshListRetrofitActivity<XListView, ContractWayBean, EntityResp<List<ContractWayBean>>> {
    /**
     * Extra key under which the caller passes the currently selected route id, read in onCreate.
     */
    public static final String KEY_WAY_ID = "key_way_id";//传线路id的key
    private EditText searchEditText;
    private ChoiceWayPresenter presenter;
    private Button searchButton;
    private long projectId;
    /**
     * Defaults to 0 when no id is passed, which equals the id of the "no route" entry, so that
     * entry then shows as selected.
     */
    private long wayId;  //传递过来的线路id

    @Override
    public void afterDataLoaded(List<ContractWayBean> contractWayBeen) {
        // Only a non-null empty list is touched; the "no route" row is added so the list never
        // shows blank.
        if (contractWayBeen != null && contractWayBeen.isEmpty()) {
            contractWayBeen.add(getContractWayBean());
        }
    }

    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<ContractWayBean>(this, mDatas, R.layout.list_item_choice_way) {
            @Override
            public void convert(ViewHolder holder, ContractWayBean contractWayBean) {
                TextView signingBodyName = (TextView) holder.getView(R.id.signingBodyName);
                signingBodyName.setText(contractWayBean.getLineName());
                ImageView choiceImage = (ImageView) holder.getView(R.id.choiceImage);
                // Reset to hidden first so a reused row view does not keep the check mark of an
                // earlier item.
                choiceImage.setVisibility(View.GONE);
                if (wayId == contractWayBean.getId()) {
                    choiceImage.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    /**
     * 获取无线路的bean
     */
    public ContractWayBean getContractWayBean() {
        // Id 0 and zero prices mark the "no route" choice; the caller receives this bean like any
        // other route.
        ContractWayBean contractWayBean = new ContractWayBean();
        contractWayBean.setValuePrice(0.0);
        contractWayBean.setId(0L);
        contractWayBean.setIncomePrice(0.00d);
        contractWayBean.setLineName("无线路");
        return contractWayBean;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Defaults to 0 if the extra is missing; used by both the request and the search.
        projectId = getIntent().getLongExtra("projectId", 0);
        setTitle("关联线路");
    }

    @Override
    public HttpServicesHolder<?, EntityResp<List<ContractWayBean>>> getHttpServicesHolder(int type) {
        HttpServicesHolder<IcontractSummary, EntityResp<List<ContractWayBean>>> holder = new HttpServicesHolder<IcontractSummary,
                EntityResp<List<ContractWayBean>>>() {
            @Override
            public Observable<EntityResp<List<ContractWayBean>>> getHttpObservable(IcontractSummary api) {
                // Requests all routes with an empty keyword, passing through the request type
                // given by the base class.
                return api.getContractWays(projectId, "", type);
            }
        };
        return holder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wayId = getIntent().getLongExtra(KEY_WAY_ID, 0);
    }

    @Override
    public void onCreateContentHeader(ViewGroup view) {
        presenter = new ChoiceWayPresenter(this);
        // The search bar is inflated into the header container, so the findViewById calls below
        // resolve its views from the activity.
        LayoutInflater.from(this).inflate(R.layout.view_search, view);
        searchButton = (Button) findViewById(R.id.btn_search);
        findViewById(R.id.line).setVisibility(View.VISIBLE);
        searchEditText = (EditText) findViewById(R.id.et_search_keyword);
        searchEditText.setHint("请输入线路名称");
        //屏蔽掉 输入框的 表情输入
        InputFilter[] filters = {new InputFilterEmoji()};
        searchEditText.setFilters(filters);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyWord = searchEditText.getText().toString();
                // Passes the raw text, which may be empty, together with the current project id.
                presenter.search(keyWord,projectId);
            }
        });
    }


    @Override
    public void setPullLoadEnable(boolean enable) {
        // The argument is ignored and false is always passed up, so load-more can never be turned
        // on.
        super.setPullLoadEnable(false);
    }

    @Override
    public void setPullRefreshEnable(boolean enable) {
        // Bypasses the base class and disables refresh directly on the list view, whatever value
        // is asked for.
        xListView.setPullRefreshEnable(false);
    }

    public void updateUI(List<ContractWayBean> datas) {
        // Replaces the whole list: the "no route" row first, then the results; a null result
        // leaves only the "no route" row.
        mDatas.clear();
        mDatas.add(getContractWayBean());
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyListDataSetChanged();
    }

    @Override
    public void onItemClickListener(ContractWayBean data, int position) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        // The caller is expected to check for result code 400 and read the bean from "data".
        setResult(400, intent);
        finish();
    }

    @Override
    public void renderListDatas(List<ContractWayBean> listResult, EntityResp<List<ContractWayBean>> bodyResp) {
        // Cleared first so each response replaces the list; for example, 3 routes from the server
        // give 4 rows.
        listResult.clear();
        listResult.add(getContractWayBean());
        if (bodyResp != null && bodyResp.getData() != null) {
            listResult.addAll(bodyResp.getData());
        }
    }
    @Override
    public void updateXListViewAttribute(XListView xListView) {
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(false);
    }

}
