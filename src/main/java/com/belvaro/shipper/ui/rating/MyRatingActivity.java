/*
 * Builds a two-tab "my ratings" screen. It sets the title text, back handling and tab labels, and
 * gives each tab its own RatingFragment. The left fragment is given type 1 (ratings received) and
 * the right one type 2 (ratings sent), so both tabs reuse one list class.
 */
package com.belvaro.shipper.ui.rating;

import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.ui.PagerSelectActivity;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.shipper.R;

/**
 * 类描述: 我的评价<p>
 */
public class MyRatingActivity extends PagerSelectActivity<RatingFragment,RatingFragment> {

    /**
     * Inflates the title layout into titleLayout, then labels the two tabs: left for received
     * ratings, right for ratings given to others.
     */
    @Override
    public void onTitleInflated(ViewGroup titleLayout) {
        View titleView = View.inflate(this, R.layout.frame_title_with_white_width_wrap_button, titleLayout);
        TemplateTitleUtil.setTitle(titleView, "我的评价");
        TemplateTitleUtil.registerBackEnvent(this);
        setLeftTabText("我收到的评价");
        setRightTabText("给他人的评价");
    }


    @Override
    public void setTabMenuBackground(int tab) {
        setTabBackground(tab);
    }

    @Override
    public RatingFragment initLeftPagerFragment() {
        // setType runs before the fragment is returned, so the fragment's row text and its request
        // both already use type 1.
        RatingFragment ratingFragment = new RatingFragment();
        ratingFragment.setType(1);
        return ratingFragment;
    }
    @Override
    public RatingFragment initRightPagerFragment() {
        RatingFragment ratingFragment = new RatingFragment();
        ratingFragment.setType(2);
        return ratingFragment;
    }

}
