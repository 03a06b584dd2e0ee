/*
 * Hosts a GrabWaybillFragment inside a section layout and forwards each search term from the title
 * search bar to that fragment's searchProject. The fragment field is set only in
 * onCreateContentBody, so the search callback depends on that method having run first.
 */
package com.belvaro.shipper.ui.driver;

import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.ui.template.RegularSectionActivity;
import com.belvaro.common.views.searchview.SearchTitleBarManager;
import com.belvaro.common.views.searchview.SearchView;
import com.belvaro.shipper.R;
import com.belvaro.shipper.ui.driver.fragment.GrabWaybillFragment;

public class ProjectGrabBillDriverActivity extends RegularSectionActivity {
    public GrabWaybillFragment grabWaybillFragment;
    public SearchTitleBarManager searchTitleBarManager = new SearchTitleBarManager();

    @Override
    public void onInitRootViewGroup(ViewGroup parentView) {
        searchTitleBarManager.applyStyleVisibility(context, parentView, View.GONE, "计划名称/司机姓名/车牌号");
        // Turns on search record keeping for this screen's search bar.
        searchTitleBarManager.setKeepSearchRecord(true);
        searchTitleBarManager.setOnSearchBtnListener(new SearchView.OnSearchBtnListener() {
            @Override
            public void getSearchData(String searchTerm) {
                grabWaybillFragment.searchProject(searchTerm);
            }
        });
    }

    @Override
    public void onCreateContentTitle(ViewGroup rootLayout) {
        searchTitleBarManager.applyStyleBackAndSearchImg(context, rootLayout, "抢单司机");
    }

    @Override
    public void onCreateContentBody(ViewGroup parentView) {
        View.inflate(context, R.layout.activity_project_grab_bill_driver, parentView);
        // The lookup happens after inflation because the fragment is declared in
        // activity_project_grab_bill_driver, and the cast requires that id to hold a
        // GrabWaybillFragment.
        grabWaybillFragment = (GrabWaybillFragment) findFragmentById(R.id.fragment_grab_driver);
        // Starts the fragment's delayed data load once it is attached.
        grabWaybillFragment.refreshDataDelayed();
    }
}
