/*
 * Drives the exception-alarm screen: a project switcher header, a dropdown search and a list
 * fragment. The search offers a waybill or plate key and an exception type. Picking a type only
 * stores its code in exceptionType; on search both values go to the fragment, which reloads page
 * 1. Returning from project selection reloads with the stored projectline. reset restores the
 * search defaults and is called by the fragment when it refreshes.
 */
package com.belvaro.shipper.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.ui.title.BaseDropdownTitleActivity;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.searchview.DropdownSearchView;
import com.belvaro.common.views.viewentity.CustomItemButtonBean;
import com.belvaro.common.views.viewentity.SearchViewBean;
import com.belvaro.common.widget.ProjectSwitcher;
import com.belvaro.shipper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常报警
 */
public class ExceptionReportActivity extends BaseDropdownTitleActivity {
    public ProjectSwitcher projectSwitcher;
    public ExceptionReportListFragment listFragment;

    /**
     * -1 matches the code of the "全部异常" choice and the fragment's own default type.
     */
    public Integer exceptionType =-1;//全部异常

    private void initSearchView() {
        showNormTitleBar("异常报警");
        SearchViewBean searchViewBean = new SearchViewBean();
        searchViewBean.setTitle2("搜索运单");
        searchViewBean.setHint2("请输入运单号或车牌号");
        searchViewBean.setTitle3("异常类型");
        searchViewBean.setHint3("全部异常");

        // The codes 1 to 4 match the cases in ExceptionReportListFragment.getExceptionTypeName, so
        // the label chosen here matches the label shown on each row.
        List<CustomItemButtonBean> choices = new ArrayList<>();
        choices.add(new CustomItemButtonBean(-1,"全部异常"));
        choices.add(new CustomItemButtonBean(1,"异常卸货"));
        choices.add(new CustomItemButtonBean(2, "异常停车"));
        choices.add(new CustomItemButtonBean(3, "设备离线"));
        choices.add(new CustomItemButtonBean(4, "运单超时"));

        searchView.setEditTextGravity(Gravity.RIGHT);
        searchView.setCustomItem2List(choices, true);
        searchView.setOnCustomItem2ClickListener(new CustomItemChosenButton.IOnCustomItemClickListener() {
            @Override
            public void onItemChoosenButtonClick(CustomItemChosenButton customItemChosenButton, int texViewId, CustomItemChoosenEntity customItemBean) {
                CustomItemButtonBean cusBean = (CustomItemButtonBean)customItemBean;
                // Choosing "异常停车" stores 2. The list is not filtered until the next search click.
                exceptionType = cusBean.code;
            }
        });
        showSearchView(searchViewBean,false);

        searchView.setOnSearchListener(new DropdownSearchView.OnSearchClickListener() {
            @Override
            public void onSearchClick(String searchKey) {
                hideSearchView();
                // The key and type are handed over before requestPageData, so the new request is
                // built from them. Asking for page 1 restarts paging.
                listFragment.setSearchKey(searchKey,exceptionType);
                listFragment.requestPageData(1);
            }
        });
    }

    /**
     * Sets the type, its label and the search text back to the defaults chosen in initSearchView.
     */
    public void reset() {
        exceptionType = -1;
        searchView.setItem2Text("全部异常");
        searchView.setInputKey("");
    }

    private void getData() {
        // The projectline is read again on each load, so a project just picked through the
        // switcher takes effect.
        listFragment.setProjectline(ProjectStore.getProjectline(this));
        listFragment.requestPageData(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the switcher reports that it handled this result.
        if (projectSwitcher.handleActivityResult(requestCode, resultCode, data)) {
            getData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_report);
        initSearchView();
        // The fragment is looked up after initSearchView. This is fine because the search listener
        // reads listFragment only when clicked. getData needs it, so it must come after this line.
        listFragment = (ExceptionReportListFragment) findFragmentById(R.id.exceptionContent);
        // Without a selected project, no request is made and the user is only asked to pick one.
        if (ProjectStore.getProjectId(this) > 0) {
            getData();
        } else {
            ToastUtil.showMessage("请先选择项目");
        }
    }

    @Override
    public void onCreateContentHeader(ViewGroup headerLayout) {
        // onResume and onActivityResult both dereference projectSwitcher, so they rely on this
        // header callback having already run.
        projectSwitcher = (ProjectSwitcher) View.inflate(context, R.layout.frame_unit_project_switcher, headerLayout).findViewById(R.id.projectSwitcher);
        projectSwitcher.setActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        projectSwitcher.onResume();
    }
}
