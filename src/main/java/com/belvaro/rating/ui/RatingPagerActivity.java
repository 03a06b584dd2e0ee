/*
 * Two-tab screen of ratings: the left tab lists ratings received and the right tab ratings given.
 * Both fragments get the same ERatingType, decoded from the "clientType" int extra that
 * callRatingPagerActivity stores from the enum's code.
 */
package com.belvaro.rating.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.belvaro.common.ui.PagerSelectActivity;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.rating.R;
import com.belvaro.rating.constant.ERatingType;

public class RatingPagerActivity extends PagerSelectActivity<ReceivedFragment, SendedFragment> {
	public int clientType;// ERatingType 的编码

	/**
	 * Stores only the enum's code; the screen turns it back into an enum with
	 * ERatingType.getByCode.
	 */
	public static void callRatingPagerActivity(Context context, ERatingType clientType) {
		Bundle args = new Bundle();
		args.putInt("clientType",clientType.getCode());
		ActivityUtils.gotoModel(context, RatingPagerActivity.class, args);
	}


	@Override
	public void onTitleInflated(ViewGroup titleContainer) {
		View titleview = View.inflate(this, R.layout.frame_title_with_white_width_wrap_button, titleContainer);
		// Read here while the title inflates; with no extra it falls back to 0.
		clientType = getIntent().getIntExtra("clientType",0);
		TemplateTitleUtil.setTitle(titleview, "我的评价");
		setLeftTabText("我收到的评价");
		setRightTabText("给他人的评价");
	}

	@Override
	public ReceivedFragment initLeftPagerFragment() {
		return new ReceivedFragment();
	}

	@Override
	public SendedFragment initRightPagerFragment() {
		return new SendedFragment();
	}

	@Override
	public void prepareForLeftFragment(ReceivedFragment leftFragment, Bundle arguments) {
		// Both tabs use the same decoded type, which picks the request the fragment sends.
		leftFragment.setRatingType(ERatingType.getByCode(clientType));
	}

	@Override
	public void prepareForRightFragment(SendedFragment rightFragment, Bundle arguments) {
		rightFragment.setRatingType(ERatingType.getByCode(clientType));
	}

}
