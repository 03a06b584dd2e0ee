/*
 * Shows, read-only, a rating that one user gave another for a waybill. onCreate reads three ids
 * and three display strings from the intent extras written by makeBundle. It closes at once if any
 * id is zero, otherwise it fills the waybill line and requests the rating from IRatingService. On
 * success, the callback fills the date, names, four star bars and free text. updateTagStates then
 * checks each tag whose label appears in the rating's option text. It relies on tagViews being
 * filled before the request is sent, which onCreate does.
 */
package com.belvaro.rating.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belvaro.common.constant.AppType;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.rating.R;
import com.belvaro.rating.api.IRatingService;
import com.belvaro.rating.domain.Rating;
import com.belvaro.rating.domain.RatingCheckResp;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ViewRatingActivity extends CommonAbstractBaseActivity{

    @ViewResource(value = "tv_date")
    public TextView dateView;
    @ViewResource(value = "rb_rating")
    public RatingBar ratingBar;
    @ViewResource(value = "rb_rating_xiaolv")
    public RatingBar efficiencyBar;
    @ViewResource(value = "rb_rating_safe")
    public RatingBar safetyBar;
    @ViewResource(value = "rb_rating_quality")
    public RatingBar qualityBar;

    @ViewResource(value = "tv_first_info")
    public TextView firstInfoView;
    @ViewResource(value = "tv_second_info")
    public TextView secondInfoView;

    @ViewResource(value = "waybillInfo")
    public TextView waybillInfoView;

    /**
     * Only ever given text built in the success callback, and both branches there start with the
     * same label.
     */
    @ViewResource(value = "et_rating_content")
    public TextView contentView;

    /**
     * Shown only for the Shipper app type and set to GONE otherwise, so it takes no space.
     */
    @ViewResource("toDriverInfoLay")
    public View toDriverInfoLayout;

    /**
     * There are twelve option tags in two groups of six. onCreate adds them to tagViews so that
     * updateTagStates can handle them in one loop.
     */
    @ViewResource("tag11")
    public CheckedTextView tag11View;
    @ViewResource("tag12")
    public CheckedTextView tag12View;
    @ViewResource("tag13")
    public CheckedTextView tag13View;
    @ViewResource("tag14")
    public CheckedTextView tag14View;
    @ViewResource("tag15")
    public CheckedTextView tag15View;
    @ViewResource("tag16")
    public CheckedTextView tag16View;

    @ViewResource("tag21")
    public CheckedTextView tag21View;
    @ViewResource("tag22")
    public CheckedTextView tag22View;
    @ViewResource("tag23")
    public CheckedTextView tag23View;
    @ViewResource("tag24")
    public CheckedTextView tag24View;
    @ViewResource("tag25")
    public CheckedTextView tag25View;
    @ViewResource("tag26")
    public CheckedTextView tag26View;

    /**
     * Read from the intent in onCreate. Zero is the default for a missing extra and is rejected.
     */
    public long waybillId;
    public long fromUserId;
    public long toUserId;

    /**
     * Filled in onCreate before the request is sent, so the response callback sees all twelve
     * tags.
     */
    public List<CheckedTextView> tagViews = new ArrayList<>();

    /**
     * The keys must match the ones onCreate reads from the intent extras. A zero id here makes the
     * screen close with an error toast.
     */
    public static Bundle makeBundle(long waybillId, long fromUserId, long toUserId, String plateNo, String mobileNo, String waybillNo){
        Bundle bundle = new Bundle();
        bundle.putLong("waybillId", waybillId);
        bundle.putLong("fromUserId", fromUserId);
        bundle.putLong("toUserId", toUserId);
        bundle.putString("plateNo", plateNo);
        bundle.putString("mobileNo", mobileNo);
        bundle.putString("waybillNo", waybillNo);
        return bundle;
    }

    /**
     * Left empty, because all view setup happens in onCreate.
     */
    @Override
    public void initViews(){

    }

    @Override
    public void onUpdateUI(Object data, boolean isOnForstInitView){

    }

    @Override
    public void onBackEvent(){
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The layout is set before injection, and the injected fields are used only after inject
        // returns.
        setContentView(R.layout.activity_view_rating);
        ViewInjector.inject(this);

        TemplateTitleUtil.setTitle(this, "查看评价");
        TemplateTitleUtil.registerBackEnvent(this);

        Intent intent = getIntent();
        // A missing extra defaults to 0, which the check below rejects.
        waybillId = intent.getLongExtra("waybillId", 0);
        fromUserId = intent.getLongExtra("fromUserId", 0);
        toUserId = intent.getLongExtra("toUserId", 0);
        // The return stops onCreate after finish(), so for a bad launch no views are filled and no
        // request is sent.
        if (waybillId == 0 || fromUserId == 0 || toUserId == 0) {
            toast(R.string.local_error_param);
            finish();
            return;
        }
        // These may be null; String.format then prints the text null in their place.
        String plateNo = intent.getStringExtra("plateNo");
        String mobileNo = intent.getStringExtra("mobileNo");
        String waybillNo = intent.getStringExtra("waybillNo");

        waybillInfoView.setText(String.format("车牌号：%s    运单号：%s\n手机号：%s", plateNo, waybillNo, mobileNo));

        // The waybill text is set above in every case; only its visibility depends on the app
        // type.
        toDriverInfoLayout.setVisibility(app.getAppType() == AppType.Shipper.getType() ? View.VISIBLE : View.GONE);
        waybillInfoView.setVisibility(app.getAppType() == AppType.Shipper.getType() ? View.VISIBLE : View.GONE);

        tagViews.add(tag11View);
        tagViews.add(tag12View);
        tagViews.add(tag13View);
        tagViews.add(tag14View);
        tagViews.add(tag15View);
        tagViews.add(tag16View);
        tagViews.add(tag21View);
        tagViews.add(tag22View);
        tagViews.add(tag23View);
        tagViews.add(tag24View);
        tagViews.add(tag25View);
        tagViews.add(tag26View);

        // The request is keyed by the three ids. On an OK response, handleResultOkResp runs with
        // the parsed RatingCheckResp.
        HttpClient.sendRequest(this, new HttpServicesHolder<IRatingService, RatingCheckResp>() {
            @Override
            public Observable<RatingCheckResp> getHttpObservable(IRatingService basic){
                return basic.getRatingContent(fromUserId, toUserId, waybillId);
            }
        }, new BaseHttpObserver<RatingCheckResp>() {
            @Override
            public void handleResultOkResp(RatingCheckResp data){
                Rating rating = data.getRating();
                // With no rating, every view keeps its layout defaults.
                if (rating != null) {
                    dateView.setText("评价时间：" + DateTimeUtils.formatDateTime(rating.getRatingTime(), "yyyy-MM-dd HH:mm:ss"));
                    secondInfoView.setText(rating.getRateToUserDesc());
                    firstInfoView.setText(rating.getRateToUserName());
                    // Each level goes through intValue() and then to float, so a bar always gets a
                    // whole value; for example, level 4 becomes 4.0f.
                    ratingBar.setRating(Integer.valueOf(rating.getRatingLevel().intValue()).floatValue());
                    efficiencyBar.setRating(Integer.valueOf(rating.getTransportEfficiencyLevel().intValue()).floatValue());
                    safetyBar.setRating(Integer.valueOf(rating.getTransportSafetyLevel().intValue()).floatValue());
                    qualityBar.setRating(Integer.valueOf(rating.getServiceQualityLevel().intValue()).floatValue());
                    String content = rating.getRatingContent();
                    // An empty or missing comment still fills the view, with a fixed placeholder
                    // after the label.
                    if (StringUtils.isNotEmpty(content)) {
                        contentView.setText("其他评价：" + content);
                    }else{
                        contentView.setText("其他评价：未填写评价信息");
                    }
                    bindRating(rating);

                }
            }
        });
    }

    /**
     * Only forwards to updateTagStates.
     */
    private void bindRating(Rating rating){
        updateTagStates(rating);
    }

    /**
     * A tag is checked when its label occurs anywhere in the option text, using a substring test
     * rather than splitting. For example, option text "fast,careful" checks tags labelled "fast"
     * and "careful", and also one labelled "care". The text color is read back from isChecked()
     * right after setChecked, so it matches the state just set: white when checked, dark grey
     * otherwise.
     */
    private void updateTagStates(Rating rating) {
        String optionContent = rating.getRatingOptionContent();
        int whiteColor = getResources().getColor(R.color.white);
        int blackColor = getResources().getColor(R.color.color_4e4e4e);
        for (int i = 0; i < tagViews.size(); i++) {
            CheckedTextView ctv = tagViews.get(i);
            ctv.setChecked(optionContent.contains(ctv.getText().toString()));
            ctv.setTextColor(ctv.isChecked() ? whiteColor : blackColor);
        }
    }
}
