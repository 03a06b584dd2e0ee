/*
 * Home screen for waybills: two WaybillFragment pages, in transit and completed, are bound to a
 * pager and a tab indicator, and switching tabs reloads the selected list. A project switcher at
 * the top asks for a project when none is stored yet. Callers outside the fragment reload both
 * lists after a project change, pass the same plan bean to both, and set the in-transit count in
 * the first tab's title. initView must run first, because every other method indexes into the
 * lists it fills.
 */
package com.belvaro.shipper.bangfang.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnotia.support.ui.fragment.BaseFragment;
import com.obnotia.support.ui.fragment.IndicatorFragment;
import com.obnotia.support.ui.widget.LinePagerIndicatorView;
import com.obnotia.support.ui.widget.NoScrollViewPager;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.bangfang.view.ProjectSwitcher;
import com.belvaro.shipper.entity.ProgramListBean;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends IndicatorFragment<BaseFragment> {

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
     * Pages in tab order: index 0 is the in-transit list and index 1 the completed list. The
     * refresh and plan methods cast entries to WaybillFragment by these fixed indexes, so the
     * order and type must stay as they are.
     */
    public List<BaseFragment> waybillFragments = new ArrayList<>();
    public ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    public void initView(View extView) {


        // Query type 2 loads waybills in transit and 3 loads completed ones, as the inline notes
        // say. Both pages and both titles are added before bindPage, so the pager gets two pages
        // with matching titles.
        waybillFragments.add(new WaybillFragment().setQueryType(2));//在途
        waybillFragments.add(new WaybillFragment().setQueryType(3));//已完成


        tabTitles.add("在途运单");
        tabTitles.add("历史运单");
        bindPage(viewPager, indicator, waybillFragments, tabTitles);
        // This mode gives both tab titles the same width.
        indicator.setIndicatorMode(LinePagerIndicatorView.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);//指示器title 宽度一致
        // The position from the indicator matches the index in waybillFragments because pages and
        // titles were bound in the same order, so only the tab just selected reloads.
        indicator.setOnTabChangeListener(new LinePagerIndicatorView.OnTabChangeListener() {
            @Override
            public void onTabChange(int position) {
               refreshDatas(position);
            }
        });


        // The switcher gets the activity before selectProject may run. The prompt opens only when
        // ProjectStore has no stored project.
        projectSwitcher.setActivity(getActivity());
        if (!ProjectStore.isStoredProject(getActivity())) {
            projectSwitcher.selectProject();
        }


    }

    /**
     * 项目切换 刷新事件
     */
    public void onProjectChanged() {
        ((WaybillFragment)waybillFragments.get(0)).refreshData();
        ((WaybillFragment)waybillFragments.get(1)).refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes each resume on to the switcher, so it runs every time this page comes back to the
        // front, not only on first display.
        projectSwitcher.onResume();
    }

    /**刷新数据*/
    public void refreshDatas(int index) {
             ((WaybillFragment)waybillFragments.get(index)).refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bf_fragment_home;
    }

    /**
     * Both tab lists get the same bean, so the in-transit and completed lists stay on the same
     * plan.
     */
    public void setPlanData(ProgramListBean bean) {
        ((WaybillFragment)waybillFragments.get(0)).setPlanData(bean);
        ((WaybillFragment)waybillFragments.get(1)).setPlanData(bean);
    }

    /**
     * Caps the number shown in the first tab: 100 or more shows "99+" and anything lower shows the
     * number itself. For example 150 gives "在途运单(99+)" and 7 gives "在途运单(7)"; 99 still shows "99".
     */
    public void updateTitle(int count) {
        String s = "";
        if (count >= 100) {
            s = "99+";
        }else{
            s = count+"";
        }
        // Assumes the indicator's title view for tab 0 is a TextView; the cast fails if the
        // indicator builds a different view.
        TextView titleViewTab = (TextView) indicator.getTitleViewTab(0);
        titleViewTab.setText("在途运单("+s+")");
    }

    /**
     * Reloads both lists, like onProjectChanged; refreshDatas(int) reloads one tab only.
     */
    public void refreshDatas() {
        ((WaybillFragment)waybillFragments.get(0)).refreshData();
        ((WaybillFragment)waybillFragments.get(1)).refreshData();
    }


}
