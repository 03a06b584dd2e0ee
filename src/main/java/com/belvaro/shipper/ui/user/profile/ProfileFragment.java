/*
 * Shows the signed-in shipper's profile screen. Cached values from the application object appear
 * first, then two network requests refresh them. onCreateView inflates the layout, injects the
 * annotated views, wires the title bar and photo area, fills the cached text, and starts the
 * user-info and statistics requests. The user-info response overwrites the labels and writes name,
 * points, location count and avatar back into the application object and shared preferences, so
 * the next build of the screen starts from those values. The edit button and the photo area both
 * open EditProfileActivity, and its result reloads the avatar from the application object.
 */
package com.belvaro.shipper.ui.user.profile;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belvaro.common.image.ImageDownLoader;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.ui.CommonAbstractBaseFragment;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.ValueHelper;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.common.views.titleview.TitleBar;
import com.belvaro.shipper.R;
import com.belvaro.shipper.entity.ShipperInfoEntity;
import com.belvaro.shipper.resp.ShipperResp;
import com.belvaro.shipper.resp.StatisticsResp;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.service.api.IUserService;
import com.belvaro.shipper.ui.rating.MyRatingActivity;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fragment whose annotated view fields are filled by FunnyView.inject in onCreateView, so none of
 * them can be used before that call.
 */
public class ProfileFragment extends CommonAbstractBaseFragment {

    /**用户头像*/
    @ViewInject(R.id.iv_user_avatar)
    public ImageView avatarView;
    /**用户姓名*/
    @ViewInject(R.id.tv_userName)
    public TextView userNameView;
    /**
     * Second label that gets the same user name as userNameView, both from the cache and from the
     * server response.
     */
    @ViewInject(R.id.tv_user_name_1)
    public TextView userNameAltView;
    /**用户账号*/
    @ViewInject(R.id.tv_user_account)
    public TextView accountView;
    /**用户电话*/
    @ViewInject(R.id.tv_user_phone)
    public TextView phoneView;
    /**用户角色*/
    @ViewInject(R.id.tv_user_role)
    public TextView roleView;
    /**用户所在部门*/
    @ViewInject(R.id.tv_user_department)
    public TextView departmentView;
    /**用户上线时间*/
    @ViewInject(R.id.tv_user_online_time)
    public TextView onlineTimeView;
    /**所在公司*/
    @ViewInject(R.id.tv_user_comp)
    public TextView companyView;
    /**所在公司 -- 名称*/
    @ViewInject(R.id.tv_companyName)
    public TextView companyNameView;
    /**地址*/
    @ViewInject(R.id.tv_user_address)
    public TextView addressView;
    /**处理运单总量*/
    @ViewInject(R.id.tv_waybill_num)
    public TextView waybillCountView;

    /**
     * Credit score as text, set together with creditRatingBar in onUpdateUI.
     */
    @ViewInject(R.id.tv_user_credit)
    public TextView creditView;

    @ViewInject(R.id.rb_credit)
    public RatingBar creditRatingBar;

    @ViewInject(R.id.btn_back)
    public Button btnBack;


    /**
     * Created in initViews; onActivityResult also uses it, so it relies on the view having been
     * created first.
     */
    public ImageDownLoader imageDownLoader;
    /**
     * Must be assigned before onCreateView runs; initViews attaches it to the back button only
     * when it is non-null, and a later assignment is not picked up.
     */
    public View.OnClickListener backClickListener;


    public View mView;
    public FrameLayout photoContainer;
    /**
     * Avatar URL from the latest user-info response, passed to the edit screen as the "avatar"
     * extra; null until that response arrives.
     */
    public String avatarUrl;

    public TitleBar titleBar;


    /**
     * Set by installAppContext; it acts as the cache of user fields that initViews reads and
     * onUpdateUI writes.
     */
    public FkhApplication app;

    @OnClick(R.id.btn_edit)
    public void btnEditOnClickListener(View view){
        // Ignores rapid repeat taps so only one edit screen is launched.
        if (RepeatClickUtils.check()) return;
        Bundle bundle = new Bundle();
        bundle.putString("avatar", avatarUrl);
        Intent intent = new Intent();
        intent.setClass(getActivity(), EditProfileActivity.class);
        intent.putExtras(bundle);
        // Uses request code 10, the same as updateUser; onActivityResult does not check the code
        // and reloads the avatar for any result.
        startActivityForResult(intent, 10);
    }

    /**
     * Shows a loading dialog and fetches the shipper record by the stored user id; an OK result
     * goes to onUpdateUI, any other result or an error becomes a toast, and onCompleted closes the
     * dialog.
     */
    private void loadUserInfo() {
        showLoadingDialog();
        HttpClient.sendRequest(null,new HttpServicesHolder<IUserService, ShipperResp>() {
            @Override
            public Observable<ShipperResp> getHttpObservable(IUserService iUserService) {
                return iUserService.getUserInfo(app.getUserId_2());
            }
        }, new BaseHttpObserver<ShipperResp>() {
            @Override
            public void handleResultOkResp(ShipperResp resp) {
                    onUpdateUI(resp);
            }

            @Override
            public void handleResultOtherResp(ShipperResp resp) {
                if (resp != null){
                    ToastUtil.showMessage(resp.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showMessage(msg);
            }
        });
    }

    /**
     * Runs alongside loadUserInfo without opening its own loading dialog, yet its onCompleted also
     * calls dismissLoadingDialog; the second request argument is a fixed value passed as is.
     */
    private void loadStatistics() {
        HttpClient.sendRequest(null, new HttpServicesHolder<IUserService, StatisticsResp>() {
            @Override
            public Observable<StatisticsResp> getHttpObservable(IUserService iUserService) {
                return iUserService.getStatistics(app.getUserId_2(),"12356789");
            }
        }, new BaseHttpObserver<StatisticsResp>() {
            @Override
            public void handleResultOkResp(StatisticsResp resp) {
                showStatistics(resp);
            }

            @Override
            public void handleResultOtherResp(StatisticsResp resp) {
                if (resp != null){
                    ToastUtil.showMessage(resp.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showMessage(msg);
            }
        });
    }

    @Override
    public void initViews() {
        imageDownLoader = new ImageDownLoader(context);

        // Fills the labels from values cached in the application object, so the screen is not
        // blank while loadUserInfo is in flight.
        setText(companyNameView, app.getCompanyName());
        setText(userNameView, app.getUserName());
        setText(userNameAltView, app.getUserName());
        setText(phoneView, app.getUserMobile());
        setText(accountView, app.getLoginAccount());
        imageDownLoader.setImageView(avatarView, app.getUserAvatar(), R.drawable.common_user_avatar,false);

        if (backClickListener != null) {
            btnBack.setOnClickListener(backClickListener);
        }
    }

    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent data) {
        super.onActivityResult(requestcode, resultcode, data);
        // Reloads the avatar from the application object's cached URL after any return from the
        // edit screen, whatever the result code.
        imageDownLoader.setImageView(avatarView, app.getUserAvatar(), R.drawable.common_user_avatar,false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_profile, container, false);

        onInit(getActivity());

        // Injection has to run before anything below touches the annotated fields.
        FunnyView.inject(this, mView);

        // Assigned before initTitleBar, which attaches the click listener to it; in the other
        // order that call would hit a null field.
        photoContainer =(FrameLayout) mView.findViewById(R.id.showUserPhoto);
        initTitleBar(mView);
        initViews();
        // Both requests start at once; their responses may arrive in either order and update
        // separate views.
        loadUserInfo();
        loadStatistics();

        return mView;
    }

    private void initTitleBar(View view) {
        titleBar = (TitleBar)view.findViewById(R.id.title);
        titleBar.setCenterContentText("个人信息");
        titleBar.showNormTitleBar();
        // Tapping the photo area goes through updateUser, the same launch path as the edit button.
        photoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUser(v);
            }
        });
    }

    @Override
    public void installAppContext(Application context) {
        super.installAppContext(context);
        // The cast requires the host application to be FkhApplication; every app call in this
        // class depends on this assignment.
        app = (FkhApplication)context;
    }

    public void onUpdateUI(ShipperResp resp){
        // Only rescode 1200 updates the screen; any other code shows the response message as a
        // short toast.
        if (resp.getRescode() == 1200){
            long waybillCount = resp.getWaybillCount();//处理的运单量
            ShipperInfoEntity shipper = resp.getShipper();

            // A missing shipper leaves every label, including the waybill count, as it was.
            if (shipper == null){
                return;
            }
                    setText(userNameView, shipper.getShipperName());
                setText(userNameAltView, shipper.getShipperName());
            // Caching the name lets initViews show it the next time the screen is built.
            app.setUserName(shipper.getShipperName());//save name
            
            // A null grade or location count leaves the cached value unchanged instead of
            // overwriting it.
            if (shipper.getGrade() != null) {
	            app.setUserPoints(shipper.getGrade());
            }

            if (shipper.getLbsTimes() != null) {
	            app.setLocationCount(shipper.getLbsTimes());
            }


            avatarUrl = shipper.getShipperIcon();
            // The avatar view is reloaded only for a non-empty URL, but the same value, empty or
            // not, is still stored below in the application object and preferences.
            if(StringUtils.isNotEmpty(avatarUrl))
                imageDownLoader.setImageView(avatarView, avatarUrl, R.drawable.common_user_avatar,false);



            setText(roleView, shipper.getUserRoleName());
            setText(departmentView, shipper.getUserDMName());
            setText(addressView, shipper.getCompanyAddr());

            companyView.setText(shipper.getCompanyName());
            app.setUserAvatar(avatarUrl);

            //暂存到配置中
            SharePrefsFileUtils.setSharePrefsFileValue(context,
                    "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8",
                    "_33da75b177c0bad9146b3505f17f29d9",
                    avatarUrl);


            // Appends the 笔 suffix to the count, e.g. 42 becomes "42笔".
            String waybillCountText = waybillCount + "笔";
            Pattern waybillCountPattern = Pattern.compile("笔");
            SpannableString waybillCountSpan = new SpannableString(waybillCountText);
            waybillCountView.setText(waybillCountText);

            Float credit = shipper.getCredit();
            // With no credit from the server, both the text and the bar show 3; otherwise the bar
            // takes the raw value and the text goes through ValueHelper.convertOneValue.
            if (credit == null){
                creditView.setText("3.0");
                creditRatingBar.setRating(3);
            }else {
                creditView.setText(ValueHelper.convertOneValue(credit));
                creditRatingBar.setRating(credit);
            }
        }else {
            Toast.makeText(context, resp.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 处理上线时间和运单数
     */
    private void showStatistics(StatisticsResp statisticsResp){
        // Any code other than 1200 is ignored here without a message.
        if (statisticsResp.getRescode() == 1200){
            Long onlineTime = statisticsResp.getOnlineTime();//上线多久多天
            if (onlineTime != null){
                // The server value is multiplied by 1000 before formatting, so it is treated as
                // seconds, e.g. 7200 becomes 7200000 ms; a null value leaves the online-time label
                // unchanged.
                String parseDateTime2ReadableString = DateTimeUtils.parseDateTime2ReadableString(onlineTime.longValue()*1000, "dd:hh");
                // An empty formatted string is replaced by "0小时", so the label is never blank.
                parseDateTime2ReadableString =  StringUtils.isEmpty(parseDateTime2ReadableString) ? "0小时" : parseDateTime2ReadableString;
                Pattern dayPattern = Pattern.compile("天");
                String onlineTimeText = parseDateTime2ReadableString;
                SpannableString onlineTimeSpan = new SpannableString(onlineTimeText);
                onlineTimeView.setText(parseDateTime2ReadableString);
            }

            // Builds "N笔" from the handled count and, when the suffix is found, gives those
            // characters of the span a normal style and an absolute size of 36 px.
            Pattern waybillCountPattern = Pattern.compile("笔");
            String waybillCountText = statisticsResp.getWaybillHandlerCount() + "笔";//处理的运单总量
            SpannableString waybillCountSpan = new SpannableString(waybillCountText);
            Matcher waybillCountMatcher = waybillCountPattern.matcher(waybillCountSpan.toString());
            if (waybillCountMatcher.find()){
                waybillCountSpan.setSpan(new StyleSpan(Typeface.NORMAL), waybillCountMatcher.start(), waybillCountMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                waybillCountSpan.setSpan(new AbsoluteSizeSpan(36), waybillCountMatcher.start(), waybillCountMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
    }







    @OnClick(R.id.tvRatingList)
    public void onRatingsClicked(View view){
        // Uses the same repeat-click check as the other handlers before opening the ratings
        // screen.
        if (RepeatClickUtils.check()){
            return;
        }
        ActivityUtils.gotoModel(getActivity(), MyRatingActivity.class,null);
    }

    /**
     * Also attached directly to the photo area in initTitleBar; it performs the same launch as
     * btnEditOnClickListener, with request code 10.
     */
    @OnClickEvent("showUserPhoto")
    public void updateUser(View view) {
        if (RepeatClickUtils.check()) return;
        Bundle bundle = new Bundle();
        bundle.putString("avatar", avatarUrl);
        Intent intent = new Intent();
        intent.setClass(getActivity(), EditProfileActivity.class);
        intent.putExtras(bundle);
        ProfileFragment.this.startActivityForResult(intent, 10);
    }


}
