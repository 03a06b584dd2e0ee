/*
 * Shows one refreshable list of ratings, either received or sent, chosen by the type field.
 * getHttpServicesHolder picks the matching IRatingService call for the current user.
 * renderListDatas appends the response's ratings to mDatas, the same list the adapter was built
 * on. convert then fills each row, and type decides whether the other party shown is the rater or
 * the one rated. type must be set before the list loads, as MyRatingActivity does right after
 * construction.
 */
package com.belvaro.shipper.ui.rating;

import android.widget.BaseAdapter;
import android.widget.RatingBar;

import com.belvaro.adapterlib.CommonAdapter;
import com.belvaro.adapterlib.ViewHolder;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.template.RefreshListRetrofitFragment;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.widget.XListView;
import com.belvaro.rating.api.IRatingService;
import com.belvaro.rating.domain.RatingInfo;
import com.belvaro.rating.domain.RatingListResp;
import com.belvaro.shipper.R;

import io.reactivex.Observable;

import java.util.List;

/**
 * 类描述:  我发出的评价 、 收到的评价   列表<p>
 */
public class RatingFragment extends RefreshListRetrofitFragment<XListView,RatingInfo,RatingListResp>{
    public static final int RATING_TYPE_RECV=1;//我收到的
    public static final int RATING_TYPE_SEND=2;//我发出的

    /**
     * Defaults to received, so a fragment never given setType lists received ratings.
     */
    public int type = RATING_TYPE_RECV;
    @Override
    public BaseAdapter createTempBaseAdapter() {
        return new CommonAdapter<RatingInfo>(getActivity(),mDatas,R.layout.ratings_list_item) {
            @Override
            public void convert(ViewHolder helper, RatingInfo item) {
                item.getRatingType();
                // For received ratings the row names the rater; for sent ratings it names the one
                // rated. Each name is shown as its description text, a space, then the user name.
                if(type==RATING_TYPE_RECV){
                    helper.setText(R.id.tv_contact_name,item.getRateFromUserDesc()+" "+item.getRateFromUserName());
                }else {
                    helper.setText(R.id.tv_contact_name,item.getRateToUserDesc()+" "+item.getRateToUserName());
                }
                helper.setText(R.id.tv_date,DateTimeUtils.format(item.getRatingTime()));
                helper.setText(R.id.tv_rating_content,item.getRatingContent());
                RatingBar rb_credit=helper.getView(R.id.rb_credit);
                // When StringUtils.isEmpty reports the level empty, "3.0" is parsed instead, so
                // the bar shows three stars. A level of "4.5" shows four and a half.
                String ratingLevel=item.getRatingLevel();
                rb_credit.setRating(DigitUtil.orgParseFloat(StringUtils.isEmpty(ratingLevel)?"3.0":ratingLevel));
            }
        };
    }

    @Override
    public HttpServicesHolder<?, RatingListResp> getHttpServicesHolder(final long curPage) {
        return new HttpServicesHolder<IRatingService, RatingListResp>() {
            @Override
            public Observable<RatingListResp> getHttpObservable(IRatingService ratingService) {
                // Both branches pass the same user id; only the service method differs with type.
                if(type==RATING_TYPE_RECV){
                    return ratingService.getRecivedRatingListResp(app.getUserId_2());
                }else {
                    return ratingService.getSendRatingListResp(app.getUserId_2());
                }
            }
        };
    }
    public void setType(int type){
        this.type=type;
    }

    @Override
    public void renderListDatas(List<RatingInfo> mDatas, RatingListResp response) {
        // A null ratings list adds nothing, leaving mDatas as it was.
        if(response.getRatings()!=null){
            mDatas.addAll(response.getRatings());
        }
    }
}
