/*
 * Collects a star rating, three sub-ratings, optional text and tag selections for one waybill,
 * checks them, and posts them to one of three rating endpoints picked by rateType. Callers launch
 * it through startRatingActivity, whose Bundle from buildRatingArgs is read back in initExtras.
 * onCreate must inject views before initExtras, since initExtras writes to an injected TextView,
 * and initViews reads the rateType that initExtras stored. selectedTags is filled by tag clicks
 * and read at submit time. onBackEvent hands toId, userInfo, isRating and ratingSuccess back to
 * the caller.
 */
package com.belvaro.rating.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belvaro.common.constant.AppType;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.CommonAbstractBaseFragment;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.rating.R;
import com.belvaro.rating.api.IRatingService;
import com.belvaro.rating.domain.RatingRequ;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RatingActivity extends CommonAbstractBaseActivity {
	@ViewResource("tv_rating_freightdept")
	public TextView ratingTitleTv;
	@ViewResource("toDriverInfoLay")
	public View toDriverInfoLay;
	@ViewResource("rb_rating_freightdept")
	public RatingBar ratingBar;
	@ViewResource("rb_rating_xiaolv")
	public RatingBar efficiencyRatingBar;
	@ViewResource("rb_rating_safe")
	public RatingBar safetyRatingBar;
	@ViewResource("rb_rating_quality")
	public RatingBar qualityRatingBar;
	@ViewResource("et_text_rating_freightdept")
	public EditText ratingContentEt;
	@ViewResource("tv_line_freightdept")
	public TextView lineTv; //路线
	@ViewResource("tv_freightDeptInf")
	public TextView userInfoTv;
	@ViewResource("ll_rating_freightdept")
	public ViewGroup ratingLayout;
	@ViewResource("ib_waybill_rating")
	public ImageButton ratingButton;
	@ViewResource("inputSizeTv")
	public TextView inputSizeTv;
	@ViewResource("tag11")
	public CheckedTextView tag11;
	@ViewResource("tag12")
	public CheckedTextView tag12;
	@ViewResource("tag13")
	public CheckedTextView tag13;
	@ViewResource("tag14")
	public CheckedTextView tag14;
	@ViewResource("tag15")
	public CheckedTextView tag15;
	@ViewResource("tag16")
	public CheckedTextView tag16;
	@ViewResource("tag21")
	public CheckedTextView tag21;
	@ViewResource("tag22")
	public CheckedTextView tag22;
	@ViewResource("tag23")
	public CheckedTextView tag23;
	@ViewResource("tag24")
	public CheckedTextView tag24;
	@ViewResource("tag25")
	public CheckedTextView tag25;
	@ViewResource("tag26")
	public CheckedTextView tag26;
	@ViewResource("waybillInfo")
	public TextView waybillInfoTv;
	/**
	 * Overall stars; written by the main bar's listener and read again from the bar at submit
	 * time.
	 */
	public float   ratingLevel;
	public int     rateType;
	public long    waybillId;
	public long    toId;
	public String  userInfo;
	/**
	 * Set to 1 after a successful submit, or when the server answers with rescode 2015, and
	 * returned to the caller by onBackEvent.
	 */
	public int     isRating;
	public boolean ratingSuccess = false;   //评论成功后改为true，返回时带回上级页面
	/** 评论最大长度 */
	public int     maxInputLength = 100;
	/**
	 * The twelve tag views, filled in onCreate after initViews; toggleTag walks this list to
	 * refresh check state and colour.
	 */
	public List<CheckedTextView>	tagViews = new ArrayList<>();
	// 标签内容
	public Set<String> 	selectedTags = new HashSet<>();
	
	
	/**
	 * 进入评价界面
	 */
	public static void startRatingActivity(CommonAbstractBaseFragment context, int requestCode,long waybillId, int rateType, long toId,
	                                       String userInfo,int isRating,String plateNo,String mobileNo,String waybillNo) {
		// Starts this screen for a result from the fragment, so the fragment receives what
		// onBackEvent sets on the way out.
		UIHelper.startActivityForResult(context,requestCode,RatingActivity.class,
				buildRatingArgs(waybillId, rateType,
									toId, userInfo, isRating,plateNo,mobileNo,waybillNo));

	}

	/**
	 * The keys written here must match those read in initExtras; plateNo, mobileNo and waybillNo
	 * are used only to build the waybill info line.
	 */
	public static Bundle buildRatingArgs(long waybillId, int rateType,long toId, String userInfo,int isRating,
	                                      String plateNo,String mobileNo,String waybillNo){
		Bundle mArgument = new Bundle();
		mArgument.putLong("waybillId", waybillId);
		mArgument.putInt("rateType", rateType);
		mArgument.putLong("toId", toId);
		mArgument.putString("userInfo", userInfo);
		mArgument.putInt("isRating", isRating);
		mArgument.putString("plateNo", plateNo);
		mArgument.putString("mobileNo", mobileNo);
		mArgument.putString("waybillNo", waybillNo);
		return mArgument;

	}
	
	/**
	 * Assumes the launching intent carries extras; with none, getExtras() returns null and the
	 * first read throws.
	 */
	private void initExtras() {
		Bundle extras = getIntent().getExtras();
		waybillId = extras.getLong("waybillId");
		rateType = extras.getInt("rateType");
		toId = extras.getLong("toId");
		userInfo = extras.getString("userInfo");
		isRating = extras.getInt("isRating");
		String plateNo = extras.getString("plateNo");
		String mobileNo = extras.getString("mobileNo");
		String waybillNo = extras.getString("waybillNo");
		String waybillInfo = "车牌号：%s    运单号：%s\n手机号：%s";
		// Format order is plate, waybill number, mobile, matching the three placeholders; a
		// missing string extra is printed as "null".
		waybillInfoTv.setText(String.format(waybillInfo,plateNo, waybillNo, mobileNo));

	}

	@OnClickEvent("btn_back")
	public void btnBackOnClickListener(View view) {
		// Ignores the tap when RepeatClickUtils.check() returns true.
		if(RepeatClickUtils.check()){
			return;
		}
		// Finishes directly, without the result bundle that onBackEvent builds.
		finish();
	}

	@OnClickEvent("ib_waybill_rating")
	public void btnRatingOnClickListener(View view) {
		if(RepeatClickUtils.check()){
			return;
		}

		ratingLevel = ratingBar.getRating();
		String content = ratingContentEt.getText().toString();
		// Zero stars is rejected before any other check.
		if (ratingLevel <= 0){
			DialogUtils.alert(this,"提示","评价请至少选择一颗星以上！","确定",null);
			return;
		}
		// Ratings under 3 need a reason of at least 10 characters: 2.5 stars with an 8-character
		// reason stops here, while 3.0 stars skips the text checks entirely.
		if (ratingLevel < 3.0f){
			if (StringUtils.isEmpty(content)){
				DialogUtils.alert(this,"提示","亲～差评理由不能为空！","确定",null);
				return;
			}else {
				if (content.length() < 10){
					DialogUtils.alert(this,"提示","差评请输入10-100字的内容！","确定",null);
					return;
				}
			}
		}
		RatingRequ request = new RatingRequ();
		request.setWaybillId(waybillId);
		request.setRateFromUserId(app.getUserId_2());
		request.setRateToUserId(toId);
		request.setRatingType(rateType);
		request.setRatingContent(content);
		request.setRatingLevel(ratingLevel);
		// The casts truncate, so a sub-rating of 4.5 is sent as 4.
		request.setServiceQualityLevel((int)qualityRatingBar.getRating());
		request.setTransportSafetyLevel((int)safetyRatingBar.getRating());
		request.setTransportEfficiencyLevel((int)efficiencyRatingBar.getRating());
		// Tags go out as one comma-joined string; HashSet order means the order of tags in it is
		// not fixed.
		if (CollectionUtil.isNotEmpty(selectedTags)){
			List<String> list = new ArrayList<>(selectedTags);
			String join = StringUtils.join(",", list); // 多个标签逗号隔开后的内容
			request.setRatingOptionContent(join);
		}
		HttpClient.sendRequest(this, new HttpServicesHolder<IRatingService,BaseResp>(){

			@Override
			public Observable<BaseResp> getHttpObservable(IRatingService iStatService) {
				// 按评论类型选择评价接口
				if (rateType == 8 || rateType == 5 || rateType == 6){
					return iStatService.beginShipperRating(request);
				}
				if (rateType == 2 || rateType == 1 || rateType == 7){
					return iStatService.beginDriverRating(request);
				}
				if (rateType == 3 || rateType == 4){
					return iStatService.beginFreightRating(request);
				}
				return null;
			}
		}, new BaseHttpObserver<BaseResp>(){

			@Override
			public void handleResultOkResp(BaseResp resp) {
				int rescode = resp.getRescode();
				// Only rescode 1200 counts as success; any other code goes to onError with the
				// server message.
				if(rescode == 1200){
					ratingSuccess = true;
					isRating = 1;
					toast("评价成功");
					Intent intent = new Intent();
					intent.putExtra("position",getIntent().getIntExtra("position",-1));
					// onBackEvent then calls setResult again with the launching intent, so that
					// later result is the one the caller gets.
					setResult(Activity.RESULT_OK,intent);
					onBackEvent();
				}else{
					if(rescode == 2015){
						isRating = 1;
					}
					onError(resp.getMessage());
				}
			}

		});

	}
	
	@Override
	public void initViews() {
		LogUtil.d(">>> rateType=" + rateType);
		// Records each new rating in ratingLevel; a value of 0 shows the same alert as submit and
		// leaves ratingLevel unchanged.
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean isClick) {
				if(rating<=0){
					DialogUtils.alert(RatingActivity.this,"提示","评价请至少选择一颗星以上！","确定",null);
					return;
				}
				ratingLevel = rating;
			}
		});

		// Titles follow rateType: 1 and 5, then 6, 3 and 8, then 7 and 4; every other value falls
		// to the last branch.
		if(rateType == 1 || rateType == 5){
			ratingTitleTv.setText("评价信息部");

		}else if(rateType == 6 || rateType == 3 || rateType == 8){
			ratingTitleTv.setText("评价驾驶员");
			waybillInfoTv.setVisibility(View.VISIBLE);

			// The driver-info block shows only when the app type is Shipper.
			toDriverInfoLay.setVisibility(app.getAppType() ==  AppType.Shipper.getType() ? View.VISIBLE : View.GONE);
		}else if(rateType == 7 || rateType == 4){
			ratingTitleTv.setText("评价货主");
		}else{
			ratingTitleTv.setText("评价收货方");
		}
		ratingLayout.setVisibility(View.VISIBLE);
		
		// The user info line stays in its layout state when userInfo is null or empty.
		if(StringUtils.isNotEmpty(userInfo)){
			userInfoTv.setVisibility(View.VISIBLE);
			userInfoTv.setText(userInfo);
		}

		// 评价对输入框限制
		InputFilter[] filters = new InputFilter[]{
				new InputFilter.LengthFilter(maxInputLength),// 设置长度过滤
				new RegexInputFilter("^[A-Za-z0-9 \\n\\r，。,.！!、~～?？“”()（）\\[\\]【】\\u4e00-\\u9fa5-—]+$", true), // 只允许中英文、数字及常用标点
				new RegexInputFilter("(.*((\\r+)|(\\n+)|(\\r\\n)+|(\\n\\r)+).*)",false)
		};

		// The length filter caps input at maxInputLength (100); the first regex filter admits
		// letters, digits, CJK characters and listed punctuation, and the second is built from a
		// line-break pattern with the opposite flag.
		ratingContentEt.setFilters(filters);
	}

	/**
	 * Tags are keyed by their visible text, so two views with the same text would toggle together.
	 */
	private void toggleTag(CheckedTextView checkedTextView){
		String tag = checkedTextView.getText().toString();
		if (selectedTags.contains(tag)){
			selectedTags.remove(tag); // 包含就从 selectedTags 中删除
		}else {
			selectedTags.add(tag); // 不包含就添加
		}
		int white = getResources().getColor(R.color.white);
		int black = getResources().getColor(R.color.color_4e4e4e);
		// Every tag view is re-synced from selectedTags, not just the one tapped, and checked tags
		// get white text.
		for (int i = 0; i < tagViews.size(); i++) {
			CheckedTextView ctv = tagViews.get(i);
			ctv.setChecked(selectedTags.contains(ctv.getText().toString())); // 设置是否 check
			ctv.setTextColor(ctv.isChecked()?white:black); // 设置文字颜色
		}

	}

	private void addInputSizeWatcher(){
		//输入框变化的监听，显示剩余可输入字数
		ratingContentEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String content = s.toString();
				if (!TextUtils.isEmpty(content)) //判断字符串是否为null或空
				{
					// Shows characters left: with 37 characters typed it displays 63.
					inputSizeTv.setText((maxInputLength - content.length()) + "");
				} else
				{
					inputSizeTv.setText(maxInputLength + "");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {


			}
		});

	}

	
	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_rating);
		
		// onInit runs before injection; the three steps after it depend on their order as
		// described above.
		onInit();
		ViewInjector.inject(this);
		initExtras();
		initViews();

		addInputSizeWatcher();
		tagViews.add(tag11);
		tagViews.add(tag12);
		tagViews.add(tag13);
		tagViews.add(tag14);
		tagViews.add(tag15);
		tagViews.add(tag16);
		tagViews.add(tag21);
		tagViews.add(tag22);
		tagViews.add(tag23);
		tagViews.add(tag24);
		tagViews.add(tag25);
		tagViews.add(tag26);

		// Each listener captures its own final tagView, so a tap toggles that view's tag.
		for (int i = 0; i < tagViews.size(); i++) {
			final CheckedTextView tagView = tagViews.get(i);
			tagView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toggleTag(tagView);
				}
			});
		}
	}
	
	@Override
	public void onUpdateUI(Object paramObject, boolean paramBoolean) {}
	
	@Override
	public void onBackEvent() {
		Bundle bundle = new Bundle();
		bundle.putLong("toId", toId);
		// waybillCarStatus is always 4 in the returned bundle.
		bundle.putInt("waybillCarStatus", 4);
		bundle.putString("userInfo", userInfo);
		bundle.putInt("isRating", isRating);
		bundle.putBoolean("ratingSuccess", ratingSuccess);
		Intent intent = getIntent();
		// Adds these values to the launching intent, so the caller gets its original arguments
		// back along with them.
		intent.putExtras(bundle);
		setResult(Activity.RESULT_OK,intent);
		finish();
	}
}
