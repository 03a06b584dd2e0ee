/*
 * Pages through the channel accounts passed in the intent, with one EtailersRechargeFragment per
 * account and the account alias as its tab title. initView finds the pager and the indicator,
 * builds the pages through refreshPages, and then listens for page changes to make the selected
 * tab larger and bold. The indicator is hidden when there is at most one account.
 */
package com.belvaro.paylib.ui.recharge;

import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.obnotia.support.ui.activity.IndicatorActivity;
import com.obnotia.support.ui.widget.LinePagerIndicatorView;
import com.belvaro.paylib.R;
import com.belvaro.paylib.entity.response.mybank.ChannelAccountEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 电商商家充值
 */
public class EtailersRechargeMultActivity extends IndicatorActivity<EtailersRechargeFragment> {
    /**
     * Rebuilt together with pageTitles in refreshPages; index i of both lists refers to the same
     * account.
     */
    public ArrayList<EtailersRechargeFragment> fragments = new ArrayList<>();

    public ArrayList<String> pageTitles = new ArrayList<>();

    /**
     * Updated only from onPageSelected; it stays 0 until a page change is reported.
     */
    public int currentPosition = 0;

    public ArrayList<ChannelAccountEntity> channelAccounts;

    public ViewPager viewPager;

    public LinePagerIndicatorView indicator;

    /**
     * Clears both lists before refilling them, so a repeated call does not duplicate pages. A
     * nextPage of null leaves the pager on whatever item bindPage selects.
     */
    private void refreshPages(List<ChannelAccountEntity> entities, Integer nextPage) {
        pageTitles.clear();
        fragments.clear();
        for (int i = 0; i < entities.size(); i++) {
            ChannelAccountEntity channelAccountEntity = entities.get(i);
            pageTitles.add(channelAccountEntity.getAccountNameAlias());
            fragments.add(new EtailersRechargeFragment()
                    .setChannelAccountEntity(channelAccountEntity));
        }
        // True for zero or one account, for example a list of size 1 hides the tab strip; nothing
        // here makes it visible again.
        if (1 >= entities.size()) {
            indicator.setVisibility(View.GONE);
        }
        bindPage(viewPager, indicator, fragments, pageTitles);
        if (nextPage != null) {
            viewPager.setCurrentItem(nextPage);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_etailers_recharge_mult;
    }

    @Override
    public void initView() {
          indicator=  (LinePagerIndicatorView) findViewById(R.id.indicator);
          viewPager= (ViewPager) findViewById(R.id.viewPager);
        // Requires the intent extra channelAccountEntities to hold an ArrayList of
        // ChannelAccountEntity, since it is cast and used without a null check.
        channelAccounts=  (ArrayList<ChannelAccountEntity>) getIntent()
                .getSerializableExtra("channelAccountEntities");
        refreshPages(channelAccounts, null);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Assumes every child of the tab container is a TextView. The selected tab gets 17
                // sp and bold, the others 16 sp and normal; for example, selecting position 1 of 3
                // enlarges only the second tab.
                for (int i = 0; i < indicator.getTabCount(); i++) {
                    TextView tabView = (TextView) ((LinePagerIndicatorView) indicator).getTabsContainer().getChildAt(i);
                    tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == i ? 17 : 16);  // 设置字号 (sp)
                    // 设置加粗
                    TextPaint tp = tabView.getPaint();
                    tp.setFakeBoldText(position == i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
