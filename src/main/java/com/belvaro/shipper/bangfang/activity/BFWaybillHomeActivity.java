/*
 * Hosts two WaybillFragment pages in a non-scrolling pager with a line indicator: query type 2
 * under the first tab and query type 3 under the second. Every method that reaches a fragment does
 * so by index 0 or 1, so that order must hold. Selecting a tab reloads that tab. A project
 * selection result, or result 120 for WaybillFragment.GO_WAYBILL_OP_OK, reloads both tabs. Request
 * 200 hands the returned "Projectline" object to both fragments.
 */
package com.belvaro.shipper.bangfang.activity;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnotia.support.ui.activity.IndicatorActivity;
import com.obnotia.support.ui.fragment.BaseFragment;
import com.obnotia.support.ui.widget.LinePagerIndicatorView;
import com.obnotia.support.ui.widget.NoScrollViewPager;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.bangfang.fragment.WaybillFragment;
import com.belvaro.shipper.bangfang.view.ProjectSwitcher;
import com.belvaro.shipper.entity.ProgramListBean;

import java.util.ArrayList;
import java.util.List;

public class BFWaybillHomeActivity extends IndicatorActivity<BaseFragment> {
    @BindView(R.id.mTitle)
    public TitleBar mTitle;
    @BindView(R.id.indicator)
    public LinePagerIndicatorView indicator;
    @BindView(R.id.viewPager)
    public NoScrollViewPager viewPager;
    @BindView(R.id.rootContainer)
    public FrameLayout rootContainer;
    @BindView(R.id.projectSwitcher)
    public ProjectSwitcher projectSwitcher;

    /**
     * Filled in initView with the type-2 list at index 0 and the type-3 list at index 1; the casts
     * to WaybillFragment below rely on that.
     */
    public List<BaseFragment>  fragments = new ArrayList<>();
    public ArrayList<String>  titles = new ArrayList<>();

    @Override
    public void initView() {
        fragments.add(new WaybillFragment().setQueryType(2));
        fragments.add(new WaybillFragment().setQueryType(3));

        titles.add("在途运单");
        titles.add("历史运单");
        bindPage(viewPager, indicator, fragments, titles);
        indicator.setIndicatorMode(LinePagerIndicatorView.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        // A tab change reloads only the tab switched to, through refreshDatas(int).
        indicator.setOnTabChangeListener(new LinePagerIndicatorView.OnTabChangeListener() {
            @Override
            public void onTabChange(int index) {
                refreshDatas(index);
            }
        });
        projectSwitcher.setActivity(this);
        // With no stored project, the switcher is opened at once. A result with
        // ProjectSwitcher.ACTION_SELECT_PROJECT and RESULT_OK then refreshes both tabs in
        // onActivityResult.
        if(!ProjectStore.isStoredProject(this)){
           projectSwitcher.selectProject();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.bf_fragment_home;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == ProjectSwitcher.ACTION_SELECT_PROJECT && resultCode == RESULT_OK){
            refreshDatas();
        } else if(requestCode == WaybillFragment.GO_WAYBILL_OP_OK && resultCode == 120){
            refreshDatas();
        }else if(requestCode == 200 && resultCode == RESULT_OK){
            // data is read only on RESULT_OK. The extra is cast to ProgramListBean and passed
            // unchanged to both fragments.
            ProgramListBean planData=(ProgramListBean)data.getSerializableExtra("Projectline");
            setPlanData(planData);
        }

    }

    /**
     * Same effect as refreshDatas(): both fragments reload.
     */
    public void onProjectChanged(){
        ((WaybillFragment) fragments.get(0)).refreshData();
        ((WaybillFragment) fragments.get(1)).refreshData();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle call so the switcher runs its own onResume logic each time this
        // screen resumes.
        projectSwitcher.onResume();
    }

    public void refreshDatas(int tabIdx){
        WaybillFragment queryFragment=(WaybillFragment) fragments.get(tabIdx);
        queryFragment.refreshData();
    }

    public void setPlanData(ProgramListBean planData) {
        WaybillFragment queryFragment=(WaybillFragment) fragments.get(0);
        queryFragment.setPlanData(planData);
        WaybillFragment queryFragment2=(WaybillFragment) fragments.get(1);
        queryFragment2.setPlanData(planData);
    }

    /**
     * Caps the count shown on the first tab: 42 gives "在途运单(42)", 99 gives "(99)", and 100 or more
     * gives "(99+)". Only the first tab's title changes.
     */
    public void updateTitle(int c) {
        String count = c>=100?"99+":String.valueOf(c);
        TextView tab1 = (TextView) indicator.getTitleViewTab(0);
        tab1.setText("在途运单"+"("+count+")");
    }

    public void refreshDatas(){
        WaybillFragment queryFragment=(WaybillFragment) fragments.get(0);
        queryFragment.refreshData();
        WaybillFragment queryFragment2=(WaybillFragment) fragments.get(1);
        queryFragment2.refreshData();
    }
}
