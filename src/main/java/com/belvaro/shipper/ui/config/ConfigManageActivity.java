/*
 * Hosts ConfigListRetrofitFragment from its layout, starts its first load, and feeds it keywords
 * from a search title bar. The title bar is built only when the launching intent sets
 * TITLE_VISIBLE to true, and a RESULT_OK reply to request code 10 makes the fragment reload.
 */
package com.belvaro.shipper.ui.config;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.ui.template.RegularSectionActivity;
import com.belvaro.common.views.searchview.SearchTitleBarManager;
import com.belvaro.common.views.searchview.SearchView;
import com.belvaro.shipper.R;

public class ConfigManageActivity extends RegularSectionActivity {
    public ConfigListRetrofitFragment configFragment;
    public SearchTitleBarManager searchTitleBar = new SearchTitleBarManager();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == -1) && (requestCode == 10)) {
            this.configFragment.refreshData();
        }
    }

    @Override
    public void onCreateContentBody(ViewGroup contentBody) {
        View.inflate(this, R.layout.frame_config_fragment_layout, contentBody);
        // The fragment comes from the inflated layout, so refreshDatas and searchKeyword check for
        // null in case they run before this has happened.
        this.configFragment = ((ConfigListRetrofitFragment) getSupportFragmentManager().findFragmentById(R.id.fg_config));
        this.configFragment.refreshDataDelayed();
    }

    @Override
    public void onCreateContentTitle(ViewGroup titleBars) {
        boolean titleVisible = getIntent().getBooleanExtra("TITLE_VISIBLE", false);
        if (!titleVisible) return;
        this.searchTitleBar.applyStyleBackAndSearchImg(this.context, titleBars, "工地管理");
    }

    @Override
    public void onInitRootViewGroup(ViewGroup rootViewGroup) {
        // 8 is View.GONE, so the search bar starts hidden; its search button passes the typed
        // keyword to the fragment's selectByKey, which enforces the length rule.
        this.searchTitleBar.applyStyleVisibility(this.context, rootViewGroup, 8, "请输入2个字以上工地名称");
        this.searchTitleBar.setOnSearchBtnListener(new SearchView.OnSearchBtnListener() {
            @Override
            public void getSearchData(String keyword) {
                ConfigManageActivity.this.configFragment.selectByKey(keyword);
            }
        });
    }

    @Override
    public void initViews() {
    }

    public void refreshDatas() {
        if (this.configFragment != null)
            this.configFragment.refreshData();
    }

    public void searchKeyword(String keyword) {
        if (this.configFragment != null)
            this.configFragment.selectByKey(keyword);
    }
}
