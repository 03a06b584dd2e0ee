/*
 * Hosts a two-page screen with TransportListFragment on the left and TransportTrailFragment on the
 * right, both fed from this activity's intent. Each fragment first gets the intent extras as its
 * arguments, and then, in the prepare callbacks, the Projectline stored under the extra key KV_1.
 * The custom pager has swiping turned off, so moving between pages by swipe is not possible.
 */
package com.belvaro.shipper.ui.project;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.entity.Projectline;
import com.belvaro.common.ui.PagerSelectActivity;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.views.viewpager.ControledViewPager;
import com.belvaro.shipper.R;

public class TransprotDetailActivity extends PagerSelectActivity<TransportListFragment, TransportTrailFragment> {

    public ControledViewPager controlledViewPager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateBodyPart(ViewGroup viewGroup) {
        View mainView = View.inflate(this, R.layout.frame_controlable_view_pager, viewGroup);
        // The layout's pager must be a ControledViewPager, or the cast on the next line throws a
        // ClassCastException.
        super.viewpager = (ViewPager) mainView.findViewById(R.id.viewpager);
        controlledViewPager = (ControledViewPager) super.viewpager;
        // Turns off swiping between the list and map pages.
        controlledViewPager.setPagingEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadTabMenuTitleLayout(ViewGroup viewGroup) {

    }

    @Override
    public void onTitleInflated(ViewGroup content) {
        View titleView = View
                .inflate(this, R.layout.frame_title_with_white_width_wrap_button, content);
        TemplateTitleUtil.setTitle(titleView, "运输详情");
        // Labels the left and right tabs to match the list and map fragments created below.
        super.setLeftTabText("列表");
        super.setRightTabText("地图");
    }

    @Override
    public void setTabMenuBackground(int checkedId) {
        super.setTabBackground(checkedId);
    }

    @Override
    public TransportListFragment initLeftPagerFragment() {
        TransportListFragment fragment = new TransportListFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    public TransportTrailFragment initRightPagerFragment() {
        TransportTrailFragment fragment = new TransportTrailFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    public void prepareForLeftFragment(TransportListFragment aFragment, Bundle savedInstanceState) {
        // A missing KV_1 extra yields null, and the fragment then has no project line.
        aFragment.setProjectLine((Projectline) getIntent().getSerializableExtra("KV_1"));
    }

    @Override
    public void prepareForRightFragment(TransportTrailFragment aFragment, Bundle savedInstanceState) {
        // Gives the map fragment the line it needs before its map loads; with a null line,
        // loadVehicleLocations sends no request and no vehicles appear.
        aFragment.setProjectLine((Projectline) getIntent().getSerializableExtra("KV_1"));
    }
}
