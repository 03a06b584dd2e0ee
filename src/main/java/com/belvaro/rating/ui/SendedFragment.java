/*
 * Paged list of ratings the current user has given to others, built like the received list but
 * showing the rated user (to-user desc and name) and calling the "send" list endpoints. The
 * request switches on ratingType, so setRatingType must run before the first load, and each
 * response's ratings are appended to mDatas for the adapter to draw.
 */
package com.belvaro.rating.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.rating.R;
import com.belvaro.rating.api.IRatingService;
import com.belvaro.rating.constant.ERatingType;
import com.belvaro.rating.domain.RatingInfo;
import com.belvaro.rating.domain.RatingListResp;

import io.reactivex.Observable;

import java.util.List;

public class SendedFragment extends RefreshListRetrofitFragment<XListView,RatingInfo,RatingListResp> {

    public ERatingType ratingType;

    /**
     * Set by RatingPagerActivity; while it is null, the enum switch in the request throws
     * NullPointerException.
     */
    public void setRatingType(ERatingType ratingType) {
        this.ratingType = ratingType;
    }

	public  ERatingType getRatingType() {
		return this.ratingType;
	}


    @Override
    public BaseAdapter createTempBaseAdapter() {
	    xListView.setDividerHeight(0);
	    // Builds the adapter with the context field rather than getActivity().
	    return new CommonAdapter<RatingInfo>(context,mDatas,R.layout.ratings_list_item) {
		    @Override
		    public void convert(ViewHolder holder, RatingInfo item) {
			    String rateToUserDesc = item.getRateToUserDesc();
			    holder.setText(R.id.tv_contact_name, rateToUserDesc + " " + item.getRateToUserName());
			    holder.setText(R.id.tv_date,
					    DateTimeUtils.parseDateTime2ReadableString(item
							    .getRatingTime(), "MM-dd HH:mm"));
			    TextView tvContent = (TextView) holder.getView(R.id.tv_rating_content);
			    // 评价内容处理
			    String ratingContent = item.getRatingContent();
			    if (TextUtils.isEmpty(ratingContent)) {
				    tvContent.setVisibility(View.GONE);
			    } else {
				    tvContent.setText(item.getRatingContent());
				    tvContent.setVisibility(View.VISIBLE);
			    }
			    RatingBar rbCredit = (RatingBar) holder.getView(R.id.rb_credit);
			    String lv = item.getRatingLevel();
			    // An empty or missing level shows as 3.0 stars.
			    rbCredit.setRating(DigitUtil.orgParseFloat(StringUtils.isEmpty(lv) ? "3.0" : lv));
		    }
	    };
    }

    @Override
    public HttpServicesHolder<?, RatingListResp> getHttpServicesHolder(final long lastTopId) {
	    return new HttpServicesHolder<IRatingService,RatingListResp>() {

		    @Override
		    public Observable<RatingListResp> getHttpObservable(IRatingService iStatService) {
			    // lastTopId and the current user id go straight to the chosen endpoint; types
			    // other than DRIVER and FRIGHTDEPT throw a RuntimeException.
			    switch (ratingType) {
				    case DRIVER:
					    return iStatService.getDriverSendRatingList(app.getUserId_2(),lastTopId);
				    case FRIGHTDEPT:
					    return iStatService.getFrightdeptSendRatingList(app.getUserId_2(),lastTopId);
				    default:
					    throw new RuntimeException("error type");
			    }
		    }
	    };
    }

    @Override
    public void renderListDatas(List mDatas, RatingListResp resp) {
	    addListToRenderList( resp.getRatings(),mDatas);
    }

}
