/*
 * Searches drivers by name or phone number and lets the user add any listed driver to the project
 * whose id came in the intent. Pressing search checks the keyword and then calls refreshData.
 * getData sends the keyword to the search endpoint and hands the returned rows and has-more flag
 * to dealRecvData, which serves the drivers list bound in initView. Tapping a row's join button
 * posts the add request. On success the driver's id goes into joinedDriverIds and the list is
 * redrawn, which hides that row's button.
 */
package com.belvaro.shipper.ui.driver.drivermanger;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.obnotia.support.ui.activity.RefreshLoadListViewActivity;
import com.obnotia.support.ui.adapter.QuickListViewViewHolder;
import com.obnotia.support.ui.widget.cptr.PtrClassicFrameLayout;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.ResponseListener;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.common.widget.ProjectSwitcher;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.Siji;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.service.api.BizAreaService;
import com.belvaro.shipper.utils.RetrofitHelperUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddProjectDriverActivity extends RefreshLoadListViewActivity<Siji, QuickListViewViewHolder> {
    @ViewInject(value = R.id.projectSwitcher)
    public ProjectSwitcher projectSwitcher;
    @ViewInject(value = R.id.et_search_keyword)
    public EditText searchKeywordEdit; //搜索内容
    @ViewInject(value = R.id.btn_search)
    public Button searchButton; //搜索button
    @ViewInject(value = R.id.list)
    public ListView driverListView;  //司机列表listview
    @ViewInject(value = R.id.refreshLoadView)
    public PtrClassicFrameLayout refreshLayout; //下拉刷新layout
    @ViewInject(value = R.id.noDataView)
    public View noDataView; //无数据展示view
    @ViewInject(value = R.id.mTitle)
    public TitleBar titleBar;
    /**
     * Read from the "projectId" extra, 0 when absent, and sent unchanged with every add request.
     */
    public Long projectId;
    public List<Siji> drivers = new ArrayList<>();
    /**
     * Ids of drivers added on this screen, keyed by getId() while the add request sends
     * getUserId(). It is never cleared, so an added driver's join button stays hidden across later
     * searches.
     */
    public Set<Long> joinedDriverIds = new HashSet<>();
    public FkhApplication app;
    public BizAreaService bizAreaService = HttpClient.createService(BizAreaService.class);

    @Override
    public int getLayout() {
        return R.layout.activity_car_driver_join_pool;
    }

    @Override
    public void getData(int currentPage, boolean direction) {
        // currentPage and direction are not forwarded, so each call sends only the current
        // keyword. On failure just the message reaches dealError and the error code is dropped.
        RetrofitHelperUtils.sendRequest(true, this,
                bizAreaService.searchDriver(ViewUtil.getText(searchKeywordEdit)), new ResponseListener<EntityListResp<Siji>>() {
                    @Override
                    public void onResponse(EntityListResp<Siji> resp) {
                        dealRecvData(resp.getData(), resp.hasMore());
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        dealError(errorMessage);
                    }
                });
    }

    @Override
    public void initBinder() {
        FunnyView.inject(this);
    }

    @Override
    public void initView() {
        searchKeywordEdit.setHint("请输入司机姓名或手机号");
        bindView(refreshLayout, driverListView, drivers);
        setNoDataView(noDataView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        projectId = getIntent().getLongExtra("projectId", 0L);
        app = (FkhApplication) getApplication();
        setAutoRefresh(false);
        super.onCreate(savedInstanceState);
        titleBar.setTitleText("添加项目司机");
    }

    public void addDriverToProject(Siji siji) {
        // On success, setResult(RESULT_OK) tells the caller that something changed. Example: a
        // driver whose getId() is 7 goes into joinedDriverIds, and notifyDataSetChanged rebinds
        // the rows, so that row's join button turns GONE.
        RetrofitHelperUtils.sendRequest(this, bizAreaService.addDriver(projectId, siji.getUserId()), resp -> {
            setResult(RESULT_OK);
            ToastUtil.showMessage("司机添加成功");
            joinedDriverIds.add(siji.getId());
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public QuickListViewViewHolder getViewHolder(View view) {
        return new QuickListViewViewHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_join_pool;
    }

    @Override
    public void initializeViews(int position, Siji siji, QuickListViewViewHolder holder) {
        holder.getTextView(R.id.infoText).setText(siji.getDriverName() + "  " + siji.getMobileNo());
        // Visibility is set both ways on every bind because ListView reuses row views; setting
        // only GONE would leave reused rows with their button hidden.
        holder.getTextView(R.id.joinPool).setVisibility(joinedDriverIds.contains(siji.getId()) ? View.GONE : View.VISIBLE);
        holder.getTextView(R.id.joinPool).setOnClickListener(view -> addDriverToProject(siji));
    }

    @OnClick(value = R.id.btn_search)
    private void onSearchClick(View v) {
        if (v.getId() == R.id.btn_search) {
            // An empty keyword only shows a hint toast and sends no request.
            if (StringUtils.isEmpty(ViewUtil.getText(searchKeywordEdit))) {
                ToastUtil.showMessage("请输入搜索内容");
            } else {
                refreshData();
            }
        }
    }
}
